/*
 * Supplies the number of items and a view for each position to FlowLayout.
 */
package com.bravino.libbase.view.flowlayout;

import android.view.View;

public interface FlowAdapter {
    //当前选项的数量
    int getCount();
    //当前选项返回的view
    View getView(int position);
}
