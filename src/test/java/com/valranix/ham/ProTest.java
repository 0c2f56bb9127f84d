package com.valranix.ham;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.valranix.ham.activity.ActivityAbout;
import com.valranix.ham.activity.ActivityCallLookup;
import com.valranix.ham.activity.ActivityMain;
import com.valranix.ham.activity.ActivityMonetizationFunnel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7 to 9: Go Pro and the purchase results, the banner, About. */
public class ProTest extends AppTest {
    private ActivityMonetizationFunnel funnel() {
        ActivityMonetizationFunnel funnel = Robolectric.buildActivity(ActivityMonetizationFunnel.class,
                ActivityMonetizationFunnel.getIntent(app, ActivityCallLookup.class)).setup().get();
        idle();
        return funnel;
    }

    private ActivityAbout about(ActivityMain main) {
        openDrawer(main);
        shadowOf(main).clickMenuItem(R.id.menuAbout);
        return follow(main, ActivityAbout.class);
    }

    private static String purchaseResult(Activity activity, Intent data) {
        ShadowToast.reset();
        Intent request = new Intent("purchase");
        activity.startActivityForResult(request, 1);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void goProFromTheFunnelAndAboutReachesBillingWhichAnswersUnpaid() {
        ActivityMonetizationFunnel funnel = funnel();
        funnel.findViewById(R.id.btn_continue_with_pro).performClick();
        idle();
        assertEquals("Failed to find product.", ShadowToast.getTextOfLatestToast());
        assertFalse(funnel.isFinishing());

        ActivityAbout about = about(startMain());
        ShadowToast.reset();
        shadowOf(about).clickMenuItem(R.id.menuGoPro);
        idle();
        assertEquals("Failed to find product.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachPurchaseResultCodeGivesItsToastAndSuccessMakesProAndContinues() {
        ActivityMonetizationFunnel funnel = funnel();
        assertNull(purchaseResult(funnel, null));
        String[] named = {"User Canceled", "Service Unavailable", "Billing Unavailable", "Item Unavailable",
                "Developer Error, Please Contact Dev", "General Error", "User Already Premium User"};
        for (int code = 1; code <= 7; code++) {
            assertEquals("Purchase failed: " + named[code - 1] + ".",
                    purchaseResult(funnel, new Intent().putExtra("RESPONSE_CODE", code)));
        }
        assertEquals("Purchase failed.", purchaseResult(funnel, new Intent().putExtra("RESPONSE_CODE", 8)));
        assertFalse(funnel.getPrefs().getBoolean("pref_is_pro", false));
        assertFalse(funnel.isFinishing());

        assertEquals("Thank you! Pro is now active.", purchaseResult(funnel, new Intent().putExtra("RESPONSE_CODE", 0)));
        assertTrue(funnel.getPrefs().getBoolean("pref_is_pro", false));
        assertTrue(funnel.isFinishing());
        assertEquals(ActivityCallLookup.class.getName(),
                shadowOf(funnel).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBannerAndGoProShowForAUserWhoIsNotProAndHideForAPro() {
        ActivityMain main = startMain();
        AdView banner = main.findViewById(R.id.adBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Ad", banner.getText().toString());
        assertTrue(shadowOf(about(main)).getOptionsMenu().findItem(R.id.menuGoPro).isVisible());

        main.getPrefs().edit().putBoolean("pref_is_pro", true).commit();
        ActivityMain pro = startMain();
        assertEquals(View.GONE, pro.findViewById(R.id.adBanner).getVisibility());
        assertFalse(shadowOf(about(pro)).getOptionsMenu().findItem(R.id.menuGoPro).isVisible());
    }

    @Test
    public void aboutShowsItsCardsContactLinksPrivacyAndMenu() {
        ActivityAbout about = about(startMain());
        assertEquals("About", about.getSupportActionBar().getTitle());
        View list = about.findViewById(R.id.list);
        assertEquals(asList("About", app.getString(R.string.ui_about), "Changes", app.getString(R.string.ui_about_changes),
                "Quick Note", app.getString(R.string.ui_about_quick_note), "Contact", "Email", "Twitter", "More apps",
                "Privacy", "Privacy policy", "Privacy options"), texts(list));

        tap(list, "Email");
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        assertEquals("feedback@hambands.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        tap(list, "Twitter");
        assertEquals("http://www.twitter.com/ExampleHamDev", shadowOf(about).getNextStartedActivity().getDataString());

        shadowOf(app).checkActivities(true);
        tap(list, "Privacy policy");
        assertEquals("Unable to open web browser, go to https://policies.example/hambands_privacy.md instead.",
                ShadowToast.getTextOfLatestToast());
        tap(list, "Privacy options");
        assertEquals("Failed to open privacy settings (no privacy options form is available).",
                ShadowToast.getTextOfLatestToast());
        shadowOf(about).clickMenuItem(R.id.menuRate);
        assertEquals("Unable to open store page. Search \"Ham Bands\" in the store instead.",
                ShadowToast.getTextOfLatestToast());
        shadowOf(about).clickMenuItem(R.id.menuPrivacyPolicy);
        assertEquals("Unable to open web browser, go to https://hambands.example/privacy.md instead.",
                ShadowToast.getTextOfLatestToast());
    }
}
