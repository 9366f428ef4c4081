package com.elrono.aidc;

import android.os.RemoteException;

import org.json.JSONException;

import unnamed.Checks;
import unnamed.StringUtils;

/**
 * The only symbology shown is Code39, an inner class. Creating it needs an enclosing Symbology
 * instance, although Code39 keeps its own deviceId and never reads the outer one.
 */
public class Symbology{
	private String deviceId;
	
	public class Code39
	{
		/**
		 * This shadows Symbology.deviceId. Every call in Code39 uses this copy, which is the one
		 * passed to the constructor.
		 */
		private String deviceId;
		
		public Code39(String deviceId)
		{
			this.deviceId = deviceId;
		}
		
		/**
		 * Each DcsProxy call addresses a setting by this class id together with one Fid value.
		 * Changing it would redirect every accessor below to a different group of settings.
		 */
		private static final byte CLASS_ID = (byte)0x42;

		//Field Identifier Definition.
		public class Fid{
			/**
			 * The values are not in ascending order. Each constant must match the id the DcsProxy
			 * calls expect for that field, so changing or reusing a value redirects the matching
			 * getter and setter.
			 */
			public static final byte ACTIVATION = (byte)0x40;
			public static final byte UNCONVENTIONAL = (byte)0x43;
			public static final byte CODE_MARK = (byte)0x48;
			public static final byte READING_RANGE = (byte)0x47;
			public static final byte TRIOPTIC_READING_TOLERANCE = (byte)0x4F;
			public static final byte LENGTH_1 = (byte)0x50;
			public static final byte LENGTH_2 = (byte)0x51;
			public static final byte LENGTH_3 = (byte)0x52;
			public static final byte LENGTH_MODE = (byte)0x53;
			public static final byte CHECK_DIGIT_VERIFICATION = (byte)0x4C;
			public static final byte CHECK_DIGIT_TRANSMISSION = (byte)0x54;
			public static final byte TRIOPTIC_START_STOP_TRANSMISSION = (byte)0x58;
			public static final byte FULL_ASCII_CONVERSION = (byte)0x5A;
			public static final byte ACCEPTED_START_CHARACTER = (byte)0x59;
			/**
			 * UDSI is the only field read and written as a free string, and its length is limited
			 * to 4 characters in setUserDefinedSymbologyId.
			 */
			public static final byte UDSI = (byte)0xC0;
			
			/**
			 * The private constructor prevents instances, so Fid is used only as a holder for
			 * constants.
			 */
			private Fid(){};
		} ;
		
		/**
		 * These values are sent to the device unchanged and checked as a contiguous range
		 * HIGH..LOW by setReaderTolerance.
		 */
		public class ReaderTolerance
		{
			public static final int HIGH = 0;
			public static final int MEDIUM = 1;
			public static final int LOW = 2;
		};
		
		public class ReadingRange
		{
			public static final int NORMAL = 0;
			public static final int EXTENDED = 1;
		};
		
		public class VerifyCheckDigit
		{
			public static final int DISABLE = 0;
			public static final int MODULO_43 = 1;
			public static final int FRENCH_CIP = 2;
			public static final int ITALIAN_CPI = 3;
		};
		
		public class FullAsciiConversion
		{
			public static final int DISABLE = 0;
			public static final int ENABLE = 1;
		} ;
		
		public class LengthMode
		{
			public static final int LENGTH_1_MINIMUM = 0;
			public static final int LENGTH_1_2_3_FIXED = 1;
			public static final int LENGTH_1_MINIMUM_LENGTH_2_MAXIMUM = 2;
		};
		
		/**
		 * These values start at 1, not 0, unlike the other option groups. setStartCharacter checks
		 * them as the literal range 1..3.
		 */
		public class StartCharacter
		{
			public static final int DOLLAR_ONLY = 1;
			public static final int ASTERISK_ONLY = 2;
			public static final int DOLLAR_AND_ASTERISK = 3;
		};
		
		/**
		* Return to the Activation value.
		* 
		*/
		public boolean isEnabled(){
			// Starts false so that a failed read reports the feature as off. A caller cannot tell
			// a failed read from a real disabled setting without watching Checks.reportError.
			boolean activiation=false;
			try {
				activiation = DcsProxy.getBooleanValue(deviceId, CLASS_ID, Fid.ACTIVATION);
				
			} catch (RemoteException e) {
				// A transport failure is reported as -10 and a reply that could not be parsed as
				// -11. The same pair of codes is used by every accessor in this class, and none of
				// them rethrows.
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.isEnabled: ")));
				
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.isEnabled: ")));
				
			}
			
			return activiation;
		}
		
