package com.elrono.aidc;

import android.os.RemoteException;

import org.json.JSONException;

import unnamed.Checks;
import unnamed.StringUtils;

/**
 * The Symbology API sets the parameters for the different symbologies which can be read by
 * a scanning device.
 */
public class Symbology {

    private String deviceId;

    /**
     * Interleaved 2of5 Symbology Class
     */
    public class Interleaved2Of5 {
        private String deviceId;


        /**
         * The id is kept as given and sent with every request. Nothing here checks it for null or
         * empty.
         */
        public Interleaved2Of5(String device_id)
        {
            this.deviceId = device_id;
        }

        /**
         * Gets the status of whether the transmission of a Check Digit is enabled or disabled.
         * @return Whether the transmission of a check digit is enabled (if true) or disabled (if false).
         */
        public boolean isTransmitCheckDigitEnabled()
        {
            // This default is what the caller gets if a caught exception lets execution reach the
            // return. A false here does not prove the device reported the feature off.
            boolean ret = false;

            try
            {
                // Every call in this class passes the same symbology selector, (byte)68, with a
                // field id from Fid. Keep both in step: a different selector here would read or
                // write the same field of another symbology.
                ret = DcsProxy.getBooleanValue(deviceId, (byte)68, Fid.CHECK_DIGIT_TRANSMISSION);

            }
            catch(RemoteException ex)
            {
                // Remote transport failures are reported with code -10 and JSON failures with -11.
                // Every method in both classes keeps this pairing, so callers can tell the two
                // causes apart.
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.isTransmitCheckDigit:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.isTransmitCheckDigit: ")));
            }

            return ret;
        }

        /**
         * Sets the transmission of a check digit to enabled or disabled.
         * @param enable Whether the transmission of a check digit is to be enabled (if true) or disabled (if false).
         */
        public void setTransmitCheckDigitEnable(boolean enable)
        {
            // Process setting check digit transmission
            try
            {
                DcsProxy.setBooleanValue(deviceId, (byte)68,
                        Fid.CHECK_DIGIT_TRANSMISSION, enable);
            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.setTransmitCheckDigit:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.setTransmitCheckDigit: ")));
            }
        }


        /**
         * Gets the symbology's reading range for determining a good read.
         * @return The reading range, 0=Normal, 1=Extended.
         */
        public int getReadingRange()
        {
            // This stays 0 (NORMAL) if the read fails and Checks.error returns. A failed read is
            // indistinguishable from a genuine normal range unless the error is observed.
            int ret = 0;
            try
            {
                ret = DcsProxy.getIntergeValue(deviceId, (byte)68, Fid.READING_RANGE);
            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.getReadingRange:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.getReadingRange: ")));
            }
            return ret;
        }

        /**
         * Restricts symbology to either the normal or extended reading range for determining a good read.
         * @param range The symbology reading range for good reads, 0=Normal, 1=Extended.
         */
        public void setReadingRange(int range)
        {
            // Validation runs inside the try before the write, so a value it rejects never reaches
            // setIntergeValue. The bounds come from ReadingRange, so a new constant added above
            // EXTENDED also needs this upper bound changed.
            try
            {
                // Validates range values
                DcsProxy.validateRangeValues(range, ReadingRange.NORMAL, ReadingRange.EXTENDED,
                        "Interleaved2Of5.ReadingRange");

                DcsProxy.setIntergeValue(deviceId, (byte)68, Fid.READING_RANGE, range);
            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.setReadingRange:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.setReadingRange: ")));
            }
        }

        /**
         * Gets the verification level to control MOD-10 check digit verification features.
         * @return Level of verification, range value of (0-2) 0=Disabled, 1=Modulo-10 verification, 2=French CIP philosophy verification.
         */
        public int getVerifyCheckDigit()
        {
            // This stays 0 (DISABLE) when the read fails, so a failure looks like verification
            // switched off.
            int ret = 0;
            try
            {
                ret = DcsProxy.getIntergeValue(deviceId, (byte)68, Fid.CHECK_DIGIT_VERIFICATION);
            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.getVerifyCheckDigit:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.getVerifyCheckDigit: ")));
            }
            return ret;
        }

