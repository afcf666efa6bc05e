package com.selvato.android.calcandconverter.models;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Dataset of known Conversion units ex: WEIGHT, AREA etc
 * Contains a list of the units that this type of Conversion represents.
 */
public final class Conversion{

    /**
     * SOURCE retention: the int range is checked only by lint while editing, never at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ ACCELERATION, ANGLE, AREA, CURRENCY, DATA, DENSITY, DISTANCE, ENERGY, FORCE,
            FUEL_CONSUMPTION, FREQUENCY, POWER, PRESSURE, SOUND, TEMPERATURE, TIME, TORQUE,
            VELOCITY, VOLUME, WEIGHT })

    public @interface id {}

    public static final int ACCELERATION = 0;
    public static final int ANGLE = 1;
    public static final int AREA = 2;
    public static final int CURRENCY = 3;
    public static final int DATA = 4;
    public static final int DENSITY = 5;
    public static final int DISTANCE = 6;
    public static final int ENERGY = 7;
    public static final int FORCE = 8;
    public static final int FUEL_CONSUMPTION = 9;
    public static final int FREQUENCY = 10;
    public static final int POWER = 11;
    public static final int PRESSURE = 12;
    public static final int SOUND = 13;
    public static final int TEMPERATURE = 14;
    public static final int TIME = 15;
    public static final int TORQUE = 16;
    public static final int VELOCITY = 17;
    public static final int VOLUME = 18;
    public static final int WEIGHT = 19;

    private int labelResource;
    private int id;
    private int arrayValues;
    private List<Unit> units = new ArrayList<>();

    /**
     * Create a new Conversion objects.
     *
     * @param id
     * @param labelResource resource ID for the string representation of this unit
     */

    public Conversion(@id int id, int labelResource, int arrayValues) {
        // Only id is checked against the @id set; the two resource ints are stored as given.
        this.id = id;
        this.labelResource = labelResource;
        this.arrayValues = arrayValues;
    }
    public @id int getId() {
        return id;
    }

    public int getLabelResource() {
        return labelResource;
    }
    public int getArrayValues(){return arrayValues;}

    public List<Unit> getUnits() {
        return this.units;
    }

    /**
     * Linear scan returning the first unit whose id matches; throws IllegalArgumentException when
     * none matches.
     */
    public Unit getUnitById(@Unit.id int id) {
        for(int i = 0; i < units.size(); i++) {
            if(units.get(i).getId() == id) {
                return units.get(i);
            }
        }
        throw new IllegalArgumentException("Invalid unit id supplied");
    }


}
