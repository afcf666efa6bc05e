/*
 * Checks the loan instalment screen and the monthly table it opens. enter starts a fresh app,
 * opens the EMI row and types amount, months and yearly rate; Calculate fills the three results,
 * and the intent that EMI Table asks for is started through start. The table is a list whose row
 * views are built from its adapter and read column by column.
 */
package com.selvato.android.calcandconverter.calculators;

import static com.selvato.android.calcandconverter.Screens.openFromLauncher;
import static com.selvato.android.calcandconverter.Screens.press;
import static com.selvato.android.calcandconverter.Screens.shared;
import static com.selvato.android.calcandconverter.Screens.start;
import static com.selvato.android.calcandconverter.Screens.text;
import static com.selvato.android.calcandconverter.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.selvato.android.calcandconverter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EMICalcActivityTest {

    private static Activity enter(String amount, String months, String rate) throws Exception {
        Activity screen = openFromLauncher("EMI Calculator");
        type(screen, R.id.loanAmtInput, amount);
        type(screen, R.id.loanTentureInput, months);
        type(screen, R.id.annualInterestRateInput, rate);
        return screen;
    }

    @Test
    public void emiAndItsMonthlyTable() throws Exception {
        // 12% a year is 1% a month, so over 12 months the instalment 100000 × 0.01 × 1.01^12 /
        // (1.01^12 − 1) is 8,884.88; twelve unrounded instalments total 106,618.55, of which
        // 6,618.55 is interest.
        Activity screen = enter("100000", "12", "12");
        assertEquals("100,000", text(screen, R.id.loanAmtInput));
        press(screen, "Calculate");
        assertEquals("$8,884.88", text(screen, R.id.emiAmtResult));
        assertEquals("$6,618.55", text(screen, R.id.totalInterestResult));
        assertEquals("$106,618.55", text(screen, R.id.totalPaymentResult));

        press(screen, "EMI Table");
        Activity table = start(shadowOf(screen).getNextStartedActivity());
        ListView rows = table.findViewById(R.id.emi_listview);
        assertEquals(12, rows.getCount());
        // Row 0 is the first month: 1% of 100,000 is 1,000 of interest, and the rest of the
        // instalment, 7,884.88, repays principal, leaving 92,115.12.
        android.view.View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("1", ((TextView) first.findViewById(R.id.emi_row_text1)).getText().toString());
        assertEquals("$1,000.00", ((TextView) first.findViewById(R.id.emi_row_text2)).getText().toString());
        assertEquals("$7,884.88", ((TextView) first.findViewById(R.id.emi_row_text3)).getText().toString());
        assertEquals("$92,115.12", ((TextView) first.findViewById(R.id.emi_row_text4)).getText().toString());

        // The action bar's home item finishes the table screen.
        shadowOf(table).clickMenuItem(android.R.id.home);
        assertTrue(table.isFinishing());
    }

    @Test
    public void zeroInterestSplitsTheLoanEvenly() throws Exception {
        // At a zero rate the formula's denominator (1 + r)^n − 1 becomes 0, so the loan is split
        // evenly: 100,000 / 12 = 8,333.33 a month with no interest, leaving 91,666.67 after the
        // first month.
        Activity screen = enter("100000", "12", "0");
        press(screen, "Calculate");
        assertEquals("$8,333.33", text(screen, R.id.emiAmtResult));
        assertEquals("$0.00", text(screen, R.id.totalInterestResult));
        press(screen, "Share");
        assertTrue(shared(screen).contains("$8,333.33"));

        press(screen, "EMI Table");
        Activity table = start(shadowOf(screen).getNextStartedActivity());
        ListView rows = table.findViewById(R.id.emi_listview);
        android.view.View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("$8,333.33", ((TextView) first.findViewById(R.id.emi_row_text3)).getText().toString());
        assertEquals("$91,666.67", ((TextView) first.findViewById(R.id.emi_row_text4)).getText().toString());
    }
}
