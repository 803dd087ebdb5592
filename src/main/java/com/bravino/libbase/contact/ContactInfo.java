/*
 * Holds a contact's name and phone. Both are set in the constructor and only read afterwards,
 * since the class has no setters.
 */
package com.bravino.libbase.contact;

/**
 * 联系人信息，这里主要是名字和电话<p>
 */
public class ContactInfo {

    private String name;
    private String phone;

    public ContactInfo( String name, String phone ) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
