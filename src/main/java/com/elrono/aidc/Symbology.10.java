package com.elrono.aidc;

import android.os.RemoteException;

import org.json.JSONException;

import unnamed.Checks;
import unnamed.StringUtils;

/** 
 * Symbology parameter setup class for supported symbologies in the corresponding 
 * wrapper. Any type of parameters can be set via this class including setting 
 * barcode symbology enable/disable, code mark configuration, barcode length
 * configuration and etc.
 */
public class Symbology
{
	/**
	 * Each nested helper keeps its own copy of the device ID given to its constructor. This field
	 * is separate from those copies.
	 */
	private String deviceId;

	/**
	 * Used for controlling the parameters of Data Matrix symbology.
	 */
	public class Datamatrix {
		private String deviceId;

		/**
		 * Every call made by this helper goes to the device named here. Passing a different ID
		 * targets another device with the same field numbers.
		 */
		public Datamatrix(String deviceId) {
			this.deviceId = deviceId;
		}
		/**
		 * Gets Data Matrix code mark from the corresponding wrapper
		 * @return Data Matrix code mark.
		 */
		public String getCodeMark() {
			try {
				// The byte 84 selects this symbology on every Datamatrix call. It must stay the
				// same in all of them, or reads and writes would land on another symbology's
				// fields.
				return DcsProxy.getOneCharacter
						(deviceId, (byte) 84, Fid.CODE_MARK);
			} catch (RemoteException e) {
				// Failures are reported through Checks.e with -10 for remote errors and -11 for
				// JSON errors, and no exception reaches the caller. A null return therefore means
				// the read failed.
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Datamatrix.getCodeMark:")));
				return null;
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Datamatrix.getCodeMark: ")));
				return null;
			}
		}

		/**
		 * Gets Data Matrix user defined symbology ID.
		 * @return Data Matrix user defined symbology ID string.
		 */
		public String getUserDefinedSymbologyId () {
			// If the read fails this returns null. Callers must handle null as well as an empty
			// ID.
			try {
				return DcsProxy.getStringValue
						(deviceId, (byte) 84, Fid.UDSI);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Datamatrix.getUserDefinedSymbologyId:")));
				return null;
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Datamatrix.getUserDefinedSymbologyId: ")));
				return null;
			}
		}

		/**
		 * Checks if Data Matrix is enabled.
		 * @return True if Data Matrix is enabled.
		 */
		public boolean isEnabled () {
			try {
				// A false result means either disabled or a failed read. Only the logged error
				// tells the two apart.
				return DcsProxy.getBooleanValue(deviceId, (byte) 84, Fid.ACTIVATION);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Datamatrix.isEnabled:")));
				return false;
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Datamatrix.isEnabled: ")));
				return false;
			}
		}

		/**
		 * Checks if Data Matrix mirrored labels is enabled.
		 * @return True if Data Matrix mirrored labels is enabled.
		 */
		public boolean isMirroredLabelsEnabled () {
			try {
				return DcsProxy.getBooleanValue(deviceId, (byte) 84, Fid.MIRRORED_LABELS);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Datamatrix.isMirroredLabelsEnabled:")));
				return false;
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Datamatrix.isMirroredLabelsEnabled: ")));
				return false;
			}
		}

		/**
		 * Checks if Data Matrix structured append is enabled.
		 * @return True if Data Matrix structured append is enabled.
		 */
		public boolean isStructuredAppendEnabled() {
			try {
				return DcsProxy.getBooleanValue(deviceId, (byte) 84, Fid.STRUCTURED_APPEND);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Datamatrix.isStructuredAppend:")));
				return false;
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Datamatrix.isStructuredAppend: ")));
				return false;
			}
		}

