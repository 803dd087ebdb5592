/*
 * After putJsonObjectData, puts userShow, image_url and promotions_url, converts them to a
 * PromotionInfo, and attaches it to the params.
 */
package com.garsalor.net.parser;

import com.garsalor.model.main.promotion.PromotionInfo;
import com.garsalor.net.MFJsonParser;
import com.garsalor.net.params.ResParams;

public class PromotionsParser extends MFJsonParser {
    @Override
    public ResParams format() {
        putJsonObjectData();
        putParams("userShow");
        putParams("image_url");
        putParams("promotions_url");
        PromotionInfo promotionInfo = (PromotionInfo) getParams().toEntity(PromotionInfo.class);
        getParams().putObject(promotionInfo);
        return getParams();
    }
}
