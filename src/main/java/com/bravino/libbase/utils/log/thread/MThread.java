package com.bravino.libbase.utils.log.thread;

/**
 * MThread
 */

public abstract class MThread implements IThread {
}
