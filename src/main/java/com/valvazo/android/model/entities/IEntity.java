/*
 * Declares a single boolean query, isActiveValue, that every implementer must supply.
 */
package com.valvazo.android.model.entities;

public interface IEntity {

    boolean isActiveValue();
}
