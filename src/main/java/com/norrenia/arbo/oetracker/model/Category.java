package com.norrenia.arbo.oetracker.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A CE course category for non-COPE certificates: { "id": "...", "name": "..." }. The id is what
 * the form posts; toString is the name, as the dropdown shows it.
 */
public class Category implements Serializable {
    String id;
    String name;

    /**
     * Throws JSONException when "id" or "name" is missing.
     */
    public Category(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getString("id");
        this.name = jsonObject.getString("name");
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
