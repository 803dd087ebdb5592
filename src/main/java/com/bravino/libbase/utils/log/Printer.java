package com.bravino.libbase.utils.log;

import com.bravino.libbase.utils.log.printer.IPrinter;

/**
 * Printer
 */

public class Printer implements IPrinter {
}
