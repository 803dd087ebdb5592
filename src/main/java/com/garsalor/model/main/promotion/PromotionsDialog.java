/*
 * Promotion popup built on MDialog: getView inflates the layout, keeps the image and close views,
 * and makes the close icon dismiss the dialog. Callers then load an image URL into the image view
 * with Picasso and attach a click action to it.
 */
package com.garsalor.model.main.promotion;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bravino.libbase.view.dialog.base.MDialog;
import com.garsalor.R;
import com.squareup.picasso.Picasso;

public class PromotionsDialog extends MDialog {

    private ImageView ivPromotion, ivClose;

    public PromotionsDialog(Context context) {
        super(context);
    }

    @Override
    protected View getView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_promotions, null);
        ivPromotion = view.findViewById(R.id.ivPromotion);
        ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * ivPromotion is assigned only in getView, so both setters need the view to have been built
     * first.
     */
    public void setPromotionImage(String image){
        Picasso.with(getContext())
                .load(image)
                .into(ivPromotion);
    }

    public void setOnPromotionClickListener(View.OnClickListener listener){
        // A null listener is ignored, and any listener set earlier stays in place.
        if (null != listener){
            ivPromotion.setOnClickListener(listener);
        }
    }
}
