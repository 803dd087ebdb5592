/*
 * Renders one share page: a background image loaded from the "bg" argument and a QR code built
 * from the "qrcode" argument. The QR code also carries the current user id. Both values come only
 * from the fragment's arguments; with no arguments both views keep their layout defaults.
 */
package com.garsalor.model.fragment3.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bravino.libbase.utils.QRCodeUtils;
import com.garsalor.R;
import com.garsalor.base.MFFragment;
import com.squareup.picasso.Picasso;

public class ShareFragment extends MFFragment {

    // constants
    private static final String TAG = "ShareFragment";

    // views
    private ImageView ivShareBg;
    private ImageView ivQrCode;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root layout's own layout parameters are not
        // applied.
        View content = inflater.inflate(R.layout.fragment_share, null);
        ivShareBg = content.findViewById(R.id.ivShareBg);
        ivQrCode = content.findViewById(R.id.ivQrCode);
        return content;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            String bg = args.getString("bg");
            // fit() scales the image to the view's measured size, so loading waits until the view
            // is laid out. The same drawable serves as both placeholder and error image, so a
            // failed load looks like one still in progress.
            Picasso.with(getContext())
                    .load(bg)
                    .noFade()
                    .fit()
                    .placeholder(R.drawable.share_item_bg)
                    .error(R.drawable.share_item_bg)
                    .into(ivShareBg);

            String qrCode = args.getString("qrcode");
            // The "&" adds u_id as one more query parameter, so the encoded link identifies the
            // sharing user.
            qrCode += "&u_id=" + getID();
            QRCodeUtils.setImageBitmap(ivQrCode, qrCode);
        }
    }
}
