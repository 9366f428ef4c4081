/*
 * Turns a raw scanner read into a barcode. fromRawData checks for a 9-byte header (one symbology
 * character, a colon, six digits, a colon) and maps its first byte to a type ID with
 * getCodeOpticonID. It then builds mData from the scanner's prefix bytes, the body after the
 * header and the scanner's suffix bytes. The assembled bytes are decoded to text by
 * BarcodeCharsetDecoder, with a charset hint chosen from the type ID and the BCRManager encode
 * type, and stored through setEncodingsAndDecodedString; getIDString turns the stored ID into a
 * name. When the header is missing, the whole input is kept as body, the ID is left unchanged and
 * two commands are sent to the scanner on a new thread.
 */
package com.zallalio.barcode;

import android.os.SystemProperties;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Represents a scanned barcode.
 */
public class Barcode {
    /**
     * Type ID: -1 when unknown, otherwise a value from getCodeOpticonID or the constructor, which
     * getIDString maps to a name.
     */
    int mID;
    /**
     * After fromRawData this holds prefix, body and suffix bytes, including any trailing suffix
     * byte that was left out of the decoded text.
     */
    byte[] mData;

    private final static String TAG = "Barcode";
    /**
     * Charset names used by the last decode, joined with ';' when the data held several ECI parts;
     * null until fromRawData decodes a non-empty body or the setter is called.
     */
    String mEncodings;
    /**
     * Text decoded from mData by fromRawData; it may lack the final suffix byte, see bRmLast.
     */
    String mDecodedString;

    /**
     * Matches the 9-byte header: one ASCII letter or digit, ':', six digits, ':'. For example
     * "A:000123:" matches, and its first byte 'A' selects type 30.
     */
    static private final Pattern HEADER_PATTERN = Pattern
            .compile("[a-zA-Z\\d](:)[\\d]{6}(:)");

    /**
     * Create a new barcode with the given ID and a copy of the given data.
     * @param id the barcode type ID
     * @param data the barcode's data
     */
    public Barcode(int id, byte[] data) {
        mID = id;
        mData = new byte[data.length];
        System.arraycopy(data, 0, mData, 0, data.length);
    }

    /**
     * Create a new empty barcode with an invalid (unknown)
     * ID and a 10240-byte data buffer.
     */
    public Barcode() {
        mID = -1;
        mData = new byte[10240];
    }

    /**
     * Maps the symbology prefix byte of the scanner's header to a barcode type ID.
     */
    public static int getCodeOpticonID(byte prefix) {
        // Several prefixes share an ID: 'R', 'S' and 'f' all give 8, and 'V' and 'W' both give 6.
        // Every ID returned here has a name in getIDString, so only an unmatched prefix leads to
        // CODE_UNKNOWN.
        switch (prefix) {
            case 48: // '0'
                return 15;
            case 51: // '3'
                return 16;
            case 90: // 'Z'
                return 18;
            case 106: // 'j'
                return 47;
            case 111: // 'o'
                return 43;
            case 121: // 'y'
                return 24;
            case 65: // 'A'
                return 30;
            case 66: // 'B'
                return 27;
            case 67: // 'C'
                return 0;
            case 68: // 'D'
                return -4;
            case 69: // 'E'
                return 38;
            case 70: // 'F'
                return 1;
            case 71: // 'G'
                return 2;
            case 72: // 'H'
                return -3;
            case 73: // 'I'
                return -2;
            case 74: // 'J'
                return 31;
            case 75: // 'K'
                return 32;
            case 76: // 'L'
                return 28;
            case 77: // 'M'
                return 29;
            case 78: // 'N'
                return 10;
            case 79: // 'O'
                return 9;
            case 80: // 'P'
                return 17;
            case 81: // 'Q'
                return 12;
            case 82: // 'R'
            case 83: // 'S'
                return 8;
            case 84: // 'T'
                return 21;
            case 85: // 'U'
                return 22;
            case 86: // 'V'
            case 87: // 'W'
                return 6;
            case 97: // 'a'
                return 20;
            case 98: // 'b'
                return 23;
            case 99: // 'c'
                return 14;
            case 100: // 'd'
                return 19;
            case 101: // 'e'
                return 45;
            case 102: // 'f'
                return 8;
            case 103: // 'g'
                return 11;
            case 114: // 'r'
                return 39;
            case 115: // 's'
                return 40;
            case 116: // 't'
                return 42;
            case 117: // 'u'
                return 46;
            case 118: // 'v'
                return 48;
            case 119: // 'w'
                return 13;
        }
        // An unmatched prefix gives -1, the same value the empty constructor uses for an unknown
        // type.
        return -1;
    }

