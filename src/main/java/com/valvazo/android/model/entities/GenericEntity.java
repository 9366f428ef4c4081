/*
 * Holds only an _id primary-key field, with no accessors.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;

import org.parceler.Parcel;

@Parcel
public class GenericEntity {

    @DatabaseField(id = true)
    private String _id;
}
