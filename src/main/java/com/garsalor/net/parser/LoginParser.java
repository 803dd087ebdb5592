/*
 * Parses a login response by putting u_id, sign, alias, state and portrait into the result params.
 */
package com.garsalor.net.parser;

import com.garsalor.net.MFJsonParser;
import com.garsalor.net.params.ResParams;

public class LoginParser extends MFJsonParser {
    @Override
    public ResParams format() {
        putParams("u_id");
        putParams("sign");
        putParams("alias");
        putParams("state");
        putParams("portrait");
        return getParams();
    }
}
