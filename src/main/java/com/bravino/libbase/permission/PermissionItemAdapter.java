/*
 * Feeds the permission table one cell per item, each inflated from a layout that shows the item's
 * icon, tinted with its filter color, and its name.
 */
package com.bravino.libbase.permission;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravino.libbase.R;
import com.bravino.libbase.view.table.TableAdapter;

import java.util.List;

public class PermissionItemAdapter extends TableAdapter {

    private List<PermissionInfo.Item> items;

    public PermissionItemAdapter(Context context, List<PermissionInfo.Item> items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position) {
        // A new view is inflated on every call, and nothing is reused.
        View view = getLayoutInflater().inflate(R.layout.item_permission_info, null);
        ImageView ivIcon = view.findViewById(R.id.ivIcon);
        ivIcon.setColorFilter(getColorFilter(items.get(position).getFilterColor()));
        ivIcon.setImageResource(items.get(position).getIcon());
        TextView tvName = view.findViewById(R.id.tvName);
        tvName.setText(items.get(position).getName());
        return view;
    }

    /**
     * Builds a matrix that keeps each channel and adds the color's red, green and blue as offsets,
     * then adds 1 to alpha. Example: color 0xFF3F51B5 gives offsets 63, 81 and 181, so a pixel
     * with red 200 ends at 255 after the usual clamp to 0-255.
     */
    private ColorFilter getColorFilter(int color)
    {
        int colorR = Color.red(color);
        int colorG = Color.green(color);
        int colorB = Color.blue(color);
        int colorA = 1;
        float[] colorMatrix = new float[]
                {
                        1, 0, 0, 0, colorR,
                        0, 1, 0, 0, colorG,
                        0, 0, 1, 0, colorB,
                        0, 0, 0, 1, colorA
                };
        return new ColorMatrixColorFilter(colorMatrix);
    }
}
