/*
 * Creates parsers reflectively from their class.
 */
package com.bravino.libbase.net.parser;

public class ParserFactory implements IParserFactory {
    @Override
    public IParser getParser(Class<?> _parserClass) throws InstantiationException, IllegalAccessException {
        // The class needs an accessible no-argument constructor; the cast throws
        // ClassCastException if the class does not implement IParser.
        return (IParser) _parserClass.newInstance();
    }

    @Override
    public IParser getParser(String _parserId) {
        return null;
    }
}
