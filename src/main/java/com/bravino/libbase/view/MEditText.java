/*
 * EditText that answers the checks a form makes on its input: empty, exact length, mainland mobile
 * number, equality with another field or string, and an MD5 of the value. Each check first trims
 * the current text through getContent, so surrounding spaces never count.
 */
package com.bravino.libbase.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.widget.EditText;

import com.bravino.libbase.utils.EncryptUtils;

/**
 * EditText with the checks the forms run on their input. Every check reads the trimmed text.
 */
public class MEditText extends AppCompatEditText {

    /**
     * 大陆手机号：1开头，第二位3~9，共11位
     */
    private static final String PHONE_NUM = "^1[3-9]\\d{9}$";

    public MEditText(Context context) {
        super(context);
    }

    public MEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 去掉首尾空格的内容
     */
    public String getContent() {
        return getText().toString().trim();
    }

    public boolean isEmpty() {
        return getContent().isEmpty();
    }

    public int getLength() {
        return getContent().length();
    }

    public boolean isLength(int length) {
        return getLength() == length;
    }

    /**
     * matches needs the whole trimmed text to fit the pattern. "13812345678" passes, while
     * "12812345678" (second digit 2) and any 12-digit number fail.
     */
    public boolean isPhoneNum() {
        return getContent().matches(PHONE_NUM);
    }

    public boolean equalsContent(EditText editText) {
        return getContent().equals(editText.getText().toString().trim());
    }

    public boolean equalsContent(String content) {
        // Only this field's text is trimmed, so an argument of " abc" never equals a field holding
        // "abc".
        return getContent().equals(content);
    }

    /**
     * 内容的MD5，32位小写
     */
    public String getMD5() {
        return EncryptUtils.getMD5(getContent());
    }
}
