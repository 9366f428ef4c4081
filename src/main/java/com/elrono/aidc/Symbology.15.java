package com.elrono.aidc;

import android.os.RemoteException;

import org.json.JSONException;

import unnamed.Checks;
import unnamed.StringUtils;

/**
 * The Symbology class sets symbology settings. Symbology settings include the
 * status of active symbologies, message formatting, check digit options, etc.
 */
public class Symbology {

	/**
	 * Not used by any code shown here; each nested settings object keeps its own device ID.
	 */
	private String deviceId = null;

	/**
	 * Defines the constants of the symbology group ID.
	 * 
	 */
	public class SymbGid {
		/**
		 * Defines the constant of PLANET.
		 */
		static public final byte PLANET = 49;
		/**
		 * Defines the constant of POSTNET.
		 */
		static public final byte POSTNET = 48;
		/**
		 * Defines the constant of AUSTRALIAN_POST.
		 */
		static public final byte AUSTRALIAN_POST = 52;
		/**
		 * Defines the constant of AZTEC.
		 */
		static public final byte AZTEC = 83;
		/**
		 * Defines the constant of BPO.
		 */
		static public final byte BPO = 50;
		/**
		 * Defines the constant of CANADA_POST.
		 */
		static public final byte CANADA_POST = 51;
		/**
		 * Defines the constant of CODABAR.
		 */
		static public final byte CODABAR = 64;
		/**
		 * Defines the constant of CODABLOCK.
		 */
		static public final byte CODABLOCK = 77;
		/**
		 * Defines the constant of CODE11.
		 */
		static public final byte CODE11 = 74;
		/**
		 * Defines the constant of CODE128.
		 */
		static public final byte CODE128 = 67;
		/**
		 * Defines the constant of CODE39.
		 */
		static public final byte CODE39 = 66;
		/**
		 * Defines the constant of CODE93.
		 */
		static public final byte CODE93 = 65;
		/**
		 * Defines the constant of DATAMATRIX.
		 */
		static public final byte DATAMATRIX = 84;
		/**
		 * Defines the constant of DUTCH_POST.
		 */
		static public final byte DUTCH_POST = 54;
		/**
		 * Defines the constant of EAN_UPC.
		 */
		static public final byte EAN_UPC = 75;
		/**
		 * Defines the constant of GS1_COMPOSITE.
		 */
		static public final byte GS1_COMPOSITE = 86;
		/**
		 * Defines the constant of GS1_DATA_BAR.
		 */
		static public final byte GS1_DATA_BAR = 79;
		/**
		 * Defines the constant of HAN_XIN.
		 */
		static public final byte HAN_XIN = 90;
		/**
		 * Defines the constant of INFOMAIL.
		 */
		static public final byte INFOMAIL = 57;
		/**
		 * Defines the constant of INTELLIGEN_MAIL.
		 */
		static public final byte INTELLIGEN_MAIL = 58;
		/**
		 * Defines the constant of INTERLEAVED_2OF5.
		 */
		static public final byte INTERLEAVED_2OF5 = 68;
		/**
		 * Defines the constant of JAPAN_POST.
		 */
		static public final byte JAPAN_POST = 53;
		/**
		 * Defines the constant of KOREAN_POST.
		 */
		static public final byte KOREAN_POST = 56;
		/**
		 * Defines the constant of MATRIX_2OF5.
		 */
		static public final byte MATRIX_2OF5 = 69;
		/**
		 * Defines the constant of MAXICODE.
		 */
		static public final byte MAXICODE = 82;
		/**
		 * Defines the constant of MSI_CODE.
		 */
		static public final byte MSI_CODE = 70;
		/**
		 * Defines the constant of PDF417.
		 */
		static public final byte PDF417 = 76;
		/**
		 * Defines the constant of PLESSEY_CODE.
		 */
		static public final byte PLESSEY_CODE = 71;
		/**
		 * Defines the constant of QR_CODE.
		 */
		static public final byte QR_CODE = 85;
		/**
		 * Defines the constant of STANDARD_2OF5.
		 */
		static public final byte STANDARD_2OF5 = 72;
		/**
		 * Defines the constant of SWEDEN_POST.
		 */
		static public final byte SWEDEN_POST = 55;
		/**
		 * Defines the constant of TELEPEN.
		 */
		static public final byte TELEPEN = 73;
		/**
		 * Defines the constant of TLC39.
		 */
		static public final byte TLC39 = 78;
	}

