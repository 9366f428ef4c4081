package com.valvazo.android.model.entities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;

import unnamed.ListComparator;

/**
 * Field-by-field equality, through reflection, over the instance fields declared by the concrete
 * class; inherited fields are not compared.
 */
public abstract class Comparison {

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        // Only objects of exactly the same class can be equal; a subclass instance never equals a
        // parent instance.
        if (this.getClass() != obj.getClass()) return false;

        Field[] fields = this.getClass().getDeclaredFields();
        for (Field f :
                fields) {
            // A static field (WorkOrder.empty) is no part of an object's state.
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            Object obj1;
            Object  obj2;
            obj1 = obj2 = null;
            try {
                obj1 = f.get(this);
            } catch (IllegalAccessException e) {
            }
            try {
                obj2 = f.get(obj);
            } catch (IllegalAccessException e) {
            }

            // A field that is null on one side and set on the other makes the objects unequal.
            if ((obj1 == null && obj2 != null) || obj1 != null && obj2 == null)
                return false;

            if (obj1 != null) {
                // lists are sorted first so that element order does not matter
                if (obj1 instanceof List && obj2 instanceof List){
                    // These sorts reorder both objects' own lists in place, so calling equals
                    // changes the order of their list fields.
                    Collections.sort((List) obj1, new ListComparator(0));
                    Collections.sort((List) obj2, new ListComparator(0));
                }
                if (!obj1.equals(obj2))
                    return false;
            }
        }
        return true;

    }
}
