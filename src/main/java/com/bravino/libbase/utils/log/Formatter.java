/*
 * An MFormatter whose xml, json, list, map and other hooks all return null; format is the only
 * method that produces text. format pretty-prints JSON-like text by inserting newlines and tab
 * indentation around braces, brackets and commas. Characters are treated the same inside and
 * outside quoted strings.
 */
package com.bravino.libbase.utils.log;

import com.bravino.libbase.utils.log.formatter.MFormatter;

/**
 * Formatter
 */

public class Formatter extends MFormatter {

    @Override
    public String xml(String src) {
        return null;
    }

    @Override
    public String json(String src) {
        return null;
    }
    @Override
    public String list(String src) {
        return null;
    }

    @Override
    public String map(String src) {
        return null;
    }

    @Override
    public String other(String src) {
        return null;
    }

    @Override
    public String format(String jsonStr) {
        return formatter(jsonStr);
    }

    private String formatter(String jsonStr) {
        // Null input throws NullPointerException here.
        jsonStr = jsonStr.trim();
        StringBuilder sb = new StringBuilder(jsonStr);
        // offset is the nesting depth plus one. An opener indents by offset tabs and then
        // increments it, a comma indents by offset - 1, and a closer indents by offset - 2 and
        // then decrements it.
        int offset = 1;
        int i = 0;
        while (i < sb.length()) {
            if ("{".equals(sb.charAt(i) + "") || "[".equals(sb.charAt(i) + "")) {
                sb.insert(i + 1, "\n");
                // i is moved past each inserted character so the loop never rescans the text it
                // added.
                i++;
                for (int j = 0; j < offset; j++) {
                    sb.insert(i + 1, "\t");
                    i++;
                }
                offset++;
            } else if (",".equals(sb.charAt(i) + "")) {
                sb.insert(i + 1, "\n");
                i++;
                for (int j = 0; j < offset - 1; j++) {
                    sb.insert(i + 1, "\t");
                    i++;
                }
            } else if ("}".equals(sb.charAt(i) + "") || "]".equals(sb.charAt(i) + "")) {
                // Newline and tabs go before the closer. For {"a":1}: '{' produces "{\n\t" with
                // offset 2, and '}' gets "\n" with 0 tabs, giving {\n\t"a":1\n}.
                sb.insert(i, "\n");
                i++;
                for (int j = 0; j < offset - 2; j++) {
                    sb.insert(i, "\t");
                    i++;
                }
                // Steps past the closer itself, because every insertion was placed in front of it.
                i++;
                offset--;
            } else {
                i++;
            }
        }
        return sb.toString();
    }
}
