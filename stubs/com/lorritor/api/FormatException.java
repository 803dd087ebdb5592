package com.lorritor.api;

/**
 * Stand-in for the identity SDK's checked input error.
 */
public class FormatException extends Exception {

    public FormatException(String message) {
        super(message);
    }
}
