/*
 * Robolectric tests for the attendee's profile editor. Each test logs in through AppTest helpers,
 * opens the edit screen from the home action list and drives its five tabbed pages: tab 0 is
 * account info, tab 1 licences, tabs 2 and 3 the two practices and tab 4 home contact info. The
 * static helpers find a tab's page by the tag the pager gives it, type into and click views, read
 * TextInputLayout errors and toasts, and read licence rows from the RecyclerView. A typical test
 * edits a form, saves, waits for the success toast, then checks both the stub server's copy of the
 * profile and the JSON kept in the login preferences. Other tests cover replies that arrive while
 * the activity is away, a recreation with the licence sheet open, and server refusals that end on
 * a dialog leading back to the attendee home.
 */
package com.norrenia.arbo.oetracker.attendee.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.norrenia.arbo.oetracker.AppTest;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.attendee.activity.AttendeeActivity;
import com.norrenia.arbo.oetracker.model.State;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ProfileTest extends AppTest {

    /** Logs in, taps "Edit Profile" and waits for the five tabs. */
    static AttendeeActivity profile(String username, String password) {
        // Finds "Edit Profile" by its text rather than by its position, clicking every row with
        // that label. The final wait needs both the destination and all five tabs, so a caller can
        // ask page() for any index from 0 to 4 straight away.
        AttendeeActivity a = loginAttendee(username, password);
        RecyclerView actions = a.findViewById(R.id.actionsRecyclerView);
        // The rows may not be laid out yet right after login. With an empty list the loop would
        // click nothing, and the wait below would never hold.
        waitFor(() -> actions.getChildCount() > 0);
        for (int i = 0; i < actions.getChildCount(); i++) {
            TextView t = actions.getChildAt(i).findViewById(R.id.actionTextView);
            if (t.getText().toString().equals("Edit Profile")) t.performClick();
        }
        waitFor(() -> destination(a) == R.id.editProfileFragment
                && ((TabLayout) a.findViewById(R.id.tabLayout)).getTabCount() == 5);
        return a;
    }

    /** Selects a tab and returns the view of its page once the page is resumed. */
    static View page(AttendeeActivity a, int tab) {
        // Selecting a tab does not make its page readable at once. The method waits until the page
        // fragment with the pager's tag is resumed, and only then returns its view.
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        tabs.getTabAt(tab).select();
        Fragment edit = shown(a);
        // The tag has the form FragmentPagerAdapter gives its pages: "android:switcher:", the
        // pager id, a colon and the position. The tab index is used as the position, so tab 2
        // gives the pager id followed by ":2".
        String tag = "android:switcher:" + R.id.viewPager + ":" + tab;
        waitFor(() -> {
            // The pages are children of the shown edit fragment, not of the activity, so the
            // lookup goes through that fragment's child manager.
            Fragment f = edit.getChildFragmentManager().findFragmentByTag(tag);
            return f != null && f.isResumed();
        });
        return edit.getChildFragmentManager().findFragmentByTag(tag).getView();
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, so text watchers on the field run, but no key events or focus
     * changes take place.
     */
    static void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    static void click(View page, int id) {
        // performClick returns true only when a click listener is attached, so an id that points
        // to an inert view fails the test.
        assertTrue(page.findViewById(id).performClick());
        waitFor(() -> true);
    }

    static String error(View page, int id) {
        // Reads the error on the TextInputLayout, not on the EditText inside it. An error that was
        // cleared reads as null.
        CharSequence e = ((TextInputLayout) page.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    /** Types into the dropdown field, then picks the entry from the filtered list. */
    static void pick(View page, int id, String typed, String entry) {
        pickFiltered(page.findViewById(id), typed, entry);
    }

    static void toast(String text) {
        // Waits for the latest toast to have exactly this text, then resets the toast shadow. The
        // reset means a later call cannot match a toast left over from this step.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    static String stored() {
        // Returns the user-details JSON string stored in the login preferences under the key named
        // by R.string.userDetails, or null when nothing is stored.
        return loginDetails().getString(RuntimeEnvironment.getApplication().getString(R.string.userDetails), null);
    }

    static String str(JsonObject o, String key) {
        // Gson's get returns null for an absent key, so a missing server field fails here with an
        // exception instead of comparing as null.
        return o.get(key).getAsString();
    }

    /** The licence rows' texts. */
    static List<String> rows(View page) {
        // Reads only the rows currently laid out as children, in screen order. For a long list
        // this is just the part on screen.
        RecyclerView list = page.findViewById(R.id.licensesRecyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), R.id.licenseTV));
        return out;
    }

    static void tapRow(View page, String row, int button) {
        RecyclerView list = page.findViewById(R.id.licensesRecyclerView);
        // rows() and getChildAt walk the same children in the same order. The index of the
        // matching text is therefore the child whose button gets clicked.
        int i = rows(page).indexOf(row);
        assertTrue("no row " + row, i >= 0);
        click(list.getChildAt(i), button);
    }

    static View sheet(AttendeeActivity a) {
        // The licence sheet is a DialogFragment added to the edit fragment's child manager under
        // "showBottomSheet". A fragment that has just been added has no view or showing dialog
        // yet, so the wait needs both.
        Fragment edit = shown(a);
        waitFor(() -> {
            DialogFragment s = (DialogFragment) edit.getChildFragmentManager().findFragmentByTag("showBottomSheet");
            return s != null && s.getView() != null && s.getDialog().isShowing();
        });
        return edit.getChildFragmentManager().findFragmentByTag("showBottomSheet").getView();
    }

    @Test
    public void accountInfoStartsStoredAndSaves() throws Exception {
        AttendeeActivity a = profile("ohart", "Lens2024!");
        View p = page(a, 0);
        assertEquals("Olivia", text(p, R.id.firstNameEditText));
        assertEquals("M", text(p, R.id.initialEditText));
        assertEquals("Hart", text(p, R.id.lastNameEditText));
        assertEquals("04/12/1981", text(p, R.id.dobEditText));
        assertEquals("Great Plains University College of Optometry", text(p, R.id.schoolAutoCompleteTextView));
        assertEquals("2007", text(p, R.id.graduationYearAutoCompleteTextView));
        assertEquals("12/31/2099", text(p, R.id.expirationDateTextView));

        // Renames the first name, then switches the school to the "Other" entry, which makes the
        // free-text school field visible.
        type(p, R.id.firstNameEditText, "Liv");
        pick(p, R.id.schoolAutoCompleteTextView, "Oth", "Other");
        assertEquals(View.VISIBLE, p.findViewById(R.id.otherSchoolTextField).getVisibility());
        type(p, R.id.otherSchoolEditText, "Lakeside Optometry Institute");
        pick(p, R.id.graduationYearAutoCompleteTextView, "200", "2008");
        click(p, R.id.dobCalendarButton);
        // The calendar button opens a DatePickerDialog. Its month argument counts from zero, so
        // updateDate(1980, 0, 5) is January 5 and the field then shows 01/05/1980.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1980, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the dialog to close, so the chosen date has been written back before the field
        // is read.
        waitFor(() -> !picker.isShowing());
        assertEquals("01/05/1980", text(p, R.id.dobEditText));
        click(p, R.id.updateAccountInfoBtn);
        toast("Updated Successfully");

        JsonObject s = server.profileOf(100234);
        assertEquals("Liv", str(s, "fname"));
        assertEquals("01/05/1980", str(s, "date_of_birth"));
        // With "Other" chosen, the server receives an empty school_id and the typed name in
        // other_school.
        assertEquals("", str(s, "school_id"));
        assertEquals("Lakeside Optometry Institute", str(s, "other_school"));
        assertEquals("2008", str(s, "graduation_year"));
        // The save also writes the updated profile back into the login preferences.
        JSONObject kept = new JSONObject(stored());
        assertEquals("Liv", kept.getString("fname"));
        assertEquals("Lakeside Optometry Institute", kept.getString("other_school"));

        // Back on the tab after another one: the form still shows what was saved.
        page(a, 1);
        // page() waits until the page fragment is resumed again, so these reads come from the form
        // as it was restored.
        p = page(a, 0);
        assertEquals("Liv", text(p, R.id.firstNameEditText));
        assertEquals("Other", text(p, R.id.schoolAutoCompleteTextView));
        assertEquals("Lakeside Optometry Institute", text(p, R.id.otherSchoolEditText));
        assertEquals("2008", text(p, R.id.graduationYearAutoCompleteTextView));
    }

    @Test
    public void accountInfoChecksAndServerRefusal() {
        AttendeeActivity a = profile("mbell", "Retina#22");
        View p = page(a, 0);
        // This member's stored profile already has "Other" with a typed school name, so both
        // fields are filled from the start.
        assertEquals("Other", text(p, R.id.schoolAutoCompleteTextView));
        assertEquals("Northern Institute of Vision Science", text(p, R.id.otherSchoolEditText));

        // A single space counts as empty. The save is refused and the error goes on the first-name
        // layout.
        type(p, R.id.firstNameEditText, " ");
        click(p, R.id.updateAccountInfoBtn);
        assertEquals("Enter First Name", error(p, R.id.firstNameTextField));
        type(p, R.id.firstNameEditText, "Marc");
        // Retyping clears the error without another save, so the check also runs as the text
        // changes.
        assertEquals(null, error(p, R.id.firstNameTextField));
        type(p, R.id.lastNameEditText, "");
        click(p, R.id.updateAccountInfoBtn);
        assertEquals("Enter Last Name", error(p, R.id.lastNameTextField));

        // "Other" with no name passes the form but not the server.
        type(p, R.id.lastNameEditText, "Bell");
        type(p, R.id.otherSchoolEditText, "");
        click(p, R.id.updateAccountInfoBtn);
        Dialog d = dialog();
        assertEquals("Select your school of optometry or enter its name.", message(d));
        // Confirming the server's refusal leaves the editor for the attendee home. The server
        // still holds the earlier first name, "Marcus", because the refused save changed nothing.
        press(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals(R.id.attendeeHomeFragment, destination(a));
        assertEquals("Marcus", str(server.profileOf(100871), "fname"));
    }

    @Test
    public void licencesListAddUpdateDelete() throws Exception {
        AttendeeActivity a = profile("ohart", "Lens2024!");
        View p = page(a, 1);
        // The licence rows arrive after the page is shown, so the test waits for both before
        // reading them. Each row reads "STATE - License # NUMBER".
        waitFor(() -> rows(p).size() == 2);
        assertEquals(List.of("NE - License # NE-20417", "NV - License # NV-7781"), rows(p));
        assertEquals("BH4417023", text(p, R.id.deaNumberEditText));
        assertEquals("1467503921", text(p, R.id.npiNumberEditText));

        type(p, R.id.deaNumberEditText, "BX1234563");
        type(p, R.id.npiNumberEditText, "1234567893");
        click(p, R.id.updateLicenseInfoBtn);
        toast("Updated Successfully");
        assertEquals("BX1234563", str(server.profileOf(100234), "dea-number"));
        assertEquals("1234567893", str(server.profileOf(100234), "npi-number"));

        // Add: only the states without a licence are offered.
        click(p, R.id.addLicenseButton);
        View s = sheet(a);
        Spinner states = s.findViewById(R.id.stateSpinner);
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < states.getCount(); i++) offered.add(((State) states.getItemAtPosition(i)).getAbb());
        // The lookup test shows the server sends twelve states. With NE and NV already licensed,
        // ten remain, listed alphabetically.
        assertEquals(List.of("AZ", "CA", "CO", "FL", "IA", "KS", "NY", "OR", "TX", "WA"), offered);
        // setSelection takes the position in this shortened list, not in the full state list. CO
        // is at position 2 here.
        states.setSelection(offered.indexOf("CO"));
        type(s, R.id.licenseNumberEditText, "CO-1180");
        click(s, R.id.saveButton);
        toast("License Added Successfully");
        waitFor(() -> rows(p).size() == 3);
        assertTrue(rows(p).contains("CO - License # CO-1180"));

        // Edit: the sheet opens on the row's state, fixed, with its number.
        tapRow(p, "NV - License # NV-7781", R.id.editButtonImageView);
        s = sheet(a);
        states = s.findViewById(R.id.stateSpinner);
        assertEquals("NV", ((State) states.getSelectedItem()).getAbb());
        // The state of an existing licence cannot be changed from the sheet, only its number.
        assertFalse(states.isEnabled());
        assertEquals("NV-7781", text(s, R.id.licenseNumberEditText));
        type(s, R.id.licenseNumberEditText, "NV-9000");
        click(s, R.id.saveButton);
        toast("License Updated Successfully");
        waitFor(() -> rows(p).contains("NV - License # NV-9000"));

        // Delete, after its confirmation.
        tapRow(p, "NE - License # NE-20417", R.id.deleteButtonImageView);
        Dialog d = dialog();
        // The confirmation puts its question in the title rather than the message, so the title
        // view of appcompat's alert layout is read.
        assertEquals("Are you sure want to delete the NE license?",
                ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        press(d, DialogInterface.BUTTON_POSITIVE);
        toast("License Deleted Successfully");
        waitFor(() -> rows(p).size() == 2);
        // After the delete the rows are NV, then CO, so the added licence is listed after the ones
        // already there. The server copy and the stored copy both hold two.
        assertEquals(List.of("NV - License # NV-9000", "CO - License # CO-1180"), rows(p));
        assertEquals(2, server.profileOf(100234).getAsJsonArray("licenses").size());
        assertEquals(2, new JSONObject(stored()).getJSONArray("licenses").length());
    }

    @Test
    public void repliesThatComeWhileAwayAreHandled() {
        AttendeeActivity a = loginAttendee("ohart", "Lens2024!");
        RecyclerView actions = a.findViewById(R.id.actionsRecyclerView);
        // Waits for all five action rows, then taps the first one inside leaveWhile. The edit
        // screen has to be reached even though the tap happens with the activity away.
        waitFor(() -> actions.getChildCount() == 5);
        leaveWhile(a, () -> actions.getChildAt(0).findViewById(R.id.actionTextView).performClick(),
                () -> destination(a) == R.id.editProfileFragment
                        && ((TabLayout) a.findViewById(R.id.tabLayout)).getTabCount() == 5);

        View account = page(a, 0);
        type(account, R.id.firstNameEditText, "Liv");
        leaveWhile(a, () -> account.findViewById(R.id.updateAccountInfoBtn).performClick(),
                () -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Liv", str(server.profileOf(100234), "fname"));
        // Typed but not saved, an edit outlasts a short turn away.
        type(account, R.id.lastNameEditText, "Harte");
        // An empty action with a condition that already holds is just a leave and return, with no
        // reply pending.
        leaveWhile(a, () -> { }, () -> true);
        assertEquals("Harte", text(account, R.id.lastNameEditText));

        // Resets toasts so the next wait cannot match the account tab's "Updated Successfully".
        ShadowToast.reset();
        View licences = page(a, 1);
        type(licences, R.id.deaNumberEditText, "BX1234563");
        leaveWhile(a, () -> licences.findViewById(R.id.updateLicenseInfoBtn).performClick(),
                () -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("BX1234563", str(server.profileOf(100234), "dea-number"));

        ShadowToast.reset();
        View practice = page(a, 2);
        type(practice, R.id.practiceNameEditText, "Hart Eye Care");
        leaveWhile(a, () -> practice.findViewById(R.id.updatePracticeBtn).performClick(),
                () -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The first practice is stored on the server under practice1.
        assertEquals("Hart Eye Care", str(server.profileOf(100234).getAsJsonObject("practice1"), "name"));
    }

    @Test
    public void licenceSheetOutlastsARotation() {
        AttendeeActivity a = profile("ohart", "Lens2024!");
        // Opens the add sheet, then recreates the activity the way a rotation would. The sheet
        // found on the new activity must still be able to save.
        click(page(a, 1), R.id.addLicenseButton);
        sheet(a);
        AttendeeActivity made = recreate(a);
        waitFor(() -> ((TabLayout) made.findViewById(R.id.tabLayout)).getTabCount() == 5);
        View s = sheet(made);
        Spinner states = s.findViewById(R.id.stateSpinner);
        for (int i = 0; i < states.getCount(); i++) {
            if (((State) states.getItemAtPosition(i)).getAbb().equals("CO")) states.setSelection(i);
        }
        type(s, R.id.licenseNumberEditText, "CO-1180");
        click(s, R.id.saveButton);
        toast("License Added Successfully");
        // Three licences on the server means the add from the restored sheet reached it, on top of
        // the two already there.
        assertEquals(3, server.profileOf(100234).getAsJsonArray("licenses").size());
    }

    @Test
    public void licenceSheetCheckAndServerRefusal() throws Exception {
        AttendeeActivity a = profile("pnair", "Cornea*7");
        View p = page(a, 1);
        // This member starts with two licences, one of them TX.
        waitFor(() -> rows(p).size() == 2);

        // An empty number is refused by the sheet itself.
        click(p, R.id.addLicenseButton);
        View s = sheet(a);
        type(s, R.id.licenseNumberEditText, "  ");
        click(s, R.id.saveButton);
        // On this sheet the error is set on the EditText itself, not on a layout.
        assertEquals("Invalid Input", ((TextView) s.findViewById(R.id.licenseNumberEditText)).getError().toString());
        click(s, R.id.cancelButton);

        // The TX licence is removed elsewhere meanwhile: the server's refusal is shown.
        String token = loginDetails().getString(RuntimeEnvironment.getApplication().getString(R.string.userToken), "");
        // Calls the app's delete endpoint directly: the base URL plus the delete path from
        // resources, the stored token as a bearer header and a form body naming TX. The app's list
        // still shows a row the server no longer has. try-with-resources closes the response.
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(RuntimeEnvironment.getApplication().getString(R.string.baseURL)
                        + RuntimeEnvironment.getApplication().getString(R.string.deleteLicense))
                .header("Authorization", "BEARER " + token)
                .post(new FormBody.Builder().add("state", "TX").build()).build()).execute()) {
            assertEquals(200, r.code());
        }
        tapRow(p, "TX - License # TX-3390", R.id.deleteButtonImageView);
        // The first dialog is the delete confirmation, and the dialog read next is the server's
        // refusal.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        Dialog d = dialog();
        assertEquals("You have no license for TX.", message(d));
        press(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals(R.id.attendeeHomeFragment, destination(a));
    }

    @Test
    public void practicesStartStoredAndSave() throws Exception {
        AttendeeActivity a = profile("ohart", "Lens2024!");
        // Tab 2 is the first practice, filled from the stored profile. Its state field shows "ABB
        // - Name", while the server holds only the abbreviation.
        View p = page(a, 2);
        assertEquals("Hart Family Eye Care", text(p, R.id.practiceNameEditText));
        assertEquals("1420 O Street", text(p, R.id.officeAddressEditText));
        assertEquals("Suite 200", text(p, R.id.officeAddressLine2EditText));
        assertEquals("Lincoln", text(p, R.id.officeCityEditText));
        assertEquals("NE - Nebraska", text(p, R.id.officeStateAutoCompleteTextView));
        assertEquals("68508", text(p, R.id.officeZipEditText));
        assertEquals("402-555-0142", text(p, R.id.officePhoneEditText));
        assertEquals("402-555-0143", text(p, R.id.officeFaxEditText));
        assertTrue(((Switch) p.findViewById(R.id.preferredAddressSwitch)).isChecked());

        // Saving a changed name keeps the phone that was not retyped.
        type(p, R.id.practiceNameEditText, "Hart Eye Care");
        click(p, R.id.updatePracticeBtn);
        toast("Updated Successfully");
        JsonObject one = server.profileOf(100234).getAsJsonObject("practice1");
        assertEquals("Hart Eye Care", str(one, "name"));
        assertEquals("402-555-0142", str(one, "phone"));
        assertEquals("NE", str(one, "state"));
        assertEquals("Yes", str(one, "is-preferred-address"));

        // Tab 3 is the second practice, which is saved under practice2.
        p = page(a, 3);
        assertEquals("Sandhills Vision Clinic", text(p, R.id.practiceNameEditText));
        assertEquals("Valentine", text(p, R.id.officeCityEditText));
        assertEquals("402-555-0190", text(p, R.id.officePhoneEditText));
        assertFalse(((Switch) p.findViewById(R.id.preferredAddressSwitch)).isChecked());
        type(p, R.id.officeCityEditText, "Reno");
        // Picking "NV - Nevada" sends "NV". Turning the switch on makes is-preferred-address
        // "Yes".
        pick(p, R.id.officeStateAutoCompleteTextView, "Nev", "NV - Nevada");
        type(p, R.id.officeZipEditText, "89501");
        ((Switch) p.findViewById(R.id.preferredAddressSwitch)).setChecked(true);
        click(p, R.id.updatePracticeBtn);
        toast("Updated Successfully");
        JsonObject two = server.profileOf(100234).getAsJsonObject("practice2");
        assertEquals("Reno", str(two, "city"));
        assertEquals("NV", str(two, "state"));
        assertEquals("89501", str(two, "zip"));
        assertEquals("402-555-0190", str(two, "phone"));
        assertEquals("Yes", str(two, "is-preferred-address"));
        assertEquals("Reno", new JSONObject(stored()).getJSONObject("practice2").getString("city"));
    }

    @Test
    public void homeInfoStartsStoredAndSaves() throws Exception {
        AttendeeActivity a = profile("ohart", "Lens2024!");
        // Tab 4 holds home contact info, which is saved under contact-info. An empty second
        // address line reads as "".
        View p = page(a, 4);
        assertEquals("2211 Sheridan Boulevard", text(p, R.id.homeAddressEditText));
        assertEquals("", text(p, R.id.homeAddressLine2EditText));
        assertEquals("Lincoln", text(p, R.id.homeCityEditText));
        assertEquals("NE - Nebraska", text(p, R.id.homeStateAutoCompleteTextView));
        assertEquals("68502", text(p, R.id.homeZipEditText));
        assertEquals("402-555-0107", text(p, R.id.homePhoneEditText));
        assertEquals("402-555-0188", text(p, R.id.cellPhoneEditText));
        assertFalse(((Switch) p.findViewById(R.id.preferredAddressSwitch)).isChecked());

        type(p, R.id.homeAddressLine2EditText, "Apt 5");
        type(p, R.id.cellPhoneEditText, "402-555-0199");
        pick(p, R.id.homeStateAutoCompleteTextView, "Iow", "IA - Iowa");
        ((Switch) p.findViewById(R.id.preferredAddressSwitch)).setChecked(true);
        click(p, R.id.updateContactInfoBtn);
        toast("Updated Successfully");
        JsonObject home = server.profileOf(100234).getAsJsonObject("contact-info");
        assertEquals("Apt 5", str(home, "address-line-2"));
        assertEquals("402-555-0199", str(home, "cellphone"));
        // The home phone was not retyped, so it keeps its stored value.
        assertEquals("402-555-0107", str(home, "phone"));
        assertEquals("IA", str(home, "state"));
        assertEquals("Yes", str(home, "is-preferred-address"));
        assertEquals("Apt 5", new JSONObject(stored()).getJSONObject("contact-info").getString("address-line-2"));
    }
}
