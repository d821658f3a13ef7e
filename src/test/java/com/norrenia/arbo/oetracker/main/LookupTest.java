/*
 * Robolectric tests for the member lookup, which is reached from the start screen without logging
 * in. openLookup goes from MainActivity through the optometrist screen to LookupActivity, then
 * waits until the state request has either filled getAllStates or raised a toast. The tests cover
 * the loaded state list, a failed connection, a reply cut off partway through, a search by licence
 * with a state picked from the filtered dropdown, a search by name that opens a member's details,
 * and the error dialogs for incomplete or unmatched searches. Each result row is flattened to text
 * by joining the TextViews in it with " | ".
 */
package com.norrenia.arbo.oetracker.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrenia.arbo.oetracker.AppTest;
import com.norrenia.arbo.oetracker.R;
import com.norrenia.arbo.oetracker.main.activity.LookupActivity;
import com.norrenia.arbo.oetracker.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class LookupTest extends AppTest {

    /** MainActivity → Optometrist → OE TRACKER lookup, once the state request has been answered. */
    static LookupActivity openLookup() {
        MainActivity main = startMain();
        click(main, R.id.attendeeButton);
        click(main, R.id.oetrackerLookupButton);
        LookupActivity lookup = next(main, LookupActivity.class);
        // Either outcome ends the wait, so the failure tests can use the same opener. A test that
        // expects success still has to check the states itself.
        waitFor(() -> lookup.getAllStates() != null || ShadowToast.getTextOfLatestToast() != null);
        return lookup;
    }

    static AutoCompleteTextView stateField(LookupActivity lookup) {
        return lookup.findViewById(R.id.homeStateAutoCompleteTextView);
    }

    /** The text views of the given row of the shown list, once it is laid out. */
    static String row(LookupActivity lookup, int position) {
        ListView list = lookup.findViewById(R.id.listView);
        // Waits until the row at this position is laid out, so position 0 needs at least one
        // child.
        waitFor(() -> list.getChildCount() > position);
        return text(list.getChildAt(position));
    }

    static String text(View view) {
        // Walks the view tree depth first. A TextView gives its text, and any other view is cast
        // to ViewGroup so that its children's texts are joined with " | ", with no separator
        // before the first. A row of TextViews "A", "B" and "C" reads "A | B | C". A nested group
        // adds its own joined text as one part, so rows must hold only TextViews and groups.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            s.append(s.length() == 0 ? "" : " | ").append(text(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }

    static String lookupDialog() {
        Dialog d = dialog();
        // Reads the dialog as "Title: message", then dismisses it so the screen is free for the
        // next step.
        String text = dialogTitle(d) + ": " + message(d);
        d.dismiss();
        return text;
    }

    @Test
    public void opensLookupWithTheServersStates() {
        LookupActivity lookup = openLookup();
        assertEquals(R.id.lookupFragment, destination(lookup));
        assertEquals("OE TRACKER Lookup", title(lookup));
        AutoCompleteTextView state = stateField(lookup);
        // The stub server sends twelve states, and the adapter keeps their order, so index 6 is
        // NE.
        assertEquals(12, state.getAdapter().getCount());
        assertEquals("AZ - Arizona", state.getAdapter().getItem(0).toString());
        assertEquals("NE - Nebraska", state.getAdapter().getItem(6).toString());
        assertEquals(12, lookup.getAllStates().size());
    }

    @Test
    public void stateListFailureShowsTheMessage() {
        // With the server stopped, the state request cannot connect. A toast and an error dialog
        // naming the connection failure both appear, and no states are kept.
        server.stop();
        LookupActivity lookup = openLookup();
        assertEquals("Something went wrong, please try again!", ShadowToast.getTextOfLatestToast());
        String shown = lookupDialog();
        assertTrue(shown, shown.startsWith("Lookup Error: Failed to connect to localhost"));
        assertNull(lookup.getAllStates());
    }

    @Test
    public void searchByLicenceSendsTheStatePickedFromTheFilteredList() {
        LookupActivity lookup = openLookup();
        type(lookup, R.id.textInputEditTextLicense, "NE-20417");
        AutoCompleteTextView state = stateField(lookup);
        // pickFiltered types "Ne" and chooses the entry from the filtered list, so the field holds
        // the full entry text. The search below uses this picked state.
        pickFiltered(state, "Ne", "NE - Nebraska");
        assertEquals("NE - Nebraska", state.getText().toString());

        click(lookup, R.id.lookupButton);
        waitFor(() -> destination(lookup) == R.id.lookupResultsFragment);
        assertEquals("Olivia M Hart | OE #:100234 | Licensed In: NE, NV", row(lookup, 0));
        assertEquals(1, ((ListView) lookup.findViewById(R.id.listView)).getCount());
    }

    @Test
    public void stateListCutOffMidReplyShowsTheMessage() throws Exception {
        server.stop();
        // Listens on the server's port in its place, with a backlog of one. It answers one
        // connection with headers promising 500 bytes, sends only the start of a JSON object, then
        // closes.
        try (ServerSocket cut = new ServerSocket(PORT, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket s = cut.accept()) {
                    // Reads the request once before replying; its content is not checked.
                    s.getInputStream().read(new byte[4096]);
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 500\r\n\r\n{\"status\":".getBytes());
                } catch (IOException ignored) {
                    // The test fails on its own when no reply comes.
                }
            }).start();
            LookupActivity lookup = openLookup();
            // The client gets a 200 status, but the body ends early. The lookup shows the same
            // toast as for a failed connection and keeps no states.
            assertEquals("Something went wrong, please try again!", ShadowToast.getTextOfLatestToast());
            assertNull(lookup.getAllStates());
        }
    }

    @Test
    public void searchByNameListsMembersAndOpensOnesDetails() {
        LookupActivity lookup = openLookup();
        type(lookup, R.id.textInputEditTextFname, "priya");
        type(lookup, R.id.textInputEditTextLname, "Nair");
        click(lookup, R.id.lookupButton);
        waitFor(() -> destination(lookup) == R.id.lookupResultsFragment);
        assertEquals("Priya K Nair | OE #:101502 | Licensed In: TX, CA", row(lookup, 0));

        ListView list = lookup.findViewById(R.id.listView);
        // Clicking position 0 opens the details of the first result.
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor(() -> destination(lookup) == R.id.lookupDetailsFragment);
        assertEquals("Member Details", title(lookup));
        assertEquals("Priya K Nair", ((TextView) lookup.findViewById(R.id.textViewName)).getText().toString());
        assertEquals("OE #: 101502", ((TextView) lookup.findViewById(R.id.textViewOENumber)).getText().toString());
        // In the details, each licence row reads "STATE: number".
        assertEquals("TX: TX-3390", row(lookup, 0));
        assertEquals("CA: CA-OPT-88120", row(lookup, 1));
    }

    @Test
    public void incompleteOrUnmatchedSearchShowsItsDialog() {
        LookupActivity lookup = openLookup();
        String incomplete = "Lookup Error: Please enter both license and state or first and last name.";
        type(lookup, R.id.textInputEditTextLicense, "NE-20417");
        // Because setText is given false, the dropdown does not filter and no item is chosen. The
        // search treats the state as missing even though the text matches an entry.
        stateField(lookup).setText("NE - Nebraska", false); // typed, not picked
        click(lookup, R.id.lookupButton);
        assertEquals(incomplete, lookupDialog());
        // A first name alone is still incomplete. Once both names are given, the search runs but
        // finds no match and stays on the lookup form.
        type(lookup, R.id.textInputEditTextFname, "Olivia");
        click(lookup, R.id.lookupButton);
        assertEquals(incomplete, lookupDialog());

        type(lookup, R.id.textInputEditTextLname, "Bell");
        click(lookup, R.id.lookupButton);
        assertEquals("Lookup Error: There are no records in OE TRACKER that match the provided search criteria.",
                lookupDialog());
        assertEquals(R.id.lookupFragment, destination(lookup));
    }
}
