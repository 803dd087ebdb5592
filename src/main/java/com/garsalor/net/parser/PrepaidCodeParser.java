/*
 * After putJsonObjectData, puts normal_money, card_number, frozen_money and dynamic into the
 * params for prepaid responses.
 */
package com.garsalor.net.parser;

import com.garsalor.net.MFJsonParser;
import com.garsalor.net.params.ResParams;

public class PrepaidCodeParser extends MFJsonParser {
    @Override
    public ResParams format() {
        putJsonObjectData();
        putParams("normal_money");
        putParams("card_number");
        putParams("frozen_money");
        putParams("dynamic");
        return getParams();
    }
}
