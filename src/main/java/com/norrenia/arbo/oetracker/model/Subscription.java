/*
 * Carries a payer's billing details as a plain mutable bean. Each field has one getter and one
 * setter, and no setter checks or trims its value, so blank or null input is read back exactly as
 * it was set.
 */
package com.norrenia.arbo.oetracker.model;

import java.io.Serializable;

/**
 * The billing details of a subscription payment, filled through the setters from the payment form
 * and posted as form fields. Every field starts null.
 */
public class Subscription implements Serializable {
    /**
     * Private, unlike the package-visible fields of the model classes read by Gson, so only these
     * setters change them.
     */
    private String fname;
    private String lname;
    private String address;
    private String city;
    private String state;
    private String zip;
    private String phone;
    private String email;
    /**
     * Kept as a String, the same type SubscriptionAmount.getAmount_id returns, so no number
     * conversion is needed between the two.
     */
    private String amount_id;

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAmount_id() {
        return amount_id;
    }

    public void setAmount_id(String amount_id) {
        this.amount_id = amount_id;
    }
}
