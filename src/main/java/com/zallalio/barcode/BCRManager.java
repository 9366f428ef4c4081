/*
 * Drives a barcode scan module through the binder service registered as "bcr". Each call looks the
 * service up again, sends text commands to the module, and keeps the service's BCRConfig in step
 * with what was sent. Most setters check their arguments, build a command from BCRConstants tables
 * and send it. On success, while the shared saveConfig flag is set, they then send "Z2", fetch the
 * config, change one field and store it back. BCRSetDefault and BCRRestoreSettings clear that
 * flag, call many setters in turn and store the whole config once at the end. The trigger key
 * handlers turn key events into scan start and stop commands plus ordered broadcasts.
 */
package com.zallalio.barcode;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import java.util.Arrays;

/**
 * Singleton reached through getDefault(). Return codes used across the class: 0 for success, -1
 * when the service call fails or the module type is unknown, -3 for a null or out-of-range
 * argument, and -4 when the updated config cannot be stored in the service.
 */
public class BCRManager {
    protected static Context sContext = null;
    private static final String TAG = "BCRManager";
    /**
     * When true, each hardware setter also stores its new value in the service's config after a
     * successful send. BCRSetDefault and BCRRestoreSettings set it false while they replay
     * settings, and set it back to true before their single final store.
     */
    private static boolean saveConfig = true;
    protected static IBarcodeReader sbcr = null;
    /**
     * Created eagerly when the class loads; with the constructor private, getDefault() is the only
     * way to get an instance.
     */
    private static final BCRManager sInstance = new BCRManager();

    private BCRManager() {
    }

    /**
     * Pushes the whole readable-code table of config to the module in one command, recomputes
     * mAllReadable, and stores config if saveConfig is set. Returns -1 for a null config, the
     * command result if the send fails, and -4 if the store fails.
     */
    private int BCRSetReadableCodeByConfig(BCRConfig config) {
        if (config == null) {
            return -1;
        }
        StringBuilder sb = new StringBuilder();
        int result = 0;
        // A 2D or unknown module checks all 49 indices, while a 1D module checks only 0..40;
        // shouldSkipReadableCode also drops 15, 16 and 34 on 1D.
        int end = 49;
        if (BCRGetModuleType() == 1) {
            end = 41;
        }
        // The command starts with CMD_ALL_READABLE[1], the same string BCRSetAllReadable(false)
        // sends. CMD_READABLE_ENABLE[i] is then appended for each enabled index, so one send sets
        // the module to exactly the enabled set.
        sb.append(BCRConstants.CMD_ALL_READABLE[1]);
        for (int i = 0; i < end; i++) {
            if (config.mReadableCode[i] > 0 && !shouldSkipReadableCode(i)) {
                sb.append(BCRConstants.CMD_READABLE_ENABLE[i]);
            }
        }
        int result2 = BCRSendCommand(sb.toString());
        if (result2 == 0) {
            // mAllReadable stays 1 unless some disabled index is found that is neither skipped nor
            // one of 1, 2, 4, 5, 28, 29, 31, 32 or 33. On a 1D module, for example, disabling only
            // index 33 still gives 1, while disabling index 3 gives 0.
            int tmp = 1;
            int i2 = 0;
            while (true) {
                if (i2 >= end) {
                    break;
                } else if (i2 != 1 && i2 != 2 && i2 != 4 && i2 != 5 && i2 != 28 && i2 != 29 && i2 != 31 && i2 != 32 && i2 != 33 && !shouldSkipReadableCode(i2) && config.mReadableCode[i2] <= 0) {
                    tmp = 0;
                    break;
                } else {
                    i2++;
                }
            }
            config.mAllReadable = tmp;
            // With saveConfig cleared the caller stores config itself, so only the command result
            // is passed back here.
            if (saveConfig) {
                BCRSendCommand("Z2");
                if (!BCRSetConfig(config)) {
                    result = -4;
                } else {
                    result = 0;
                }
            } else {
                result = result2;
            }
            return result;
        }
        return result2;
    }

    public static BCRManager getDefault() {
        return sInstance;
    }

    /**
     * Looked up anew on every call. When no "bcr" service is registered, asInterface returns null,
     * and the methods that catch NullPointerException report that as -1 or null.
     */
    private IBarcodeReader getIBarcodeReader() {
        return IBarcodeReader.Stub.asInterface(ServiceManager.getService("bcr"));
    }

    /**
     * On a 1D module (type 1), indices 41 and above plus 15, 16 and 34 count as unsupported; on
     * any other module type no index is skipped.
     */
    private boolean shouldSkipReadableCode(int code) {
        return BCRGetModuleType() == 1 && (code >= 41 || code == 15 || code == 16 || code == 34);
    }

    /**
     * Writes the service's current config through BCRConfig.backup; BCRRestoreSettings reads such
     * a file back with loadBCRConfig.
     */
    public boolean BCRBackupSettings(String path) {
        return BCRGetConfig().backup(path);
    }

    /**
     * Returns the service's own result, or -1 when the remote call throws or the service is not
     * registered.
     */
    public int BCRDisable() {
        try {
            return getIBarcodeReader().BCRDisable();
        } catch (RemoteException | NullPointerException e) {
            return -1;
        }
    }

    /**
     * Same error mapping as BCRDisable: the service's result, or -1 on a remote failure or a
     * missing service.
     */
    public int BCREnable() {
        try {
            return getIBarcodeReader().BCREnable();
        } catch (RemoteException | NullPointerException e) {
            return -1;
        }
    }

    /**
     * This getter and the ones like it read one field from a config freshly fetched from the
     * service. Nothing is cached, so each call is a separate remote call.
     */
    public CODE25S_Option BCRGet25SCODEOptions() {
        return BCRGetConfig().mCODE25SOption;
    }

    /**
     * Any positive stored value counts as true; the setters here only ever write 0 or 1.
     */
    public boolean BCRGetAllReadable() {
        return BCRGetConfig().mAllReadable > 0;
    }

    public int BCRGetAngle() {
        return BCRGetConfig().mAngle;
    }

