/*
 * Declares formatting of a string into a string, generally and separately for XML, JSON, list, map
 * and other text.
 */
package com.bravino.libbase.utils.log.formatter;

/**
 * IFormatter
 */

public interface IFormatter {

    String format(String src);

    String xml(String src);

    String json(String src);

    String list(String src);

    String map(String src);

    String other(String src);
}
