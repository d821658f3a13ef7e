/*
 * Holds one account's profile as twelve strings read from a JSON object, given either as text or
 * already parsed. Both constructors map the same keys to the same fields, so a key added to one
 * must be added to the other. After construction the getters and setters only read or replace
 * single fields.
 */
package com.norrenia.arbo.oetracker.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfo implements Serializable {


    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them without the accessors.
     */
    String fname;
    String initial;
    String lname;
    String dea_number;
    String npi_number;
    String security_question;
    String your_answer;
    String expiration_date;
    String dateOfBirth;
    String schoolOfOptometry;
    String graduationYear;
    String other_school;

    /**
     * Parses the text, then reads each key in turn; every key is required, so a missing one makes
     * getString throw JSONException and no object is created.
     */
    public AccountInfo(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        this.fname = jsonObject.getString("fname");
        this.initial = jsonObject.getString("initial");
        this.lname = jsonObject.getString("lname");

        // The JSON keys mix hyphens and underscores and do not always match the field names, so
        // each mapping has to be copied exactly.
        this.dea_number = jsonObject.getString("dea-number");
        this.npi_number = jsonObject.getString("npi-number");
        this.security_question = jsonObject.getString("security-question");
        this.your_answer = jsonObject.getString("your-answer");
        this.expiration_date = jsonObject.getString("expiration-date");
        this.dateOfBirth = jsonObject.getString("date_of_birth");
        // schoolOfOptometry is filled from "school_id", so it holds whatever the JSON carries
        // under that key.
        this.schoolOfOptometry = jsonObject.getString("school_id");

        this.graduationYear = jsonObject.getString("graduation_year");
        this.other_school = jsonObject.getString("other_school");
    }
    /**
     * Uses the same mapping as the string constructor, for callers that already hold a parsed
     * JSONObject, for example one element taken from a larger response.
     */
    public AccountInfo(JSONObject jsonObject) throws JSONException {
        this.fname = jsonObject.getString("fname");
        this.initial = jsonObject.getString("initial");
        this.lname = jsonObject.getString("lname");

        this.dea_number = jsonObject.getString("dea-number");
        this.npi_number = jsonObject.getString("npi-number");
        this.security_question = jsonObject.getString("security-question");
        this.your_answer = jsonObject.getString("your-answer");
        this.expiration_date = jsonObject.getString("expiration-date");

        this.dateOfBirth = jsonObject.getString("date_of_birth");
        this.schoolOfOptometry = jsonObject.getString("school_id");

        this.graduationYear = jsonObject.getString("graduation_year");
        this.other_school = jsonObject.getString("other_school");

    }

    public String getOther_school() {
        return other_school;
    }

    public void setOther_school(String other_school) {
        this.other_school = other_school;
    }

    /**
     * Lists all twelve fields in declaration order with their raw values; a field set to null
     * prints as "null".
     */
    @Override
    public String toString() {
        return "AccountInfo{" +
                "fname='" + fname + '\'' +
                ", initial='" + initial + '\'' +
                ", lname='" + lname + '\'' +
                ", dea_number='" + dea_number + '\'' +
                ", npi_number='" + npi_number + '\'' +
                ", security_question='" + security_question + '\'' +
                ", your_answer='" + your_answer + '\'' +
                ", expiration_date='" + expiration_date + '\'' +
                ", dateOfBirth='" + dateOfBirth + '\'' +
                ", schoolOfOptometry='" + schoolOfOptometry + '\'' +
                ", graduationYear='" + graduationYear + '\'' +
                ", other_school='" + other_school + '\'' +
                '}';
    }

    /**
     * Each accessor reads or replaces one field; none re-validates the value or keeps other fields
     * in step.
     */
    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getInitial() {
        return initial;
    }

    /**
     * dateOfBirth, graduationYear and expiration_date stay as the text the JSON gave; nothing here
     * parses or checks them, so callers must handle dates and numbers themselves.
     */
    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getSchoolOfOptometry() {
        return schoolOfOptometry;
    }

    public void setSchoolOfOptometry(String schoolOfOptometry) {
        this.schoolOfOptometry = schoolOfOptometry;
    }

    public String getGraduationYear() {
        return graduationYear;
    }

    public void setGraduationYear(String graduationYear) {
        this.graduationYear = graduationYear;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getDea_number() {
        return dea_number;
    }

    public void setDea_number(String dea_number) {
        this.dea_number = dea_number;
    }

    public String getNpi_number() {
        return npi_number;
    }

    public void setNpi_number(String npi_number) {
        this.npi_number = npi_number;
    }

    public String getSecurity_question() {
        return security_question;
    }

    public void setSecurity_question(String security_question) {
        this.security_question = security_question;
    }

    public String getYour_answer() {
        return your_answer;
    }

    public void setYour_answer(String your_answer) {
        this.your_answer = your_answer;
    }

    public String getExpiration_date() {
        return expiration_date;
    }

    public void setExpiration_date(String expiration_date) {
        this.expiration_date = expiration_date;
    }
}
