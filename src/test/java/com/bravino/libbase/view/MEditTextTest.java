/*
 * Builds MEditText fields with given text and checks the helpers the forms call on them. Content
 * is trimmed before any check, so surrounding spaces do not affect length, equality, phone
 * validity, emptiness or the MD5 digest.
 */
package com.bravino.libbase.view;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The checks the login, register and password forms run on their fields.
 */
@RunWith(RobolectricTestRunner.class)
public class MEditTextTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private MEditText field(String text) {
        MEditText editText = new MEditText(context);
        editText.setText(text);
        return editText;
    }

    @Test
    public void phoneChecksReadTheTrimmedText() {
        MEditText phone = field(" 13812345678 ");
        assertEquals("13812345678", phone.getContent());
        assertTrue(phone.isLength(11));
        assertTrue(phone.isPhoneNum());
        // Eleven digits are not enough: a number starting with 12 fails, and so does one
        // containing a letter.
        assertFalse(field("12812345678").isPhoneNum());
        assertFalse(field("1381234567a").isPhoneNum());
        // Text made only of spaces counts as empty.
        assertTrue(field("   ").isEmpty());
    }

    @Test
    public void passwordChecksAndDigest() {
        MEditText pwd = field("123456 ");
        assertEquals(6, pwd.getLength());
        // Equality compares trimmed text, whether against another field or a plain string.
        assertTrue(pwd.equalsContent(field(" 123456")));
        assertFalse(pwd.equalsContent(field("1234567")));
        assertTrue(pwd.equalsContent("123456"));
        // This is the lowercase hex MD5 of the trimmed text "123456".
        assertEquals("e10adc3949ba59abbe56e057f20f883e", pwd.getMD5());
    }
}
