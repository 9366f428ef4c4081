/*
 * Extracts a value from a scanned NFC tag and sends it to WorkDataManager as type "NFC" with the
 * current Clock time. scanTag prefers the tag's cached NDEF message and hands it to
 * scanNdefMessage. It uses scanRawId on the tag id whenever there is no NDEF support, no cached
 * message, no records, or no record that yields nonblank text. All members are static, and the
 * constructor holds no state.
 */
package com.valvazo.android.services.gta.components.ScanningComponent.support;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.nfc.tech.Ndef;

import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Date;

import unnamed.AppLogger;
import unnamed.Clock;

public class NfcScanHandler {
    private static final String LOG_TAG = NfcScanHandler.class.getSimpleName();

    public NfcScanHandler() {

    }

    /**
     * A null tag sends nothing. Every other path ends either with at least one NDEF value sent or
     * with a raw-id attempt.
     */
    public static void scanTag(Tag tag, WorkDataManager workDataManager) {
        if (tag == null) {
            return;
        }

        // Ndef.get returns null for tags without NDEF support, which routes them to the raw-id
        // branch.
        Ndef nfcMessage = Ndef.get(tag);

        if (nfcMessage != null) {
            NdefMessage cachedMessage = nfcMessage.getCachedNdefMessage();

            if (cachedMessage != null) {
                if (cachedMessage.getRecords() != null) {
                    if (cachedMessage.getRecords().length > 0) {
                        boolean recordParsed = NfcScanHandler.scanNdefMessage(workDataManager, cachedMessage);

                        // Fall back to the tag id when no record held a value
                        if (!recordParsed) {
                            NfcScanHandler.scanRawId(tag.getId(), workDataManager);
                        }
                    } else {
                        NfcScanHandler.scanRawId(tag.getId(), workDataManager);
                    }
                } else {
                    NfcScanHandler.scanRawId(tag.getId(), workDataManager);
                }
            } else {
                NfcScanHandler.scanRawId(tag.getId(), workDataManager);
            }
        } else {
            NfcScanHandler.scanRawId(tag.getId(), workDataManager);
        }
    }

    public static void scanRawId(byte[] idBytes, WorkDataManager workDataManager) {
        // Null or empty ids send nothing, so a tag with neither NDEF text nor an id produces no
        // value.
        if (idBytes != null && idBytes.length > 0) {
            String idString = "";

            for (byte idByte : idBytes) {
                // Masking with 0xFF turns the signed byte into 0 to 255, so negative bytes do not
                // print as ffffffxx. Padding keeps two digits per byte, so bytes 0x04 and 0xA1
                // give "04a1".
                int byteValue = (int) idByte & 0xFF;
                String pair = Integer.toHexString(byteValue);
                if (pair.length() == 1) pair = "0" + pair;
                idString = idString + pair;
            }

            String value = idString;
            String type = "NFC";
            Date scanTime = Clock.now();

            workDataManager.sendDataValue(value, type, scanTime);
        }
    }

    /**
     * Sends every record whose decoded, trimmed text is nonblank, so one message can yield several
     * values. Returns true if at least one was sent.
     */
    public static boolean scanNdefMessage(WorkDataManager workDataManager, NdefMessage message) {
        boolean parsedResult = false;
        NdefRecord[] records = message.getRecords();

        if (records != null && records.length > 0) {
            for (NdefRecord ndefRecord : records) {
                if (ndefRecord.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(ndefRecord.getType(), NdefRecord.RTD_TEXT)) {
                    try {
                        byte[] payload = ndefRecord.getPayload();

                        // Status byte: bit 7 selects the encoding, the low 6 bits hold the language code length
                        String textEncoding = "UTF-8";
                        if ((payload[0] & 128) != 0) textEncoding = "UTF-16";
                        // '?' has code 63 (0x3F), so this keeps the low six bits.
                        int languageCodeLength = payload[0] & '?';

                        // Skips the status byte and the language code. For example, the payload 02
                        // 'e' 'n' 'H' 'i' has status 2, which means UTF-8 with a two-byte language
                        // code. That gives offset 3 and length 5 - 1 - 2 = 2, which decodes to
                        // "Hi".
                        String value = new String(payload, 1 + languageCodeLength, payload.length - 1 - languageCodeLength, textEncoding);

                        if (!value.trim().isEmpty()) {
                            String type = "NFC";
                            Date scanTime = Clock.now();

                            workDataManager.sendDataValue(value.trim(), type, scanTime);
                            parsedResult = true;
                        }
                    } catch (UnsupportedEncodingException e) {
                        // An encoding failure is logged, and the loop moves on to the next record.
                        AppLogger.logException(LOG_TAG, e);
                    }
                } else {
                    try {
                        // Records of any other type are read as UTF-8 text of the whole payload,
                        // with no header skipped.
                        String value = new String(ndefRecord.getPayload(), "UTF-8");

                        if (!value.trim().isEmpty()) {
                            String type = "NFC";
                            Date scanTime = Clock.now();

                            workDataManager.sendDataValue(value.trim(), type, scanTime);
                            parsedResult = true;
                        }
                    } catch (UnsupportedEncodingException e) {
                        AppLogger.logException(LOG_TAG, e);
                    }
                }
            }
        }

        return parsedResult;
    }
}
