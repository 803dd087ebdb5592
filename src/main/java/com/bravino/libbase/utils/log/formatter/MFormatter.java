package com.bravino.libbase.utils.log.formatter;

/**
 * MFormatter
 */

public abstract class MFormatter implements IFormatter {
}
