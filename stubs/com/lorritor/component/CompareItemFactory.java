package com.lorritor.component;

/**
 * Stand-in for the identity SDK's compare photo factory.
 */
public class CompareItemFactory {

    public static CompareItem getCompareItemByUrl(String url) {
        return new CompareItem(url);
    }
}
