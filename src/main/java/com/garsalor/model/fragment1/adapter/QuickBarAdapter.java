/*
 * Gives TableAdapter one view per IconInfo entry, showing its image and name. Picasso's fit()
 * scales each image to the ImageView's measured size.
 */
package com.garsalor.model.fragment1.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravino.libbase.view.table.TableAdapter;
import com.garsalor.R;
import com.garsalor.model.main.icon.IconInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class QuickBarAdapter extends TableAdapter {

    private List<IconInfo> iconInfos;

    public QuickBarAdapter(Context context, List<IconInfo> iconInfos) {
        super(context);
        this.iconInfos = iconInfos;
    }

    @Override
    public int getCount() {
        return iconInfos.size();
    }

    @Override
    public View getView(int position) {
        // A new view is inflated on every call, with no parent and no reuse, so the table's own
        // code decides where and how it is attached.
        View v = getLayoutInflater().inflate(R.layout.item_quick_bar, null);

        //加载图片
        ImageView icon = v.findViewById(R.id.ivIcon);
        Picasso.with(getContext())
                .load(iconInfos.get(position).getP_url())
                .noFade()
                .fit()
                .placeholder(R.drawable.quick_bar_item_icon)
                .error(R.drawable.quick_bar_item_icon)
                .into(icon);

        //图片名称
        TextView textView = v.findViewById(R.id.tvName);
        textView.setText(iconInfos.get(position).getIconNme());

        return v;
    }
}