	/**
	 * Provides properties to configure the Codabar symbology.
	 */
	public class Codabar {
		/**
		 * Field IDs sent with SymbGid.CODABAR to pick one Codabar setting in DcsProxy calls; each
		 * setter and getter pair must use the same ID. UDSI needs the (byte) cast because 0xC0 is
		 * above 127.
		 */
		public class Fid {
			static public final byte ACTIVATION				 = 0x40;
			static public final byte CODE_MARK				 = 0x48;
			static public final byte LENGTH_1				 = 0x50;
			static public final byte LENGTH_2				 = 0x51;
			static public final byte LENGTH_3				 = 0x52;
			static public final byte LENGTH_MODE			 = 0x53;
			static public final byte CHECK_DIGIT_TRANSMISSION = 0x54;
			static public final byte START_STOP_TRANSMISSION = 0x58;
			/**
			 * Spelled CANCATENATION, and this is the name setConcatenation and getConcatenation
			 * use; renaming it means changing both.
			 */
			static public final byte CANCATENATION			 = 0x5A;
			static public final byte CONCATENATION_MODE       = 0x5B;
			static public final byte CLSI_LIBRARY_SYSTEM		= 0x59;
			static public final byte CHECK_DIGIT_VERIFICATION = 0x4C;
			static public final byte UDSI					 = (byte) 0xC0;

			/**
			 * Private constructor; the class only holds constants.
			 */
			private Fid() {}
		}

		
		/**
		 * Passed into every DcsProxy call, so all settings go to the device named in the
		 * constructor.
		 */
		private String deviceId	= null;

		/**
		 * Creates a Codabar object.
		 */
		public Codabar(String devId) {
			deviceId = devId;
		}

		
		/** 
		 * Returns whether the symbology is enabled or disabled.
		 * 
		 * @return	<code>true</code> if the symbology is enabled; <code>false</code> otherwise.
		 */
		public boolean isEnabled() {
			// Stays false if the read fails. A caller cannot tell "disabled" apart from "could not
			// read" using only the return value.
			boolean bIsActive = false;
			try {
				// Any failure is passed to Checks.error, with -10 for a remote error and -11 for a
				// JSON error. Every method in this class follows this pattern.
				bIsActive = DcsProxy.getBooleanValue(deviceId, SymbGid.CODABAR, Fid.ACTIVATION);
			} catch(RemoteException re) {
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on Codabar.isEnabled: ")));
			} catch(JSONException jse) {
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on Codabar.isEnabled: ")));
			}
			return bIsActive;
		}
		
		
		/**
		 * Enables or disables this symbology.
		 * 
		 * @param bIsEnable		<code>true</code> to enable the symbology; <code>false</code> disable the symbology.
		 */
		public void setEnable(boolean bIsEnable) {
			try {
				DcsProxy.setBooleanValue(deviceId, SymbGid.CODABAR, Fid.ACTIVATION, bIsEnable);
			} catch(RemoteException re) {
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on setEnable: ")));
			} catch(JSONException jse) {
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on setEnable: ")));
			}
		}
		

		/**
		 * This property sets DataCaptureService to add one character as prefix while transmitting decode data.
		 *
		 * @param strCodeMark
		 */
		public void setCodeMark(String strCodeMark){
			try {
				// Sends the value through setOneCharacter, so it goes as a single prefix character
				// and not as a general string.
				DcsProxy.setOneCharacter(deviceId, SymbGid.CODABAR, Fid.CODE_MARK, strCodeMark);
			} catch(RemoteException re) {
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on Codabar.setCodeMark: ")));
			} catch(JSONException jse) {
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on Codabar.setCodeMark: ")));
			}
		}


