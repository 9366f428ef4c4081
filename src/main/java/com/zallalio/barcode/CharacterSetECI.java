/*
 * Maps ECI numbers to charset constants through a static index that is built once every constant
 * exists. Each constant may list several numbers, so 0 and 2 both give Cp437, and 27 and 170 both
 * give ASCII. A number in range that no constant lists, such as 14, gives null.
 */
package com.zallalio.barcode;

import java.util.HashMap;
import java.util.Map;

/**
 * ECI assignment numbers and the charsets they designate; each constant's name is a charset name
 * that Charset.forName accepts.
 */
public enum CharacterSetECI {
    Cp437(0, 2),
    ISO8859_1(1, 3),
    ISO8859_2(4),
    ISO8859_3(5),
    ISO8859_4(6),
    ISO8859_5(7),
    ISO8859_6(8),
    ISO8859_7(9),
    ISO8859_8(10),
    ISO8859_9(11),
    ISO8859_10(12),
    ISO8859_11(13),
    ISO8859_13(15),
    ISO8859_14(16),
    ISO8859_15(17),
    ISO8859_16(18),
    SJIS(20),
    Cp1250(21),
    Cp1251(22),
    Cp1252(23),
    Cp1256(24),
    UnicodeBigUnmarked(25),
    UTF8(26),
    ASCII(27, 170),
    Big5(28),
    GB18030(29),
    EUC_KR(30);

    private static final Map<Integer, CharacterSetECI> VALUE_TO_ECI = new HashMap<>();

    static {
        // Runs once at class load. If two constants listed the same number, the later one would
        // win, but none repeats a number.
        for (CharacterSetECI eci : values()) {
            for (int value : eci.values) {
                VALUE_TO_ECI.put(value, eci);
            }
        }
    }

    private final int[] values;

    CharacterSetECI(int... values) {
        this.values = values;
    }

    /**
     * Returns null for an unassigned value; a value outside 0..899 is no ECI value at all.
     */
    public static CharacterSetECI getCharacterSetECIByValue(int value) {
        if (value < 0 || value >= 900) {
            throw new IllegalArgumentException("Bad ECI value: " + value);
        }
        return VALUE_TO_ECI.get(value);
    }
}
