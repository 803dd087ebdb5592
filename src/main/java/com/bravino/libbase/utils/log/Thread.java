/*
 * An MThread that finds the log call site by walking the current thread's stack trace.
 */
package com.bravino.libbase.utils.log;

import com.bravino.libbase.utils.log.thread.MThread;

/**
 * Thread
 */

public class Thread extends MThread {

    @Override
    public java.lang.Thread getCurrentThread() {
        return java.lang.Thread.currentThread();
    }

    @Override
    public String getStackTraceInfo(String simpleName) {

        // Checks frames from the innermost outward and returns "(File.java:line)" for the first
        // one whose class name contains simpleName. This is a substring match, so "Log" also
        // matches "LogConfig". Returns null if no frame matches.
        for (StackTraceElement element : getCurrentThread().getStackTrace()) {
            if (element.getClassName().contains(simpleName)) {
                return "(" + element.getFileName() + ":" + element.getLineNumber() + ")";
            }
        }
        return null;
    }

}
