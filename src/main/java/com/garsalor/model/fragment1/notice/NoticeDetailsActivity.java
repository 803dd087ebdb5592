/*
 * Shows one notice in full. It reads the NoticeInfo serialized into the intent under "noticeInfo",
 * the key NoticeListActivity sends on a row click, and writes its headline, date and content into
 * three text views. The views are looked up in initView and filled in initData.
 */
package com.garsalor.model.fragment1.notice;

import android.os.Bundle;
import android.widget.TextView;

import com.common.view.titlebar.MFTitleBarAdapter;
import com.bravino.libbase.utils.DateUtils;
import com.bravino.libbase.view.titlebar.MTitleBar;
import com.garsalor.R;
import com.garsalor.base.MFActivity;

/**
 * 公告详情
 */
public class NoticeDetailsActivity extends MFActivity {

    private static final String TAG = "NoticeDetailsActivity";

    private MTitleBar titleBar;
    private TextView tvTitle;
    private TextView tvDate;
    private TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_details);
        setStatusBarColor();
        init(this);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.titleBar);
        tvTitle = findViewById(R.id.tvTitle);
        tvDate = findViewById(R.id.tvDate);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    protected void initTitleBar() {
        titleBar.load(new MFTitleBarAdapter.Builder(getContext())
                .setTitle("详细信息")
                .build());
    }

    @Override
    protected void initData() {
        // The extra must hold a NoticeInfo, because its fields are read below with no null check.
        // initView must already have assigned the text views.
        NoticeInfo noticeInfo = (NoticeInfo) getIntent().getSerializableExtra("noticeInfo");

        tvTitle.setText(noticeInfo.getHeadline());
        tvDate.setText(DateUtils.toDate(noticeInfo.getMt_time(), 5));
        tvContent.setText(noticeInfo.getContent());
    }


}
