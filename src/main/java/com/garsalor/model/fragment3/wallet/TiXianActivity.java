/*
 * Shows a screen with only its layout and a titled title bar; initData loads nothing, so no server
 * data appears here.
 */
package com.garsalor.model.fragment3.wallet;

import android.os.Bundle;

import com.common.view.titlebar.MFTitleBarAdapter;
import com.bravino.libbase.view.titlebar.MTitleBar;
import com.garsalor.R;
import com.garsalor.base.MFActivity;

/**
 * Reached from the wallet screen's button.
 */
public class TiXianActivity extends MFActivity {

    // constants
    private static final String TAG = "TiXianActivity";


    // views
    private MTitleBar titleBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        init(this);
    }


    @Override
    protected void initView() {
        titleBar = findViewById(R.id.titleBar);
    }


    @Override
    protected void initTitleBar() {
        titleBar.load(new MFTitleBarAdapter.Builder(getContext())
                .setTitle("提现")
                .build()
        );
    }

    /**
     * Left empty, so the screen never requests or displays any data of its own.
     */
    @Override
    protected void initData() {

    }
}
