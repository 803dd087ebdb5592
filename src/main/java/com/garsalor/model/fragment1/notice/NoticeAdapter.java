/*
 * Supplies the list rows for notices. Each row inflates item_notice and fills in the headline, the
 * content and the formatted mt_time of the NoticeInfo at that position in the list passed to the
 * constructor. NoticeListActivity builds the adapter with the list it receives by intent.
 */
package com.garsalor.model.fragment1.notice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravino.libbase.utils.DateUtils;
import com.bravino.libbase.view.listview.base.MAdapter;
import com.garsalor.R;

import java.util.List;

public class NoticeAdapter extends MAdapter {

    /**
     * The list is held by reference, and the row count and every row come from it, so it must not
     * be null when the list asks for getCount.
     */
    private List<NoticeInfo> noticeInfos;

    public NoticeAdapter(Context context,List<NoticeInfo> noticeInfos) {
        super(context);
        this.noticeInfos = noticeInfos;
    }

    @Override
    public int getCount() {
        return noticeInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View layout = getLayoutInflater().inflate(R.layout.item_notice,null,false);
        TextView tvTitle = layout.findViewById(R.id.tvTitle);
        TextView tvContent = layout.findViewById(R.id.tvContent);
        TextView tvDate = layout.findViewById(R.id.tvDate);

        tvTitle.setText(noticeInfos.get(position).getHeadline());
        tvContent.setText(noticeInfos.get(position).getContent());
        tvDate.setText(DateUtils.toDate(noticeInfos.get(position).getMt_time(), 5));

        return layout;
    }
}
