/*
 * Drives three launcher entries, compound interest, numerals to Roman and the keypad calculator,
 * through their inputs and buttons. The Roman screen converts as the number is typed, while
 * compound interest waits for Calculate. The calculator tests press keys by label through keys,
 * which clicks each labelled button in turn and idles the main looper after each click.
 */
package com.selvato.android.calcandconverter.calculators;

import static com.selvato.android.calcandconverter.Screens.attention;
import static com.selvato.android.calcandconverter.Screens.openFromLauncher;
import static com.selvato.android.calcandconverter.Screens.press;
import static com.selvato.android.calcandconverter.Screens.shared;
import static com.selvato.android.calcandconverter.Screens.text;
import static com.selvato.android.calcandconverter.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.selvato.android.calcandconverter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The three calculators that the launcher lists beside those of the first commit.
 */
@RunWith(RobolectricTestRunner.class)
public class NewCalculatorsTest {

    @Test
    public void compoundInterestMaturityAndInterest() throws Exception {
        Activity screen = openFromLauncher("Compound Interest Calculator");
        // 10,000 at 5% a year, compounded 12 times a year for 10 years, is 10000 × (1 +
        // 0.05/12)^120 = 16,470.09; the interest is that less the principal, 6,470.09.
        type(screen, R.id.principalInput, "10000");
        type(screen, R.id.interestRateInput, "5");
        type(screen, R.id.yearsInput, "10");
        type(screen, R.id.compoundingInput, "12");
        assertEquals("10,000", text(screen, R.id.principalInput));
        press(screen, "Calculate");
        assertEquals("$16,470.09", text(screen, R.id.maturityAmountResult));
        assertEquals("$6,470.09", text(screen, R.id.interestEarnedResult));
        press(screen, "Share");
        assertTrue(shared(screen).contains("Maturity Amount: $16,470.09"));
        press(screen, "Reset");
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.results).getVisibility());
    }

    @Test
    public void romanNumeralsAsTyped() throws Exception {
        Activity screen = openFromLauncher("Numerals To Roman");
        // 1994 is M, CM, XC, IV; 3999 is the largest value the screen accepts, and 4000 in the
        // next test gets the range message instead.
        type(screen, R.id.numberInput, "1994");
        assertEquals("MCMXCIV", text(screen, R.id.romanResult));
        type(screen, R.id.numberInput, "3999");
        assertEquals("MMMCMXCIX", text(screen, R.id.romanResult));
        press(screen, "Share");
        assertEquals("3999 in Roman numerals is MMMCMXCIX", shared(screen));
        // Clearing the input hides the result block instead of showing an error.
        type(screen, R.id.numberInput, "");
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.results).getVisibility());
    }

    @Test
    public void romanNumeralOutsideRangeShowsAttention() throws Exception {
        Activity screen = openFromLauncher("Numerals To Roman");
        type(screen, R.id.numberInput, "4000");
        assertEquals("Enter a whole number from 1 to 3999.", attention());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.results).getVisibility());
    }

    /**
     * Labels are pressed in order, each time the first button from the top that shows exactly that
     * text.
     */
    private static void keys(Activity screen, String... labels) {
        for (String label : labels) {
            press(screen, label);
        }
    }

    @Test
    public void calculatorAppliesOperatorsLeftToRight() throws Exception {
        Activity screen = openFromLauncher("Calculator");
        // Operators apply as they come, so 2 + 3 gives 5 before x 4 gives 20, not the 14 of usual
        // precedence; digits typed after = start a new number, shown with grouping as 1,234.5.
        keys(screen, "2", "+", "3", "x", "4", "=");
        assertEquals("20", text(screen, R.id.display));
        keys(screen, "1", "2", "3", "4", ".", "5");
        assertEquals("1,234.5", text(screen, R.id.display));
    }

    @Test
    public void calculatorDivisionByZeroShowsErrorUntilCleared() throws Exception {
        Activity screen = openFromLauncher("Calculator");
        // Dividing by zero puts a message in the display; C brings back 0, and the following 9 − 1
        // = 8 shows that the calculator works normally after the error.
        keys(screen, "8", "/", "0", "=");
        assertEquals("Cannot divide by zero", text(screen, R.id.display));
        keys(screen, "C");
        assertEquals("0", text(screen, R.id.display));
        keys(screen, "9", "-", "1", "=");
        assertEquals("8", text(screen, R.id.display));
    }
}
