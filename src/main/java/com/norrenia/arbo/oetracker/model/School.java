package com.norrenia.arbo.oetracker.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A school of optometry: { "id": 3, "name": "..." }. toString is the name, as the school dropdown
 * shows it.
 */
public class School implements Serializable {
    int id;
    String name;

    public School(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Throws JSONException when "id" (an int) or "name" is missing.
     */
    public School(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getInt("id");
        this.name = jsonObject.getString("name");
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