		public void setEnable(boolean enable){
			try {
				DcsProxy.setBooleanValue(deviceId, CLASS_ID, Fid.ACTIVATION, enable);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.setEnable: ")));
				
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.setEnable: ")));
				
			}
		}
	
		/**
		* Return to the Code Mark value.
		* 
		*/
		public String getCodeMark(){
			// A failed read returns null rather than a character string.
			String codeMark = null;
			try {
				codeMark = DcsProxy.getOneCharacter(deviceId, CLASS_ID, Fid.CODE_MARK);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.getCodeMark: ")));
				
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.getCodeMark: ")));
				
			}
			
			return codeMark;
		}

		public void setCodeMark(String codeMark){
			try {
				// No length check is done here. Any constraint on codeMark is left to
				// DcsProxy.setOneCharacter.
				DcsProxy.setOneCharacter(deviceId, CLASS_ID, Fid.CODE_MARK, codeMark);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.setCodeMark: ")));
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.setCodeMark: ")));
			}
		}		
		
		/**
		* Return to the Reading Range value.
		* 
		*/
		public int getReadingRange(){
			// A failed read returns 0, which is also ReadingRange.NORMAL. That makes it
			// indistinguishable from a genuine NORMAL setting.
			int readingRange = 0;
			try {
				readingRange = DcsProxy.getIntergeValue(deviceId, CLASS_ID, Fid.READING_RANGE);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.getReadingRange: ")));
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.getReadingRange: ")));
			}
			
			return readingRange;			
		}
		
		public void setReadingRange(int readingRange){
			try {
				// The bounds are the first and last ReadingRange constants, so adding a mode past
				// EXTENDED means widening this check too. The write below runs only if the check
				// returns normally.
				DcsProxy.validateRangeValues(readingRange, ReadingRange.NORMAL, ReadingRange.EXTENDED, "Code39.ReadingRange");
				DcsProxy.setIntergeValue(deviceId, CLASS_ID, Fid.READING_RANGE, readingRange);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.setReadingRange:")));
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.setReadingRange: ")));
			}
		}			

		public boolean isUnconventionalCode39Enabled(){
			// Starts false, so a failed read reports the mode as disabled.
			boolean isEnabled=false;
			try {
				isEnabled = DcsProxy.getBooleanValue(deviceId, CLASS_ID, Fid.UNCONVENTIONAL);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.isUnconventionalCode39: ")));
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.isUnconventionalCode39: ")));
			}		
			
			return isEnabled;
		}
		
		public void setUnconventionalCode39Enable(boolean enable){
			try {
				DcsProxy.setBooleanValue(deviceId, CLASS_ID, Fid.UNCONVENTIONAL, enable);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.setUnconventionalCode39:")));
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.setUnconventionalCode39: ")));
			}
		}		
		
		/**
		* Return to the Trioptic Reading Tolerance value.
		* 
		*/
		public int getReaderTolerance(){
			// A failed read returns 0, which equals ReaderTolerance.HIGH, not a neutral value.
			int readerTolerance = 0;
			try {
				readerTolerance = DcsProxy.getIntergeValue(deviceId, CLASS_ID, Fid.TRIOPTIC_READING_TOLERANCE);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.getReadingTolerance: ")));
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.getReadingTolerance: ")));
			}
			
			return readerTolerance;		
		}

		public void setReaderTolerance(int readerTolerance){
			try {
				// HIGH is 0 and LOW is 2, so accepted values are 0, 1 and 2. A larger number means
				// lower tolerance, the reverse of the numeric order.
				DcsProxy.validateRangeValues(readerTolerance, ReaderTolerance.HIGH, ReaderTolerance.LOW, "Code39.ReaderTolerance");
				DcsProxy.setIntergeValue(deviceId, CLASS_ID, Fid.TRIOPTIC_READING_TOLERANCE, readerTolerance);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.setReaderTolerance:")));
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.setReaderTolerance: ")));
			}
		}			
	
		/**
		* Return to the Length1 value.
		* 
		*/
		public int getLength1(){
			int length1 = 0;
			try {
				length1 = DcsProxy.getIntergeValue(deviceId, CLASS_ID, Fid.LENGTH_1);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.getLength1: ")));
				
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.getLength1: ")));
				
			}
			
			return length1;
		}
		
		public void setLength1(int len1){
			try {
				// Lengths are limited to 0..255 inclusive. The three length setters share this
				// bound.
				DcsProxy.validateRangeValues(len1, 0, 255, "Code39.Length1");
				DcsProxy.setIntergeValue(deviceId, CLASS_ID, Fid.LENGTH_1, len1);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.setLength1:")));
				
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.setLength1: ")));
				
			}
		}	
		
