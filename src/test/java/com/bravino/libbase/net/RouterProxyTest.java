package com.bravino.libbase.net;

import android.content.Context;

import com.bravino.libbase.net.impl.ECJsonParser;
import com.bravino.libbase.net.impl.ECRouterProxy;
import com.bravino.libbase.net.impl.okhttp.OKHttpRequest;
import com.bravino.libbase.net.impl.okhttp.OKHttpRouter;
import com.bravino.libbase.net.request.Request;
import com.bravino.libbase.net.request.RequestInfo;
import com.bravino.libbase.net.route.RouteInfo;
import com.bravino.libbase.params.base.IParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The router proxy builds each request from the route it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterProxyTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void buildsTheRequestFromTheRoute() throws Exception {
        ECRouterProxy proxy = new ECRouterProxy(context);
        proxy.setRouter(new OKHttpRouter(context));
        assertNull(proxy.getUrl());

        Map<String, String> params = new HashMap<>();
        params.put("phone", "13812345678");
        proxy.setRouteInfo(new RouteInfo.Builder().setTag("LOGIN").setUrl("http://127.0.0.1/login")
                .setParams(params).setParserClass(Parser.class).build());
        Request request = proxy.createRequest(null);
        RequestInfo info = request.getRequestInfo();
        assertTrue(request instanceof OKHttpRequest);
        assertEquals("LOGIN", info.getTag());
        assertEquals("http://127.0.0.1/login", info.getUrl());
        assertSame(params, info.getParams());
        assertNull(info.getFilePath());
        assertTrue(proxy.getParser() instanceof Parser);
    }

    public static class Parser extends ECJsonParser {
        @Override
        public IParams format() {
            return null;
        }

        @Override
        public IParams format(Object out) {
            return null;
        }
    }
}
