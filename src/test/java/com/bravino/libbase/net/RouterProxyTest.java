/*
 * Two Robolectric tests of the request layer. The first gives an ECRouterProxy an OkHttp router
 * and a route. It checks that createRequest builds an OKHttpRequest carrying the route's tag, url,
 * the same params map instance and no file path, and that the proxy's parser is an instance of the
 * route's parser class. The second sends OKHttpRequest.post through a client whose interceptor
 * captures the form body and answers locally. It checks that a null param goes out as an empty
 * value and that the response body reaches onSuccess.
 */
package com.bravino.libbase.net;

import android.content.Context;

import com.bravino.libbase.net.impl.ECJsonParser;
import com.bravino.libbase.net.impl.ECRouterProxy;
import com.bravino.libbase.net.impl.okhttp.OKHttpRequest;
import com.bravino.libbase.net.impl.okhttp.OKHttpRouter;
import com.bravino.libbase.net.request.Request;
import com.bravino.libbase.net.request.RequestCallback;
import com.bravino.libbase.net.request.RequestInfo;
import com.bravino.libbase.net.route.RouteInfo;
import com.bravino.libbase.params.base.IParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        // Before any route is set, the proxy has no url.
        assertNull(proxy.getUrl());

        Map<String, String> params = new HashMap<>();
        params.put("phone", "13812345678");
        proxy.setRouteInfo(new RouteInfo.Builder().setTag("LOGIN").setUrl("http://127.0.0.1/login")
                .setParams(params).setParserClass(Parser.class).build());
        // createRequest receives null here, so everything asserted below comes from the route set
        // just before.
        Request request = proxy.createRequest(null);
        RequestInfo info = request.getRequestInfo();
        assertTrue(request instanceof OKHttpRequest);
        assertEquals("LOGIN", info.getTag());
        assertEquals("http://127.0.0.1/login", info.getUrl());
        // assertSame shows that the map instance itself is passed on, not a copy.
        assertSame(params, info.getParams());
        assertNull(info.getFilePath());
        // Only the class was given, so the proxy must have created an instance of it.
        assertTrue(proxy.getParser() instanceof Parser);
    }

    @Test
    public void postsANullParamAsAnEmptyOne() throws Exception {
        final StringBuilder sent = new StringBuilder();
        final CountDownLatch done = new CountDownLatch(1);
        // The interceptor never calls chain.proceed, so no network is reached. It records the
        // request body and answers 200 with the body {}.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            // Writing the body into an okio Buffer gives the form encoding exactly as it would be
            // sent.
            chain.request().body().writeTo(body);
            sent.append(body.readUtf8());
            // The count-down comes after the capture, so the test thread never reads sent before
            // it is filled.
            done.countDown();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body(ResponseBody.create(null, "{}")).build();
        }).build();
        Map<String, String> params = new HashMap<>();
        // HashMap accepts a null value. The expected body "u_id=" shows it is sent as an empty
        // string.
        params.put("u_id", null);
        OKHttpRequest request = new OKHttpRequest(client);
        request.setRequestInfo(new RequestInfo.Builder().setTag("T").setUrl("http://127.0.0.1/login").setParams(params).build());
        final StringBuilder result = new StringBuilder();
        request.setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object _output) {
                result.append(_output);
            }

            @Override
            public void onException(Exception _e) {
                result.append(_e);
            }
        });
        request.post();
        // Waits up to 10 seconds for the interceptor to run. A timeout fails the test.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("u_id=", sent.toString());
        // Gives the callback up to 100 rounds of 20 ms, about 2 seconds in all, idling the main
        // looper each round so anything posted there runs. The loop stops as soon as a result is
        // written.
        for (int i = 0; i < 100 && result.length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // The raw body "{}" reached onSuccess unchanged, and no exception text was appended.
        assertEquals("{}", result.toString());
    }

    /**
     * Both format methods return null; the tests check only this class's type.
     */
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
