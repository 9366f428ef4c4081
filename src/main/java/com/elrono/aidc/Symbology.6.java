package com.elrono.aidc;

import android.os.RemoteException;

import org.json.JSONException;

import unnamed.Checks;
import unnamed.StringUtils;

/**
 * Gives access to the symbology settings of a data collection device.
 */
@SuppressWarnings({ "unused" })
public class Symbology {
	// The outer deviceId is separate from each nested class's own deviceId. Every nested class
	// uses only the id it was constructed with.
	private String deviceId;

	/**
	 * The GS1 DataBar Expanded symbology settings.
	 */
	public class Gs1DataBarExpanded {
		private String deviceId;

		/**
		 * The id is kept as given and used in every proxy call. A null or stale id only surfaces
		 * when a call fails.
		 */
		public Gs1DataBarExpanded(String deviceId) {
			this.deviceId = deviceId;
		}

		/**
		 * Gets the current GS1 Databar Expanded Code ID.
		 * 
		 * @return Current GS1 Databar Expanded Code ID, otherwise null.
		 */
		public String getCodeMark() {
			try {
				return DcsProxy.getOneCharacter(deviceId, (byte) 79,
						Fid.CODE_MARK);
			} catch (RemoteException e) {
				// Remote-service failures are reported with code -10 and JSON failures with -11.
				// Neither is rethrown, so the caller only sees the fallback return value.
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on Gs1DataBarExpanded.getCodeMark:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on Gs1DataBarExpanded.getCodeMark: ")));
			}

			// A null return means the read failed. It cannot be told apart from a device that
			// itself reports null.
			return null;
		}

		/**
		 * Get the current User define symbology id.
		 * 
		 * @return Current User define symbology id, otherwise null.
		 */
		public String getUserDefinedSymbologyId() {
			try {
				return DcsProxy.getStringValue(deviceId, (byte) 79,
						Fid.UDSI);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on Gs1DataBarExpanded.getUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on Gs1DataBarExpanded.getUserDefinedSymbologyId: ")));
			}

			return null;
		}

		/**
		 * Determines if the GS1 DataBar Expanded symbology is enabled.
		 * 
		 * @return True if Enabled, else false.
		 */
		public boolean isEnabled() {
			try {
				return DcsProxy.getBooleanValue(deviceId, (byte) 79, Fid.ACTIVATION);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on Gs1DataBarExpanded.isEnabled:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on Gs1DataBarExpanded.isEnabled: ")));
			}

			// A failed read returns false, so a false result cannot distinguish a disabled
			// symbology from an unreachable device.
			return false;
		}

		/**
		 * Sets the GS1 DataBar Expanded Code mark.
		 * 
		 * @param codeId a single character that represents the code id.
		 */
		public void setCodeMark(String codeId) {
			// Failures are reported through Checks.e and then swallowed, so the caller cannot tell
			// whether the write took effect.
			try {
				DcsProxy.setOneCharacter(deviceId, (byte) 79, Fid.CODE_MARK,
						codeId);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on Gs1DataBarExpanded.setCodeMark:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on Gs1DataBarExpanded.setCodeMark: ")));
			}
		}

