/*
 * Robolectric tests of the launcher: its list, the activity a tapped row starts, and when the rate
 * dialog appears and what its three buttons do. Each open builds a fresh MainActivity without
 * saved state, so each one counts as an app start, and Screens.freshApp runs before every test.
 */
package com.selvato.android.calcandconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.selvato.android.calcandconverter.calculators.EMICalcActivity;
import com.selvato.android.calcandconverter.fragments.RateDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void freshApp() throws Exception {
        Screens.freshApp();
    }

    @Test
    public void launcherListsCalculatorsAndOpensTappedOne() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = activity.findViewById(R.id.listview);
        // Row 1 of the nine rows is the EMI calculator, and clicking it must start that activity
        // by class name.
        assertEquals(9, list.getCount());
        assertEquals("EMI Calculator", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());

        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EMICalcActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void rateDialogComesOnFifthOpenAndLaterBringsItBackFiveOpensOn() {
        // Four opens come up without the dialog and the fifth shows it. After the neutral button
        // the count runs again, and the dialog returns on the fifth open after that.
        for (int open = 1; open < 5; open++) {
            assertNull(openApp());
        }
        answer(openApp(), DialogInterface.BUTTON_NEUTRAL);
        for (int open = 1; open < 5; open++) {
            assertNull(openApp());
        }
        assertTrue(openApp().getDialog().isShowing());
    }

    @Test
    public void neverStopsTheRateDialogForGood() {
        for (int open = 1; open < 5; open++) {
            openApp();
        }
        answer(openApp(), DialogInterface.BUTTON_NEGATIVE);
        // After the negative button, ten further opens all come up without the dialog.
        for (int open = 1; open <= 10; open++) {
            assertNull(openApp());
        }
    }

    @Test
    public void rateNowOpensTheStorePageOfThisApp() {
        for (int open = 1; open < 5; open++) {
            openApp();
        }
        answer(openApp(), DialogInterface.BUTTON_POSITIVE);
        // The store intent is looked up on the application rather than the activity, and its URI
        // carries this app's package name; a later open shows no dialog.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.selvato.android.calcandconverter", store.getDataString());
        assertNull(openApp());
    }

    /** Starts the launcher once and returns the rate dialog that it shows, or null. */
    private static DialogFragment openApp() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The dialog is found by its tag, so null means it was not shown on this start.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(RateDialogFragment.TAG);
    }

    private static void answer(DialogFragment rateDialog, int button) {
        AlertDialog dialog = (AlertDialog) rateDialog.getDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Idling the main looper runs the posted dismissal, so isShowing() is already false when
        // it is checked below.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
