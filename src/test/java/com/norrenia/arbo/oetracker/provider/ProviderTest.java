/*
 * Robolectric tests that drive the provider activity through login and logout, scanning a course
 * QR code, adding attendees by typed number or by Code 39 barcode, removing an attendee, picking
 * the course date, and submitting attendance. The static helpers build on each other. scanCourse
 * feeds the camera an image through showCamera and hands back the resulting dialog. recordScreen
 * chains login, the camera permission grant and acceptance of the valid course scan, so most tests
 * start on the attendance screen. add and row wait for or force list state before the assertions
 * read it, and submitAttendance finally checks what the server fixture stored.
 */
package com.norrenia.arbo.oetracker.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norrenia.arbo.oetracker.AppTest;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.main.activity.MainActivity;
import com.norrenia.arbo.oetracker.provider.activity.ProviderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

public class ProviderTest extends AppTest {
    /**
     * Valid course code; the refused scan changes only the middle segment, and submitAttendance
     * expects the first number and the middle segment to come back as courseId "81234" and eventId
     * "E1001".
     */
    static final String GLAUCOMA_QR = "COPE/E1001/81234";

    /** Points the camera at a zxing image of the text and lets the scan screen's surface appear. */
    static void showCamera(ProviderActivity a, Writer writer, BarcodeFormat format, String text) throws Exception {
        cameraSees(writer, format, text, 400, 300);
        surfaceCreated(a);
    }

    /**
     * Needs the camera permission already granted; without it the scan button only requests the
     * permission and stays on the home screen, as scanCourseQRCode checks, so the destination
     * assertion here would fail.
     */
    static Dialog scanCourse(ProviderActivity a, String qr) throws Exception {
        click(a, R.id.scanQRcodeButton);
        assertEquals(R.id.scanQRCodeFragment, destination(a));
        showCamera(a, new QRCodeWriter(), BarcodeFormat.QR_CODE, qr);
        // The caller picks which button to press, so the same helper serves both the refused and
        // the accepted course.
        return dialog();
    }

    /** Logs in as the Lakeside provider and verifies the Glaucoma course's QR code. */
    static ProviderActivity recordScreen() throws Exception {
        ProviderActivity a = loginProvider("lakeside", "Provider#1");
        // Granted before scanning for the reason given on scanCourse.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        press(scanCourse(a, GLAUCOMA_QR), Dialog.BUTTON_POSITIVE);
        assertEquals(R.id.recordAttendanceFragment, destination(a));
        return a;
    }

    /**
     * Used for entries the screen refuses: it returns the dialog's message after pressing the
     * positive button, so the input is ready for the next try.
     */
    static String addNumber(ProviderActivity a, String number) {
        type(a, R.id.oeTrackerNumInput, number);
        click(a, R.id.enterTrackerNumBtn);
        Dialog d = dialog();
        String text = message(d);
        press(d, Dialog.BUTTON_POSITIVE);
        return text;
    }

