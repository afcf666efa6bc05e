package com.selvato.android.calcandconverter.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * One unit of a {@link Conversion}: an id, its label and two conversion values.
 */
public class Unit {

    /**
     * SOURCE retention: marks unit ids for lint only.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface id {}

    private int id;
    private int labelResource;
    private double conversionToBase;
    private double conversionFromBase;

    /**
     * @param id
     * @param labelResource resource ID for the string representation of this unit
     */
    public Unit(@id int id, int labelResource, double conversionToBase, double conversionFromBase) {
        this.id = id;
        this.labelResource = labelResource;
        this.conversionToBase = conversionToBase;
        this.conversionFromBase = conversionFromBase;
    }

    public @id int getId() {
        return id;
    }
}
