/*
 * A looping pager of share cards with left and right arrow buttons, inflated from view_share. load
 * turns each ShareInfo into a ShareFragment whose arguments carry its bg and qrcode strings. It
 * wraps the fragments in a LoopPagerAdapter along with first and last fragments obtained from the
 * pager, then opens at index 1. The arrows step the pager one position either way. Page selection
 * and scroll-state events reach this view as the registered listener and are passed back into the
 * pager's own handlers.
 */
package com.common.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravino.libbase.view.pager.LoopPagerAdapter;
import com.bravino.libbase.view.pager.LoopViewPager;
import com.garsalor.R;
import com.garsalor.model.fragment3.share.ShareFragment;
import com.garsalor.model.fragment3.share.ShareInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareView extends LinearLayout implements ViewPager.OnPageChangeListener {
    private static final String TAG = "ShareView";

    private LoopViewPager loopPager;
    private ImageView ivLeft, ivRight;

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_share, this, true);
        loopPager = v.findViewById(R.id.loopPager);
        // Registering this view is what routes page events to the forwarding methods at the end of
        // the class.
        loopPager.addOnPageChangeListener(this);
        ivLeft = v.findViewById(R.id.ivLeft);
        ivLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps from the pager's own current position rather than a stored index, so the
                // arrows stay correct after swipes.
                setCurrentItem(loopPager.getPosition() - 1);
            }
        });
        ivRight = v.findViewById(R.id.ivRight);
        ivRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setCurrentItem(loopPager.getPosition() + 1);
            }
        });
    }

    public View getPager() {
        return loopPager;
    }

    public void load(FragmentManager manager, List<ShareInfo> shareInfos) {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < shareInfos.size(); i++) {
            Fragment f = new ShareFragment();
            Bundle b = new Bundle();
            b.putString("bg", shareInfos.get(i).getBg());
            b.putString("qrcode", shareInfos.get(i).getQrcode());
            f.setArguments(b);
            fragments.add(f);
        }
        // Besides the real cards, the adapter gets first and last fragments built by the pager
        // from the same list.
        LoopPagerAdapter adapter = new LoopPagerAdapter(manager, fragments, loopPager.getFirstFragment(ShareFragment.class, fragments), loopPager.getLastFragment(ShareFragment.class, fragments));
        setAdapter(adapter);
        // Opens at index 1 rather than 0, the slot after the leading fragment handed to the
        // adapter.
        setCurrentItem(1);
    }

    private Fragment getFragment(Bundle b) {
        Fragment f = new ShareFragment();
        f.setArguments(b);
        return f;
    }

    private void setAdapter(LoopPagerAdapter adapter) {
        this.loopPager.setAdapter(adapter);
    }

    private void setCurrentItem(int position) {
        this.loopPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The pager's handler is called here because this view, not the pager, is registered as
        // the listener.
        loopPager.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        loopPager.onPageScrollStateChanged(state);
    }
}
