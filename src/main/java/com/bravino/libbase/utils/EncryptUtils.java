/*
 * Produces the MD5 digest of a string as 32 lowercase hex characters, taken over the string's
 * UTF-8 bytes; a null src throws at getBytes.
 */
package com.bravino.libbase.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具
 */
public class EncryptUtils {

    private EncryptUtils() {
    }

    /**
     * MD5摘要<p>
     *
     * @param src 原文，按UTF-8取字节
     * @return 32位小写十六进制字符串
     */
    public static String getMD5(String src) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(src.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff gives the int 0 to 255, e.g. byte -1 becomes 255 and prints
                // "ff"; %02x pads small values, so 10 prints "0a" and every byte takes two
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5.
            throw new IllegalStateException(e);
        }
    }
}
