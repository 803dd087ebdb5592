/*
 * Shows notices on an ADTextView, either one entry or a rotation that steps forward every INTERVAL
 * milliseconds and wraps to the start. muti replaces the list, restarts at entry 0, and posts a
 * step on the view only when there are two or more entries; each step then reschedules itself. A
 * click reports the entry shown at that moment.
 */
package com.bravino.libbase.view.adtext;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * 驱动{@link ADTextView}：显示一条，或每隔{@link #INTERVAL}毫秒轮换到下一条<p>
 * 点击回调当前条目的位置和内容<p>
 */
public class ADTextViewHelper {

    private static final long INTERVAL = 3000;

    private ADTextView tv;
    private List<AdEntity> list;
    private int position;
    private ADTextView.OnItemClickListener listener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps with modulo: with three entries the position goes 0, 1, 2, then back to 0.
            position = (position + 1) % list.size();
            show();
            tv.postDelayed(this, INTERVAL);
        }
    };

    public ADTextViewHelper(ADTextView tv) {
        this.tv = tv;
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before any list is set, or with no listener, does nothing.
                if (listener != null && list != null) {
                    listener.onClick(position, list.get(position).getContent());
                }
            }
        });
    }

    /**
     * 显示一条不轮换的文字
     */
    public void single(String text) {
        // The empty prefix makes the view show just the text, and a one-element list never starts
        // rotation.
        muti(Collections.singletonList(new AdEntity("", text, "")));
    }

    /**
     * 从第一条开始轮换显示，替换之前的条目
     */
    public void muti(List<AdEntity> list) {
        // Removes any pending step first, so replacing the list leaves only one rotation running.
        tv.removeCallbacks(next);
        this.list = list;
        this.position = 0;
        // show reads entry 0 at once, so the list must hold at least one entry.
        show();
        if (list.size() > 1) {
            tv.postDelayed(next, INTERVAL);
        }
    }

    public void setOnItemClickListener(ADTextView.OnItemClickListener listener) {
        this.listener = listener;
    }

    private void show() {
        AdEntity entity = list.get(position);
        tv.setText(entity.getPrefix() + entity.getContent());
    }
}
