/*
 * Covers the callsign lookup, from the drawer through the ad choice screen to a search answered by
 * a local HTTP server, plus the Callsign model's code-to-name rules and its Parcel round trip.
 * Each test starts the server on records read from a TSV file. The JVM's HTTP proxy properties
 * then route the app's plain HTTP requests to it, and they are cleared again after the test.
 * Results are awaited by alternating looper idles with short sleeps until a toast or the record
 * fragment appears.
 */
package com.valranix.ham;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.valranix.ham.activity.ActivityCallLookup;
import com.valranix.ham.activity.ActivityMain;
import com.valranix.ham.activity.ActivityMonetizationFunnel;
import com.valranix.ham.activity.FragCallLookupView;
import com.valranix.ham.util.Callsign;

import hamdb.HamDbServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.List;

/** Job 6: the callsign lookup, answered by the HamDB stand-in, and Callsign's rules. */
public class CallLookupTest extends AppTest {
    private HamDbServer hamdb;

    @Before
    public void startHamDb() throws Exception {
        hamdb = new HamDbServer(0, Paths.get("stubs/server/hamdb/callsigns.tsv"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(hamdb.getPort()));
    }

    @After
    public void stopHamDb() {
        // Cleared so that later tests in the same JVM don't route through a server that has
        // stopped.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        hamdb.stop();
    }

    /** Idles the main thread until the lookup's answer has been handled there. */
    private static void awaitAnswer(ActivityCallLookup activity) throws InterruptedException {
        // Waits at most 100 rounds of 50 ms, about 5 seconds, then returns without failing, so a
        // missing answer shows up in the asserts that follow.
        for (int i = 0; i < 100; i++) {
            idle();
            if (ShadowToast.getLatestToast() != null
                    || activity.getSupportFragmentManager().findFragmentById(R.id.frag) instanceof FragCallLookupView) return;
            Thread.sleep(50);
        }
    }

    private ActivityController<ActivityCallLookup> openLookup() {
        ActivityMain main = startMain();
        // Code 10 is the lookup entry. It first opens the ad choice screen, and "continue with
        // ads" leads on to the lookup screen.
        clickDrawer(main, 10);
        ActivityMonetizationFunnel funnel = follow(main, ActivityMonetizationFunnel.class);
        funnel.findViewById(R.id.btn_continue_with_ads).performClick();
        return followController(funnel, ActivityCallLookup.class);
    }

    private static List<String> searchN0call(ActivityController<ActivityCallLookup> controller, boolean inTheBackground)
            throws InterruptedException {
        ActivityCallLookup lookup = controller.get();
        ((EditText) lookup.findViewById(R.id.txt_search)).setText("n0call");
        lookup.findViewById(R.id.btn_search).performClick();
        // Pausing and stopping right after the tap makes the answer land while the screen is
        // stopped. It is restarted only after the answer has been handled.
        if (inTheBackground) controller.pause().stop();
        awaitAnswer(lookup);
        if (inTheBackground) controller.start().resume();
        idle();
        // Once the answer is in, R.id.frag holds the record fragment, whose visible texts are
        // returned.
        Fragment record = lookup.getSupportFragmentManager().findFragmentById(R.id.frag);
        return texts(record.getView());
    }

    @Test
    public void aKnownCallsignOpensItsRecordAnUnknownOrEmptyOneIsInvalid() throws Exception {
        ActivityController<ActivityCallLookup> controller = openLookup();
        ActivityCallLookup lookup = controller.get();
        assertEquals("Callsign Lookup", lookup.getSupportActionBar().getTitle());
        // Expected record texts: the call, "last, first middle", the address lines joined with
        // newlines, then the class name, the status name and the expiry.
        assertEquals(asList("N0CALL", "Doe, Jane Q", "123 Main St\nSpringfield, IL 62701\nUnited States",
                "Amateur Extra", "Active", "06/24/2027"), searchN0call(controller, false));

        // Back leaves the record and returns to the search form before the next searches.
        lookup.getOnBackPressedDispatcher().onBackPressed();
        idle();
        for (String call : new String[] {"ZZ9ZZZ", ""}) {
            // Resetting before each round makes awaitAnswer wait for this round's toast, not the
            // one left by the previous search.
            ShadowToast.reset();
            EditText search = lookup.findViewById(R.id.txt_search);
            search.setText(call);
            // Submits through the keyboard's search action instead of the button, so both ways of
            // searching are covered.
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            awaitAnswer(lookup);
            assertEquals("Invalid callsign", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void anAnswerThatArrivesWhileTheScreenIsStoppedStillOpensTheRecord() throws Exception {
        assertEquals("N0CALL", searchN0call(openLookup(), true).get(0));
    }

    /**
     * Fills a record as the lookup answer would; only the class, status and expiry change between
     * calls.
     */
    private static Callsign callsign(String classId, String status, String expires) throws Exception {
        return new Callsign(new JSONObject().put("call", "N0CALL").put("name", "Doe").put("fname", "Jane")
                .put("mi", "").put("class", classId).put("status", status).put("addr1", "1 Main St")
                .put("addr2", "Springfield").put("state", "IL").put("country", "United States").put("zip", "62701")
                .put("expires", expires));
    }

    @Test
    public void classAndStatusCodesBecomeNamesAndEmptyFieldsNotApplicable() throws Exception {
        // Codes match either case ("t" gives Technician, "e" gives Expired). An empty code gives
        // N/A, an unknown class code is shown as it is, and an unknown status code gives OTHER.
        String[][] classes = {{"N", "Novice"}, {"t", "Technician"}, {"G", "General"}, {"A", "Advanced"},
                {"E", "Amateur Extra"}, {"", "N/A"}, {"X", "X"}};
        for (String[] c : classes) assertEquals(c[1], callsign(c[0], "A", "").getClassId());
        String[][] statuses = {{"A", "Active"}, {"e", "Expired"}, {"C", "Canceled"}, {"", "N/A"}, {"T", "OTHER"}};
        for (String[] s : statuses) assertEquals(s[1], callsign("E", s[0], "").getStatusString());
        // An empty status leaves getStatus null even though its text reads N/A.
        assertNull(callsign("E", "", "").getStatus());
        assertEquals("N/A", callsign("E", "A", "").expiresAt());
    }

    @Test
    public void aParcelRoundTripKeepsTheRecordAndTurnsNoStatusIntoNone() throws Exception {
        Parcel parcel = Parcel.obtain();
        callsign("G", "", "01/02/2030").writeToParcel(parcel, 0);
        // Rewinds the parcel so that reading starts at the first written value.
        parcel.setDataPosition(0);
        Callsign copy = Callsign.CREATOR.createFromParcel(parcel);
        // A status that was null before writing comes back as NONE after reading.
        assertEquals(Callsign.Status.NONE, copy.getStatus());
        assertEquals("N/A", copy.getStatusString());
        assertEquals(asList("N0CALL", "Doe", "Jane", "", "General", "1 Main St", "Springfield", "IL", "United States",
                "62701", "01/02/2030"), asList(copy.getCall(), copy.getNameLast(), copy.getNameFirst(),
                copy.getNameMiddle(), copy.getClassId(), copy.getAddress1(), copy.getAddress2(), copy.getState(),
                copy.getCountry(), copy.getZip(), copy.expiresAt()));
    }
}
