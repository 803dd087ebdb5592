/*
 * Marker interface with no members, implemented by WebLoader.
 */
package com.bravino.libbase.web.loader;

public interface IWebLoader {
}