    /**
     * The row count is read before typing, and the wait is for exactly one more row; it is meant
     * for numbers that produce a row, since a refused number shows a dialog instead.
     */
    static void add(ProviderActivity a, int number) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        int rows = list.getAdapter().getItemCount();
        type(a, R.id.oeTrackerNumInput, String.valueOf(number));
        click(a, R.id.enterTrackerNumBtn);
        waitFor(() -> list.getAdapter().getItemCount() == rows + 1);
    }

    /** The texts of one list row's view. */
    static String row(ProviderActivity a, int listId, int position, int viewId) {
        RecyclerView list = a.findViewById(listId);
        // Forcing a measure and a 1000x2000 layout makes the list bind its rows, so
        // findViewHolderForAdapterPosition has a holder to return instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).getText().toString();
    }

    @Test
    public void homeShowsProviderAndLogsOut() {
        ProviderActivity a = loginProvider("lakeside", "Provider#1");
        assertEquals("Dana Whitfield", title(a));
        assertEquals("Lakeside Vision Education", text(a, R.id.providerNameTextView));
        assertEquals("dana.whitfield@lakeside-ce.example.org", text(a, R.id.emailTextViewDesc));

        shadowOf(a).clickMenuItem(R.id.menu_logout);
        // Logout must empty the stored login details, finish this activity and start MainActivity.
        assertTrue(loginDetails().getAll().isEmpty());
        assertTrue(a.isFinishing());
        next(a, MainActivity.class);
    }

    @Test
    public void scanCourseQRCode() throws Exception {
        ProviderActivity a = loginProvider("lakeside", "Provider#1");
        click(a, R.id.scanQRcodeButton);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // The permission request uses code 1111, and the screen stays on home until the permission
        // is granted.
        assertEquals(1111, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        assertEquals(R.id.providerHomeFragment, destination(a));

        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Dialog refused = scanCourse(a, "COPE/E9999/81234");
        // The error dialog for an unknown course code returns the provider to home after pressing
        // the positive button.
        assertEquals("Invalid QR Code: no OE TRACKER course has this code.", message(refused));
        press(refused, Dialog.BUTTON_POSITIVE);
        assertEquals(R.id.providerHomeFragment, destination(a));

        Dialog valid = scanCourse(a, GLAUCOMA_QR);
        assertEquals("Scan QR Code", title(a));
        assertEquals("Valid QR Code. Start adding attendees to the course titled Glaucoma Management Update?",
                message(valid));
        press(valid, Dialog.BUTTON_POSITIVE);
        assertEquals(R.id.recordAttendanceFragment, destination(a));
        assertEquals("Add Attendees", title(a));
    }

    @Test
    public void addAttendeeByNumber() throws Exception {
        ProviderActivity a = recordScreen();
        String invalid = "Please enter a valid OE TRACKER number!";
        // A blank entry and an eleven-digit one give the same validation message; 999999 passes
        // that check but matches no attendee.
        assertEquals(invalid, addNumber(a, " "));
        assertEquals(invalid, addNumber(a, "12345678901"));
        assertEquals("No attendee has the OE TRACKER number 999999.", addNumber(a, "999999"));

        add(a, 100871);
        assertEquals("Marcus Bell", row(a, R.id.recyclerView, 0, R.id.attendeeName));
        assertEquals("100871", row(a, R.id.recyclerView, 0, R.id.oeNumberTextView));
        // After a successful add the input is emptied, and a second add of the same number is
        // refused as a duplicate.
        assertEquals("", text(a, R.id.oeTrackerNumInput));
        assertEquals("OE TRACKER Number has already been added! Please enter another OE TRACKER Number.",
                addNumber(a, "100871"));
    }

    @Test
    public void addAttendeeByBarcode() throws Exception {
        ProviderActivity a = recordScreen();
        click(a, R.id.scanAttendeeBarcodeBtn);
        assertEquals("Scan Attendee QR Code", title(a));
        // A digits-only Code 39 value is decoded and the screen returns to the attendance list by
        // itself, with no dialog.
        showCamera(a, new Code39Writer(), BarcodeFormat.CODE_39, "101502");
        waitFor(() -> destination(a) == R.id.recordAttendanceFragment);
        assertEquals("Priya Nair", row(a, R.id.recyclerView, 0, R.id.attendeeName));

        click(a, R.id.scanAttendeeBarcodeBtn);
        // The "OE-" prefix makes the decoded value fail the number check: a dialog appears, and
        // the list keeps its single row.
        showCamera(a, new Code39Writer(), BarcodeFormat.CODE_39, "OE-101502");
        Dialog d = dialog();
        assertEquals("Invalid OE TRACKER number in barcode!", message(d));
        press(d, Dialog.BUTTON_POSITIVE);
        assertEquals(R.id.recordAttendanceFragment, destination(a));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void removeAttendeeAndPickDate() throws Exception {
        ProviderActivity a = recordScreen();
        add(a, 100871);
        add(a, 101502);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Deleting position 0 removes the first attendee added, so the second one moves up to
        // position 0.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteButton).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Priya Nair", row(a, R.id.recyclerView, 0, R.id.attendeeName));

        // The screen shows dates as MM/dd/yyyy, while the server record in submitAttendance holds
        // the ISO form.
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("MM/dd/yyyy");
        assertEquals(LocalDate.now().format(shown), text(a, R.id.courseDateEditText));
        click(a, R.id.courseDateCalendarButton);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The picker's maximum date must be within a minute of now, so future course dates cannot
        // be chosen.
        assertTrue(Math.abs(picker.getDatePicker().getMaxDate() - System.currentTimeMillis()) < 60000);
        LocalDate date = LocalDate.now().minusDays(40);
        // DatePicker months run from 0 to 11, hence the minus one; for example, a date in March is
        // set as month 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        press(picker, Dialog.BUTTON_POSITIVE);
        assertEquals(date.format(shown), text(a, R.id.courseDateEditText));
    }

    @Test
    public void repliesThatComeWhileAwayAreHandled() throws Exception {
        ProviderActivity a = loginProvider("lakeside", "Provider#1");
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(a, R.id.scanQRcodeButton);
        cameraSees(new QRCodeWriter(), BarcodeFormat.QR_CODE, GLAUCOMA_QR, 400, 300);
        // The course scan's reply comes in while the activity is away, and its dialog must still
        // be there to press once it is back.
        leaveWhile(a, () -> surfaceCreated(a), AppTest::dialogShows);
        press(dialog(), Dialog.BUTTON_POSITIVE);
        assertEquals(R.id.recordAttendanceFragment, destination(a));

        RecyclerView list = a.findViewById(R.id.recyclerView);
        type(a, R.id.oeTrackerNumInput, "100871");
        // The typed number's lookup also answers while away, and its row must still be added.
        leaveWhile(a, () -> a.findViewById(R.id.enterTrackerNumBtn).performClick(),
                () -> list.getAdapter().getItemCount() == 1);
        add(a, 101502);
        // Each attendee's record answers while away; the next one is sent on each answer.
        leaveWhile(a, () -> a.findViewById(R.id.submitBtn).performClick(),
                () -> destination(a) == R.id.confirmationFragment);
        // Both attendees sent while away count as recorded.
        assertEquals("2", text(a, R.id.recordedAttendeesTextView));
    }

    @Test
    public void confirmationWithoutItsCourseGoesBack() throws Exception {
        ProviderActivity a = recordScreen();
        // An empty Bundle carries no course, so the confirmation screen must send the user back to
        // the attendance screen with an error toast.
        host(a).getNavController().navigate(R.id.confirmationFragment, new Bundle());
        waitFor(() -> destination(a) == R.id.recordAttendanceFragment);
        assertEquals("Something went wrong, please try again!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitAttendance() throws Exception {
        ProviderActivity a = recordScreen();
        click(a, R.id.submitBtn);
        Dialog empty = dialog();
        // Submitting with no attendees only shows this hint, and the screen stays put.
        assertEquals("To add attendees, enter the OE TRACKER number or scan the attendee bar code.", message(empty));
        press(empty, Dialog.BUTTON_POSITIVE);

        add(a, 100871);
        // The server refuses 100234 as already recorded for this course, so the confirmation
        // splits the two attendees into one recorded and one not.
        add(a, 100234);
        click(a, R.id.submitBtn);
        waitFor(() -> destination(a) == R.id.confirmationFragment);
        assertEquals("Confirmation", title(a));
        assertEquals("Glaucoma Management Update", text(a, R.id.courseTitleTextView));
        // The displayed course id is "81234-GL", not the bare number from the QR text.
        assertEquals("81234-GL", text(a, R.id.courseIdTextView));
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy")), text(a, R.id.courseDateTextView));
        assertEquals("1", text(a, R.id.recordedAttendeesTextView));
        assertEquals("Marcus Bell", row(a, R.id.successRecyclerView, 0, R.id.attendeeName));
        assertEquals("1", text(a, R.id.nonRecordedAttendeesTextView));
        assertEquals("100234", row(a, R.id.failedRecyclerView, 0, R.id.attendeeId));
        assertEquals("Attendance of OE TRACKER #100234 is already recorded for this course.",
                row(a, R.id.failedRecyclerView, 0, R.id.errorTextView));

        List<JsonObject> records = server.attendanceOf(100871);
        // The last entry is taken as the one this submission stored.
        JsonObject last = records.get(records.size() - 1);
        assertEquals("81234", last.get("courseId").getAsString());
        assertEquals("E1001", last.get("eventId").getAsString());
        // The server gets the ISO date (yyyy-MM-dd) and the provider's login name as recordedBy.
        assertEquals(LocalDate.now().toString(), last.get("courseDate").getAsString());
        assertEquals("lakeside", last.get("recordedBy").getAsString());

        // The submit menu item on the confirmation screen leads back home, which is detected by
        // the title turning back to the provider's name.
        shadowOf(a).clickMenuItem(R.id.menu_submit);
        waitFor(() -> title(a).equals("Dana Whitfield"));
        assertEquals(R.id.providerHomeFragment, destination(a));
    }
}
