/*
 * Holds a contact's name and phone, both defaulting to empty strings, and joins them with one
 * space for display.
 */
package com.norredor.app.bean;

import java.io.Serializable;

public class ContactObject implements Serializable{
    public String name = "";
    public String phone = "";

    public ContactObject() {}

    public ContactObject(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String toDisplayContent(){
        return name + " " + phone;
    }
}
