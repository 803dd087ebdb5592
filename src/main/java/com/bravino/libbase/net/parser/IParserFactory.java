package com.bravino.libbase.net.parser;

public interface IParserFactory {
    /**
     * 获取一个解析器
     *
     * @param _parserClass 解析器标识
     * @return <IParser>
     */
    IParser getParser(Class<?> _parserClass) throws Exception;

    /**
     * Looks up a parser by string identifier instead of by class.
     */
    IParser getParser(String _parserId);
}
