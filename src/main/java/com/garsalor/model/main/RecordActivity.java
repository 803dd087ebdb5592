/*
 * Shows a record list screen with a popup title bar. initTitleBar sets the title and a popup with
 * two text options. Choosing an option only logs its text, and the right-hand action only shows a
 * toast. initData is empty, so lvRecord is never filled with data here.
 */
package com.garsalor.model.main;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.common.view.MFListView;
import com.common.view.titlebar.PopupTitleBarAdapter;
import com.common.view.titlebar.TitleBarPopup;
import com.bravino.libbase.view.titlebar.MTitleBar;
import com.garsalor.R;
import com.garsalor.base.MFActivity;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends MFActivity {

    // constants
    private static final String TAG = "RecordActivity";

    private MTitleBar titleBar;
    /**
     * Found in initView but given no adapter or data anywhere in this class.
     */
    private MFListView lvRecord;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        init(this);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.titleBar);
        lvRecord = findViewById(R.id.lvRecord);
    }

    @Override
    protected void initTitleBar() {
        PopupTitleBarAdapter adapter = new PopupTitleBarAdapter(getContext());
        adapter.setTitle("提现记录明细");

        final TitleBarPopup popup = new TitleBarPopup(getContext());
        // Declared final so the anonymous listener below can read it; the popup index refers into
        // this list.
        final List<String> contentText = new ArrayList<>();
        contentText.add("充值金额明细");
        contentText.add("奖励金额明细");
        popup.setContentText(contentText);
        popup.setOnTitleBarPopupClickListener(new TitleBarPopup.OnTitleBarPopupClickListener() {
            @Override
            public void onContentClick(int position) {
                // Position is used directly as an index into contentText, so it must stay within
                // the two entries added above.
                Log.d(TAG, "onContentClick: " + contentText.get(position));
            }
        });

        adapter.setPopup(popup);
        // Tapping the right side only shows a toast; no filtering is applied to the list.
        adapter.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUtils().toast("筛选");
            }
        });
        titleBar.load(adapter);
    }

    @Override
    protected void initData() {

    }
}
