/*
 * Wraps an AppCompat AlertDialog whose content view comes from the subclass's getView. Show,
 * dismiss, gravity, listeners and cancelability are forwarded to it. The dialog is built in the
 * constructor, so getView runs before the subclass constructor body and its field initialisers.
 * Only the constructor without a theme makes the window background transparent; the themed one
 * leaves that to the theme.
 */
package com.bravino.libbase.view.dialog.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

public abstract class MDialog {

    private static final String TAG = MDialog.class.getSimpleName();
    private Context context;
    private AlertDialog dialog;

    public MDialog(Context context) {
        this.context = context;
        // getView is called here, while the subclass is only partly constructed, so it may use
        // only the context, which was already stored above, and must not rely on subclass fields
        // that have initialisers.
        dialog = new AlertDialog.Builder(context)
                .setView(getView())
                .create();
        // A transparent window background lets the rounded or custom background of the inflated
        // view show instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public MDialog(Context context, int theme) {
        this.context = context;
        dialog = new AlertDialog.Builder(context, theme)
                .setView(getView())
                .create();
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        // The cast throws ClassCastException when the dialog was built with a context that is not
        // an Activity.
        return (Activity) getContext();
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    protected abstract View getView();

    public void show() {
        // The isShowing checks make repeated show and dismiss calls do nothing instead of
        // reshowing or dismissing twice.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void show(DialogInterface.OnShowListener listener) {
        // With a null listener this overload neither stores a listener nor shows the dialog.
        if (dialog != null && listener != null) {
            dialog.setOnShowListener(listener);
            show();
        }
    }

    public void setGravity(int gravity) {
        dialog.getWindow().setGravity(gravity);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public MDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    public AlertDialog getDialog() {
        return dialog;
    }
}
