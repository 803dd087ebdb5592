/*
 * Shows the user's electronic prepaid card: its number, the total balance with a mask toggle, and
 * a QR payment code fetched from the server. A panel slides to reveal or hide the code. initData
 * sends the "PREPAID_CODE" request, and its success callback fills the views and wires the eye
 * toggle. The panel moves through downAnim and upAnim, which start from the two handle images or
 * from a scroll gesture reported to onScrolling. Both share the isScrolling flag, so a second
 * slide cannot start while one runs.
 */
package com.garsalor.model.fragment1.prepaid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.utils.MoneyUtils;
import com.common.view.EyeView;
import com.common.view.titlebar.MFTitleBarAdapter;
import com.bravino.libbase.utils.AnimUtils;
import com.bravino.libbase.utils.QRCodeUtils;
import com.bravino.libbase.utils.decimal.DoubleUtils;
import com.bravino.libbase.view.layout.ScrollLinearLayout;
import com.bravino.libbase.view.layout.listener.OnScrollListener;
import com.bravino.libbase.view.titlebar.MTitleBar;
import com.garsalor.R;
import com.garsalor.base.MFActivity;
import com.garsalor.model.main.RecordActivity;
import com.garsalor.net.MFRequestCallback;
import com.garsalor.net.params.ReqParams;
import com.garsalor.net.params.ResParams;

public class PrepaidActivity extends MFActivity implements View.OnClickListener, OnScrollListener {

    private static final String TAG = "PrepaidActivity";

    /**
     * This is the base step for animation lengths. A slide lasts 10 * 100 = 1000, and each fade
     * lasts its cycleTime times 100, so a cycleTime of 3 gives 300.
     */
    private final long UNIT_TIME = 100;

    private MTitleBar titleBar;
    private TextView tvCardNum;
    private TextView tvMoney;
    private EyeView eyeView;
    private LinearLayout llPayCode;
    private ImageView ivQrCode;

    private RelativeLayout rlScrollUp;
    private ImageView ivScrollUp;
    private RelativeLayout rlScrollDown;
    private ImageView ivScrollDown;

    private TextView tvChongZhi;
    private TextView tvTuiKuan;

    private RelativeLayout rlXiaoFei;
    private RelativeLayout rlChongZhi;
    private RelativeLayout rlTuiKuan;

