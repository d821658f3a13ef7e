/*
 * Carries six payment-card values as plain strings, with getters, setters and a toString that
 * prints them all.
 */
package com.norrenia.arbo.oetracker.model;

import java.io.Serializable;

/**
 * No constructor is declared, so every field starts null and is filled only through the setters;
 * nothing checks length, digits or range, so an expiration month such as "13" is kept as given.
 */
public class CardDetails implements Serializable {
    private String CARD_NUMBER;
    private String EXPIRATION_MONTH;
    private String EXPIRATION_YEAR;
    private String CARD_CVV;
    private String ZIP_CODE;
    private String CARD_HOLDER_NAME;

    /**
     * Prints each field as name='value', so an unset field shows as 'null'.
     */
    @Override
    public String toString() {
        return "CardDetails{" +
                "CARD_NUMBER='" + CARD_NUMBER + '\'' +
                ", EXPIRATION_MONTH='" + EXPIRATION_MONTH + '\'' +
                ", EXPIRATION_YEAR='" + EXPIRATION_YEAR + '\'' +
                ", CARD_CVV='" + CARD_CVV + '\'' +
                ", ZIP_CODE='" + ZIP_CODE + '\'' +
                ", CARD_HOLDER_NAME='" + CARD_HOLDER_NAME + '\'' +
                '}';
    }

    public String getCARD_NUMBER() {
        return CARD_NUMBER;
    }

    /**
     * Setters store the raw string as is; a leading zero, as in the month "03", survives because
     * the value is never turned into a number.
     */
    public void setCARD_NUMBER(String value){
        this.CARD_NUMBER = value;
    }

    public String getEXPIRATION_MONTH() {
        return EXPIRATION_MONTH;
    }

    public void setEXPIRATION_MONTH(String value){
        this.EXPIRATION_MONTH = value;
    }

    public String getEXPIRATION_YEAR() {
        return EXPIRATION_YEAR;
    }

    public void setEXPIRATION_YEAR(String value){
        this.EXPIRATION_YEAR = value;
    }

    public String getCARD_CVV() {
        return CARD_CVV;
    }

    public void setCARD_CVV(String value){
        this.CARD_CVV = value;
    }

    public String getZIP_CODE() {
        return ZIP_CODE;
    }

    public void setZIP_CODE(String value){
        this.ZIP_CODE = value;
    }

    public String getCARD_HOLDER_NAME() {
        return CARD_HOLDER_NAME;
    }

    public void setCARD_HOLDER_NAME(String value){
        this.CARD_HOLDER_NAME = value;
    }
}
