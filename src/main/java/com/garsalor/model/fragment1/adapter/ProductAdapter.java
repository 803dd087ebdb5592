/*
 * Binds IconInfo entries to product cards in a RecyclerView. Each card shows a name and a Picasso
 * image, resized to a width and height worked out once from the screen width. Taps go through each
 * holder to the listener stored in BaseRVAdapter, which passes the card's position.
 */
package com.garsalor.model.fragment1.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravino.libbase.view.recyclerview.BaseRVAdapter;
import com.garsalor.R;
import com.garsalor.model.main.icon.IconInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductAdapter extends BaseRVAdapter {

    private static final String TAG = "ProductAdapter";

    private List<IconInfo> iconInfos;
    private int itemWidth;
    private int itemHeight;

    public ProductAdapter(Context context, List<IconInfo> iconInfos) {
        super(context);
        this.iconInfos = iconInfos;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        itemWidth = dm.widthPixels;

        // With more than three items the width is first cut by a ninth: on a 1080 px screen, 1080
        // - 120 = 960, then 960 / 3 = 320 and height 320 / 1.31 = 244. With three or fewer items
        // it is 360 by 274.
        if (iconInfos.size() > 3) {
            itemWidth -= itemWidth / 3 / 3;
        }

        itemWidth /= 3;
        itemHeight = (int)(itemWidth / 1.31d);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateVH(ViewGroup parent, int viewType) {
        View v = getLayoutInflater().inflate(R.layout.item_product, parent, false);
        return new ProductHolder(v);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position) {
        ProductHolder productHolder = (ProductHolder) holder;
        //产品名称
        productHolder.tvName.setText(iconInfos.get(position).getIconNme());
        //加载图片
        Picasso.with(getContext())
                .load(iconInfos.get(position).getP_url())
                .noFade()
                .resize(itemWidth, itemHeight)
                .placeholder(R.drawable.product_item_icon)
                .error(R.drawable.product_item_icon)
                .into(productHolder.ivIcon);

    }

    @Override
    public int getCount() {
        return iconInfos.size();
    }

    class ProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView tvName;
        ImageView ivIcon;

        public ProductHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (getOnRecyclerItemClickListener() != null) {
                // The layout position is passed as the index, so it must match the list the
                // listener's owner holds; MainFragment uses the same iconInfos list.
                getOnRecyclerItemClickListener().onRecyclerItemClicked(v, getLayoutPosition());
            }
        }
    }
}
