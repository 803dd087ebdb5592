/*
 * Starts one of three authentication flows: document OCR, liveness detection, or identity
 * comparison against a photo URL. Each start method configures a component from the factory,
 * attaches it to a newly built AuthBuilder and starts it with the context held by the base class.
 * getAuthBuilder signs every request afresh with the current time and passes the stored result
 * listener into the builder. Because the listener is captured when the builder is built,
 * setOnResultCallListener must be called before any start method.
 */
package com.common.ud;

import android.content.Context;

import com.lorritor.api.AuthBuilder;
import com.lorritor.api.FormatException;
import com.lorritor.api.OnResultCallListener;
import com.lorritor.component.AuthComponentFactory;
import com.lorritor.component.CompareItemFactory;
import com.lorritor.component.LivingComponent;
import com.lorritor.component.OCRComponent;
import com.lorritor.component.VerifyCompareComponent;
import com.lorritor.util.Md5;
import com.common.ud.base.MUD;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MFUD extends MUD {

    private static final String TAG = "MFUD";
    /**
     * Stays null until setOnResultCallListener is called, and is handed to each builder as it is
     * created.
     */
    private OnResultCallListener listener;
    private final String notifyUrl = "";

    public MFUD(Context context) {
        super(context);
    }

    public void startOcr() {
        OCRComponent ocrComponent = AuthComponentFactory.getOcrComponent();
        ocrComponent.showConfirm(true); // 是否展示二次确认页面，true显示，false不显示
        ocrComponent.setNotifyUrl(notifyUrl);
        getAuthBuilder()
                .addFollow(ocrComponent)
                .start(getContext());
    }

    public void startLiving() {
        LivingComponent livingComponent = AuthComponentFactory.getLivingComponent();
        livingComponent.isOpenLivenessVoice(true); // 是否开启活体语音，true开启
        livingComponent.setNotifyUrl(notifyUrl);
        getAuthBuilder()
                .addFollow(livingComponent)
                .start(getContext());
    }

    /**
     * A FormatException from the name and ID number check is printed, and the flow is still
     * configured and started.
     */
    public void startVerify(String name, String idCardNumber, String photoUrl) {
        VerifyCompareComponent verifyCompareComponent = AuthComponentFactory.getVerifyCompareComponent();
        // 传入身份证姓名和身份证号
        try {
            verifyCompareComponent.setNameAndNumber(name, idCardNumber);
        } catch (FormatException e) {
            e.printStackTrace();
        }

        verifyCompareComponent.setNotifyUrl(notifyUrl);
        verifyCompareComponent.setCompareItem(CompareItemFactory.getCompareItemByUrl(photoUrl));
        getAuthBuilder()
                .addFollow(verifyCompareComponent)
                .start(getContext());
    }

    @Override
    public AuthBuilder getAuthBuilder() {
        // Second-precision timestamp of 14 digits, sent both inside the signed string and as a
        // separate builder argument, so both must use this same value.
        String datetime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());//时间格式为yyyyMMddHHmmss
        // Fields are joined with "|" in a fixed order (pub_key, partner_order_id, sign_time,
        // security_key), and the order id matches the one given to AuthBuilder below.
        String prepareSign = "pub_key=" + PUB_KEY + "|" + "partner_order_id=" + "orider_123123" + "|" + "sign_time=" + datetime +
                "|" +
                "security_key=" + SECURITY_KEY;
        String sign = Md5.encrypt(prepareSign);
        return new AuthBuilder("orider_123123", PUB_KEY, datetime, sign, listener);
    }

    /**
     * Returns this so the call can be chained in front of a start method.
     */
    public MFUD setOnResultCallListener(OnResultCallListener listener) {
        this.listener = listener;
        return this;
    }
}
