/*
 * Holds a state's abb and name, read from JSON text or a parsed object, and formats them for
 * display.
 */
package com.norrenia.arbo.oetracker.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class State implements Serializable {
    String abb;
    String statename;

    public State(){

    }
    /**
     * Both JSON constructors require the "abb" and "statename" keys; the no-argument constructor
     * leaves both null.
     */
    public State(String jsonString) throws JSONException {

        JSONObject jsonObject = new JSONObject(jsonString);

        this.abb = jsonObject.getString("abb");
        this.statename = jsonObject.getString("statename");
    }

    public State(JSONObject jsonObject) throws JSONException {


        this.abb = jsonObject.getString("abb");
        this.statename = jsonObject.getString("statename");
    }


    @Override
    public String toString() {
        // With both values set this gives "NY - New York", and with only statename set it gives
        // statename alone. Without statename it gives "" even when abb is set.
        if (abb != null && statename != null) {
            return abb + " - " + statename;
        } else if (statename != null) {
            return statename;
        } else {
            return "";
        }

    }

    public String getAbb() {
        return abb;
    }

    public void setAbb(String abb) {
        this.abb = abb;
    }

    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }
}
