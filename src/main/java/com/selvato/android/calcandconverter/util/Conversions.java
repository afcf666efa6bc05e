/*
 * Builds one shared registry that maps each conversion id to a Conversion holding that id, a title
 * string resource and a unit array resource, and picks a factor table for an id from a supplied
 * ConversionFactors. getInstance calls initialize, which creates the instance once; the
 * constructor then runs every registration helper, and each helper hands its entry to
 * addConversion, which stores it in the map. After that, getById only reads the map, and
 * getConversionFactors reads nothing from it, relying only on its arguments.
 */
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
     * Stays null until the first call to initialize or getInstance; every later call reuses the
     * same object, so the map is filled only once.
     */
    private static Conversions mInstance = null;
    /**
     * Keyed by the boxed conversion id, so there is at most one entry per id value.
     */
    private Map<Integer, Conversion> mConversions = new HashMap<>();

    /**
     * Private, so initialize is the only place an instance is created. It makes twenty
     * registration calls, and the map is complete once the constructor returns. If two id
     * constants shared a value, the later call would replace the earlier entry.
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
     * Runs initialize before returning, so the result is never null even if nothing set the
     * instance up earlier.
     */
    public static Conversions getInstance() {
        Conversions.initialize();
        return mInstance;
    }

    public static void initialize() {
        // The null check makes repeated calls cheap: the first creates and fills the registry, and
        // later ones return at once.
        if (null == mInstance) {
            mInstance = new Conversions();
        }
    }

    /**
     * The int is boxed for HashMap.get, so an id with no registered entry yields null rather than
     * an exception.
     */
    public Conversion getById(@Conversion.id int id) {
        return mConversions.get(id);
    }

    /**
     * Picks the factor table for a conversion id from the given ConversionFactors. Ids with no
     * returning case (CURRENCY, SOUND, TEMPERATURE, and FUEL_CONSUMPTION, which only breaks out
     * of the switch) reach the final return and get the area table.
     */
    public double[] getConversionFactors(@Conversion.id int id, ConversionFactors mConversionFactors) {
        // Only the id chooses the branch, and the chosen getter's array is returned directly, so
        // any change a caller makes to it is made to whatever array that getter gives out.
        switch (id) {
            case Conversion.AREA:
                return mConversionFactors.getAreaCF();
            case Conversion.DISTANCE:
                return mConversionFactors.getDistanceCF();
            case Conversion.FUEL_CONSUMPTION:
                break;
            case Conversion.POWER:
                return mConversionFactors.getPowerCF();
            case Conversion.TIME:
                return mConversionFactors.getTimeCF();
            case Conversion.WEIGHT:
                return mConversionFactors.getWeightCF();
            case Conversion.DATA:
                return mConversionFactors.getDataCF();
            case Conversion.VELOCITY:
                return mConversionFactors.getVelocityCF();
            case Conversion.ACCELERATION:
                return mConversionFactors.getAccelerationCF();
            case Conversion.ENERGY:
                return mConversionFactors.getEnergyCF();
            case Conversion.PRESSURE:
                return mConversionFactors.getPressureCF();
            case Conversion.ANGLE:
                return mConversionFactors.getAngleCF();
            case Conversion.VOLUME:
                return mConversionFactors.getVolumeCF();
            case Conversion.FORCE:
                return mConversionFactors.getForceCF();
            case Conversion.DENSITY:
                return mConversionFactors.getDensityCF();
            case Conversion.FREQUENCY:
                return mConversionFactors.getFrequencyCF();
            case Conversion.TORQUE:
                return mConversionFactors.getTorqueCF();
        }
        return mConversionFactors.getAreaCF();
    }

    /**
     * Map.put replaces any entry already stored under the same id, so a later registration wins.
     */
    private void addConversion(@Conversion.id int id, Conversion conversion) {
        mConversions.put(id, conversion);
    }

    /**
     * Each helper passes the same constant both as the map key and into the Conversion, so
     * getById(x) returns an object whose own id is x.
     */
    private void getAccelerationConversions() {
        addConversion(Conversion.ACCELERATION, new Conversion(Conversion.ACCELERATION, R.string.acceleration, R.array.Acceleration_array));
    }

    private void getAngleConversions() {
        addConversion(Conversion.ANGLE, new Conversion(Conversion.ANGLE, R.string.angle, R.array.Angle_array));
    }

    private void getAreaConversions() {
        addConversion(Conversion.AREA, new Conversion(Conversion.AREA, R.string.area, R.array.Area_array));
    }

    /**
     * The only registration without an R.array unit list; 0 is passed in that position instead.
     */
    private void getCurrencyConversions() {
        addConversion(Conversion.CURRENCY, new Conversion(Conversion.CURRENCY, R.string.currency, 0));
    }

    private void getDataConversions() {
        addConversion(Conversion.DATA, new Conversion(Conversion.DATA, R.string.data, R.array.Data_array));
    }

    private void getDensityConversions() {
        addConversion(Conversion.DENSITY, new Conversion(Conversion.DENSITY, R.string.density, R.array.Density_array));
    }

    private void getDistanceConversions() {
        addConversion(Conversion.DISTANCE, new Conversion(Conversion.DISTANCE, R.string.distance, R.array.Distance_array));
    }

    private void getEnergyConversions() {
        addConversion(Conversion.ENERGY, new Conversion(Conversion.ENERGY, R.string.energy, R.array.Energy_array));
    }

    private void getForceConversions() {
        addConversion(Conversion.FORCE, new Conversion(Conversion.FORCE, R.string.force, R.array.Force_array));
    }

    private void getFuelConsumptionConversions() {
        // Registered with a unit array like the others, so getById returns it normally, even
        // though getConversionFactors has no table of its own for this id.
        addConversion(Conversion.FUEL_CONSUMPTION, new Conversion(Conversion.FUEL_CONSUMPTION, R.string.fuelConsumption, R.array.Fuel_array));
    }

    private void getFrequencyConversions() {
        addConversion(Conversion.FREQUENCY, new Conversion(Conversion.FREQUENCY, R.string.frequency, R.array.Frequency_array));
    }

    private void getPowerConversions() {
        addConversion(Conversion.POWER, new Conversion(Conversion.POWER, R.string.power, R.array.Power_array));
    }

    private void getPressureConversions() {
        addConversion(Conversion.PRESSURE, new Conversion(Conversion.PRESSURE, R.string.pressure, R.array.Pressure_array));
    }

    private void getSoundConversions() {
        addConversion(Conversion.SOUND, new Conversion(Conversion.SOUND, R.string.sound, R.array.Sound_array));
    }

    private void getTemperatureConversions() {
        addConversion(Conversion.TEMPERATURE, new Conversion(Conversion.TEMPERATURE, R.string.temperature, R.array.Temperature_array));
    }

    private void getTimeConversions() {
        addConversion(Conversion.TIME, new Conversion(Conversion.TIME, R.string.time, R.array.Time_array));
    }

    private void getTorqueConversions() {
        addConversion(Conversion.TORQUE, new Conversion(Conversion.TORQUE, R.string.torque, R.array.Torque_array));
    }

    private void getVelocityConversions() {
        addConversion(Conversion.VELOCITY, new Conversion(Conversion.VELOCITY, R.string.velocity, R.array.Velocity_array));
    }

    private void getVolumeConversions() {
        addConversion(Conversion.VOLUME, new Conversion(Conversion.VOLUME, R.string.volume, R.array.Volume_array));
    }

    private void getWeightConversions() {
        // The last helper the constructor calls; a new category needs a helper like this plus a
        // call in the constructor, or getById will return null for it.
        addConversion(Conversion.WEIGHT, new Conversion(Conversion.WEIGHT, R.string.weight, R.array.Weight_array));
    }
}
