/*
 * Receives the parsed ResParams, which MFRouterProxy never passes as null.
 */
package com.garsalor.net;

import com.garsalor.net.params.ResParams;

public interface MFRequestCallback {
    void onResult(ResParams resParams);
}
