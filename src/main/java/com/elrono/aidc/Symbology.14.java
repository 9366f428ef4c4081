package com.elrono.aidc;

import android.os.RemoteException;

import org.json.JSONException;

import unnamed.Checks;
import unnamed.StringUtils;

/**
 * Allows you to read and set a symbology id and mark for a given symbology
 */
public class Symbology {
    /**
     * The outer class keeps its own device id, separate from the one each nested settings class
     * receives through its constructor.
     */
    private String deviceId;

    /**
     * Symbology has access to a code11 object
     */
    public class Code11 {

        /**
         * Field ids of the Code 11 settings
         */
        public class Fid {
            /**
             * The private constructor keeps this holder of field id constants from being
             * instantiated.
             */
            private Fid() {
            }

            /** Return/set whether code 11 is enabled/disabled */
            public static final byte ACTIVATION = (byte) 0x40; // @

            /** Returns/sets the user defined symbology id */
            public static final byte UDSI = (byte) 0xC0; // 192

            /** Returns/sets the field length 1. Valid range: 0-255 */
            public static final byte LENGTH_1 = (byte) 0x50; // P

            /** Returns or sets the field length 2. Valid range: 0-255 */
            public static final byte LENGTH_2 = (byte) 0x51; // Q

            /** Returns or sets the field length 3. Valid range: 0-255 */
            public static final byte LENGTH_3 = (byte) 0x52; // R

            /**  Returns or sets the length mode. Valid values:
             * 0x00: Length 1 Minimum (accept any length that is the same or longer than length 1).
             * 0x01: Length 1,2 and 3 Fixed
             * 0x02: Length 1 Minimum / Length 2 Maximum: Read any length as long as it is shorter
             * than length 2 and equal to or longer than length 1. */
            public static final byte LENGTH_MODE = (byte) 0x53; // S

            /** Returns/sets the symbology code mark */
            public static final byte  CODE_MARK = (byte) 0x48; // H

            /**  Returns or sets the check digit to be verified. Valid values:
             * 0x01: Verify the check digit using 1 Digit
             * 0x02: Verify the check digit using 2 Digits
             */
            public static final byte CHECK_DIGIT_VERIFICATION = (byte) 0x4C; // 76

            /**  Returns or sets check digit transmission. Valid values:
             * True: enabled
             * False: disabled
             */
            public static final byte CEHCK_DIGIT_TRANSMISSION = (byte) 0x54; // 84
        }

        /**
         * Check Digit verification values
         */
        public class VerifyCheckDigit {
            /**
             * Verify the check digit using 1 Digit
             */
            public static final int ONE_DIGIT = 1;
            /**
             * Verify the check digit using 2 Digits
             */
            public static final int TOW_DIGITS = 2;
        }


        /**
         * Length mode values
         */
        public class LengthMode {

            /**
             * Length 1 Minimum (accept any length that is the same  or longer than length 1).
             */
            public static final int LENGTH_1_MINIMUM = 0;
            /**
             * Length 1,2 and 3 Fixed
             */
            public static final int LENGTH_1_2_3_FIXED = 1;
            /**
             *Length 1 Minimum / Length 2 Maximum: Read any length as long as it is shorter
             * than length 2 and equal to or longer than length 1
             */
            public static final int LENGTH_1_MINIMUM_LENGTH_2_MAXIMUM = 2;
        }

        private String deviceId;

        /**
         * Every call in this class sends this device id together with group byte 74, so one Code11
         * instance always addresses the same device and setting group.
         */
        public Code11(String deviceId){
            this.deviceId = deviceId;
        }

