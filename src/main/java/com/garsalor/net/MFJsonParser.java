/*
 * Base for response parsers. MFRouterProxy loads the JSON text, calls initParams to copy code and
 * msg into this parser's ResParams, then calls the subclass format to get the ResParams it
 * delivers.
 */
package com.garsalor.net;

import com.bravino.libbase.net.impl.ECJsonParser;
import com.bravino.libbase.params.base.IParams;
import com.garsalor.net.params.ResParams;

import org.json.JSONArray;

public abstract class MFJsonParser extends ECJsonParser {
    private static final String TAG = "MFJsonParser";

    private ResParams params = new ResParams();

    public ResParams getParams() {
        return params;
    }

    /**
     * 固定格式Json初始化，固定三款为CODE、MSG、DATA
     */
    public void initParams(){
        params.setCode(getString("code"));
        params.setMsg(getString("msg"));
    }

    public void putParams(String key) {
        params.put(key, getString(key));
    }

    public void putJsonObjectData() {
        putJsonObject("data");
    }

    public JSONArray getJsonArrayData() {
        putJsonArray("data");
        return getJsonArray();
    }

    /**
     * Always returns null; MFRouterProxy calls only the no-argument format.
     */
    @Override
    public IParams format(Object t) {
        return null;
    }

    @Override
    public abstract ResParams format()throws Exception;
}
