/*
 * Robolectric tests for the start screen and where it leads: choosing the provider or optometrist
 * role, logging in to each role's home, the login form's own checks and the server's refusals, and
 * username and password recovery for both roles. Further tests cover replies that arrive while the
 * activity is away or after it has been recreated, an expired session, and the update screen shown
 * when remote config names a newer version. The tests drive MainActivity through shared AppTest
 * helpers and check navigation destinations, titles, dialog texts, the stub server's outbox of
 * sent mail and the login preferences. The local helpers read a field's own error, submit a form
 * for its dialog text and press OK on the latest dialog.
 */
package com.norrenia.arbo.oetracker.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norrenia.arbo.oetracker.AppTest;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.appUtils.RemoteConfig;
import com.norrenia.arbo.oetracker.attendee.activity.AttendeeActivity;
import com.norrenia.arbo.oetracker.main.activity.MainActivity;
import com.norrenia.arbo.oetracker.main.activity.UpdateActivity;
import com.norrenia.arbo.oetracker.main.viewModels.AttendeeLoginViewModel;
import com.norrenia.arbo.oetracker.provider.activity.ProviderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import server.StubServer;

public class StartTest extends AppTest {

    /** The error the field itself shows (not a TextInputLayout's), or null. */
    static String fieldError(Activity a, int id) {
        // Reads the error set on the EditText itself, which is where the login and recovery forms
        // put theirs.
        CharSequence e = ((TextView) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    /** Submits the form and returns the dialog that follows, with its message. */
    static String submitForDialog(MainActivity main) {
        // Returns the "Title: message" of the dialog that follows the submit, without closing it;
        // callers press OK afterwards with ok().
        click(main, R.id.submitButton);
        Dialog d = dialog();
        return dialogTitle(d) + ": " + message(d);
    }

    /** Presses OK on the latest dialog. */
    static void ok() {
        press(dialog(), Dialog.BUTTON_POSITIVE);
    }

    @Test
    public void eachRoleButtonOpensItsLogin() {
        MainActivity main = startMain();
        assertEquals("OE TRACKER", title(main));
        click(main, R.id.providerButton);
        assertEquals(R.id.providerLoginFragment, destination(main));
        assertEquals("Provider Log In", title(main));
        // Goes back up through the host's NavController and waits for the main fragment before
        // choosing the other role.
        host(main).getNavController().navigateUp();
        waitFor(() -> destination(main) == R.id.mainFragment);
        click(main, R.id.attendeeButton);
        assertEquals(R.id.attendeeLoginFragment, destination(main));
        assertEquals("Optometrist Log In", title(main));
    }

    @Test
    public void providerLogsInToHome() {
        ProviderActivity p = loginProvider("lakeside", "Provider#1");
        waitFor(() -> p.findViewById(R.id.providerNameTextView) != null);
        assertEquals("Dana Whitfield", title(p));
        assertEquals("Lakeside Vision Education", text(p, R.id.providerNameTextView));
        assertEquals("dana.whitfield@lakeside-ce.example.org", text(p, R.id.emailTextViewDesc));
        // A provider login stores isAttendee as false and a non-empty userToken in the login
        // preferences.
        assertFalse(loginDetails().getBoolean("isAttendee", true));
        assertFalse(loginDetails().getString("userToken", "").isEmpty());
    }

    @Test
    public void attendeeLogsInToHome() {
        AttendeeActivity a = loginAttendee("ohart", "Lens2024!");
        waitFor(() -> a.findViewById(R.id.oetrackerTextView) != null);
        assertEquals("Olivia Hart", title(a));
        assertEquals("100234", text(a, R.id.oetrackerTextView));
        assertEquals("olivia.hart@example.org", text(a, R.id.emailTextViewDesc));
        assertEquals("ohart", text(a, R.id.userNameTextView));
        assertTrue(loginDetails().getBoolean("isAttendee", false));
    }

    @Test
    public void loginRefusalsStayOnTheForm() {
        MainActivity main = startMain();
        click(main, R.id.providerButton);
        click(main, R.id.loginButton);
        // The provider form rejects an empty username, and then an empty password, with field
        // errors. Wrong credentials get the server's toast and leave the form in place.
        assertEquals("Enter a valid username", fieldError(main, R.id.textInputEditTextUsername));
        type(main, R.id.textInputEditTextUsername, "lakeside");
        click(main, R.id.loginButton);
        assertEquals("Enter valid password", fieldError(main, R.id.textInputEditTextPassword));
        type(main, R.id.textInputEditTextPassword, "wrong");
        click(main, R.id.loginButton);
        waitFor(() -> "Invalid username or password.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.id.providerLoginFragment, destination(main));

        MainActivity main2 = startMain();
        click(main2, R.id.attendeeButton);
        click(main2, R.id.loginButton);
        // The optometrist form shows "Invalid Input" for either empty field.
        assertEquals("Invalid Input", fieldError(main2, R.id.textInputEditTextUsername));
        type(main2, R.id.textInputEditTextUsername, "ohart");
        click(main2, R.id.loginButton);
        assertEquals("Invalid Input", fieldError(main2, R.id.textInputEditTextPassword));
        // Resets toasts so the wait below cannot match the provider's refusal from earlier in this
        // test.
        ShadowToast.reset();
        type(main2, R.id.textInputEditTextPassword, "Provider#1");
        click(main2, R.id.loginButton);
        waitFor(() -> "Invalid username or password.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.id.attendeeLoginFragment, destination(main2));
        // Neither refused login leaves any login details behind.
        assertTrue(loginDetails().getAll().isEmpty());
    }

    @Test
    public void providerRecoversUsernameAndPassword() {
        MainActivity main = startMain();
        click(main, R.id.providerButton);
        click(main, R.id.forgotUsernameButton);
        assertEquals("Forgot Username", title(main));
        type(main, R.id.textInputEditTextEmail, "sortiz@prairie-optometric.example.org");
        assertTrue(submitForDialog(main).startsWith("Forgot Username: Your username information was sent"
                + " to your email address sortiz@prairie-optometric.example.org."));
        // The stub server records sent mail in its outbox in order. Index 0 is the username
        // reminder, and index 1 is the reset message sent next.
        assertEquals("prairieoptic", server.outbox().get(0).get("username").getAsString());
        ok();
        assertEquals(R.id.providerLoginFragment, destination(main));

        click(main, R.id.forgotPasswordButton);
        assertEquals("Reset Password", title(main));
        type(main, R.id.textInputEditTextUsername, "lakeside");
        assertTrue(submitForDialog(main).startsWith("Reset Password: A password reset message was sent"
                + " to your email address dana.whitfield@lakeside-ce.example.org,"));
        assertEquals("dana.whitfield@lakeside-ce.example.org", server.outbox().get(1).get("to").getAsString());
        ok();
        assertEquals(R.id.providerLoginFragment, destination(main));
    }

    @Test
    public void providerRecoveryRefusals() {
        MainActivity main = startMain();
        click(main, R.id.providerButton);
        click(main, R.id.forgotUsernameButton);
        type(main, R.id.textInputEditTextEmail, "dana@");
        click(main, R.id.submitButton);
        // An address that ends at "@" fails the form's own check, before any request is made.
        assertEquals("Enter valid email address", fieldError(main, R.id.textInputEditTextEmail));
        type(main, R.id.textInputEditTextEmail, "nobody@example.org");
        assertEquals("Request Error: No provider account has the email address nobody@example.org.",
                submitForDialog(main));
        ok();
        click(main, R.id.cancelButton);

        click(main, R.id.forgotPasswordButton);
        assertEquals("Reset Password: Please enter either your username.", submitForDialog(main));
        ok();
        type(main, R.id.textInputEditTextUsername, "nobody");
        assertEquals("Password Reset Error: No provider account has the username nobody.", submitForDialog(main));
        ok();
        assertEquals(R.id.providerForgotPasswordFragment, destination(main));
        // None of the refusals sent any mail.
        assertTrue(server.outbox().isEmpty());
    }

    @Test
    public void attendeeRecoversUsernameAndPassword() {
        MainActivity main = startMain();
        click(main, R.id.attendeeButton);
        click(main, R.id.forgotUsernameButton);
        assertEquals("Optometrist Forgot Username", title(main));
        type(main, R.id.textInputEditTextOenumber, "100871");
        assertTrue(submitForDialog(main).startsWith("Forgot Username: Your username information was sent"
                + " to your email address marcus.bell@example.org."));
        assertEquals("mbell", server.outbox().get(0).get("username").getAsString());
        ok();
        assertEquals(R.id.attendeeLoginFragment, destination(main));

        click(main, R.id.forgotPasswordButton);
        assertEquals("Optometrist Reset Password", title(main));
        type(main, R.id.textInputEditTextUsername, "pnair");
        assertTrue(submitForDialog(main).startsWith("Reset Password: A password reset message was sent"
                + " to your email address priya.nair@example.org,"));
        assertEquals("pnair", server.outbox().get(1).get("username").getAsString());
        ok();
        assertEquals(R.id.attendeeLoginFragment, destination(main));
    }

    @Test
    public void attendeeRecoveryRefusals() {
        MainActivity main = startMain();
        click(main, R.id.attendeeButton);
        click(main, R.id.forgotUsernameButton);
        click(main, R.id.submitButton);
        assertEquals("Enter OE TRACKER number", fieldError(main, R.id.textInputEditTextOenumber));
        type(main, R.id.textInputEditTextOenumber, "999");
        assertEquals("Request Error: No account has the OE TRACKER number 999.", submitForDialog(main));
        ok();
        click(main, R.id.cancelButton);

        click(main, R.id.forgotPasswordButton);
        assertEquals("Reset Password: Please enter either your OE TRACKER number or username.", submitForDialog(main));
        ok();
        // With both filled, the number is the one sent.
        type(main, R.id.textInputEditTextOenumber, "999");
        type(main, R.id.textInputEditTextUsername, "pnair");
        assertEquals("Password Reset Error: No account has the OE TRACKER number 999.", submitForDialog(main));
        ok();
        assertEquals(R.id.attendeeForgotPasswordFragment, destination(main));
        assertTrue(server.outbox().isEmpty());
    }

    @Test
    public void repliesThatComeWhileAwayAreHandled() {
        MainActivity main = startMain();
        click(main, R.id.attendeeButton);
        click(main, R.id.forgotUsernameButton);
        type(main, R.id.textInputEditTextOenumber, "100871");
        // Each wait ends once a dialog is showing, which here is the recovery reply that came
        // while away.
        leaveWhile(main, () -> main.findViewById(R.id.submitButton).performClick(), AppTest::dialogShows);
        ok();
        click(main, R.id.forgotPasswordButton);
        type(main, R.id.textInputEditTextUsername, "pnair");
        leaveWhile(main, () -> main.findViewById(R.id.submitButton).performClick(), AppTest::dialogShows);
        ok();
        // Both recovery messages were sent even though their replies arrived while the activity
        // was away.
        assertEquals(2, server.outbox().size());
        type(main, R.id.textInputEditTextUsername, "ohart");
        type(main, R.id.textInputEditTextPassword, "Lens2024!");
        leaveWhile(main, () -> main.findViewById(R.id.loginButton).performClick(),
                () -> shadowOf(main).peekNextStartedActivity() != null);
        next(main, AttendeeActivity.class);

        MainActivity again = startMain();
        click(again, R.id.providerButton);
        type(again, R.id.textInputEditTextUsername, "lakeside");
        type(again, R.id.textInputEditTextPassword, "Provider#1");
        leaveWhile(again, () -> again.findViewById(R.id.loginButton).performClick(),
                () -> shadowOf(again).peekNextStartedActivity() != null);
        next(again, ProviderActivity.class);
    }

    @Test
    public void replyToAScreenMadeAnewIsSkipped() {
        MainActivity main = startMain();
        click(main, R.id.attendeeButton);
        type(main, R.id.textInputEditTextUsername, "ohart");
        type(main, R.id.textInputEditTextPassword, "Lens2024!");
        MainActivity made;
        // The server answers only once the screen has been made anew, as after a rotation.
        synchronized (server) {
            main.findViewById(R.id.loginButton).performClick();
            made = recreate(main);
        }
        // The view model outlives the recreation, so the new activity can see the reply arrive.
        // The wait ends once the observable holds a value.
        AttendeeLoginViewModel model = new ViewModelProvider(made).get(AttendeeLoginViewModel.class);
        waitFor(() -> model.getAttendeeLoginResponseObservable().getValue() != null);
        // The reply does not move the remade screen off the login form. A second click then logs
        // in as usual.
        assertEquals(R.id.attendeeLoginFragment, destination(made));
        click(made, R.id.loginButton);
        waitFor(() -> shadowOf(made).peekNextStartedActivity() != null);
        next(made, AttendeeActivity.class);
    }

    @Test
    public void sessionExpiredReturnsToStart() throws Exception {
        AttendeeActivity a = loginAttendee("ohart", "Lens2024!");
        server.stop();
        // After the restart the stored token is refused, so the next request ends in a "Session
        // Expired" dialog while the login details are still present.
        server = StubServer.start(PORT);
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.actionsRecyclerView)).getChildCount() == 5);
        RecyclerView actions = a.findViewById(R.id.actionsRecyclerView);
        TextView history = actions.getChildAt(1).findViewById(R.id.actionTextView);
        assertEquals("View Course History", history.getText().toString());
        history.performClick();
        Dialog d = dialog();
        assertEquals("Session Expired", dialogTitle(d));
        assertFalse(loginDetails().getAll().isEmpty());
        press(d, Dialog.BUTTON_POSITIVE);
        // Pressing OK clears the login details, finishes the activity and starts MainActivity.
        assertTrue(loginDetails().getAll().isEmpty());
        assertTrue(a.isFinishing());
        next(a, MainActivity.class);
    }

    @Test
    public void newerRemoteVersionOpensUpdateScreen() {
        String key = "android_latest_version_number";
        RemoteConfig.getInstance();
        // After RemoteConfig.getInstance the latest version reads 2.4. The test waits for that
        // before raising the default to 2.5.
        waitFor(() -> FirebaseRemoteConfig.getInstance().getDouble(key) == 2.4);
        Task<Void> raised = FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap(key, "2.5"));
        waitFor(raised::isComplete);

        ProviderActivity p = loginProvider("lakeside", "Provider#1");
        // With a newer version named, the provider home finishes at once and UpdateActivity is
        // started.
        assertTrue(p.isFinishing());
        UpdateActivity update = next(p, UpdateActivity.class);
        click(update, R.id.updateButton);
        // The update button starts an ACTION_VIEW intent whose "id" query parameter is the app's
        // package name.
        Intent store = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(update.getPackageName(), store.getData().getQueryParameter("id"));

        AttendeeActivity a = loginAttendee("ohart", "Lens2024!");
        // The attendee home reacts to the newer version the same way.
        assertTrue(a.isFinishing());
        next(a, UpdateActivity.class);
    }
}