        /**
         * Sets the level to control MOD-10 Check Digit verification features.
         * @param level The level of the 0-2 range above, 0=Disabled, 1=Modulo-10 verification, 2=French CIP philosophy verification.
         */
        public void setVerifyCheckDigit(int level)
        {
            try
            {
                // The accepted range is DISABLE..FRENCH_CIP, which is 0..2 and includes MODULO_10
                // = 1. Adding a level after FRENCH_CIP requires widening this bound.
                DcsProxy.validateRangeValues(level, VerifyCheckDigit.DISABLE, VerifyCheckDigit.FRENCH_CIP,
                        "Interleaved2Of5.VerifyCheckDigit");

                DcsProxy.setIntergeValue(deviceId, (byte)68, Fid.CHECK_DIGIT_VERIFICATION, level);
            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.setVerifyCheckDigit:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.setVerifyCheckDigit: ")));
            }
        }

        /**
         * Gets the symbology read status as enabled (true) or disabled (false).
         * @return Whether enable (if true) or disable (if false).
         */
        public boolean isEnabled()
        {
            boolean ret = false;
            try
            {
                ret = DcsProxy.getBooleanValue(deviceId, (byte)68, Fid.ACTIVATION);
            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.isEnabled:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.isEnabled: ")));
            }

            return ret;
        }

        /**
         * Sets the reading status of the symbology to enabled (true) or disabled (false).
         * @param enable Whether to enable (if true) or disable (if false).
         */
        public void setEnable(boolean enable)
        {
            try
            {
                DcsProxy.setBooleanValue(deviceId, (byte)68, Fid.ACTIVATION, enable);
            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.setEnable:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.setEnable: ")));
            }
        }

        /**
         * Gets the current code mark character for a symbology that is used to identify the symbology.
         * @return Code identifying Character.
         */
        public String getCodeMark()
        {
            // This stays null if the read fails. Callers comparing the code mark should handle
            // null.
            String ret = null;
            try
            {
                ret = DcsProxy.getOneCharacter(deviceId, (byte)68, Fid.CODE_MARK);
            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.getCodeMark:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.getCodeMark: ")));
            }

            return ret;
        }

        /**
         * Sets a single code mark character for the symbology that is used to identify the symbology.
         * @param code Code identifying character.
         */
        public void setCodeMark(String code)
        {
            try
            {
                // The character is passed through as given. Any single-character or null check
                // happens inside setOneCharacter, not here.
                DcsProxy.setOneCharacter(deviceId, (byte)68, Fid.CODE_MARK, code);
            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.setCodeMark:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.setCodeMark: ")));

            }
        }

        /**
         * Gets the symbology's allowable Length1 parameter.
         * @return Length1 parameter size in characters.
         */
        public int getLength1()
        {
            // This stays 0 on failure, and 0 is also a legal stored length (0-255), so the return
            // value alone cannot signal an error.
            int ret = 0;
            try
            {
                ret = DcsProxy.getIntergeValue(deviceId, (byte)68, Fid.LENGTH_1);

            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.getLength1:")));

            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.getLength1: ")));
            }

            return ret;
        }

        /**
         * Sets the symbology's allowable Length1 parameter.
         * @param length1 Length1 parameter size in characters (0-255).
         */
        public void setLength1(int length1)
        {
            try
            {
                // The range 0..255 is inclusive, which is exactly the span of one unsigned byte:
                // 256 allowed values.
                DcsProxy.validateRangeValues(length1, 0, 255, "Interleaved2Of5.Length1");

                DcsProxy.setIntergeValue(deviceId, (byte)68, Fid.LENGTH_1, length1);
            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.setLength1:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.setLength1: ")));
            }
        }

        /**
         * Gets the symbology's allowable Length2 parameter.
         * @return Length2 parameter size in characters.
         */
        public int getLength2()
        {
            int ret = 0;
            try
            {
                ret = DcsProxy.getIntergeValue(deviceId, (byte)68, Fid.LENGTH_2);

            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.getLength2:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.getLength2: ")));
            }
            return ret;
        }