    /**
     * batchMode must be 0..24 and lengthMode 0..2, matching the mLength layout written by
     * BCRSetBarcodeLength. There 0 picks the fixed-length table, 1 the minimum and 2 the maximum.
     * Anything outside these ranges gives -3.
     */
    public int BCRGetBarcodeLength(int batchMode, int lengthMode) {
        if (batchMode < 0 || batchMode >= 25 || lengthMode < 0 || lengthMode > 2) {
            return -3;
        }
        return BCRGetConfig().mLength[batchMode][lengthMode];
    }

    /**
     * Reads the current volume of audio stream 5 from the system audio service. BCRSetBuzzerStatus
     * writes the same stream, so the value is a volume step rather than an on/off flag.
     */
    public int BCRGetBuzzerStatus(Context context) {
        return ((AudioManager) context.getSystemService("audio")).getStreamVolume(5);
    }

    public CODABAR_Option BCRGetCODABAROptions() {
        return BCRGetConfig().mCODABAROption;
    }

    public CODE11_Option BCRGetCODE11Options() {
        return BCRGetConfig().mCODE11Option;
    }

    public CODE128_Option BCRGetCODE128Options() {
        return BCRGetConfig().mCODE128Option;
    }

    public CODE39_Option BCRGetCODE39Options() {
        return BCRGetConfig().mCODE39Option;
    }

    /**
     * Returns the service's current config, or null when the remote call throws RemoteException.
     * Setters use the returned object as a working copy: they change fields on it and hand it back
     * through BCRSetConfig.
     */
    public BCRConfig BCRGetConfig() {
        BCRConfig bcrConfig = null;
        try {
            return getIBarcodeReader().getBCRConfig();
        } catch (RemoteException e) {
            return bcrConfig;
        }
    }

    public EAN_Option BCRGetEANOptions() {
        return BCRGetConfig().mEANOption;
    }

    public int BCRGetEncodeType() {
        return BCRGetConfig().mEncodeType;
    }

    /**
     * A system property serves as a cache. The service is asked only when the property is empty or
     * reads "unavailable", and its answer is written back so later calls skip the remote call. A
     * failing or absent service gives an empty string and leaves the property as it was.
     */
    public String BCRGetFirmwareVersion() {
        String version = SystemProperties.get("anydata.bcr.firmware.version");
        if (version.equalsIgnoreCase("") || version.equalsIgnoreCase("unavailable")) {
            try {
                version = getIBarcodeReader().BCRGetFirmwareVersion();
                SystemProperties.set("anydata.bcr.firmware.version", version);
            } catch (RemoteException | NullPointerException e) {
                return "";
            }
        }
        return version;
    }

    /**
     * True for any positive stored value; BCRSetGS1Conversion writes only 1 or 0.
     */
    public boolean BCRGetGS1Conversion() {
        return BCRGetConfig().mGS1Conversion > 0;
    }

    /**
     * Any nonzero stored value counts as enabled; BCRSetHandleWithUriContent only writes 0 or 1.
     */
    public boolean BCRGetHandleWithUriContent() {
        return BCRGetConfig().mHandleWithUriContent != 0;
    }

    public IATA_Option BCRGetIATAOptions() {
        return BCRGetConfig().mIATAOption;
    }

    public String BCRGetIntentAction() {
        return BCRGetConfig().mIntentAction;
    }

    public String BCRGetIntentCategory() {
        return BCRGetConfig().mIntentCategory;
    }

    public int BCRGetIntentMode() {
        return BCRGetConfig().mIntentMode;
    }

    public KOREANPA_Option BCRGetKOREANPAOptions() {
        return BCRGetConfig().mKOREANPAOption;
    }

    /**
     * Read straight from a system property, with no service call.
     */
    public String BCRGetLibraryVersion() {
        return SystemProperties.get("anydata.bcr.lib.version");
    }

    public MSI_Option BCRGetMSIOptions() {
        return BCRGetConfig().mMSIOption;
    }

    public int BCRGetMarginCheck() {
        return BCRGetConfig().mMargin;
    }

    /**
     * Maps two hardware system properties to a module type: 0 when neither is 1, 1 when only the
     * 1D flag is 1, and 2 as soon as the 2D flag is 1. The value is re-read on every call and
     * decides command tables, skipped indices and default sequences.
     */
    public int BCRGetModuleType() {
        int tpye = 0;
        if (SystemProperties.getInt("anydata.hw.1d", 0) == 1) {
            tpye = 1;
        }
        // a 2D module takes precedence over a 1D one
        if (SystemProperties.getInt("anydata.hw.2d", 0) == 1) {
            return 2;
        }
        return tpye;
    }

    /**
     * Returns the stored flag value as is; BCRSetNegativeBarcode limits it to 0..2.
     */
    public int BCRGetNegativeBarcode() {
        return BCRGetConfig().mFlag;
    }

