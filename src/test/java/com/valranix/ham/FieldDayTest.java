/*
 * Tests the Field Day features at fixed clock times around the window that Utils.isFieldDay
 * checks. Inside the window, the drawer gains a Field Day entry that opens a screen with a
 * more-info menu item, and ServiceNotification posts one notification; a boot broadcast starts
 * that service. Times are set through SystemClock.setCurrentTimeMillis, which the Config line
 * makes the util package see. The window is closed at START, open from START + 1 up to END - 1,
 * and closed again at END.
 */
package com.valranix.ham;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.valranix.ham.activity.ActivityFieldDay;
import com.valranix.ham.activity.ActivityMain;
import com.valranix.ham.service.ServiceNotification;
import com.valranix.ham.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 10 and 11: the Field Day screen and notification, inside the 2017 window only. */
@Config(instrumentedPackages = "com.valranix.ham.util") // so that Utils.isFieldDay reads Robolectric's clock
public class FieldDayTest extends AppTest {
    /**
     * END is 86,400,000 ms after START, which is 24 hours.
     */
    private static final long START = 1498320000000L, END = 1498406400000L;

    @Test
    public void insideTheWindowTheDrawerOpensFieldDayAndMoreInfo() {
        SystemClock.setCurrentTimeMillis(START + 1);
        ActivityMain main = startMain();
        List<String> entries = drawerEntries(main);
        // Inside the window, Field Day takes index 7 and pushes Non-amateur and Callsign lookup
        // down by one.
        assertEquals(asList("Field Day", "Non-amateur", "Callsign lookup"), entries.subList(7, entries.size()));

        // Code 11 is the Field Day entry.
        clickDrawer(main, 11);
        ActivityFieldDay fieldDay = follow(main, ActivityFieldDay.class);
        assertEquals(asList("Field Day", app.getString(R.string.ui_field_day_message)),
                texts(fieldDay.findViewById(R.id.list)));
        shadowOf(fieldDay).clickMenuItem(R.id.menuFieldDay);
        Intent page = shadowOf(fieldDay).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.arrl.org/field-day", page.getDataString());
        assertEquals("Field Day More Info", ShadowToast.getTextOfLatestToast());
        ListView list = fieldDay.findViewById(R.id.list);
        // The third row's text is 14 sp: 14 times scaledDensity in pixels, compared within 0.01.
        assertEquals(14 * app.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) list.getAdapter().getView(2, null, list)).getTextSize(), 0.01);

        // From here on, starting an activity that no app resolves fails, so the screen shows the
        // fallback toast instead of a view intent.
        shadowOf(app).checkActivities(true); // no app can show the page
        shadowOf(fieldDay).clickMenuItem(R.id.menuFieldDay);
        assertTrue(ShadowToast.showedToast("Unable to open web browser, go to http://www.arrl.org/field-day instead."));
    }

    private int notifyAt(long millis) {
        SystemClock.setCurrentTimeMillis(millis);
        // Each call builds a new service instance and sends it one start command. The return value
        // counts the notifications currently posted.
        Robolectric.buildService(ServiceNotification.class).create().startCommand(0, 1);
        idle();
        return shadowOf(app.getSystemService(NotificationManager.class)).size();
    }

    @Test
    public void theNotificationIsPostedOnceInsideTheWindowAndNotOutsideIt() {
        assertEquals(0, notifyAt(START - 1));
        // At exactly START nothing is posted and the stored flag stays false, so the lower bound
        // is exclusive.
        assertEquals(0, notifyAt(START));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_field_day_2017", false));

        // One tick later the notification is posted and the flag is stored.
        assertEquals(1, notifyAt(START + 1));
        ShadowNotificationManager manager = shadowOf(app.getSystemService(NotificationManager.class));
        Notification notification = manager.getAllNotifications().get(0);
        assertEquals("Field Day", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(ActivityFieldDay.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_field_day_2017", false));

        assertTrue(Utils.isFieldDay());
        // Still one at END - 1: a second start inside the window does not add another
        // notification.
        assertEquals(1, notifyAt(END - 1));
        SystemClock.setCurrentTimeMillis(END);
        assertFalse(Utils.isFieldDay());
    }

    @Test
    public void bootStartsTheNotificationService() {
        // The boot broadcast is enough to start the notification service, with no activity
        // launched.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(ServiceNotification.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
