/*
 * Feeds rows to the water-code list from a fixed row count, with no backing data behind the rows.
 */
package com.garsalor.model.fragment1.water;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravino.libbase.view.listview.base.MAdapter;
import com.garsalor.R;

/**
 * 取水码
 */
public class WaterCodeAdapter extends MAdapter {

    /**
     * 构造函数
     */
    public WaterCodeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // The count is fixed, so any list using this adapter always shows five rows.
        return 5;
    }

    @Override
    public Object getItem(int position) {
        // There is no item data, so this returns null for every position and getItemId returns 0,
        // and click handlers cannot tell rows apart by item or id.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so each row that
        // scrolls into view costs a full inflation.
        convertView = getLayoutInflater().inflate(R.layout.item_water_code, null);
        TextView tvDate = convertView.findViewById(R.id.tvDate);
        TextView tvTitle = convertView.findViewById(R.id.tvTitle);
        TextView tvContent = convertView.findViewById(R.id.tvContent);
        ImageView ivIcon = convertView.findViewById(R.id.ivIcon);

        return convertView;
    }

}
