/*
 * Sends requests through the base router proxy and turns each raw response into a ResParams for an
 * MFRequestCallback. Every overload ends by storing the caller's callback in one field and passing
 * this object as the base RequestCallback, so onSuccess later parses with the route's parser and
 * forwards the result. Because that field is shared, a later post or upload on the same instance
 * replaces the callback that an earlier response will reach.
 */
package com.garsalor.net;

import android.content.Context;
import android.util.Log;

import com.bravino.libbase.activity.ActivityUtils;
import com.bravino.libbase.net.impl.ECRouterProxy;
import com.bravino.libbase.net.request.RequestCallback;
import com.bravino.libbase.net.route.RouteInfo;
import com.garsalor.net.params.ReqParams;
import com.garsalor.net.params.ResParams;

public class MFRouterProxy extends ECRouterProxy implements RequestCallback{
    private static final String TAG = "MFRouterProxy";

    private MFRequestCallback callback;

    private MFRouterProxy(Context context){
        super(context);
    }

    public static MFRouterProxy init(Context context){
        return new MFRouterProxy(context);
    }

    public void post(String tag, ReqParams params, MFRequestCallback callback) {
        RouteInfo info = new MFRouteTable().getInfo(tag);
        post(tag, info.getUrl(), params, info.getParserClass(), callback);
    }

    public void post(String tag, String url, ReqParams params, Class<?> clazz, MFRequestCallback callback) {
        // post signs the params with sign() before building the route, while the upload overload
        // passes them as given.
        post(new RouteInfo.Builder().setTag(tag).setUrl(url).setParams(params.sign()).setParserClass(clazz).build(), callback);
    }

    public void post(RouteInfo info, MFRequestCallback callback) {
        this.callback = callback;
        post(info, this);
    }

    public void upload(String tag, String filePath, ReqParams params, MFRequestCallback callback) {
        RouteInfo info = new MFRouteTable().getInfo(tag);
        upload(tag, info.getUrl(), filePath, params, info.getParserClass(), callback);
    }

    public void upload(String tag, String url, String filePath, ReqParams params, Class<?> clazz, MFRequestCallback callback) {
        upload(new RouteInfo.Builder().setTag(tag).setUrl(url).setFilePath(filePath).setParams(params).setParserClass(clazz).build(), callback);
    }

    public void upload(RouteInfo info, MFRequestCallback callback) {
        this.callback = callback;
        upload(info, this);
    }

    @Override
    public void onSuccess(Object obj) {
        // A null response is dropped with no callback and no dialog dismissal.
        if(obj != null){
            try{
                Log.i(getTag(), "请求结果：" + obj.toString());
                MFJsonParser parser = (MFJsonParser)getParser();
                parser.setJsonObject(obj.toString());
                parser.initParams();
                ResParams params = parser.format();
                // A null result from format also ends quietly, without calling back.
                if(params != null && callback != null){
                    callback.onResult(params);
                }
            }catch (Exception e){
                // Any parsing failure, including a parser that is not an MFJsonParser, hides the
                // progress dialog and prints the stack trace; the caller's callback is not
                // invoked.
                onException(e);
            }
        }
    }

    @Override
    public void onException(Exception e) {
        onException();
        e.printStackTrace();
    }

    /**
     * 请求异常时，消除dialog
     */
    private void onException(){
        new ActivityUtils(getContext()).progress(false);
    }
}