        /**
         * Sets the symbology's allowable Length2 parameter.
         * @param length Length2 parameter size in characters (0-255).
         */
        public void setLength2(int length)
        {
            try
            {
                // Same inclusive 0..255 bound as Length1. Keep all three length setters identical
                // so the fields accept the same values.
                DcsProxy.validateRangeValues(length, 0, 255, "Interleaved2Of5.Length2");

                DcsProxy.setIntergeValue(deviceId, (byte)68, Fid.LENGTH_2, length);

            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.setLength2:")));

            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.setLength2: ")));
            }
        }

        /**
         * Gets the symbology's allowable Length3 parameter.
         * @return Length3 parameter size in characters.
         */
        public int getLength3()
        {
            int ret = 0;
            try
            {
                ret = DcsProxy.getIntergeValue(deviceId, (byte)68, Fid.LENGTH_3);

            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.getLength3:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.getLength3: ")));
            }
            return ret;
        }

        /**
         * Sets the symbology's allowable Length3 parameter.
         * @param length Length3 parameter size in characters (0-255).
         */
        public void setLength3(int length)
        {
            try
            {
                // Same inclusive 0..255 bound as Length1 and Length2.
                DcsProxy.validateRangeValues(length, 0, 255, "Interleaved2Of5.Length3");

                DcsProxy.setIntergeValue(deviceId, (byte)68, Fid.LENGTH_3, length);

            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.setLength3:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.setLength3: ")));
            }
        }

        /**
         * Gets the symbology's LengthMode parameter.
         * @return The parameter value.
         */
        public int getLengthMode()
        {
            // This stays 0 (LENGTH_1_MINIMUM) when the read fails.
            int ret = 0;

            try
            {
                ret = DcsProxy.getIntergeValue(deviceId, (byte)68, Fid.LENGTH_MODE);

            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.getLengthMode:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.getLengthMode: ")));
            }
            return ret;
        }

        /**
         * Sets the symbology's LengthMode parameter.
         * @param mode The parameter value.
         */
        public void setLengthMode(int mode)
        {
            try
            {
                // The bounds are the first and last LengthMode constants, 0..2. LENGTH_1_2_3_FIXED
                // = 1 is accepted because it lies between them, so reordering the constants
                // changes which modes pass.
                DcsProxy.validateRangeValues(mode, LengthMode.LENGTH_1_MINIMUM,
                        LengthMode.LENGTH_1_MINIMUM_LENGTH_2_MAXIMUM,
                        "Interleaved2Of5.LengthMode");

                DcsProxy.setIntergeValue(deviceId, (byte)68, Fid.LENGTH_MODE, mode);
            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.setLengthMode:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.setLengthMode: ")));
            }
        }

        /**
         * Returns the symbology's allowable reading tolerance parameter.
         * @return Amount of reading tolerance applied when decoding a barcode.
         */
        public int getReadingTolerance()
        {
            // This stays 0 (HIGH) when the read fails.
            int ret = 0;
            try
            {
                ret = DcsProxy.getIntergeValue(deviceId, (byte)68, Fid.READING_TOLERANCE);

            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.getReadingTolerance:")));

            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.getReadingTolerance: ")));
            }
            return ret;
        }

        /**
         * Sets the symbology's allowable reading tolerance parameter.
         * @param readTolerance Amount of reading tolerance applied when decoding a barcode, 0=High, 1=Medium, 2=Low.
         */
        public void setReadingTolerance(int readTolerance)
        {
            try
            {
                // The accepted range is HIGH..LOW, which is 0..2. The constants count upward as
                // tolerance falls, so HIGH must stay the lower bound.
                DcsProxy.validateRangeValues(readTolerance, ReadingTolerance.HIGH, ReadingTolerance.LOW,
                        "Interleaved2Of5.ReadingTolerance");

                DcsProxy.setIntergeValue(deviceId, (byte)68, Fid.READING_TOLERANCE, readTolerance);
            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.setReadingTolerance:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.setReadingTolerance: ")));
            }
        }

        /**
         * Gets the symbology's User Defined Symbology Id (UDSI) prefix rule parameter.
         * @return Symbology UDSI
         */
        public String getUserDefinedSymbologyId()
        {
            // This stays null when the read fails.
            String ret = null;

            try
            {
                ret = DcsProxy.getStringValue(deviceId, (byte)68, Fid.UDSI);
            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.getUserDefinedSymbologyId:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.getUserDefinedSymbologyId: ")));
            }

            return ret;
        }

