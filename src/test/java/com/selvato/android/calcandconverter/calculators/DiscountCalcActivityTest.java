/*
 * Checks the discount screen, which recalculates as each field is typed, with no Calculate press,
 * in both discount and raise modes. enter fills price, percent and tax in that order, and
 * assertResults reads the total, the amount saved or added, and the tax. Switching mode clears the
 * inputs and relabels the fields, so the values are typed again after the switch.
 */
package com.selvato.android.calcandconverter.calculators;

import static com.selvato.android.calcandconverter.Screens.attention;
import static com.selvato.android.calcandconverter.Screens.click;
import static com.selvato.android.calcandconverter.Screens.openFromLauncher;
import static com.selvato.android.calcandconverter.Screens.press;
import static com.selvato.android.calcandconverter.Screens.shared;
import static com.selvato.android.calcandconverter.Screens.text;
import static com.selvato.android.calcandconverter.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;

import com.selvato.android.calcandconverter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscountCalcActivityTest {

    private static void enter(Activity screen, String price, String percent, String tax) {
        type(screen, R.id.priceInput, price);
        type(screen, R.id.percentOffInput, percent);
        type(screen, R.id.taxInput, tax);
    }

    private static void assertResults(Activity screen, String total, String saved, String tax) {
        assertEquals(total, text(screen, R.id.paymentResult));
        assertEquals(saved, text(screen, R.id.savingsResult));
        assertEquals(tax, text(screen, R.id.taxResult));
    }

    @Test
    public void discountThenRaiseShareAndReset() throws Exception {
        Activity screen = openFromLauncher("Discount Calculator");
        // 200 less 25% is 150, and 8% tax on that is 12, so 162 is paid; the full price with tax
        // would be 216, so the saving shown is 216 − 162 = 54, not just the 50 taken off.
        enter(screen, "200", "25", "8");
        assertResults(screen, "$162.00", "$54.00", "$12.00");
        assertEquals("You Saved: ", text(screen, R.id.savings));
        press(screen, "Share");
        assertTrue(shared(screen).contains("Price: 200\nPercent Off: 25\nSales Tax: 8\n\nDiscount Calculation:"));

        click(screen, R.id.raiseRadio);
        assertEquals("", text(screen, R.id.priceInput));
        assertEquals("Percent Raise: ", text(screen, R.id.percentOff));
        // Raised, 200 becomes 250 with 20 tax, a total of 270, which is again 54 above the 216 of
        // the plain price with tax, now labelled as more to pay.
        enter(screen, "200", "25", "8");
        assertResults(screen, "$270.00", "$54.00", "$20.00");
        assertEquals("More to pay: ", text(screen, R.id.savings));

        press(screen, "Reset");
        assertTrue(((RadioButton) screen.findViewById(R.id.discountRadio)).isChecked());
        assertEquals("Percent Off: ", text(screen, R.id.percentOff));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.results).getVisibility());
    }

    @Test
    public void discountOverHundredPercentPaysNothing() throws Exception {
        Activity screen = openFromLauncher("Discount Calculator");
        // A 150% discount pays 0 rather than a negative amount, and the whole 2000 counts as
        // saved; the empty tax field is taken as no tax, and the price field is reformatted with a
        // grouping comma.
        enter(screen, "2000", "150", "");
        assertEquals("2,000", text(screen, R.id.priceInput));
        assertResults(screen, "$0.00", "$2,000.00", "$0.00");
    }

    @Test
    public void textThatIsNoNumberShowsAttentionAndBlocksSharing() throws Exception {
        Activity screen = openFromLauncher("Discount Calculator");
        // 1.2.3 cannot be parsed, and the error stays in force: Share then shows the same
        // attention dialog instead of starting the chooser.
        enter(screen, "200", "1.2.3", "8");
        assertEquals("Error Occured, Please Check The Input.", attention());
        press(screen, "Share");
        assertEquals("Error Occured, Please Check The Input.", attention());
    }
}