		/**
		 * This property gets a character which has been set as prefix.
		 *
		 * @return a character as prefix, or <code>null</code> on failure.
		 */
		public String getCodeMark(){
			// Stays null if the read fails, which is the null on failure that the getCodeMark doc
			// describes.
			String strValue = null;
			try {
				strValue = DcsProxy.getOneCharacter(deviceId, SymbGid.CODABAR, Fid.CODE_MARK);
			} catch(RemoteException re) {
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on Codabar.getCodeMark: ")));
			} catch(JSONException jse) {
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on Codabar.getCodeMark: ")));
			}
			return strValue;
		}

		
		/**
		 * Sets the first message length.
		 * You can specify up to three message lengths for Codes of varying lengths.
		 * <p>range: 0 - 255</p>
		 *
		 * @param iLength
		 *
		 * @see #setLengthMode
		 */
		public void setLength1(int iLength) {
			try {
				// The value is checked before it is sent, so an out of range length never reaches
				// setIntergeValue.
				DcsProxy.validateRangeValues(iLength, 0, 0xFF, "Codabar.Length1");
				DcsProxy.setIntergeValue(deviceId, SymbGid.CODABAR, Fid.LENGTH_1, iLength);
			} catch(RemoteException re) {
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on Codabar.setLength1: ")));
			} catch(JSONException jse) {
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on Codabar.setLength1: ")));
			}
		}


		/**
		 * This property gets the length1 value
		 *
		 * @return		number as length1
		 *
		 * @see #setLength1
		 */
		public int getLength1() {
			// Returns 0 on failure. That is also a valid length, so 0 does not prove the read
			// worked.
			int iValue = 0;
			try {
				iValue = DcsProxy.getIntergeValue(deviceId, SymbGid.CODABAR, Fid.LENGTH_1);
			} catch(RemoteException re) {
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on Codabar.getLength1: ")));
			} catch(JSONException jse) {
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on Codabar.getLength1: ")));
			}
			return iValue;
		}
		

		/**
		 * Sets the second message length.
		 * <p>range: 0 - 255</p>
		 *
		 * @param iLength
		 *
		 * @see #setLength1
		 */
		public void setLength2(int iLength) {
			try {
				// The range check is the same 0 to 255 as Length1, and the label passed to the
				// validator reads "Codabar.Length1", so any range message names Length1 and not
				// Length2.
				DcsProxy.validateRangeValues(iLength, 0, 0xFF, "Codabar.Length1");
				DcsProxy.setIntergeValue(deviceId, SymbGid.CODABAR, Fid.LENGTH_2, iLength);
			} catch(RemoteException re) {
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on Codabar.setLength2: ")));
			} catch(JSONException jse) {
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on Codabar.setLength2: ")));
			}
		}
		

		/**
		 * 	This property gets the Length2 value.
		 *
		 * @return		number as length2
		 *
		 * @see #setLength2
		 */
		public int getLength2() {
			int iValue = 0;
			try {
				iValue = DcsProxy.getIntergeValue(deviceId, SymbGid.CODABAR, Fid.LENGTH_2);
			} catch(RemoteException re) {
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on Codabar.getLength2: ")));
			} catch(JSONException jse) {
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on Codabar.getLength2: ")));
			}
			return iValue;
		}
		

		/** 
		 * Sets the third message length.
		 * <p>range: 0 - 255</p>
		 * 
		 * @param iLength
		 * 
		 * @see #setLength1
		 */
		public void setLength3(int iLength) {
			try {
				// Same 0 to 255 check as the other lengths; the label passed is "Codabar.Length1",
				// so a range error here is reported under that name.
				DcsProxy.validateRangeValues(iLength, 0, 0xFF, "Codabar.Length1");
				DcsProxy.setIntergeValue(deviceId, SymbGid.CODABAR, Fid.LENGTH_3, iLength);
			} catch(RemoteException re) {
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on Codabar.setLength3: ")));
			} catch(JSONException jse) {
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on Codabar.setLength3: ")));
			}
		}
		

		/**
		 * This property gets the Length3 value.
		 *
		 * @return		number as length3
		 *
		 * @see #setLength3
		 */
		public int getLength3() {
			int iValue = 0;
			try {
				iValue = DcsProxy.getIntergeValue(deviceId, SymbGid.CODABAR, Fid.LENGTH_3);
			} catch(RemoteException re) {
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on Codabar.getLength3: ")));
			} catch(JSONException jse) {
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on Codabar.getLength3: ")));
			}
			return iValue;
		}
		

