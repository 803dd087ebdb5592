/*
 * Supplies the request executor and parser factory for a route; Router's override of
 * getParserFactory drops the throws clause.
 */
package com.bravino.libbase.net.router;

import com.bravino.libbase.net.parser.IParserFactory;
import com.bravino.libbase.net.request.IRequest;

public interface IRouter {
    IRequest getRequest();

    IParserFactory getParserFactory() throws Exception;
}
