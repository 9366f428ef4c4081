package com.elrono.aidc;

import android.os.RemoteException;

import org.json.JSONException;

import unnamed.Checks;
import unnamed.StringUtils;

public class Symbology
{
	/**
	 * Each inner class keeps its own deviceId field that shadows this one; the constructor passes
	 * the same value down, so they only diverge if one of them is reassigned later.
	 */
	private String deviceId = null;

	public Symbology(String dev)
	{
		deviceId = dev;
		// The symbology classes are non-static inner classes, so they can only be created through
		// an enclosing Symbology; all of them receive the same device id given here.
		codabar = new Codabar(deviceId);
		codablockA = new CodablockA(deviceId);
		codablockF = new CodablockF(deviceId);
		code11 = new Code11(deviceId);
		code128 = new Code128(deviceId);
		standard2Of5 = new Standard2Of5(deviceId);
		code39 = new Code39(deviceId);
		code93 = new Code93(deviceId);
		datamatrix = new Datamatrix(deviceId);
		interleaved2Of5 = new Interleaved2Of5(deviceId);
		matrix2Of5 = new Matrix2Of5(deviceId);
		maxicode = new Maxicode(deviceId);
		microPdf417 = new MicroPdf417(deviceId);
		msi = new Msi(deviceId);
		pdf417 = new Pdf417(deviceId);
		plessey = new Plessey(deviceId);
		qrCode = new QrCode(deviceId);
		gs1DataBarOmniDirectional = new Gs1DataBarOmniDirectional(deviceId);
		gs1DataBarExpanded = new Gs1DataBarExpanded(deviceId);
		gs1DataBarLimited = new Gs1DataBarLimited(deviceId);
		telepen = new Telepen(deviceId);
		gs1Composite = new Gs1Composite(deviceId);
		eanUpc = new EanUpc(deviceId);
		australianPost = new AustralianPost(deviceId);
		aztec = new Aztec(deviceId);
		bpo = new Bpo(deviceId);
		canadaPost = new CanadaPost(deviceId);
		dutchPost = new DutchPost(deviceId);
		infomail = new Infomail(deviceId);
		intelligentMail = new IntelligentMail(deviceId);
		japanPost = new JapanPost(deviceId);
		planet = new Planet(deviceId);
		postnet = new Postnet(deviceId);
		swedenPost = new SwedenPost(deviceId);
		tlc39 = new Tlc39(deviceId);
		hanXin = new HanXin(deviceId);
	}

	/**
	 * Each field is final and assigned exactly once in the constructor, so every accessor object
	 * exists for the life of this instance and cannot be swapped.
	 */
	public final Codabar codabar;
	public final CodablockA codablockA;
	public final CodablockF codablockF;
	public final Code11 code11;
	public final Code128 code128;
	public final Standard2Of5 standard2Of5;
	public final Code39 code39;
	public final Code93 code93;
	public final Datamatrix datamatrix;
	public final Interleaved2Of5 interleaved2Of5;
	public final Matrix2Of5 matrix2Of5;
	public final Maxicode maxicode;
	public final MicroPdf417 microPdf417;
	public final Msi msi;
	public final Pdf417 pdf417;
	public final Plessey plessey;
	public final QrCode qrCode;
	public final Gs1DataBarOmniDirectional gs1DataBarOmniDirectional;
	public final Gs1DataBarExpanded gs1DataBarExpanded;
	public final Gs1DataBarLimited gs1DataBarLimited;
	public final Telepen telepen;
	public final Gs1Composite gs1Composite;
	public final EanUpc eanUpc;
	public final AustralianPost australianPost;
	public final Aztec aztec;
	public final Bpo bpo;
	public final CanadaPost canadaPost;
	public final DutchPost dutchPost;
	public final Infomail infomail;
	public final IntelligentMail intelligentMail;
	public final JapanPost japanPost;
	public final Planet planet;
	public final Postnet postnet;
	public final SwedenPost swedenPost;
	public final Tlc39 tlc39;
	public final HanXin hanXin;