		/**
		 * Checks if Data Matrix structured append header is enabled.
		 * @return True if Data Matrix structured append header is enabled.
		 */
		public boolean isStructuredAppendHeaderTransmissionEnabled() {
			try {
				return DcsProxy.getBooleanValue(deviceId, (byte) 84, Fid.STRUCTURED_APPEND_HEADER_TRANSMISSION);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Datamatrix.isStructuredAppendHeaderTransmission:")));
				return false;
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Datamatrix.isStructuredAppendHeaderTransmission: ")));
				return false;
			}
		}

		/**
		 * Sets Data Matrix code mark.
		 * @param CodeMark New code mark to be set.
		 */
		public void setCodeMark(String CodeMark) {
			try {
				// The setters return nothing. A failed write is visible only through Checks.e, so
				// a caller should read the value back if it needs confirmation.
				DcsProxy.setOneCharacter
						(deviceId, (byte) 84, Fid.CODE_MARK,CodeMark);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Datamatrix.setCodeMark:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Datamatrix.setCodeMark: ")));
			}
		}

		/**
		 * Enables/disables Data Matrix symbology.
		 * @param enable Set true to enable Data Matrix symbology.
		 */
		public void setEnable (boolean enable){
			try {
				// Both remote and JSON failures are caught and logged, so this method never throws
				// either of them.
				DcsProxy.setBooleanValue(deviceId, (byte) 84, Fid.ACTIVATION, enable);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Datamatrix.setEnable:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Datamatrix.setEnable: ")));
			}
		}