		/**
		* Return to the Length2 value.
		* 
		*/
		public int getLength2(){
			int length2 = 0;
			try {
				length2 = DcsProxy.getIntergeValue(deviceId, CLASS_ID, Fid.LENGTH_2);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.getLength2: ")));
				
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.getLength2: ")));
				
			}
			
			return length2;
		}

		public void setLength2(int len2){
			try {
				DcsProxy.validateRangeValues(len2, 0, 255, "Code39.Length2");
				DcsProxy.setIntergeValue(deviceId, CLASS_ID, Fid.LENGTH_2, len2);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.setLength2:")));
				
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.setLength2: ")));
				
			}
		}	


		/**
		* Return to the Length3 value.
		* 
		*/
		public int getLength3(){
			int length3 = 0;
			try {
				length3 = DcsProxy.getIntergeValue(deviceId, CLASS_ID, Fid.LENGTH_3);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.getLength3: ")));
				
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.getLength3: ")));
				
			}
			
			return length3;
		}
		
		public void setLength3(int len3){
			try {
				DcsProxy.validateRangeValues(len3, 0, 255, "Code39.Length3");
				DcsProxy.setIntergeValue(deviceId, CLASS_ID, Fid.LENGTH_3, len3);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.setLength3:")));
				
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.setLength3: ")));
				
			}
		}	
		
		/**
		* Return to the Length Mode value.
		* 
		*/
		public int getLengthMode(){
			// A failed read returns 0, which is LengthMode.LENGTH_1_MINIMUM.
			int lenMode = 0;
			try {
				lenMode = DcsProxy.getIntergeValue(deviceId, CLASS_ID, Fid.LENGTH_MODE);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.getLengthMode: ")));
				
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.getLengthMode: ")));
				
			}
			
			return lenMode;
		}
		
		public void setLengthMode(int lenMode){
			try {
				// The bounds are the first and last LengthMode constants, giving 0..2. Which of
				// Length1..Length3 the device uses depends on this mode, so the mode and the
				// lengths are set through separate calls.
				DcsProxy.validateRangeValues(lenMode, LengthMode.LENGTH_1_MINIMUM, LengthMode.LENGTH_1_MINIMUM_LENGTH_2_MAXIMUM, "Code39.LengthMode");
				DcsProxy.setIntergeValue(deviceId, CLASS_ID, Fid.LENGTH_MODE, lenMode);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.setLengthMode:")));
				
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.setLengthMode: ")));
				
			}
		}	
		
		public boolean isTransmitCheckDigitEnabled(){
			// Starts false, so a failed read reports check digit transmission as disabled.
			boolean isTransmitCheckDigitEnabled=false;
			try {
				isTransmitCheckDigitEnabled = DcsProxy.getBooleanValue(deviceId, CLASS_ID, Fid.CHECK_DIGIT_TRANSMISSION);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.isTransmitCheckDigit: ")));
				
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.isTransmitCheckDigit: ")));
				
			}		
			
			return isTransmitCheckDigitEnabled;
		}
		
		public void setTransmitCheckDigitEnable(boolean enable){	
			try {
				DcsProxy.setBooleanValue(deviceId, CLASS_ID, Fid.CHECK_DIGIT_TRANSMISSION, enable);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.setTransmitCheckDigit:")));
				
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.setTransmitCheckDigit: ")));
				
			}
		}		
		
		public boolean isStartStopTransmissionEnabled(){
			// Starts false, so a failed read reports start/stop transmission as disabled.
			boolean isStartStopTransmissionEnabled=false;
			try {
				isStartStopTransmissionEnabled = DcsProxy.getBooleanValue(deviceId, CLASS_ID, Fid.TRIOPTIC_START_STOP_TRANSMISSION);
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.isStartStopTransmission: ")));
				
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.isStartStopTransmission: ")));
				
			}
			
			return isStartStopTransmissionEnabled;
		}
		
		public void setStartStopTransmissionEnable(boolean enable){
			
			try {
				DcsProxy.setBooleanValue(deviceId, CLASS_ID, Fid.TRIOPTIC_START_STOP_TRANSMISSION, enable);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.setStartStopTransmission:")));
				
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.setStartStopTransmission: ")));
				
			}
		}	
		
