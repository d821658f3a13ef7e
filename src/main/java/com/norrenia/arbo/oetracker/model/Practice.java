/*
 * Turns one practice object from the attendee's JSON into a record exposed only through getters.
 * Every text key is read with a fallback, so a missing key never throws. The preferred-address
 * decision is left to ContactInfo.isYes.
 */
package com.norrenia.arbo.oetracker.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One practice (office) of the attendee: { "name", "address", "address-line-2", "city", "state",
 * "zip", "phone", "fax", "is-preferred-address": "Yes"|"No" }. A missing key reads as "", so an
 * empty object gives an empty practice.
 */
public class Practice implements Serializable {
    String name;
    String address;
    String address_line_2;
    String city;
    String state;
    String zip;
    String phone;
    String fax;
    boolean is_preferred_address;

    public Practice(JSONObject jsonObject) {
        this.name = jsonObject.optString("name", "");
        this.address = jsonObject.optString("address", "");
        // The JSON key is hyphenated while the field uses underscores, so this constructor, not
        // the field name, is what ties the two together.
        this.address_line_2 = jsonObject.optString("address-line-2", "");
        this.city = jsonObject.optString("city", "");
        this.state = jsonObject.optString("state", "");
        this.zip = jsonObject.optString("zip", "");
        this.phone = jsonObject.optString("phone", "");
        this.fax = jsonObject.optString("fax", "");
        // opt hands over the raw value, which may be a string, a boolean or null when the key is
        // absent, so how "Yes", "No" and a missing flag end up rests on ContactInfo.isYes.
        this.is_preferred_address = ContactInfo.isYes(jsonObject.opt("is-preferred-address"));
    }

    public String getName() {
        return name;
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

    public String getFax() {
        return fax;
    }

    public boolean getIs_preferred_address() {
        return is_preferred_address;
    }
}
