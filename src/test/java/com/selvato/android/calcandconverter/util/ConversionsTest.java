/*
 * Checks the conversion registry returned by Conversions.getInstance: each Conversion found by id
 * carries its label string, its unit name array and a unit lookup, while factor tables come from
 * getConversionFactors, filled into a new ConversionFactors on each call. The second test ties
 * each table's length to the number of unit names the resources define.
 */
package com.selvato.android.calcandconverter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.res.Resources;

import com.selvato.android.calcandconverter.R;
import com.selvato.android.calcandconverter.models.Conversion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConversionsTest {

    private final Conversions conversions = Conversions.getInstance();

    @Test
    public void areaIsRegisteredWithItsLabelAndUnits() {
        Conversion area = conversions.getById(Conversion.AREA);
        assertEquals(Conversion.AREA, area.getId());
        assertEquals(R.string.area, area.getLabelResource());
        assertEquals(R.array.Area_array, area.getArrayValues());
        assertEquals(4046.8564224, conversions.getConversionFactors(Conversion.AREA, new ConversionFactors())[3], 0);
        // Unit id 0 is rejected with an IllegalArgumentException carrying the message asserted
        // below.
        try {
            area.getUnitById(0);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Invalid unit id supplied", expected.getMessage());
        }
    }

    @Test
    public void eachFactorTableHasOneFactorPerUnitName() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Only these ids are checked; for each, factor i pairs with unit name i by count, so
        // adding a unit name without a factor, or a factor without a name, fails here with the
        // conversion's label as the message.
        int[] linear = {Conversion.ACCELERATION, Conversion.ANGLE, Conversion.AREA, Conversion.DATA,
                Conversion.DENSITY, Conversion.DISTANCE, Conversion.ENERGY, Conversion.FORCE, Conversion.FREQUENCY,
                Conversion.POWER, Conversion.PRESSURE, Conversion.TIME, Conversion.TORQUE, Conversion.VELOCITY,
                Conversion.VOLUME, Conversion.WEIGHT};
        for (int id : linear) {
            Conversion conversion = conversions.getById(id);
            String[] units = resources.getStringArray(conversion.getArrayValues());
            assertEquals(resources.getString(conversion.getLabelResource()), units.length,
                    conversions.getConversionFactors(id, new ConversionFactors()).length);
        }
    }
}