        /**
         * Return whether code 11 is enabled/disabled
         *
         * @return true if code 11 is enabled
         */
        public boolean isEnabled() {
            // If the read fails and Checks.error returns normally, the method returns this
            // starting value, so false can mean either disabled or unreadable.
            boolean isEnable = false;

            try {
                // Every Code11 call below passes the same group byte 74 and differs only in the
                // field id.
                isEnable = DcsProxy.getBooleanValue(deviceId,  (byte) 74,
                        Code11.Fid.ACTIVATION);
            } catch (final RemoteException e) {
                // -10 is reported for a failed remote call and -11 for a JSON failure, and every
                // accessor in this file uses the same pair.
                Checks.error(-10,
                        StringUtils.describe(e, new StringBuilder("Failed on Code11.isEnabled: ")));
            } catch (final JSONException e) {
                Checks.error(-11,
                        StringUtils.describeJson(e, new StringBuilder("Failed on Code11.isEnabled: ")));
            }

            return isEnable;
        }

        /**
         * enable the code 11 symbology
         *
         * @param enable true to enable the code 11
         */
        public void setEnable(boolean enable) {

            try {
                DcsProxy.setBooleanValue(deviceId, (byte) 74, Code11.Fid.ACTIVATION,
                        enable);

            } catch (final RemoteException e) {
                Checks.error(-10,
                        StringUtils.describe(e, new StringBuilder("Failed on Code11.setEnable: ")));
            } catch (final JSONException e) {
                Checks.error(-11,
                        StringUtils.describeJson(e, new StringBuilder("Failed on Code11.setEnable: ")));
            }
        }

        /**
         * Returns the user defined symbology id
         *
         * @return User defined symbology id
         */
        public String getUserDefinedSymbologyId() {
            // The method returns null when the read fails and Checks.error returns normally.
            String udsi = null;

            try {
                udsi = DcsProxy.getStringValue(deviceId, (byte) 74, Fid.UDSI);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.getUserDefinedSymbologyId: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.getUserDefinedSymbologyId: ")));
            }
            return udsi;
        }

        /**
         * Sets the user defined symbology id. The string length must be between 0 and 4.
         *
         * @param userDefinedSymbologyId user defined symbology id
         */
        public void setUserDefinedSymbologyId(String userDefinedSymbologyId) {
            // Validation runs inside the try block before the write, so the write is reached only
            // if the length check passes without throwing.
            try {
                // The id may be from 0 to 4 characters long, so an empty string passes this check
                // and five characters do not.
                DcsProxy.validateStringLength(userDefinedSymbologyId, 0, 4,
                        "Code11.UserDefinedSymbologyId");
                DcsProxy.setStringValue(deviceId, (byte) 74, Fid.UDSI, userDefinedSymbologyId);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.setUserDefinedSymbologyId: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.setUserDefinedSymbologyId: ")));
            }
        }


        /**
         * Returns the field length 1.
         *
         * @return Length1
         */
        public int getLength1() {

            // If the read fails, the method returns 0, which is also a valid stored length, so a
            // caller cannot tell it apart from a real zero.
            int length1 = 0;
            try {
                length1 = DcsProxy.getIntergeValue(deviceId, (byte) 74, Fid.LENGTH_1);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.getLength1: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.getLength1: ")));
            }

            return length1;
        }

        /**
         * Sets the field length 1. Valid range: 0-255
         *
         * @param length1 the field length 1
         */
        public void setLength1(int length1) {

            try {
                // 0 to 255 covers exactly the values of one unsigned byte, so 255 is accepted and
                // 256 is rejected.
                DcsProxy.validateRangeValues(length1, 0, 255, "Code11.Length1");
                DcsProxy.setIntergeValue(deviceId, (byte) 74, Fid.LENGTH_1, length1);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.setLength1: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.setLength1: ")));
            }

        }

        /**
         * Returns the field length 2.
         *
         * @return Length2
         */
        public int getLength2() {

            // As with length 1, a failed read returns 0.
            int length2 = 0;
            try {
                length2 = DcsProxy.getIntergeValue(deviceId, (byte) 74, Fid.LENGTH_2);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.getLength2: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.getLength2: ")));
            }

            return length2;
        }

