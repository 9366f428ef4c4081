package com.elrono.aidc;

import android.os.RemoteException;

import org.json.JSONException;

import unnamed.Checks;
import unnamed.StringUtils;

/**
 * Holds Plessey and Pdf417 as non-static inner classes, so creating either one needs an enclosing
 * Symbology instance; each keeps its own deviceId, which hides this outer field.
 */
public class Symbology {

    private String deviceId;

    /**
     * Configurable Plessey fields
     */
    public class Plessey {

        /**
         * Every call in this class sends this device id with the group byte 71. Field ids here are
         * only unique within that group.
         */
        private String deviceId;
        
        public Plessey(String deviceId) {
            this.deviceId = deviceId;
        }

        /**
         * Returns false both when the flag is off and when the read fails. A caller can tell them
         * apart only through what Checks.e records.
         */
        public boolean isUnconventionalStopEnabled() {
            try {
                return DcsProxy.getBooleanValue(deviceId,(byte) 71, Fid.UNCONVENTIONAL_STOP);
            } catch (RemoteException e) {
                // Code -10 marks a RemoteException and -11 marks a JSONException. Every accessor
                // in both classes uses these two codes, keyed by exception type.
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Plessey.isUnconventionalStop:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Plessey.isUnconventionalStop: ")));
            }
            return false;
        }
        
        /**
         * A failed write is only logged and never rethrown, so the caller cannot see from this
         * call that the setting was left unchanged.
         */
        public void setUnconventionalStopEnable(boolean enable){
            try{
            DcsProxy.setBooleanValue(deviceId,(byte) 71, Fid.UNCONVENTIONAL_STOP, enable);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Plessey.setUnconventionalStop:")));
                } catch (JSONException e) {
                    Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Plessey.setUnconventionalStop: ")));
                }
        }

        /**
         * Returns code mark value (Configurable CodeMark)
         * 
         * @return the code mark, or <code>null</code> if it could not be read
         */
        public String getCodeMark(){
            try {
                return DcsProxy.getOneCharacter(deviceId,(byte) 71, Fid.CODE_MARK);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Plessey.getCodeMark:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Plessey.getCodeMark: ")));
            }
            // Also reached when the read fails, so a null here always means "not read", never a
            // stored empty value.
            return null;
        }

        /**
         * Sets code mark value (Configurable CodeMark)
         * 
         * @param codeMark
         *            Code Mark for the label.
         */
        public void setCodeMark(String codeMark){
            try {
                DcsProxy.setOneCharacter(deviceId,(byte) 71, Fid.CODE_MARK, codeMark);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Plessey.setCodeMark:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Plessey.setCodeMark: ")));
            }
        }

        /**
         * Returns Activation value.
         * 
         * @return Returns <code>true</code> if the Activation is enable and
         *         <code>false</code> otherwise.
         */
        public boolean isEnabled() {
            try {
                return DcsProxy.getBooleanValue(deviceId,(byte) 71, Fid.ACTIVATION);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Plessey.setUserDefinedSymbologyId:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Plessey.setUserDefinedSymbologyId: ")));
            }
            return false;
        }

        /**
         * Set activation parameter (Configurable Activation)
         * 
         * @param enable
         *            <code>true</code> if you want to enable Activation and
         *            <code>false</code> otherwise.
         */
        public void setEnable(boolean enable){
            try {
                DcsProxy.setBooleanValue(deviceId,(byte) 71, Fid.ACTIVATION, enable);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Plessey.setEnable:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Plessey.setEnable: ")));
            }
        }

        /**
         * Get the value of the Plessey Configurable Length1
         * 
         * @return Length1 value
         **/
        public int getLength1() {
            try {
                return DcsProxy.getIntergeValue(deviceId,(byte) 71, Fid.LENGTH_1);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Plessey.getLength1:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Plessey.getLength1: ")));
            }
            // The fallback 0 is also a valid stored length, so a failed read looks like a real
            // Length1 of 0.
            return 0;
        }

        /**
         * Sets the value of the Plessey Configurable Length1 with length 0 -
         * 255 Length1 value
         **/
        public void setLength1(int length) {
            try {
                DcsProxy.validateRangeValues(length, 0, 255, "Plessey.Length1");
                DcsProxy.setIntergeValue(deviceId,(byte) 71, Fid.LENGTH_1, length);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Plessey.setLength1:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Plessey.setLength1: ")));
            }
        }

