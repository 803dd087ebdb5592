/*
 * Lists water codes: onCreate sets the layout and calls init(this), the view hook binds the title
 * bar and the ListView, and initData fills the list from WaterCodeAdapter, where any tapped row
 * opens WaterCodeActivity.
 */
package com.garsalor.model.fragment1.water;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.common.view.titlebar.MFTitleBarAdapter;
import com.bravino.libbase.view.titlebar.MTitleBar;
import com.garsalor.R;
import com.garsalor.base.MFActivity;

/**
 * 取水码列表
 */
public class WaterListActivity extends MFActivity {

    private MTitleBar titleBar;
    private ListView lvWaterCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before init(this) so that initView can find the title bar
        // and list by id.
        setContentView(R.layout.activity_water_list);
        init(this);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.titleBar);
        lvWaterCode = findViewById(R.id.lvWaterCode);
    }

    @Override
    protected void initTitleBar() {
        titleBar.load(new MFTitleBarAdapter.Builder(getContext())
                .setStyle(2)
                .setTitle("取水码")
                .build());
    }

    @Override
    protected void initData() {
        loadWaterCode();
    }

    /**
     * 加载水码列表
     */
    private void loadWaterCode() {
        // A new adapter is created on each call; it always reports five rows that carry no item
        // data.
        lvWaterCode.setAdapter(new WaterCodeAdapter(getContext()));
        lvWaterCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position and id are ignored, so every row opens the same screen and passes no
                // extras.
                getUtils().jump(WaterCodeActivity.class);
            }
        });
    }

}