        /**
         * Sets the field length 2. Valid range: 0-255
         *
         * @param length2 the field length 2
         */
        public void setLength2(int length2) {

            try {
                // The range check comes before the write, so an out-of-range value is not sent if
                // the check throws.
                DcsProxy.validateRangeValues(length2, 0, 255, "Code11.Length2");
                DcsProxy.setIntergeValue(deviceId, (byte) 74, Fid.LENGTH_2, length2);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.setLength2: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.setLength2: ")));
            }

        }

        /**
         * Returns the field length 3.
         *
         * @return Length3
         */
        public int getLength3() {

            // As with the other lengths, a failed read returns 0.
            int length3 = 0;

            try {
                length3 = DcsProxy.getIntergeValue(deviceId, (byte) 74, Fid.LENGTH_3);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.getLength3: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.getLength3: ")));
            }
            return length3;
        }

        /**
         * Sets the field length 3. Valid range: 0-255
         *
         * @param length3 the field length 3
         */
        public void setLength3(int length3) {

            try {
                // The range 0 to 255 matches the documented limit for this field id.
                DcsProxy.validateRangeValues(length3, 0, 255, "Code11.Length3");
                DcsProxy.setIntergeValue(deviceId, (byte) 74, Fid.LENGTH_3, length3);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.setLength3: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.setLength3: ")));
            }

        }

        /**
         * Returns length mode.
         *
         * @return the length mode
         */
        public int getLengthMode() {

            // If the read fails, the method returns 0, which is also LENGTH_1_MINIMUM, so a failed
            // read looks the same as that mode.
            int lengthMode = 0;
            try {
                lengthMode = DcsProxy.getIntergeValue(deviceId, (byte) 74, Fid.LENGTH_MODE);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.getLengthMode: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.getLengthMode: ")));
            }
            return lengthMode;
        }

        /**
         * Sets the length mode. Valid values:
         * 0x00: Length 1 Minimum (accept any length that is the same or longer than length 1).
         * 0x01: Length 1,2 and 3 Fixed
         * 0x02: Length 1 Minimum / Length 2 Maximum: Read any length as long as it is shorter
         * than length 2 and equal to or longer than length 1.
         *
         * @param lengthMode the length mode
         * @see LengthMode
         */
        public void setLengthMode(int lengthMode) {
            try {
                // The range 0 to 2 covers exactly the three LengthMode constants, so a value of 3
                // is rejected before the write.
                DcsProxy.validateRangeValues(lengthMode, 0, 2, "Code11.LengthMode");
                DcsProxy.setIntergeValue(deviceId, (byte) 74, Fid.LENGTH_MODE, lengthMode);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.setLengthMode: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.setLengthMode: ")));
            }

        }


        /**
         * Returns the symbology code mark.
         *
         * @return return the symbology code mark
         */
        public String getCodeMark() {
            // The method returns null if the read fails and Checks.error returns normally.
            String codeMark = null;
            try {
                codeMark = DcsProxy.getOneCharacter(deviceId, (byte) 74, Code11.Fid.CODE_MARK);
            } catch (final RemoteException e) {
                Checks.error(-10,
                        StringUtils.describe(e, new StringBuilder("Failed on Code11.getCodeMark: ")));
            } catch (final JSONException e) {
                Checks.error(-11,
                        StringUtils.describeJson(e, new StringBuilder("Failed on Code11.getCodeMark: ")));
            }
            return codeMark;
        }

        /**
         * Sets the symbology code mark.
         *
         * @param codeMark the symbology code mark
         */
        public void setCodeMark(String codeMark) {

            try {
                // No length check is made here. Whatever limit applies to the mark is left to
                // setOneCharacter.
                DcsProxy.setOneCharacter(deviceId, (byte) 74, Code11.Fid.CODE_MARK, codeMark);
            } catch (final RemoteException e) {
                // This message has no "Code11." prefix, unlike the other Code11 messages.
                Checks.error(-10,
                        StringUtils.describe(e, new StringBuilder("Failed on setCodeMark: ")));
            } catch (final JSONException e) {
                Checks.error(-11,
                        StringUtils.describeJson(e, new StringBuilder("Failed on setCodeMark: ")));
            }

        }

