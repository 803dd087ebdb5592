/*
 * After putJsonObjectData, puts name, alias and portrait, converts them to a UserInfo with
 * toEntity, and attaches that object to the returned params.
 */
package com.garsalor.net.parser;

import com.garsalor.model.main.user.UserInfo;
import com.garsalor.net.MFJsonParser;
import com.garsalor.net.params.ResParams;

public class UserInfoFindParser extends MFJsonParser {
    @Override
    public ResParams format() {
        putJsonObjectData();
        putParams("name");
        putParams("alias");
        putParams("portrait");
        UserInfo userInfo = (UserInfo) getParams().toEntity(UserInfo.class);
        getParams().putObject(userInfo);
        return getParams();
    }
}