        /**
         * Sets the symbology's User Defined Symbology Id (UDSI) prefix with up to four characters.
         * @param udsi Symbology UDSI.
         */
        public void setUserDefinedSymbologyId(String udsi)
        {
            try
            {
                // Lengths 0 through 4 are accepted, so an empty UDSI passes and a 5-character one
                // is rejected before the write.
                DcsProxy.validateStringLength(udsi, 0, 4, "Interleaved2Of5.UserDefinedSymbologyId");

                DcsProxy.setStringValue(deviceId, (byte)68, Fid.UDSI, udsi);
            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.setUserDefinedSymbologyId:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Interleaved2Of5.setUserDefinedSymbologyId: ")));
            }
        }

        /**
         * These are field ids sent alongside the selector. Values shared with Matrix2Of5.Fid are
         * identical and must stay so, because both classes address the same kinds of fields.
         */
        public class Fid
        {
            public static final byte ACTIVATION = (byte)0x40;
            /**
             * Written as -64 because Java bytes are signed. This is the bit pattern 0xC0;
             * (byte)0xC0 would give the same value.
             */
            public static final byte UDSI = (byte)-64;
            public static final byte CODE_MARK = (byte)0x48;
            public static final byte LENGTH_1 = (byte)0X50;
            public static final byte LENGTH_2 = (byte)0x51;
            public static final byte LENGTH_3 = (byte)0x52;
            public static final byte READING_TOLERANCE = (byte)0x4F;
            public static final byte LENGTH_MODE = (byte)0x53;
            public static final byte CHECK_DIGIT_TRANSMISSION = (byte)0x54;
            public static final byte CHECK_DIGIT_VERIFICATION = (byte)0x4C;
            public static final byte READING_RANGE = (byte)0x47;

            /**
             * The private constructor stops instances being made. Only the constants are meant to
             * be used.
             */
            private Fid() {}
        }

        /**
         * These values are the accepted range for setReadingRange. Its validator reads NORMAL and
         * EXTENDED as the lower and upper bounds.
         */
        public class ReadingRange
        {
            public static final int NORMAL = 0;
            public static final int EXTENDED = 1;
        }

        /**
         * These are the accepted levels for setVerifyCheckDigit. DISABLE and FRENCH_CIP are its
         * bounds.
         */
        public class VerifyCheckDigit
        {
            public static final int DISABLE = 0;
            public static final int MODULO_10 = 1;
            public static final int FRENCH_CIP = 2;
        }

        /**
         * These are the accepted values for setReadingTolerance. HIGH and LOW are its bounds.
         */
        public class ReadingTolerance
        {
            public static final int HIGH = 0;
            public static final int MEDIUM = 1;
            public static final int LOW = 2;
        }

        /**
         * These are the accepted modes for setLengthMode. The first and last constants are its
         * bounds.
         */
        public class LengthMode
        {
            public static final int LENGTH_1_MINIMUM = 0;
            public static final int LENGTH_1_2_3_FIXED = 1;
            public static final int LENGTH_1_MINIMUM_LENGTH_2_MAXIMUM = 2;
        }
    }			//end Interleaved2Of5

    /**
     * Matrix2Of5 Symbology Class
     */
    public class Matrix2Of5 {
        /**
         * This holds the same kind of device id as Interleaved2Of5, used with selector (byte)69.
         */
        private String deviceId;

        public Matrix2Of5(String device_id)
        {
            this.deviceId = device_id;
        }

        /**
         * Gets the start/stop transmission parameter.
         * @return Start/stop transmission parameter.
         */
        public int getStartStopTransmit()
        {
            // This stays 0 (REGULAR) if the read fails, so a failure looks like the regular
            // setting.
            int ret = 0;
            try
            {
                // Every call in this class passes selector (byte)69. It has to match across all
                // members, or one field would be read or written on a different symbology.
                ret = DcsProxy.getIntergeValue(deviceId, (byte)69, Fid.START_STOP);

            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.getStartStopTransmit:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.getStartStopTransmit: ")));
            }
            return ret;
        }

