/*
 * Shows a dialog for one equipment item. getView inflates the layout and makes the close icon
 * dismiss the dialog. setContent then fills an image banner with the item's pictures and a
 * two-line text of address and distance. The navigation button closes the dialog and hands the
 * same item to the listener registered through setEquipmentDialogListener, if one is set.
 */
package com.garsalor.model.fragment2.equipment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.DistanceUtils;
import com.common.view.banner.MFBanner;
import com.bravino.libbase.view.dialog.base.MDialog;
import com.garsalor.R;
import com.youth.banner.Banner;

public class EquipmentDialog extends MDialog{

    private static final String TAG = "EquipmentDialog";
    private Banner banner;
    private TextView tvContent,tvNavi;
    private EquipmentDialogListener listener;

    public EquipmentDialog(Context context) {
        super(context);
    }

    @Override
    protected View getView() {
        //加载视图
        View v = getLayoutInflater().inflate(R.layout.dialog_equipment, null);
        //获取控件
        banner = v.findViewById(R.id.banner);
        tvContent = v.findViewById(R.id.tvContent);
        tvNavi = v.findViewById(R.id.tvNavi);
        ImageView ivClose = v.findViewById(R.id.ivClose);
        //点击事件
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //返回视图
        return v;
    }

    /**
     * Relies on banner, tvContent and tvNavi, which are assigned in getView, so the dialog's view
     * must be built before this is called; each call starts a new MFBanner on the same Banner
     * view.
     */
    public void setContent(final EquipmentInfo info){
        //设置图片轮播
        MFBanner mfBanner = new MFBanner(banner);
        mfBanner.setImages(info.getPics()).start();
        //设置简介
        tvContent.setText("地址：" + info.getAddress() + "\n"
                        + "距离：" + DistanceUtils.formatDistance(info.getDistance()) + "km");
        // info is captured by the click handler, so the listener receives the item passed to the
        // latest setContent call; with no listener set, the click only dismisses.
        tvNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭提示框
                dismiss();
                //回调函数
                if(listener != null){
                    listener.onNaviClicked(info);
                }
            }
        });
    }

    public void setEquipmentDialogListener(EquipmentDialogListener listener){
        this.listener = listener;
    }

    public interface EquipmentDialogListener{
        void onNaviClicked(EquipmentInfo info);
    }
}
