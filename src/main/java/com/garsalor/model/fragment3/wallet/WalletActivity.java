/*
 * Shows the user's wallet. It loads the balance from the server and formats it into tvMoney. Its
 * button opens TiXianActivity. initView wires the button and four row layouts, initTitleBar sets a
 * style-1 title bar, and initData triggers loadWallet. The balance is fetched once per creation,
 * so returning to this screen does not refresh it.
 */
package com.garsalor.model.fragment3.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.utils.MoneyUtils;
import com.common.view.titlebar.MFTitleBarAdapter;
import com.bravino.libbase.view.titlebar.MTitleBar;
import com.garsalor.R;
import com.garsalor.base.MFActivity;
import com.garsalor.net.MFRequestCallback;
import com.garsalor.net.params.ReqParams;
import com.garsalor.net.params.ResParams;

public class WalletActivity extends MFActivity {

    // constants
    private static final String TAG = "WalletActivity";

    // views
    private MTitleBar titleBar;
    /**
     * Shows the formatted balance; it keeps its layout text if the request fails.
     */
    private TextView tvMoney;
    private Button btnTiXian;
    private LinearLayout llBankManager;
    private LinearLayout llTiXian;
    private LinearLayout llChongZhi;
    private LinearLayout llJiangLiJin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        setStatusBarColorPrimary();
        init(this);
    }


    @Override
    protected void initView() {
        titleBar = findViewById(R.id.titleBar);
        tvMoney = findViewById(R.id.tvMoney);
        btnTiXian = findViewById(R.id.btnTiXian);
        btnTiXian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only click in this screen that leads somewhere; it opens TiXianActivity
                // without passing any extras.
                getUtils().jump(TiXianActivity.class);
            }
        });

        llBankManager = findViewById(R.id.llBankManager);
        // Setting a listener makes the row clickable, but the handler body is empty, so a tap
        // shows press feedback and nothing else.
        llBankManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Same empty handler as the other rows; only btnTiXian navigates.
        llTiXian = findViewById(R.id.llTiXian);
        llTiXian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        llChongZhi = findViewById(R.id.llChongZhi);
        llChongZhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        llJiangLiJin = findViewById(R.id.llJiangLiJin);
        llJiangLiJin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void initTitleBar() {
        titleBar.load(new MFTitleBarAdapter.Builder(getContext())
                .setStyle(1)
                .setTitle("用户钱包")
                .build()
        );
    }

    @Override
    protected void initData() {
        loadWallet();
    }


    /**
     * Posts a "WALLET" request keyed by the user id and only touches the UI on success.
     */
    private void loadWallet() {
        ReqParams params = new ReqParams();
        params.putVerify("u_id", getID());
        post("WALLET", params, new MFRequestCallback() {
            @Override
            public void onResult(ResParams resParams) {
                if (resParams.isSuccess()) {
                    // The raw "money" string is passed through MoneyUtils.formatMoney before
                    // display; on a failed reply the view is left unchanged.
                    tvMoney.setText(MoneyUtils.formatMoney(resParams.get("money")));
                }
            }
        });
    }
}
