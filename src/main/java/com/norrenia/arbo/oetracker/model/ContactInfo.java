/*
 * Holds a contact address read from a JSONObject. Each string field is read with optString and a
 * "" fallback, and the preferred-address flag is decoded by isYes. The constructor never throws,
 * so an empty JSONObject gives an instance with empty strings and the flag false.
 */
package com.norrenia.arbo.oetracker.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The attendee's home info: { "address", "address-line-2", "city", "state", "zip", "phone",
 * "cellphone", "is-preferred-address": "Yes"|"No" }. A missing key reads as "".
 */
public class ContactInfo implements Serializable {
    String address;
    String address_line_2;
    String city;
    String state;
    String zip;
    String phone;
    String cellphone;
    /**
     * False unless the key held a JSON true, "yes" or "true" in any case.
     */
    boolean is_preferred_address;

    public ContactInfo(JSONObject jsonObject) {
        this.address = jsonObject.optString("address", "");
        this.address_line_2 = jsonObject.optString("address-line-2", "");
        this.city = jsonObject.optString("city", "");
        this.state = jsonObject.optString("state", "");
        this.zip = jsonObject.optString("zip", "");
        this.phone = jsonObject.optString("phone", "");
        this.cellphone = jsonObject.optString("cellphone", "");
        // opt passes the raw value, so both a JSON boolean and a string reach isYes unchanged.
        this.is_preferred_address = isYes(jsonObject.opt("is-preferred-address"));
    }

    /**
     * "Yes" (any case), "true" and a JSON true count as set; anything else, or nothing, as unset.
     */
    static boolean isYes(Object value) {
        // A Boolean is returned as stored; any other value is compared by its text. For example,
        // "YES" gives true, while "1", "No" and null give false.
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && (value.toString().equalsIgnoreCase("yes")
                || value.toString().equalsIgnoreCase("true"));
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_line_2() {
        return address_line_2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public String getPhone() {
        return phone;
    }

    public String getCellphone() {
        return cellphone;
    }

    public boolean getIs_preferred_address() {
        return is_preferred_address;
    }
}
