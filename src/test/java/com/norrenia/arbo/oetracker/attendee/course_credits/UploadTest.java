/*
 * Tests the certificate upload screen end to end. upload() logs in a paid attendee with camera and
 * storage permissions granted and opens the screen, whose COPE and NON-COPE tab fragments are
 * found through tab(). Small helpers set and read fields, tap views, pick events, dropdown entries
 * and dates, and drive the attach chooser. The chooser helper returns the activity started for a
 * result, so a test can hand back a gallery Uri or write the camera's file. Tests check the
 * submissions the server records and the uploaded bytes it stores under each submission's
 * file-url. They also check the order in which both forms validate their fields, and replies or
 * results that arrive while the activity is away or after it is recreated.
 */
package com.norrenia.arbo.oetracker.attendee.course_credits;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.norrenia.arbo.oetracker.AppTest;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.attendee.activity.AttendeeActivity;
import com.norrenia.arbo.oetracker.attendee.fragment.course_credits.UploadCopeCertFragment;
import com.norrenia.arbo.oetracker.attendee.fragment.course_credits.UploadNonCopeCertFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import server.StubServer;

public class UploadTest extends AppTest {
    /**
     * The format the form shows dates in and the format the date dialog's result is checked
     * against; the server instead receives ISO dates from LocalDate.toString.
     */
    static final DateTimeFormatter US = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    /**
     * Fixed bytes written into every picked or captured file so that the server's stored copy can
     * be compared byte for byte.
     */
    static final byte[] IMAGE = "certificate image bytes".getBytes();

