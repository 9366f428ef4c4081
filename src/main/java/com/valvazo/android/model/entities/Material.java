/*
 * A material with a name, unit, status and decimal precision, stored by OrmLite with id as the
 * primary key. Quantities are counted in whole steps. The step size defaults to 10 to the minus
 * precision. getNearestStepNumber turns a quantity into a step count, and getQuantity turns a step
 * count back into a quantity.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;

@DatabaseTable
@Parcel
public class Material {

    @DatabaseField(id = true)
    private String id;

    @DatabaseField
    private String name;

    @DatabaseField
    private int precision;

    @DatabaseField
    private String unit;

    @DatabaseField
    private String status;

    /**
     * Not a database column. Zero means "not set yet" and makes getStepSize derive the value from
     * precision.
     */
    private float stepSize;

    public Material() {
        //Empty OrmLite Constructor
    }

    public Material(String id, String name, int precision, String unit, String status) {

        this.id = id;
        this.name = name;
        this.precision = precision;
        this.unit = unit;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * A negative quantity gives 0. Otherwise the quantity is divided by the step and rounded. For
     * example, with precision 1 (step 0.1), 2.34 becomes 23.4 and rounds to 23.
     */
    public int getNearestStepNumber(float quantity){
        if(quantity < 0){
            return 0;
        }

        return Math.round(quantity / getStepSize());
    }

    public int getPrecision() {
        return precision;
    }

    /**
     * The inverse of getNearestStepNumber. For example, 23 steps at a step of 0.1 give about 2.3,
     * subject to float rounding.
     */
    public float getQuantity(int steps){
        return getStepSize() * steps;
    }

    public String getStatus() {
        return status;
    }

    public float getStepSize() {
        // The derived value is cached in stepSize. Once it is non-zero, a later setPrecision no
        // longer changes it; precision 0 gives a step of 1, and precision 3 gives 0.001.
        if(stepSize == 0) {
            stepSize = (float)Math.pow(10, -getPrecision());
        }

        return stepSize;
    }

    public String getUnit() {
        return unit;
    }

    public String get_Id() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStepSize(float stepSize) {
        this.stepSize = stepSize;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void set_Id(String id) {
        this.id = id;
    }
}
