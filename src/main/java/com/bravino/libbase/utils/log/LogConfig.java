/*
 * Holds the printer, thread helper and formatter used by the log utilities; LogConfig has no
 * setters, and its fields are assigned only in build. Builder starts from this package's Printer,
 * Thread and Formatter defaults. Each setter replaces one part and returns the builder for
 * chaining, and the setters do not check for null.
 */
package com.bravino.libbase.utils.log;

import com.bravino.libbase.utils.log.formatter.IFormatter;
import com.bravino.libbase.utils.log.printer.IPrinter;
import com.bravino.libbase.utils.log.thread.IThread;

/**
 * LogConfig
 */

public class LogConfig {

    public static class Builder {

        private IPrinter printer;
        private IThread thread;
        private IFormatter formatter;

        public Builder() {
            // Thread here is this package's class, which takes precedence over java.lang.Thread.
            this.printer = new Printer();
            this.thread = new Thread();
            this.formatter = new Formatter();
        }

        public Builder setPrinter(IPrinter printer) {
            this.printer = printer;
            return this;
        }

        public Builder setThread(IThread thread) {
            this.thread = thread;
            return this;
        }

        public Builder setFormatter(IFormatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public LogConfig build() {

            // Each build call creates a new LogConfig, so setter calls made afterwards do not
            // change configs already built.
            LogConfig configure = new LogConfig() ;
            configure.printer = printer ;
            configure.thread = thread ;
            configure.formatter = formatter ;
            return configure ;
        }

    }

    private IPrinter printer ;
    private IThread thread ;
    private IFormatter formatter ;

    public IPrinter getPrinter() {
        return printer;
    }

    public IThread getThread() {
        return thread;
    }

    public IFormatter getFormatter() {
        return formatter;
    }

}
