package com.elrono.aidc;

import android.os.RemoteException;

import org.json.JSONException;

import unnamed.Checks;
import unnamed.StringUtils;

/**
 * Holds the device id that the symbology classes below are built with. Each nested class is an
 * inner (non-static) class, so creating one needs an enclosing Symbology instance. Each nested
 * class also keeps its own deviceId and never reads this field.
 */
public class Symbology {
	private String deviceId;

	/**
	 * Settings for the EAN/UPC family, all read under the group byte 75. Unlike the other classes,
	 * it passes its field bytes as inline literals instead of naming them in a Fid class.
	 */
	public class EanUpc {
		private String deviceId;

		/**
		 * The id is stored as given. Null is not checked here, so it reaches DcsProxy unchanged on
		 * every call.
		 */
		public EanUpc(String deviceId) {
			this.deviceId = deviceId;
		}

		/**
		 * Every accessor in this file follows one pattern. It makes one DcsProxy call and reports
		 * RemoteException through Checks.e with -10 and JSONException with -11. If Checks.e
		 * returns, the method returns its preset default: 0, false or null.
		 */
		public int getAddOnDigits() {
			int digits = 0;
			try {
				// Field 93 is 0x5D. It is read as an int, not as a boolean like the add-on enable
				// flags 69 and 70.
				digits = DcsProxy.getIntergeValue(deviceId, (byte) 75,
						(byte) 93);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on EanUpc.getAddOnDigits:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on EanUpc.getAddOnDigits: ")));
			}
			return digits;
		}

		public int getAddOnSecurity() {
			int security = 0;
			try {
				security = DcsProxy.getIntergeValue(deviceId, (byte) 75,
						(byte) 71);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on EanUpc.getAddOnSecurity:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on EanUpc.getAddOnSecurity: ")));
			}
			return security;
		}

		/**
		 * Code-mark getters return null on failure, so callers must handle null as well as any
		 * character.
		 */
		public String getEan13CodeMark() {
			String mark = null;
			try {
				// 75 is 0x4B. The EAN-13, EAN-8, UPC-A and UPC-E code marks use the neighbouring
				// fields 75, 74, 72 and 73.
				mark = DcsProxy.getOneCharacter(deviceId, (byte) 75,
						(byte) 75);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on EanUpc.getEan13CodeMark:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on EanUpc.getEan13CodeMark: ")));
			}
			return mark;
		}

