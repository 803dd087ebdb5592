/*
 * Adapts a list of IconInfo into rows, each with an icon loaded from p_url, a name and a divider.
 * getCount returns the list size. getItem returns null and getItemId returns 0, so callers resolve
 * a clicked row by indexing their own list, as MyFragment does.
 */
package com.garsalor.model.fragment3.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravino.libbase.view.listview.base.MAdapter;
import com.garsalor.R;
import com.garsalor.model.main.icon.IconInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FunctionAdapter extends MAdapter {

    private List<IconInfo> iconInfos;

    public FunctionAdapter(Context context, List<IconInfo> iconInfos) {
        super(context);
        this.iconInfos = iconInfos;
    }

    @Override
    public int getCount() {
        return iconInfos.size();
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
        // A fresh row view is inflated on every call, so a divider hidden on the last row never
        // carries over to another row.
        convertView = getLayoutInflater().inflate(R.layout.item_function, null);
        ImageView ivIcon = convertView.findViewById(R.id.ivIcon);
        // fit() scales the image to the ImageView's size, and function_item_icon is shown both
        // while loading and on failure.
        Picasso.with(getContext())
                .load(iconInfos.get(position).getP_url())
                .noFade()
                .fit()
                .placeholder(R.drawable.function_item_icon)
                .error(R.drawable.function_item_icon)
                .into(ivIcon);
        TextView tvName = convertView.findViewById(R.id.tvName);
        tvName.setText(iconInfos.get(position).getIconNme());

        ImageView ivDivider = convertView.findViewById(R.id.ivDivider);
        // With four icons, only position 3 hides its divider; with one icon, its only row hides
        // it.
        if (position == iconInfos.size() - 1) {
            ivDivider.setVisibility(View.GONE);
        }

        return convertView;
    }
}
