package com.elrono.aidc;

import android.os.RemoteException;

import org.json.JSONException;

import unnamed.Checks;
import unnamed.StringUtils;

public class Symbology {
    private String deviceId;

    /**
     * This is an inner (non-static) class, so it can only be created through an enclosing
     * Symbology instance. Its own deviceId is what every call uses.
     */
    public class Standard2Of5 {
        private String deviceId;

        public Standard2Of5(String deviceId){
            this.deviceId = deviceId;
        }

        /**
         * These are only key constants. The private constructor keeps the class from being
         * created.
         */
        public class Fid {
            private Fid()
            {

            }

            public final static byte ACTIVATION = 0x40;
            public final static byte CODE_MARK = 0x48;
            public final static byte LENGTH_1 = 0x50;
            public final static byte LENGTH_2 = 0x51;
            public final static byte LENGTH_3 = 0x52;
            public final static byte LENGTH_MODE = 0x53;
            public final static byte CHECK_DIGIT_VERIFICATION = 0x4c;
            public final static byte CHECK_DIGIT_TRANSMISSION = 0x54;
            public final static byte FORMAT = 0x58;
            /**
             * The cast is needed because 0xc0 (192) is above the byte maximum of 127, so this
             * constant holds -64 when passed on.
             */
            public final static byte UDSI = (byte)0xc0;
            
        }

        /**
         * These are the values accepted by setFormat and returned by getFormat.
         */
        public class Format {
            public final static int IDENTICON_6Ss_BARs = 0x0;
            public final static int COMPUTER_IDENTICS_4Ss_BARs = 0x1;
        }

        /**
         * These are the values accepted by setLengthMode. Which of Length1..3 take effect depends
         * on the chosen mode.
         */
        public class LengthMode {
            public final static int LENGTH_1_MINIMUM = 0x0;
            public final static int LENGTH_1_2_3_FIXED = 0x1;
            public final static int LENGTH_1_MINIMUM_LENGTH_2_MAXIMUM = 0x2;
        }

        /**
         * These are the values accepted by setVerifyCheckDigit.
         */
        public class VerifyCheckDigit {
            public final static int DISABLE = 0x0;
            public final static int MODULO_10 = 0x1;
        }