        /**
         * Returns the check digit verification.
         *
         * @return the check digit verification
         */
        public int getVerifyCheckDigit() {

            // If the read fails, the method returns 0, which lies outside the range 1 to 2 that
            // the setter accepts.
            int check = 0;
            try {
                check = DcsProxy.getIntergeValue(deviceId, (byte) 74, Fid.CHECK_DIGIT_VERIFICATION);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.getVerifyCheckDigit: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.getVerifyCheckDigit: ")));
            }
            return check;
        }

        /**
         * Sets the check digit to be verified. Valid values:
         * 0x01: Verify the check digit using 1 Digit
         * 0x02: Verify the check digit using 2 Digits
         *
         * @param verifyCheckDigit the check digit to be verified
         * @see VerifyCheckDigit
         */
        public void setVerifyCheckDigit(int verifyCheckDigit) {

            try {
                // The range 0x01 to 0x02 covers exactly VerifyCheckDigit.ONE_DIGIT and TOW_DIGITS,
                // so 0 is rejected.
                DcsProxy.validateRangeValues(verifyCheckDigit, 0x01, 0x02, "Code11.VerifyCheckDigit");
                DcsProxy.setIntergeValue(deviceId, (byte) 74, Fid.CHECK_DIGIT_VERIFICATION, verifyCheckDigit);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.setVerifyCheckDigit: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.setVerifyCheckDigit: ")));
            }
        }

        /**
         * Returns the check digit transmission status.
         *
         * @return true if check digits are transmitted
         */
        public boolean isTransmitCheckDigitEnabled() {
            // If the read fails, the method returns false, which cannot be told apart from
            // transmission being disabled.
            boolean check = false;
            try {
                // The field id constant is spelled CEHCK_DIGIT_TRANSMISSION and must be referred
                // to by that exact name.
                check = DcsProxy.getBooleanValue(deviceId, (byte) 74, Fid.CEHCK_DIGIT_TRANSMISSION);

            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.isTransmitCheckDigit: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.isTransmitCheckDigit: ")));
            }
            return check;
        }

        /**
         * Transmit/ not transmit the check digits
         *
         * @param enable true to transmit the check digits
         */
        public void setTransmitCheckDigitEnable(boolean enable) {

            try {
                // Any boolean is accepted here, so no range check is needed before the write.
                DcsProxy.setBooleanValue(deviceId, (byte) 74, Fid.CEHCK_DIGIT_TRANSMISSION, enable);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.setTransmitCheckDigit: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.setTransmitCheckDigit: ")));
            }

        }
    }

    /**
     * Symbology has access to a codablockF object
     */
    public class CodablockF {


        /**
         * Field ids of the CodablockF settings
         */
        public class Fid {
            /**
             * The private constructor keeps this holder of constants from being instantiated.
             */
            private Fid() {
            }

            /** Returns/sets whether CodablockF is enabled/disabled */
            public static final byte ACTIVATION = (byte) 0x41; // A

            /** Returns/sets the user defined symbology id */
            public static final byte UDSI = (byte) 0xC1;// 193

            /** Returns/sets the symbology code mark */
            public static final byte CODE_MARK = (byte) 0x49; // I
        }

        private String deviceId;

        /**
         * Every call in this class sends this device id together with group byte 77.
         */
        public CodablockF(String deviceId) {
            this.deviceId = deviceId;
        }

