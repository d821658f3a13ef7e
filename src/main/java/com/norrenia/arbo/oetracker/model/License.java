package com.norrenia.arbo.oetracker.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One state licence: { "state": "NE", "license_num": "..." }. The field names are the JSON keys,
 * because Gson reads licences inside the attendee profile too.
 */
public class License implements Serializable {
    String state;
    String license_num;

    /**
     * Throws JSONException when "state" or "license_num" is missing.
     */
    public License(JSONObject jsonObject) throws JSONException {
        this.state = jsonObject.getString("state");
        this.license_num = jsonObject.getString("license_num");
    }

    public String getState() {
        return state;
    }

    public String getLicense_num() {
        return license_num;
    }

    /**
     * The row text of the profile's licence list, e.g. "NE - License # 12345".
     */
    public String getSummary() {
        return state + " - License # " + license_num;
    }

    /**
     * The row text of the public lookup, e.g. "NE: 12345".
     */
    @Override
    public String toString() {
        return state + ": " + license_num;
    }
}
