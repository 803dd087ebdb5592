/*
 * Looks up the RouteInfo for a string key.
 */
package com.bravino.libbase.net.route;

public interface IRouteTable {
    RouteInfo getInfo(String _key);
}