        /**
         * Returns whether codablockF is enabled/disabled
         *
         * @return isEnabled
         */
        public boolean isEnabled() {
            // If the read fails, the method returns false, so false can mean either disabled or
            // unreadable.
            boolean isEnable = false;
            try {
                isEnable = DcsProxy.getBooleanValue(deviceId,  (byte) 77, Fid.ACTIVATION);
            } catch (final RemoteException e) {
                Checks.error(-10,
                        StringUtils.describe(e, new StringBuilder("Failed on CodablockF.isEnabled: ")));
            } catch (final JSONException e) {
                Checks.error(-11,
                        StringUtils.describeJson(e, new StringBuilder("Failed on CodablockF.isEnabled: ")));
            }
            return isEnable;
        }

        /**
         * Sets whether CodablockF is enabled/disabled
         *
         * @param enable enabled
         */
        public void setEnable(boolean enable) {

            try {
                DcsProxy.setBooleanValue(deviceId, (byte) 77, Fid.ACTIVATION, enable);
            } catch (final RemoteException e) {
                Checks.error(-10,
                        StringUtils.describe(e, new StringBuilder("Failed on CodablockF.setEnable: ")));
            } catch (final JSONException e) {
                Checks.error(-11,
                        StringUtils.describeJson(e, new StringBuilder("Failed on CodablockF.setEnable: ")));
            }


        }

        /**
         * Returns the user defined symbology id
         *
         * @return the user defined symbology id
         */
        public String getUserDefinedSymbologyId() {

            // The method returns null when the read fails and Checks.error returns normally.
            String udsi = null;
            try {
                udsi = DcsProxy.getStringValue(deviceId,
                        (byte) 77, Fid.UDSI);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on CodablockF.getUserDefinedSymbologyId: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on CodablockF.getUserDefinedSymbologyId: ")));
            }
            return udsi;
        }

        /**
         * Sets the user defined symbology id. The string length must be between 0 and 4.
         *
         * @param userDefinedSymbologyId user defined symbology id
         */
        public void setUserDefinedSymbologyId(String userDefinedSymbologyId) {


            try {
                // The length check from 0 to 4 runs before the write, inside the same try block.
                DcsProxy.validateStringLength(userDefinedSymbologyId, 0, 4,
                        "CodablockF.UserDefinedSymbologyId");
                DcsProxy.setStringValue(deviceId, (byte) 77, Fid.UDSI,
                        userDefinedSymbologyId);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on CodablockF.setUserDefinedSymbologyId: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on CodablockF.setUserDefinedSymbologyId: ")));
            }

        }

        /**
         * Returns the symbology code mark.
         *
         * @return return the symbology code mark
         */
        public String getCodeMark() {
            // The method returns null if the read fails.
            String codeMark = null;
            try {
                codeMark = DcsProxy.getOneCharacter(deviceId, (byte) 77, Fid.CODE_MARK);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on CodablockF.getCodeMark: ")));
            } catch (final JSONException e) {
                Checks.error(-11,
                        StringUtils.describeJson(e, new StringBuilder("Failed on CodablockF.getCodeMark: ")));
            }

            return codeMark;
        }

        /**
         * Sets the symbology code mark.
         *
         * @param codeMark the symbology code mark
         */
        public void setCodeMark(String codeMark) {

            try {
                // No validation is done here. The single-character rule is left to
                // setOneCharacter.
                DcsProxy.setOneCharacter(deviceId, (byte) 77, Fid.CODE_MARK, codeMark);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on CodablockF.setCodeMark: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on CodablockF.setCodeMark: ")));
            }

        }
    }

    /**
     * Symbology has access to a codablockA object
     */
    public class CodablockA {


        /**
         * Field ids of the CodablockA settings
         */
        public class Fid {
            /**
             * The private constructor keeps this holder of constants from being instantiated.
             */
            private Fid() {
            }

            /** Returns/sets whether CodablockA is enabled/disabled */
            public static final byte ACTIVATION = (byte) 0x40; // @