        /**
         * Sets the start/stop transmission parameter.
         * @param startStop 0=Regular, 1=China Post
         */
        public void setStartStopTransmit(int startStop)
        {
            try
            {
                // The accepted range is REGULAR..CHINA_POST, which is 0..1. A further option needs
                // this upper bound raised.
                DcsProxy.validateRangeValues(startStop, StartStopTransmit.REGULAR,
                        StartStopTransmit.CHINA_POST,
                        "Matrix2Of5.StartStop");

                DcsProxy.setIntergeValue(deviceId, (byte)69, Fid.START_STOP, startStop);
            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.setStartStopTransmit:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.setStartStopTransmit: ")));
            }
        }

        /**
         * Gets the status of whether the symbology is enabled or disabled
         * @return Whether enabled (if true) or disabled (if false).
         */
        public boolean isEnabled()
        {
            // This stays false if the read fails, so a failure looks like the symbology being
            // disabled.
            boolean ret = false;
            try
            {
                ret = DcsProxy.getBooleanValue(deviceId, (byte)69, Fid.ACTIVATION);
            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.isEnabled:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.isEnabled: ")));
            }
            return ret;
        }

        /**
         * Sets the symbology to enabled or disabled status.
         * @param fEnable Whether to enable (if true) or disable (if false) the symbology.
         */
        public void setEnable(boolean fEnable)
        {
            try
            {
                DcsProxy.setBooleanValue(deviceId, (byte)69, Fid.ACTIVATION, fEnable);
            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.setEnable:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.setEnable: ")));
            }
        }


        /**
         * Gets the code mark character for a symbology that is used to identify the symbology or group of symbologies.
         * @return Code identifying character.
         */
        public String getCodeMark()
        {
            // This stays null if the read fails.
            String ret = null;
            try
            {
                ret = DcsProxy.getOneCharacter(deviceId, (byte)69, Fid.CODE_MARK);
            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.getCodeMark:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.getCodeMark: ")));
            }

            return ret;
        }

        /**
         * Sets a single code mark character for the symbology that is used to identify the symbology or group of symbologies.
         * @param sCode Code identifying character.
         */
        public void setCodeMark(String sCode)
        {
            try
            {
                DcsProxy.setOneCharacter(deviceId, (byte)69, Fid.CODE_MARK, sCode);
            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.setCodeMark:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.setCodeMark: ")));
            }
        }

        /**
         * Gets the symbology's allowable Length1 parameter.
         * @return Length1 parameter size in characters.
         */
        public int getLength1()
        {
            // This stays 0 on failure, which is also a legal length.
            int ret = 0;
            try
            {
                ret = DcsProxy.getIntergeValue(deviceId, (byte)69, Fid.LENGTH_1);

            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.getLength1:")));

            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.getLength1: ")));
            }

            return ret;
        }

        /**
         * Sets the symbology's allowable Length1 parameter.
         * @param length1 Length1 parameter size in characters (0-255).
         */
        public void setLength1(int length1)
        {
            try
            {
                // The range 0..255 is inclusive, matching the Interleaved2Of5 length limits.
                DcsProxy.validateRangeValues(length1, 0, 255, "Matrix2Of5.Length1");

                DcsProxy.setIntergeValue(deviceId, (byte)69, Fid.LENGTH_1, length1);
            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.setLength1:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.setLength1: ")));
            }
        }

        /**
         * Gets the symbology's allowable Length2 parameter.
         * @return Length2 parameter size in characters.
         */
        public int getLength2()
        {
            int ret = 0;
            try
            {
                ret = DcsProxy.getIntergeValue(deviceId, (byte)69, Fid.LENGTH_2);

            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.getLength2:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.getLength2: ")));
            }
            return ret;
        }

        /**
         * Sets the symbology's allowable Length2 parameter.
         * @param length Length2 parameter size in characters (0-255).
         */
        public void setLength2(int length)
        {
            try
            {
                DcsProxy.validateRangeValues(length, 0, 255, "Matrix2Of5.Length2");

                DcsProxy.setIntergeValue(deviceId, (byte)69, Fid.LENGTH_2, length);

            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.setLength2:")));

            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.setLength2: ")));
            }
        }

