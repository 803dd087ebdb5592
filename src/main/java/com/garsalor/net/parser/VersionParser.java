/*
 * Parses an app version response. After putJsonObjectData it puts the update flags, version ids,
 * OS, download URL and remark. It then converts them into a VersionInfo and attaches that to the
 * params.
 */
package com.garsalor.net.parser;

import com.garsalor.model.main.version.VersionInfo;
import com.garsalor.net.MFJsonParser;
import com.garsalor.net.params.ResParams;

public class VersionParser extends MFJsonParser {
    @Override
    public ResParams format() {
        putJsonObjectData();
        putParams("constraint_update");
        putParams("v_id");
        putParams("app_version");
        putParams("app_os");
        putParams("down_url");
        putParams("hint_update");
        putParams("new_version");
        putParams("remark");
        VersionInfo versionInfo = (VersionInfo) getParams().toEntity(VersionInfo.class);
        getParams().putObject(versionInfo);
        return getParams();
    }
}