    /** Logs in the paid attendee, grants camera and storage, and taps "Upload CE Certificates". */
    static AttendeeActivity upload() {
        // Granted up front so the camera and gallery flows in the tests run with both permissions
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        AttendeeActivity a = loginAttendee("ohart", "Lens2024!");
        // The row may lie below the small screen's fold: scroll to it as a user would.
        RecyclerView actions = a.findViewById(R.id.actionsRecyclerView);
        // The row's adapter position is found by looking up its text in the attendeeActions string
        // array.
        int row = Arrays.asList(a.getResources().getStringArray(R.array.attendeeActions)).indexOf("Upload CE Certificates");
        actions.scrollToPosition(row);
        // findViewHolderForAdapterPosition returns null until the scrolled-to row is laid out, so
        // this waits for it before clicking.
        waitFor(() -> actions.findViewHolderForAdapterPosition(row) != null);
        actions.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.actionTextView).performClick();
        waitFor(() -> destination(a) == R.id.uploadCertificateFragment);
        assertEquals("Upload Certificates", title(a));
        return a;
    }

    /** The tab's form fragment (COPE or NON-COPE). */
    static Fragment tab(AttendeeActivity a, Class<? extends Fragment> type) {
        // Searches the child fragments of the shown fragment that hosts the tabs; the first one of
        // the requested class is returned.
        for (Fragment f : shown(a).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /**
     * The generic return lets callers assign to any View subclass without a cast; a mismatched
     * type fails with ClassCastException at the assignment.
     */
    static <T extends View> T view(Fragment f, int id) {
        return f.requireView().findViewById(id);
    }

    static void set(Fragment f, int id, String text) {
        ((TextView) view(f, id)).setText(text);
    }

    static String text(Fragment f, int id) {
        return ((TextView) view(f, id)).getText().toString();
    }

    static void tap(Fragment f, int id) {
        // performClick returns false when no click listener is set, so the assert catches a view
        // that ignores taps.
        assertTrue(view(f, id).performClick());
        waitFor(() -> true);
    }

    /** Taps the form's Submit and expects this field's error. */
    static void check(Fragment f, int submit, int field, String error) {
        tap(f, submit);
        // String.valueOf turns a null error into "null", so a missing error fails the comparison
        // with a readable message instead of a NullPointerException.
        assertEquals(error, String.valueOf(((TextInputLayout) view(f, field)).getError()));
    }

    /** Searches the course's events, checks the row and picks it. */
    static void pickEvent(AttendeeActivity a, String course, int row, String... shown) {
        set(tab(a, UploadCopeCertFragment.class), R.id.copeCourseNumberEditText, course);
        // A search with a course number is expected to navigate to the events list.
        tap(tab(a, UploadCopeCertFragment.class), R.id.searchImageView);
        assertEquals(R.id.copeEventsFragment, destination(a));
        RecyclerView events = a.findViewById(R.id.eventRecyclerView);
        // Waits for more than row children so that getChildAt(row) returns an attached cell.
        waitFor(() -> events.getChildCount() > row);
        assertEquals("COPE Events", title(a));
        View cell = events.getChildAt(row);
        for (int i = 0; i < shown.length; i++) {
            // The strings in shown are matched in order against the date, id-and-location and org
            // cells; passing fewer strings checks only the leading cells, and passing none checks
            // nothing.
            int id = new int[]{R.id.eventDateTextView, R.id.eventIdAndLocationTextView, R.id.eventOrgTextView}[i];
            assertEquals(shown[i], ((TextView) cell.findViewById(id)).getText().toString());
        }
        // Tapping the card is expected to return to the upload form, where the event's id,
        // location and dates are then read.
        cell.findViewById(R.id.root_card).performClick();
        waitFor(() -> destination(a) == R.id.uploadCertificateFragment);
    }

    /** Opens the form's date picker, checks its bounds (or skips when null) and picks the day. */
    static void pickDate(Fragment f, LocalDate day, LocalDate min, LocalDate max) {
        tap(f, R.id.calendarImageView);
        // The latest dialog after the tap is taken to be the date picker; the cast fails if it is
        // not.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A null min skips the lower-bound check, as the NON-COPE tests use it; the upper bound is
        // always checked.
        if (min != null) {
            assertEquals(min, day(d.getDatePicker().getMinDate()));
        }
        assertEquals(max, day(d.getDatePicker().getMaxDate()));
        // DatePicker months are zero-based, so a LocalDate month value of 3 is passed as 2.
        d.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        press(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals(day.format(US), text(f, R.id.courseDateEditText));
    }

    static LocalDate day(long millis) {
        // Turns the picker's millisecond bounds into calendar days in the system default zone so
        // they can be compared with LocalDate values.
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Taps the attach button and picks "Take from Camera" (0) or "Choose from Gallery" (1). */
    static IntentForResult attach(AttendeeActivity a, Fragment f, int option) {
        tap(f, R.id.cameraImageView);
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Choose Option", dialogTitle(choose));
        // clickOnItem picks by list index, so 0 is the camera entry and 1 the gallery entry.
        shadowOf(choose).clickOnItem(option);
        waitFor(() -> true);
        // Returns the activity the choice started for a result, so the caller can check its intent
        // and later feed a result back.
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /** The uploaded file the submission names, as the server holds it. */
    StubServer.Upload uploaded(JsonObject submission) {
        // The submission's file-url is the key under which the server stored the uploaded bytes
        // and file name.
        return server.uploads().get(submission.get("file-url").getAsString());
    }

    @Test
    public void copeCertificateFromGalleryIsUploadedAndSubmitted() throws Exception {
        AttendeeActivity a = upload();
        LocalDate today = LocalDate.now();
        // Row 1 is the second event for course 81234; its dates are 30 and 29 days before today,
        // so the expected text moves with the current date.
        pickEvent(a, "81234", 1, "From " + today.minusDays(30).format(US) + " to " + today.minusDays(29).format(US),
                "Las Vegas, NV", "PRAIRIE OPTOMETRIC SOCIETY");
        Fragment cope = tab(a, UploadCopeCertFragment.class);
        assertEquals("E1002", text(cope, R.id.eventIdEditText));
        assertEquals("Las Vegas, NV", text(cope, R.id.eventLocationEditText));
        assertEquals(today.minusDays(30).format(US), text(cope, R.id.eventStartDateEditText));
        assertEquals(today.minusDays(29).format(US), text(cope, R.id.eventEndDateEditText));
        // The picker is expected to be bounded by the event's own start and end days, and the end
        // day is the one chosen.
        pickDate(cope, today.minusDays(29), today.minusDays(30), today.minusDays(29));

        // The gallery hands back a content:// Uri whose bytes come from a file the test made.
        IntentForResult pick = attach(a, cope, 1);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picked = File.createTempFile("cert", ".png");
        Files.write(picked.toPath(), IMAGE);
        Uri uri = Uri.parse("content://media/external/images/media/cert.png");
        shadowOf(a.getContentResolver()).registerInputStream(uri, new FileInputStream(picked));
        // Delivers RESULT_OK with the Uri as data, as a gallery pick would; the form is expected
        // to read the stream registered above and upload it.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The file chip becoming visible is taken as the sign that the upload finished.
        waitFor(() -> view(cope, R.id.fileChip).getVisibility() == View.VISIBLE);

        set(cope, R.id.commentsEditText, "Second day");
        tap(cope, R.id.submitCopeCertBtn);
        Dialog done = dialog();
        assertEquals("COPE Submission", dialogTitle(done));
        assertEquals("Certificate Submitted Successfully! You will receive an email when this course is added to your account.",
                message(done));
        JsonObject s = server.copeSubmissions().get(0);
        assertEquals("81234", s.get("cope-course-id").getAsString());
        assertEquals("E1002", s.get("event-id").getAsString());
        // course-date is expected in ISO yyyy-MM-dd form, unlike the MM/dd/yyyy the form displays.
        assertEquals(today.minusDays(29).toString(), s.get("course-date").getAsString());
        assertEquals("Second day", s.get("comments").getAsString());
        assertArrayEquals(IMAGE, uploaded(s).bytes);
        // The stored name must be ARBO_ followed by 36 lowercase hex-and-dash characters and .png,
        // so it does not reuse the name from the picked Uri.
        assertTrue(uploaded(s).fileName.matches("ARBO_[0-9a-f-]{36}\\.png"));
        press(done, DialogInterface.BUTTON_POSITIVE);
        // Closing the success dialog is expected to return to the attendee home.
        assertEquals(R.id.attendeeHomeFragment, destination(a));
    }

    @Test
    public void repliesThatComeWhileAwayAreHandled() throws Exception {
        AttendeeActivity a = upload();
        set(tab(a, UploadCopeCertFragment.class), R.id.copeCourseNumberEditText, "81234");
        // The events search is tapped while the activity is away; once it is back, the events list
        // must show both rows.
        leaveWhile(a, () -> view(tab(a, UploadCopeCertFragment.class), R.id.searchImageView).performClick(),
                () -> destination(a) == R.id.copeEventsFragment
                        && ((RecyclerView) a.findViewById(R.id.eventRecyclerView)).getChildCount() == 2);
        // Returns to the upload form without choosing an event, so the attach steps below run on
        // an empty form.
        a.onBackPressed();
        waitFor(() -> destination(a) == R.id.uploadCertificateFragment);

        // The upload token and then the upload itself answer while away.
        Fragment cope = tab(a, UploadCopeCertFragment.class);
        IntentForResult pick = attach(a, cope, 1);
        File picked = File.createTempFile("cert", ".png");
        Files.write(picked.toPath(), IMAGE);
        Uri uri = Uri.parse("content://media/external/images/media/cert.png");
        shadowOf(a.getContentResolver()).registerInputStream(uri, new FileInputStream(picked));
        leaveWhile(a, () -> shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri)),
                () -> view(cope, R.id.fileChip).getVisibility() == View.VISIBLE);
        // Exactly one upload must be recorded after a result delivered while away.
        assertEquals(1, server.uploads().size());

        // Selecting the NON-COPE tab while away must still end with its format dropdown holding an
        // adapter.
        leaveWhile(a, () -> ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select(),
                () -> ((AutoCompleteTextView) view(tab(a, UploadNonCopeCertFragment.class),
                        R.id.formatAutoCompleteTextView)).getAdapter() != null);
    }

    @Test
    public void pictureTakenWhileTheScreenIsMadeAnewIsUploaded() throws Exception {
        AttendeeActivity a = upload();
        // Option 0 starts the camera; the file its EXTRA_OUTPUT Uri names in the cache dir is
        // written before the screen is rebuilt.
        IntentForResult take = attach(a, tab(a, UploadCopeCertFragment.class), 0);
        Uri out = take.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(a.getCacheDir(), out.getLastPathSegment()).toPath(), IMAGE);
        // The result goes through the new activity's ActivityResultRegistry under the original
        // request code, so the upload must come from state that survived the recreation.
        AttendeeActivity made = recreate(a);
        made.getActivityResultRegistry().dispatchResult(take.requestCode, Activity.RESULT_OK, new Intent());
        waitFor(() -> view(tab(made, UploadCopeCertFragment.class), R.id.fileChip).getVisibility() == View.VISIBLE);
        // A single upload is expected, so the first stored value is the picture.
        assertArrayEquals(IMAGE, server.uploads().values().iterator().next().bytes);
    }

    @Test
    public void copeFormChecksItsFieldsAndShowsTheServersRefusal() {
        AttendeeActivity a = upload();
        Fragment cope = tab(a, UploadCopeCertFragment.class);
        tap(cope, R.id.searchImageView);
        assertEquals(R.id.uploadCertificateFragment, destination(a));
        assertEquals("Enter a course number", String.valueOf(((TextInputLayout) view(cope, R.id.copeCourseNumberTextField)).getError()));
        check(cope, R.id.submitCopeCertBtn, R.id.copeCourseNumberTextField, "Enter a valid course number!");
        set(cope, R.id.copeCourseNumberEditText, "99999");
        check(cope, R.id.submitCopeCertBtn, R.id.eventIdTextField, "Locate an event where the course is offered!");

        tap(cope, R.id.searchImageView);
        Dialog refused = dialog();
        assertEquals("Events Error", dialogTitle(refused));
        assertEquals("No COPE course has the number 99999.", message(refused));
        press(refused, DialogInterface.BUTTON_POSITIVE);
        assertEquals(R.id.uploadCertificateFragment, destination(a));

        pickEvent(a, "81234", 1);
        Fragment form = tab(a, UploadCopeCertFragment.class);
        check(form, R.id.submitCopeCertBtn, R.id.courseDateTextField, "Select course date!");
        LocalDate day = LocalDate.now().minusDays(30);
        pickDate(form, day, day, day.plusDays(1));
        check(form, R.id.submitCopeCertBtn, R.id.certificateTextField, "Select certificate file!");
        assertTrue(server.copeSubmissions().isEmpty());
    }

    /** Opens the NON-COPE tab and waits for its states, categories and formats. */
    static Fragment nonCope(AttendeeActivity a) {
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Fragment f = tab(a, UploadNonCopeCertFragment.class);
        // Only the format field's adapter is waited on; the other dropdowns are used after this
        // returns.
        waitFor(() -> ((AutoCompleteTextView) view(f, R.id.formatAutoCompleteTextView)).getAdapter() != null);
        return f;
    }

    /** Picks the dropdown entry shown as this text, as a tap in its list would. */
    static void choose(Fragment f, int id, String shown) {
        AutoCompleteTextView field = view(f, id);
        // Finds the entry's position in the adapter, scrolls the popup to it, waits until that
        // position is within the visible rows, then clicks it.
        ListAdapter items = field.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItem(i).toString().equals(shown)) {
                field.showDropDown();
                ListPopupWindow list = ShadowListPopupWindow.getLatestListPopupWindow();
                list.setSelection(i);
                // An effectively final copy of i for use inside the lambda.
                int at = i;
                waitFor(() -> list.getListView().getFirstVisiblePosition() <= at
                        && at <= list.getListView().getLastVisiblePosition());
                assertTrue(list.performItemClick(at));
                assertEquals(shown, field.getText().toString());
                return;
            }
        }
        // Reached only when no adapter item's text equals shown.
        throw new AssertionError("no entry " + shown);
    }

    @Test
    public void nonCopeCertificateFromCameraIsUploadedAndSubmitted() throws Exception {
        AttendeeActivity a = upload();
        Fragment f = nonCope(a);
        set(f, R.id.courseTitleEditText, "Dry Eye Therapies");
        set(f, R.id.providerNameEditText, "Great Plains Eye Society");
        set(f, R.id.locationCityEditText, "Lincoln");
        pickFiltered(view(f, R.id.stateAutoCompleteTextView), "Neb", "NE - Nebraska");
        set(f, R.id.instructorNameEditText, "Dr. Lee Park");
        set(f, R.id.totalHoursEditText, "1.5");
        pickFiltered(view(f, R.id.categoryAutoCompleteTextView), "Ocu", "Ocular Disease");
        pickFiltered(view(f, R.id.formatAutoCompleteTextView), "Work", "Workshop");
        LocalDate day = LocalDate.now().minusDays(3);
        // No lower bound is checked here; the latest day the picker allows is today.
        pickDate(f, day, null, LocalDate.now());

        // The camera writes its picture into the file behind the FileProvider Uri it was given.
        IntentForResult take = attach(a, f, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
        Uri out = take.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is given a Uri under the app's provider authority, and its last path segment
        // names the cache file the picture must be written to.
        assertEquals("com.norrenia.arbo.oetracker.provider", out.getAuthority());
        File photo = new File(a.getCacheDir(), out.getLastPathSegment());
        Files.write(photo.toPath(), IMAGE);
        shadowOf(a).receiveResult(take.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> view(f, R.id.fileChip).getVisibility() == View.VISIBLE);
        // The deleted file also shows the upload read it before this point.
        assertFalse("the camera's temp file is removed", photo.exists());

        tap(f, R.id.submitNonCopeCertBtn);
        Dialog done = dialog();
        assertEquals("NON-COPE Submission", dialogTitle(done));
        JsonObject s = server.nonCopeSubmissions().get(0);
        assertEquals("Dry Eye Therapies", s.get("course-title").getAsString());
        assertEquals("NE", s.get("course-location-state").getAsString());
        assertEquals("1.5", s.get("course-total-hours").getAsString());
        // Category and format are sent as codes rather than as shown: Ocular Disease goes as OD
        // and Workshop as WS.
        assertEquals("OD", s.get("course-category").getAsString());
        assertEquals("WS", s.get("course-presentation").getAsString());
        assertEquals(day.toString(), s.get("course-date").getAsString());
        assertArrayEquals(IMAGE, uploaded(s).bytes);
        // Unlike the gallery upload, the camera upload keeps the temp file's name.
        assertEquals(out.getLastPathSegment(), uploaded(s).fileName);
        press(done, DialogInterface.BUTTON_POSITIVE);
        assertEquals(R.id.attendeeHomeFragment, destination(a));
    }

    @Test
    public void nonCopeFormChecksEachFieldInTurn() {
        AttendeeActivity a = upload();
        Fragment f = nonCope(a);
        int submit = R.id.submitNonCopeCertBtn;
        // Each submit is expected to flag only the first invalid field, so fields are filled in
        // the form's order and the error moves along one field at a time.
        check(f, submit, R.id.courseTitleTextField, "Enter course title.");
        set(f, R.id.courseTitleEditText, "Dry Eye Therapies");
        check(f, submit, R.id.providerNameTextField, "Enter provider name.");
        set(f, R.id.providerNameEditText, "Great Plains Eye Society");
        check(f, submit, R.id.locationCityTextField, "Enter valid city.");
        set(f, R.id.locationCityEditText, "Lincoln");
        check(f, submit, R.id.stateTitleTextField, "Select valid state.");
        // Other is accepted as a state, which moves the error on to the instructor field.
        choose(f, R.id.stateAutoCompleteTextView, "Other");
        check(f, submit, R.id.instructorNameTextField, "Enter instructor name.");
        set(f, R.id.instructorNameEditText, "Dr. Lee Park");
        check(f, submit, R.id.totalHoursTextField, "Enter number of hours.");
        set(f, R.id.totalHoursEditText, "0.2");
        // 0.2 is below the 0.25-hour minimum, so the same field reports a second error; 0.25 then
        // passes.
        check(f, submit, R.id.totalHoursTextField, "Hours should be 0.25 or more");
        set(f, R.id.totalHoursEditText, "0.25");
        check(f, submit, R.id.categoryTitleTextField, "Select valid category.");
        choose(f, R.id.categoryAutoCompleteTextView, "Glaucoma");
        check(f, submit, R.id.formatTitleTextField, "Select valid format.");
        choose(f, R.id.formatAutoCompleteTextView, "Lecture");
        check(f, submit, R.id.courseDateTextField, "Select course date!");
        // Today is the upper bound, so picking it is allowed.
        pickDate(f, LocalDate.now(), null, LocalDate.now());
        check(f, submit, R.id.certificateTextField, "Select certificate file!");
        // With every field filled except the certificate, nothing is submitted.
        assertTrue(server.nonCopeSubmissions().isEmpty());
    }
}
