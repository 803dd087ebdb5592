package com.lorritor.component;

/**
 * Stand-in for the identity SDK's photo to compare a face with.
 */
public class CompareItem {

    private final String url;

    CompareItem(String url) {
        this.url = url;
    }
}
