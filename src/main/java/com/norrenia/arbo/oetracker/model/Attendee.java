package com.norrenia.arbo.oetracker.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The attendee's profile, as the server's "profile" object carries it. One JSON shape is read three
 * ways: by the JSON constructors below, by AccountInfo(JSONObject) on the same top-level object, and
 * by Gson (the home screen and the provider's OE TRACKER number check), so the Gson-read fields are
 * named exactly like the keys:
 * <pre>
 * { "oenumber": 100234, "fname", "initial", "lname", "email", "username", "paid": "Yes"|"No",
 *   "expiration-date": "MM/dd/yyyy", "date_of_birth": "MM/dd/yyyy", "school_id" ("" for other),
 *   "other_school", "graduation_year", "dea-number", "npi-number", "security-question",
 *   "your-answer",
 *   "licenses": [ { "state": "NE", "license_num": "..." } ],
 *   "practice1": { "name", "address", "address-line-2", "city", "state", "zip", "phone", "fax",
 *                  "is-preferred-address": "Yes"|"No" },
 *   "practice2": { same keys },
 *   "contact-info": { "address", "address-line-2", "city", "state", "zip", "phone", "cellphone",
 *                     "is-preferred-address": "Yes"|"No" } }
 * </pre>
 * The account info, practices and home info are transient: Gson skips them (their keys do not fit
 * Java names) and only the JSON constructors fill them. The provider's OE TRACKER number check gets
 * a shorter profile (oenumber, fname, initial, lname, licenses), which Gson reads the same way.
 */
public class Attendee implements Serializable {

    Integer oenumber;
    String fname;
    String initial;
    String lname;
    String email;
    String username;
    String paid;
    ArrayList<License> licenses = new ArrayList<>();

    transient AccountInfo accountInfo;
    transient Practice practice1;
    transient Practice practice2;
    transient ContactInfo contactInfo;

    // Set on the client only (the server's refusal of this attendee); no JSON key carries it.
    String errorMsg;

    /**
     * Parses the stored profile string with the same rules as the JSONObject constructor.
     */
    public Attendee(String jsonString) throws JSONException {
        this(new JSONObject(jsonString));
    }

    /**
     * Throws JSONException when oenumber, fname, lname, email or username is missing, or when a
     * key AccountInfo requires is missing. A missing practice or home info gives an empty one, and
     * missing licenses give an empty list.
     */
    public Attendee(JSONObject jsonObject) throws JSONException {
        this.oenumber = jsonObject.getInt("oenumber");
        this.fname = jsonObject.getString("fname");
        this.initial = jsonObject.optString("initial", "");
        this.lname = jsonObject.getString("lname");
        this.email = jsonObject.getString("email");
        this.username = jsonObject.getString("username");
        this.paid = jsonObject.optString("paid", "No");

        this.accountInfo = new AccountInfo(jsonObject);

        JSONArray licensesJsonArray = jsonObject.optJSONArray("licenses");
        if (licensesJsonArray != null) {
            for (int i = 0; i < licensesJsonArray.length(); i++) {
                licenses.add(new License(licensesJsonArray.getJSONObject(i)));
            }
        }

        this.practice1 = new Practice(optObject(jsonObject, "practice1"));
        this.practice2 = new Practice(optObject(jsonObject, "practice2"));
        this.contactInfo = new ContactInfo(optObject(jsonObject, "contact-info"));
    }

    private static JSONObject optObject(JSONObject jsonObject, String key) {
        JSONObject value = jsonObject.optJSONObject(key);
        return value != null ? value : new JSONObject();
    }

    /**
     * The given states in which the attendee holds no licence, in their given order.
     */
    public ArrayList<State> getUnusedStates(ArrayList<State> states) {
        ArrayList<State> unused = new ArrayList<>();
        if (states == null) {
            return unused;
        }
        for (State state : states) {
            boolean licensed = false;
            if (licenses != null) {
                for (License license : licenses) {
                    if (license.getState() != null && license.getState().equals(state.getAbb())) {
                        licensed = true;
                        break;
                    }
                }
            }
            if (!licensed) {
                unused.add(state);
            }
        }
        return unused;
    }

    public Integer getOenumber() {
        return oenumber;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }

    /**
     * "Yes" while the subscription is active, "No" otherwise.
     */
    public String getPaid() {
        return paid;
    }

    public ArrayList<License> getLicenses() {
        return licenses;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public Practice getPractice1() {
        return practice1;
    }

    public Practice getPractice2() {
        return practice2;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