		/**
		* Return to the Verify Check Digit value.
		* 
		*/
		public int getVerifyCheckDigit(){
			// A failed read returns 0, which equals VerifyCheckDigit.DISABLE.
			int verifyCheckDigit = 0;
			try {
				verifyCheckDigit = DcsProxy.getIntergeValue(deviceId, CLASS_ID, Fid.CHECK_DIGIT_VERIFICATION);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.getVerifyCheckDigit: ")));
				
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.getVerifyCheckDigit: ")));
				
			}
			
			return verifyCheckDigit;
		}
		
		public void setVerifyCheckDigit(int checkDigit){
			try {
				// The accepted range is DISABLE (0) through ITALIAN_CPI (3). A new method added
				// after ITALIAN_CPI must also move this upper bound.
				DcsProxy.validateRangeValues(checkDigit, VerifyCheckDigit.DISABLE, VerifyCheckDigit.ITALIAN_CPI, "Code39.VerifyCheckDigit");
				DcsProxy.setIntergeValue(deviceId, CLASS_ID, Fid.CHECK_DIGIT_VERIFICATION, checkDigit);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.setVerifyCheckDigit:")));
				
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.setVerifyCheckDigit: ")));
				
			}
		}	
		
		
			
		public int getStartCharacter(){
			// 0 is not one of the StartCharacter values (1..3). A 0 returned here therefore points
			// to a failed read rather than a device setting.
			int startCharacter = 0;
			try {
				startCharacter = DcsProxy.getIntergeValue(deviceId, CLASS_ID, Fid.ACCEPTED_START_CHARACTER);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.getStartCharacter: ")));
				
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.getStartCharacter: ")));
				
			}
			
			return startCharacter;
		}
		
		public void setStartCharacter(int startCharacter){
			try {
				// The literal bounds 1..3 mirror StartCharacter.DOLLAR_ONLY through
				// DOLLAR_AND_ASTERISK. They must be kept in step by hand, since the constants are
				// not referenced.
				DcsProxy.validateRangeValues(startCharacter, 1, 3, "Code39.StartCharacter");
				DcsProxy.setIntergeValue(deviceId, CLASS_ID, Fid.ACCEPTED_START_CHARACTER, startCharacter);			
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.setStartCharacter:")));
				
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.setStartCharacter: ")));
				
			}
			
		}		
		
		/**
		* Return to the Full ASCII Conversion value.
		* 
		*/
		public int getFullAsciiConversion(){
			int fullAsciiConvertion = 0;
			try {
				fullAsciiConvertion = DcsProxy.getIntergeValue(deviceId, CLASS_ID, Fid.FULL_ASCII_CONVERSION);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.getFullAsciiConversion: ")));
				
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.getFullAsciiConversion: ")));
				
			}
			
			return fullAsciiConvertion;
		}
		
		public void setFullAsciiConversion(int enable){
			try {
				// The literal bounds 0..1 mirror FullAsciiConversion.DISABLE and ENABLE, and this
				// takes an int rather than a boolean. A failed read in the getter also yields 0,
				// which is DISABLE.
				DcsProxy.validateRangeValues(enable, 0, 1, "Code39.FullAsciiConversion");
				DcsProxy.setIntergeValue(deviceId, CLASS_ID, Fid.FULL_ASCII_CONVERSION, enable);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.setFullAsciiConversion: ")));
				
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.setFullAsciiConversion: ")));
				
			}
		}	
		
		/**
		* Return to the User Defined Symbology Identifier value.
		* 
		*/
		public String getUserDefinedSymbologyId(){
			// A failed read returns null, unlike the numeric getters, which return 0.
			String symbologyId = null;
			try {
				symbologyId = DcsProxy.getStringValue(deviceId, CLASS_ID, Fid.UDSI);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.getUserDefinedSymbologyId: ")));
				
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.getUserDefinedSymbologyId: ")));
				
			}
			
			return symbologyId;
		}

		public void setUserDefinedSymbologyId(String symbologyId){
			try {
				// The identifier may be 0 to 4 characters long. It is checked before the write, so
				// an overlong value is not passed to setStringValue unless the check returns
				// normally.
				DcsProxy.validateStringLength(symbologyId, 0, 4, "Code39.UserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId, CLASS_ID, Fid.UDSI, symbologyId);
				
			} catch (RemoteException e) {
				Checks.reportError(-10,
					StringUtils.appendException(e, new StringBuilder("Failed on Code39.setUserDefinedSymbologyId:")));
				
			} catch (JSONException e) {
				Checks.reportError(-11,
					StringUtils.appendJsonException(e, new StringBuilder("Failed on Code39.setUserDefinedSymbologyId: ")));
				
			}
		}		
	}
}
