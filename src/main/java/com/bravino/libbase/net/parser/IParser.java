/*
 * Contract for parsers: two format methods yield IParams and may throw; the rest are typed lookups
 * of a named value and a presence check.
 */
package com.bravino.libbase.net.parser;

import com.bravino.libbase.params.base.IParams;

public interface IParser {
    IParams format() throws Exception;

    IParams format(Object _out) throws Exception;

    int getInt(String _name);

    String getString(String _name);

    Boolean getBoolean(String _name);

    boolean has(String _name);
}
