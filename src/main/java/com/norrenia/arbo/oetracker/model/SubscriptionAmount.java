package com.norrenia.arbo.oetracker.model;

import java.io.Serializable;

/**
 * One subscription price, read by Gson from the "amounts" array, so the field names are the JSON
 * keys: { "amount_id": "1", "title": "1 Year", "amount": "95.00" }. Other keys are ignored.
 */
public class SubscriptionAmount implements Serializable {
    String amount_id;
    String title;
    String amount;

    public String getAmount_id() {
        return amount_id;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }
}
