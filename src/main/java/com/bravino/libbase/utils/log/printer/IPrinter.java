package com.bravino.libbase.utils.log.printer;

/**
 * IPrinter
 */

public interface IPrinter {
}