		/**
		 * Sets the length mode used to read Codabar codes.
		 * 
		 * @param iLengthMode	one of these values:
		 *
		 * <ul>
		 * <li><code>0</code>   - 1 minimum</li>
		 * <li><code>1</code>   - 1, 2, and 3 are the fixed lengths that the device is allowed to read.</li>
		 * <li><code>2</code>   - 1 minimum, 2 maximum</li>
		 * </ul>
		 *
		 * @see #setLength1
		 * 
		 */
		public void setLengthMode(int iLengthMode) {
			try {
				// The 0 to 2 range matches the three LengthMode constants.
				DcsProxy.validateRangeValues(iLengthMode, 0, 2, "Codabar.LengthMode");
				DcsProxy.setIntergeValue(deviceId, SymbGid.CODABAR, Fid.LENGTH_MODE, iLengthMode);
			} catch(RemoteException re) {
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on Codabar.setLengthMode: ")));
			} catch(JSONException jse) {
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on Codabar.setLengthMode: ")));
			}
		}
		
		
		/**
		 * This property gets the mode.
		 *
		 * @return an integer value.
		 *
		 * @see #setLengthMode
		 */
		public int getLengthMode() {
			// 0 on failure, which is the same as LENGTH_1_MINIMUM.
			int iMode= 0;
			try {
				iMode = DcsProxy.getIntergeValue(deviceId, SymbGid.CODABAR, Fid.LENGTH_MODE);
			} catch(RemoteException re) {
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on Codabar.getLengthMode: ")));
			} catch(JSONException jse) {
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on Codabar.getLengthMode: ")));
			}
			return iMode;
		}
		

		/**
		 * This property can be used to enable or disable transmitting the check digit.
		 *
		 * @param bIsEnable		<code>true</code> is to enable transmitting check digit.
		 * 
		 * @see #isTransmitCheckDigitEnabled
		 * 
		 */
		public void setTransmitCheckDigitEnable(boolean bIsEnable){
			try {
				 DcsProxy.setBooleanValue(deviceId, SymbGid.CODABAR, Fid.CHECK_DIGIT_TRANSMISSION, bIsEnable);
			} catch(RemoteException re) {
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on setTransmitCheckDigit: ")));
			} catch(JSONException jse) {
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on setTransmitCheckDigit: ")));
			}
		}
		

		/**
		 * This property can be used to know the state of "Transmit Check Digit".
		 *
		 * @return		<code>true</code> - transmitting check digit is enabled; <code>false</code> - transmitting check digit is disabled
		 *
		 * @see #setTransmitCheckDigitEnable
		 */
		public boolean isTransmitCheckDigitEnabled() {
			// False on failure, the same as "transmit disabled".
			boolean bIsEnable	= false;
			try {
				bIsEnable = DcsProxy.getBooleanValue(deviceId, SymbGid.CODABAR, Fid.CHECK_DIGIT_TRANSMISSION);
			} catch(RemoteException re) {
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on Codabar.isTransmitCheckDigit: ")));
			} catch(JSONException jse) {
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on Codabar.isTransmitCheckDigit: ")));
			}
			return bIsEnable;
		}
		

		/**
		 * This property can be used to enable or disable verifying the check digit.
		 *
		 * @param bIsEnable
		 */
		public void setVerifyCheckDigitEnable(boolean bIsEnable) {
			try {
				DcsProxy.setBooleanValue(deviceId, SymbGid.CODABAR, Fid.CHECK_DIGIT_VERIFICATION, bIsEnable);
			} catch(RemoteException re) {
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on setVerifyCheckDigit: ")));
			} catch(JSONException jse) {
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on setVerifyCheckDigit: ")));
			}
		}
		

		/** 
		 * This property can be used to know the state of "Verify Check Digit".
		 *
		 * @return		<code>true</code> - verify check digit is enabled; <code>false</code> - verify check digit is disabled
		 */
		public boolean isVerifyCheckDigitEnabled() {
			boolean bIsEnable	= false;
			try {
				bIsEnable = DcsProxy.getBooleanValue(deviceId, SymbGid.CODABAR, Fid.CHECK_DIGIT_VERIFICATION);
			} catch(RemoteException re) {
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on Codabar.isVerifyCheckDigit: ")));
			} catch(JSONException jse) {
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on Codabar.isVerifyCheckDigit: ")));
			}
			return bIsEnable;
		}
		