	/**
	 * Reset the factory default
	 */
	public void ResetFactoryDefault()
	{
		// SymbologyException must be caught before Exception. If it is a subclass of Exception,
		// reversing the two clauses would not compile. Both paths rethrow with only the message
		// text kept: -10 when the proxy raised a SymbologyException, -11 for anything else.
		try
		{
			// The second and third arguments select the reset command; unlike the symbology
			// setters, no field id or value follows.
			DcsProxy.setControlCommand(deviceId, (byte) 64, (byte) 6);
		}
		catch (SymbologyException ex)
		{
			// The original exception is not passed on as a cause, so its stack trace ends here.
			throw new SymbologyException(-10,
					"Failed on ResetFactoryDefault: "
							+ ex.getMessage());
		}
		catch (Exception ex)
		{
			throw new SymbologyException(-11,
					"Failed on ResetFactoryDefault: "
							+ ex.getMessage());
		}
	}

	/**
	 * This class provide methods for controlling HANXIN decoding
	 */
	public class HanXin
	{
		private String deviceId = null;

		/**
		 * Constructor
		 * @param dev - the string identifier of device
		 */
		public HanXin(String dev) {
			deviceId = dev;
		}

		/**
		 * Returns a string representing the currently configured code mark
		 * @return a string representing the currently configured code mark
		 */
		public String getCodeMark()
		{
			String ret = null;
			try {
				// 90 selects HanXin in every call of this class, and the Fid constant selects the
				// field within it. The same Fid values recur in other symbologies, so this first
				// byte is what keeps the settings apart.
				ret = DcsProxy.getOneCharacter(deviceId, (byte) 90, Fid.CODE_MARK);
			} catch (RemoteException ex) {
				// Remote failures map to code -10 and JSON failures to -11, the same pairing used
				// by every accessor in this file.
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on HanXin.getCodeMark:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on HanXin.getCodeMark: ")));
			}
			// If Checks.fail returns instead of throwing, the caller gets null here rather than a
			// value read from the device.
			return ret;
		}

		/**
		 * Get user defined symbology id
		 * @return The user defined symbology id sent to host.
		 */
		public String getUserDefinedSymbologyId()
		{
			String ret = null;
			try {
				ret = DcsProxy.getStringValue(deviceId, (byte) 90, Fid.UDSI);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on HanXin.getUserDefinedSymbologyId:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on HanXin.getUserDefinedSymbologyId: ")));
			}
			return ret;
		}

		/**
		 * Returns a boolean value indicating whether this symbology is enabled.
		 * @return a boolean value indicating whether this symbology is enabled.
		 */
		public boolean isEnabled()
		{
			// The default of false is returned only when a failure is reported and Checks.fail
			// does not throw.
			boolean ret = false;
			try {
				ret = DcsProxy.getBooleanValue(deviceId, (byte) 90, Fid.ACTIVATION);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on HanXin.isEnabled:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on HanXin.isEnabled: ")));
			}
			return ret;
		}

		/**
		 * Configures the string that will be used as the code mark.
		 * @param codeMark - Code Mark
		 */
		public void setCodeMark(String codeMark)
		{
			try {
				// The value is handed to setOneCharacter unchanged. Any single-character rule is
				// left to the proxy, since no length check is made in this method.
				DcsProxy.setOneCharacter(deviceId, (byte) 90, Fid.CODE_MARK, codeMark);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on HanXin.setCodeMark:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on HanXin.setCodeMark: ")));
			}
		}

		/**
		 * Enables or disables this symbology.
		 * @param enable - Enable value
		 */
		public void setEnable(boolean enable)
		{
			try {
				// The activation field 0x40 is common to all four symbologies. The class byte 90
				// is what limits this write to HanXin.
				DcsProxy.setBooleanValue(deviceId, (byte) 90, Fid.ACTIVATION, enable);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on HanXin.setEnable:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on HanXin.setEnable: ")));
			}
		}

