/*
 * Checks the three percentage rows, each of which computes as its two inputs are typed and has its
 * own Reset button. Share joins the rows in row order, one line each, whatever order they were
 * filled in.
 */
package com.selvato.android.calcandconverter.calculators;

import static com.selvato.android.calcandconverter.Screens.attention;
import static com.selvato.android.calcandconverter.Screens.openFromLauncher;
import static com.selvato.android.calcandconverter.Screens.press;
import static com.selvato.android.calcandconverter.Screens.shared;
import static com.selvato.android.calcandconverter.Screens.text;
import static com.selvato.android.calcandconverter.Screens.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.selvato.android.calcandconverter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PercentageCalcActivityTest {

    @Test
    public void threeCalculationsSharedInOrder() throws Exception {
        Activity screen = openFromLauncher("Percentage Calculator");
        // Row 3 is percent change: 80 to 100 is 25%, shown without a plus sign, and 100 to 80 is
        // −20%; row 1 gives 15% of 200 = 30, and row 2 gives 30 as a share of 200 = 15%.
        type(screen, R.id.xInput3, "80");
        type(screen, R.id.yInput3, "100");
        assertEquals("25%", text(screen, R.id.result3));
        type(screen, R.id.xInput3, "100");
        type(screen, R.id.yInput3, "80");
        assertEquals("-20%", text(screen, R.id.result3));
        type(screen, R.id.xInput1, "15");
        type(screen, R.id.yInput1, "200");
        assertEquals("30", text(screen, R.id.result1));
        type(screen, R.id.xInput2, "30");
        type(screen, R.id.yInput2, "200");
        assertEquals("15%", text(screen, R.id.result2));

        press(screen, "Share");
        assertEquals("15% of 200 is: 30\n30 of 200 is:  15%\nFrom 100 to 80 change is:  -20%", shared(screen));
    }

    @Test
    public void eachResetClearsItsOwnRowAndNothingLeftToShare() throws Exception {
        Activity screen = openFromLauncher("Percentage Calculator");
        // Each entry holds a row's x input, y input and result layout; the Reset buttons share one
        // label, so press picks the nth from the top, which relies on them appearing in row order.
        int[][] rows = {{R.id.xInput1, R.id.yInput1, R.id.resultLayout1}, {R.id.xInput2, R.id.yInput2, R.id.resultLayout2},
                {R.id.xInput3, R.id.yInput3, R.id.resultLayout3}};
        for (int[] row : rows) {
            type(screen, row[0], "10");
            type(screen, row[1], "20");
        }
        for (int n = 0; n < rows.length; n++) {
            press(screen, "Reset", n);
            for (int other = 0; other < rows.length; other++) {
                // After reset n, rows 0 to n are hidden and the rows below still show their
                // results, so each Reset clears only its own row.
                assertEquals(other <= n ? View.INVISIBLE : View.VISIBLE, screen.findViewById(rows[other][2]).getVisibility());
            }
            assertEquals("", text(screen, rows[n][0]));
        }
        // With every row reset there is nothing to share, and an attention dialog replaces the
        // chooser.
        press(screen, "Share");
        assertEquals("No Calculations To Share.", attention());
    }
}