        /**
         * Gets the symbology's allowable Length3 parameter.
         * @return Length3 parameter size in characters.
         */
        public int getLength3()
        {
            int ret = 0;
            try
            {
                ret = DcsProxy.getIntergeValue(deviceId, (byte)69, Fid.LENGTH_3);

            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.getLength3:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.getLength3: ")));
            }
            return ret;
        }

        /**
         * Sets the symbology's allowable Length3 parameter.
         * @param length Length3 parameter size in characters (0-255).
         */
        public void setLength3(int length)
        {
            try
            {
                DcsProxy.validateRangeValues(length, 0, 255, "Matrix2Of5.Length3");

                DcsProxy.setIntergeValue(deviceId, (byte)69, Fid.LENGTH_3, length);

            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.setLength3:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.setLength3: ")));
            }
        }

        /**
         * Gets the symbology's LengthMode parameter.
         * @return The parameter value.
         */
        public int getLengthMode()
        {
            int ret = 0;

            try
            {
                ret = DcsProxy.getIntergeValue(deviceId, (byte)69, Fid.LENGTH_MODE);

            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.getLengthMode:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.getLengthMode: ")));
            }
            return ret;
        }

        /**
         * Sets the symbology's LengthMode parameter.
         * @param mode The parameter value.
         */
        public void setLengthMode(int mode)
        {
            try
            {
                // The bounds are the first and last of this class's own LengthMode constants,
                // 0..2.
                DcsProxy.validateRangeValues(mode, LengthMode.LENGTH_1_MINIMUM,
                        LengthMode.LENGTH_1_MINIMUM_LENGTH_2_MAXIMUM,
                        "Matrix2Of5.LengthMode");

                DcsProxy.setIntergeValue(deviceId, (byte)69, Fid.LENGTH_MODE, mode);
            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.setLengthMode:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.setLengthMode: ")));
            }
        }

        /**
         * Gets the symbology's User Defined Symbology Id (UDSI) prefix rule parameter.
         * @return Symbology UDSI
         */
        public String getUserDefinedSymbologyId()
        {
            String ret = null;

            try
            {
                ret = DcsProxy.getStringValue(deviceId, (byte)69, Fid.UDSI);
            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.getUserDefinedSymbologyId:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.getUserDefinedSymbologyId: ")));
            }

            return ret;
        }

        /**
         * Sets the symbology's User Defined Symbology Id (UDSI) prefix with up to four characters.
         * @param udsi Symbology UDSI.
         */
        public void setUserDefinedSymbologyId(String udsi)
        {
            try
            {
                // Up to four characters are allowed, and an empty string is accepted.
                DcsProxy.validateStringLength(udsi, 0, 4, "Matrix2Of5.UserDefinedSymbologyId");

                DcsProxy.setStringValue(deviceId, (byte)69, Fid.UDSI, udsi);
            }
            catch(RemoteException ex)
            {
                Checks.error(-10,
                        StringUtils.appendRemoteCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.setUserDefinedSymbologyId:")));
            }
            catch (JSONException ex)
            {
                Checks.error(-11,
                        StringUtils.appendJsonCause(ex,
                                new StringBuilder("Failed on Matrix2Of5.setUserDefinedSymbologyId: ")));
            }
        }

        /**
         * The ids shared with Interleaved2Of5.Fid have the same values. START_STOP exists only
         * here.
         */
        public class Fid
        {
            public static final byte ACTIVATION = (byte)0x40;
            /**
             * This is byte 0xC0 expressed as a signed value.
             */
            public static final byte UDSI = (byte)-64;
            public static final byte CODE_MARK = (byte)0x48;
            public static final byte LENGTH_1 = (byte)0X50;
            public static final byte LENGTH_2 = (byte)0x51;
            public static final byte LENGTH_3 = (byte)0x52;
            public static final byte START_STOP = (byte)0x43;
            public static final byte LENGTH_MODE = (byte)0x53;

            private Fid() {}
        }

        public class StartStopTransmit
        {
            public static final int REGULAR = 0;
            public static final int CHINA_POST = 1;
        }

        public class LengthMode
        {
            public static final int LENGTH_1_MINIMUM = 0;
            public static final int LENGTH_1_2_3_FIXED = 1;
            public static final int LENGTH_1_MINIMUM_LENGTH_2_MAXIMUM = 2;
        }
    }			//end Matrix2Of5

}
