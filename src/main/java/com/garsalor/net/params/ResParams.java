package com.garsalor.net.params;

/**
 * One parsed response: the top-level code and msg, the values the parser put as Strings, and the
 * parser's object (an entity or a list) through getObject().
 */
public class ResParams extends MFParams {

    //成功的返回码，与后台一致
    public static final String SUCCESS = "0";

    private String code;
    private String msg;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return SUCCESS.equals(code);
    }

    /**
     * Every value the parsers put is a String; a key that was not put gives null.
     */
    @Override
    public String get(Object key) {
        return (String) super.get(key);
    }
}
