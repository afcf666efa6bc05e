/*
 * Drives the date difference and day-of-week screens through the launcher, picking each date by
 * opening the button's date dialog and confirming it, as a user would. Each test opens a fresh
 * screen through open, sets dates with pick, presses labelled buttons, then reads the result
 * views, the share chooser text or the attention dialog. Reset is checked against today, so the
 * buttons and today must use the same yyyy-MM-dd form in the default time zone.
 */
package com.selvato.android.calcandconverter.calculators;

import static com.selvato.android.calcandconverter.Screens.attention;
import static com.selvato.android.calcandconverter.Screens.click;
import static com.selvato.android.calcandconverter.Screens.idle;
import static com.selvato.android.calcandconverter.Screens.openFromLauncher;
import static com.selvato.android.calcandconverter.Screens.openRow;
import static com.selvato.android.calcandconverter.Screens.press;
import static com.selvato.android.calcandconverter.Screens.shared;
import static com.selvato.android.calcandconverter.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.selvato.android.calcandconverter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateCalculatorsTest {

    /**
     * Two steps: the Date Calculators row of the launcher, then the named row in that screen's
     * list; a label that is not in the list fails with an AssertionError from openRow.
     */
    private static Activity open(String label) throws Exception {
        Activity dateCalculators = openFromLauncher("Date Calculators");
        return openRow(dateCalculators, label);
    }

    /** Picks a date through the dialog that the date button opens. */
    private static void pick(Activity screen, int button, int year, int month, int day) {
        click(screen, button);
        // The dialog is taken as the latest one shown, so the click above must already have opened
        // it; click idles the main looper for that.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so the one-based month passed in is lowered by
        // one: July arrives as 7 and is set as 6.
        dialog.updateDate(year, month - 1, day);
        // Pressing the positive button is what hands the date to the screen's listener; updateDate
        // alone only moves the picker.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String today() {
        // Formats the current day in the default time zone as yyyy-MM-dd, the form the date
        // buttons show.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Test
    public void dateDifferenceInPeriodAndDays() throws Exception {
        Activity screen = open("Date Difference Calculator");
        assertTrue(screen instanceof DateDifferenceActivity);
        // 2007-07-25 to 2008-06-05: ten months reach 2008-05-25 and 11 more days make 1 week 4
        // days; in days, the year to 2008-07-25 is 366 because it holds February 29, less the 50
        // days from June 5 to July 25, which gives 316.
        pick(screen, R.id.fromDateButton, 2007, 7, 25);
        pick(screen, R.id.toDateButton, 2008, 6, 5);
        press(screen, "Calculate");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.results).getVisibility());
        assertEquals("10 months 1 week 4 days", text(screen, R.id.datePeriodResult).trim());
        assertEquals("316 days", text(screen, R.id.differenceInDaysResult));

        press(screen, "Share");
        String shared = shared(screen);
        assertTrue(shared, shared.contains("From: 2007-07-25") && shared.contains("10 months 1 week 4 days")
                && shared.contains("316 days"));

        press(screen, "Reset");
        assertEquals(today(), text(screen, R.id.fromDateButton));
        assertEquals(today(), text(screen, R.id.toDateButton));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.results).getVisibility());
    }

    @Test
    public void sameDatesAndReversedDates() throws Exception {
        Activity screen = open("Date Difference Calculator");
        // Nothing has been picked yet, so both dates are the day the screen opened and both result
        // views report Same Dates.
        press(screen, "Calculate");
        assertEquals("Same Dates", text(screen, R.id.datePeriodResult));
        assertEquals("Same Dates", text(screen, R.id.differenceInDaysResult));

        // A from date in 2030 lies after the to date, which is still today, so the screen shows an
        // attention dialog and leaves the results hidden.
        pick(screen, R.id.fromDateButton, 2030, 1, 1);
        press(screen, "Calculate");
        assertEquals("From Date should be before to To Date", attention());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.results).getVisibility());
    }

    @Test
    public void monthEndAndClockChange() throws Exception {
        Activity screen = open("Date Difference Calculator");
        // January 31 to February 5 is counted as 5 days with no month, since February 5 comes
        // before a one-month step from January 31 could end.
        pick(screen, R.id.fromDateButton, 2024, 1, 31);
        pick(screen, R.id.toDateButton, 2024, 2, 5);
        press(screen, "Calculate");
        assertEquals("5 days", text(screen, R.id.datePeriodResult).trim());

        // New York moves its clocks forward in March, so the span to March 15 holds a 23-hour day;
        // a count made by dividing milliseconds by a 24-hour day would come out short.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            pick(screen, R.id.toDateButton, 2024, 3, 15);
            press(screen, "Calculate");
            // January 31 to March 15 is 29 days to February 29 plus 15 more, 44 in all; the period
            // reads as one month to the end of February plus 15 days, that is 2 weeks 1 day.
            assertEquals("1 month 2 weeks 1 day", text(screen, R.id.datePeriodResult).trim());
            assertEquals("44 days", text(screen, R.id.differenceInDaysResult));
        } finally {
            // Restored in finally so that a failed assertion does not leave New York as the
            // default zone for later tests in the same JVM.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void dayCalculatorNamesTheWeekday() throws Exception {
        Activity screen = open("Day Calculator");
        assertTrue(screen instanceof DayCalculatorActivity);
        pick(screen, R.id.fromDateButton, 2024, 3, 5);
        press(screen, "Calculate");
        // March 5 of 2024 fell on a Tuesday; the result joins the yyyy-MM-dd date and the weekday
        // name, and Share sends exactly that string.
        assertEquals("2024-03-05 is on Tuesday", text(screen, R.id.dayResult));

        press(screen, "Share");
        assertEquals("2024-03-05 is on Tuesday", shared(screen));

        press(screen, "Reset");
        assertEquals(today(), text(screen, R.id.fromDateButton));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.results).getVisibility());
    }
}
