/*
 * A dialog anchored to the bottom of the screen that offers album, take photo or cancel. The album
 * and photo choices call the matching listener method and then dismiss, while cancel only
 * dismisses. The listener must be set through the chaining setter before either choice is tapped,
 * because both handlers call it directly; ModifyPersonalActivity chains the setter into show().
 */
package com.garsalor.model.fragment3.personal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bravino.libbase.view.dialog.base.MDialog;
import com.garsalor.R;

public class IconUploadDialog extends MDialog {

    private TextView tvAlbum;
    private TextView tvTakePhoto;
    private TextView tvCancel;

    private IconUploadDialogListener listener;

    public IconUploadDialog(Context context) {
        super(context);
        // BOTTOM gravity places the dialog along the lower edge of the screen.
        setGravity(Gravity.BOTTOM);
    }

    @Override
    protected View getView() {
        View rootView = getLayoutInflater().inflate(R.layout.dialog_icon_upload, null);

        tvAlbum = rootView.findViewById(R.id.tvAlbum);
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so the picker or camera is started while the
                // dialog is still open.
                listener.onAlbumClick();
                dismiss();
            }
        });
        tvTakePhoto = rootView.findViewById(R.id.tvTakePhoto);
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTakePhotoClick();
                dismiss();
            }
        });
        tvCancel = rootView.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return rootView;
    }

    /**
     * Returns this so that the call can be chained with show().
     */
    public IconUploadDialog setIconUploadDialogListener(IconUploadDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public interface IconUploadDialogListener {
        void onAlbumClick();
        void onTakePhotoClick();
    }
}