        /**
         * Gets the length2 size value
         * 
         * @return Length2 size
         */
        public int getLength2(){
            try {
                return DcsProxy.getIntergeValue(deviceId,(byte) 71, Fid.LENGTH_2);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Plessey.getLength2:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Plessey.getLength2: ")));
            }
            return 0;
        }

        /**
         * Sets the length2 size value
         * 
         * @param length Length2 size, must be between 0 and 255
         */
        public void setLength2(int length) {
            try {
                DcsProxy.validateRangeValues(length, 0, 255, "Plessey.Length2");
                DcsProxy.setIntergeValue(deviceId,(byte) 71, Fid.LENGTH_2, length);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Plessey.setLength2:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Plessey.setLength2: ")));
            }
        }

        /**
         * Gets the length3 size value
         * 
         * @return Length3 size
         */
        public int getLength3(){
            try {
                return DcsProxy.getIntergeValue(deviceId,(byte) 71, Fid.LENGTH_3);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Plessey.getLength3:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Plessey.getLength3: ")));
            }
            return 0;
        }

        /**
         * Sets the length3 size value
         * 
         * @param length Length3 size, must be between 0 and 255
         */
        public void setLength3(int length){
            try {
                DcsProxy.validateRangeValues(length, 0, 255, "Plessey.Length3");
                DcsProxy.setIntergeValue(deviceId,(byte) 71, Fid.LENGTH_3, length);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Plessey.setLength3:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Plessey.setLength3: ")));
            }
        }

        /**
         * Gets the length mode.
         * 
         * @return Plessey.LengthMode.LENGTH_1_MINIMUM == 0
         *         Plessey.LengthMode.LENGTH_1_2_3_FIXED == 1
         *         Plessey.LengthMode.LENGTH_1_MINIMUM_LENGTH_2_MAXIMUM == 2
         * 
         **/
        public int getLengthMode(){
            try {
                return DcsProxy.getIntergeValue(deviceId,(byte) 71,  Fid.LENGTH_MODE);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Plessey.getLengthMode:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Plessey.getLengthMode: ")));
            }
            return 0;
        }

        /**
         * Sets the length mode.
         * 
         * @param mode
         *            Plessey.LengthMode.LENGTH_1_MINIMUM == 0
         *            Plessey.LengthMode.LENGTH_1_2_3_FIXED == 1
         *            Plessey.LengthMode.LENGTH_1_MINIMUM_LENGTH_2_MAXIMUM == 2
         **/
        public void setLengthMode(int mode){
            try {
                DcsProxy.validateRangeValues(mode, 0, 2, "Plessey.LengthMode");
                DcsProxy.setIntergeValue(deviceId,(byte) 71, Fid.LENGTH_MODE, mode);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Plessey.setLengthMode:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Plessey.setLengthMode: ")));
            }
        }

        /**
         * Returns Transmit Check Digit value.
         * 
         * @return Returns <code>true</code> if Transmit Check Digit is enable
         *         and <code>false</code> otherwise.
         */
       public boolean isTransmitCheckDigitEnabled(){
           // Returns false on a failed read, the same as "transmission off".
           try {
               return DcsProxy.getBooleanValue(deviceId,(byte) 71, Fid.CHECK_DIGIT_TRANSMISSION);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Plessey.isTransmitCheckDigit:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Plessey.isTransmitCheckDigit: ")));
            }
            return false;           
        }

        /**
         * Set transmit check digit parameter (Configurable Transmit Check
         * Digit)
         * 
         * @param enable
         *            <code>true</code> if you want to enable Transmit Check
         *            Digit and <code>false</code> otherwise.
         */
        public void setTransmitCheckDigitEnable(boolean enable) {
            try {
                DcsProxy.setBooleanValue(deviceId,(byte) 71, Fid.CHECK_DIGIT_TRANSMISSION, enable);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Plessey.setTransmitCheckDigit:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Plessey.setTransmitCheckDigit: ")));
            }
        }

        /**
         * Sets the User Defined Symbology Id for Symbology Aim Identifier
         * 
         * @param symbologyId
         *            string of at most 4 characters.
         */
        public void setUserDefinedSymbologyId(String symbologyId) {
            try {
                DcsProxy.validateStringLength(symbologyId, 0, 4, "Plessey.setUserDefinedSymbologyId");
                DcsProxy.setStringValue(deviceId,(byte) 71, Fid.UDSI, symbologyId);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Plessey.setUserDefinedSymbologyId:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Plessey.setUserDefinedSymbologyId: ")));
            }
        }