		/**
		 * Turns on and off the GS1 DataBar Expanded Symbology
		 * 
		 * @param enable true to enable the symbology, false to disable it.
		 */
		public void setEnable(boolean enable) {
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 79, Fid.ACTIVATION,
						enable);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on Gs1DataBarExpanded.setEnable:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on Gs1DataBarExpanded.setEnable: ")));
			}
		}

		/**
		 * Sets the new User define symbology id.
		 * 
		 * @param userDefineSymId the User define symbology id.
		 */
		public void setUserDefinedSymbologyId(String userDefineSymId) {
			try {
				// Bounds 0..4 allow an empty id. The check runs before the write, so an id that is
				// too long never reaches the device.
				DcsProxy.validateStringLength(userDefineSymId, 0, 4,
						"Gs1DataBarExpanded.UserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId, (byte) 79, Fid.UDSI,
						userDefineSymId);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on Gs1DataBarExpanded.setUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on Gs1DataBarExpanded.setUserDefinedSymbologyId: ")));
			}
		}

		/**
		 * All three GS1 DataBar classes share symbology byte 79, so these ids must stay distinct
		 * from the Limited and Omni-Directional ids. For example, ACTIVATION is 0x42 here, 0x41 in
		 * Limited and 0x40 in Omni-Directional.
		 */
		public class Fid {
			public static final byte ACTIVATION = 0x42; // 'B'
			public static final byte CODE_MARK = 0x4A; // 'J'
			/**
			 * The cast is needed because 0xC2 is above Byte.MAX_VALUE. The stored value is -62,
			 * which keeps the same bit pattern.
			 */
			public static final byte UDSI = (byte) 0xC2;

			private Fid() {}
		}
	}

	/**
	 * The GS1 DataBar Limited symbology settings.
	 */
	public class Gs1DataBarLimited {
		private String deviceId;

		public Gs1DataBarLimited(String deviceId) {
			this.deviceId = deviceId;
		}

		/**
		 * Gets the current GS1 Databar Limited Code ID.
		 * 
		 * @return Current GS1 Databar Limited Code ID, otherwise null.
		 */
		public String getCodeMark() {
			try {
				return DcsProxy.getOneCharacter(deviceId, (byte) 79,
						Fid.CODE_MARK);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on Gs1DataBarLimited.getCodeMark:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on Gs1DataBarLimited.getCodeMark: ")));
			}

			return null;
		}

		/**
		 * Get the current User define symbology id.
		 * 
		 * @return Current User define symbology id, otherwise null.
		 */
		public String getUserDefinedSymbologyId() {
			try {
				return DcsProxy.getStringValue(deviceId, (byte) 79,
						Fid.UDSI);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on Gs1DataBarLimited.getUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on Gs1DataBarLimited.getUserDefinedSymbologyId: ")));
			}

			return null;
		}

		/**
		 * Determines if the GS1 DataBar Limited symbology is enabled.
		 * 
		 * @return True if Enabled, else false.
		 */
		public boolean isEnabled() {
			try {
				return DcsProxy.getBooleanValue(deviceId, (byte) 79, Fid.ACTIVATION);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on Gs1DataBarLimited.isEnabled:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on Gs1DataBarLimited.isEnabled: ")));
			}

			return false;
		}

		/**
		 * Sets the GS1 DataBar Limited Code mark.
		 * 
		 * @param codeId a single character that represents the code id.
		 */
		public void setCodeMark(String codeId) {
			try {
				DcsProxy.setOneCharacter(deviceId, (byte) 79, Fid.CODE_MARK,
						codeId);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on Gs1DataBarLimited.setCodeMark:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on Gs1DataBarLimited.setCodeMark: ")));
			}
		}

		/**
		 * Turns on and off the GS1 DataBar Limited Symbology
		 * 
		 * @param enable true to enable the symbology, false to disable it.
		 */
		public void setEnable(boolean enable) {
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 79, Fid.ACTIVATION,
						enable);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on Gs1DataBarLimited.setEnable:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on Gs1DataBarLimited.setEnable: ")));
			}
		}

		/**
		 * Sets the new User define symbology id.
		 * 
		 * @param userDefineSymId the User define symbology id.
		 */
		public void setUserDefinedSymbologyId(String userDefineSymId) {
			try {
				// Bounds 0..4 allow an empty id. The check runs before the write, so an id that is
				// too long never reaches the device.
				DcsProxy.validateStringLength(userDefineSymId, 0, 4,
						"Gs1DataBarLimited.UserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId, (byte) 79, Fid.UDSI,
						userDefineSymId);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on Gs1DataBarLimited.setUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on Gs1DataBarLimited.setUserDefinedSymbologyId: ")));
			}
		}

		/**
		 * These share symbology byte 79 with the Expanded and Omni-Directional ids and must not
		 * overlap them. For example, CODE_MARK is 0x49 here, 0x4A in Expanded and 0x48 in
		 * Omni-Directional.
		 */
		public class Fid {
			public static final byte ACTIVATION = 0x41; // 'A'
			public static final byte CODE_MARK = 0x49; // 'I'
			public static final byte UDSI = (byte) 0xC1;

			private Fid() {}
		}
	}

	/**
	 * The GS1 DataBar Omni-Directional symbology settings.
	 */
	public class Gs1DataBarOmniDirectional {
		private String deviceId;

		public Gs1DataBarOmniDirectional(String deviceId) {
			this.deviceId = deviceId;
		}

		/**
		 * Gets the current GS1 Databar OmniDirectional Code ID.
		 * 
		 * @return Current GS1 Databar OmniDirectional Code ID, otherwise null.
		 */
		public String getCodeMark() {
			try {
				return DcsProxy.getOneCharacter(deviceId, (byte) 79,
						Fid.CODE_MARK);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on Gs1DataBarOmniDirectional.getCodeMark:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on Gs1DataBarOmniDirectional.getCodeMark: ")));
			}

			return null;
		}

		/**
		 * Get the current User define symbology id.
		 * 
		 * @return Current User define symbology id, otherwise null.
		 */
		public String getUserDefinedSymbologyId() {
			try {
				return DcsProxy.getStringValue(deviceId, (byte) 79,
						Fid.UDSI);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on Gs1DataBarOmniDirectional.getUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on Gs1DataBarOmniDirectional.getUserDefinedSymbologyId: ")));
			}

			return null;
		}

		/**
		 * Determines if the GS1 DataBar OmniDirectional symbology is enabled.
		 * 
		 * @return True if Enabled, else false.
		 */
		public boolean isEnabled() {
			try {
				return DcsProxy.getBooleanValue(deviceId, (byte) 79,
						Fid.ACTIVATION);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on Gs1DataBarOmniDirectional.isEnabled:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on Gs1DataBarOmniDirectional.isEnabled: ")));
			}

			return false;
		}

		/**
		 * Sets the GS1 DataBar OmniDirectional Code mark.
		 * 
		 * @param codeId a single character that represents the code id.
		 */
		public void setCodeMark(String codeId) {
			try {
				DcsProxy.setOneCharacter(deviceId, (byte) 79,
						Fid.CODE_MARK, codeId);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on Gs1DataBarOmniDirectional.setCodeMark:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on Gs1DataBarOmniDirectional.setCodeMark: ")));
			}
		}

		/**
		 * Turns on and off the GS1 DataBar OmniDirectional Symbology
		 * 
		 * @param enable true to enable the symbology, false to disable it.
		 */
		public void setEnable(boolean enable) {
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 79,
						Fid.ACTIVATION, enable);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on Gs1DataBarOmniDirectional.setEnable:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on Gs1DataBarOmniDirectional.setEnable: ")));
			}
		}

		/**
		 * Sets the new User define symbology id.
		 * 
		 * @param userDefineSymId the User define symbology id.
		 */
		public void setUserDefinedSymbologyId(String userDefineSymId) {
			try {
				// The label passed here ends in setUserDefinedSymbologyId, unlike the
				// property-style labels the sibling classes use. Keep that in mind when matching
				// validation messages.
				DcsProxy.validateStringLength(userDefineSymId, 0, 4,
						"Gs1DataBarOmniDirectional.setUserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId, (byte) 79,
						Fid.UDSI, userDefineSymId);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on Gs1DataBarOmniDirectional.setUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on Gs1DataBarOmniDirectional.setUserDefinedSymbologyId: ")));
			}
		}

		/**
		 * QrCode.Fid reuses these same bytes under symbology byte 79's counterpart 85. A field is
		 * identified by the pair of symbology byte and field id, never by the field id alone.
		 */
		public class Fid {
			public static final byte ACTIVATION = 0x40; // '@'
			public static final byte CODE_MARK = 0x48; // 'H'
			public static final byte UDSI = (byte) 0xC0;

			private Fid() {}
		}
	}

	/**
	 * The QR Code symbology settings.
	 */
	public class QrCode {
		private String deviceId;

		public QrCode(String deviceId) {
			this.deviceId = deviceId;
		}

		/**
		 * Gets the current QR Code Code ID.
		 * 
		 * @return Current QR Code Code ID, otherwise null.
		 */
		public String getCodeMark() {
			try {
				return DcsProxy.getOneCharacter(deviceId, (byte) 85, Fid.CODE_MARK);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on QrCode.getCodeMark:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on QrCode.getCodeMark: ")));
			}

			return null;
		}

		/**
		 * Gets the current inverse video value.
		 * 
		 * @return Current Inverse video value, otherwise 0.
		 */
		public int getReverseVideo() {
			try {
				// The value is expected to be one of the ReverseVideoType constants, 0 to 2,
				// though only the setter enforces that range.
				return DcsProxy.getIntergeValue(deviceId, (byte) 85, Fid.INVERSE_VIDEO);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on QrCode.getReverseVideo:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on QrCode.getReverseVideo: ")));
			}

			// A failed read returns 0, which is the same value as ReverseVideoType.NORMAL, so a
			// failure reads as normal video.
			return 0;
		}

		/**
		 * Get the current User define symbology id.
		 * 
		 * @return Current User define symbology id, otherwise null.
		 */
		public String getUserDefinedSymbologyId() {
			try {
				return DcsProxy.getStringValue(deviceId, (byte) 85, Fid.UDSI);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on QrCode.getUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on QrCode.getUserDefinedSymbologyId: ")));
			}

			return null;
		}

		/**
		 * Determines if the QR Code Symbology is enabled.
		 * 
		 * @return True if Enabled, else false.
		 */
		public boolean isEnabled() {
			try {
				return DcsProxy.getBooleanValue(deviceId, (byte) 85, Fid.ACTIVATION);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on QrCode.isEnabled:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on QrCode.isEnabled: ")));
			}

			return false;
		}

		/**
		 * Determines if QR Code structured append is enabled.
		 * 
		 * @return True if Enabled, else false.
		 */
		public boolean isStructuredAppendEnabled() {
			try {
				return DcsProxy.getBooleanValue(deviceId, (byte) 85, Fid.STRUCTURED_APPEND);
			} catch (RemoteException e) {
				// This message says isStructuredAppend while the method is
				// isStructuredAppendEnabled. Search logs for the shorter name.
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on QrCode.isStructuredAppend:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on QrCode.isStructuredAppend: ")));
			}

			return false;
		}

		/**
		 * Determines if QR Code structured append header transmission is enabled.
		 * 
		 * @return True if Enabled, else false.
		 */
		public boolean isStructuredAppendHeaderTransmissionEnabled() {
			try {
				return DcsProxy.getBooleanValue(deviceId, (byte) 85, Fid.STRUCTURED_APPEND_HEADER_TRANSMISSION);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on QrCode.isStructuredAppendHeaderTransmission:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on QrCode.isStructuredAppendHeaderTransmission: ")));
			}

			return false;
		}

		/**
		 * Sets the QR Code Code mark.
		 * 
		 * @param codeId a single character that represents the code id.
		 */
		public void setCodeMark(String codeId) {
			try {
				DcsProxy.setOneCharacter(deviceId, (byte) 85, Fid.CODE_MARK, codeId);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on QrCode.setCodeMark:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on QrCode.setCodeMark: ")));
			}
		}

		/**
		 * Turns on and off the QR Code Symbology
		 * 
		 * @param enable true to enable the symbology, false to disable it.
		 */
		public void setEnable(boolean enable) {
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 85, Fid.ACTIVATION, enable);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on QrCode.setEnable:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on QrCode.setEnable: ")));
			}
		}

		/**
		 * Sets the new Inverse video value
		 * 
		 * @param mode Inverse video value.
		 */
		public void setReverseVideo(int mode) {
			try {
				// The accepted range 0..2 matches the three ReverseVideoType constants, so adding
				// a new type means widening this range too. An out-of-range mode fails here,
				// before anything is sent to the device.
				DcsProxy.validateRangeValues(mode, 0, 2, "QrCode.ReverseVideo");
				DcsProxy.setIntergeValue(deviceId, (byte) 85, Fid.INVERSE_VIDEO, mode);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on QrCode.setReverseVideo:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on QrCode.setReverseVideo: ")));
			}
		}

		/**
		 * Turns on and off the QR Code Structured Append
		 * 
		 * @param enable true to enable structured append, false to disable it.
		 */
		public void setStructuredAppendEnable(boolean enable) {
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 85, Fid.STRUCTURED_APPEND, enable);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on QrCode.setStructuredAppend:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on QrCode.setStructuredAppend: ")));
			}
		}

		/**
		 * Turns on and off the QR Code Structured Append Header Transmission
		 * 
		 * @param enable true to enable header transmission, false to disable it.
		 */
		public void setStructuredAppendHeaderTransmissionEnable(boolean enable) {
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 85, Fid.STRUCTURED_APPEND_HEADER_TRANSMISSION, enable);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on QrCode.setStructuredAppendHeaderTransmission:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on QrCode.setStructuredAppendHeaderTransmission: ")));
			}
		}

		/**
		 * Sets the new User define symbology id.
		 * 
		 * @param userDefineSymId the User define symbology id.
		 */
		public void setUserDefinedSymbologyId(String userDefineSymId) {
			try {
				// Bounds 0..4 allow an empty id. The check runs before the write, so an id that is
				// too long never reaches the device.
				DcsProxy.validateStringLength(userDefineSymId, 0, 4, "QrCode.UserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId, (byte) 85, Fid.UDSI, userDefineSymId);
			} catch (RemoteException e) {
				Checks.e(-10,
						StringUtils.appendRemoteError(e, new StringBuilder("Failed on QrCode.setUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.e(-11,
						StringUtils.appendJsonError(e, new StringBuilder("Failed on QrCode.setUserDefinedSymbologyId: ")));
			}
		}

		/**
		 * These codes are the same bytes as Gs1DataBarOmniDirectional.Fid, but they do not collide
		 * because QrCode sends them with symbology byte 85 instead of 79. Each field id is only
		 * unique within its symbology byte.
		 */
		public class Fid {
			public static final byte ACTIVATION = 0x40; // '@'
			public static final byte CODE_MARK = 0x48; // 'H'
			public static final byte UDSI = (byte) 0xC0;
			/**
			 * 0x42 is ACTIVATION in Gs1DataBarExpanded, but here under symbology byte 85 it means
			 * inverse video.
			 */
			public static final byte INVERSE_VIDEO = 0x42; // 'B'
			public static final byte STRUCTURED_APPEND = 0x45; // 'E'
			public static final byte STRUCTURED_APPEND_HEADER_TRANSMISSION = 0x46; // 'F'

			private Fid() {}
		}

		/**
		 * Types of reverse video.
		 */
		public class ReverseVideoType {
			/**
			 * Use NORMAL rather than the literal 0 when calling setReverseVideo.
			 */
			public static final int NORMAL = 0;
			public static final int INVERSE = 1;
			public static final int AUTOMATIC = 2;
		}
	}
}
