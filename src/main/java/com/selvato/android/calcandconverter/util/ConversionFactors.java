package com.selvato.android.calcandconverter.util;

/**
 * Factor tables of the linear conversions: one entry per unit of the matching R.array, in the
 * same order, each the unit's size in the category's base unit (the unit whose factor is 1).
 */
public final class ConversionFactors {

    // m/s²: m/s², ft/s², standard gravity, gal
    public double[] getAccelerationCF() {
        return new double[]{1, 0.3048, 9.80665, 0.01};
    }

    // degree: degree, radian, gradian, minute of arc, second of arc
    public double[] getAngleCF() {
        return new double[]{1, 180 / Math.PI, 0.9, 1.0 / 60, 1.0 / 3600};
    }

    // m²: m², km², hectare, acre, mi², yd², ft², in²
    public double[] getAreaCF() {
        return new double[]{1, 1e6, 10000, 4046.8564224, 2589988.110336, 0.83612736, 0.09290304, 0.00064516};
    }

    // byte: bit, byte, KB, MB, GB, TB
    public double[] getDataCF() {
        return new double[]{0.125, 1, 1024, 1048576, 1073741824, 1099511627776.0};
    }

    // kg/m³: kg/m³, g/cm³, lb/ft³, lb/gal (US)
    public double[] getDensityCF() {
        return new double[]{1, 1000, 16.018463374, 119.826427317};
    }

    // metre: m, km, cm, mm, mile, yard, foot, inch, nautical mile
    public double[] getDistanceCF() {
        return new double[]{1, 1000, 0.01, 0.001, 1609.344, 0.9144, 0.3048, 0.0254, 1852};
    }

    // joule: J, kJ, cal, kcal, Wh, kWh, BTU
    public double[] getEnergyCF() {
        return new double[]{1, 1000, 4.184, 4184, 3600, 3.6e6, 1055.05585262};
    }

    // newton: N, kN, dyne, pound-force, kilogram-force
    public double[] getForceCF() {
        return new double[]{1, 1000, 1e-5, 4.4482216152605, 9.80665};
    }

    // hertz: Hz, kHz, MHz, GHz
    public double[] getFrequencyCF() {
        return new double[]{1, 1e3, 1e6, 1e9};
    }

    // watt: W, kW, MW, horsepower, BTU/h
    public double[] getPowerCF() {
        return new double[]{1, 1000, 1e6, 745.69987158227, 0.29307107};
    }

    // pascal: Pa, kPa, bar, atm, psi, mmHg
    public double[] getPressureCF() {
        return new double[]{1, 1000, 100000, 101325, 6894.757293168, 133.322387415};
    }

    // second: ms, s, min, h, day, week, year of 365 days
    public double[] getTimeCF() {
        return new double[]{0.001, 1, 60, 3600, 86400, 604800, 31536000};
    }

    // newton metre: N·m, pound-foot, pound-inch, kilogram-force metre
    public double[] getTorqueCF() {
        return new double[]{1, 1.3558179483314, 0.1129848290276, 9.80665};
    }

    // m/s: m/s, km/h, mph, ft/s, knot
    public double[] getVelocityCF() {
        return new double[]{1, 1 / 3.6, 0.44704, 0.3048, 1852.0 / 3600};
    }

    // litre: L, mL, m³, gallon, quart, pint, cup, fluid ounce (all US), ft³, in³
    public double[] getVolumeCF() {
        return new double[]{1, 0.001, 1000, 3.785411784, 0.946352946, 0.473176473, 0.2365882365,
                0.0295735295625, 28.316846592, 0.016387064};
    }

    // kilogram: kg, g, mg, tonne, pound, ounce, stone
    public double[] getWeightCF() {
        return new double[]{1, 0.001, 1e-6, 1000, 0.45359237, 0.028349523125, 6.35029318};
    }
}
