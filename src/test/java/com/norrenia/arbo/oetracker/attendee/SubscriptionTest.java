/*
 * Drives the attendee subscription screens through the UI, with each helper building on the one
 * before so a test starts from a loaded screen: log in, tap a home action row, open the status
 * screen, then open the payment form. The tests check the paid and expired status texts and the
 * route from the expired-subscription gate into the status screen. They also check that the
 * payment form validates one field at a time, and that a payment is refused at first and then
 * accepted once a nonce is supplied. The nonce is static state shared across tests, so it is
 * cleared after each one. Submitted payment fields are read back from server.payments().
 */
package com.norrenia.arbo.oetracker.attendee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrenia.arbo.oetracker.AppTest;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.attendee.activity.AttendeeActivity;

import net.authorize.acceptsdk.TestNonce;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class SubscriptionTest extends AppTest {

    /**
     * Runs after every test so that a nonce set by one test cannot make another test's first
     * submit succeed; paymentIsRefusedUnpaidThenTakenWithANonce relies on starting with none.
     */
    @After
    public void unpaid() {
        TestNonce.set(null);
    }

    /** Taps the home's action row with this text, once the list shows it. */
    static void action(AttendeeActivity a, String text) {
        RecyclerView list = a.findViewById(R.id.actionsRecyclerView);
        // A one-element array lets the lambda given to waitFor record the matching row, since a
        // lambda may only capture effectively final locals.
        TextView[] row = new TextView[1];
        // Polls the child rows that are currently attached until one has exactly this text; a row
        // scrolled out of view is not among the children, which is why upload() in UploadTest
        // scrolls before tapping.
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                row[0] = list.getChildAt(i).findViewById(R.id.actionTextView);
                if (row[0].getText().toString().equals(text)) {
                    return true;
                }
            }
            return false;
        });
        // After the wait, row[0] holds the match, because the loop returns as soon as it finds it,
        // before the slot can be overwritten.
        row[0].performClick();
        // Gives the click one more waitFor round before callers go on, as tap() in UploadTest also
        // does.
        waitFor(() -> true);
    }

    /** Opens the subscription screen from the home's action row and waits for its data. */
    static AttendeeActivity subscription(String username, String password) {
        AttendeeActivity a = loginAttendee(username, password);
        action(a, "OE TRACKER Subscription");
        // Waits for a non-blank memo, which callers take as the sign that the status has loaded
        // before they read the expiration date.
        waitFor(() -> text(a, R.id.textViewSubcriptionMemo).trim().length() > 0);
        return a;
    }

    /** Opens the payment form and waits for its states and amounts. */
    static AttendeeActivity paymentForm(String username, String password) {
        AttendeeActivity a = subscription(username, password);
        click(a, R.id.payAnnualSubscriptionBtn);
        // Asserts that navigation went straight to the payment screen before waiting on its
        // content.
        assertEquals(R.id.subscriptionPaymentFragment, destination(a));
        // The amount radio buttons are expected to be added at run time, so zero children means
        // the amounts are not there yet; the payment test later expects exactly two.
        waitFor(() -> ((RadioGroup) a.findViewById(R.id.subscriptionRadioGroup)).getChildCount() > 0);
        return a;
    }

    @Test
    public void statusThatComesWhileAwayIsShown() {
        AttendeeActivity a = loginAttendee("ohart", "Lens2024!");
        RecyclerView list = a.findViewById(R.id.actionsRecyclerView);
        // Waits for all five action rows; index 4 is then the fifth row, whose tap is expected to
        // land on the subscription screen.
        waitFor(() -> list.getChildCount() == 5);
        // The check needs both the subscription destination and the paid expiration date, so a
        // status reply that arrives while away must still reach the screen after return.
        leaveWhile(a, () -> list.getChildAt(4).findViewById(R.id.actionTextView).performClick(),
                () -> destination(a) == R.id.subscriptionFragment && text(a, R.id.expirationDateTextView).equals("12/31/2099"));
    }

    /** Picks the state at this place of the dropdown list, as a tap on its row does. */
    static void pickState(AttendeeActivity a, int index) {
        ((AutoCompleteTextView) a.findViewById(R.id.stateAutoCompleteTextView)).showDropDown();
        // Fetched right after showDropDown so that it is this field's popup.
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        // Waits until more than index rows are rendered so that a row exists at index before it is
        // clicked.
        waitFor(() -> popup.getListView() != null && popup.getListView().getChildCount() > index);
        // performItemClick returns false when the click could not be performed, so the assert
        // catches a pick that did not register.
        assertTrue(popup.performItemClick(index));
    }

    /**
     * Fills every payment field with values that pass the form's checks; the state goes through a
     * filtered dropdown pick because a state that is only typed counts as none.
     */
    static void fill(AttendeeActivity a) {
        type(a, R.id.firstNameEditText, "Marcus");
        type(a, R.id.lastNameEditText, "Bell");
        type(a, R.id.addressEditText, "17 Lark Street");
        type(a, R.id.cityEditText, "Albany");
        pickFiltered(a.findViewById(R.id.stateAutoCompleteTextView), "Cal", "CA - California");
        type(a, R.id.zipEditText, "12210");
        type(a, R.id.phoneNumberEditText, "518-555-0177");
        type(a, R.id.emailAddressEditText, "marcus.bell@example.org");
        // 16 digits fits the 13-16 length rule, 12/30 matches MM/YY, and 123 is within the 3-4
        // digit CVV rule.
        type(a, R.id.cardNumberEditText, "4111111111111111");
        type(a, R.id.cardExpDateEditText, "12/30");
        type(a, R.id.cardCvvEditText, "123");
    }

    @Test
    public void statusShowsPaidOrExpiredWithExpirationDate() {
        AttendeeActivity paid = subscription("ohart", "Lens2024!");
        assertEquals("OE TRACKER Subscription", title(paid));
        assertEquals("Your OE TRACKER Annual Subscription has been paid and is active.",
                text(paid, R.id.textViewSubcriptionMemo));
        assertEquals("12/31/2099", text(paid, R.id.expirationDateTextView));

        // The expired attendee meets the gate on course history and follows "Check Subscription".
        AttendeeActivity expired = loginAttendee("mbell", "Retina#22");
        action(expired, "View Course History");
        Dialog gate = dialog();
        assertEquals("Subscription Expired", dialogTitle(gate));
        press(gate, DialogInterface.BUTTON_POSITIVE);
        assertEquals(R.id.subscriptionFragment, destination(expired));
        // Waits again because reaching the screen from the dialog does not by itself mean its
        // status data has arrived.
        waitFor(() -> text(expired, R.id.textViewSubcriptionMemo).trim().length() > 0);
        assertEquals("Your OE TRACKER Annual Subscription has expired, please renew your subscription.",
                text(expired, R.id.textViewSubcriptionMemo));
        assertEquals("06/30/2023", text(expired, R.id.expirationDateTextView));
    }

    @Test
    public void paymentIsRefusedUnpaidThenTakenWithANonce() {
        AttendeeActivity a = paymentForm("mbell", "Retina#22");
        RadioGroup amounts = a.findViewById(R.id.subscriptionRadioGroup);
        // Two amounts load and the first is preselected, so without the later click the 1-year
        // amount would be the one sent.
        assertEquals(2, amounts.getChildCount());
        assertEquals("1 Year Subscription - $95.00", ((RadioButton) amounts.getChildAt(0)).getText().toString());
        assertEquals("3 Year Subscription - $255.00", ((RadioButton) amounts.getChildAt(1)).getText().toString());
        assertTrue(((RadioButton) amounts.getChildAt(0)).isChecked());
        fill(a);
        assertEquals("CA - California", text(a, R.id.stateAutoCompleteTextView));
        // Selects the 3-year option, which the server is then expected to record with amount_id 3
        // and which the dialog is expected to show as $255.00.
        amounts.getChildAt(1).performClick();

        // The billing stand-in answers unpaid: the user reads why and stays on the form.
        click(a, R.id.submitPaymentBtn);
        Dialog refused = dialog();
        assertEquals("Payment Processing Error", dialogTitle(refused));
        assertEquals("Payment service not available: this build has no payment processor.", message(refused));
        press(refused, DialogInterface.BUTTON_POSITIVE);
        assertEquals(R.id.subscriptionPaymentFragment, destination(a));
        // The refused submit leaves no payment on the server, so the later get(0) can only be the
        // accepted one.
        assertTrue(server.payments().isEmpty());

        // Switched to hand back a nonce, the same form is paid for the 3 years picked.
        TestNonce.set("nonce-1");
        click(a, R.id.submitPaymentBtn);
        Dialog processed = dialog();
        assertEquals("Payment Processed", dialogTitle(processed));
        // The expected end is 36 months from today, formatted MM/dd/yyyy, so it is computed at run
        // time rather than fixed.
        String until = LocalDate.now().plusMonths(36).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        assertEquals("Payment received: 3 Year Subscription ($255.00). Your OE TRACKER subscription is active until "
                + until + ".", message(processed));
        JsonObject payment = server.payments().get(0);
        assertEquals("nonce-1", payment.get("nonce").getAsString());
        assertEquals("3", payment.get("amount_id").getAsString());
        assertEquals("CA", payment.get("state").getAsString());
        assertEquals("Marcus", payment.get("fname").getAsString());

        press(processed, DialogInterface.BUTTON_POSITIVE);
        assertEquals(R.id.subscriptionFragment, destination(a));
        // After the dialog closes, the status screen must show the new end date before the memo is
        // checked.
        waitFor(() -> text(a, R.id.expirationDateTextView).equals(until));
        assertEquals("Your OE TRACKER Annual Subscription has been paid and is active.",
                text(a, R.id.textViewSubcriptionMemo));
    }

    /** Taps submit and expects this field's error. */
    static void check(AttendeeActivity a, int field, String error) {
        // The error is read right after this tap, so each call checks only what that submit
        // reported.
        click(a, R.id.submitPaymentBtn);
        assertEquals(error, error(a, field));
    }

    @Test
    public void paymentFormChecksEachFieldInTurn() {
        AttendeeActivity a = paymentForm("ohart", "Lens2024!");
        // Each submit is expected to flag only the first field still invalid, so fields are filled
        // in the form's order and the error moves one field on each time.
        check(a, R.id.firstNameTextField, "Enter a first name");
        type(a, R.id.firstNameEditText, "Olivia");
        check(a, R.id.lastNameTextField, "Enter a last name");
        type(a, R.id.lastNameEditText, "Hart");
        check(a, R.id.addressTextField, "Enter address");
        type(a, R.id.addressEditText, "2211 Sheridan Boulevard");
        check(a, R.id.cityTextField, "Enter city");
        type(a, R.id.cityEditText, "Lincoln");
        // A state typed rather than picked from the list counts as none.
        ((AutoCompleteTextView) a.findViewById(R.id.stateAutoCompleteTextView)).setText("NE - Nebraska", false);
        check(a, R.id.stateTitleTextField, "Select a state");
        // Picking from the list, rather than setting the text, is what clears the state error, as
        // the next assert shows.
        pickState(a, 0);
        assertNull(error(a, R.id.stateTitleTextField));
        check(a, R.id.zipTextField, "Enter a zipcode");
        type(a, R.id.zipEditText, "68502");
        check(a, R.id.phoneNumberTextField, "Enter a phone number");
        type(a, R.id.phoneNumberEditText, "402-555-0107");
        // Each row holds invalid values for one field followed by one final valid value, for
        // example 12 and 17 card digits fall outside 13-16 while 13 digits pass; rows line up with
        // fields and errors by index.
        String[][] bad = {
                {"olivia.hart@", "olivia.hart@example.org"},
                {"411111111111", "41111111111111111", "4111111111111"},
                {"1/30", "13/30", "01/30"},
                {"12", "12345", "1234"}};
        int[][] fields = {
                {R.id.emailAddressEditText, R.id.emailAddressTextField},
                {R.id.cardNumberEditText, R.id.cardNumberTextField},
                {R.id.cardExpDateEditText, R.id.cardExpDateTextField},
                {R.id.cardCvvEditText, R.id.cardCvvTextField}};
        String[] errors = {"Enter a valid email address!", "Card Number should be between 13-16 characters!",
                "Enter valid date (MM/YY)", "Card CVV should be between 3-4 characters!"};
        // For each field: submit while it is empty and expect the error, then type each value and
        // submit after every value except the last, so the valid value stays in place when
        // checking moves to the next field.
        for (int f = 0; f < fields.length; f++) {
            check(a, fields[f][1], errors[f]);
            for (int v = 0; v < bad[f].length; v++) {
                type(a, fields[f][0], bad[f][v]);
                if (v < bad[f].length - 1) {
                    check(a, fields[f][1], errors[f]);
                }
            }
        }
        // No check passed until now, so nothing went to the billing stand-in before this tap.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // With every field now valid the submit goes out, and with no nonce set it ends in the
        // processing error and records no payment.
        click(a, R.id.submitPaymentBtn);
        assertEquals("Payment Processing Error", dialogTitle(dialog()));
        assertTrue(server.payments().isEmpty());
    }
}
