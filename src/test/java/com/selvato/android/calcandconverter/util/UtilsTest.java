/*
 * Checks, under Robolectric, the two intents Utils starts from a live MainActivity. Sharing must
 * start a chooser that wraps a send intent carrying the Play Store link and a subject, and opening
 * a browser must start a view intent for the given address.
 */
package com.selvato.android.calcandconverter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selvato.android.calcandconverter.MainActivity;
import com.selvato.android.calcandconverter.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void shareAppSendsStoreLinkAndOpenBrowserViewsLink() throws Exception {
        Screens.freshApp();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        Utils.shareApp(activity);
        // Robolectric hands back started intents in order and removes each one it returns, so this
        // is the share intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent as its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.selvato.android.calcandconverter",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // Only the start of the subject is fixed, so any text after that prefix passes.
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Calc and Converter"));

        Utils.openBrowser(activity, "https://example.com/help");
        // The chooser was already taken off the queue at the earlier call, so this returns the
        // browser intent.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/help", view.getDataString());
    }
}
