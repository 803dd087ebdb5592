/*
 * TextView for the notices ADTextViewHelper shows, kept to a single line with overflowing text cut
 * by a trailing ellipsis. Its listener type reports the clicked entry's index and content.
 */
package com.bravino.libbase.view.adtext;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 单行滚动公告，由{@link ADTextViewHelper}驱动
 */
public class ADTextView extends AppCompatTextView {

    public ADTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public interface OnItemClickListener {
        void onClick(int position, String content);
    }
}
