/*
 * Supplies one row per NaviIconInfo showing its name, and plays an entry animation on the label
 * every time a row is built. Rows are never reused, so a row scrolled back into view is inflated
 * and animated again.
 */
package com.garsalor.model.fragment2.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.bravino.libbase.utils.AnimUtils;
import com.bravino.libbase.view.listview.base.MAdapter;
import com.garsalor.R;

import java.util.List;

public class NaviIconAdapter extends MAdapter {

    private static final String TAG = "NaviIconAdapter";

    private List<NaviIconInfo> naviIconInfos;

    public NaviIconAdapter(Context context, List<NaviIconInfo> naviIconInfos) {
        super(context);
        this.naviIconInfos = naviIconInfos;
    }

    @Override
    public int getCount() {
        return naviIconInfos.size();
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
        //加载视图
        View v = getLayoutInflater().inflate(R.layout.item_map_icon, parent,false);
        //获取控件
        TextView tvMap = v.findViewById(R.id.tvMap);
        //绑定数据
        tvMap.setText(naviIconInfos.get(position).getName());
        //进入动画
        AnimUtils.create(tvMap,"alpha",0.2f,1f,400L,0L,new LinearInterpolator(),null).start();
        AnimUtils.create(tvMap,"scaleX",0.2f,1f,400L,0L,new OvershootInterpolator(),null).start();
        AnimUtils.create(tvMap,"scaleY",0.2f,1f,400L,0L,new OvershootInterpolator(),null).start();
        //返回视图
        return v;
    }
}