        /**
         * Gets the User Defined Symbology Id for Symbology Aim Identifier
         * 
         * @return symbologyId, or <code>null</code> if it could not be read
         */
        public String getUserDefinedSymbologyId() {
            // Reads the same Fid.UDSI field that setUserDefinedSymbologyId writes, as a plain
            // string value.
            try {
                return DcsProxy.getStringValue(deviceId,(byte) 71, Fid.UDSI);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Plessey.getUserDefinedSymbologyId:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Plessey.getUserDefinedSymbologyId: ")));
            }
            return null;
        }

        /**
         * These values are what setLengthMode accepts and getLengthMode returns. The validation
         * bound there is 0..2, matching these three.
         */
        public class LengthMode {
            public static final int LENGTH_1_MINIMUM = 0;
            public static final int LENGTH_1_2_3_FIXED = 1;
            public static final int LENGTH_1_MINIMUM_LENGTH_2_MAXIMUM = 2;
        }

        /**
         * Field ids of the configurable Plessey settings
         */
        public class Fid {
            /**
             * 0xC0 is 192, which is above Java's byte maximum of 127, so the cast is required and
             * stores -64. Values up to 0x7F, such as 0x40, would fit without it.
             */
            public static final byte UDSI = (byte) 0xC0;
            public static final byte ACTIVATION = (byte) 0x40;
            public static final byte CODE_MARK = (byte) 0x48;
            public static final byte LENGTH_1 = (byte) 0x50;
            public static final byte LENGTH_2 = (byte) 0x51;
            public static final byte LENGTH_3 = (byte) 0x52;
            public static final byte LENGTH_MODE = (byte) 0x53;
            public static final byte CHECK_DIGIT_TRANSMISSION = (byte) 0x54;
            public static final byte UNCONVENTIONAL_STOP = (byte) 0x43;
            
            /**
             * The private constructor blocks instances; the class exists only to hold constants.
             */
            private Fid() {
            }
        }
    }


    /**
     * Configurable Pdf417 fields
     **/
    public class Pdf417 {
        /**
         * Every call in this class sends this device id with the group byte 76, not the 71 used by
         * Plessey.
         */
        private String deviceId;
                
        public Pdf417(String deviceId) {
            this.deviceId = deviceId;
        }
        
        /**
         * Reads Fid.PDF_STRUCTURE_APPEND, the field that setMacroPDFBufferedEnable writes.
         */
        public boolean isMacroPDFBufferedEnabled() {
            try {
                return DcsProxy.getBooleanValue(deviceId,(byte) 76, Fid.PDF_STRUCTURE_APPEND);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Pdf417.isMacroPDFBuffered:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Pdf417.isMacroPDFBuffered: ")));
            }
            return false;
        }        
        
        /**
         * Reads Fid.PDF417_IRREGULAR_PDF. Its id 0x43 is the same number as Plessey's
         * UNCONVENTIONAL_STOP, told apart only by the group byte.
         */
        public boolean isPDFWithDataLengthID0Enabled() {
            try {
                return DcsProxy.getBooleanValue(deviceId,(byte) 76, Fid.PDF417_IRREGULAR_PDF);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Pdf417.isPDFWithDataLengthID0:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Pdf417.isPDFWithDataLengthID0: ")));
            }
            return false;
        }

        /**
         * Reads Fid.STRUCTURED_APPEND_HEADER_TRANSMISSION. Returns false both when the flag is off
         * and when the read fails.
         */
        public boolean isControlHeaderTransmissionEnabled() {
            try {
                return DcsProxy.getBooleanValue(deviceId,(byte) 76, Fid.STRUCTURED_APPEND_HEADER_TRANSMISSION);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Pdf417.isControlHeaderTransmission:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Pdf417.isControlHeaderTransmission: ")));
            }
            return false;
        }        
        
        /**
         * A failed write is only logged, so this setting may stay unchanged without the caller
         * knowing.
         */
        public void setMacroPDFBufferedEnable(boolean enable){
            try {
                DcsProxy.setBooleanValue(deviceId,(byte) 76, Fid.PDF_STRUCTURE_APPEND, enable);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Pdf417.setMacroPDFBuffered:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Pdf417.setMacroPDFBuffered: ")));
            }
        }

        public void setPDFWithDataLengthID0Enable(boolean enable){
            try {
                DcsProxy.setBooleanValue(deviceId,(byte) 76, Fid.PDF417_IRREGULAR_PDF, enable);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Pdf417.setPDFWithDataLengthID0:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Pdf417.setPDFWithDataLengthID0: ")));
            }
        }

