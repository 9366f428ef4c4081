package com.elrono.aidc;

import android.os.RemoteException;

import org.json.JSONException;

import unnamed.Checks;
import unnamed.StringUtils;

/**
 * Defines methods to reconfigure symbologies during run time.
 * 
 */
public class Symbology {
	private String deviceId;

	/**
	 * Represents the EAN/UPC symbology.
	 * 
	 */
	public class EanUpc {
		/**
		 * Field ids passed to DcsProxy together with the EanUpc selector byte 75. A field id only
		 * names a setting within one selector, so the same value, such as 0x40, means different
		 * settings in other classes.
		 */
		public class Fid {
			public static final byte UPC_A_ACTIVATION = 0x40; // @
			public static final byte UPC_E_ACTIVATION = 0x41; // A
			public static final byte EAN_8_ACTIVATION = 0x42; // B
			public static final byte EAN_13_ACTIVATION = 0x43; // C
			public static final byte ISBN_CONVERSION_FOR_EAN13 = 0x44; // D
			public static final byte UPC_EAN_ADD_ON_2 = 0x45; // E
			public static final byte UPC_EAN_ADD_ON_5 = 0x46; // F
			public static final byte UPC_EAN_ADD_ON_DIGIT_SECURITY = 0x47; // G
			public static final byte UPC_E1_ACTIVATION = 0x4c; // L
			public static final byte UPC_EAN_GTIN_PROCESSING = 0x60; // `
			public static final byte ISMN_CONVERSION_FOR_EAN13 = 0x61; // a
			public static final byte ISSN_CONVERSION_FOR_EAN13 = 0x62; // b

			public static final byte UPC_A_CHECK_DIGIT_TRANSMISSION = 0x54; // T
			public static final byte UPC_E_CHECK_DIGIT_TRANSMISSION = 0x55; // U
			public static final byte EAN_8_CHECK_DIGIT_TRANSMISSION = 0x56; // V
			public static final byte EAN_13_CHECK_DIGIT_TRANSMISSION = 0x57; // W
			public static final byte UPC_A_NUMBER_SYSTEM_TRANSMISSION = 0x58; // X
			public static final byte UPC_E_NUMBER_SYSTEM_TRANSMISSION = 0x59; // Y
			public static final byte UPC_E_TRANSMITTED_AS_UPCA = 0x5b; // [
			/**
			 * Field ids in this group are not listed in numeric order: 0x5a comes after 0x5b, so
			 * check for gaps or clashes by value, not by position.
			 */
			public static final byte UPC_A_TRANSMITTED_AS_EAN13 = 0x5a; // Z
			public static final byte EAN_8_TRANSMITTED_AS_EAN13 = 0x5c; // '\'
			public static final byte UPC_EAN_ADD_ON_DIGITS = 0x5d; // ]

			public static final byte UPC_A_CODE_MARK = 0x48; // H
			public static final byte UPC_E_CODE_MARK = 0x49; // I
			public static final byte EAN_8_CODE_MARK = 0x4a; // J
			public static final byte EAN_13_CODE_MARK = 0x4b; // K

			/**
			 * Negative literals fit a signed byte: -0x40 is the bit pattern 0xC0, and the next
			 * three follow as 0xC1 to 0xC3, just above the 0x40 range used by the other field ids.
			 */
			public static final byte UPC_A_UDSI = -0x40;
			public static final byte UPC_E_UDSI = -0x3f;
			public static final byte EAN_8_UDSI = -0x3e;
			public static final byte EAN_13_UDSI = -0x3d;

			private Fid() {}
		}

		/**
		 * Values stored under UPC_EAN_ADD_ON_DIGITS.
		 */
		public class AddOnDigits {
			public static final int TRANSMIT_IF_FOUND = 0;
			public static final int CONTROLLED_BY_ADD_ON_DIGITS = 1;
		}

		/**
		 * Every call in this class passes this id to DcsProxy. No constructor here assigns it.
		 */
		private String deviceId;
		
