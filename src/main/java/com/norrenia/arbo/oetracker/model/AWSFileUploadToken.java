/*
 * Parses a JSON upload response into a status string and two string maps, one for the nested
 * "form-inputs" object and one for "form-attributes", copying every entry as a string. All parsing
 * happens once in the constructor. After that the getters hand out the maps themselves, and
 * getFileUrl reads one entry from the inputs map.
 */
package com.norrenia.arbo.oetracker.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AWSFileUploadToken implements Serializable {

    private String status;
    /**
     * Only the constructor fills this map; callers get this same map, so their edits change the
     * token.
     */
    private HashMap<String, String> formInputs = new HashMap<>();
    private HashMap<String, String> formAttributes = new HashMap<>();

    public AWSFileUploadToken(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        // A missing status, form-inputs or form-attributes key makes the parse throw JSONException
        // before either map is filled.
        status = jsonObject.getString("status");
        JSONObject inputsJsonObject = jsonObject.getJSONObject("form-inputs");
        JSONObject attributesJsonObject = jsonObject.getJSONObject("form-attributes");


        Iterator<String> iterator = inputsJsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            formInputs.put(key, inputsJsonObject.getString(key));
        }
        iterator = attributesJsonObject.keys();

        while (iterator.hasNext()) {
            String key = iterator.next();
            formAttributes.put(key, attributesJsonObject.getString(key));

        }
    }


    public HashMap<String, String> getFormInputs() {
        return formInputs;
    }

    public HashMap<String, String> getFormAttributes() {
        return formAttributes;
    }

    /**
     * Returns the "key" entry of the form inputs, or null when the response had no such input.
     */
    public String getFileUrl() {
        return formInputs.get("key");
    }

    @Override
    public String toString() {
        return "AWSFileUploadToken{" +
                "status='" + status + '\'' +
                ", formInputs=" + formInputs +
                ", formAttributes=" + formAttributes +
                '}';
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
