package com.norrenia.arbo.oetracker.model;

/**
 * The provider's profile, read only by Gson from the stored login reply, so the field names are the
 * JSON keys: { "fname", "lname", "companyName", "email", "username" }.
 */
public class Provider {
    String fname;
    String lname;
    String companyName;
    String email;
    String username;

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }
}
