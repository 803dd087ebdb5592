/*
 * Builds a LogConfig with no options and checks three things. The default printer is a Printer.
 * The JSON formatter trims the input and indents with one tab per nesting level, for arrays and
 * objects alike. The thread helper returns the current thread and finds a caller's file and line
 * by class name, returning null when no frame matches.
 */
package com.bravino.libbase.utils.log;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * L3: a LogConfig built with its defaults formats JSON and finds the caller's line.
 */
public class LogConfigTest {

    @Test
    public void defaultConfigFormatsJsonAndLocatesTheCaller() {
        LogConfig config = new LogConfig.Builder().build();
        assertTrue(config.getPrinter() instanceof Printer);
        assertEquals("{\n\t\"a\":[\n\t\t1,\n\t\t2\n\t],\n\t\"b\":{\n\t\t\"c\":3\n\t}\n}",
                config.getFormatter().format(" {\"a\":[1,2],\"b\":{\"c\":3}} "));

        assertSame(java.lang.Thread.currentThread(), config.getThread().getCurrentThread());
        // Searching for this test class's name finds the frame of this very method, so the text
        // starts with its file name.
        assertTrue(config.getThread().getStackTraceInfo("LogConfigTest").startsWith("(LogConfigTest.java:"));
        assertNull(config.getThread().getStackTraceInfo("NoSuchCaller"));
    }
}
