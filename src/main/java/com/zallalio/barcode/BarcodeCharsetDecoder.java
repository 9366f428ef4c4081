/*
 * Decodes a byte buffer to text, splitting it at ECI markers written as a backslash followed by
 * six ASCII digits. Each part after a marker is decoded with the charset CharacterSetECI gives for
 * the marker's number. Bytes with no marker in front of them are decoded with a charset that
 * StringUtils.guessEncoding picks using the suggested list. Decoded parts are appended in order to
 * one StringBuilder, and the charset names used are joined with ';' to form the encodings reported
 * in DecodeResult.
 */
package com.zallalio.barcode;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import unnamed.StringConcat;

public class BarcodeCharsetDecoder {

    /**
     * Joins names with ';': "" followed by "A" gives "A", and "A" followed by "B" gives "A;B".
     */
    private static String addDetectedEncoding(String currentString, String detectedEncoding) {
        if (currentString.isEmpty()) {
            return detectedEncoding;
        }

        return StringConcat.concat(currentString, ";", detectedEncoding);
    }

    public static DecodeResult decode(ByteBuffer rawBytes, String[] suggestedCharsets) {

        StringBuilder decodedString = new StringBuilder();
        // Decoding always starts at position 0, whatever position the caller left.
        rawBytes.rewind();
        EciSearchResult eciSearchResult = findNextEciPart(rawBytes);
        Object encodings = "";

        EciSearchResult lastSearchResult;
        String decodedText;
        // With no marker at all, the whole buffer is one part and its charset is guessed.
        if (eciSearchResult.eciValue == -1) {
            rawBytes.position(eciSearchResult.position);
            String detectedEncodings = appendPartToStringBuilder(new EciSearchResult(0, -1),
                    rawBytes, rawBytes.limit(), decodedString, "", suggestedCharsets);
            decodedText = decodedString.toString();
            DecodeResult decodeResult = new DecodeResult(decodedText, detectedEncodings);
            return decodeResult;
        } else {
            // Bytes before the first marker end 7 bytes before its returned position (the
            // backslash plus six digits). Example: for "ab\000026cd" the marker ends at 9, so the
            // first 2 bytes are decoded with a guessed charset; a marker at offset 0 returns 7,
            // and that empty leading part is skipped.
            if (eciSearchResult.eciValue != -1 && eciSearchResult.position > 7) {
                encodings = appendPartToStringBuilder(new EciSearchResult(0, -1),
                        rawBytes, eciSearchResult.position - 7, decodedString, "", suggestedCharsets);
            }

            rawBytes.position(eciSearchResult.position);

            // Each pass decodes the part from the previous marker's end up to the next marker's
            // backslash, or up to the limit when no marker follows.
            do {
                lastSearchResult = eciSearchResult;
                eciSearchResult = findNextEciPart(rawBytes);
                if (eciSearchResult.eciValue == -1) {
                    encodings = appendPartToStringBuilder(lastSearchResult,
                            rawBytes, rawBytes.limit() - lastSearchResult.position, decodedString,
                            (String) encodings, suggestedCharsets);
                    // No further ECI designator: the last part has been handled.
                    break;
                } else {
                    encodings = appendPartToStringBuilder(lastSearchResult,
                            rawBytes, eciSearchResult.position - 7 - lastSearchResult.position,
                            decodedString, (String) encodings, suggestedCharsets);
                    // After a part is handled, the position sits at that part's start or at the
                    // next backslash, so without this jump the next search would return the same
                    // marker again.
                    rawBytes.position(eciSearchResult.position);
                }
            } while (rawBytes.position() != rawBytes.limit());

            decodedText = decodedString.toString();
            return new DecodeResult(decodedText, (String) encodings);
        }
    }

    /**
     * Same as decode with no suggested charsets.
     */
    public static final DecodeResult decode(ByteBuffer rawBytes) {
        return decode(rawBytes, null);
    }

    /**
     * Moves the buffer past the next marker and returns the position right after it, along with
     * its value. If no marker is found, it returns the limit and -1 and leaves the buffer at the
     * limit. A backslash with fewer than 6 bytes after it before the limit is not read as a marker.
     */
    private static final EciSearchResult findNextEciPart(
            ByteBuffer rawBytes) {
        while (rawBytes.remaining() > 0) {
            byte c = rawBytes.get();
            if (c == 92 && rawBytes.remaining() >= 6) { // backslash (\)
                int pos = rawBytes.position();
                if (Character.isDigit(rawBytes.get(pos))
                        && Character.isDigit(rawBytes.get(pos + 1))
                        && Character.isDigit(rawBytes.get(pos + 2))
                        && Character.isDigit(rawBytes.get(pos + 3))
                        && Character.isDigit(rawBytes.get(pos + 4))
                        && Character.isDigit(rawBytes.get(pos + 5))) {
                    byte[] numberBytes = new byte[6];
                    rawBytes.get(numberBytes, 0, 6);
                    int eciValue = Integer.parseInt(new String(numberBytes));
                    return new EciSearchResult(pos + 6, eciValue);
                }
            }
        }
        return new EciSearchResult(rawBytes.limit(), -1);
    }

    /**
     * Decodes partLength bytes from startOfEci.position and returns encodings with the charset
     * name added. When no charset name is found, or Charset.forName rejects it, the part adds no
     * text and encodings comes back unchanged.
     */
    private static String appendPartToStringBuilder(
            EciSearchResult startOfEci,
            ByteBuffer rawBytes,
            int partLength,
            StringBuilder decodedStringBuilder,
            String encodings, String[] suggestedCharsets) {
        if (partLength > 0) {
            rawBytes.position(startOfEci.position);
            try {
                String e = getCharsetName(startOfEci, rawBytes, partLength, suggestedCharsets);
                if (e != null) {
                    Charset characterSet = Charset.forName(e);
                    // getCharsetName may read the part to guess its charset, so the position is
                    // set back before the bytes are copied.
                    rawBytes.position(startOfEci.position);
                    byte[] dst = new byte[partLength];
                    rawBytes.get(dst, 0, partLength);
                    ByteBuffer hex = ByteBuffer.wrap(dst);
                    decodedStringBuilder.append(characterSet.decode(hex).toString());
                    encodings = addDetectedEncoding(encodings, e);
                }
            } catch (IllegalArgumentException ex) {
                // Charset.forName signals unknown or unsupported names with
                // IllegalArgumentException subclasses; the buffer is then moved past the skipped
                // part.
                rawBytes.position(startOfEci.position + partLength);
            }
        }

        return encodings;
    }

    private static String getCharsetName(
            EciSearchResult eciSearchResult, ByteBuffer rawBytes, int length,
            String[] suggestedCharsets) {
        // With no ECI value, the part's bytes are read (moving the position) and the charset is
        // guessed. With an ECI value, CharacterSetECI is looked up, and null comes back for an
        // unknown value.
        if (eciSearchResult.eciValue == -1) {
            byte[] encoding = new byte[length];
            rawBytes.get(encoding, 0, length);
            String encoding1 = StringUtils.guessEncoding(encoding,
                    suggestedCharsets);
            return encoding1;
        } else {
            CharacterSetECI charset = CharacterSetECI.getCharacterSetECIByValue(eciSearchResult.eciValue);
            return charset != null ? charset.name() : null;
        }
    }
    String mDetectedCharsetName = "";
    int mNumberOfCharsets = 0;

}
