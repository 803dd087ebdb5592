/*
 * Puts path before putJsonObjectData is called, and bgimgs and url after it.
 */
package com.garsalor.net.parser;

import com.garsalor.net.MFJsonParser;
import com.garsalor.net.params.ResParams;

public class ShareParser extends MFJsonParser {
    @Override
    public ResParams format() {
        putParams("path");
        putJsonObjectData();
        putParams("bgimgs");
        putParams("url");
        return getParams();
    }
}
