/*
 * A HashMap that also carries one separate object, kept apart from the entries, for subclasses to
 * convert.
 */
package com.bravino.libbase.params.base;

import java.util.HashMap;

public abstract class MParams<K ,V> extends HashMap<K, V> implements IParams<K, V> {

    private Object object;

    public void putObject(Object object)
    {
        this.object = object;
    }

    public Object getObject()
    {
        return object;
    }

}