    /**
     * Returns the internal array, not a copy, so writes by the caller change this barcode's data.
     */
    public byte[] getData() {
        return mData;
    }

    public int getID() {
        return mID;
    }

    /**
     * Any ID not listed, including -1, falls through to CODE_UNKNOWN.
     */
    public String getIDString() {
        switch (mID) {
            case 43:
                return "CODE_AZTEC";
            case 13:
                return "CODE_CHINESE_POST_MAT";
            case 38:
                return "CODE_CODABLOCK_F";
            case 8:
                return "CODE_CODABAR";
            case 23:
                return "CODE_CODE11";
            case 6:
                return "CODE_CODE39";
            case 22:
                return "CODE_CODE93";
            case 21:
                return "CODE_CODE128";
            case 39:
                return "CODE_PDF417";
            case 40:
                return "CODE_MICRO_PDF417";
            case 42:
                return "CODE_DATAMATRIX_ECC200";
            case 24:
                return "CODE_GS1_DATABAR";
            case 45:
                return "CODE_HAN_XIN";
            case 9:
                return "CODE_INDUSTRIAL_2OF5";
            case 15:
                return "CODE_INTELLIGENT_MAIL";
            case 10:
                return "CODE_INTERLEAVED_2OF5";
            case 17:
                return "CODE_IATA";
            case 14:
                return "CODE_KOREAN_POSTAL_AU";
            case 46:
                return "CODE_QR_CODE";
            case 47:
                return "CODE_MICRO_QR_CODE";
            case 48:
                return "CODE_MAXI_CODE";
            case 12:
                return "CODE_MATRIX_2OF5";
            case 18:
                return "CODE_MSI_PLESSEY";
            case 16:
                return "CODE_POSTNET";
            case 19:
                return "CODE_TELEPEN";
            case 20:
                return "CODE_UK_PLESSEY";
            case 0:
                return "CODE_UPC_A";
            case 1:
                return "CODE_UPC_A_2";
            case 2:
                return "CODE_UPC_A_5";
            case -4:
                return "CODE_UPC_E";
            case -3:
                return "CODE_UPC_E_2";
            case -2:
                return "CODE_UPC_E_5";
            case 30:
                return "CODE_EAN8";
            case 31:
                return "CODE_EAN8_2";
            case 32:
                return "CODE_EAN8_5";
            case 27:
                return "CODE_EAN13";
            case 28:
                return "CODE_EAN13_2";
            case 29:
                return "CODE_EAN13_5";
            case 11:
                return "CODE_SCODE";
            default:
                break;
        }
        return "CODE_UNKNOWN";
    }

