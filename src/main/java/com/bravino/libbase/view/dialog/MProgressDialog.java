/*
 * Shared progress dialog with a transparent theme that shows a message inside a root layout taken
 * from dialog_progress. getInstance hands out one live instance and replaces it only when none
 * exists or its Activity is destroyed. The dismiss listener clears the shared reference, so the
 * next getInstance after a dismiss builds a fresh dialog with the caller's context. setContent and
 * setBackgroundResource act on views bound in getView, which runs inside the base constructor.
 */
package com.bravino.libbase.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravino.libbase.R;
import com.bravino.libbase.view.dialog.base.TransparentDialog;

public class MProgressDialog extends TransparentDialog {

    private static final String TAG = MProgressDialog.class.getSimpleName();
    private static MProgressDialog instance;

    private LinearLayout layoutRoot;
    private TextView tvContent;

    public MProgressDialog(Context context) {
        super(context);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Once dismissed, this dialog is never handed out again; the next caller gets a
                // new one bound to its own context.
                instance = null;
            }
        });
    }

    /**
     * The context is used only when no instance exists or the activity of the alive one is
     * destroyed. Otherwise callers get it with its first context.
     */
    public static MProgressDialog getInstance(Context context) {
        if (instance == null || isDestroyed(instance.getContext())) {
            synchronized (MProgressDialog.class) {
                // The check is repeated under the class lock so that two threads passing the first
                // check do not both create a dialog.
                if (instance == null || isDestroyed(instance.getContext())) {
                    instance = new MProgressDialog(context);
                }
            }
        }
        return instance;
    }

    private static boolean isDestroyed(Context context) {
        // A context that is not an Activity never counts as destroyed, so an instance built from
        // one is kept until it is dismissed.
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    @Override
    public View getView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_progress, null);
        // These fields are filled while the MDialog constructor runs, before this class's field
        // initialisers; they must stay without initialisers, or they would be reset to null
        // afterwards.
        layoutRoot = view.findViewById(R.id.layoutRoot);
        tvContent = view.findViewById(R.id.tvContent);
        return view;
    }

    public void setBackgroundResource(int resId) {
        layoutRoot.setBackgroundResource(resId);
    }

    public void setContent(String msg) {
        tvContent.setText(msg);
    }
}
