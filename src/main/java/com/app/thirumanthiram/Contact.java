/*
 * Immutable name and phone pair; the adapter renders the phone text as HTML song content.
 */
package com.app.thirumanthiram;

public class Contact {

    private String name;
    private String phone;

    public String getName() {

        return name;
    }

    String getPhone() {

        return phone;
    }

    Contact(String name, String phone)
    {
        this.phone = phone;
        this.name = name;
     }

}
