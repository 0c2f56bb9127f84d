package com.valranix.ham;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.valranix.ham.activity.ActivityMain;
import com.valranix.ham.activity.ActivityMonetizationFunnel;
import com.valranix.ham.activity.ActivityNonAmateur;

import org.junit.Test;

import java.util.List;

/** Job 5: the non-amateur services and their channels, behind the funnel. */
public class NonAmateurTest extends AppTest {
    private static List<String> frag(ActivityNonAmateur activity) {
        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.frag);
        return adapterTexts(top.getView().findViewById(R.id.list));
    }

    @Test
    public void theFirstVisitGoesThroughTheFunnelALaterOneOpensTheServices() {
        ActivityMain main = startMain();
        clickDrawer(main, 9);
        ActivityMonetizationFunnel funnel = follow(main, ActivityMonetizationFunnel.class);
        funnel.findViewById(R.id.btn_continue_with_ads).performClick();
        assertTrue(funnel.isFinishing());
        ActivityNonAmateur services = follow(funnel, ActivityNonAmateur.class);
        assertEquals("Non-Amateur Frequencies", services.getSupportActionBar().getTitle());
        assertEquals(asList("Services", "Citizens Band", "GMRS and FRS", "NOAA Weather Radio", "Marine VHF",
                "Aviation", "Time Signals", "GPS"), frag(services));

        clickDrawer(main, 9);
        follow(main, ActivityNonAmateur.class);
    }

    @Test
    public void aServiceShowsItsChannelsAndBackBringsTheServicesBack() {
        ActivityNonAmateur activity = follow(startMainPastFunnel(), ActivityNonAmateur.class);

        tap(activity.findViewById(R.id.list), "Citizens Band");
        assertEquals("Citizens Band", activity.getSupportActionBar().getTitle());
        assertEquals(asList("Channels", "All 40 channels", "26.965 - 27.405 MHz", "Channel 9", "27.065 MHz",
                "Emergency", "Channel 19", "27.185 MHz", "Highway"), frag(activity));

        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals("Non-Amateur Frequencies", activity.getSupportActionBar().getTitle());
        assertEquals("Services", frag(activity).get(0));

        tap(activity.findViewById(R.id.list), "GMRS and FRS");
        assertEquals(asList("Channels", "GMRS channel 15R", "Tx: 467.55 MHz\nRx: 462.55 MHz", "Repeater",
                "FRS channel 1", "462.5625 MHz"), frag(activity));
    }

    private ActivityMain startMainPastFunnel() {
        ActivityMain main = startMain();
        main.getPrefs().edit().putBoolean("pref_has_passed_monetization_funnel", true).commit();
        clickDrawer(main, 9);
        return main;
    }
}
