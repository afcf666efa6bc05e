/*
 * Runs the two currency tasks against a local quote server that serves the rates file, and checks
 * their callbacks against that same file. Before each test the server starts, the feed URL
 * property points at it and a fresh MainActivity is set up; after each test the server stops and
 * the property is cleared. Tasks report back through a one-element array that await polls while
 * idling the main looper, where the callbacks are delivered.
 */
package com.selvato.android.calcandconverter.models;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.selvato.android.calcandconverter.MainActivity;
import com.selvato.android.calcandconverter.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import quoteserver.QuoteServer;

@RunWith(RobolectricTestRunner.class)
public class CurrencyTasksTest {

    /**
     * A relative path, resolved against the working directory of the test run, so tests must run
     * from the directory that holds stubs/.
     */
    private static final Path RATES = Paths.get("stubs/quotes/quoteserver/rates.txt");

    private QuoteServer server;
    private Activity activity;

    @Before
    public void startServer() throws Exception {
        // Port 0 is passed in and url reads the port back through getPort, so requests go to
        // wherever the server listens.
        server = new QuoteServer(0, RATES);
        System.setProperty("currency.feed.url", url(QuoteServer.FEED_PATH));
        // Clears the singletons before the activity is created, so nothing from an earlier test's
        // application is reused.
        Screens.freshApp();
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("currency.feed.url");
    }

    private String url(String path) {
        return "http://localhost:" + server.getPort() + path;
    }

    private static Map<String, Double> fileRates() throws Exception {
        Map<String, Double> rates = new HashMap<>();
        for (String line : Files.readAllLines(RATES)) {
            if (!line.startsWith("#")) {
                // Each non-comment line is a code and a rate separated by a space; a line without
                // a space would throw here.
                rates.put(line.split(" ")[0], Double.valueOf(line.split(" ")[1]));
            }
        }
        return rates;
    }

    /** Idles the main looper until the task's callback has run, and returns what it got. */
    private static Object await(Object[] result) throws InterruptedException {
        // The array itself is the not-yet-called marker, because null is a real answer when the
        // server is down; up to 500 rounds of 20 ms give the callback about ten seconds.
        for (int wait = 0; result[0] == result && wait < 500; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("callback never ran", result[0] != result);
        return result[0];
    }

    @Test
    public void allCurrenciesPreferredFirstWithTheirRates() throws Exception {
        // Emptied first, so the final check proves that this run of the task filled in the
        // publication date.
        CurrencyValues.pubDate = "";
        Object[] result = {null};
        result[0] = result;
        new CurrenciesAsyncTask(activity, codes -> result[0] = codes).execute();
        CurrencyCodesAndRates codes = (CurrencyCodesAndRates) await(result);

        assertArrayEquals(new String[]{"USD", "EUR", "GBP", "JPY", "CAD", "AUD", "INR", "CHF", "CNY", "KWD", "SGD",
                "ZAR", "AED", "BRL", "HKD", "KRW", "MXN", "NOK", "NZD", "SEK"}, codes.getCurrencycodeStrings());
        Map<String, Double> rates = fileRates();
        for (int i = 0; i < codes.getCurrencycodeStrings().length; i++) {
            // Index i of the rate list belongs to index i of the codes, preferred codes first, and
            // each rate equals the file's value for that code.
            assertEquals(rates.get(codes.getCurrencycodeStrings()[i]), codes.getCurrencyRatesArrayList().get(i));
        }
        assertFalse(CurrencyValues.pubDate.isEmpty());
    }

    @Test
    public void allCurrenciesGivesNullWhenServerIsDown() throws Exception {
        server.stop();
        Object[] result = {null};
        result[0] = result;
        new CurrenciesAsyncTask(activity, codes -> result[0] = codes).execute();
        assertNull(await(result));
    }

    @Test
    public void singleRateIsQuotientOfTheTwoRates() throws Exception {
        Object[] result = {null};
        result[0] = result;
        new CurrencyAsyncTask(activity, rate -> result[0] = rate).execute(url("/rate?pair=EURGBP"));
        Map<String, Double> rates = fileRates();
        // Both file rates share one base, so the EUR to GBP rate is the GBP rate divided by the
        // EUR rate; the toast reports when the rates were last updated.
        assertEquals(rates.get("GBP") / rates.get("EUR"), (Double) await(result), 1e-12);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Last updated: "));
    }

    @Test
    public void unknownCodeGivesZero() throws Exception {
        Object[] result = {null};
        result[0] = result;
        new CurrencyAsyncTask(activity, rate -> result[0] = rate).execute(url("/rate?pair=EURXYZ"));
        // A code that is not in the file comes back as 0.0 rather than null or an error.
        assertEquals(0.0, (Double) await(result), 0);
    }
}
