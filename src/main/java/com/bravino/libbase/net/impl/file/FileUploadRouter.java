/*
 * A Router whose getRequest returns a new FileUploadRequest on each call; ECRouterProxy.upload
 * installs it.
 */
package com.bravino.libbase.net.impl.file;

import android.content.Context;

import com.bravino.libbase.net.router.Router;

public class FileUploadRouter extends Router {

    public FileUploadRouter(Context context) {
        super(context);
    }

    @Override
    public FileUploadRequest getRequest() {
        return new FileUploadRequest();
    }
}