		/**
		 * Enables/disables Data Matrix mirrored labels.
		 * @param enable Set true to enable Data Matrix mirrored labels.
		 */
		public void setMirroredLabelsEnable (boolean enable){
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 84, Fid.MIRRORED_LABELS, enable);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Datamatrix.setMirroredLabelsEnabled:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Datamatrix.setMirroredLabelsEnabled: ")));
			}
		}

		/**
		 * Enables/disables Data Matrix structured append.
		 * @param enable Set true to enable Data Matrix structured append.
		 */
		public void setStructuredAppendEnable (boolean enable){
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 84, Fid.STRUCTURED_APPEND, enable);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Datamatrix.setStructuredAppend:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Datamatrix.setStructuredAppend: ")));
			}
		}

		/**
		 * Enables/disables Data Matrix structured append header.
		 * @param enable Set true to enable Data Matrix structured append header.
		 */
		public void setStructuredAppendHeaderTransmissionEnable (boolean enable){
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 84, Fid.STRUCTURED_APPEND, enable);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Datamatrix.setStructuredAppendHeaderTransmission:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Datamatrix.setStructuredAppendHeaderTransmission: ")));
			}
		}

		/**
		 * Sets Data Matrix user defined symbology ID.
		 * @param udsi User defined symbology ID.
		 */
		public void setUserDefinedSymbologyId (String udsi) {
			try {
				// The length is checked before anything is sent, so an out-of-range ID never
				// reaches the device. Zero length is allowed, and four characters is the upper
				// bound passed here.
				DcsProxy.validateStringLength(udsi, 0, 4, "Datamatrix.UserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId, (byte) 84, Fid.UDSI, udsi);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Datamatrix.setUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Datamatrix.setUserDefinedSymbologyId: ")));
			}
		}

		// Local usage FIDs for datamatrix
		public class Fid {
			/**
			 * Field IDs are only meaningful together with the symbology byte used in each call.
			 * The same value appears under Code93, so always pair a field with its own class's
			 * byte.
			 */
			public static final byte ACTIVATION = 0x40;
			public static final byte CODE_MARK = 0x48;
			public static final byte MIRRORED_LABELS = 0x43;
			public static final byte STRUCTURED_APPEND = 0x45;
			public static final byte STRUCTURED_APPEND_HEADER_TRANSMISSION = 0x45;
			/**
			 * The cast is needed because 0xC0 is above Byte.MAX_VALUE. The stored value is
			 * negative as a Java byte but keeps the same bit pattern.
			 */
			public static final byte UDSI = (byte) 0xC0;

			/**
			 * The private constructor keeps this holder of constants from being instantiated.
			 */
			private Fid() {}
		}
	}

	/**
	 * Used for controlling the parameters of code 93 symbology.
	 */
	public class Code93 {
		private String deviceId;

		/**
		 * Every call made by this helper goes to the device named here.
		 */
		public Code93(String deviceId) {
			this.deviceId = deviceId;
		}

		/**
		 * Gets code 93 code mark.
		 * @return Code 93 code mark.
		 */
		public String getCodeMark () {
			try {
				// The byte 65 selects this symbology on every Code93 call. It must stay the same
				// in all of them.
				return DcsProxy.getOneCharacter
						(deviceId, (byte) 65, Fid.CODE_MARK);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Code93.getCodeMark:")));
				return null;
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Code93.getCodeMark: ")));
				return null;
			}
		}

		/**
		 * Gets code 93 length 1 value.
		 * @return Code 93 length 1 value.
		 */
		public int getLength1 () {
			try {
				// On failure this returns 0, which is also a valid length. Callers cannot tell a
				// failed read from a stored zero.
				return DcsProxy.getIntergeValue
						(deviceId, (byte) 65, Fid.LENGTH_1);

			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Code93.getLength1:")));
				return 0;
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Code93.getLength1: ")));
				return 0;
			}
		}

		/**
		 * Gets code 93 length 2 value.
		 * @return Code 93 length 2 value.
		 */
		public int getLength2 () {
			try {
				return DcsProxy.getIntergeValue
						(deviceId, (byte) 65, Fid.LENGTH_2);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Code93.getLength2:")));
				return 0;
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Code93.getLength2: ")));
				return 0;
			}
		}

		/**
		 * Gets code 93 length 3 value.
		 * @return Code 93 length 3 value.
		 */
		public int getLength3 () {
			try {
				return DcsProxy.getIntergeValue
						(deviceId, (byte) 65, Fid.LENGTH_3);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Code93.getLength3:")));
				return 0;
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Code93.getLength3: ")));
				return 0;
			}
		}

		/**
		 * Gets code 93 length mode.
		 * @return Code 93 length mode.
		 */
		public int getLengthMode () {
			try {
				// On failure this returns 0, which is the same as LENGTH_1_MINIMUM. A failed read
				// looks like that mode.
				return DcsProxy.getIntergeValue
						(deviceId, (byte) 65, Fid.LENGTH_MODE);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Code93.getLengthMode:")));
				return 0;
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Code93.getLengthMode: ")));
				return 0;
			}
		}

		/**
		 * Gets code 93 user defined symbology ID.
		 * @return Code 93 user defined symbology ID string.
		 */
		public String getUserDefinedSymbologyId () {
			try {
				// If the read fails this returns null rather than an empty string.
				return DcsProxy.getStringValue
						(deviceId, (byte) 65, Fid.UDSI);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Code93.getUserDefinedSymbologyId:")));
				return null;
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Code93.getUserDefinedSymbologyId: ")));
				return null;
			}
		}

		/**
		 * Checks if code 93 is enabled.
		 * @return True if code 93 is enabled.
		 */
		public boolean isEnabled () {
			try {
				return DcsProxy.getBooleanValue
						(deviceId, (byte) 65, Fid.ACTIVATION);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Code93.isEnabled:")));
				return false;
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Code93.isEnabled: ")));
				return false;
			}
		}

		/**
		 * Sets code 93 code mark.
		 * @param CodeMark New code mark to be set.
		 */
		public void setCodeMark (String CodeMark) {
			try {
				DcsProxy.setOneCharacter
						(deviceId, (byte) 65, Fid.CODE_MARK,CodeMark);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Code93.setCodeMark:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Code93.setCodeMark: ")));
			}
		}

		/**
		 * Enables/disables code 93 symbology.
		 * @param enable Set true to enable code 93 symbology.
		 */
		public void setEnable (boolean enable) {
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 65, Fid.ACTIVATION, enable);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Code93.setEnable:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Code93.setEnable: ")));
			}
		}

		/**
		 * Sets code 93 length 1 value.
		 * @param length Length 1 value.
		 */
		public void setLength1 (int length) {
			try {
				// The range is checked before the write, so values outside 0 to 255 are never sent
				// to the device.
				DcsProxy.validateRangeValues(length, 0, 255, "Code93.Length1");
				// This runs only after validation succeeds. If validation rejects the value, the
				// write is skipped entirely.
				DcsProxy.setIntergeValue(deviceId, (byte) 65, Fid.LENGTH_1, length);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Code93.setLength1:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Code93.setLength1: ")));
			}
		}

		/**
		 * Sets code 93 length 2 value.
		 * @param length Length 2 value.
		 */
		public void setLength2 (int length) {
			try {
				DcsProxy.validateRangeValues(length, 0, 255, "Code93.Length2");
				DcsProxy.setIntergeValue(deviceId, (byte) 65, Fid.LENGTH_2, length);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Code93.setLength2:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Code93.setLength2: ")));
			}
		}

		/**
		 * Sets code 93 length 3 value.
		 * @param length Length 3 value.
		 */
		public void setLength3 (int length) {
			try {
				DcsProxy.validateRangeValues(length, 0, 255, "Code93.Length3");
				DcsProxy.setIntergeValue(deviceId, (byte) 65, Fid.LENGTH_3, length);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Code93.setLength3:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Code93.setLength3: ")));
			}
		}

		/**
		 * Sets code 93 length mode.
		 * @param lengthMode Length mode.
		 */
		public void setLengthMode (int lengthMode) {
			try {
				// Only 0, 1 and 2 pass this check, matching the three constants in LengthMode
				// below. Add a mode there and this upper bound has to grow with it.
				DcsProxy.validateRangeValues(lengthMode, 0, 2, "Code93.LengthMode");
				DcsProxy.setIntergeValue(deviceId, (byte) 65, Fid.LENGTH_MODE, lengthMode);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Code93.setLengthMode:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Code93.setLengthMode: ")));
			}
		}

		/**
		 * Sets code 93 user defined symbology ID.
		 * @param udsi User defined symbology ID.
		 */
		public void setUserDefinedSymbologyId (String udsi) {
			try {
				DcsProxy.validateStringLength(udsi, 0, 4, "Code93.UserDefinedSymbologyId");
				// The same 0-to-4 length rule applies as for Datamatrix, and it is checked before
				// the value is sent.
				DcsProxy.setStringValue(deviceId, (byte) 65, Fid.UDSI, udsi);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e, new StringBuilder("Failed on Code93.setUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e, new StringBuilder("Failed on Code93.setUserDefinedSymbologyId: ")));
			}
		}

		// Code 93 Length Mode Constants
		public class LengthMode {
			 // Length 1 minimum
			public static final int LENGTH_1_MINIMUM = 0;
			// Length 1-2-3 fixed
			public static final int LENGTH_1_2_3_FIXED = 1;
			// Length 1 minimum; length 2 maximum
			public static final int LENGTH_1_MINIMUM_LENGTH_2_MAXIMUM = 2;
		}

		// Local usage FIDs for code93
		public class Fid {
			public static final byte ACTIVATION = 0x40;
			public static final byte CODE_MARK = 0x48;
			public static final byte LENGTH_1 = 0x50;
			public static final byte LENGTH_2 = 0x51;
			public static final byte LENGTH_3 = 0x52;
			public static final byte LENGTH_MODE = 0x53;
			/**
			 * The cast is needed because 0xC0 does not fit a signed byte without one.
			 */
			public static final byte UDSI = (byte) 0xC0;

			/**
			 * The private constructor keeps this holder of constants from being instantiated.
			 */
			private Fid() {}
		}
	}

}
