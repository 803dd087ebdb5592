/*
 * Payment-password response parser that adds no fields and returns getParams() as is.
 */
package com.garsalor.net.parser;

import com.garsalor.net.MFJsonParser;
import com.garsalor.net.params.ResParams;

public class PwdPayParser extends MFJsonParser {
    @Override
    public ResParams format() {
        return getParams();
    }
}