		/**
		 * Sets the user defined symbology id to be sent to host.
		 * @param UdSId - the user defined symbology id, up to 4 characters
		 */
		public void setUserDefinedSymbologyId(String UdSId)
		{
			try {
				// The length check runs before the write, so the bounds 0 and 4 apply to every
				// value sent. An empty string falls inside them.
				DcsProxy.validateStringLength(UdSId, 0, 4, "HanXin.UserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId, (byte) 90, Fid.UDSI, UdSId);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on HanXin.setUserDefinedSymbologyId:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on HanXin.setUserDefinedSymbologyId: ")));
			}
		}

		public class Fid
		{
			/**
			 * These ids are shared with the other symbologies. CODE_MARK is written in decimal: 72
			 * is 0x48.
			 */
			public static final byte ACTIVATION = (byte)0x40;
			/**
			 * As a signed Java byte, 0xC0 holds -64. Casting it back to int without masking gives
			 * -64, not 192.
			 */
			public static final byte UDSI = (byte)0xC0;
			public static final byte CODE_MARK = (byte)72;

			/**
			 * The private constructor keeps this holder of constants from being instantiated; only
			 * the static fields are meant to be used.
			 */
			private Fid() {}
		}
	}

	/**
	 * This class provide methods for controlling TLC39 valued symbology settings
	 */
	public class Tlc39
	{
		private String deviceId = null;

		/**
		 * Constructor
		 * @param dev - the string identifier of device
		 */
		public Tlc39(String dev) {
			deviceId = dev;
		}

		/**
		 * Returns a string representing the currently configured code mark.
		 * @return a string representing the currently configured code mark.
		 */
		public String getCodeMark()
		{
			String ret = null;
			try {
				// 78 selects Tlc39 for all of this class's reads and writes.
				ret = DcsProxy.getOneCharacter(deviceId, (byte) 78, Fid.CODE_MARK);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on Tlc39.getCodeMark:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on Tlc39.getCodeMark: ")));
			}
			return ret;
		}

		/**
		 * Returns the value of the ECI Security.
		 * @return the value of the ECI Security.
		 */
		public int getECISecurity()
		{
			// Zero is returned only if the failure is reported and Checks.fail does not throw, so
			// it cannot be told apart from a stored value of 0.
			int ret = 0;
			try {
				// getIntergeValue and setIntergeValue are the proxy's integer accessors, spelled
				// as they are declared.
				ret = DcsProxy.getIntergeValue(deviceId, (byte) 78, Fid.ECI_SECURITY);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on Tlc39.getECISecurity:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on Tlc39.getECISecurity: ")));
			}
			return ret;
		}

		/**
		 * Get user defined symbology id
		 * @return The user defined symbology id sent to host.
		 */
		public String getUserDefinedSymbologyId()
		{
			String ret = null;
			try {
				ret = DcsProxy.getStringValue(deviceId, (byte) 78, Fid.UDSI);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on Tlc39.getUserDefinedSymbologyId:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on Tlc39.getUserDefinedSymbologyId: ")));
			}
			return ret;
		}

		/**
		 * Returns a boolean value indicating whether this symbology is enabled.
		 * @return true if the symbology is enabled, false otherwise.
		 */
		public boolean isEnabled()
		{
			boolean ret = false;
			try {
				ret = DcsProxy.getBooleanValue(deviceId, (byte) 78, Fid.ACTIVATION);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on Tlc39.isEnabled:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on Tlc39.isEnabled: ")));
			}
			return ret;
		}

		/**
		 * Returns a boolean value indicating whether this symbology is enable for Linear Only Transmission mode.
		 * @return the value of the Linear Only TransmissionMode.
		 */
		public boolean isLinearOnlyXmitModeEnabled()
		{
			boolean ret = false;
			try {
				// The same field id is used by the getter and setter for linear-only transmission.
				// The error text uses the shorter name isLinearOnlyXmitMode.
				ret = DcsProxy.getBooleanValue(deviceId, (byte) 78, Fid.LINEAR_ONY_TRANSMISSION_MODE);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on Tlc39.isLinearOnlyXmitMode:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on Tlc39.isLinearOnlyXmitMode: ")));
			}
			return ret;
		}

		/**
		 * Configures the string that will be used as the code mark.
		 * @param codeMark - Code Mark
		 */
		public void setCodeMark(String codeMark)
		{
			try {
				DcsProxy.setOneCharacter(deviceId, (byte) 78, Fid.CODE_MARK, codeMark);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on Tlc39.setCodeMark:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on Tlc39.setCodeMark: ")));
			}
		}

		/**
		 * Sets the security for an extended channel interpretation (ECI)
		 * @param ECISecurity - the intended ECI security value, from 0 to 100
		 */
		public void setECISecurity(int ECISecurity)
		{
			try {
				// The bounds 0 and 100 are checked before the value reaches the device.
				DcsProxy.validateRangeValues(ECISecurity, 0, 100, "Tlc39.ECISecurity");
				DcsProxy.setIntergeValue(deviceId, (byte) 78, Fid.ECI_SECURITY, ECISecurity);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on Tlc39.setECISecurity:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on Tlc39.setECISecurity: ")));
			}
		}

		/**
		 * Enables or disables this symbology.
		 * @param enable - Enable value
		 */
		public void setEnable(boolean enable)
		{
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 78, Fid.ACTIVATION, enable);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on Tlc39.setEnable:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on Tlc39.setEnable: ")));
			}
		}

		/**
		 * Enables or disables this symbology for Linear Only Transmission mode.
		 * @param enable - Enable value
		 */
		public void setLinearOnlyXmitModeEnable(boolean enable)
		{
			try {
				// This writes the same field that isLinearOnlyXmitModeEnabled reads, so a read
				// after a successful write reflects it.
				DcsProxy.setBooleanValue(deviceId, (byte) 78, Fid.LINEAR_ONY_TRANSMISSION_MODE, enable);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on Tlc39.setLinearOnlyXmitMode:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on Tlc39.setLinearOnlyXmitMode: ")));
			}
		}

		/**
		 * Sets the user defined symbology id to be sent to host.
		 * @param UdSId - the user defined symbology id, up to 4 characters
		 */
		public void setUserDefinedSymbologyId(String UdSId)
		{
			try {
				// Validation precedes the write, so the string length stays within 0 to 4 for
				// Tlc39 as well.
				DcsProxy.validateStringLength(UdSId, 0, 4, "Tlc39.UserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId, (byte) 78, Fid.UDSI, UdSId);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on Tlc39.setUserDefinedSymbologyId:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on Tlc39.setUserDefinedSymbologyId: ")));
			}
		}

		/**
		 * Fid is a non-static inner class. It can still hold static final fields because each one
		 * is a compile-time constant.
		 */
		public class Fid
		{
			public static final byte ACTIVATION = (byte)0x40;
			/**
			 * 0x44 is read and written only by the linear-only transmission accessors; no other
			 * symbology in this file defines it.
			 */
			public static final byte LINEAR_ONY_TRANSMISSION_MODE = (byte)0x44;
			public static final byte UDSI = (byte)0xC0;
			public static final byte CODE_MARK = (byte)72;
			/**
			 * 0x47 is used by both ECI security accessors. Its range check lives in the setter,
			 * not here.
			 */
			public static final byte ECI_SECURITY = (byte)0x47;

			private Fid() {}
		}
	}

	/**
	 * This class provide methods for controlling SWEDENPOST decoding
	 */
	public class SwedenPost
	{
		private String deviceId = null;

		/**
		 * Constructor
		 * @param dev - the string identifier of device
		 */
		public SwedenPost(String dev) {
			deviceId = dev;
		}

		/**
		 * Returns a string representing the currently configured code mark
		 * @return a string representing the currently configured code mark
		 */
		public String getCodeMark()
		{
			String ret = null;
			try {
				// 55 selects SwedenPost for every field id used below.
				ret = DcsProxy.getOneCharacter(deviceId, (byte) 55, Fid.CODE_MARK);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on SwedenPost.getCodeMark:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on SwedenPost.getCodeMark: ")));
			}
			return ret;
		}

		/**
		 * Get user defined symbology id
		 * @return The user defined symbology id sent to host.
		 */
		public String getUserDefinedSymbologyId()
		{
			String ret = null;
			try {
				ret = DcsProxy.getStringValue(deviceId, (byte) 55, Fid.UDSI);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on SwedenPost.getUserDefinedSymbologyId:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on SwedenPost.getUserDefinedSymbologyId: ")));
			}
			return ret;
		}

		/**
		 * Returns a boolean value indicating whether this symbology is enabled.
		 * @return a boolean value indicating whether this symbology is enabled.
		 */
		public boolean isEnabled()
		{
			boolean ret = false;
			try {
				ret = DcsProxy.getBooleanValue(deviceId, (byte) 55, Fid.ACTIVATION);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on SwedenPost.isEnabled:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on SwedenPost.isEnabled: ")));
			}
			return ret;
		}

		/**
		 * Configures the string that will be used as the code mark.
		 * @param codeMark - Code Mark
		 */
		public void setCodeMark(String codeMark)
		{
			try {
				DcsProxy.setOneCharacter(deviceId, (byte) 55, Fid.CODE_MARK, codeMark);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on SwedenPost.setCodeMark:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on SwedenPost.setCodeMark: ")));
			}
		}

		/**
		 * Enables or disables this symbology.
		 * @param enable - Enable value
		 */
		public void setEnable(boolean enable)
		{
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 55, Fid.ACTIVATION, enable);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on SwedenPost.setEnable:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on SwedenPost.setEnable: ")));
			}
		}

		/**
		 * Sets the user defined symbology id to be sent to host.
		 * @param UdSId - the user defined symbology id, up to 4 characters
		 */
		public void setUserDefinedSymbologyId(String UdSId)
		{
			try {
				// The same 0-to-4 length rule as the other symbologies is applied before the
				// device write.
				DcsProxy.validateStringLength(UdSId, 0, 4, "SwedenPost.UserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId, (byte) 55, Fid.UDSI, UdSId);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on SwedenPost.setUserDefinedSymbologyId:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on SwedenPost.setUserDefinedSymbologyId: ")));
			}
		}

		public class Fid
		{
			public static final byte ACTIVATION = (byte)0x40;
			public static final byte UDSI = (byte)0xC0;
			public static final byte CODE_MARK = (byte)72;

			private Fid() {}
		}
	}

	/**
	 * This class provide methods for controlling POSTNET valued symbology settings
	 */
	public class Postnet
	{
		private String deviceId = null;

		/**
		 * Constructor
		 * @param dev - the string identifier of device
		 */
		public Postnet(String dev) {
			deviceId = dev;
		}

		/**
		 * Returns a string representing the currently configured code mark.
		 * @return a string representing the currently configured code mark.
		 */
		public String getCodeMark()
		{
			String ret = null;
			try {
				// 48 selects Postnet for every field id used in this class.
				ret = DcsProxy.getOneCharacter(deviceId, (byte) 48, Fid.CODE_MARK);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on Postnet.getCodeMark:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on Postnet.getCodeMark: ")));
			}
			return ret;
		}

		/**
		 * Returns the value of the user defined symbology id
		 * @return the value of the user defined symbology id
		 */
		public String getUserDefinedSymbologyId()
		{
			String ret = null;
			try {
				ret = DcsProxy.getStringValue(deviceId, (byte) 48, Fid.UDSI);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on Postnet.getUserDefinedSymbologyId:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on Postnet.getUserDefinedSymbologyId: ")));
			}
			return ret;
		}

		/**
		 * Returns a boolean value indicating whether this symbology is enabled.
		 * @return a boolean value indicating whether this symbology is enabled.
		 */
		public boolean isEnabled()
		{
			boolean ret = false;
			try {
				ret = DcsProxy.getBooleanValue(deviceId, (byte) 48, Fid.ACTIVATION);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on Postnet.isEnabled:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on Postnet.isEnabled: ")));
			}
			return ret;
		}

		/**
		 * Returns a boolean value indicating whether this symbology is enabled for check digit transmission.
		 * @return a boolean value indicating whether this symbology is enabled for check digit transmission.
		 */
		public boolean isTransmitCheckDigitEnabled()
		{
			boolean ret = false;
			try {
				// The check-digit flag shares field id 0x54 with its setter and is independent of
				// the activation flag at 0x40.
				ret = DcsProxy.getBooleanValue(deviceId, (byte) 48, Fid.CHECK_DIGIT_TRANSMISSION);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on Postnet.isTransmitCheckDigit:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on Postnet.isTransmitCheckDigit: ")));
			}
			return ret;
		}

		/**
		 * Configures the string that will be used as the code mark.
		 * @param codeMark - Code Mark
		 */
		public void setCodeMark(String codeMark)
		{
			try {
				DcsProxy.setOneCharacter(deviceId, (byte) 48, Fid.CODE_MARK, codeMark);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on Postnet.setCodeMark:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on Postnet.setCodeMark: ")));
			}
		}

		/**
		 * Enables or disables this symbology.
		 * @param enable - Enable value
		 */
		public void setEnable(boolean enable)
		{
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 48, Fid.ACTIVATION, enable);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on Postnet.setEnable:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on Postnet.setEnable: ")));
			}
		}

		/**
		 * Enables or disables this symbology for check digit transmission.
		 * @param enable - Enable value
		 */
		public void setTransmitCheckDigitEnable(boolean enable)
		{
			try {
				// Writing this flag does not touch the activation setting, so transmission can be
				// configured while the symbology is disabled.
				DcsProxy.setBooleanValue(deviceId, (byte) 48, Fid.CHECK_DIGIT_TRANSMISSION, enable);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on Postnet.setTransmitCheckDigit:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on Postnet.setTransmitCheckDigit: ")));
			}
		}

		/**
		 * Sets the user defined symbology id to be sent to host.
		 * @param UdSId - the user defined symbology id, up to 4 characters
		 */
		public void setUserDefinedSymbologyId(String UdSId)
		{
			try {
				// Validation precedes the write, keeping Postnet's user-defined id within 0 to 4
				// characters.
				DcsProxy.validateStringLength(UdSId, 0, 4, "Postnet.UserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId, (byte) 48, Fid.UDSI, UdSId);
			} catch (RemoteException ex) {
				Checks.fail(-10, StringUtils.appendRemoteMessage(ex, new StringBuilder("Failed on Postnet.setUserDefinedSymbologyId:")));
			} catch (JSONException ex) {
				Checks.fail(-11, StringUtils.appendJsonMessage(ex, new StringBuilder("Failed on Postnet.setUserDefinedSymbologyId: ")));
			}
		}

		public class Fid
		{
			public static final byte ACTIVATION = (byte)0x40;
			/**
			 * 0x54 is specific to Postnet among the classes here.
			 */
			public static final byte CHECK_DIGIT_TRANSMISSION = (byte)0x54;
			public static final byte UDSI = (byte)0xC0;
			public static final byte CODE_MARK = (byte)72;

			private Fid() {}
		}
	}
}