            /** Returns/sets the user defined symbology id */
            public static final byte UDSI = (byte) 0xC0;// 192

            /** Returns/sets the symbology code mark */
            public static final byte CODE_MARK = (byte) 0x48; // H
        }

        private String deviceId;

        /**
         * Every call in this class sends this device id together with group byte 77.
         */
        public CodablockA(String deviceId) {
            this.deviceId = deviceId;
        }

        /**
         * Returns whether codablockA is enabled/disabled
         *
         * @return isEnabled
         */
        public boolean isEnabled() {
            // If the read fails, the method returns false, so false can mean either disabled or
            // unreadable.
            boolean isEnable = false;
            try {
                isEnable = DcsProxy.getBooleanValue(deviceId,  (byte) 77, Fid.ACTIVATION);
            } catch (final RemoteException e) {
                Checks.error(-10,
                        StringUtils.describe(e, new StringBuilder("Failed on CodablockA.isEnabled: ")));
            } catch (final JSONException e) {
                Checks.error(-11,
                        StringUtils.describeJson(e, new StringBuilder("Failed on CodablockA.isEnabled: ")));
            }
            return isEnable;
        }

        /**
         * Sets whether CodablockA is enabled/disabled
         *
         * @param enable enabled
         */
        public void setEnable(boolean enable) {

            try {
                DcsProxy.setBooleanValue(deviceId, (byte) 77, Fid.ACTIVATION, enable);
            } catch (final RemoteException e) {
                Checks.error(-10,
                        StringUtils.describe(e, new StringBuilder("Failed on CodablockA.setEnable: ")));
            } catch (final JSONException e) {
                Checks.error(-11,
                        StringUtils.describeJson(e, new StringBuilder("Failed on CodablockA.setEnable: ")));
            }


        }

        /**
         * Returns the user defined symbology id
         *
         * @return the user defined symbology id
         */
        public String getUserDefinedSymbologyId() {

            // The method returns null when the read fails and Checks.error returns normally.
            String udsi = null;
            try {
                udsi = DcsProxy.getStringValue(deviceId,
                        (byte) 77, Fid.UDSI);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on CodablockA.getUserDefinedSymbologyId: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on CodablockA.getUserDefinedSymbologyId: ")));
            }
            return udsi;
        }

        /**
         * Sets the user defined symbology id. The string length must be between 0 and 4.
         *
         * @param userDefinedSymbologyId user defined symbology id
         */
        public void setUserDefinedSymbologyId(String userDefinedSymbologyId) {


            try {
                // The length check from 0 to 4 runs before the write, so an id that is too long is
                // not sent if the check throws.
                DcsProxy.validateStringLength(userDefinedSymbologyId, 0, 4,
                        "CodablockA.UserDefinedSymbologyId");
                DcsProxy.setStringValue(deviceId, (byte) 77, Fid.UDSI, userDefinedSymbologyId);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on CodablockA.setUserDefinedSymbologyId: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on CodablockA.setUserDefinedSymbologyId: ")));
            }

        }

        /**
         * Returns the symbology code mark.
         *
         * @return return the symbology code mark
         */
        public String getCodeMark() {
            // The method returns null if the read fails.
            String codeMark = null;
            try {
                codeMark = DcsProxy.getOneCharacter(deviceId, (byte) 77, Fid.CODE_MARK);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on CodablockA.getCodeMark: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on CodablockA.getCodeMark: ")));
            }

            return codeMark;
        }

        /**
         * Sets the symbology code mark.
         *
         * @param codeMark the symbology code mark
         */
        public void setCodeMark(String codeMark) {

            try {
                // No validation is done here. The rule on the mark's length is left to
                // setOneCharacter.
                DcsProxy.setOneCharacter(deviceId, (byte) 77, Fid.CODE_MARK, codeMark);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on CodablockA.setCodeMark: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on CodablockA.setCodeMark: ")));
            }

        }
    }
}