		/**
		 * Sets Codabar start/stop transmit characters.
		 *
		 * @param iStartStopTransmit		one of the {@link Codabar.StartStopTransmit StartStopTransmit} pre-defined constants.
		 * 
		 * @see #getStartStopTransmit
		 * 
		 */
		public void setStartStopTransmit(int iStartStopTransmit) {
			try {
				// Accepts 0 through 4 inclusive, which matches the five StartStopTransmit
				// constants from DISABLE (0) to DC1_DC2_DC3_DC4 (4); a new constant needs the
				// upper bound raised.
				DcsProxy.validateRangeValues(iStartStopTransmit, 0x00,0x04, "Codabar.StartStopTransmit");
				DcsProxy.setIntergeValue(deviceId, SymbGid.CODABAR, Fid.START_STOP_TRANSMISSION, iStartStopTransmit);
			} catch(RemoteException re) {
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on Codabar.setStartStopTransmit: ")));
			} catch(JSONException jse) {
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on Codabar.setStartStopTransmit: ")));
			}
		}


		/**
		 * Returns which codabar start/stop transmit characters are set.
		 *
		 * @return one of the {@link Codabar.StartStopTransmit StartStopTransmit} pre-defined constants.
		 *
		 * @see #setStartStopTransmit
		 */

		public int getStartStopTransmit() {
			// 0 on failure, the same as StartStopTransmit.DISABLE.
			int iValue			 = 0;
			try {
				iValue = DcsProxy.getIntergeValue(deviceId, SymbGid.CODABAR, Fid.START_STOP_TRANSMISSION);
			} catch(RemoteException re) {
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on Codabar.getStartStopTransmit: ")));
			} catch(JSONException jse) {
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on Codabar.getStartStopTransmit: ")));
			}
			return iValue;
		}
		

		/**
		 * 	This property configures the mode of concatenation.
		 *
		 * 	@param iMode	one of these values:
		 *
		 * 	<ul>
		 * 	<li><code>0</code>   - no restriction</li>
		 * 	<li><code>1</code>   - second code equals first code start</li>
		 * 	<li><code>2</code>   - ABC</li>
		 * 	</ul>
		 * 	
		 */
		public void setConcatenationMode(int iMode) {
			try {
				// The 0 to 2 range matches the ConcatenationMode constants.
				DcsProxy.validateRangeValues(iMode, 0, 2, "Codabar.ConcatenationMode");
				DcsProxy.setIntergeValue(deviceId, SymbGid.CODABAR, Fid.CONCATENATION_MODE, iMode);
			} catch(RemoteException re) {
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on Codabar.setConcatenationMode: ")));
			} catch(JSONException jse) {
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on Codabar.setConcatenationMode: ")));
			}
		}
		

		/**
		 * This property gets the mode of concatenation.
		 *
		 * @return an integer value.
		 *
		 * @see #setConcatenationMode
		 */
		public int getConcatenationMode() {
			int iMode;
			try {
				iMode = DcsProxy.getIntergeValue(deviceId, SymbGid.CODABAR, Fid.CONCATENATION_MODE);
			} catch(RemoteException re) {
				iMode= 0;
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on Codabar.getConcatenationMode: ")));
			} catch(JSONException jse) {
				iMode = 0;
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on Codabar.getConcatenationMode: ")));
			}

			return iMode;
		}


		/**
		 * This property enables or disables concatenation as defined by ABC codes.
		 *
		 * @param iMode	one of these values:
		 * 
		 * <ul>
		 * <li><code>0</code>   - Disable.</li>
		 * <li><code>1</code>   - Transmit concatenated only.</li>
		 * <li><code>2</code>   - Transmit concatenated code, or single part.</li>
		 * </ul>
		 * 
		 * @see #getConcatenation
		 */
		public void setConcatenation(int iMode) {
			try {
				// The 0 to 2 range matches the Concatenation constants.
				DcsProxy.validateRangeValues(iMode, 0, 2, "Codabar.Concatenation");
				DcsProxy.setIntergeValue(deviceId, SymbGid.CODABAR, Fid.CANCATENATION, iMode);
			} catch(RemoteException re) {
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on Codabar.setConcatenation: ")));
			} catch(JSONException jse) {
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on Codabar.setConcatenation: ")));
			}
		}
		

		/**
		 * 	This property returns the concatenation setting.
		 *
		 * @return an integer value.
		 *
		 * @see #setConcatenation
		 */
		public int getConcatenation() {
			// Declared without a value, so both catch blocks must assign 0 before Checks.error for
			// the final return to compile.
			int iMode;
			try {
				iMode = DcsProxy.getIntergeValue(deviceId, SymbGid.CODABAR, Fid.CANCATENATION);
			} catch(RemoteException re) {
				iMode= 0;
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on Codabar.getConcatenation: ")));
			} catch(JSONException jse) {
				iMode = 0;
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on Codabar.getConcatenation: ")));
			}
			return iMode;
		}


