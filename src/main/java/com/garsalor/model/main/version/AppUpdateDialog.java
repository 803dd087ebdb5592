/*
 * Update prompt dialog on MDialog: getView inflates a message text, a DownloadProgressBar and a
 * close icon. AppUpdateManager fills in the message, hooks up the bar's click listener, and hides
 * or shows the close icon depending on whether the update is forced or optional.
 */
package com.garsalor.model.main.version;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravino.libbase.view.dialog.base.MDialog;
import com.garsalor.R;

public class AppUpdateDialog extends MDialog {
    private static final String TAG = "AppUpdateDialog";
    private TextView tvMsg;
    private DownloadProgressBar pBar;
    private ImageView ivClose;

    public AppUpdateDialog(Context context) {
        super(context);
    }

    @Override
    protected View getView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_app_update, null);
        // The three view fields are set only here, so every setter below depends on getView having
        // run.
        tvMsg = view.findViewById(R.id.tvMsg);
        pBar = view.findViewById(R.id.pBar);
        ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    public void setMsg(String msg) {
        // A null or empty message leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }
    }

    public void setPBarListener(DownloadProgressBar.DownloadProgressBarListener listener) {
        pBar.setDownloadProgressBarListener(listener);
    }

    public void setCloseIconVisibility(int visibility) {
        ivClose.setVisibility(visibility);
    }
}
