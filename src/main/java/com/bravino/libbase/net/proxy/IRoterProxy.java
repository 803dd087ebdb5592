/*
 * Builds a Request tied to the given callback; RouterProxy fills it from its router's current
 * route.
 */
package com.bravino.libbase.net.proxy;

import com.bravino.libbase.net.request.Request;
import com.bravino.libbase.net.request.RequestCallback;

public interface IRoterProxy {
    Request createRequest(RequestCallback _apiCallback);
}
