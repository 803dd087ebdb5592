/*
 * Confirmation dialog with an optional title, a message and up to two buttons taken from
 * dialog_message. Its views are bound in getView during construction, so the setters can be called
 * straight after new. Each setter ignores null or empty text and leaves the view as it was.
 * setButton shows only the buttons that have text and shows the divider only when both do.
 */
package com.bravino.libbase.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravino.libbase.R;
import com.bravino.libbase.view.dialog.base.MDialog;

public class MessageDialog extends MDialog {

    private static final String TAG = MessageDialog.class.getSimpleName();

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;
    private ImageView ivLine;

    public MessageDialog(Context context) {
        super(context);
    }

    @Override
    protected View getView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_message, null);
        // Filled during the MDialog constructor, so these fields must keep no initialisers or they
        // would be reset to null after getView returns.
        tvTitle = view.findViewById(R.id.tvTitle);
        tvContent = view.findViewById(R.id.tvContent);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvConfirm = view.findViewById(R.id.tvConfirm);
        ivLine = view.findViewById(R.id.ivLine);
        return view;
    }

    public void setTitle(String title) {
        // The title view is made visible only here, so a dialog whose title was never set keeps
        // the layout's own visibility for it.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
    }

    public void setButton(String cancelText, String confirmText, final OnDialogButtonClickListener listener) {
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, so the listener may open
                    // another dialog; a null listener just dismisses.
                    dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
            tvCancel.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            });
            tvConfirm.setVisibility(View.VISIBLE);
        }
        // The divider between the buttons only makes sense when both are present, e.g. "Cancel"
        // plus "OK" shows it and "OK" alone does not.
        if (!TextUtils.isEmpty(cancelText) && !TextUtils.isEmpty(confirmText)) {
            ivLine.setVisibility(View.VISIBLE);
        }
    }

    public interface OnDialogButtonClickListener {
        void onCancel();

        void onConfirm();
    }
}
