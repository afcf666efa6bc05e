/*
 * Converts between annual salary and hourly wage as the single input is typed, filling three
 * result lines whose meaning follows the selected radio button. Switching direction clears the
 * input, hides the results and relabels the input.
 */
package com.selvato.android.calcandconverter.calculators;

import static com.selvato.android.calcandconverter.Screens.click;
import static com.selvato.android.calcandconverter.Screens.openFromLauncher;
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
public class WageCalcActivityTest {

    @Test
    public void salaryToHourlyAndHourlyToSalary() throws Exception {
        Activity screen = openFromLauncher("Wage Calculator");
        // 52,000 a year over 365/7 ≈ 52.14 weeks is 997.26 a week, that over 40 hours is 24.93 an
        // hour, and 52,000 over 12 months is 4,333.33.
        type(screen, R.id.annualSalaryInput, "52000");
        assertEquals("52,000", text(screen, R.id.annualSalaryInput));
        assertEquals("Hourly Wage: ", text(screen, R.id.resultId1));
        assertEquals("$24.93", text(screen, R.id.result1));
        assertEquals("$997.26", text(screen, R.id.result2));
        assertEquals("$4,333.33", text(screen, R.id.result3));

        click(screen, R.id.toSalaryRadio);
        assertEquals("", text(screen, R.id.annualSalaryInput));
        assertEquals("Hourly Wage: ", text(screen, R.id.wageInputId));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.results).getVisibility());
        // Backwards, 25 an hour for 40 hours is 1,000 a week, 52,142.86 a year at 365/7 weeks, and
        // 4,345.24 a month.
        type(screen, R.id.annualSalaryInput, "25");
        assertEquals("Annual Salary: ", text(screen, R.id.resultId3));
        assertEquals("$1,000.00", text(screen, R.id.result1));
        assertEquals("$4,345.24", text(screen, R.id.result2));
        assertEquals("$52,142.86", text(screen, R.id.result3));

        click(screen, R.id.toHourlyRadio);
        assertEquals("Annual Salary: ", text(screen, R.id.wageInputId));
    }
}
