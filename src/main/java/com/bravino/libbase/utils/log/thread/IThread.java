package com.bravino.libbase.utils.log.thread;

/**
 * IThread
 */

public interface IThread {

    Thread getCurrentThread();

    /**
     * @param simpleName 类名的一部分
     * @return 第一个匹配的调用位置，例如"(Foo.java:42)"
     */
    String getStackTraceInfo(String simpleName);
}
