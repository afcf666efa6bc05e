package com.selvato.android.calcandconverter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.selvato.android.calcandconverter.fragments.RateDialogFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Opens screens the way the app does, from a list row, and reads back what they show or start.
 */
public final class Screens {

    private Screens() {
    }

    /** Each test has a new application, so the singletons of an earlier test must not be kept. */
    public static void freshApp() throws Exception {
        for (Class<?> type : new Class<?>[]{Preferences.class, RateDialogFragment.class}) {
            Field instance = type.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Starts the launcher as a fresh app and opens the row with the given label. */
    public static <T extends Activity> T openFromLauncher(String label) throws Exception {
        freshApp();
        return openRow(Robolectric.setupActivity(MainActivity.class), label);
    }

    /** Taps the row with the given label in the screen's list and starts the screen it asks for. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openRow(Activity screen, String label) throws Exception {
        ListView list = screen.findViewById(R.id.listview);
        for (int position = 0; position < list.getCount(); position++) {
            if (label.equals(list.getItemAtPosition(position))) {
                list.performItemClick(null, position, position);
                return (T) start(shadowOf(screen).getNextStartedActivity());
            }
        }
        throw new AssertionError("no row " + label);
    }

    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
        idle();
    }

    public static void click(Activity screen, int view) {
        screen.findViewById(view).performClick();
        idle();
    }

    /** Clicks the button that shows the given word. */
    public static void press(Activity screen, String word) {
        press(screen, word, 0);
    }

    /** Clicks the nth button, from the top, that shows the given word. */
    public static void press(Activity screen, String word, int nth) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && word.contentEquals(((Button) view).getText()) && nth-- == 0) {
                view.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no button " + word);
    }

    public static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    /** The text that the screen last handed to the share chooser. */
    public static String shared(Activity screen) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The message of the attention dialog last shown, or null when none is showing. */
    public static String attention() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