		/**
		 * Defines how the UPC-E is transmitted.
		 */
		public void setUPCEXmitAsUPCAEnable(boolean isEnable) {
			try {
				DcsProxy.setBooleanValue(deviceId,
						(byte) 75,
						Fid.UPC_E_TRANSMITTED_AS_UPCA, isEnable);
			} catch (RemoteException e) {
				// The code -10 marks a remote-call failure and -11 a JSON failure. The same pair
				// is used in every method of this file.
				Checks.logError(
					-10,
					StringUtils.formatRemoteError(e,
									new StringBuilder("Failed on EanUpc.setUPCEXmitAsUPCA:")));
			} catch (JSONException e) {
				Checks.logError(
					-11,
					StringUtils.formatJsonError(e,
									new StringBuilder("Failed on EanUpc.setUPCEXmitAsUPCA: ")));
			}
		}

		/**
		 * Sets user-defined Symbology identifier.
		 * 
		 * @param value
		 *            Specifies the user-defined Symbology Identifier.
		 */
		public void setUPCEUserDefinedSymId(String value) {
			try {
				// The bounds 0 and 4 let an empty string through. Only strings longer than 4
				// characters are rejected at this point.
				DcsProxy.validateStringLength(value,
											  0,
											  4,
											  "EanUpc.UPCEUserDefinedSymId");
				DcsProxy.setStringValue(deviceId,
										(byte) 75,
										Fid.UPC_E_UDSI,
										value);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on EanUpc.setUPCEUserDefinedSymId:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
								new StringBuilder("Failed on EanUpc.setUPCEUserDefinedSymId: ")));
			}
		}
	}

	/**
	 * Represents the GS1 Composite symbology.
	 * 
	 */
	public class Gs1Composite {
		/**
		 * Field ids used with the Gs1Composite selector byte 86.
		 */
		public class Fid {
			public static final byte CONPOSITE_AB_ACTIVATION = 0x40; // @
			public static final byte COMPOSITE_C_ACTIVATION = 0x41; // A
			public static final byte LINEAR_ONLY_TRANSMISSION_MODE = 0x44; // D
			public static final byte UNCONVENTIONAL = 0x45; // E

			/**
			 * This field holds an int from 0 to 2, one of the EAN_UPCCompMsgDecodeType constants,
			 * not a boolean.
			 */
			public final static byte UPC_AND_COMPOSITE_MESSAGE_DECODING = 0x5E; // ^

			public static final byte CODE_MARK_CC_AB = 0x48; // H
			public static final byte CODE_MARK_CC_C = 0x49; // I

			/**
			 * As in EanUpc, -0x40 is byte 0xC0 and -0x3f is 0xC1, so the CC-A/B and CC-C
			 * identifiers sit on adjacent field ids.
			 */
			public static final byte CC_AB_UDSI = -0x40;
			public static final byte CC_C_UDSI = -0x3f;

			private Fid() {}
		}

		/**
		 * Defines a set of available commands for decoding 2D symbols
		 * with CC-C appended in UPC/EAN symbology.
		 * 
		 */
		public class EAN_UPCCompMsgDecodeType {
			/**
			 * The decoder does not decode GS1 Composite CC-C messages
			 * appended in UPC/EAN symbology.
			 */
			public static final int NEVER_LINKED = 0;

			/**
			 * The decoder always decodes GS1 Composite CC-C messages appended
			 * in the UPC/EAN symbology.
			 */
			public static final int ALWAYS_LINKED = 1;

			/**
			 * The decoder decides by itself whether GS1 Composite CC-C messages
			 * appended in UPC/EAN symbols are decoded.
			 */
			public static final int AUTO_DISCRIMINATE = 2;

		}

		/**
		 * Passed as the first argument of every DcsProxy call in this class.
		 */
		private String deviceId;

		public Gs1Composite(String deviceId) {
			this.deviceId = deviceId;
		}

		/**
		 * Checks if the GS1 Composite is enabled.
		 * 
		 * @return Whether the symbology is enabled.
		 */
		public boolean isEnabled() {
			try {
				return DcsProxy.getBooleanValue(deviceId,
						(byte) 86,
						Fid.CONPOSITE_AB_ACTIVATION);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Gs1Composite.isEnabled:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Gs1Composite.isEnabled: ")));
			}
			// Reached only after a logged failure. A caller cannot tell a failed read from a
			// disabled symbology.
			return false;
		}

		/**
		 * Enables GS1 Composite.
		 * 
		 * @param isEnable
		 *            Enables symbology if true.
		 */
		public void setEnable(boolean isEnable) {
			try {
				DcsProxy.setBooleanValue(deviceId,
						(byte) 86,
						Fid.CONPOSITE_AB_ACTIVATION, isEnable);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Gs1Composite.setEnable:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Gs1Composite.setEnable: ")));
			}
		}

		/**
		 * Checks if GS1 Composite CC-C is enabled.
		 * 
		 * @return Whether the symbology is enabled.
		 */
		public boolean isGS1CompositeCEnabled() {
			try {
				return DcsProxy.getBooleanValue(deviceId,
						(byte) 86,
						Fid.COMPOSITE_C_ACTIVATION);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Gs1Composite.isEnableGS1CompositeC:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Gs1Composite.isEnableGS1CompositeC: ")));
			}
			// Reached only after a logged failure. The false result looks the same as a disabled
			// CC-C.
			return false;
		}

		/**
		 * Enables GS1 Composite CC-C.
		 * 
		 * @param isEnable
		 *            Enables symbology if true.
		 */
		public void setGS1CompositeCEnable(boolean isEnable) {
			try {
				DcsProxy.setBooleanValue(deviceId,
						(byte) 86,
						Fid.COMPOSITE_C_ACTIVATION, isEnable);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Gs1Composite.setEnableGS1CompositeC:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Gs1Composite.setEnableGS1CompositeC: ")));
			}
		}

		/**
		 * Checks if Linear Only Transmission Mode is enabled.
		 * 
		 * @return Whether the symbology is enabled.
		 */
		public boolean isLinearOnlyXmitModeEnabled() {
			try {
				return DcsProxy.getBooleanValue(deviceId,
						(byte) 86,
						Fid.LINEAR_ONLY_TRANSMISSION_MODE);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Gs1Composite.isLinearOnlyXmitMode:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Gs1Composite.isLinearOnlyXmitMode: ")));
			}
			// Reached only after a logged failure. The false result looks the same as a disabled
			// mode.
			return false;
		}

		/**
		 * Enables Linear Only Transmission Mode (disables component linking).
		 * 
		 * @param isEnable
		 *            Enables symbology if true.
		 */
		public void setLinearOnlyXmitModeEnable(boolean isEnable) {
			try {
				DcsProxy.setBooleanValue(deviceId,
						(byte) 86,
						Fid.LINEAR_ONLY_TRANSMISSION_MODE, isEnable);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Gs1Composite.setLinearOnlyXmitMode:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Gs1Composite.setLinearOnlyXmitMode: ")));
			}
		}

		/**
		 * Checks if Unconventional GS1 Composite is enabled.
		 * 
		 * @return Whether the symbology is enabled.
		 */
		public boolean isUnconventionalGS1CompositeEnabled() {
			try {
				return DcsProxy.getBooleanValue(deviceId,
						(byte) 86,
						Fid.UNCONVENTIONAL);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Gs1Composite.isUnconventionalGS1Composite:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Gs1Composite.isUnconventionalGS1Composite: ")));
			}
			// Reached only after a logged failure. The false result looks the same as a disabled
			// setting.
			return false;
		}

		/**
		 * Enables Unconventional GS1 Composite.
		 * 
		 * @param isEnable
		 *            Enables symbology if true.
		 */
		public void setUnconventionalGS1CompositeEnable(boolean isEnable) {
			try {
				DcsProxy.setBooleanValue(deviceId,
						(byte) 86,
						Fid.UNCONVENTIONAL, isEnable);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Gs1Composite.setUnconventionalGS1Composite:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Gs1Composite.setUnconventionalGS1Composite: ")));
			}
		}

		/**
		 * Defines how the imager decodes GS1 Composite CC-C messages appended in UPC/EAN symbols.
		 * 
		 * @return Value representing a set of available commands.
		 */
		public int getEAN_UPCCompMsgDecode() {
			try {
				return DcsProxy.getIntergeValue(deviceId,
						(byte) 86,
						Fid.UPC_AND_COMPOSITE_MESSAGE_DECODING);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Gs1Composite.getEAN_UPCCompMsgDecode:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Gs1Composite.getEAN_UPCCompMsgDecode: ")));
			}
			// Reached only after a logged failure. 0 is also NEVER_LINKED, so a failed read is
			// reported as a valid mode.
			return 0;
		}

		/**
		 * Defines how the imager decodes GS1 Composite CC-C messages appended
		 * in UPC/EAN symbols.
		 * 
		 * @param value
		 *            Specifies a set of available commands.
		 */
		public void setEAN_UPCCompMsgDecode(int value) {
			try {
				// The bounds 0 and 2 are the NEVER_LINKED and AUTO_DISCRIMINATE constants. A new
				// mode constant needs these bounds widened.
				DcsProxy.validateRangeValues(value,
											 0,
											 2,
											 "Gs1Composite.UPC_EANCompMsgDecode");
				// Only reached when the range check returns normally.
				DcsProxy.setIntergeValue(deviceId,
						(byte) 86,
						Fid.UPC_AND_COMPOSITE_MESSAGE_DECODING, value);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Gs1Composite.setEAN_UPCCompMsgDecode:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Gs1Composite.setEAN_UPCCompMsgDecode: ")));
			}
		}

		/**
		 * Gets printable Symbology Identifier when decoding GS1 Composite.
		 * 
		 * @return Symbology Identifier.
		 */
		public String getCodeMark() {
			try {
				return DcsProxy.getOneCharacter(deviceId,
						(byte) 86,
						Fid.CODE_MARK_CC_AB);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Gs1Composite.getCodeMark:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Gs1Composite.getCodeMark: ")));
			}
			// Null is returned only after a logged failure, so callers must handle null before
			// using the mark.
			return null;
		}

		/**
		 * Sets printable Symbology Identifier when decoding GS1 Composite.
		 * 
		 * @param value
		 *            Specifies Symbology Identifier.
		 */
		public void setCodeMark(String value) {
			try {
				DcsProxy.setOneCharacter(deviceId,
						(byte) 86,
						Fid.CODE_MARK_CC_AB, value);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Gs1Composite.setCodeMark:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Gs1Composite.setCodeMark: ")));
			}

		}

		/**
		 * Gets printable Symbology Identifier when decoding GS1 Composite CC-C.
		 * 
		 * @return Symbology Identifier.
		 */
		public String getC_CodeMark() {
			try {
				return DcsProxy.getOneCharacter(deviceId,
						(byte) 86,
						Fid.CODE_MARK_CC_C);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Gs1Composite.getC_CodeMark:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Gs1Composite.getC_CodeMark: ")));
			}
			// Null is returned only after a logged failure.
			return null;
		}

		/**
		 * Sets printable Symbology Identifier when decoding GS1 Composite CC-C.
		 * 
		 * @param value
		 *            Specifies Symbology Identifier.
		 */
		public void setC_CodeMark(String value) {
			try {
				DcsProxy.setOneCharacter(deviceId,
						(byte) 86,
						Fid.CODE_MARK_CC_C, value);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Gs1Composite.setC_CodeMark:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Gs1Composite.setC_CodeMark: ")));
			}
		}

		/**
		 * Gets user-defined Symbology identifier when decoding GS1 Composite.
		 * 
		 * @return Symbology Identifier.
		 */
		public String getUserDefinedSymbologyId() {
			try {
				return DcsProxy.getStringValue(deviceId,
						(byte) 86,
						Fid.CC_AB_UDSI);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
								new StringBuilder("Failed on Gs1Composite.getUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
								new StringBuilder("Failed on Gs1Composite.getUserDefinedSymbologyId: ")));
			}
			// Null is returned only after a logged failure, so callers must handle null before
			// using the identifier.
			return null;

		}

		/**
		 * Gets user-defined Symbology identifier for CC-C when decoding GS1 Composite.
		 * 
		 * @return Symbology Identifier.
		 */
		public String getC_UserDefinedSymbologyId() {
			try {
				return DcsProxy.getStringValue(deviceId,
						(byte) 86,
						Fid.CC_C_UDSI);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
								new StringBuilder("Failed on Gs1Composite.getC_UserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
								new StringBuilder("Failed on Gs1Composite.getC_UserDefinedSymbologyId: ")));
			}
			// Null is returned only after a logged failure.
			return null;
		}

		/**
		 * Sets user-defined Symbology identifier for decoding GS1 Composite.
		 * 
		 * @param value
		 *            Specifies the user-defined Symbology Identifier.
		 */
		public void setUserDefinedSymbologyId(String value) {
			try {
				// An identifier of 0 to 4 characters is accepted, matching the limit for the CC-C
				// identifier and for the other symbologies.
				DcsProxy.validateStringLength(value,
						0,
						4,
						"Gs1Composite.setUserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId,
						(byte) 86,
						Fid.CC_AB_UDSI,
						value);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
								new StringBuilder("Failed on Gs1Composite.setUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
								new StringBuilder("Failed on Gs1Composite.setUserDefinedSymbologyId: ")));
			}
		}

		/**
		 * Sets user-defined Symbology identifier for CC-C.
		 * 
		 * @param value Specifies the user-defined Symbology Identifier.
		 */
		public void setC_UserDefinedSymbologyId(String value) {
			try {
				// Same 0 to 4 limit as for CC-A/B. The label string differs so the two setters can
				// be told apart.
				DcsProxy.validateStringLength(value,
						0,
						4,
						"Gs1Composite.setC_UserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId,
						(byte) 86,
						Fid.CC_C_UDSI,
						value);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
								new StringBuilder("Failed on Gs1Composite.setC_UserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
								new StringBuilder("Failed on Gs1Composite.setC_UserDefinedSymbologyId: ")));
			}
		}
	}

	/**
	 * Represents the Telepen symbology.
	 * 
	 */
	public class Telepen {
		/**
		 * Field ids used with the Telepen selector byte 73. LENGTH_1 to LENGTH_3 are consecutive
		 * (0x50 to 0x52), and LENGTH_MODE (0x53) decides how they are applied.
		 */
		public class Fid {
			public static final byte ACTIVATION = 0x40; 
			public static final byte LENGTH_1 = 0x50; 
			public static final byte LENGTH_2 = 0x51;
			public static final byte LENGTH_3 = 0x52; 
			public static final byte LENGTH_MODE = 0x53; 
			public static final byte CODE_MARK = 0x48; 
			public static final byte FORMAT = 0x58; 

			/**
			 * -0x40 is the signed-byte form of 0xC0, the same field id used for the user-defined
			 * identifiers of the other symbologies.
			 */
			public static final byte UDSI = -0x40;

			private Fid() {}
		}
		
		/**
		 * Defines the length mode.
		 */
		public class LengthMode {
			/**
			 * Returns messages greater than or equal to Length 1.
			 */
			public static final int LENGTH_1_MINIMUM = 0;
			/**
			 * Returns messages equal to Length 1, 2 or 3.
			 */
			public static final int LENGTH_1_2_3_FIXED = 1;
			/**
			 * Returns messages between Length 1 and Length 2.
			 */
			public static final int LENGTH_1_MUNIMUM_LENGTH_2_MAXIMUM = 2;
		}
		
		/**
		 * Defines the symbol data format.
		 */
		public class Format {
			/**
			 * Returns all ASCII characters values from 0 to 127.
			 */
			public static final int ASCII = 0;
			/**
			 * Returns only numeric characters (digits 0 to 9).
			 */
			public static final int NUMERIC = 1;
		}
		
		/**
		 * Passed as the first argument of every DcsProxy call in this class.
		 */
		private String deviceId;
		
		public Telepen(String deviceId) {
			this.deviceId = deviceId;
		}
		
		/**
		 * Checks if Telepen is enabled or not.
		 * 
		 * @return Status of Telepen symbology whether it is enabled returns true otherwise false.
		 */
		public boolean isEnabled() {
			try {
				return DcsProxy.getBooleanValue(deviceId,
						(byte) 73,
						Fid.ACTIVATION);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Telepen.isEnabled:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Telepen.isEnabled: ")));
			}
			// Reached only after a logged failure. The false result looks the same as a disabled
			// symbology.
			return false;
		}
		
		/**
		 * Enables or disables Telepen symbology during run time.
		 * 
		 * @param isEnable
		 *            Enables symbology if true.
		 */
		public void setEnable(boolean isEnable) {
			try {
				DcsProxy.setBooleanValue(deviceId,
						(byte) 73,
						Fid.ACTIVATION, isEnable);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Telepen.setEnable:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Telepen.setEnable: ")));
			}
		}
		
		/**
		 * Gets minimum length of a symbol that will be decoded.
		 * 
		 * @return Decoder valid minimum length of symbol.
		 */
		public int getLength1() {
			try {
				return DcsProxy.getIntergeValue(deviceId,
						(byte) 73,
						Fid.LENGTH_1);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Telepen.getLength1:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Telepen.getLength1: ")));
			}
			// Reached only after a logged failure. 0 is also a value setLength1 accepts, so the
			// result alone does not show an error.
			return 0;
		}
		
		/**
		 * Sets minimum length of a symbol that will be decoded.
		 * 
		 * @param value
		 *            Range from 0 to 255.
		 */
		
		public void setLength1(int value) {
			try {
				// Each length is checked against 0 to 255 on its own. Nothing here checks that
				// Length 1 is at most Length 2 when the mode is LENGTH_1_MUNIMUM_LENGTH_2_MAXIMUM.
				DcsProxy.validateRangeValues(value, 0, 255, "Telepen.Length1");
				DcsProxy.setIntergeValue(deviceId,
						(byte) 73,
						Fid.LENGTH_1, value);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Telepen.setLength1:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Telepen.setLength1: ")));
			}
		}
		
		/**
		 * Gets maximum length of a symbol that will be decoded.
		 * 
		 * @return Maximum length of symbol.
		 */
		public int getLength2() {
			try {
				return DcsProxy.getIntergeValue(deviceId,
						(byte) 73,
						Fid.LENGTH_2);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Telepen.getLength2:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Telepen.getLength2: ")));
			}
			// Reached only after a logged failure. 0 is also a valid length.
			return 0;
		}
		
		/**
		 * Sets maximum length of a symbol that will be decoded.
		 * 
		 * @param value
		 *            Range from 0 to 255.
		 */
		public void setLength2(int value) {
			try {
				// Same 0 to 255 bound as Length 1. How the value is used depends on LENGTH_MODE.
				DcsProxy.validateRangeValues(value, 0, 255, "Telepen.Length2");
				DcsProxy.setIntergeValue(deviceId,
						(byte) 73,
						Fid.LENGTH_2, value);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Telepen.setLength2:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Telepen.setLength2: ")));
			}
		}
		
		/**
		 * Gets third length of a symbol that will be decoded.
		 * 
		 * @return The third length of symbol that are decoded.
		 */
		public int getLength3() {
			try {
				return DcsProxy.getIntergeValue(deviceId,
						(byte) 73,
						Fid.LENGTH_3);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Telepen.getLength3:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Telepen.getLength3: ")));
			}
			// Reached only after a logged failure. 0 is also a valid length.
			return 0;
		}
		
		/**
		 * Sets third length of a symbol that will be decoded.
		 * 
		 * @param value
		 *            Range from 0 to 255.
		 */
		public void setLength3(int value) {
			try {
				// Length 3 only matters in LENGTH_1_2_3_FIXED mode, but it is accepted and written
				// in any mode.
				DcsProxy.validateRangeValues(value, 0, 255, "Telepen.Length3");
				DcsProxy.setIntergeValue(deviceId,
						(byte) 73,
						Fid.LENGTH_3, value);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Telepen.setLength3:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Telepen.setLength3: ")));
			}
		}
		
		/**
		 * Gets a symbol defined mode that will be decoded.
		 * 
		 * @return Imager compares the parameters to control which symbol lengths are decoded.
		 */
		public int getLengthMode() {
			try {
				return DcsProxy.getIntergeValue(deviceId,
						(byte) 73,
						Fid.LENGTH_MODE);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Telepen.getLengthMode:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
								new StringBuilder("Failed on Telepen.getLengthMode: ")));
			}
			// Reached only after a logged failure. 0 is also LENGTH_1_MINIMUM, so a failed read
			// looks like that mode.
			return 0;
		}
		
		/**
		 * Sets a symbol defined mode that will be decoded.
		 * 
		 * @param value
		 *            Defines length mode.
		 */
		public void setLengthMode(int value) {
			try {
				// The bounds 0 and 2 match the LengthMode constants. A new constant needs these
				// bounds widened.
				DcsProxy.validateRangeValues(value, 0, 2, "Telepen.LengthMode");
				DcsProxy.setIntergeValue(deviceId,
						(byte) 73,
						Fid.LENGTH_MODE, value);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Telepen.setLengthMode:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Telepen.setLengthMode: ")));
			}
		}
		
		/**
		 * Gets what type of data allowed in a symbol and which characters can be decoded from a symbol.
		 * 
		 * @return Defines the type of data allowed in a symbol and which characters can be decoded from a symbol.
		 */
		public int getFormat() {
			try {
				return DcsProxy.getIntergeValue(deviceId,
						(byte) 73,
						Fid.FORMAT);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Telepen.getFormat:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Telepen.getFormat: ")));
			}
			// Reached only after a logged failure. 0 is also Format.ASCII.
			return 0;
		}
		
		/**
		 * Sets what type of data allowed in a symbol and which characters can be decoded from a symbol.
		 * 
		 * @param value
		 *            Specifies the type of data allowed in a symbol and which characters can be decoded from a symbol.
		 */
		public void setFormat(int value) {
			try {
				// The bounds 0 and 1 are Format.ASCII and Format.NUMERIC.
				DcsProxy.validateRangeValues(value, 0, 1, "Telepen.Format");
				DcsProxy.setIntergeValue(deviceId,
						(byte) 73,
						Fid.FORMAT, value);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Telepen.setFormat:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Telepen.setFormat: ")));
			}
		}
		
		/**
		 * Gets printable Symbology Identifier when decoding Telepen.
		 * 
		 * @return Symbology Identifier.
		 */
		public String getCodeMark() {
			try {
				return DcsProxy.getOneCharacter(deviceId,
						(byte) 73,
						Fid.CODE_MARK);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Telepen.getCodeMark:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Telepen.getCodeMark: ")));
			}
			// Null is returned only after a logged failure, so callers must handle null before
			// using the mark.
			return null;
		}
		
		/**
		 * Sets printable Symbology Identifier when decoding Telepen.
		 * 
		 * @param value
		 *            Specifies Symbology Identifier.
		 */
		
		public void setCodeMark(String value) {
			try {
				DcsProxy.setOneCharacter(deviceId,
						(byte) 73,
						Fid.CODE_MARK, value);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
										new StringBuilder("Failed on Telepen.setCodeMark:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
										new StringBuilder("Failed on Telepen.setCodeMark: ")));
			}
		}
		
		/**
		 * Gets user-defined Symbology identifier when decoding Telepen.
		 * 
		 * @return Symbology Identifier.
		 */
		public String getUserDefinedSymbologyId() {
			try {
				return DcsProxy.getStringValue(deviceId,
						(byte) 73,
						Fid.UDSI);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
								new StringBuilder("Failed on Telepen.getUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
								new StringBuilder("Failed on Telepen.getUserDefinedSymbologyId: ")));
			}
			// Null is returned only after a logged failure.
			return null;
		}
		
		/**
		 * Sets user-defined Symbology identifier for decoding Telepen.
		 * 
		 * @param value
		 *            Specifies the user-defined Symbology Identifier.
		 */
		public void setUserDefinedSymbologyId(String value) {
			try {
				// An empty string passes this check. Only strings longer than 4 characters are
				// rejected before the write.
				DcsProxy.validateStringLength(value,
						0,
						4,
						"Telepen.UserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId,
						(byte) 73,
						Fid.UDSI,
						value);
			} catch (RemoteException e) {
				Checks.logError(
						-10,
						StringUtils.formatRemoteError(e,
								new StringBuilder("Failed on Telepen.setUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.logError(
						-11,
						StringUtils.formatJsonError(e,
								new StringBuilder("Failed on Telepen.setUserDefinedSymbologyId: ")));
			}
		}
	}
}
