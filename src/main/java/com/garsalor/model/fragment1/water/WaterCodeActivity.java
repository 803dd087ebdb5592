/*
 * Shows one water-code screen with a title bar and an image view; onCreate sets the layout and
 * hands off to the base class through init(this), and the overridden hooks look up the views and
 * load the title bar with style 1.
 */
package com.garsalor.model.fragment1.water;

import android.os.Bundle;
import android.widget.ImageView;

import com.common.view.titlebar.MFTitleBarAdapter;
import com.bravino.libbase.view.titlebar.MTitleBar;
import com.garsalor.R;
import com.garsalor.base.MFActivity;

/**
 * 取水码
 */
public class WaterCodeActivity extends MFActivity {

    private MTitleBar titleBar;
    private ImageView ivWaterCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before init(this), because initView finds its views by id
        // inside it.
        setContentView(R.layout.activity_water_code);
        init(this);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.titleBar);
        ivWaterCode = findViewById(R.id.ivWaterCode);
    }

    @Override
    protected void initTitleBar() {
        titleBar.load(new MFTitleBarAdapter.Builder(getContext())
                .setStyle(1)
                .setTitle("取水码")
                .build());
    }

    @Override
    protected void initData() {

    }

}
