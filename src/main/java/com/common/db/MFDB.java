/*
 * Thin database wrapper whose full constructor builds the base object and then immediately calls
 * create with the name, version, target and packages.
 */
package com.common.db;

import android.content.Context;

import com.bravino.libbase.sqlite.db.ECDB;

public class MFDB<O> extends ECDB<O> {

    public MFDB(Context context) {
        super(context);
    }

    public MFDB(Context context, String dbName, int version, String dstFullName, String... packages) {
        this(context);
        create(dbName, version, dstFullName, packages);
    }
}
