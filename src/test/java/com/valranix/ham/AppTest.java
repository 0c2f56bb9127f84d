/*
 * Shared Robolectric base for the app's screen tests. Before each test it registers ServiceAuth's
 * binder for bindService. Screens are then started from the manifest's launch intent or from the
 * intent the previous screen fired, and the main looper is drained after every step so posted work
 * has run before anything is read. The helpers read a screen as a list of visible texts: they walk
 * view trees depth first, bind adapter items directly and find drawer rows by their item codes.
 * The class-level qualifier runs every subclass on a 2000dp-tall screen configuration.
 */
package com.valranix.ham;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valranix.ham.activity.ActivityMain;
import com.valranix.ham.service.ServiceAuth;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Runs the app under Robolectric, with Android's part done: ServiceAuth answers bindService. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public abstract class AppTest {
    /**
     * Set again before every test, so it always refers to the current test's application.
     */
    protected Application app;

    @Before
    public void bindServiceAuth() {
        app = RuntimeEnvironment.getApplication();
        // ServiceAuth is created by Robolectric, and the binder from its onBind(null) is handed
        // out for any bindService aimed at that component. Without this, the activities that bind
        // to it would get no connection.
        ServiceAuth auth = Robolectric.buildService(ServiceAuth.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServiceAuth.class), auth.onBind(null));
    }

    /**
     * Runs the tasks queued on the main looper, such as handler posts and fragment commits made by
     * the last action. Every helper that acts on the screen calls this before returning.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the manifest's launcher activity as Android would. */
    protected ActivityController<ActivityMain> launchMain() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher ever stops being ActivityMain.
        assertEquals(ActivityMain.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create and resume, and makes it
        // visible.
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class, launch).setup();
        idle();
        return controller;
    }

    protected ActivityMain startMain() {
        return launchMain().get();
    }

    /** Starts the activity that {@code from} asked for last, which must be {@code expected}. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return followController(from, expected).get();
    }

    /**
     * Precondition: from must have started an activity since the last read. getNextStartedActivity
     * consumes the intent, so a second read with no new start returns null and the getComponent
     * call throws.
     */
    protected static <T extends Activity> ActivityController<T> followController(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        idle();
        return controller;
    }

    /**
     * Each row is built with no recycled view and contributes all of its visible, non-empty
     * TextViews. A row holding two texts therefore yields two entries, and a hidden row yields
     * none.
     */
    protected static List<String> drawerEntries(ActivityMain main) {
        ListView drawer = main.findViewById(R.id.left_drawer);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < drawer.getCount(); i++) entries.addAll(texts(drawer.getAdapter().getView(i, null, drawer)));
        return entries;
    }

    protected static void openDrawer(ActivityMain main) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(main.findViewById(R.id.left_drawer), false);
        idle();
    }

    /**
     * Matches on the adapter item, which must equal the Integer code; the row position does not
     * matter. The click is sent with id 0, and the test fails when no row holds the code.
     */
    protected static void clickDrawer(ActivityMain main, int code) {
        ListView drawer = main.findViewById(R.id.left_drawer);
        for (int i = 0; i < drawer.getCount(); i++) {
            if (Integer.valueOf(code).equals(drawer.getItemAtPosition(i))) {
                drawer.performItemClick(drawer.getAdapter().getView(i, null, drawer), i, 0);
                idle();
                return;
            }
        }
        fail("no drawer entry " + code);
    }

    /** Binds every item of a RecyclerView adapter, laid out or not, and returns its texts. */
    protected static List<String> adapterTexts(RecyclerView list) {
        // Each position gets a fresh holder created with the list as its parent. Items outside the
        // laid-out area are therefore counted too, unlike findViewHolderForAdapterPosition.
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.addAll(texts(holder.itemView));
        }
        return texts;
    }

    /** Taps the visible view that shows {@code text}. */
    protected static void tap(View root, String text) {
        View view = findText(root, text);
        if (view == null) fail("no view shows " + text);
        view.performClick();
        idle();
    }

    /**
     * A pre-order search where an invisible or gone view prunes its whole subtree. The first
     * TextView whose full text equals text wins.
     */
    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts of the visible TextViews under {@code view}, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that isn't VISIBLE hides all of its descendants. A TextView's own text comes
        // before its children's, and empty texts are skipped.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