    /**
     * A URI string stored in the config wins. Otherwise the ringtone list of type 2 is scanned for
     * a title equal to "okbeep", ignoring case, and that row's id is appended to the internal
     * audio content URI; id 42, for example, gives that URI followed by "/42". Returns null when
     * nothing matches, the cursor is null or empty, or the query throws SQLiteException.
     */
    public Uri BCRGetNotificationUri(RingtoneManager ringtoneManager) {
        String uriString = BCRGetConfig().mNotificationUri;
        if (!TextUtils.isEmpty(uriString)) {
            return Uri.parse(uriString);
        }
        Uri uri = null;
        try {
            ringtoneManager.setType(2);
            Cursor cursor = ringtoneManager.getCursor();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    if (cursor.getString(cursor.getColumnIndex("title")).equalsIgnoreCase("okbeep")) {
                        int id = cursor.getInt(cursor.getColumnIndex("_id"));
                        uri = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "" + id);
                        break;
                    }
                } while (cursor.moveToNext());
                // Reached after any non-empty cursor has been walked, whether or not a match was
                // found, because break only leaves the do-while.
                cursor.close();
            }
        } catch (SQLiteException e) {
        }
        return uri;
    }

    public int BCRGetOutputMode() {
        return BCRGetConfig().mOutputMode;
    }

    public byte[] BCRGetPrefixChar() {
        return BCRGetConfig().mPrefixByte;
    }

    public int BCRGetReadMode() {
        return BCRGetConfig().mReadMode;
    }

    public int BCRGetReadTimeOption() {
        return BCRGetConfig().mReadTime;
    }

    /**
     * The aliases -4, -3 and -2 map to indices 0, 1 and 2 before the range check. Any code still
     * outside 0..48, skipped on this module, or not positive in the config reads as false.
     */
    public boolean BCRGetReadableCode(int code) {
        if (code == -4) {
            code = 0;
        }
        if (code == -3) {
            code = 1;
        }
        if (code == -2) {
            code = 2;
        }
        if (code < 0 || code >= 49 || shouldSkipReadableCode(code) || BCRGetConfig().mReadableCode[code] <= 0) {
            return false;
        }
        return true;
    }

    public int BCRGetRedundancy() {
        return BCRGetConfig().mRedundancy;
    }

    /**
     * Returns the service's status code, or -1 on a remote failure or a missing service.
     */
    public int BCRGetStatus() {
        try {
            return getIBarcodeReader().BCRGetStatus();
        } catch (RemoteException | NullPointerException e) {
            return -1;
        }
    }

    public byte[] BCRGetSuffixChar() {
        return BCRGetConfig().mSuffixByte;
    }

    public TELEPEN_Option BCRGetTELEPENOptions() {
        return BCRGetConfig().mTELEPENOption;
    }

    public UK_Option BCRGetUKOptions() {
        return BCRGetConfig().mUKOption;
    }

    public UPC_Option BCRGetUPCOptions() {
        return BCRGetConfig().mUPCOption;
    }

    /**
     * Returns the raw bytes from the service, or null when the call fails or the service is
     * absent, so callers must check for null.
     */
    public byte[] BCRReadBarcode() {
        try {
            return getIBarcodeReader().BCRReadBarcode();
        } catch (RemoteException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Loads a file written by BCRBackupSettings into a fresh BCRConfig and sends module-specific
     * preamble commands. It then replays each setting to the module with saveConfig cleared and
     * stores the loaded config in one step. Returns false if the file does not load, any replayed
     * setter returns nonzero, or the final store fails.
     */
    public boolean BCRRestoreSettings(String path) {
        BCRConfig config = new BCRConfig();
        if (config.loadBCRConfig(path)) {
            // The preamble results only decide whether its follow-up commands are sent. result is
            // overwritten by BCRSetReadMode below, so a preamble failure does not end the restore.
            int result = BCRSendCommand("WCRY$26A$66A");
            if (BCRGetModuleType() == 1) {
                if (result == 0) {
                    BCRSendCommand("Z5");
                }
            } else if (BCRGetModuleType() == 2) {
                if (result == 0 && BCRSendCommand("[EB7Q1") == 0) {
                    BCRSendCommand("[XSC");
                }
            }
            // Cleared so each setter below only sends its command and skips its own Z2-and-store
            // step. Each later call is guarded by result == 0, so the chain stops at the first
            // nonzero result.
            saveConfig = false;
            result = BCRSetReadMode(config.mReadMode);
            if (result == 0) {
                result = BCRSetReadTimeOption(config.mReadTime);
            }
            if (result == 0) {
                result = BCRSetNegativeBarcode(config.mFlag);
            }
            if (result == 0) {
                result = BCRSetRedundancy(config.mRedundancy);
            }
            if (result == 0) {
                result = BCRSetMarginCheck(config.mMargin);
            }
            if (result == 0) {
                result = BCRSetAngle(config.mAngle);
            }
            if (result == 0) {
                result = BCRSetReadableCodeByConfig(config);
            }
            if (result == 0) {
                result = BCRSetUPCOptions(config.mUPCOption);
            }
            if (result == 0) {
                result = BCRSetEANOptions(config.mEANOption);
            }
            if (result == 0) {
                result = BCRSetCODE39Options(config.mCODE39Option);
            }
            if (result == 0) {
                result = BCRSetCODABAROptions(config.mCODABAROption);
            }
            if (result == 0) {
                result = BCRSet25SCODEOptions(config.mCODE25SOption);
            }
            if (result == 0) {
                result = BCRSetCODE128Options(config.mCODE128Option);
            }
            if (result == 0) {
                result = BCRSetIATAOptions(config.mIATAOption);
            }
            if (result == 0) {
                result = BCRSetMSIOptions(config.mMSIOption);
            }
            if (result == 0) {
                result = BCRSetUKOptions(config.mUKOption);
            }
            if (result == 0) {
                result = BCRSetTELEPENOptions(config.mTELEPENOption);
            }
            if (result == 0) {
                result = BCRSetCODE11Options(config.mCODE11Option);
            }
            if (result == 0) {
                result = BCRSetKOREANPAOptions(config.mKOREANPAOption);
            }
            // Restored before result is checked, so setters called after a failed restore still
            // persist their values.
            saveConfig = true;
            if (result == 0) {
                BCRSendCommand("Z2");
                return BCRSetConfig(config);
            }
        }
        return false;
    }

    /**
     * Every hardware command in this class goes through here. Callers treat 0 as success; -1 means
     * the remote call failed or the service is missing.
     */
    public int BCRSendCommand(String command) {
        try {
            return getIBarcodeReader().BCRSendCommandWithResult(command);
        } catch (RemoteException | NullPointerException e) {
            return -1;
        }
    }

    /**
     * A command matching an entry of the current module's blacklist, ignoring case, is not sent
     * and reports 0, so callers cannot tell it from a successful send. Module type 0 has no
     * blacklist and lets every command through.
     */
    public int BCRSendCommandWithBlackList(String command) {
        int moduleType = BCRGetModuleType();
        if (moduleType == 2) {
            for (String blocked : BCRConstants.BLACKLIST_2D) {
                if (command.equalsIgnoreCase(blocked)) {
                    Log.d(TAG, "Command in blacklist,bcr type is :" + moduleType);
                    return 0;
                }
            }
        } else if (moduleType == 1) {
            for (String blocked : BCRConstants.BLACKLIST_1D) {
                if (command.equalsIgnoreCase(blocked)) {
                    Log.d(TAG, "Command in blacklist,bcr type is :" + moduleType);
                    return 0;
                }
            }
        }
        return BCRSendCommand(command);
    }

    /**
     * Each option field indexes a BCRConstants table, and the chosen entries are joined into one
     * command so a single send applies every sub-setting. An index outside a table throws
     * ArrayIndexOutOfBoundsException before anything is sent; a null option gives -3.
     */
    public int BCRSet25SCODEOptions(CODE25S_Option option) {
        if (option == null) {
            return -3;
        }
        int result = BCRSendCommand(BCRConstants.CMD_CODE25S_CD_TRANS[option.CODE25S_CD_Transmission] + BCRConstants.CMD_CODE25S_CD_CHECK[option.CODE25S_CD_Check] + BCRConstants.CMD_CODE25S_SPACE_CHECK[option.CODE25S_Space_Check]);
        // On success with saveConfig set, the steps are: send Z2, re-read the config, replace this
        // one field and store it, and a failed store turns the success into -4. With saveConfig
        // cleared, only the command result is returned.
        if (result == 0 && saveConfig) {
            BCRSendCommand("Z2");
            BCRConfig config = BCRGetConfig();
            config.mCODE25SOption = option;
            if (!BCRSetConfig(config)) {
                return -4;
            }
            return 0;
        }
        return result;
    }

    /**
     * true sends CMD_ALL_READABLE[0] and false sends CMD_ALL_READABLE[1]; the stored per-code
     * table is then rebuilt to match.
     */
    public int BCRSetAllReadable(boolean readable) {
        int result;
        if (readable) {
            result = BCRSendCommand(BCRConstants.CMD_ALL_READABLE[0]);
        } else {
            result = BCRSendCommand(BCRConstants.CMD_ALL_READABLE[1]);
        }
        if (result == 0 && saveConfig) {
            BCRSendCommand("Z2");
            BCRConfig config = BCRGetConfig();
            config.mAllReadable = readable ? 1 : 0;
            // Enabling sets every index to 1 except 1, 2, 4, 5, 28, 29, 31, 32 and the ones this
            // module skips, which are set to 0.
            if (readable) {
                int i = 0;
                while (true) {
                    int[] readableCodes = config.mReadableCode;
                    if (i >= 49) {
                        break;
                    } else if (i == 1 || i == 2 || i == 4 || i == 5 || i == 28 || i == 29 || i == 31 || i == 32) {
                        config.mReadableCode[i] = 0;
                    } else if (shouldSkipReadableCode(i)) {
                        readableCodes[i] = 0;
                    } else {
                        readableCodes[i] = 1;
                    }
                    i++;
                }
            } else {
                // Disabling clears all 49 entries, including those the module skips.
                int i2 = 0;
                while (true) {
                    int[] readableCodes = config.mReadableCode;
                    if (i2 >= 49) {
                        break;
                    }
                    readableCodes[i2] = 0;
                    i2++;
                }
            }
            if (!BCRSetConfig(config)) {
                return -4;
            }
            return 0;
        }
        return result;
    }

    /**
     * A 2D module returns success without sending or storing anything. On other modules only 0 and
     * 1 are accepted; any other value gives -3.
     */
    public int BCRSetAngle(int angle) {
        if (BCRGetModuleType() == 2) {
            return 0;
        }
        if (angle >= 0 && angle <= 1) {
            int result = BCRSendCommand(BCRConstants.CMD_ANGLE[angle]);
            if (result == 0 && saveConfig) {
                BCRSendCommand("Z2");
                BCRConfig config = BCRGetConfig();
                config.mAngle = angle;
                if (!BCRSetConfig(config)) {
                    return -4;
                }
                return 0;
            }
            return result;
        }
        return -3;
    }

    /**
     * Sets the fixed, minimum or maximum length for one of 25 batch slots by sending the slot's
     * table entry followed by the length's decimal digits. length must be 0..8000, otherwise the
     * result is -3.
     */
    public int BCRSetBarcodeLength(int batchMode, int lengthMode, int length) {
        if (batchMode < 0 || batchMode >= 25 || lengthMode < 0 || lengthMode > 2 || length < 0 || length > 8000) {
            return -3;
        }
        StringBuilder sb = new StringBuilder();
        if (lengthMode == 0) {
            sb.append(BCRConstants.CMD_FIXED_LENGTH[batchMode]);
        } else if (lengthMode == 1) {
            sb.append(BCRConstants.CMD_MIN_LENGTH[batchMode]);
        } else if (lengthMode == 2) {
            sb.append(BCRConstants.CMD_MAX_LENGTH[batchMode]);
        }
        // Each digit is appended as NUM_INPUT[digit], most significant first, with no leading
        // zeros. For example, 1234 gives thou 1, hun2 2, ten3 3 and one3 4; 57 gives 5 then 7; 0
        // gives NUM_INPUT[0] alone.
        if (length >= 0 && length < 10) {
            sb.append(BCRConstants.NUM_INPUT[length]);
        } else if (length >= 10 && length < 100) {
            int ten = length / 10;
            int one = length % 10;
            sb.append(BCRConstants.NUM_INPUT[ten]);
            sb.append(BCRConstants.NUM_INPUT[one]);
        } else if (length >= 100 && length <= 999) {
            int hun = length / 100;
            int ten2 = (length % 100) / 10;
            int one2 = length % 10;
            sb.append(BCRConstants.NUM_INPUT[hun]);
            sb.append(BCRConstants.NUM_INPUT[ten2]);
            sb.append(BCRConstants.NUM_INPUT[one2]);
        } else if (length >= 1000 && length <= 8000) {
            int thou = length / 1000;
            int hun2 = (length % 1000) / 100;
            int ten3 = (length % 100) / 10;
            int one3 = length % 10;
            sb.append(BCRConstants.NUM_INPUT[thou]);
            sb.append(BCRConstants.NUM_INPUT[hun2]);
            sb.append(BCRConstants.NUM_INPUT[ten3]);
            sb.append(BCRConstants.NUM_INPUT[one3]);
        }
        int result = BCRSendCommand(sb.toString());
        if (result == 0 && saveConfig) {
            BCRSendCommand("Z2");
            BCRConfig config = BCRGetConfig();
            // mLength is indexed [batchMode][lengthMode], the same layout BCRGetBarcodeLength
            // reads.
            config.mLength[batchMode][lengthMode] = length;
            if (!BCRSetConfig(config)) {
                return -4;
            }
            return 0;
        }
        return result;
    }

    /**
     * Writes value to audio stream 5 with flags 0. There is no range check, and the return is
     * always 0.
     */
    public int BCRSetBuzzerStatus(Context context, int value) {
        ((AudioManager) context.getSystemService("audio")).setStreamVolume(5, value, 0);
        return 0;
    }

    public int BCRSetCODABAROptions(CODABAR_Option option) {
        if (option == null) {
            return -3;
        }
        // Four table entries are joined in a fixed order: conversion, check-digit check,
        // check-digit transmission, then start/stop transmission.
        int result = BCRSendCommand(BCRConstants.CMD_CODABAR_ABC_CX_CONVERSION[option.CODABAR_ABCCX_Conversion] + BCRConstants.CMD_CODABAR_CD_CHECK[option.CODABAR_CD_Check] + BCRConstants.CMD_CODABAR_CD_TRANS[option.CODABAR_CD_Transmission] + BCRConstants.CMD_CODABAR_STSP_TRANS[option.CODABAR_STSP_Transmission]);
        if (result == 0 && saveConfig) {
            BCRSendCommand("Z2");
            BCRConfig config = BCRGetConfig();
            config.mCODABAROption = option;
            if (!BCRSetConfig(config)) {
                return -4;
            }
            return 0;
        }
        return result;
    }

    public int BCRSetCODE11Options(CODE11_Option option) {
        if (option == null) {
            return -3;
        }
        int result = BCRSendCommand(BCRConstants.CMD_CODE11_CD_CHECK[option.CODE11_CD_Check] + BCRConstants.CMD_CODE11_CD_TRANS[option.CODE11_CD_Transmission]);
        if (result == 0 && saveConfig) {
            BCRSendCommand("Z2");
            BCRConfig config = BCRGetConfig();
            config.mCODE11Option = option;
            if (!BCRSetConfig(config)) {
                return -4;
            }
            return 0;
        }
        return result;
    }

    public int BCRSetCODE128Options(CODE128_Option option) {
        if (option == null) {
            return -3;
        }
        // Two table entries, conversion then concatenation, form one command; storing follows the
        // same rules as the other option setters.
        int result = BCRSendCommand(BCRConstants.CMD_CODE128_CONVERSION[option.CODE128_Conversion] + BCRConstants.CMD_CODE128_CONCATENATION[option.CODE128_Concatenation]);
        if (result == 0 && saveConfig) {
            BCRSendCommand("Z2");
            BCRConfig config = BCRGetConfig();
            config.mCODE128Option = option;
            if (!BCRSetConfig(config)) {
                return -4;
            }
            return 0;
        }
        return result;
    }

    public int BCRSetCODE39Options(CODE39_Option option) {
        if (option == null) {
            return -3;
        }
        // Five table entries are joined into one command: ASCII conversion, check-digit check and
        // transmission, start/stop transmission, then concatenation.
        int result = BCRSendCommand(BCRConstants.CMD_CODE39_ASCII[option.CODE39_Full_ASCII_Conversion] + BCRConstants.CMD_CODE39_CD_CHECK[option.CODE39_CD_Check] + BCRConstants.CMD_CODE39_CD_TRANS[option.CODE39_CD_Transmission] + BCRConstants.CMD_CODE39_STSP_TRANS[option.CODE39_STSP_Transmission] + BCRConstants.CMD_CODE39_CONCATENATION[option.CODE39_Concatenation]);
        if (result == 0 && saveConfig) {
            BCRSendCommand("Z2");
            BCRConfig config = BCRGetConfig();
            config.mCODE39Option = option;
            if (!BCRSetConfig(config)) {
                return -4;
            }
            return 0;
        }
        return result;
    }

    /**
     * Only a RemoteException turns into false. Setters map false to -4, while BCRRestoreSettings
     * returns it directly.
     */
    public boolean BCRSetConfig(BCRConfig config) {
        try {
            getIBarcodeReader().setBCRConfig(config);
            return true;
        } catch (RemoteException e) {
            return false;
        }
    }

    /**
     * Returns to factory values. A BCRConfig is reset with resetFactory and module-specific reset
     * commands are sent. Read mode, read time, negative barcode, redundancy, margin, angle and
     * readable codes are then replayed with saveConfig cleared. Symbology option objects are never
     * sent to the module; they reach the service only through the final store of the factory
     * config.
     */
    public int BCRSetDefault() {
        BCRConfig config = new BCRConfig();
        int result = 0;
        config.resetFactory();
        if (BCRGetModuleType() == 1) {
            result = BCRSendCommand("U2WCZXRY$26A$66A");
            if (result == 0) {
                result = BCRSendCommand("Z5");
            }
        } else if (BCRGetModuleType() == 2) {
            result = BCRSendCommand("U2WC[D1ZK6RY$26A$66A");
            if (result == 0) {
                result = BCRSendCommand("[EB7Q1");
            }
            if (result == 0) {
                result = BCRSendCommand("[XSC");
            }
        } else {
            // No recognised module: -1 is returned before saveConfig is touched.
            result = -1;
        }
        if (result != 0) {
            return result;
        }
        // From here each setter only sends its command, and a nonzero result skips every later
        // setter.
        saveConfig = false;
        if (result == 0) {
            result = BCRSetReadMode(config.mReadMode);
        }
        if (result == 0) {
            result = BCRSetReadTimeOption(config.mReadTime);
        }
        if (result == 0) {
            result = BCRSetNegativeBarcode(config.mFlag);
        }
        if (result == 0) {
            result = BCRSetRedundancy(config.mRedundancy);
        }
        if (result == 0) {
            result = BCRSetMarginCheck(config.mMargin);
        }
        if (result == 0) {
            result = BCRSetAngle(config.mAngle);
        }
        if (result == 0) {
            result = BCRSetReadableCodeByConfig(config);
        }
        saveConfig = true;
        if (result == 0) {
            BCRSendCommand("Z2");
            if (!BCRSetConfig(config)) {
                return -4;
            }
            return 0;
        }
        return result;
    }

    public int BCRSetEANOptions(EAN_Option option) {
        if (option == null) {
            return -3;
        }
        int result = BCRSendCommand(BCRConstants.CMD_EAN8_CD_TRANS[option.EAN8_CD_transmission] + BCRConstants.CMD_EAN13_CD_TRANS[option.EAN13_CD_transmission]);
        if (result == 0 && saveConfig) {
            BCRSendCommand("Z2");
            BCRConfig config = BCRGetConfig();
            config.mEANOption = option;
            if (!BCRSetConfig(config)) {
                return -4;
            }
            return 0;
        }
        return result;
    }

    /**
     * Config-only setting: nothing is sent to the module, and the value is stored even while
     * saveConfig is false. The same holds for the output mode, intent mode, intent action/category
     * and URI-content setters.
     */
    public int BCRSetEncodeType(int encodeType) {
        BCRConfig config = BCRGetConfig();
        config.mEncodeType = encodeType;
        if (!BCRSetConfig(config)) {
            return -4;
        }
        return 0;
    }

    /**
     * true selects CMD_GS1_CONVERSION[1] and false [0], the opposite index order from
     * BCRSetAllReadable.
     */
    public int BCRSetGS1Conversion(boolean gS1Conversion) {
        int result;
        if (gS1Conversion) {
            result = BCRSendCommand(BCRConstants.CMD_GS1_CONVERSION[1]);
        } else {
            result = BCRSendCommand(BCRConstants.CMD_GS1_CONVERSION[0]);
        }
        if (result == 0 && saveConfig) {
            BCRSendCommand("Z2");
            BCRConfig config = BCRGetConfig();
            config.mGS1Conversion = gS1Conversion ? 1 : 0;
            if (!BCRSetConfig(config)) {
                return -4;
            }
            return 0;
        }
        return result;
    }

    public int BCRSetHandleWithUriContent(boolean handleWithUriContent) {
        BCRConfig config = BCRGetConfig();
        config.mHandleWithUriContent = handleWithUriContent ? 1 : 0;
        if (!BCRSetConfig(config)) {
            return -4;
        }
        return 0;
    }

    public int BCRSetIATAOptions(IATA_Option option) {
        if (option == null) {
            return -3;
        }
        int result = BCRSendCommand(BCRConstants.CMD_IATA_CD_CHECK[option.IATA_CD_Check] + BCRConstants.CMD_IATA_CD_TRANS[option.IATA_CD_Transmission]);
        if (result == 0 && saveConfig) {
            BCRSendCommand("Z2");
            BCRConfig config = BCRGetConfig();
            config.mIATAOption = option;
            if (!BCRSetConfig(config)) {
                return -4;
            }
            return 0;
        }
        return result;
    }

    /**
     * Both strings are stored as given, with no check on either value or on how they relate.
     */
    public int BCRSetIntentActionAndCategory(String action, String category) {
        BCRConfig config = BCRGetConfig();
        config.mIntentAction = action;
        config.mIntentCategory = category;
        if (!BCRSetConfig(config)) {
            return -4;
        }
        return 0;
    }

    public int BCRSetIntentMode(int intentMode) {
        BCRConfig config = BCRGetConfig();
        config.mIntentMode = intentMode;
        if (!BCRSetConfig(config)) {
            return -4;
        }
        return 0;
    }

    public int BCRSetKOREANPAOptions(KOREANPA_Option option) {
        if (option == null) {
            return -3;
        }
        // The command is a single table entry picked by the option's one field.
        int result = BCRSendCommand("" + BCRConstants.CMD_KOREANPA_CD_TRANS[option.KOREANPA_CD_Transmission]);
        if (result == 0 && saveConfig) {
            BCRSendCommand("Z2");
            BCRConfig config = BCRGetConfig();
            config.mKOREANPAOption = option;
            if (!BCRSetConfig(config)) {
                return -4;
            }
            return 0;
        }
        return result;
    }

    public int BCRSetMSIOptions(MSI_Option option) {
        if (option == null) {
            return -3;
        }
        int result = BCRSendCommand(BCRConstants.CMD_MSI_CD_CHECK[option.MSI_CD_Check] + BCRConstants.CMD_MSI_CD_TRANS[option.MSI_CD_Transmission]);
        if (result == 0 && saveConfig) {
            BCRSendCommand("Z2");
            BCRConfig config = BCRGetConfig();
            config.mMSIOption = option;
            if (!BCRSetConfig(config)) {
                return -4;
            }
            return 0;
        }
        return result;
    }

    /**
     * margin must be 0..7, an index into CMD_MARGIN; other values give -3.
     */
    public int BCRSetMarginCheck(int margin) {
        if (margin < 0 || margin > 7) {
            return -3;
        }
        int result = BCRSendCommand(BCRConstants.CMD_MARGIN[margin]);
        if (result == 0 && saveConfig) {
            BCRSendCommand("Z2");
            BCRConfig config = BCRGetConfig();
            config.mMargin = margin;
            if (!BCRSetConfig(config)) {
                return -4;
            }
            return 0;
        }
        return result;
    }

    /**
     * flag must be 0..2, an index into CMD_FLAG; other values give -3.
     */
    public int BCRSetNegativeBarcode(int flag) {
        if (flag < 0 || flag > 2) {
            return -3;
        }
        int result = BCRSendCommand(BCRConstants.CMD_FLAG[flag]);
        if (result == 0 && saveConfig) {
            BCRSendCommand("Z2");
            BCRConfig config = BCRGetConfig();
            config.mFlag = flag;
            if (!BCRSetConfig(config)) {
                return -4;
            }
            return 0;
        }
        return result;
    }

    public int BCRSetOutputMode(int mode) {
        BCRConfig config = BCRGetConfig();
        config.mOutputMode = mode;
        if (!BCRSetConfig(config)) {
            return -4;
        }
        return 0;
    }

    /**
     * Copies up to 4 bytes to the front of the stored prefix and zeroes the rest, so a shorter
     * prefix fully replaces a longer one. For example, {0x0D} after {0x01, 0x02} leaves 0x0D
     * followed by zeros. No command is sent to the module.
     */
    public int BCRSetPrefixChar(byte[] prefixByte) {
        if (prefixByte == null || prefixByte.length > 4) {
            return -3;
        }
        BCRConfig config = BCRGetConfig();
        System.arraycopy(prefixByte, 0, config.mPrefixByte, 0, prefixByte.length);
        Arrays.fill(config.mPrefixByte, prefixByte.length, config.mPrefixByte.length, (byte) 0);
        // With saveConfig cleared, the changed copy is dropped and nothing is stored.
        if (!saveConfig) {
            return 0;
        }
        if (!BCRSetConfig(config)) {
            return -4;
        }
        return 0;
    }

    /**
     * mode must be 0 or 1. A 1D module uses the CMD_READMODE_MDL2001 table, a 2D module uses
     * CMD_READMODE, and an unknown module gives -1 without sending anything.
     */
    public int BCRSetReadMode(int mode) {
        int result;
        if (mode < 0 || mode > 1) {
            return -3;
        }
        if (BCRGetModuleType() == 1) {
            result = BCRSendCommand(BCRConstants.CMD_READMODE_MDL2001[mode]);
        } else if (BCRGetModuleType() == 2) {
            result = BCRSendCommand(BCRConstants.CMD_READMODE[mode]);
        } else {
            result = -1;
        }
        if (result == 0 && saveConfig) {
            BCRSendCommand("Z2");
            BCRConfig config = BCRGetConfig();
            config.mReadMode = mode;
            if (!BCRSetConfig(config)) {
                return -4;
            }
            return 0;
        }
        return result;
    }

    /**
     * time 0..10 indexes CMD_READTIME. The key-up handlers send a trigger release only when the
     * stored value is 0.
     */
    public int BCRSetReadTimeOption(int time) {
        if (time < 0 || time > 10) {
            return -3;
        }
        int result = BCRSendCommand(BCRConstants.CMD_READTIME[time]);
        if (result == 0 && saveConfig) {
            BCRSendCommand("Z2");
            BCRConfig config = BCRGetConfig();
            config.mReadTime = time;
            if (!BCRSetConfig(config)) {
                return -4;
            }
            return 0;
        }
        return result;
    }

    /**
     * Changes one entry of the stored readable table, then resends the whole table the same way
     * BCRSetReadableCodeByConfig does. The module therefore ends up with exactly the enabled set,
     * not a single toggled code.
     */
    public int BCRSetReadableCode(int code, boolean readable) {
        if (code == -4) {
            code = 0;
        }
        if (code == -3) {
            code = 1;
        }
        if (code == -2) {
            code = 2;
        }
        if (code < 0 || code > 49) {
            return -3;
        }
        if (shouldSkipReadableCode(code)) {
            return -3;
        }
        StringBuilder sb = new StringBuilder();
        BCRConfig config = BCRGetConfig();
        config.mReadableCode[code] = readable ? 1 : 0;
        int end = 49;
        if (BCRGetModuleType() == 1) {
            end = 41;
        }
        sb.append(BCRConstants.CMD_ALL_READABLE[1]);
        for (int i = 0; i < end; i++) {
            if (config.mReadableCode[i] > 0 && !shouldSkipReadableCode(i)) {
                sb.append(BCRConstants.CMD_READABLE_ENABLE[i]);
            }
        }
        int result = BCRSendCommand(sb.toString());
        // Z2 is sent here whatever the command result or saveConfig, whereas the other setters
        // send it only after a successful send while saving.
        BCRSendCommand("Z2");
        if (result == 0 && saveConfig) {
            int tmp = 1;
            int i2 = 0;
            while (true) {
                if (i2 >= end) {
                    break;
                } else if (i2 != 1 && i2 != 2 && i2 != 4 && i2 != 5 && i2 != 28 && i2 != 29 && i2 != 31 && i2 != 32 && i2 != 33 && !shouldSkipReadableCode(i2) && config.mReadableCode[i2] <= 0) {
                    tmp = 0;
                    break;
                } else {
                    i2++;
                }
            }
            // Recomputed with the same exempt index list as BCRSetReadableCodeByConfig.
            config.mAllReadable = tmp;
            if (!BCRSetConfig(config)) {
                return -4;
            }
            return 0;
        }
        return result;
    }

    /**
     * redundancy must be 0..8, an index into CMD_REDUNDANCY; other values give -3.
     */
    public int BCRSetRedundancy(int redundancy) {
        if (redundancy < 0 || redundancy > 8) {
            return -3;
        }
        int result = BCRSendCommand(BCRConstants.CMD_REDUNDANCY[redundancy]);
        if (result == 0 && saveConfig) {
            BCRSendCommand("Z2");
            BCRConfig config = BCRGetConfig();
            config.mRedundancy = redundancy;
            if (!BCRSetConfig(config)) {
                return -4;
            }
            return 0;
        }
        return result;
    }

    /**
     * Same copy-and-zero-fill rule as BCRSetPrefixChar, applied to mSuffixByte, and likewise no
     * command is sent.
     */
    public int BCRSetSuffixChar(byte[] suffixByte) {
        if (suffixByte == null || suffixByte.length > 4) {
            return -3;
        }
        BCRConfig config = BCRGetConfig();
        System.arraycopy(suffixByte, 0, config.mSuffixByte, 0, suffixByte.length);
        Arrays.fill(config.mSuffixByte, suffixByte.length, config.mSuffixByte.length, (byte) 0);
        if (!saveConfig) {
            return 0;
        }
        if (!BCRSetConfig(config)) {
            return -4;
        }
        return 0;
    }

    public int BCRSetTELEPENOptions(TELEPEN_Option option) {
        if (option == null) {
            return -3;
        }
        // One table entry, picked by the conversion field, forms the whole command.
        int result = BCRSendCommand("" + BCRConstants.CMD_TELEPEN_CONVERSION_MODE[option.TELEPEN_Conversion]);
        if (result == 0 && saveConfig) {
            BCRSendCommand("Z2");
            BCRConfig config = BCRGetConfig();
            config.mTELEPENOption = option;
            if (!BCRSetConfig(config)) {
                return -4;
            }
            return 0;
        }
        return result;
    }

    public int BCRSetUKOptions(UK_Option option) {
        if (option == null) {
            return -3;
        }
        int result = BCRSendCommand("" + BCRConstants.CMD_UK_CD_TRANS[option.UK_CD_transmission]);
        if (result == 0 && saveConfig) {
            BCRSendCommand("Z2");
            BCRConfig config = BCRGetConfig();
            config.mUKOption = option;
            if (!BCRSetConfig(config)) {
                return -4;
            }
            return 0;
        }
        return result;
    }

    public int BCRSetUPCOptions(UPC_Option option) {
        if (option == null) {
            return -3;
        }
        // UPC-A and UPC-E table entries are joined into one command.
        int result = BCRSendCommand(BCRConstants.CMD_UPC_A_LZ_TRANS[option.UPC_A_LZ_CD_transmission] + BCRConstants.CMD_UPC_E_LZ_TRANS[option.UPC_E_LZ_CD_transmission]);
        if (result == 0 && saveConfig) {
            BCRSendCommand("Z2");
            BCRConfig config = BCRGetConfig();
            config.mUPCOption = option;
            if (!BCRSetConfig(config)) {
                return -4;
            }
            return 0;
        }
        return result;
    }

    /**
     * Passes the bytes to the service unchanged; returns -1 on a failed call or a missing service.
     */
    public int BCRSimulateKeycode(byte[] keycodes) {
        try {
            return getIBarcodeReader().BCRSimulateKeycode(keycodes);
        } catch (RemoteException | NullPointerException e) {
            return -1;
        }
    }

    /**
     * Sends the one-character press command. handleTriggerKeyPressed calls it when the pressed
     * side's trigger flag is positive.
     */
    public int BCRTriggerPress() {
        return BCRSendCommand("Z");
    }

    /**
     * Counterpart sent from handleTriggerKeyup, only when that side's trigger is enabled and the
     * read time option is 0.
     */
    public int BCRTriggerRelease() {
        return BCRSendCommand("Y");
    }

    /**
     * Key code 102 broadcasts the left long-press action and 103 the right one, each carrying the
     * KeyEvent under the standard key-event extra. Other keys are ignored, and no scan command is
     * sent.
     */
    public void handleTriggerKeyLongPressed(Context context, KeyEvent event) {
        switch (event.getKeyCode()) {
            case 102:
                Intent leftLongIntent = new Intent("com.zallalio.hardware.intent.action.LEFT_SCAN_LONG_PRESS");
                leftLongIntent.putExtra("android.intent.extra.KEY_EVENT", event);
                // An ordered broadcast with no receiver permission, so receivers get it one at a
                // time and any of them can abort it.
                context.sendOrderedBroadcast(leftLongIntent, null);
                return;
            case 103:
                Intent rightLongIntent = new Intent("com.zallalio.hardware.intent.action.RIGHT_SCAN_LONG_PRESS");
                rightLongIntent.putExtra("android.intent.extra.KEY_EVENT", event);
                context.sendOrderedBroadcast(rightLongIntent, null);
                return;
            default:
                return;
        }
    }

    /**
     * Key 102 is handled as the left trigger and 103 as the right. When that side's trigger flag
     * in the config is positive, scanning starts through BCRTriggerPress. The scan broadcast
     * carrying the KeyEvent is sent either way, and other keys do nothing.
     */
    public void handleTriggerKeyPressed(Context context, KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode != 102) {
            if (keyCode == 103) {
                if (BCRGetConfig().mTriggerKeyRight > 0) {
                    getDefault().BCRTriggerPress();
                }
                Intent intent = new Intent("com.zallalio.hardware.intent.action.RIGHT_SCAN");
                intent.putExtra("android.intent.extra.KEY_EVENT", event);
                context.sendOrderedBroadcast(intent, null);
            }
            return;
        }
        if (BCRGetConfig().mTriggerKeyLeft > 0) {
            getDefault().BCRTriggerPress();
        }
        Intent intent2 = new Intent("com.zallalio.hardware.intent.action.LEFT_SCAN");
        intent2.putExtra("android.intent.extra.KEY_EVENT", event);
        context.sendOrderedBroadcast(intent2, null);
    }

    public void handleTriggerKeyShortPressed(Context context, KeyEvent event) {
    }

    /**
     * Key-release counterpart of handleTriggerKeyPressed. The release command goes out only if
     * that side's trigger is enabled and BCRGetReadTimeOption() is 0, so with any other read time
     * option the key-up does not stop scanning. The broadcast uses the same scan action as the
     * press, so receivers tell press from release by the KeyEvent's action.
     */
    public void handleTriggerKeyup(Context context, KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode != 102) {
            if (keyCode == 103) {
                if (BCRGetConfig().mTriggerKeyRight > 0 && BCRGetReadTimeOption() == 0) {
                    BCRTriggerRelease();
                }
                Intent intent = new Intent("com.zallalio.hardware.intent.action.RIGHT_SCAN");
                intent.putExtra("android.intent.extra.KEY_EVENT", event);
                context.sendOrderedBroadcast(intent, null);
            }
            return;
        }
        if (BCRGetConfig().mTriggerKeyLeft > 0 && BCRGetReadTimeOption() == 0) {
            BCRTriggerRelease();
        }
        Intent intent2 = new Intent("com.zallalio.hardware.intent.action.LEFT_SCAN");
        intent2.putExtra("android.intent.extra.KEY_EVENT", event);
        context.sendOrderedBroadcast(intent2, null);
    }
}
