/*
 * Adapts IconInfo entries to a list, with one row per entry showing a rounded-corner image and a
 * name. Rows are looked up by position in the list passed to the constructor.
 */
package com.garsalor.model.fragment1.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravino.libbase.view.imageview.CornerImageView;
import com.bravino.libbase.view.listview.base.MAdapter;
import com.garsalor.R;
import com.garsalor.model.main.icon.IconInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecommendAdapter extends MAdapter {

    private List<IconInfo> iconInfos;

    public RecommendAdapter(Context context, List<IconInfo> iconInfos) {
        super(context);
        this.iconInfos = iconInfos;
    }

    @Override
    public int getCount() {
        return iconInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed here; callers look up entries by position in their own list, as
        // MainFragment's item click listener does.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a fresh row with no parent; the row count
        // comes from getCount, which is the list's size.
        View v = getLayoutInflater().inflate(R.layout.item_recommend, null);

        //图片
        CornerImageView icon = v.findViewById(R.id.ivIcon);
        Picasso.with(getContext())
                .load(iconInfos.get(position).getP_url())
                .noFade()
                .fit()
                .placeholder(R.drawable.recommend_item_icon)
                .error(R.drawable.recommend_item_icon)
                .into(icon);

        //名称
        TextView textView = v.findViewById(R.id.tvName);
        textView.setText(iconInfos.get(position).getIconNme());

        return v;
    }
}
