/*
 * Feeds a list view one row per EquipmentInfo, read by position from the list given to the
 * constructor. Each row shows the item's picture (loaded by Picasso), its v_code as the name, its
 * address, and its distance formatted by DistanceUtils with "km" appended.
 */
package com.garsalor.model.fragment2.equipment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.DistanceUtils;
import com.bravino.libbase.view.listview.base.MAdapter;
import com.garsalor.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EquipmentAdapter extends MAdapter {

    /**
     * The caller's list itself is kept, not a copy, so changes to it show up the next time the
     * list view asks for rows.
     */
    private List<EquipmentInfo> equipmentInfos;

    public EquipmentAdapter(Context context, List<EquipmentInfo> equipmentInfos) {
        super(context);
        this.equipmentInfos = equipmentInfos;
    }

    @Override
    public int getCount() {
        return equipmentInfos.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a new row; with a null root, the
        // layout parameters on the row layout's root are not applied against the parent.
        View v = getLayoutInflater().inflate(R.layout.item_equipment,null);
        //获取控件
        ImageView ivIcon = v.findViewById(R.id.ivIcon);
        TextView tvName = v.findViewById(R.id.tvName);
        TextView tvContent = v.findViewById(R.id.tvContent);
        TextView tvDistance = v.findViewById(R.id.tvDistance);
        //绑定数据
        Picasso.with(getContext()).
                load(equipmentInfos.get(position).getPic()).
                noFade().
                fit().
                placeholder(R.drawable.equipment_item_icon).
                error(R.drawable.equipment_item_icon).
                into(ivIcon);
        tvName.setText(equipmentInfos.get(position).getV_code());
        tvContent.setText(equipmentInfos.get(position).
                getAddress());
        tvDistance.setText(DistanceUtils.formatDistance(equipmentInfos.get(position).getDistance()) + "km");
        //返回视图
        return v;
    }
}
