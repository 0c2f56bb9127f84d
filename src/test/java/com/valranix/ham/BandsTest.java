/*
 * Drives the main band screens through the app as a user would. The tests check the start-up
 * state, the drawer's license entries filtering the list and being remembered on the next start, a
 * band's details for the chosen license, and the settings that switch the chart palette and show
 * the legend in details. Band names come from the AdapterBandList items, while other checks read
 * visible texts through AppTest's helpers.
 */
package com.valranix.ham;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.valranix.ham.activity.ActivityBandDetails;
import com.valranix.ham.activity.ActivityMain;
import com.valranix.ham.activity.ActivityPrefs;
import com.valranix.ham.adapter.AdapterBandList;
import com.valranix.ham.database.model.Band;
import com.valranix.ham.service.ServiceAuth;
import com.valranix.ham.service.ServiceNotification;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Jobs 1 to 4: the start, the band list by license, band details and the settings. */
public class BandsTest extends AppTest {
    /**
     * The full US list, in the order a fresh start shows it before any license is chosen.
     */
    private static final List<String> ALL_BANDS = asList("160m", "80m", "60m", "40m", "30m", "20m", "17m", "15m",
            "12m", "10m", "6m", "2m", "1.25m", "70cm", "23cm", "9cm");

    private static AdapterBandList bandList(ActivityMain main) {
        return (AdapterBandList) ((RecyclerView) main.findViewById(R.id.list)).getAdapter();
    }

    private static List<String> bandNames(ActivityMain main) {
        AdapterBandList adapter = bandList(main);
        List<String> names = new ArrayList<>();
        // Starts at 1 because position 0 is the legend row, as the first test asserts.
        for (int i = 1; i < adapter.getItemCount(); i++) names.add(((Band) adapter.getItem(i)).getName());
        return names;
    }

    @Test
    public void startShowsTheDrawerTheBandListAndStartsTheServices() {
        ActivityMain main = startMain();

        ActionBar bar = main.getSupportActionBar();
        assertEquals("US Bands", bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(asList("US Bands", "All", "Extra", "General", "Advanced", "Technician", "Novice",
                "Non-amateur", "Callsign lookup"), drawerEntries(main));
        assertEquals(ALL_BANDS, bandNames(main));
        assertEquals("Legend", texts(((RecyclerView) main.findViewById(R.id.list)).getChildAt(0)).get(0));

        // Shows that the main screen bound to a service, which the base class's registered
        // ServiceAuth binder answers.
        assertFalse(shadowOf(app).getBoundServiceConnections().isEmpty());
        List<String> started = new ArrayList<>();
        // Drains the queue of started services, since both services must be found whatever order
        // they were started in.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) started.add(i.getComponent().getClassName());
        assertTrue(started.contains(ServiceAuth.class.getName()));
        assertTrue(started.contains(ServiceNotification.class.getName()));
    }

    @Test
    public void aLicenseEntryFiltersTheListAndComesBackOnTheNextStart() {
        ActivityMain main = startMain();
        // Code 7 selects Novice and code 6 Technician, as the titles and lists checked below show.
        clickDrawer(main, 7);
        assertEquals("US Novice Bands", main.getSupportActionBar().getTitle());
        assertEquals(asList("80m", "40m", "15m", "10m", "1.25m", "23cm"), bandNames(main));

        clickDrawer(main, 6);
        List<String> technician = asList("80m", "40m", "15m", "10m", "6m", "2m", "1.25m", "70cm", "23cm", "9cm");
        assertEquals(technician, bandNames(main));

        // A second launch in the same test reads the stored choice, so it opens on Technician
        // without any drawer click.
        ActivityMain again = startMain();
        assertEquals("US Technician Bands", again.getSupportActionBar().getTitle());
        assertEquals(technician, bandNames(again));
    }

    @Test
    public void tappingABandOpensItsDetailsForTheLicense() {
        ActivityMain main = startMain();
        // Code 4 selects General, as the "US General Privileges" header in the details confirms.
        clickDrawer(main, 4);
        RecyclerView list = main.findViewById(R.id.list);
        // 60m: a channel row above a range row, each a bar with its ticks below, 2.5 zones apart
        View sixty = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.band_chart);
        // Worked example: 24 dp times 4.5 is 108 dp, which is 108 px at density 1.0 and twice that
        // at density 2.0.
        assertEquals(Math.round(24 * 4.5 * app.getResources().getDisplayMetrics().density), sixty.getHeight());
        // Position 2 is 80m: position 0 is the legend, 1 is 160m, 2 is 80m and 3 is 60m.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        ActivityBandDetails details = follow(main, ActivityBandDetails.class);
        assertEquals("US 80m Band", details.getSupportActionBar().getTitle());
        // The General plan keeps what its ranges allow: not the CW DX window below 3.525 MHz nor
        // the phone DX window that only touches 3.8 MHz.
        assertEquals(asList("US General Privileges",
                "Restrictions", "In the range of 3.525 to 3.6 MHz, Novice and technician may use at most 200 W PEP.",
                "\u00A797.313(c)(1)",
                "Band Plan", "QRP CW calling", "3.56 MHz", "RTTY and data", "3.57 - 3.6 MHz",
                "Automatically controlled data stations", "3.585 - 3.6 MHz", "SSTV", "3.845 MHz",
                "AM calling", "3.885 MHz", "QRP SSB calling", "3.985 MHz"),
                adapterTexts(details.findViewById(R.id.list)));
    }

    @Test
    public void settingsSwitchTheChartPaletteAndShowTheLegendInDetails() {
        // Keeps the controller so the main screen's lifecycle can be driven after the settings
        // change.
        ActivityController<ActivityMain> controller = launchMain();
        ActivityMain main = controller.get();
        assertEquals(AdapterBandList.TYPE_LEGEND, bandList(main).getItemViewType(0));

        openDrawer(main);
        Menu menu = shadowOf(main).getOptionsMenu();
        assertEquals("Settings", menu.findItem(R.id.menuPrefs).getTitle());
        assertNotNull(menu.findItem(R.id.menuAbout));
        shadowOf(main).clickMenuItem(R.id.menuPrefs);
        ActivityPrefs prefs = follow(main, ActivityPrefs.class);
        assertEquals("Settings", prefs.getSupportActionBar().getTitle());
        // The settings screen uses the framework PreferenceFragment in android.R.id.content. It is
        // reached through getFragmentManager, not the support fragment manager.
        PreferenceFragment screen = (PreferenceFragment) prefs.getFragmentManager().findFragmentById(android.R.id.content);
        ((CheckBoxPreference) screen.findPreference("pref_color_blind")).setChecked(true);
        ((CheckBoxPreference) screen.findPreference("pref_show_legend_band_details")).setChecked(true);

        // The pause and resume cycle is what lets the main screen pick up the changed settings;
        // the two asserts below check that it did.
        controller.pause().resume();
        idle();
        assertTrue(bandList(main).isColorBlindModeEnabled());
        assertEquals(AdapterBandList.TYPE_LEGEND_CB, bandList(main).getItemViewType(0));

        ((RecyclerView) main.findViewById(R.id.list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        ActivityBandDetails details = follow(main, ActivityBandDetails.class);
        List<String> texts = adapterTexts(details.findViewById(R.id.list));
        // With no license chosen the header is just "Privileges", and the legend follows it once
        // the setting is checked.
        assertEquals(asList("Privileges", "Legend", "CW"), texts.subList(0, 3));
    }
}
