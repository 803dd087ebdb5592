/*
 * Lists every notice passed in by intent and opens the details screen for the one the user taps.
 * initData reads the serialized list and hands it to a NoticeAdapter for the ListView. A click
 * sends the item at the clicked position to NoticeDetailsActivity under "noticeInfo".
 */
package com.garsalor.model.fragment1.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.common.view.titlebar.MFTitleBarAdapter;
import com.bravino.libbase.view.titlebar.MTitleBar;
import com.garsalor.R;
import com.garsalor.base.MFActivity;

import java.util.List;

/**
 * 所有公告
 */
public class NoticeListActivity extends MFActivity {

    private static final String TAG = "NoticeListActivity";

    private MTitleBar titleBar;
    private ListView lvNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        setStatusBarColor();
        init(this);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.titleBar);
        lvNotice = findViewById(R.id.lvNotice);

    }

    @Override
    protected void initTitleBar() {
        titleBar.load(new MFTitleBarAdapter.Builder(getContext())
                .setTitle("公告消息")
                .build());
    }

    @Override
    protected void initData() {

        // This is an unchecked cast of the "noticeInfos" extra. It is declared final so the click
        // listener can capture it. Because the adapter shows this same list, a click position
        // indexes the notice shown in that row.
        final List<NoticeInfo> noticeInfos = (List<NoticeInfo>) getIntent().getSerializableExtra("noticeInfos");

        lvNotice.setAdapter(new NoticeAdapter(getContext(),noticeInfos));
        lvNotice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getUtils().jump(NoticeDetailsActivity.class,"noticeInfo",noticeInfos.get(position));
            }
        });
    }



}
