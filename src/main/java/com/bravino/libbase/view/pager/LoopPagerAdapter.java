/*
 * Feeds LoopViewPager the page list plus one extra page at each end, so the count is always the
 * list size plus two.
 */
package com.bravino.libbase.view.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 页面列表首尾各加一页：getItem(0)是first，getItem(size + 1)是last，其余是列表中的页面
 */
public class LoopPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private Fragment first;
    private Fragment last;

    public LoopPagerAdapter(FragmentManager fm, List<Fragment> fragments, Fragment first, Fragment last) {
        super(fm);
        this.fragments = fragments;
        this.first = first;
        this.last = last;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return first;
        }
        // With three pages the count is 5: position 4 returns last, and positions 1 to 3 return
        // list entries 0 to 2.
        if (position == fragments.size() + 1) {
            return last;
        }
        return fragments.get(position - 1);
    }

    @Override
    public int getCount() {
        return fragments.size() + 2;
    }
}
