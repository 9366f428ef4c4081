/*
 * Reads and writes three message-format settings (preamble, postamble and symbology-identifier
 * mode) of the one device whose id is given at construction. Each getter and setter makes a single
 * DcsProxy call with group SymbOptGid.MESSAGE_FORMAT and a field id from Fid. The setters first
 * pass the value and its allowed bounds to a DcsProxy validation helper, then write.
 * RemoteException becomes SymbologyOptionsException code -10 and JSONException code -11, with the
 * message prefixed by the failing method's name. The nested classes hold the group id, field ids
 * and value codes that callers and these methods share.
 */
package com.elrono.aidc;

import android.os.RemoteException;

import org.json.JSONException;

import unnamed.StringUtils;

public class SymbologyOptions {
    /**
     * Log tag passed to every MyLog.d call in this class.
     */
    protected static String tag = "SymbologyOptions";
    /**
     * Set once by the constructor and passed unchanged to every DcsProxy call; it is not checked
     * for null here.
     */
    private String deviceId;

    public SymbologyOptions(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Returns whatever DcsProxy reads for the POSTAMBLE field; no local check or default is
     * applied to the result.
     */
    public String getPostamble() {
        String result;
        try {
            result = DcsProxy.getStringValue(deviceId,
                    SymbOptGid.MESSAGE_FORMAT, Fid.POSTAMBLE);
        } catch (RemoteException e) {
            // Code -10 marks a failure of the remote call; code -11 (below) marks a JSON error,
            // the same split every method in this class uses.
            throw new SymbologyOptionsException(
                    -10, StringUtils.remoteMessage(e,
                            new StringBuilder("Failed on SymbologyOptions.getPostamble: ")));
        } catch (JSONException e) {
            throw new SymbologyOptionsException(-11,
                    StringUtils.jsonMessage(e,
                            new StringBuilder("Failed on SymbologyOptions.getPostamble: ")));
        }
        return result;
    }

    public String getPreamble() {
        String result;
        try {
            result = DcsProxy.getStringValue(deviceId,
                    SymbOptGid.MESSAGE_FORMAT, Fid.PREAMBLE);
        } catch (RemoteException e) {
            throw new SymbologyOptionsException(
                    -10, StringUtils.remoteMessage(e, 
                            new StringBuilder("Failed on SymbologyOptions.getPreamble: ")));
        } catch (JSONException e) {
            throw new SymbologyOptionsException(-11,
                    StringUtils.jsonMessage(e, 
                            new StringBuilder("Failed on SymbologyOptions.getPreamble: ")));
        }
        return result;
    }

    /**
     * The "Exit" log and the return are reached only on success, because both catch blocks throw.
     */
    public int getSymbologyIdentifier() {
        MyLog.d(tag, "Enter getSymbologyIdentifier");
        int result;
        try {
            result = DcsProxy.getIntergeValue(deviceId,
                    SymbOptGid.MESSAGE_FORMAT, Fid.SYMBOLOGY_IDENTIFIER);
            MyLog.d(tag, "retValue = " + result);
        } catch (RemoteException e) {
            throw new SymbologyOptionsException(
                    -10, StringUtils.remoteMessage(e, 
                            new StringBuilder("Failed on SymbologyOptions.getSymbologyIdentifier: ")));
        } catch (JSONException e) {
            throw new SymbologyOptionsException(-11,
                    StringUtils.jsonMessage(e, 
                            new StringBuilder("Failed on SymbologyOptions.getSymbologyIdentifier: ")));
        }
        MyLog.d(tag, "Exit getSymbologyIdentifier");
        return result;
    }

    public void setPostamble(String postamble) {
        // Upper length bound of 20 (0x14), passed with a lower bound of 0 to the validator;
        // setPreamble uses the same limits.
        final int length = 0x14;
        try {
            // Validation runs inside the try and before the write, so the write is only attempted
            // after the check returns. Only RemoteException and JSONException are caught, so any
            // other exception from either call reaches the caller unchanged.
            DcsProxy.validateStringLength(postamble, 0, length,
                    "SymbologyOptions.setPostamble");
            DcsProxy.setStringValue(deviceId,
                    SymbOptGid.MESSAGE_FORMAT, Fid.POSTAMBLE, postamble);
        } catch (RemoteException e) {
            throw new SymbologyOptionsException(
                    -10, StringUtils.remoteMessage(e, 
                            new StringBuilder("Failed on SymbologyOptions.setPostamble: ")));
        } catch (JSONException e) {
            throw new SymbologyOptionsException(-11,
                    StringUtils.jsonMessage(e, 
                            new StringBuilder("Failed on SymbologyOptions.setPostamble: ")));
        }
    }

    public void setPreamble(String preamble) {
        final int length = 0x14;
        MyLog.d(tag, "Enter setPreamble");
        try {
            DcsProxy.validateStringLength(preamble, 0, length,
                    "SymbologyOptions.setPreamble");
            DcsProxy.setStringValue(deviceId,
                    SymbOptGid.MESSAGE_FORMAT, Fid.PREAMBLE, preamble);
        } catch (RemoteException e) {
            throw new SymbologyOptionsException(
                    -10, StringUtils.remoteMessage(e, 
                            new StringBuilder("Failed on SymbologyOptions.setPreamble: ")));
        } catch (JSONException e) {
            throw new SymbologyOptionsException(-11,
                    StringUtils.jsonMessage(e, 
                            new StringBuilder("Failed on SymbologyOptions.setPreamble: ")));
        }
        MyLog.d(tag, "Exit setPreamble");
    }

    /**
     * Accepts only the four mode codes of SymbologyIdentifier: minimum 0 (DISABLE) and maximum 3
     * (USER_DEFINED) are passed to DcsProxy.validateRangeValues before the integer is written.
     */
    public void setSymbologyIdentifier(int identifier) {
        MyLog.d(tag, "Enter setSymbologyIdentifier");
        final int minimum = 0;
        final int maximum = 0x03;
        try {
            DcsProxy.validateRangeValues(identifier, minimum, maximum,
                    "SymbologyOptions.setSymbologyIdentifier");
            DcsProxy.setIntergeValue(deviceId,
                    SymbOptGid.MESSAGE_FORMAT, Fid.SYMBOLOGY_IDENTIFIER, identifier);
        } catch (RemoteException e) {
            throw new SymbologyOptionsException(
                    -10, StringUtils.remoteMessage(e, 
                            new StringBuilder("Failed on SymbologyOptions.setSymbologyIdentifier: ")));
        } catch (JSONException e) {
            // The JSON error is logged with its own prefix before the exception is built, so it
            // appears in the log even if the caller swallows the exception.
            MyLog.d(tag, StringUtils.jsonMessage(e, new StringBuilder("from Identifier: ")));
            throw new SymbologyOptionsException(-11,
                    StringUtils.jsonMessage(e, 
                            new StringBuilder("Failed on SymbologyOptions.setSymbologyIdentifier: ")));
        }
        MyLog.d(tag, "Exit setSymbologyIdentifier");
    }

    /**
     * Field ids that, together with SymbOptGid.MESSAGE_FORMAT, address each setting in the
     * DcsProxy calls above; they are byte typed, like the group id.
     */
    public class Fid {
        public static final byte POSTAMBLE = -63;
        public static final byte PREAMBLE = -64;
        public static final byte SYMBOLOGY_IDENTIFIER = 64;

        private Fid() {}
    }

    /**
     * Integer codes for barcode symbologies. They are not declared in numeric order (CODABAR 0x13
     * sits between CODE39 0x0D and INTERLEAVED_2_OF_5 0x0F), and some values in the range, such as
     * 0x0E and 0x12, have no name, so look codes up by value rather than by position.
     */
    public class SymbologyId {
        public static final int ALL = 0x00;
        public static final int EAN13 = 0x01;
        public static final int EAN8 = 0x02;
        public static final int UPCA = 0x03;
        public static final int UPCE = 0x04;
        public static final int EAN13_ADD_ON_2 = 0x05;
        public static final int EAN_8_ADD_ON_2 = 0x06;
        public static final int UPCA_ADD_ON_2 = 0x07;
        public static final int UPCE_ADD_ON_2 = 0x08;
        public static final int EAN13_ADD_ON_5 = 0x09;
        public static final int EAN_8_ADD_ON_5 = 0x0A;
        public static final int UPCA_ADD_ON_5 = 0x0B;
        public static final int UPCE_ADD_ON_5 = 0x0C;
        public static final int CODE39 = 0x0D;
        public static final int CODABAR = 0x13;
        public static final int INTERLEAVED_2_OF_5 = 0x0F;
        public static final int STANDARD_2_OF_5 = 0x10;
        public static final int MATRIX_2_OF_5 = 0x11;
        public static final int MSI = 0x15;
        public static final int PLESSEY = 0x16;
        public static final int CODE128 = 0x17;
        public static final int CODE93 = 0x19;
        public static final int CODE11 = 0x1A;
        public static final int TELEPEN = 0x1B;
        public static final int CODABLOCK_A = 0x1E;
        public static final int CODABLOCK_F = 0x1F;
        public static final int GS1_FOR_128 = 0x22;
        public static final int ISBT_128 = 0x23;
        public static final int MICRO_PDF = 0x24;
        public static final int GS1_DATABAR_OMNI_DIRECTIONAL = 0x25;
        public static final int GS1_DATABAR_LIMITED = 0x26;
        public static final int GS1_DATABAR_EXPANDED = 0x27;
        public static final int PDF417 = 0x21;
        public static final int DATA_MATRIX = 0x28;
        public static final int QR_CODE = 0x29;
        public static final int MAXICODE = 0x2A;
        public static final int GS1_DATABAR_OMNI_DIRECTIONAL_COMPOSITE_C_CA = 0x2B;
        public static final int GS1_DATABAR_LIMITED_COMPOSITE_C_CA = 0x2C;
        public static final int GS1_DATABAR_EXPANDED_COMPOSITE_C_CA = 0x2D;
        public static final int GS1_COMPOSITE_128_COMPOSITE_C_CA = 0x2E;
        public static final int EAN13_COMPOSITE_C_CA = 0x2F;
        public static final int EAN8_COMPOSITE_C_CA = 0x30;
        public static final int UPCA_COMPOSITE_C_CA = 0x31;
        public static final int UPCE_COMPOSITE_C_CA = 0x32;
        public static final int EAN13_COMPOSITE_C_CB = 0x37;
        public static final int EAN8_COMPOSITE_C_CB = 0x38;
        public static final int UPCA_COMPOSITE_C_CB = 0x39;
        public static final int UPCE_COMPOSITE_C_CB = 0x3A;
        public static final int GS1_DATABAR_OMNI_DIRECTIONAL_COMPOSITE_C_CB = 0x33;
        public static final int GS1_DATABAR_LIMITED_COMPOSITE_C_CB = 0x34;
        public static final int GS1_DATABAR_EXPANDED_COMPOSITE_C_CB = 0x35;
        public static final int GS1_FOR_128_COMPOSITE_C_CB = 0x36;
        public static final int GS1_FOR_COMPOSITE_C_CC = 0x3B;
        public static final int ISBN = 0x3C;
        public static final int POSTNET = 0x3D;
        public static final int PLANET = 0x3E;
        public static final int BPO = 0x3F;
        public static final int CANADA_POST = 0x40;
        public static final int AUSTRALIAN_POST = 0x41;
        public static final int JAPAN_POST = 0x42;
        public static final int DUTCH_POST = 0x43;
        public static final int CHINA_POST = 0x44;
        public static final int KOREAN_POST = 0x45;
        public static final int TLC39 = 0x46;
        public static final int TRIOPTIC = 0x47;
        public static final int ISMN = 0x48;
        public static final int ISSN = 0x49;
        public static final int AZTEC = 0x4A;
        public static final int SWEDEN_POST = 0x4B;
        public static final int INFOMAIL = 0x4C;
        public static final int HAN_XIN = 0x50;
    }

    /**
     * Group id shared by all three fields; every call in this class passes it as the second
     * argument.
     */
    public class SymbOptGid {
        public static final byte MESSAGE_FORMAT = 0x60;
    }

    /**
     * Mode values for the symbology identifier; their 0 to 3 span is exactly the range
     * setSymbologyIdentifier passes to its validator.
     */
    public class SymbologyIdentifier {
        public static final int DISABLE = 0;
        public static final int CODE_MARK = 1;
        public static final int AIM_ISO_IEC_STANDARD = 2;
        public static final int USER_DEFINED = 3;
    }
}
