package com.selvato.android.calcandconverter.models;

/**
 * Model representing a temperature conversion {@link Unit}
 */
public final class TemperatureUnit extends Unit {

    /**
     * Create a new TemperatureUnit.
     *
     * @param id
     * @param labelResource resource ID for the string representation of this unit
     */
    public TemperatureUnit(@id int id, int labelResource) {
        // Both numeric Unit arguments are fixed at 0., so temperature units differ only by id and
        // label.
        super(id, labelResource, 0., 0.);
    }
}
