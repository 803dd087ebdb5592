/*
 * Serializable user record. After creation only phone and pwd can change, through their setters.
 * u_id, alias and portrait are read-only through getters, and sign, name and state have no
 * accessors here.
 */
package com.garsalor.model.main.user;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String u_id;
    private String sign;
    private String name;
    private String phone;
    private String alias;
    private String portrait;
    private String state;
    private String pwd;

    public String getU_id() {
        return u_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAlias() {
        return alias;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
