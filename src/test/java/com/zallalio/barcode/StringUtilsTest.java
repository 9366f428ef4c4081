/*
 * Checks that guessEncoding returns the first hint the bytes decode under. ISO-8859-1 accepts any
 * byte, so the expected UTF-8 shows that hint order decides.
 */
package com.zallalio.barcode;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void firstHintThatDecodesCleanlyWins() {
        byte[] text = "Nøkkel".getBytes(StandardCharsets.UTF_8);
        assertEquals("UTF-8", StringUtils.guessEncoding(text, new String[] {"UTF-8", "ISO-8859-1"}));
    }
}