		/**
		 * Turns the CLSI library system option on or off for Codabar.
		 */
		public void setCLSILibrarySystemEnable(boolean bIsEnable) {
			try {
				 DcsProxy.setBooleanValue(deviceId, SymbGid.CODABAR, Fid.CLSI_LIBRARY_SYSTEM, bIsEnable);
			} catch(RemoteException re) {
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on setCLSILibrarySystem: ")));
			} catch(JSONException jse) {
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on setCLSILibrarySystem: ")));
			}
		}
		

		/**
		 * This property can be used to know the state of "CLSI Library System".
		 *
		 * @return		<code>true</code> - "CLSI Library System" is enabled; <code>false</code> - "CLSI Library System" is disabled
		 */
		public boolean isCLSILibrarySystemEnabled() {
			// False on failure, the same as "CLSI disabled".
			boolean bIsEnable	= false;
			try {
				bIsEnable = DcsProxy.getBooleanValue(deviceId, SymbGid.CODABAR, Fid.CLSI_LIBRARY_SYSTEM);
			} catch(RemoteException re) {
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on Codabar.isCLSILibrarySystem: ")));
			} catch(JSONException jse) {
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on Codabar.isCLSILibrarySystem: ")));
			}
			return bIsEnable;
		}


		/**
		 * Stores the user defined symbology ID for Codabar, at most four characters long.
		 */
		public void setUserDefinedSymbologyId(String strUdsi){
			try {
				// Allows strings of 0 to 4 characters before the value is sent under Fid.UDSI.
				DcsProxy.validateStringLength(strUdsi, 0, 4, "Codabar.UserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId, SymbGid.CODABAR, Fid.UDSI, strUdsi);
			} catch(RemoteException re) {
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on Codabar.setUserDefinedSymbologyId: ")));
			} catch(JSONException jse) {
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on Codabar.setUserDefinedSymbologyId: ")));
			}
		}

		/**
		 * Reads back the user defined symbology ID, or null if the service call fails.
		 */
		public String getUserDefinedSymbologyId(){
			String strValue = null;
			try {
				strValue = DcsProxy.getStringValue(deviceId, SymbGid.CODABAR, Fid.UDSI);
			} catch(RemoteException re) {
				Checks.error(-10, StringUtils.appendRemoteError(re, new StringBuilder("Failed on Codabar.getUserDefinedSymbologyId: ")));
			} catch(JSONException jse) {
				Checks.error(-11, StringUtils.appendJsonError(jse, new StringBuilder("Failed on Codabar.getUserDefinedSymbologyId: ")));
			}
			return strValue;
		}


		/**
		 * Values for setConcatenation and getConcatenation.
		 */
		public class Concatenation {

			static public final int DISABLE						= 0;
			static public final int TRANSMITE_CONCAT_ONLY 		= 1;
			static public final int TRANSMITE_CONCATE_OR_SINGLE	= 2;
		}
		
	
		/**
		 * Values for setConcatenationMode and getConcatenationMode.
		 */
		public class ConcatenationMode {
				
			static public final int NO_RESTRICTION						= 0;
			
			static public final int	SECOND_CODE_EQUALS_FIRST_CODE_START	= 1;
			static public final int ABC 								= 2;
		}
	
		
		/**
		 * Length modes accepted by {@link Codabar#setLengthMode}.
		 */
		public class LengthMode {
			
			static public final int LENGTH_1_MINIMUM 				= 0;
			static public final int LENGTH_1_2_3_FIXED 				= 1;
			static public final int LENGTH_1_MINIMUM_LENGTH_2_MAXIMUM 	= 2;
		
		}
		
		
		/**
		 * The StartStopTransmit class defines supported Codabar start and stop characters.
		 * 
		 * @see Codabar#getStartStopTransmit Codabar.getStartStopTransmit()
		 */
		public class StartStopTransmit {
			
			/** Disable */
			static public final int DISABLE 								= 0;
			/** lowercase abcd */
			static public final int a_b_c_d									= 1;
			/** uppercase ABCD */
			static public final int A_B_C_D									= 2;
			/** abcd / TN*E */
		    static public final int a_b_c_d_t_n_ASTERISK_e 					= 3;
			/** DC1DC2DC3DC4 */
		    static public final int DC1_DC2_DC3_DC4 						= 4;
		}
	}
}
