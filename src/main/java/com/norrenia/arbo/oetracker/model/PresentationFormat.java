package com.norrenia.arbo.oetracker.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A presentation format (lecture, workshop, online ...) for non-COPE certificates:
 * { "id": "...", "name": "..." }. The id is what the form posts; toString is the name, as the
 * dropdown shows it.
 */
public class PresentationFormat implements Serializable {
    String id;
    String name;

    /**
     * Throws JSONException when "id" or "name" is missing.
     */
    public PresentationFormat(JSONObject jsonObject) throws JSONException {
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
