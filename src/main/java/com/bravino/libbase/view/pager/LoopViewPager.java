/*
 * ViewPager that loops over pages from a LoopPagerAdapter, where page 0 copies the last real page
 * and the final page copies the first. The host forwards onPageSelected to record the position. It
 * also forwards onPageScrollStateChanged so that, once scrolling stops, the pager jumps from a
 * copy to the real page it mirrors. getFirstFragment and getLastFragment build those copies from a
 * fragment class and the real page list.
 */
package com.bravino.libbase.view.pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.List;

/**
 * 循环的ViewPager，配合{@link LoopPagerAdapter}使用<p>
 * 首尾各多一页：第0页是最后一页的副本，最后一页是第1页的副本，停下时跳到对应的真实页<p>
 * 它不注册自己的监听，宿主需把onPageSelected与onPageScrollStateChanged转给它<p>
 */
public class LoopViewPager extends ViewPager {

    private int position;

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPosition() {
        return position;
    }

    public void onPageSelected(int position) {
        this.position = position;
    }

    public void onPageScrollStateChanged(int state) {
        if (state == SCROLL_STATE_IDLE && getAdapter() != null) {
            int count = getAdapter().getCount();
            // Jumps without animation from a copy to the real page it shows.
            if (position == 0) {
                // With three real pages the count is 5. Settling on page 0 jumps to page 3, the
                // last real page, and settling on page 4 jumps to page 1.
                setCurrentItem(count - 2, false);
            } else if (position == count - 1) {
                setCurrentItem(1, false);
            }
        }
    }

    /**
     * 第0页：最后一页的副本，带最后一页的参数
     */
    public Fragment getFirstFragment(Class<? extends Fragment> cls, List<Fragment> fragments) {
        // Uses the list's last entry, so the list must not be empty.
        return copy(cls, fragments.get(fragments.size() - 1));
    }

    /**
     * 最后一页：第一页的副本，带第一页的参数
     */
    public Fragment getLastFragment(Class<? extends Fragment> cls, List<Fragment> fragments) {
        return copy(cls, fragments.get(0));
    }

    private Fragment copy(Class<? extends Fragment> cls, Fragment fragment) {
        try {
            // newInstance needs a public no-argument constructor, and the copy gets the source
            // page's arguments but none of its other state.
            Fragment copy = cls.newInstance();
            copy.setArguments(fragment.getArguments());
            return copy;
        } catch (Exception e) {
            // Fragments need a public no-arg constructor, as the FragmentManager does.
            throw new IllegalArgumentException(cls.getName(), e);
        }
    }
}
