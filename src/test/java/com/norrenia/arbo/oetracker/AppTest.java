package com.norrenia.arbo.oetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.norrenia.arbo.oetracker.appUtils.RemoteConfig;
import com.norrenia.arbo.oetracker.attendee.activity.AttendeeActivity;
import com.norrenia.arbo.oetracker.main.activity.MainActivity;
import com.norrenia.arbo.oetracker.provider.activity.ProviderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Runs the app as its host would: Firebase installed at process start, the server stand-in on the
 * port that R.string.baseURL names, and the screens driven from MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final int PORT = 8765;
    /** The System property naming the image the camera stand-in sees. */
    public static final String CAMERA_IMAGE = "oetracker.camera.image";
    protected StubServer server;
    /** The controller of each Activity a test started, to pause and resume it. */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    @Before
    public void startHost() throws Exception {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.norrenia.arbo.oetracker.firebaseinitprovider");
        server = StubServer.start(PORT);
    }

    @After
    public void stopHost() throws Exception {
        System.clearProperty(CAMERA_IMAGE);
        server.stop();
        if (RemoteConfig.instance != null) {
            // Tasks.await refuses the main thread, which @After runs on here.
            Task<Void> reset = FirebaseRemoteConfig.getInstance().reset();
            waitFor(reset::isComplete);
            RemoteConfig.instance = null;
        }
        FirebaseApp.clearInstancesForTest();
        CONTROLLERS.clear();
        // FileProvider keeps each authority's folders for the process; each test has its own.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    /** Runs the main looper until the condition holds, as replies arrive on OkHttp threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static MainActivity startMain() {
        return setup(Robolectric.buildActivity(MainActivity.class));
    }

    static <T extends Activity> T setup(ActivityController<T> controller) {
        T activity = controller.setup().get();
        CONTROLLERS.put(activity, controller);
        return activity;
    }

    /**
     * Takes the step that sends a request, then pauses the Activity before the reply comes, as a
     * user who turns to another app does; resumes it once the reply has been handled.
     */
    public static void leaveWhile(Activity activity, Runnable step, BooleanSupplier handled) {
        ActivityController<?> controller = CONTROLLERS.get(activity);
        step.run();
        controller.pause();
        waitFor(handled);
        controller.resume();
    }

    /** Makes the Activity anew, as a rotation does, and returns the new one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        ActivityController<T> controller = (ActivityController<T>) CONTROLLERS.remove(activity);
        T made = controller.recreate().get();
        CONTROLLERS.put(made, controller);
        ShadowLooper.idleMainLooper();
        return made;
    }

    /**
     * Types into the dropdown field so that its list is filtered, then taps the entry in the
     * filtered list, as a user does; its place there is not its place in the whole list.
     */
    public static void pickFiltered(AutoCompleteTextView field, String typed, String entry) {
        ListAdapter all = field.getAdapter();
        int total = all.getCount(), whole = -1;
        for (int i = 0; i < total; i++) {
            if (all.getItem(i).toString().equals(entry)) whole = i;
        }
        field.requestFocus();
        field.setText(typed);
        waitFor(() -> field.getAdapter().getCount() < total);
        field.showDropDown();
        ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        int row = 0;
        while (!list.getItemAtPosition(row).toString().equals(entry)) row++;
        assertTrue("the filtered place is the whole list's", row != whole);
        int at = row;
        waitFor(() -> list.getChildCount() > at);
        list.performItemClick(list.getChildAt(at), at, at);
        ShadowLooper.idleMainLooper();
    }

    /** Builds the Activity that the given one started last, from its Intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return setup(Robolectric.buildActivity(type, intent));
    }

    public static NavHostFragment host(AppCompatActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    public static int destination(AppCompatActivity activity) {
        return host(activity).getNavController().getCurrentDestination().getId();
    }

    public static Fragment shown(AppCompatActivity activity) {
        return host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static String title(AppCompatActivity activity) {
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The error a TextInputLayout shows, or null. */
    public static String error(Activity activity, int id) {
        CharSequence e = ((TextInputLayout) activity.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    /** Whether the latest dialog shows, and is not a progress HUD. */
    public static boolean dialogShows() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(android.R.id.message) != null;
    }

    /** The latest dialog other than a progress HUD, once it shows. */
    public static Dialog dialog() {
        waitFor(AppTest::dialogShows);
        return ShadowDialog.getLatestDialog();
    }

    public static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    public static String dialogTitle(Dialog dialog) {
        return String.valueOf(shadowOf((android.app.AlertDialog) dialog).getTitle());
    }

    /** Presses the dialog's button (Dialog.BUTTON_POSITIVE etc). */
    public static void press(Dialog dialog, int which) {
        android.widget.Button button = dialog instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static ProviderActivity loginProvider(String username, String password) {
        return login(R.id.providerButton, ProviderActivity.class, username, password);
    }

    public static AttendeeActivity loginAttendee(String username, String password) {
        return login(R.id.attendeeButton, AttendeeActivity.class, username, password);
    }

    /** Logs in from MainActivity through the role's button and builds the home it starts. */
    private static <T extends Activity> T login(int role, Class<T> home, String username, String password) {
        MainActivity main = startMain();
        click(main, role);
        type(main, R.id.textInputEditTextUsername, username);
        type(main, R.id.textInputEditTextPassword, password);
        click(main, R.id.loginButton);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, home);
    }

    /** The SharedPreferences ("userLoginDetails") where the app keeps the login. */
    public static SharedPreferences loginDetails() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userLoginDetails", Context.MODE_PRIVATE);
    }

    /** Points the camera stand-in at a zxing image of the text; stopHost clears it. */
    public static void cameraSees(Writer writer, BarcodeFormat format, String text, int width, int height)
            throws Exception {
        Path png = Files.createTempFile("frame", ".png");
        png.toFile().deleteOnExit();
        MatrixToImageWriter.writeToPath(writer.encode(text, format, width, height), "PNG", png);
        System.setProperty(CAMERA_IMAGE, png.toString());
    }

    /** Robolectric makes no surface: its fake holder tells the camera view's callbacks it was created. */
    public static void surfaceCreated(Activity activity) {
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) activity.findViewById(R.id.camera_view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }
}
