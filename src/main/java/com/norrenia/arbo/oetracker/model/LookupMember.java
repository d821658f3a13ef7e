/*
 * Turns one member record from JSON into display-ready values: a full name joined from the name
 * parts and a comma-separated list of license states, kept alongside the License objects
 * themselves. The constructor computes everything once. The setters replace single fields without
 * recomputing fullname or licensesString.
 */
package com.norrenia.arbo.oetracker.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LookupMember implements Serializable {

    /**
     * Starts empty; the constructor appends one License per element of the "licenses" array, in
     * array order.
     */
    ArrayList<License> licenses = new ArrayList<>();

    public ArrayList<License> getLicenses() {
        return licenses;
    }

    public void setLicenses(ArrayList<License> licenses) {
        this.licenses = licenses;
    }

    String fname;
    String lname;
    String initial;
    String licensesString;
    String fullname;
    int oenumber;


    /**
     * A missing fname, lname, initial, oenumber or licenses key makes the org.json getters throw,
     * so no member is built.
     */
    public LookupMember(JSONObject jsonObject) throws JSONException {

        this.fname = jsonObject.getString("fname");
        this.lname = jsonObject.getString("lname");
        this.initial = jsonObject.getString("initial");
        this.oenumber = jsonObject.getInt("oenumber");
        fullname = "";

        // A name part counts only when it is non-empty and not the literal text "null", and the
        // parts that count are joined with single spaces. For example, "Ann", "null", "Lee" gives
        // "Ann Lee", and "", "B", "Cho" gives "B Cho". If no part counts, fullname stays "".
        if (fname != null) {
            if (!fname.isEmpty() && !fname.equals("null")) {
                fullname = fname;
            }
        }

        if (initial != null){
            if (!initial.isEmpty() && !initial.equals("null")) {
                if (fullname.equals("")) {
                    fullname = initial;
                } else {
                    fullname = fullname + " " + initial;
                }
            }
        }

        if (lname != null) {
            if (!lname.isEmpty() && !lname.equals("null")) {
                if (fullname.equals("")) {
                    fullname = lname;
                } else {
                    fullname = fullname + " " + lname;
                }
            }
        }


        JSONArray licensesJsonArray = jsonObject.getJSONArray("licenses");
        // An empty array gives "N/A" and one license gives its state alone, e.g. "NY". More
        // licenses give the states joined with ", " in array order, e.g. "NY, CA, TX".
        if (licensesJsonArray.length() == 0) {
            this.licensesString = "N/A";
        } else {

            ArrayList<String> states = new ArrayList<>();
            for (int i = 0; i < licensesJsonArray.length(); i++) {
                License license = new License(licensesJsonArray.getJSONObject(i));
                licenses.add(license);
                states.add(license.getState());

            }
            // The states list only decides between the one-license and many-license cases; the
            // join itself reads the state field of each stored License.
            if (states.size() == 1) {
                this.licensesString = states.get(0);
            } else {

                this.licensesString = "";
                for (int i = 0; i < licenses.size(); i++) {
                    License license = licenses.get(i);
                    if (i == 0) {
                        this.licensesString = license.state;
                    } else {

                        this.licensesString = this.licensesString + ", " + license.state;

                    }

                }

            }

        }


    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }



    public String getLicensesString() {
        return licensesString;
    }

    public void setLicensesString(String licensesString) {
        this.licensesString = licensesString;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public int getOenumber() {
        return oenumber;
    }

    public void setOenumber(int oenumber) {
        this.oenumber = oenumber;
    }

    @Override
    public String toString() {
        return "LookupMember{" +
                "licenses=" + licenses +
                ", fname='" + fname + '\'' +
                ", lname='" + lname + '\'' +
                ", initial='" + initial + '\'' +
                ", licensesString='" + licensesString + '\'' +
                ", fullname='" + fullname + '\'' +
                ", oenumber=" + oenumber +
                '}';
    }
}
