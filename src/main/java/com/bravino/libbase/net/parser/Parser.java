/*
 * Empty abstract base for IParser implementations; it adds no members, so subclasses implement the
 * whole interface.
 */
package com.bravino.libbase.net.parser;

public abstract class Parser implements com.bravino.libbase.net.parser.IParser {
}
