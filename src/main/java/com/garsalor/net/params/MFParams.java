/*
 * Request-parameter base type whose map conversion only delegates to ECParams.
 */
package com.garsalor.net.params;

import com.bravino.libbase.params.ECParams;

import java.util.Map;

public class MFParams extends ECParams {

    @Override
    public Map<String, String> entityToMap() {
        return super.entityToMap();
    }

}
