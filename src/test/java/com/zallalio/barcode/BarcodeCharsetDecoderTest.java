/*
 * Checks that BarcodeCharsetDecoder switches character set at each ECI escape in the raw bytes,
 * and that it reports the charsets used, in order, joined by semicolons.
 */
package com.zallalio.barcode;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeCharsetDecoderTest {

    @Test
    public void eachEciPartIsDecodedWithItsOwnCharset() {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        // Each part starts with a backslash and a six-digit ECI number. The lone byte 0xE9 is é in
        // ISO-8859-1, and the second part holds é as its UTF-8 bytes, so both parts must decode to
        // the same character.
        raw.writeBytes("\\000003".getBytes(StandardCharsets.US_ASCII));
        raw.write(0xE9);
        raw.writeBytes("\\000026".getBytes(StandardCharsets.US_ASCII));
        raw.writeBytes("é".getBytes(StandardCharsets.UTF_8));

        DecodeResult result = BarcodeCharsetDecoder.decode(ByteBuffer.wrap(raw.toByteArray()));

        assertEquals("éé", result.decodedString);
        assertEquals("ISO8859_1;UTF8", result.encodings);
    }
}