		public String getEan13UserDefinedSymId() {
			String id = null;
			try {
				// (byte) -61 is 0xC3 as an unsigned byte. The user-defined ids use -64, -63, -62
				// and -61 (0xC0 to 0xC3). They cover UPC-A, UPC-E, EAN-8 and EAN-13 in that order,
				// which differs from the order of the code-mark fields.
				id = DcsProxy.getStringValue(deviceId, (byte) 75,
						(byte) -61);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder(
								"Failed on EanUpc.getEan13UserDefinedSymId:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder(
								"Failed on EanUpc.getEan13UserDefinedSymId: ")));
			}
			return id;
		}

		public String getEan8CodeMark() {
			String mark = null;
			try {
				mark = DcsProxy.getOneCharacter(deviceId, (byte) 75,
						(byte) 74);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on EanUpc.getEan8CodeMark:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on EanUpc.getEan8CodeMark: ")));
			}
			return mark;
		}

		public String getEan8UserDefinedSymId() {
			String id = null;
			try {
				id = DcsProxy.getStringValue(deviceId, (byte) 75,
						(byte) -62);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder(
								"Failed on EanUpc.getEan8UserDefinedSymId:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder(
								"Failed on EanUpc.getEan8UserDefinedSymId: ")));
			}
			return id;
		}

		public String getUPCACodeMark() {
			String mark = null;
			try {
				// 72 is 0x48, the same value the other classes name Fid.CODE_MARK.
				mark = DcsProxy.getOneCharacter(deviceId, (byte) 75,
						(byte) 72);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on EanUpc.getUPCACodeMark:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on EanUpc.getUPCACodeMark: ")));
			}
			return mark;
		}

		public String getUPCAUserDefinedSymId() {
			String id = null;
			try {
				// -64 is (byte) 0xC0, the same value the other classes name Fid.UDSI.
				id = DcsProxy.getStringValue(deviceId, (byte) 75,
						(byte) -64);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder(
								"Failed on EanUpc.getUPCAUserDefinedSymId:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder(
								"Failed on EanUpc.getUPCAUserDefinedSymId: ")));
			}
			return id;
		}

		public String getUPCECodeMark() {
			String mark = null;
			try {
				mark = DcsProxy.getOneCharacter(deviceId, (byte) 75,
						(byte) 73);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on EanUpc.getUPCECodeMark:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on EanUpc.getUPCECodeMark: ")));
			}
			return mark;
		}

		public String getUPCEUserDefinedSymId() {
			String id = null;
			try {
				id = DcsProxy.getStringValue(deviceId, (byte) 75,
						(byte) -63);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder(
								"Failed on EanUpc.getUPCEUserDefinedSymId:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder(
								"Failed on EanUpc.getUPCEUserDefinedSymId: ")));
			}
			return id;
		}

		/**
		 * A false result cannot be told apart from a failed read, because the default is also
		 * false.
		 */
		public boolean isAddOn2DigitsEnabled() {
			boolean is2 = false;
			try {
				is2 = DcsProxy.getBooleanValue(deviceId, (byte) 75,
						(byte) 69);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder(
								"Failed on EanUpc.isAddOn2DigitsActive:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder(
								"Failed on EanUpc.isAddOn2DigitsActive: ")));
			}
			return is2;
		}

		public boolean isAddOn5DigitsEnabled() {
			boolean is5 = false;
			try {
				is5 = DcsProxy.getBooleanValue(deviceId, (byte) 75,
						(byte) 70);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder(
								"Failed on EanUpc.isAddOn5DigitsActive:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder(
								"Failed on EanUpc.isAddOn5DigitsActive: ")));
			}
			return is5;
		}

		public boolean isEan13CheckDigitEnabled() {
			boolean is13 = false;
			try {
				is13 = DcsProxy.getBooleanValue(deviceId, (byte) 75,
						(byte) 87);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on EanUpc.isEan13CheckDigit:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on EanUpc.isEan13CheckDigit: ")));
			}
			return is13;
		}

		public boolean isEan13Enabled() {
			boolean isEnable = false;
			try {
				// 67 is 0x43, in the same 0x40-based range the other classes use for ACTIVATION
				// (0x40).
				isEnable = DcsProxy.getBooleanValue(deviceId,
						(byte) 75, (byte) 67);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on EanUpc.isEnableEan13:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on EanUpc.isEnableEan13: ")));
			}
			return isEnable;
		}

		public boolean isEan8CheckDigitEnabled() {
			boolean is8 = false;
			try {
				is8 = DcsProxy.getBooleanValue(deviceId, (byte) 75,
						(byte) 86);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on EanUpc.isEan8CheckDigit:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on EanUpc.isEan8CheckDigit: ")));
			}
			return is8;

		}
	}

	/**
	 * Settings for Australian Post, under group byte 52. The field ids come from its own Fid
	 * class.
	 */
	public class AustralianPost {
		private String deviceId;

		public AustralianPost(String deviceId) {
			this.deviceId = deviceId;
		}

		public String getCodeMark() {
			String mark = null;
			try {
				mark = DcsProxy.getOneCharacter(deviceId,
						(byte) 52, Fid.CODE_MARK);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on AustralianPost.getCodeMark:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder(
								"Failed on AustralianPost.getCodeMark: ")));
			}
			return mark;
		}

		public String getUserDefinedSymbologyId() {
			String id = null;
			try {
				id = DcsProxy.getStringValue(deviceId,
						(byte) 52, Fid.UDSI);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder(
								"Failed on AustralianPost.getUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder(
								"Failed on AustralianPost.getUserDefinedSymbologyId: ")));
			}
			return id;
		}

		public boolean isEnabled() {
			boolean isEnable = false;
			try {
				isEnable = DcsProxy.getBooleanValue(deviceId,
						(byte) 52, Fid.ACTIVATION);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on AustralianPost.isEnabled:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on AustralianPost.isEnabled: ")));
			}
			return isEnable;
		}

		/**
		 * The mark is passed to setOneCharacter without any local check. A null or multi-character
		 * mark is left to DcsProxy.
		 */
		public void setCodeMark(final String mark) {
			try {
				DcsProxy.setOneCharacter(deviceId, (byte) 52,
						Fid.CODE_MARK, mark);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder(
								"Failed on AustralianPost.setCodeMark:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder(
								"Failed on AustralianPost.setCodeMark: ")));
			}
		}

		/**
		 * The write result is not returned. A failed write only reaches Checks.e, so the caller
		 * cannot see from the return whether the setting changed.
		 */
		public void setEnable(final boolean enable) {
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 52,
						Fid.ACTIVATION, enable);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on AustralianPost.setEnable:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on AustralianPost.setEnable: ")));
			}
		}

		/**
		 * The id is limited to a length of 0 to 4 before the write. An empty id is within range.
		 */
		public void setUserDefinedSymbologyId(final String id) {
			try {
				// This check runs first, so a length rejected here is never written. The label
				// names this method for the error text.
				DcsProxy.validateStringLength(id, 0, 4,
						"AustralianPost.setUserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId, (byte) 52,
						Fid.UDSI, id);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder(
								"Failed on AustralianPost.setUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder(
								"Failed on AustralianPost.setUserDefinedSymbologyId: ")));
			}
		}

		/**
		 * These are compile-time constants, so an inner class may hold them. The private
		 * constructor means nothing outside Symbology can create an instance. The values repeat in
		 * each symbology's Fid, so a change to one does not carry over to the others.
		 */
		public class Fid {
			public static final byte CODE_MARK = 0x48;
			/**
			 * 0xC0 is outside the signed byte range, so it needs the cast and is stored as -64.
			 */
			public static final byte UDSI = (byte) 0xC0;
			public static final byte ACTIVATION = 0x40;

			private Fid() {

			}
		}
	}

	/**
	 * Settings for Aztec, under group byte 83, with the field ids listed in its Fid class.
	 */
	public class Aztec {
		private String deviceId;

		public Aztec(String deviceId) {
			this.deviceId = deviceId;
		}

		public String getCodeMark() {
			String mark = null;
			try {
				mark = DcsProxy.getOneCharacter(deviceId, (byte) 83,
						Fid.CODE_MARK);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on Aztec.getCodeMark:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on Aztec.getCodeMark: ")));
			}
			return mark;
		}

		public String getUserDefinedSymbologyId() {
			String id = null;
			try {
				id = DcsProxy.getStringValue(deviceId, (byte) 83,
						Fid.UDSI);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder(
								"Failed on Aztec.getUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder(
								"Failed on Aztec.getUserDefinedSymbologyId: ")));
			}
			return id;
		}

		public boolean isEnabled() {
			boolean isEnable = false;
			try {
				isEnable = DcsProxy.getBooleanValue(deviceId, (byte) 83,
						Fid.ACTIVATION);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on Aztec.isEnabled:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on Aztec.isEnabled: ")));
			}
			return isEnable;
		}

		/**
		 * Each flag here has a matching setter that writes the same Fid field. A getter and setter
		 * pair must keep using the same id, or a read will not reflect the last write.
		 */
		public boolean isGS1_128EmulationEnabled() {
			boolean isEnable = false;
			try {
				isEnable = DcsProxy.getBooleanValue(deviceId, (byte) 83,
						Fid.GS1_128_EMULATION);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on Aztec.isGS1_128Emulation:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on Aztec.isGS1_128Emulation: ")));
			}
			return isEnable;
		}

		public boolean isRunesEnabled() {
			boolean isEnable = false;
			try {
				isEnable = DcsProxy
						.getBooleanValue(deviceId, (byte) 83, Fid.RUNES);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on Aztec.isRunesEnabled:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on Aztec.isRunesEnabled: ")));
			}
			return isEnable;
		}

		/**
		 * The header-transmission flag (0x46) is separate from structured-append mode (0x41). The
		 * two are read and written independently, and the code never links them.
		 */
		public boolean isStructuredAppendHeaderTransmissionEnabled() {
			boolean isEnable = false;
			try {
				isEnable = DcsProxy.getBooleanValue(deviceId, (byte) 83,
						Fid.STRUCTURED_APPEND_HEADER_TRANSMISSION);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder(
								"Failed on Aztec.isStructuredAppendHeaderTransmission:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder(
								"Failed on Aztec.isStructuredAppendHeaderTransmission: ")));
			}
			return isEnable;
		}

		public boolean isStructuredAppendModeEnabled() {
			boolean isEnable = false;
			try {
				isEnable = DcsProxy.getBooleanValue(deviceId, (byte) 83,
						Fid.STRUCTURED_APPEND);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder(
								"Failed on Aztec.isStructuredAppendModeEnabled:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder(
								"Failed on Aztec.isStructuredAppendModeEnabled: ")));
			}
			return isEnable;
		}

		public void setCodeMark(final String mark) {
			try {
				DcsProxy.setOneCharacter(deviceId, (byte) 83,
						Fid.CODE_MARK, mark);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on Aztec.setCodeMark:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on Aztec.setCodeMark: ")));
			}
		}

		public void setEnable(final boolean enable) {
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 83,
						Fid.ACTIVATION, enable);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on Aztec.setEnable:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on Aztec.setEnable: ")));
			}
		}

		public void setGS1_128EmulationEnable(final boolean enable) {
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 83,
						Fid.GS1_128_EMULATION, enable);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on Aztec.setGS1_128Emulation:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on Aztec.setGS1_128Emulation: ")));
			}
		}

		public void setRunesEnable(final boolean enable) {
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 83, Fid.RUNES,
						enable);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on Aztec.setRunesEnabled:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on Aztec.setRunesEnabled: ")));
			}
		}

		/**
		 * This setter changes only field 0x46. It does not turn on structured-append mode.
		 */
		public void setStructuredAppendHeaderTransmissionEnable(
				final boolean enable) {
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 83,
						Fid.STRUCTURED_APPEND_HEADER_TRANSMISSION, enable);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder(
								"Failed on Aztec.setStructuredAppendHeaderTransmission:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder(
								"Failed on Aztec.setStructuredAppendHeaderTransmission: ")));
			}
		}

		public void setStructuredAppendModeEnable(final boolean enable) {
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 83,
						Fid.STRUCTURED_APPEND, enable);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder(
								"Failed on Aztec.setStructuredAppendModeEnabled:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder(
								"Failed on Aztec.setStructuredAppendModeEnabled: ")));
			}
		}

		/**
		 * Same 0 to 4 length limit as the other symbologies. The label passed here has no "set"
		 * prefix, unlike the AustralianPost one.
		 */
		public void setUserDefinedSymbologyId(final String id) {
			try {
				// The check runs before the write, so a rejected id is never sent to the device.
				DcsProxy.validateStringLength(id, 0, 4,
						"Aztec.UserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId, (byte) 83, Fid.UDSI, id);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder(
								"Failed on Aztec.setUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder(
								"Failed on Aztec.setUserDefinedSymbologyId: ")));
			}
		}

		/**
		 * The fields are numbered from 0x40 up, with gaps at 0x44 and 0x45. CODE_MARK (0x48) and
		 * UDSI (0xC0) match the values the other classes use.
		 */
		public class Fid {
			public static final byte CODE_MARK = 0x48;
			public static final byte UDSI = (byte) 0xC0;
			public static final byte ACTIVATION = 0x40;
			public static final byte STRUCTURED_APPEND = 0x41;
			public static final byte RUNES = 0x42;
			public static final byte GS1_128_EMULATION = 0x43;
			public static final byte STRUCTURED_APPEND_HEADER_TRANSMISSION = 0x46;

			private Fid() {

			}
		}
	}

	/**
	 * Settings for Bpo, under group byte 50, with the field ids listed in its Fid class.
	 */
	public class Bpo {
		private String deviceId;

		public Bpo(String deviceId) {
			this.deviceId = deviceId;
		}

		public String getCodeMark() {
			String mark = null;
			try {
				mark = DcsProxy.getOneCharacter(deviceId,
						(byte) 50, Fid.CODE_MARK);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on Bpo.getCodeMark:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on Bpo.getCodeMark: ")));
			}
			return mark;
		}

		public String getUserDefinedSymbologyId() {
			String id = null;
			try {
				id = DcsProxy.getStringValue(deviceId, (byte) 50,
						Fid.UDSI);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder(
								"Failed on Bpo.getUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder(
								"Failed on Bpo.getUserDefinedSymbologyId: ")));
			}
			return id;
		}

		public boolean isEnabled() {
			boolean isEnable = false;
			try {
				isEnable = DcsProxy.getBooleanValue(deviceId,
						(byte) 50, Fid.ACTIVATION);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on Bpo.isEnabled:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on Bpo.isEnabled: ")));
			}
			return isEnable;
		}

		/**
		 * The default false is also returned after a failed read, so false does not prove the
		 * check digit is off.
		 */
		public boolean isTransmitCheckDigitEnabled() {
			boolean isEnable = false;
			try {
				isEnable = DcsProxy
						.getBooleanValue(deviceId, (byte) 50,
								Fid.CHECK_DIGIT_TRANSMISSION);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on Bpo.isTransmitCheckDigit:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on Bpo.isTransmitCheckDigit: ")));
			}
			return isEnable;
		}

		public void setCodeMark(final String mark) {
			try {
				DcsProxy.setOneCharacter(deviceId, (byte) 50,
						Fid.CODE_MARK, mark);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on Bpo.setCodeMark:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on Bpo.setCodeMark: ")));
			}
		}

		public void setEnable(final boolean enable) {
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 50,
						Fid.ACTIVATION, enable);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on Bpo.setEnable:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on Bpo.setEnable: ")));
			}
		}

		/**
		 * This changes only CHECK_DIGIT_TRANSMISSION (0x54). Enabling the symbology is separate
		 * and goes through setEnable.
		 */
		public void setTransmitCheckDigitEnable(final boolean enable) {
			try {
				DcsProxy.setBooleanValue(deviceId,
						(byte) 50,
						Fid.CHECK_DIGIT_TRANSMISSION, enable);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder("Failed on Bpo.setTransmitCheckDigit:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder("Failed on Bpo.setTransmitCheckDigit: ")));
			}
		}

		/**
		 * Same 0 to 4 length limit as the other symbologies, checked before the write.
		 */
		public void setUserDefinedSymbologyId(final String id) {
			try {
				DcsProxy.validateStringLength(id, 0, 4,
						"Bpo.UserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId,
						(byte) 50, Fid.UDSI, id);
			} catch (RemoteException e) {
				Checks.e(-10, StringUtils.appendRemoteError(e,
						new StringBuilder(
								"Failed on Bpo.setUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.e(-11, StringUtils.appendJsonError(e,
						new StringBuilder(
								"Failed on Bpo.setUserDefinedSymbologyId: ")));
			}
		}

		/**
		 * CHECK_DIGIT_TRANSMISSION (0x54) exists only here. The other three ids repeat the
		 * AustralianPost and Aztec values.
		 */
		public class Fid {
			public static final byte CODE_MARK = 0x48;
			public static final byte CHECK_DIGIT_TRANSMISSION = 0x54;
			public static final byte UDSI = (byte) 0xC0;
			public static final byte ACTIVATION = 0x40;

			private Fid() {

			}
		}
	}


}
