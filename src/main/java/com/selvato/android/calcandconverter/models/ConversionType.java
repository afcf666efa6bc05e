/*
 * Enumerates twenty conversion categories; ordinals follow declaration order, so DISTANCE precedes
 * DENSITY here.
 */
package com.selvato.android.calcandconverter.models;

public enum ConversionType{

    ACCELERATION,
    ANGLE,
    AREA,
    CURRENCY,
    DATA,
    DISTANCE,
    DENSITY,
    ENERGY,
    FORCE,
    FUEL_CONSUMPTION,
    FREQUENCY,
    POWER,
    PRESSURE,
    SOUND,
    VELOCITY,
    TEMPERATURE,
    TIME,
    TORQUE,
    VOLUME,
    WEIGHT;
}
