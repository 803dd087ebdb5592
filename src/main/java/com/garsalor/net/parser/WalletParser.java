/*
 * After putJsonObjectData, puts the money field into the params for wallet responses.
 */
package com.garsalor.net.parser;

import com.garsalor.net.MFJsonParser;
import com.garsalor.net.params.ResParams;

public class WalletParser extends MFJsonParser {
    @Override
    public ResParams format() {
        putJsonObjectData();
        putParams("money");
        return getParams();
    }
}