    private ScrollLinearLayout scrollLayout;
    /**
     * The flag is true from the start of a slide until its translation ends. The handle clicks and
     * onScrolling check it before starting a slide, so slides do not overlap.
     */
    private boolean isScrolling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid);
        setStatusBarColor(Color.WHITE);
        init(this);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.titleBar);
        tvCardNum = findViewById(R.id.tvCardNum);
        tvMoney = findViewById(R.id.tvMoney);
        eyeView = findViewById(R.id.eyeView);

        llPayCode = findViewById(R.id.llPayCode);
        ivQrCode = findViewById(R.id.ivQrCode);

        scrollLayout = findViewById(R.id.scrollLayout);
        scrollLayout.setOnScrollListener(this);

        rlScrollUp = findViewById(R.id.rlScrollUp);
        ivScrollUp = findViewById(R.id.ivScrollUp);
        ivScrollUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isScrolling){
                    upAnim();
                }
            }
        });
        rlScrollDown = findViewById(R.id.rlScrollDown);
        ivScrollDown = findViewById(R.id.ivScrollDown);

        ivScrollDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isScrolling){
                    downAnim();
                }
            }
        });

        tvChongZhi = findViewById(R.id.tvChongZhi);
        tvChongZhi.setOnClickListener(this);
        tvTuiKuan = findViewById(R.id.tvTuiKuan);
        tvTuiKuan.setOnClickListener(this);

        rlXiaoFei = findViewById(R.id.rlXiaoFei);
        rlXiaoFei.setOnClickListener(this);
        rlChongZhi = findViewById(R.id.rlChongZhi);
        rlChongZhi.setOnClickListener(this);
        rlTuiKuan = findViewById(R.id.rlTuiKuan);
        rlTuiKuan.setOnClickListener(this);
    }

    @Override
    protected void initTitleBar() {
        titleBar.load(new MFTitleBarAdapter.Builder(getContext())
                .setTitle("电子预付卡")
                .build());
    }

    @Override
    protected void initData() {
        //加载预付卡支付码
        loadPrepaidCode();
    }

    //加载预付卡支付码
    private void loadPrepaidCode() {
        ReqParams params = new ReqParams();
        // Code MF002 opens this screen without these extras; empty values ask for the user's own card.
        params.putVerify("p_id",getIntent().getExtras().getString("p_id", ""));
        params.putVerify("card_number",getIntent().getExtras().getString("card_number", ""));
        params.putVerify("u_id",getID());

        post("PREPAID_CODE", params, new MFRequestCallback() {
            @Override
            public void onResult(ResParams resParams) {
                // Only a successful response changes the screen. On any other result the card
                // number, balance, eye toggle and QR code stay as the layout set them.
                if (resParams.isSuccess()){
                    tvCardNum.setText("NO."+resParams.get("card_number"));

                    //金额合计
                    final String money = MoneyUtils.formatMoney(DoubleUtils.add(resParams.get("normal_money"),resParams.get("frozen_money")));
                    tvMoney.setText(money);

                    // The toggle is wired only after a successful response, so it always has a
                    // money value to restore. When isOpen reports true the balance is masked with
                    // ****; otherwise the sum is shown again.
                    eyeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (eyeView.isOpen()){
                                tvMoney.setText("****");
                            }else {
                                tvMoney.setText(money);
                            }
                        }
                    });

                    //支付码
                    QRCodeUtils.setImageBitmap(ivQrCode, resParams.get("dynamic"));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each record row and action text shows a toast with its label, and rlChongZhi also opens
        // RecordActivity. Any ID not listed here does nothing.
        switch (view.getId()){
            case R.id.rlChongZhi:
                getUtils().toast("充值记录");
                getUtils().jump(RecordActivity.class);
                break;
            case R.id.rlTuiKuan:
                getUtils().toast("退款记录");
                break;
            case R.id.rlXiaoFei:
                getUtils().toast("消费记录");
                break;

            case R.id.tvChongZhi:
                getUtils().toast("充值");
                break;
            case R.id.tvTuiKuan:
                getUtils().toast("退款");
                break;
        }
    }


    /**
     * Slides the panel down from 0 to its height minus the up handle's height, with an overshoot
     * curve. For example, a panel 900 tall with a handle 100 tall moves 800. The up handle becomes
     * visible when the slide starts, and the down handle is hidden when it ends, which is the
     * state onScrolling reads. Meanwhile the pay code and the up handle fade in and the down
     * handle fades out.
     */
    private void downAnim(){
        isScrolling = true;
        translationAnim(scrollLayout, 0, scrollLayout.getHeight()-rlScrollUp.getHeight(), new OvershootInterpolator(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                rlScrollUp.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rlScrollDown.setVisibility(View.INVISIBLE);
                isScrolling = false;
            }
        });
        alphaAnim(llPayCode,0,1,3,0);
        alphaAnim(rlScrollUp,0,1,2,5);
        alphaAnim(rlScrollDown,1,0,2,5);
    }
    /**
     * Reverses downAnim: the panel slides from the lowered offset back to 0 with an
     * anticipate-overshoot curve. It shows the down handle at the start and hides the up handle at
     * the end, then clears isScrolling. The pay code fades out over 7 * 100 = 700 while the two
     * handles swap opacity.
     */
    private void upAnim(){
        isScrolling = true;
        translationAnim(scrollLayout, scrollLayout.getHeight()-rlScrollUp.getHeight(), 0, new AnticipateOvershootInterpolator(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                rlScrollDown.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rlScrollUp.setVisibility(View.INVISIBLE);
                isScrolling = false;
            }
        });
        alphaAnim(llPayCode,1,0,7,3);
        alphaAnim(rlScrollUp,1,0,2,0);
        alphaAnim(rlScrollDown,0,1,5,0);
    }


    @Override
    public boolean onFingerDown() {
        return false;
    }

    /**
     * Both branches return the scrolling argument: false when no scroll happened and true
     * otherwise.
     */
    @Override
    public boolean onFingerUp(boolean scrolling, int direction) {
        if (!scrolling){
            return false;
        }

        return scrolling;
    }

    /**
     * 滑动的时候实时调用
     */
    @Override
    public boolean onScrolling(int direction, float distance) {
        if (!isScrolling){
            // An upward scroll past 10 runs upAnim only while the up handle is visible, which means
            // the panel is lowered. A downward one needs more than 20 and the down handle visible.
            // Returning true reports the gesture as handled.
            if (rlScrollUp.getVisibility() == View.VISIBLE && direction == ScrollLinearLayout.DIRECTION_UP && distance > 10){
                upAnim();
                return true;
            }
            if (rlScrollDown.getVisibility() == View.VISIBLE && ScrollLinearLayout.DIRECTION_DOWN == direction && distance > 20){
                downAnim();
                return true;
            }
        }
        // This is reached while a slide runs, when the handle for that direction is hidden, or
        // when the distance does not pass the threshold. In each case the gesture is left
        // unhandled.
        return false;
    }

    /**
     * Animates target's translationY from start to end over 10 * UNIT_TIME, using the given curve
     * and listener. The listener is how callers learn that the slide has ended.
     */
    protected void translationAnim(View target, float start, float end, TimeInterpolator interpolator,
                                   Animator.AnimatorListener listener) {
        AnimUtils.create(target, "translationY", start, end, 10 * UNIT_TIME, -1, interpolator, listener).start();
    }

    /**
     * Fades target's alpha from start to end over cycleTime * UNIT_TIME. interval goes to
     * AnimUtils unscaled.
     */
    protected void alphaAnim(View target,float start, float end,long cycleTime, long interval) {
        AnimUtils.create(target, "alpha",start,end, cycleTime*UNIT_TIME, interval).start();
    }

}
