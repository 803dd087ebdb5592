/*
 * Puts picDir and newPicName, which the web bridge joins into the uploaded file path.
 */
package com.garsalor.net.parser;

import com.garsalor.net.MFJsonParser;
import com.garsalor.net.params.ResParams;

public class UploadParser extends MFJsonParser {
    @Override
    public ResParams format() {
        putParams("picDir");
        putParams("newPicName");
        return getParams();
    }
}