        public void setControlHeaderTransmissionEnable(boolean enable){
            try {
                DcsProxy.setBooleanValue(deviceId,(byte) 76, Fid.STRUCTURED_APPEND_HEADER_TRANSMISSION, enable);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Pdf417.setControlHeaderTransmission:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Pdf417.setControlHeaderTransmission: ")));
            }
        }

        /**
         * Returns code mark value (Configurable CodeMark)
         * 
         * @return the code mark, or <code>null</code> if it could not be read
         */
        public String getCodeMark(){
            // Uses the same field id, 0x48, as Plessey's CODE_MARK. Only the group byte 76 keeps
            // the two code marks separate.
            try {
                return DcsProxy.getOneCharacter(deviceId,(byte) 76, Fid.PDF417_CODE_MARK);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Pdf417.getCodeMark:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Pdf417.getCodeMark: ")));
            }
            return null;
        }

        /**
         * Sets code mark value (Configurable CodeMark)
         * 
         * @param codeMark
         *            Code Mark for the label.
         */
        public void setCodeMark(String codeMark){
            // Goes through the one-character setter, the same as Plessey.setCodeMark.
            try {
                DcsProxy.setOneCharacter(deviceId,(byte) 76, Fid.PDF417_CODE_MARK, codeMark);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Pdf417.setCodeMark:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Pdf417.setCodeMark: ")));
            }
        }
        
        /**
         * Returns Activation value (Configurable Activation)
         * 
         * @return Returns <code>true</code> if the Activation is enable and
         *         <code>false</code> otherwise.
         */
        public boolean isEnabled() {
            try {
                // Returns false on a failed read, the same as "inactive".
                return DcsProxy.getBooleanValue(deviceId,(byte) 76, Fid.PDF417_ACTIVATION);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Pdf417.isEnabled:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Pdf417.isEnabled: ")));
            }
            return false;
        }

        /**
         * Set activation parameter (Configurable Activation)
         * 
         * @param enable
         *            <code>true</code> if you want to enable Activation and
         *            <code>false</code> otherwise.
         */
        public void setEnable(boolean enable){
            try {
                DcsProxy.setBooleanValue(deviceId,(byte) 76, Fid.PDF417_ACTIVATION, enable);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Pdf417.setEnable:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Pdf417.setEnable: ")));
            }
        }

        
        /**
         * Sets the User Defined Symbology Id for Symbology Aim Identifier
         * 
         * @param symbologyId
         *            string of at most 4 characters.
         */
        public void setUserDefinedSymbologyId(String symbologyId) {
            // Allows 0..4 characters, the same limit as the Plessey id, checked before the write.
            try {
                DcsProxy.validateStringLength(symbologyId, 0, 4, "Pdf417.UserDefinedSymbologyId");
                DcsProxy.setStringValue(deviceId,(byte) 76, Fid.PDF417_UDSI, symbologyId);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Pdf417.setUserDefinedSymbologyId:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Pdf417.setUserDefinedSymbologyId: ")));
            }
        }
        
        /**
         * Gets the User Defined Symbology Id for Symbology Aim Identifer
         * 
         * @return symbologyId, or <code>null</code> if it could not be read
         */
        public String getUserDefinedSymbologyId() {
            try {
                return DcsProxy.getStringValue(deviceId,(byte) 76, Fid.PDF417_UDSI);
            } catch (RemoteException e) {
                Checks.e(-10,StringUtils.f(e, new StringBuilder("Failed on Pdf417.getUserDefinedSymbologyId:")));
            } catch (JSONException e) {
                Checks.e(-11,StringUtils.s(e, new StringBuilder("Failed on Pdf417.getUserDefinedSymbologyId: ")));
            }
            // Null here always means the read failed, because a successful read returns the stored
            // string.
            return null;
        }


        /**
         * Field ids of the configurable Pdf417 settings
         */
        public class Fid {            
            /**
             * The (byte) cast is needed because 0xC0 (192) is out of byte range; the stored value
             * is -64.
             */
            public static final byte PDF417_UDSI = (byte)0xC0;
            public static final byte PDF417_ACTIVATION = (byte)0x40;
            /**
             * 0x41 and the ids below are at most 0x7F, so they fit in a byte without a cast.
             */
            public static final byte PDF_STRUCTURE_APPEND = 0x41;
            public static final byte PDF417_IRREGULAR_PDF = 0x43;
            public static final byte STRUCTURED_APPEND_HEADER_TRANSMISSION = 0x58;
            public static final byte PDF417_CODE_MARK = 0x48;

            private Fid() {                
            }
        }
    }
}
