/*
 * Holds one event's provider, title, place, dates and id as strings, with no parsing or checks of
 * its own.
 */
package com.norrenia.arbo.oetracker.model;

import java.io.Serializable;

/**
 * No constructor is declared, so all seven fields start null and are set only through the setters;
 * the fields have no access modifier, so other classes in this package may also write them
 * directly.
 */
public class  Event implements Serializable {
    String Provider;
    String StartDate;
    String EndDate;
    String State;
    String City;
    String EventId;
    String EventTitle;

    public String getEventTitle() {
        return this.EventTitle;
    }

    public void setEventTitle(String value) {
        this.EventTitle = value;
    }

    /**
     * Prints all seven fields, with the dates first and Provider and EventTitle last; an unset
     * field appears as 'null'.
     */
    @Override
    public String toString() {
        return "Event{" +
                "StartDate='" + StartDate + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", State='" + State + '\'' +
                ", City='" + City + '\'' +
                ", EventId='" + EventId + '\'' +
                ", Provider='" + Provider + '\'' +
                ", EventTitle='" + EventTitle + '\'' +
                '}';
    }

    public String getProvider() {
        return Provider;
    }

    public void setProvider(String value) {
        this.Provider = value;
    }

    public String getStartDate() {
        return StartDate;
    }

    /**
     * Dates are kept as the text given, and StartDate and EndDate are never compared, so an end
     * before the start is stored as is.
     */
    public void setStartDate(String value) {
        this.StartDate = value;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String value) {
        this.EndDate = value;
    }

    public String getState() {
        return State;
    }

    public void setState(String value) {
        this.State = value;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String value) {
        this.City = value;
    }

    public String getEventId() {
        return EventId;
    }

    public void setEventId(String value) {
        this.EventId = value;
    }


}
