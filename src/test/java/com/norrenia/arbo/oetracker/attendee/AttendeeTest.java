/*
 * Drives the attendee screens end to end against the stub server. Each test logs in as the same
 * attendee through MainActivity and moves through the home actions, the course history and
 * details, the email and username editors, the upload permission request and the QR scanner. It
 * checks titles, texts, dialogs, and what the server and the stored login hold afterwards. The
 * helpers find and tap RecyclerView rows by the text of one child view, set dates through the
 * platform date picker and show the scanner a generated QR image. Navigation is checked by the nav
 * host's destination id.
 */
package com.norrenia.arbo.oetracker.attendee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norrenia.arbo.oetracker.AppTest;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.attendee.activity.AttendeeActivity;
import com.norrenia.arbo.oetracker.main.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** On a phone's screen, where the course history shows its rows at once. */
@Config(qualifiers = "w411dp-h891dp")
public class AttendeeTest extends AppTest {

    /**
     * Month and day zero-padded, then the four-digit year: the form the date buttons and course
     * rows are compared in.
     */
    static final DateTimeFormatter US = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    /** The first text of each row of a list (the action titles, the course titles). */
    static List<String> rows(AttendeeActivity a, int list, int textId) {
        RecyclerView view = a.findViewById(list);
        List<String> out = new ArrayList<>();
        // Only attached children are read, not every adapter item, so a row off screen is missing
        // from the result.
        for (int i = 0; i < view.getChildCount(); i++) {
            out.add(((TextView) view.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    /** Taps the row of a list whose text is this (the text itself where it takes the tap). */
    static void tap(AttendeeActivity a, int list, int textId, String text) {
        RecyclerView view = a.findViewById(list);
        // indexOf takes the first match, so of two rows with the same text the upper one is
        // tapped.
        int i = rows(a, list, textId).indexOf(text);
        assertTrue("no row " + text, i >= 0);
        View row = view.getChildAt(i), label = row.findViewById(textId);
        (label.hasOnClickListeners() ? label : row).performClick();
        // The condition holds at once, so this idles the main looper a single time to run what the
        // tap posted.
        waitFor(() -> true);
    }

    static void action(AttendeeActivity a, String text) {
        tap(a, R.id.actionsRecyclerView, R.id.actionTextView, text);
    }

    /** Opens the course history through the subscription check and waits for its first list. */
    static AttendeeActivity history() {
        AttendeeActivity a = loginAttendee("ohart", "Lens2024!");
        action(a, "View Course History");
        // The list comes from a server reply, so arriving at the fragment is not enough; the wait
        // also needs a first row.
        waitFor(() -> destination(a) == R.id.courseHistoryFragment && !courses(a).isEmpty());
        return a;
    }

    static List<String> courses(AttendeeActivity a) {
        return rows(a, R.id.coursesRecyclerView, R.id.textViewTitle);
    }

    static void pickDate(AttendeeActivity a, int button, LocalDate date) {
        click(a, button);
        // Assumes the newest dialog is the picker the button opened; the cast throws
        // ClassCastException otherwise.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months run from zero, so a LocalDate month of 3 is passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for dismissal lets the picked date take effect before the caller reads the
        // button.
        waitFor(() -> !picker.isShowing());
    }

    @Test
    public void homeShowsTheAttendeeAndLogsOut() {
        AttendeeActivity a = loginAttendee("ohart", "Lens2024!");
        assertEquals("Olivia Hart", title(a));
        assertEquals("100234", text(a, R.id.oetrackerTextView));
        assertEquals("olivia.hart@example.org", text(a, R.id.emailTextViewDesc));
        assertEquals("ohart", text(a, R.id.userNameTextView));
        // The five actions in their fixed order; later tests tap them by these exact texts.
        assertEquals(Arrays.asList("Edit Profile", "View Course History", "Upload CE Certificates", "Scan QR Code",
                "OE TRACKER Subscription"), rows(a, R.id.actionsRecyclerView, R.id.actionTextView));

        assertTrue(shadowOf(a).clickMenuItem(R.id.menu_logout));
        // Logout both finishes the home screen and starts MainActivity, and it empties the
        // userLoginDetails preferences.
        assertTrue(a.isFinishing());
        next(a, MainActivity.class);
        assertTrue(loginDetails().getAll().isEmpty());
    }

    @Test
    public void historyListsTheDefaultRangeThenTheFilteredOne() {
        AttendeeActivity a = history();
        assertEquals("Course History", title(a));
        LocalDate today = LocalDate.now();
        // The default range runs from two years before today up to today.
        assertEquals(today.minusYears(2).format(US), text(a, R.id.buttonStartDate));
        assertEquals(today.format(US), text(a, R.id.buttonEndDate));
        assertEquals(Arrays.asList("Practice Management Essentials", "Contact Lens Complications",
                "Glaucoma Management Update"), courses(a));
        RecyclerView list = a.findViewById(R.id.coursesRecyclerView);
        assertEquals(today.minusDays(45).format(US),
                ((TextView) list.getChildAt(0).findViewById(R.id.textViewDate)).getText().toString());
        // Duration wording follows the hours: 1.5 reads "(1.5 Hours)" and 1.0 reads "(1.0 Hour)",
        // singular.
        assertEquals("(1.5 Hours)", ((TextView) list.getChildAt(0).findViewById(R.id.textViewDuration)).getText().toString());
        assertEquals("(1.0 Hour)", ((TextView) list.getChildAt(1).findViewById(R.id.textViewDuration)).getText().toString());

        // A window from 70 to 50 days back keeps only the course dated 60 days back; the one dated
        // 45 days back falls after its end.
        pickDate(a, R.id.buttonStartDate, today.minusDays(70));
        pickDate(a, R.id.buttonEndDate, today.minusDays(50));
        assertEquals(today.minusDays(70).format(US), text(a, R.id.buttonStartDate));
        click(a, R.id.buttonFilter);
        waitFor(() -> courses(a).size() == 1);
        assertEquals(Arrays.asList("Contact Lens Complications"), courses(a));
        // After the filter, the end button still shows the picked date, not today.
        assertEquals(today.minusDays(50).format(US), text(a, R.id.buttonEndDate));
    }

    @Test
    public void courseDetailsShowTheTappedCourse() {
        AttendeeActivity a = history();
        tap(a, R.id.coursesRecyclerView, R.id.textViewTitle, "Contact Lens Complications");
        assertEquals(R.id.courseDetailFragment, destination(a));
        assertEquals("Course Details", title(a));
        assertEquals("Contact Lens Complications", text(a, R.id.courseTitleTextView));
        assertEquals(LocalDate.now().minusDays(60).format(US), text(a, R.id.courseDateTextView));
        // The detail screen shows the bare hours, "1" for this course and "1.5" below, without the
        // list's parentheses and unit.
        assertEquals("1", text(a, R.id.courseHoursTextView));
        assertEquals("79510-CL", text(a, R.id.courseCourseIDTextView));
        assertEquals("Dr. Raj Patel", text(a, R.id.courseInstructorTextView));
        assertEquals("Lakeside Vision Education", text(a, R.id.courseProviderTextView));
        assertEquals("Contact Lenses", text(a, R.id.courseCategoryTextView));
        assertEquals("Workshop", text(a, R.id.courseFormatTextView));

        // A NON-COPE course has no COPE id.
        a.onBackPressed();
        // Back returns to the history; the wait lets its three rows be laid out again before
        // tapping.
        waitFor(() -> destination(a) == R.id.courseHistoryFragment && courses(a).size() == 3);
        tap(a, R.id.coursesRecyclerView, R.id.textViewTitle, "Practice Management Essentials");
        assertEquals("NON-COPE", text(a, R.id.courseCourseIDTextView));
        assertEquals("1.5", text(a, R.id.courseHoursTextView));
    }

    @Test
    public void emailIsCheckedRefusedOrSaved() throws Exception {
        AttendeeActivity a = loginAttendee("ohart", "Lens2024!");
        click(a, R.id.editEmailBtn);
        assertEquals(R.id.editEmailFragment, destination(a));
        assertEquals("Edit Email", title(a));
        assertEquals("olivia.hart@example.org", text(a, R.id.emailEditText));
        // A blank address and one without a domain both get the field error from the button alone.
        for (String bad : new String[]{" ", "olivia.hart@"}) {
            type(a, R.id.emailEditText, bad);
            click(a, R.id.updateButton);
            assertEquals("Enter a valid email address!", error(a, R.id.emailTextField));
        }

        type(a, R.id.emailEditText, "marcus.bell@example.org");
        // Typing a new value has already cleared the previous error before the button is pressed.
        assertNull(error(a, R.id.emailTextField));
        click(a, R.id.updateButton);
        // The server refuses an address held by another account; after OK the editor stays open
        // for a new try.
        Dialog refused = dialog();
        assertEquals("Email Update Error", dialogTitle(refused));
        assertEquals("The email address marcus.bell@example.org is already in use.", message(refused));
        press(refused, DialogInterface.BUTTON_POSITIVE);
        assertEquals(R.id.editEmailFragment, destination(a));

        // Spaces around the address do not reach the saved value: the server profile and the
        // stored login copy both hold it trimmed.
        type(a, R.id.emailEditText, " olivia.hart@lincoln-eye.example.org ");
        click(a, R.id.updateButton);
        Dialog saved = dialog();
        assertEquals("Email Update", dialogTitle(saved));
        assertEquals("Email address successfully updated", message(saved));
        assertEquals("olivia.hart@lincoln-eye.example.org", server.profileOf(100234).get("email").getAsString());
        assertEquals("olivia.hart@lincoln-eye.example.org",
                new JSONObject(loginDetails().getString("userDetails", null)).getString("email"));
        press(saved, DialogInterface.BUTTON_POSITIVE);
        // OK on the success dialog returns home, where the header already shows the new address.
        assertEquals(R.id.attendeeHomeFragment, destination(a));
        assertEquals("olivia.hart@lincoln-eye.example.org", text(a, R.id.emailTextViewDesc));
    }

    @Test
    public void usernameIsCheckedRefusedOrSaved() throws Exception {
        AttendeeActivity a = loginAttendee("ohart", "Lens2024!");
        // The username text itself opens its editor.
        click(a, R.id.userNameTextView);
        assertEquals(R.id.editUsernameFragment, destination(a));
        assertEquals("Edit Username", title(a));
        assertEquals("ohart", text(a, R.id.usernameEditText));
        // Whitespace alone counts as no username.
        type(a, R.id.usernameEditText, "  ");
        click(a, R.id.updateButton);
        assertEquals("Enter a valid username", error(a, R.id.usernameTextField));

        type(a, R.id.usernameEditText, "mbell");
        click(a, R.id.updateButton);
        Dialog refused = dialog();
        assertEquals("Username Update Error", dialogTitle(refused));
        assertEquals("The username mbell is already taken.", message(refused));
        press(refused, DialogInterface.BUTTON_POSITIVE);

        type(a, R.id.usernameEditText, "olivia.hart");
        click(a, R.id.updateButton);
        Dialog saved = dialog();
        assertEquals("Username Update", dialogTitle(saved));
        assertEquals("Username successfully updated", message(saved));
        // Like the email, the new username is written to the server profile and to the stored
        // login JSON.
        assertEquals("olivia.hart", server.profileOf(100234).get("username").getAsString());
        assertEquals("olivia.hart", new JSONObject(loginDetails().getString("userDetails", null)).getString("username"));
        press(saved, DialogInterface.BUTTON_POSITIVE);
        assertEquals("olivia.hart", text(a, R.id.userNameTextView));
    }

    /** The row of a list whose text is this, without tapping it. */
    static View row(AttendeeActivity a, int list, int textId, String text) {
        int i = rows(a, list, textId).indexOf(text);
        assertTrue("no row " + text, i >= 0);
        return ((RecyclerView) a.findViewById(list)).getChildAt(i).findViewById(textId);
    }

    @Test
    public void repliesThatComeWhileAwayAreHandled() {
        AttendeeActivity a = loginAttendee("ohart", "Lens2024!");
        // Waits for the five action rows so row() can find the one to tap.
        waitFor(() -> rows(a, R.id.actionsRecyclerView, R.id.actionTextView).size() == 5);
        // The subscription check, and the course list of the screen it opens, both answer while away.
        View history = row(a, R.id.actionsRecyclerView, R.id.actionTextView, "View Course History");
        leaveWhile(a, history::performClick,
                () -> destination(a) == R.id.courseHistoryFragment && courses(a).size() == 3);
        a.onBackPressed();
        waitFor(() -> destination(a) == R.id.attendeeHomeFragment);

        click(a, R.id.editEmailBtn);
        type(a, R.id.emailEditText, "olivia@hart.example.org");
        // Calls performClick directly rather than click(), which would idle the looper and might
        // handle the reply before the pause.
        leaveWhile(a, () -> a.findViewById(R.id.updateButton).performClick(), AppTest::dialogShows);
        assertEquals("Email address successfully updated", message(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);

        click(a, R.id.userNameTextView);
        type(a, R.id.usernameEditText, "olivia.hart");
        leaveWhile(a, () -> a.findViewById(R.id.updateButton).performClick(), AppTest::dialogShows);
        assertEquals("Username successfully updated", message(dialog()));
        // The save reached the server even though its reply came while paused.
        assertEquals("olivia.hart", server.profileOf(100234).get("username").getAsString());
    }

    @Test
    public void screensWithoutTheirDataGoBack() {
        AttendeeActivity a = history();
        // Opening the details with an empty Bundle, which holds no course, makes that screen go
        // straight back to the history.
        host(a).getNavController().navigate(R.id.courseDetailFragment, new Bundle());
        waitFor(() -> destination(a) == R.id.courseHistoryFragment);
        a.onBackPressed();
        waitFor(() -> destination(a) == R.id.attendeeHomeFragment);

        // No stored profile: the email and username screens have nothing to edit.
        loginDetails().edit().remove("userDetails").commit();
        click(a, R.id.editEmailBtn);
        waitFor(() -> destination(a) == R.id.attendeeHomeFragment);
        click(a, R.id.editEUsernameBtn);
        waitFor(() -> destination(a) == R.id.attendeeHomeFragment);
    }

    @Test
    public void uploadAsksOnlyForTheStoragePermissionItLacks() {
        // The camera permission is granted first so that storage is the only permission the upload
        // action lacks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AttendeeActivity a = loginAttendee("ohart", "Lens2024!");
        waitFor(() -> rows(a, R.id.actionsRecyclerView, R.id.actionTextView).size() == 5);
        action(a, "Upload CE Certificates");
        // Lacking a permission, the tap asks for it and stays on the home screen.
        assertEquals(R.id.attendeeHomeFragment, destination(a));
        // The last request lists READ_EXTERNAL_STORAGE alone, not the camera permission already
        // held.
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions));
    }

    /** Opens the scanner and lets the camera stand-in see a QR code holding this text. */
    static void scan(AttendeeActivity a, String payload) throws Exception {
        // A 240 by 240 pixel QR image; stopHost clears the property that points to it.
        cameraSees(new QRCodeWriter(), BarcodeFormat.QR_CODE, payload, 240, 240);
        action(a, "Scan QR Code");
        assertEquals(R.id.scanQRCodeFragment, destination(a));
        assertEquals("Scan QR Code", title(a));
        // Robolectric creates no surface, so the camera view's callbacks are fired by hand to
        // start scanning.
        surfaceCreated(a);
    }

    @Test
    public void scannedCourseIsAddedToTheHistory() throws Exception {
        AttendeeActivity a = loginAttendee("ohart", "Lens2024!");
        // Without the camera permission the tap only asks for it.
        action(a, "Scan QR Code");
        assertEquals(R.id.attendeeHomeFragment, destination(a));
        // Granted only now, after the first tap showed that the scanner needs it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        scan(a, "COPE/E9999/81234");
        // A code the server has no course for gives an error dialog, and OK leaves the home screen
        // showing.
        Dialog unknown = dialog();
        assertEquals("QR Code Error", dialogTitle(unknown));
        assertEquals("Invalid QR Code: no OE TRACKER course has this code.", message(unknown));
        press(unknown, DialogInterface.BUTTON_POSITIVE);
        assertEquals(R.id.attendeeHomeFragment, destination(a));

        scan(a, "COPE/E1004/85002");
        Dialog confirm = dialog();
        assertEquals("QR Code", dialogTitle(confirm));
        assertEquals("Valid QR Code. Add the course titled 'Pediatric Binocular Vision' to your OE TRACKER Account?",
                message(confirm));
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        Dialog added = dialog();
        assertEquals("Course added successfully", dialogTitle(added));
        // The success message puts the course number and category in parentheses before the title.
        assertEquals("(85002 - Pediatrics) Pediatric Binocular Vision", message(added));
        press(added, DialogInterface.BUTTON_POSITIVE);
        assertEquals(R.id.attendeeHomeFragment, destination(a));

        action(a, "View Course History");
        waitFor(() -> destination(a) == R.id.courseHistoryFragment && courses(a).size() > 0);
        // The scanned course comes first in the history list.
        assertEquals("Pediatric Binocular Vision", courses(a).get(0));
    }
}
