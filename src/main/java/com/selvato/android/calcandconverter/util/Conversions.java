package com.selvato.android.calcandconverter.util;

import com.selvato.android.calcandconverter.R;
import com.selvato.android.calcandconverter.models.Conversion;

import java.util.HashMap;
import java.util.Map;

/**
 * Conversions Singleton Class
 */
public final class Conversions {

    /**
     * Created on the first call to initialize() and kept for the rest of the process.
     */
    private static Conversions mInstance = null;
    /**
     * Keyed by the same id passed to each Conversion, so getById(id) returns the entry registered
     * under that id.
     */
    private Map<Integer, Conversion> mConversions = new HashMap<>();

    /**
     * Registers one Conversion for each id from 0 to 19. Each call writes its own key, so the
     * order of these calls does not change the map.
     */
    private Conversions() {
        getAccelerationConversions();
        getAngleConversions();
        getAreaConversions();
        getCurrencyConversions();
        getDataConversions();
        getDensityConversions();
        getDistanceConversions();
        getEnergyConversions();
        getForceConversions();
        getFuelConsumptionConversions();
        getFrequencyConversions();
        getPowerConversions();
        getPressureConversions();
        getSoundConversions();
        getTemperatureConversions();
        getTimeConversions();
        getTorqueConversions();
        getVelocityConversions();
        getVolumeConversions();
        getWeightConversions();
    }

    /**
     * Builds the instance on first use, so callers do not have to call initialize() beforehand.
     */
    public static Conversions getInstance() {
        Conversions.initialize();
        return mInstance;
    }

    public static void initialize() {
        if (null == mInstance) {
            mInstance = new Conversions();
        }
    }

    /**
     * Returns null for an id that was never registered.
     */
    public Conversion getById(@Conversion.id int id) {
        return mConversions.get(id);
    }

    /**
     * Picks the factor table for a conversion id from the given ConversionFactors. Ids with no
     * returning case (3, 13, 14, and 9, which only breaks out of the switch) reach the final
     * return and get the area table.
     */
    public double[] getConversionFactors(@Conversion.id int id, ConversionFactors mConversionFactors) {
        switch (id) {
            case 2:
                return mConversionFactors.getAreaCF();
            case 6:
                return mConversionFactors.getDistanceCF();
            case 9:
                break;
            case 11:
                return mConversionFactors.getPowerCF();
            case 15:
                return mConversionFactors.getTimeCF();
            case 19:
                return mConversionFactors.getWeightCF();
            case 4:
                return mConversionFactors.getDataCF();
            case 17:
                return mConversionFactors.getVelocityCF();
            case 0:
                return mConversionFactors.getAccelerationCF();
            case 7:
                return mConversionFactors.getEnergyCF();
            case 12:
                return mConversionFactors.getPressureCF();
            case 1:
                return mConversionFactors.getAngleCF();
            case 18:
                return mConversionFactors.getVolumeCF();
            case 8:
                return mConversionFactors.getForceCF();
            case 5:
                return mConversionFactors.getDensityCF();
            case 10:
                return mConversionFactors.getFrequencyCF();
            case 16:
                return mConversionFactors.getTorqueCF();
        }
        return mConversionFactors.getAreaCF();
    }

    /**
     * Adding an id a second time replaces the earlier entry.
     */
    private void addConversion(@Conversion.id int id, Conversion conversion) {
        mConversions.put(id, conversion);
    }

    private void getAccelerationConversions() {
        addConversion(0, new Conversion(0, R.string.acceleration, R.array.Acceleration_array));
    }

    private void getAngleConversions() {
        addConversion(1, new Conversion(1, R.string.angle, R.array.Angle_array));
    }

    private void getAreaConversions() {
        addConversion(2, new Conversion(2, R.string.area, R.array.Area_array));
    }

    private void getCurrencyConversions() {
        // Passes 0 as the array resource, while every other category passes a unit-name array.
        addConversion(3, new Conversion(3, R.string.currency, 0));
    }

    private void getDataConversions() {
        addConversion(4, new Conversion(4, R.string.data, R.array.Data_array));
    }

    private void getDensityConversions() {
        addConversion(5, new Conversion(5, R.string.density, R.array.Density_array));
    }

    private void getDistanceConversions() {
        addConversion(6, new Conversion(6, R.string.distance, R.array.Distance_array));
    }

    private void getEnergyConversions() {
        addConversion(7, new Conversion(7, R.string.energy, R.array.Energy_array));
    }

    private void getForceConversions() {
        addConversion(8, new Conversion(8, R.string.force, R.array.Force_array));
    }

    private void getFuelConsumptionConversions() {
        addConversion(9, new Conversion(9, R.string.fuelConsumption, R.array.Fuel_array));
    }

    private void getFrequencyConversions() {
        addConversion(10, new Conversion(10, R.string.frequency, R.array.Frequency_array));
    }

    private void getPowerConversions() {
        addConversion(11, new Conversion(11, R.string.power, R.array.Power_array));
    }

    private void getPressureConversions() {
        addConversion(12, new Conversion(12, R.string.pressure, R.array.Pressure_array));
    }

    private void getSoundConversions() {
        addConversion(13, new Conversion(13, R.string.sound, R.array.Sound_array));
    }

    private void getTemperatureConversions() {
        addConversion(14, new Conversion(14, R.string.temperature, R.array.Temperature_array));
    }

    private void getTimeConversions() {
        addConversion(15, new Conversion(15, R.string.time, R.array.Time_array));
    }

    private void getTorqueConversions() {
        addConversion(16, new Conversion(16, R.string.torque, R.array.Torque_array));
    }

    private void getVelocityConversions() {
        addConversion(17, new Conversion(17, R.string.velocity, R.array.Velocity_array));
    }

    private void getVolumeConversions() {
        addConversion(18, new Conversion(18, R.string.volume, R.array.Volume_array));
    }

    private void getWeightConversions() {
        addConversion(19, new Conversion(19, R.string.weight, R.array.Weight_array));
    }
}
