/*
 * Checks GsonHelper's Date handling. A Date is written as quoted ISO-8601 text in UTC, with
 * milliseconds and a trailing Z, and reading that text back gives an equal Date.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class P0CoreTest {

    /** JSON dates use the server's UTC time stamps; a stamp that does not parse reads as null. */
    @Test
    public void gsonHelperWritesAndReadsServerTimeStamps() {
        java.util.Date date = new java.util.Date(1700000000123L);
        String json = com.valvazo.android.services.support.GsonHelper.toJson(date);
        assertEquals("\"2023-11-14T22:13:20.123Z\"", json);
        assertEquals(date, com.valvazo.android.services.support.GsonHelper.fromJson(java.util.Date.class, json));
        assertEquals(null, com.valvazo.android.services.support.GsonHelper.fromJson(java.util.Date.class, "\"yesterday\""));
    }
}
