/*
 * Two WorkOrders built from the same id, name and scheme are equal, and a different name is enough
 * to make them unequal.
 */
package com.valvazo.android.model.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class ComparisonTest {

    /** A work order read twice is equal to itself (a flow passes the second read on only if it differs). */
    @Test
    public void workOrdersCompareByTheirFields() {
        WorkOrder first = new WorkOrder("order-1", "Warehouse round", "scheme-1");
        assertEquals(first, new WorkOrder("order-1", "Warehouse round", "scheme-1"));
        // Only the name differs here, which shows that equality looks at more than the id.
        assertNotEquals(first, new WorkOrder("order-1", "Harbour Office", "scheme-1"));
    }
}
