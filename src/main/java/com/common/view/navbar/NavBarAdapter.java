/*
 * Builds and restyles the navigation bar's cells from a list of NavBarItem. getView inflates
 * item_nav_bar with the item's default icon, its name and grey text. setClickedView plays a 200 ms
 * pulse on the icon; when it ends, it swaps in the clicked icon and gives the icon and text the
 * primary colour. setDefaultView ends any running pulse and restores the default look. One
 * AnimatorSet per position is kept in animatorSets.
 */
package com.common.view.navbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravino.libbase.view.table.TableAdapter;
import com.garsalor.R;

import java.util.ArrayList;
import java.util.List;

public class NavBarAdapter extends TableAdapter {
    private static final String TAG = "NavBarAdapter";
    private final int DEFAULT_COLOR = 0xFF9F9F9F;
    private List<NavBarItem> navBarItems;
    /**
     * One slot per item, filled in the constructor; lookups by position rely on it, so the item
     * list must not grow after construction.
     */
    private List<AnimatorSet> animatorSets = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public NavBarAdapter(Context context, List<NavBarItem> navBarItems) {
        super(context);
        this.layoutInflater = LayoutInflater.from(context);
        this.navBarItems = navBarItems;
        for (int i = 0; i < navBarItems.size(); i++)
            animatorSets.add(new AnimatorSet());
    }

    @Override
    public int getCount() {
        return navBarItems.size();
    }

    @Override
    public View getView(int position) {
        // With a null parent, the layout params of the XML root are not applied to the cell.
        View view = layoutInflater.inflate(R.layout.item_nav_bar, null, false);
        ImageView icon = view.findViewById(R.id.icon);
        TextView name = view.findViewById(R.id.name);
        icon.setImageResource(navBarItems.get(position).getIconDefault());
        name.setText(navBarItems.get(position).getName());
        name.setTextColor(DEFAULT_COLOR);
        return view;
    }

    public void setDefaultView(View view, int position) {
        AnimatorSet as = animatorSets.get(position);
        // Ending a running pulse fires its end listener, which applies the clicked icon and
        // colour. The lines below then overwrite that, so the default look wins.
        if (as != null && as.isRunning()) as.end();

        ImageView icon = view.findViewById(R.id.icon);
        TextView name = view.findViewById(R.id.name);
        icon.setImageResource(navBarItems.get(position).getIconDefault());
        name.setText(navBarItems.get(position).getName());
        name.setTextColor(DEFAULT_COLOR);
    }

    public void setClickedView(View view, final int position) {
        final ImageView icon = view.findViewById(R.id.icon);
        final TextView name = view.findViewById(R.id.name);
        AnimatorSet as = animatorSets.get(position);
        // A tap during this position's running pulse is ignored, so pulses never overlap.
        if (as == null || as.isRunning()) return;
        // A new set each time, so earlier clicks' animators and listeners are not run again.
        as = new AnimatorSet();
        animatorSets.set(position, as);
        // Each property goes 1 to 0.5 to 1, so with the linear interpolator the icon fades and
        // shrinks to half over 100 ms and returns over the next 100 ms.
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(icon, "alpha", 1f, 0.5f, 1f);
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(icon, "scaleX", 1f, 0.5f, 1f);
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(icon, "scaleY", 1f, 0.5f, 1f);
        as.setDuration(200);
        as.setInterpolator(new LinearInterpolator());
        as.playTogether(animAlpha, animScaleX, animScaleY);
        as.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                icon.setImageResource(navBarItems.get(position).getIconClicked());
                tint(icon.getDrawable(), getContext().getResources().getColor(R.color.colorPrimary));
                name.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            }
        });
        as.start();
    }

    /**
     * Wraps the drawable with DrawableCompat so the tint also applies on older platform levels,
     * then sets the colour.
     */
    private Drawable tint(Drawable drawable, int color) {
        Drawable tintDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(tintDrawable, color);
        return tintDrawable;
    }
}