    public void fromRawData(byte[] rawBytes) {
        // Null or empty input leaves the ID, the data and the decoded text as they were.
        if (rawBytes == null || rawBytes.length <= 0) {
            Log.d(TAG, "data is null or invalid length");
            return;
        }

        boolean bHeaderLost = false;
        // Fewer than 9 bytes cannot hold the header, so the whole input is treated as body.
        if (rawBytes.length < 9) {
            Log.d(TAG, "data length less than 9 bytes,header lost.");
            bHeaderLost = true;
        } else {
            byte[] headerBytes = new byte[9];
            System.arraycopy(rawBytes, 0, headerBytes, 0, headerBytes.length);
            String header = new String(headerBytes);
            Matcher m = HEADER_PATTERN.matcher(new String(headerBytes));
            // matches() needs all 9 characters to fit the pattern, so any stray byte in the header
            // marks it lost and the input is kept whole.
            if (!(m.matches())) {
                bHeaderLost = true;
                Log.d(TAG, "header lost with not pattered header.header is :"
                        + header);
            }
        }

        final boolean isHeaderLost = bHeaderLost;
        if (isHeaderLost) {
            // The two scanner commands are sent on a separate thread, so this method does not wait
            // for them and goes on with the data it already has.
            new Thread() {
                public void run() {
                    BCRManager.getDefault().BCRSendCommand("WCRY$26A$66A");
                    BCRManager.getDefault().BCRSendCommand("Z2");
                }
            }.start();
        }

        if (!isHeaderLost) {
            // With a lost header mID keeps its earlier value, which is -1 for a barcode made with
            // the empty constructor.
            mID = getCodeOpticonID(rawBytes[0]);
        }

        // The body starts after the 9 header bytes, so a 9-byte input with a valid header has an
        // empty body.
        int rawBodyLength = rawBytes.length - 9;
        if (isHeaderLost) {
            rawBodyLength = rawBytes.length;
        }

        byte[] suffixChar = BCRManager.getDefault().BCRGetSuffixChar();
        byte[] prefixChar = BCRManager.getDefault().BCRGetPrefixChar();

        // suffixSize is the number of bytes before the first zero among the first four suffix
        // bytes, or 4 when none of them is zero; for example {13, 0, 0, 0} gives 1. prefixSize
        // below is found the same way.
        int suffixSize = 4;
        if (suffixChar != null) {
            for (int i = 0; i < 4; ++i) {
                if (suffixChar[i] == 0) {
                    suffixSize = i;
                    break;
                }
            }
        }

        int prefixSize = 4;
        if (prefixChar != null) {
            for (int i = 0; i < 4; ++i) {
                if (prefixChar[i] == 0) {
                    prefixSize = i;
                    break;
                }
            }
        }

        // The layout is prefix, body, suffix. Example: prefix size 1, a 12-byte input with a valid
        // header (body 3) and suffix size 1 give a 5-byte mData, with the body at offset 1 and the
        // suffix at offset 4.
        int length = prefixSize + rawBodyLength + suffixSize;
        mData = new byte[length];

        if (prefixSize > 0) {
            System.arraycopy(prefixChar, 0, mData, 0, prefixSize);
        }
        if (rawBodyLength > 0) {
            // Without a header the body is copied from offset 0; with one it is copied from offset
            // 9.
            if (isHeaderLost) {
                System.arraycopy(rawBytes, 0, mData, prefixSize,
                        rawBodyLength);
            } else {
                System.arraycopy(rawBytes, 9, mData, prefixSize,
                        rawBodyLength);
            }
        }

        boolean bRmLast = false;
        if (suffixSize > 0) {
            System.arraycopy(suffixChar, 0, mData, prefixSize + rawBodyLength,
                    suffixSize);
            // In output mode 1, unless the anydata.bcr.simulatekeycode system property is true, a
            // suffix ending in ASCII carriage return (13), space (0x20) or tab (9) is dropped from
            // the decoded text below; mData still keeps that byte.
            if ((BCRManager.getDefault().BCRGetOutputMode() == 1)
                    && (!(SystemProperties.getBoolean("anydata.bcr.simulatekeycode", false)))) {
                byte b = suffixChar[(suffixSize - 1)];
                if ((b == 13) || (b == 0x20) || (b == 9)) {
                    bRmLast = true;
                }
            }
        }

        // Decoding only happens for a non-empty body, so a header-only read keeps the previous
        // text and encodings. The prefix and suffix bytes are decoded together with the body.
        if (rawBodyLength > 0) {
            int rmLast = bRmLast ? 1 : 0;
            // srcRealData is mData without its last byte when bRmLast is set; for example, a
            // 5-byte mData gives 4 bytes to decode.
            byte[] srcRealData = new byte[mData.length - rmLast];
            System.arraycopy(mData, 0, srcRealData, 0, srcRealData.length);
            DecodeResult decodeInfo;
            // Type 45, which getIDString names CODE_HAN_XIN, always gets a GB18030 hint whatever
            // the encode type. Otherwise encode type 0 passes no hint, 1 passes GB18030 and any
            // other value passes AUTO.
            if (this.mID == 45) {
                String[] encodings = {"GB18030"};
                decodeInfo = BarcodeCharsetDecoder.decode(ByteBuffer
                        .wrap(srcRealData), encodings);
            } else if (BCRManager.getDefault().BCRGetEncodeType() == 0) {
                decodeInfo = BarcodeCharsetDecoder.decode(ByteBuffer
                        .wrap(srcRealData));
            } else if (BCRManager.getDefault().BCRGetEncodeType() == 1) {
                String[] encodings = {"GB18030"};
                decodeInfo = BarcodeCharsetDecoder.decode(ByteBuffer
                        .wrap(srcRealData), encodings);
            } else {
                String[] encodings = {"AUTO"};
                decodeInfo = BarcodeCharsetDecoder.decode(ByteBuffer
                        .wrap(srcRealData), encodings);
            }
            setEncodingsAndDecodedString(decodeInfo.encodings,
                    decodeInfo.decodedString);
            Log.d(TAG, (mEncodings + ":" + mDecodedString));
        }
    }

    public String getDecodedString() {
        return mDecodedString;
    }

    public String getEncoding() {
        return mEncodings;
    }

    /**
     * Sets both values together; fromRawData calls it with the decoder's result.
     */
    public void setEncodingsAndDecodedString(String encodings,
                                             String decodedString) {
        mEncodings = encodings;
        mDecodedString = decodedString;
    }
}