        public boolean isEnabled() {
            try {
                // Every call in this class passes Fid.CODE_MARK as the first key, so the same byte
                // selects this symbology for every setting and the second byte picks the setting.
                return DcsProxy.getBooleanValue(deviceId, Fid.CODE_MARK, Fid.ACTIVATION);
            } catch (RemoteException e) {
                // A RemoteException is reported as -10 and a JSONException as -11, and neither is
                // rethrown. The caller then gets false, which it cannot tell apart from a real
                // disabled state.
                Checks.error(-10, StringUtils.appendError(e, new StringBuilder("Failed on Standard2Of5.isEnabled: ")));
            } catch (JSONException e) {
                Checks.error(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Standard2Of5.isEnabled: ")));
            }
            return false;
        }

        public void setEnable(boolean enable) {
            try {
                DcsProxy.setBooleanValue(deviceId, Fid.CODE_MARK, Fid.ACTIVATION, enable);
            } catch (RemoteException e) {
                Checks.error(-10, StringUtils.appendError(e, new StringBuilder("Failed on Standard2Of5.setEnable: ")));
            } catch (JSONException e) {
                Checks.error(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Standard2Of5.setEnable: ")));
            }
        }

        public int getLength1() {
            try {
                return DcsProxy.getIntergeValue(deviceId, Fid.CODE_MARK, Fid.LENGTH_1);
            } catch (RemoteException e) {
                Checks.error(-10, StringUtils.appendError(e, new StringBuilder("Failed on Standard2Of5.getLength1: ")));
            } catch (JSONException e) {
                Checks.error(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Standard2Of5.getLength1: ")));
            }
            // On a failed read this returns 0, which is also a legal stored length. Callers cannot
            // tell a failure from a real zero.
            return 0;
        }

        public void setLength1(int val) {

            try {
                // The range check runs before the write, so a value it rejects never reaches the
                // device. Lengths are limited to 0..255, one unsigned byte.
                DcsProxy.validateRangeValues(val,0,255,"Standard2Of5.Length1");
                DcsProxy.setIntergeValue(deviceId, Fid.CODE_MARK, Fid.LENGTH_1, val);
            } catch (RemoteException e) {
                Checks.error(-10, StringUtils.appendError(e, new StringBuilder("Failed on Standard2Of5.setLength1: ")));
            } catch (JSONException e) {
                Checks.error(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Standard2Of5.setLength1: ")));
            }
        }

        public int getLength2() {
            try {
                return DcsProxy.getIntergeValue(deviceId, Fid.CODE_MARK, Fid.LENGTH_2);
            } catch (RemoteException e) {
                Checks.error(-10, StringUtils.appendError(e, new StringBuilder("Failed on Standard2Of5.getLength2: ")));
            } catch (JSONException e) {
                Checks.error(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Standard2Of5.getLength2: ")));
            }
            return 0;
        }

        public void setLength2(int val) {
            try {
                DcsProxy.validateRangeValues(val,0,255,"Standard2Of5.Length2");
                DcsProxy.setIntergeValue(deviceId, Fid.CODE_MARK, Fid.LENGTH_2, val);
            } catch (RemoteException e) {
                Checks.error(-10, StringUtils.appendError(e, new StringBuilder("Failed on Standard2Of5.setLength2: ")));
            } catch (JSONException e) {
                Checks.error(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Standard2Of5.setLength2: ")));
            }
        }

        public int getLength3() {
            try {
                return DcsProxy.getIntergeValue(deviceId, Fid.CODE_MARK, Fid.LENGTH_3);
            } catch (RemoteException e) {
                Checks.error(-10, StringUtils.appendError(e, new StringBuilder("Failed on Standard2Of5.getLength3: ")));
            } catch (JSONException e) {
                Checks.error(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Standard2Of5.getLength3: ")));
            }
            return 0;
        }

        public void setLength3(int val) {

            try {
                DcsProxy.validateRangeValues(val,0,255,"Standard2Of5.Length3");
                DcsProxy.setIntergeValue(deviceId, Fid.CODE_MARK, Fid.LENGTH_3, val);
            } catch (RemoteException e) {
                Checks.error(-10, StringUtils.appendError(e, new StringBuilder("Failed on Standard2Of5.setLength3: ")));
            } catch (JSONException e) {
                Checks.error(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Standard2Of5.setLength3: ")));
            }
        }

        public int getLengthMode() {

            try {
                return DcsProxy.getIntergeValue(deviceId, Fid.CODE_MARK, Fid.LENGTH_MODE);
            } catch (RemoteException e) {
                Checks.error(-10, StringUtils.appendError(e, new StringBuilder("Failed on Standard2Of5.getLengthMode: ")));
            } catch (JSONException e) {
                Checks.error(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Standard2Of5.getLengthMode: ")));
            }
            // On a failed read this returns 0, which equals LengthMode.LENGTH_1_MINIMUM.
            return 0;
        }

        public void setLengthMode(int val) {
            try {
                // The allowed range 0..2 matches the three LengthMode constants. A new mode needs
                // both this bound and that class changed.
                DcsProxy.validateRangeValues(val,0,2,"Standard2Of5.LengthMode");
                DcsProxy.setIntergeValue(deviceId, Fid.CODE_MARK,
                        Fid.LENGTH_MODE, val);
            } catch (RemoteException e) {
                Checks.error(-10, StringUtils.appendError(e, new StringBuilder("Failed on Standard2Of5.setLengthMode: ")));
            } catch (JSONException e) {
                Checks.error(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Standard2Of5.setLengthMode: ")));
            }
        }

        public String getCodeMark() {
            try {
                // CODE_MARK is passed both as the symbology key and as the setting key, so the
                // code mark is read from its own entry.
                return DcsProxy.getOneCharacter(deviceId, Fid.CODE_MARK, Fid.CODE_MARK);
            } catch (RemoteException e) {
                Checks.error(-10, StringUtils.appendError(e, new StringBuilder("Failed on Standard2Of5.isTransmitCheckDigit: ")));
            } catch (JSONException e) {
                Checks.error(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Standard2Of5.isTransmitCheckDigit: ")));
            }
            // On a failed read this returns null, so callers must handle null as well as a
            // one-character string.
            return null;
        }

        public void setCodeMark(String new_value) {
            try {
                // Unlike the other setters, the value is passed on without a length or range check
                // here.
                DcsProxy.setOneCharacter(deviceId, Fid.CODE_MARK, Fid.CODE_MARK, new_value);
                return;
            } catch (RemoteException e) {
                Checks.error(-10, StringUtils.appendError(e, new StringBuilder("Failed on Standard2Of5.setCodeMark: ")));
            } catch (JSONException e) {
                Checks.error(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Standard2Of5.setCodeMark: ")));
            }
        }

        public int getVerifyCheckDigit() {
            try {
                return DcsProxy.getIntergeValue(deviceId, Fid.CODE_MARK, Fid.CHECK_DIGIT_VERIFICATION);
            } catch (RemoteException e) {
                Checks.error(-10, StringUtils.appendError(e, new StringBuilder("Failed on Standard2Of5.getVerifyCheckDigit: ")));
            } catch (JSONException e) {
                Checks.error(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Standard2Of5.getVerifyCheckDigit: ")));
            }
            // On a failed read this returns 0, which equals VerifyCheckDigit.DISABLE.
            return 0;
        }

        public void setVerifyCheckDigit(int val) {
            try {
                // The allowed range 0..1 matches VerifyCheckDigit.DISABLE and MODULO_10.
                DcsProxy.validateRangeValues(val,0,1,"Standard2Of5.VerifyCheckDigit");
                DcsProxy.setIntergeValue(deviceId, Fid.CODE_MARK, Fid.CHECK_DIGIT_VERIFICATION, val);
            } catch (RemoteException e) {
            	Checks.error(-10, StringUtils.appendError(e, new StringBuilder("Failed on Standard2Of5.setVerifyCheckDigit: ")));
            } catch (JSONException e) {
            	Checks.error(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Standard2Of5.setVerifyCheckDigit: ")));
            }
        }

        public boolean isTransmitCheckDigitEnabled() {

            try {
                return DcsProxy.getBooleanValue(deviceId, Fid.CODE_MARK, Fid.CHECK_DIGIT_TRANSMISSION);
            } catch (RemoteException e) {
            	Checks.error(-10, StringUtils.appendError(e, new StringBuilder("Failed on Standard2Of5.isTransmitCheckDigit: ")));
            } catch (JSONException e) {
            	Checks.error(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Standard2Of5.isTransmitCheckDigit: ")));
            }
            // On a failed read this returns false, the same as a stored off setting.
            return false;

        }

        public void setTransmitCheckDigitEnable(boolean val) {
            try {
                DcsProxy.setBooleanValue(deviceId, Fid.CODE_MARK, Fid.CHECK_DIGIT_TRANSMISSION, val);
            } catch (RemoteException e) {
            	Checks.error(-10, StringUtils.appendError(e, new StringBuilder("Failed on Standard2Of5.setTransmitCheckDigit: ")));
            } catch (JSONException e) {
            	Checks.error(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Standard2Of5.setTransmitCheckDigit: ")));
            }

        }

        public int getFormat() {
            try {
                return DcsProxy.getIntergeValue(deviceId, Fid.CODE_MARK, Fid.FORMAT);
            } catch (RemoteException e) {
            	Checks.error(-10, StringUtils.appendError(e, new StringBuilder("Failed on Standard2Of5.getFormat: ")));
            } catch (JSONException e) {
            	Checks.error(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Standard2Of5.getFormat: ")));
            }
            // On a failed read this returns 0, which equals the first Format constant.
            return 0;
        }

        public void setFormat(int val) {
            try {
                // The allowed range 0..1 matches the two Format constants.
                DcsProxy.validateRangeValues(val,0,1,"Standard2Of5.Format");
                DcsProxy.setIntergeValue(deviceId, Fid.CODE_MARK, Fid.FORMAT, val);
            } catch (RemoteException e) {
            	Checks.error(-10, StringUtils.appendError(e, new StringBuilder("Failed on Standard2Of5.setFormat: ")));
            } catch (JSONException e) {
            	Checks.error(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Standard2Of5.setFormat: ")));
            }
        }

		public String getUserDefinedSymbologyId() {
            try {
                return DcsProxy.getStringValue(deviceId, Fid.CODE_MARK, Fid.UDSI);
            } catch (RemoteException e) {
            	Checks.error(-10, StringUtils.appendError(e, new StringBuilder("Failed on Standard2Of5.getUserDefinedSymbologyId: ")));
            } catch (JSONException e) {
            	Checks.error(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Standard2Of5.getUserDefinedSymbologyId: ")));
            }
            // On a failed read this returns null, which differs from an empty stored identifier.
            return null;
        }

		public void setUserDefinedSymbologyId(String UDSI) {
            try {
                // The identifier may be 0 to 4 characters long, so an empty string passes this
                // check.
                DcsProxy.validateStringLength(UDSI,0,4,"Standard2Of5.UserDefinedSymbologyId");
                DcsProxy.setStringValue(deviceId, Fid.CODE_MARK, Fid.UDSI, UDSI);
            } catch (RemoteException e) {
            	Checks.error(-10, StringUtils.appendError(e, new StringBuilder("Failed on Standard2Of5.setUserDefinedSymbologyId: ")));
            } catch (JSONException e) {
            	Checks.error(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Standard2Of5.setUserDefinedSymbologyId: ")));
            }
        }
    }

}
