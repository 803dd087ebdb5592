/*
 * Contract for table data: how many items exist and the view shown at each position.
 */
package com.bravino.libbase.view.table;

import android.view.View;

public interface ITableAdapter {

    /***
     * 获取有多少个Item
     *
     * @return
     */
    public int getCount();

    /***
     * 获取第position个Item
     *
     * @return
     */
    public View getView(final int position);
}
