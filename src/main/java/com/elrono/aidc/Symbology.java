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
	
	/**
	 * The Canadian Post symbology.
	 */
	public class CanadaPost {
		/**
		 * Holds the FIDs for this symbology. The values match those of the other symbologies here;
		 * only the identifier byte passed beside them tells them apart.
		 */
		public class Fid {
			/**
			 * FID for Code mark
			 */
			public static final byte CODE_MARK = 0x48;
			
			/**
			 * FID for activation
			 */
			public static final byte ACTIVATION = 0x40;
			
			/**
			 * FID for UDSI
			 */
			public static final byte UDSI = (byte)0xc0;

			/**
			 * Private so that Fid is used only as a holder of constants and is never instantiated.
			 */
			private Fid() {}
		}
		
		private String deviceId;
		
		/**
		 * Constructor of the symbology.
		 */
		public CanadaPost(String deviceId) {
			this.deviceId = deviceId;
		}
		
		/**
		 * Get the code mark.
		 * @return The code mark.
		 */
		public String getCodeMark() {
			// Stays null when either exception is caught and the error report returns, so callers
			// must allow for a null code mark.
			String result = null;
			try {
				// The byte 51 is the symbology identifier for every call in this class, and the
				// FID picks the setting within it. The FID values repeat across symbologies, so
				// changing this byte alone moves every call to another symbology.
				result = DcsProxy.getOneCharacter(deviceId, (byte) 51, Fid.CODE_MARK);
			} catch (RemoteException e) {
				// Remote failures are reported with code -10 and JSON failures with code -11. This
				// pairing is the same in every method of the file, so keep it when adding
				// settings.
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on CanadaPost.getCodeMark:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on CanadaPost.getCodeMark: ")));
			}
			return result;
		}

		/**
		 * Get the UDSI.
		 * @return The UDSI.
		 */
		public String getUserDefinedSymbologyId() {
			String result = null;
			try {
				result = DcsProxy.getStringValue(deviceId, (byte) 51, Fid.UDSI);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on CanadaPost.getUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on CanadaPost.getUserDefinedSymbologyId: ")));
			}
			return result;
		}

		/**
		 * Is the symbology enabled?
		 * @return Whether the symbology is enabled.
		 */
		public boolean isEnabled() {
			// Defaults to false, so a failed read cannot be told apart from a disabled symbology
			// by the return value alone.
			boolean enabled = false;
			try {
				enabled = DcsProxy.getBooleanValue(deviceId, (byte) 51, Fid.ACTIVATION);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on CanadaPost.isEnabled:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on CanadaPost.isEnabled: ")));
			}
			return enabled;
		}

		/**
		 * Set the code mark.
		 */
		public void setCodeMark(String value) {
			try {
				// Takes the whole string. Any rule that it hold exactly one character is left to
				// DcsProxy.setOneCharacter.
				DcsProxy.setOneCharacter(deviceId, (byte) 51, Fid.CODE_MARK, value);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on CanadaPost.setCodeMark:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on CanadaPost.setCodeMark: ")));
			}
		}
		
		/**
		 * Set whether the symbology is enabled.
		 */
		public void setEnable(boolean enable) {
			try {
				// The exception is reported and not rethrown, so a caller cannot learn from this
				// method whether the setting was applied.
				DcsProxy.setBooleanValue(deviceId, (byte) 51, Fid.ACTIVATION, enable);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on CanadaPost.setEnable:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on CanadaPost.setEnable: ")));
			}
		}
				
		/**
		 * Set UDSI.
		 * @param value The UDSI. The maximum length is 4.
		 */
		public void setUserDefinedSymbologyId(String value) {
			try {
				// Runs before the write and allows lengths from 0 to 4, so an empty UDSI passes
				// this step. If the check throws, the write below is skipped.
				DcsProxy.validateStringLength(value, 0, 4, "CanadaPost.UserDefinedSymbologyId");
				// Reached only after the length check above has returned normally.
				DcsProxy.setStringValue(deviceId, (byte) 51, Fid.UDSI, value);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on CanadaPost.setUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on CanadaPost.setUserDefinedSymbologyId: ")));
			}
		}
	}
	
	/**
	 * The Dutch Post symbology.
	 */
	public class DutchPost {
		/**
		 * The same FID values as in CanadaPost; the identifier byte 54 keeps them apart.
		 */
		public class Fid {
			/**
			 * FID for Code mark
			 */
			public static final byte CODE_MARK = 0x48;
			
			/**
			 * FID for activation
			 */
			public static final byte ACTIVATION = 0x40;
			
			/**
			 * FID for UDSI
			 */
			public static final byte UDSI = (byte)0xc0;

			/**
			 * Private so that Fid only holds constants.
			 */
			private Fid() {}
		}
		
		private String deviceId;
		
		/**
		 * Constructor of the symbology.
		 */
		public DutchPost(String deviceId) {
			this.deviceId = deviceId;
		}
		
		/**
		 * Get the code mark.
		 * @return The code mark.
		 */
		public String getCodeMark() {
			// Stays null if a caught error is reported and the report returns.
			String result = null;
			try {
				// The byte 54 identifies this symbology in every call of this class.
				result = DcsProxy.getOneCharacter(deviceId, (byte) 54, Fid.CODE_MARK);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on DutchPost.getCodeMark:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on DutchPost.getCodeMark: ")));
			}
			return result;
		}

		/**
		 * Get the UDSI.
		 * @return The UDSI.
		 */
		public String getUserDefinedSymbologyId() {
			String result = null;
			try {
				result = DcsProxy.getStringValue(deviceId, (byte) 54, Fid.UDSI);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on DutchPost.getUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on DutchPost.getUserDefinedSymbologyId: ")));
			}
			return result;
		}

		/**
		 * Is the symbology enabled?
		 * @return Whether the symbology is enabled.
		 */
		public boolean isEnabled() {
			// Defaults to false, so a failed read also looks like a disabled symbology.
			boolean enabled = false;
			try {
				enabled = DcsProxy.getBooleanValue(deviceId, (byte) 54, Fid.ACTIVATION);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on DutchPost.isEnabled:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on DutchPost.isEnabled: ")));
			}
			return enabled;
		}

		/**
		 * Set the code mark.
		 */
		public void setCodeMark(String value) {
			try {
				DcsProxy.setOneCharacter(deviceId, (byte) 54, Fid.CODE_MARK, value);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on DutchPost.setCodeMark:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on DutchPost.setCodeMark: ")));
			}
		}
		
		/**
		 * Set whether the symbology is enabled.
		 */
		public void setEnable(boolean enable) {
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 54, Fid.ACTIVATION, enable);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on DutchPost.setEnable:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on DutchPost.setEnable: ")));
			}
		}
				
		/**
		 * Set UDSI.
		 * @param value The UDSI. The maximum length is 4.
		 */
		public void setUserDefinedSymbologyId(String value) {
			try {
				// Allows lengths from 0 to 4 and runs before the write below.
				DcsProxy.validateStringLength(value, 0, 4, "DutchPost.UserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId, (byte) 54, Fid.UDSI, value);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on DutchPost.setUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on DutchPost.setUserDefinedSymbologyId: ")));
			}
		}
	}
	
	/**
	 * The Infomail symbology.
	 */
	public class Infomail {
		/**
		 * The same FID values as the other symbologies; only the identifier byte 57 sets this
		 * class apart.
		 */
		public class Fid {
			/**
			 * FID for Code mark
			 */
			public static final byte CODE_MARK = 0x48;
			
			/**
			 * FID for activation
			 */
			public static final byte ACTIVATION = 0x40;
			
			/**
			 * FID for UDSI
			 */
			public static final byte UDSI = (byte)0xc0;

			private Fid() {}
		}

		private String deviceId;

		/**
		 * Constructor of the symbology.
		 */
		public Infomail(String deviceId) {
			this.deviceId = deviceId;
		}
		
		/**
		 * Get the code mark.
		 * @return The code mark.
		 */
		public String getCodeMark() {
			// Stays null if a caught error is reported and the report returns.
			String result = null;
			try {
				// The byte 57 identifies this symbology in every call of this class.
				result = DcsProxy.getOneCharacter(deviceId, (byte) 57, Fid.CODE_MARK);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on Infomail.getCodeMark:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on Infomail.getCodeMark: ")));
			}
			return result;
		}

		/**
		 * Get the UDSI.
		 * @return The UDSI.
		 */
		public String getUserDefinedSymbologyId() {
			String result = null;
			try {
				result = DcsProxy.getStringValue(deviceId, (byte) 57, Fid.UDSI);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on Infomail.getUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on Infomail.getUserDefinedSymbologyId: ")));
			}
			return result;
		}

		/**
		 * Is the symbology enabled?
		 * @return Whether the symbology is enabled.
		 */
		public boolean isEnabled() {
			// Defaults to false, so a failed read cannot be told apart from a disabled symbology.
			boolean enabled = false;
			try {
				enabled = DcsProxy.getBooleanValue(deviceId, (byte) 57, Fid.ACTIVATION);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on Infomail.isEnabled:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on Infomail.isEnabled: ")));
			}
			return enabled;
		}

		/**
		 * Set the code mark.
		 */
		public void setCodeMark(String value) {
			try {
				DcsProxy.setOneCharacter(deviceId, (byte) 57, Fid.CODE_MARK, value);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on Infomail.setCodeMark:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on Infomail.setCodeMark: ")));
			}
		}
		
		/**
		 * Set whether the symbology is enabled.
		 */
		public void setEnable(boolean enable) {
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 57, Fid.ACTIVATION, enable);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on Infomail.setEnable:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on Infomail.setEnable: ")));
			}
		}
				
		/**
		 * Set UDSI.
		 * @param value The UDSI. The maximum length is 4.
		 */
		public void setUserDefinedSymbologyId(String value) {
			try {
				// Allows lengths from 0 to 4 and runs before the write below.
				DcsProxy.validateStringLength(value, 0, 4, "Infomail.UserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId, (byte) 57, Fid.UDSI, value);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on Infomail.setUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on Infomail.setUserDefinedSymbologyId: ")));
			}
		}
	}
	
	/**
	 * The Intelligent Mail symbology.
	 */
	public class IntelligentMail {
		/**
		 * The same FID values as the other symbologies, used with the identifier byte 58.
		 */
		public class Fid {
			/**
			 * FID for Code mark
			 */
			public static final byte CODE_MARK = 0x48;
			
			/**
			 * FID for activation
			 */
			public static final byte ACTIVATION = 0x40;
			
			/**
			 * FID for UDSI
			 */
			public static final byte UDSI = (byte)0xc0;

			private Fid() {}
		}
		
		private String deviceId;

		/**
		 * Constructor of the symbology.
		 */
		public IntelligentMail(String deviceId) {
			this.deviceId = deviceId;
		}

		/**
		 * Get the code mark.
		 * @return The code mark.
		 */
		public String getCodeMark() {
			// Stays null if a caught error is reported and the report returns.
			String result = null;
			try {
				// The byte 58 identifies this symbology in every call of this class.
				result = DcsProxy.getOneCharacter(deviceId, (byte) 58, Fid.CODE_MARK);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on IntelligentMail.getCodeMark:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on IntelligentMail.getCodeMark: ")));
			}
			return result;
		}
		
		/**
		 * Get the UDSI.
		 * @return The UDSI.
		 */
		public String getUserDefinedSymbologyId() {
			String result = null;
			try {
				result = DcsProxy.getStringValue(deviceId, (byte) 58, Fid.UDSI);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on IntelligentMail.getUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on IntelligentMail.getUserDefinedSymbologyId: ")));
			}
			return result;
		}

		/**
		 * Is the symbology enabled?
		 * @return Whether the symbology is enabled.
		 */
		public boolean isEnabled() {
			// Defaults to false, so a failed read cannot be told apart from a disabled symbology.
			boolean enabled = false;
			try {
				enabled = DcsProxy.getBooleanValue(deviceId, (byte) 58, Fid.ACTIVATION);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on IntelligentMail.isEnabled:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on IntelligentMail.isEnabled: ")));
			}
			return enabled;
		}

		/**
		 * Set the code mark.
		 */
		public void setCodeMark(String value) {
			try {
				DcsProxy.setOneCharacter(deviceId, (byte) 58, Fid.CODE_MARK, value);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on IntelligentMail.setCodeMark:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on IntelligentMail.setCodeMark: ")));
			}
		}
		
		/**
		 * Set whether the symbology is enabled.
		 */
		public void setEnable(boolean enable) {
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 58, Fid.ACTIVATION, enable);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on IntelligentMail.setEnable:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on IntelligentMail.setEnable: ")));
			}
		}
				
		/**
		 * Set UDSI.
		 * @param value The UDSI. The maximum length is 4.
		 */
		public void setUserDefinedSymbologyId(String value) {
			try {
				// Allows lengths from 0 to 4 and runs before the write below.
				DcsProxy.validateStringLength(value, 0, 4, "IntelligentMail.UserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId, (byte) 58, Fid.UDSI, value);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on IntelligentMail.setUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on IntelligentMail.setUserDefinedSymbologyId: ")));
			}
		}
	}
	
	/**
	 * The Japan Post symbology.
	 */
	public class JapanPost {
		/**
		 * Adds a check digit transmission FID beside the three FIDs shared with the other
		 * symbologies. Only this class and Planet use it.
		 */
		public class Fid {
			/**
			 * FID for Code mark
			 */
			public static final byte CODE_MARK = 0x48;
			
			/**
			 * FID for activation
			 */
			public static final byte ACTIVATION = 0x40;
			
			/**
			 * FID for UDSI
			 */
			public static final byte UDSI = (byte)0xc0;
			
			/**
			 * FID for check digit transmission
			 */
			public static final byte CHECK_DIGIT_TRANSMISSION = 0x54;

			private Fid() {}
		}
		
		private String deviceId;
		
		/**
		 * Constructor of the symbology.
		 */
		public JapanPost(String deviceId) {
			this.deviceId = deviceId;
		}
		
		/**
		 * Get the code mark.
		 * @return The code mark.
		 */
		public String getCodeMark() {
			String result = null;
			try {
				// The byte 53 identifies this symbology in every call of this class.
				result = DcsProxy.getOneCharacter(deviceId, (byte) 53, Fid.CODE_MARK);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on JapanPost.getCodeMark:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on JapanPost.getCodeMark: ")));
			}
			return result;
		}

		/**
		 * Get the UDSI.
		 * @return The UDSI.
		 */
		public String getUserDefinedSymbologyId() {
			String result = null;
			try {
				result = DcsProxy.getStringValue(deviceId, (byte) 53, Fid.UDSI);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on JapanPost.getUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on JapanPost.getUserDefinedSymbologyId: ")));
			}
			return result;
		}

		/**
		 * Is the symbology enabled?
		 * @return Whether the symbology is enabled.
		 */
		public boolean isEnabled() {
			boolean enabled = false;
			try {
				enabled = DcsProxy.getBooleanValue(deviceId, (byte) 53, Fid.ACTIVATION);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on JapanPost.isEnabled:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on JapanPost.isEnabled: ")));
			}
			return enabled;
		}

		/**
		 * Is the check digit transmission enabled?
		 * @return Whether the check digit transmission is enabled.
		 */
		public boolean isTransmitCheckDigitEnabled() {
			boolean enabled = false;
			try {
				// The default false is also returned when the read fails, so a failure looks like
				// transmission switched off.
				enabled = DcsProxy.getBooleanValue(deviceId, (byte) 53, Fid.CHECK_DIGIT_TRANSMISSION);
			} catch (RemoteException e) {
				// The message names isTransmitCheckDigit rather than the method name, so search
				// logs by that text.
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on JapanPost.isTransmitCheckDigit:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on JapanPost.isTransmitCheckDigit: ")));
			}
			return enabled;
		}
		
		/**
		 * Set the code mark.
		 */
		public void setCodeMark(String value) {
			try {
				DcsProxy.setOneCharacter(deviceId, (byte) 53, Fid.CODE_MARK, value);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on JapanPost.setCodeMark:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on JapanPost.setCodeMark: ")));
			}
		}
		
		/**
		 * Set whether the symbology is enabled.
		 */
		public void setEnable(boolean enable) {
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 53, Fid.ACTIVATION, enable);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on JapanPost.setEnable:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on JapanPost.setEnable: ")));
			}
		}
				
		/**
		 * Set UDSI.
		 * @param value The UDSI. The maximum length is 4.
		 */
		public void setUserDefinedSymbologyId(String value) {
			try {
				// Allows lengths from 0 to 4 and runs before the write below.
				DcsProxy.validateStringLength(value, 0, 4, "JapanPost.UserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId, (byte) 53, Fid.UDSI, value);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on JapanPost.setUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on JapanPost.setUserDefinedSymbologyId: ")));
			}
		}
		
		/**
		 * Set whether the check digit transmission is enabled.
		 */
		public void setTransmitCheckDigitEnable(boolean enable) {
			try {
				// Uses the same boolean path as setEnable and differs only in the FID.
				DcsProxy.setBooleanValue(deviceId, (byte) 53, Fid.CHECK_DIGIT_TRANSMISSION, enable);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on JapanPost.setTransmitCheckDigit:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on JapanPost.setTransmitCheckDigit: ")));
			}
		}
	}
	
	/**
	 * The Planet symbology.
	 */
	public class Planet {
		/**
		 * Carries the same check digit transmission FID as JapanPost, used with the identifier
		 * byte 49.
		 */
		public class Fid {
			/**
			 * FID for Code mark
			 */
			public static final byte CODE_MARK = 0x48;
			
			/**
			 * FID for activation
			 */
			public static final byte ACTIVATION = 0x40;
			
			/**
			 * FID for UDSI
			 */
			public static final byte UDSI = (byte)0xc0;
			
			/**
			 * FID for check digit transmission
			 */
			public static final byte CHECK_DIGIT_TRANSMISSION = 0x54;

			private Fid() {}
		}
		
		private String deviceId;
		
		/**
		 * Constructor of the symbology.
		 */
		public Planet(String deviceId) {
			this.deviceId = deviceId;
		}
		
		/**
		 * Get the code mark.
		 * @return The code mark.
		 */
		public String getCodeMark() {
			String result = null;
			try {
				// The byte 49 identifies this symbology in every call of this class.
				result = DcsProxy.getOneCharacter(deviceId, (byte) 49, Fid.CODE_MARK);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on Planet.getCodeMark:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on Planet.getCodeMark: ")));
			}
			return result;
		}

		/**
		 * Get the UDSI.
		 * @return The UDSI.
		 */
		public String getUserDefinedSymbologyId() {
			String result = null;
			try {
				result = DcsProxy.getStringValue(deviceId, (byte) 49, Fid.UDSI);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on Planet.getUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on Planet.getUserDefinedSymbologyId: ")));
			}
			return result;
		}

		/**
		 * Is the symbology enabled?
		 * @return Whether the symbology is enabled.
		 */
		public boolean isEnabled() {
			boolean enabled = false;
			try {
				enabled = DcsProxy.getBooleanValue(deviceId, (byte) 49, Fid.ACTIVATION);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on Planet.isEnabled:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on Planet.isEnabled: ")));
			}
			return enabled;
		}

		/**
		 * Is the check digit transmission enabled?
		 * @return Whether the check digit transmission is enabled.
		 */
		public boolean isTransmitCheckDigitEnabled() {
			boolean enabled = false;
			try {
				// The default false is also returned when the read fails.
				enabled = DcsProxy.getBooleanValue(deviceId, (byte) 49, Fid.CHECK_DIGIT_TRANSMISSION);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on Planet.isTransmitCheckDigit:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on Planet.isTransmitCheckDigit: ")));
			}
			return enabled;
		}
		
		/**
		 * Set the code mark.
		 */
		public void setCodeMark(String value) {
			try {
				DcsProxy.setOneCharacter(deviceId, (byte) 49, Fid.CODE_MARK, value);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on Planet.setCodeMark:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on Planet.setCodeMark: ")));
			}
		}
		
		/**
		 * Set whether the symbology is enabled.
		 */
		public void setEnable(boolean enable) {
			try {
				DcsProxy.setBooleanValue(deviceId, (byte) 49, Fid.ACTIVATION, enable);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on Planet.setEnable:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on Planet.setEnable: ")));
			}
		}
				
		/**
		 * Set UDSI.
		 * @param value The UDSI. The maximum length is 4.
		 */
		public void setUserDefinedSymbologyId(String value) {
			try {
				// Allows lengths from 0 to 4 and runs before the write below.
				DcsProxy.validateStringLength(value, 0, 4, "Planet.UserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId, (byte) 49, Fid.UDSI, value);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on Planet.setUserDefinedSymbologyId:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on Planet.setUserDefinedSymbologyId: ")));
			}
		}
		
		/**
		 * Set whether the check digit transmission is enabled.
		 */
		public void setTransmitCheckDigitEnable(boolean enable) {
			try {
				// Differs from setEnable only in the FID, so a wrong constant here would switch
				// the symbology itself.
				DcsProxy.setBooleanValue(deviceId, (byte) 49, Fid.CHECK_DIGIT_TRANSMISSION, enable);
			} catch (RemoteException e) {
				Checks.reportError(-10, StringUtils.formatRemoteError(e, new StringBuilder("Failed on Planet.setTransmitCheckDigit:")));
			} catch (JSONException e) {
				Checks.reportError(-11, StringUtils.formatJsonError(e, new StringBuilder("Failed on Planet.setTransmitCheckDigit: ")));
			}
		}
	}

	/**
	 * Settings for the EAN/UPC family, all read under the group byte 75.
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
      
      /* UPCE0 interface */
      public boolean isUPCEEnabled() {
         // Starts false so that a failed read returns false. A caller cannot tell "disabled" apart
         // from "read failed" except by what Checks.e reported.
         boolean enable = false;
         try {
            // The second byte is the setting code within group 75. The matching setter must use
            // the same code, or a write will not be visible on the next read.
            enable = DcsProxy.getBooleanValue(deviceId,
                  (byte) 75, (byte) 65);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.isEnableUPCE:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.isEnableUPCE: " + ex.getMessage());
         }
         return enable;
      }

      public void setUPCEEnable(boolean enable) {
         try {
            DcsProxy.setBooleanValue(deviceId,
                  (byte) 75, (byte) 65, enable);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setEnableUPCE:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setEnableUPCE: " + ex.getMessage());
         }
      }

      public boolean isUPCEXmitAsUPCAEnabled() {
         boolean enable = false;
         try {
            enable = DcsProxy.getBooleanValue(deviceId,
                  (byte) 75, (byte) 91);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.isUPCEXmitAsUPCA:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.isUPCEXmitAsUPCA: " + ex.getMessage());
         }
         return enable;
      }

      /**
       * Code mark is sent through setOneCharacter, so the value is handled as a single character
       * and not as a free string. Any check on its length happens inside DcsProxy, not here.
       */
      public void setUPCECodeMark(String codemark) {
         try {
            DcsProxy.setOneCharacter(deviceId,
                  (byte) 75, (byte) 73, codemark);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setUPCECodeMark:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setUPCECodeMark: " + ex.getMessage());
         }
      }

      public boolean isUPCENumberSystemTransmissionEnabled() {
         boolean enable = false;
         try {
            enable = DcsProxy.getBooleanValue(deviceId,
                  (byte) 75, (byte) 89);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.isUPCENumberSystemTransmission:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.isUPCENumberSystemTransmission: " + ex.getMessage());
         }
         return enable;
      }

      public void setUPCENumberSystemTransmissionEnable(boolean enable) {
         try {
            DcsProxy.setBooleanValue(deviceId,
                  (byte) 75, (byte) 89, enable);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setUPCENumberSystemTransmission:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setUPCENumberSystemTransmission: " + ex.getMessage());
         }
      }

      public boolean isUPCECheckDigitEnabled() {
         boolean enable = false;
         try {
            enable = DcsProxy.getBooleanValue(deviceId,
                  (byte) 75, (byte) 85);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.isUPCECheckDigit:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.isUPCECheckDigit: " + ex.getMessage());
         }
         return enable;
      }

      public void setUPCECheckDigitEnable(boolean enable) {
         try {
            DcsProxy.setBooleanValue(deviceId,
                  (byte) 75, (byte) 85, enable);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setUPCECheckDigit:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setUPCECheckDigit: " + ex.getMessage());
         }
      }

      /* UPCE1 interface */
      public boolean isUPCE1Enabled() {
         boolean enable = false;
         try {
            enable = DcsProxy.getBooleanValue(deviceId,
                  (byte) 75, (byte) 76);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.isEnableUPCE1:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.isEnableUPCE1: " + ex.getMessage());
         }
         return enable;
      }

      public void setUPCE1Enable(boolean enable) {
         try {
            DcsProxy.setBooleanValue(deviceId,
                  (byte) 75, (byte) 76, enable);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setEnableUPCE1:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setEnableUPCE1: " + ex.getMessage());
         }
      }

      /* UPCA interface */
      public boolean isUPCAEnabled() {
         boolean enable = false;
         try {
            enable = DcsProxy.getBooleanValue(deviceId, (byte) 75,
                  (byte) 64);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.isEnableUPCA:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.isEnableUPCA: " + ex.getMessage());
         }
         return enable;
      }

      public void setUPCAEnable(boolean enable) {
         try {
            DcsProxy.setBooleanValue(deviceId, (byte) 75,
                  (byte) 64, enable);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setEnableUPCA:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setEnableUPCA: " + ex.getMessage());
         }
      }

      public boolean isUPCANumberSystemTransmissionEnabled() {
         boolean enable = false;
         try {
            enable = DcsProxy.getBooleanValue(deviceId,
                  (byte) 75, (byte) 88);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.isUPCANumberSystemTansmission:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.isUPCANumberSystemTansmission: " + ex.getMessage());
         }
         return enable;
      }

      public void setUPCANumberSystemTransmissionEnable(boolean enable) {
         try {
            DcsProxy.setBooleanValue(deviceId,
                  (byte) 75, (byte) 88, enable);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setUPCANumberSystemTransmission:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setUPCANumberSystemTransmission: " + ex.getMessage());
         }
      }

      public boolean isUPCACheckDigitEnabled() {
         boolean enable = false;
         try {
            enable = DcsProxy.getBooleanValue(deviceId, (byte) 75,
                  (byte) 84);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.isUPCACheckDigit:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.isUPCACheckDigit: " + ex.getMessage());
         }
         return enable;
      }

      public void setUPCACheckDigitEnable(boolean enable) {
         try {
            DcsProxy.setBooleanValue(deviceId, (byte) 75,
                  (byte) 84, enable);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setUPCACheckDigit:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setUPCACheckDigit: " + ex.getMessage());
         }
      }

      public boolean isUPCAXmitAsEan13Enabled() {
         boolean enable = false;
         try {
            enable = DcsProxy.getBooleanValue(deviceId, (byte) 75,
                  (byte) 90);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.isUPCAXmitAsEan13:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.isUPCAXmitAsEan13: " + ex.getMessage());
         }
         return enable;
      }

      public void setUPCAXmitAsEan13Enable(boolean enable) {
         try {
            DcsProxy.setBooleanValue(deviceId, (byte) 75,
                  (byte) 90, enable);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setUPCAXmitAsEan13:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setUPCAXmitAsEan13: " + ex.getMessage());
         }
      }

      public void setUPCACodeMark(String codemark) {
         try {
            DcsProxy.setOneCharacter(deviceId, (byte) 75,
                  (byte) 72, codemark);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setUPCACodeMark:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setUPCACodeMark: " + ex.getMessage());
         }
      }

      /**
       * Runs validateStringLength before any write, with bounds 0 to 4, so an empty string is
       * within range. Because the check is inside the try, only RemoteException and JSONException
       * are caught here; whatever validateStringLength throws for a bad length propagates to the
       * caller and nothing is written.
       */
      public void setUPCAUserDefinedSymId(String symId) {
         try {
            DcsProxy.validateStringLength(symId, 0, 4, "EanUpc.UPCAUserDefinedSymId");
            // Byte code -64 is the signed form of an unsigned byte, so this code lies above 127.
            // Keep the (byte) cast: changing it to an int literal would change the value sent.
            DcsProxy.setStringValue(deviceId, (byte) 75,
                  (byte) -64, symId);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setUPCAUserDefinedSymId:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setUPCAUserDefinedSymId: " + ex.getMessage());
         }
      }

      /* EAN8 interface */
      public boolean isEan8Enabled() {
         boolean enable = false;
         try {
            enable = DcsProxy.getBooleanValue(deviceId,
                  (byte) 75, (byte) 66);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.isEnableEan8:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.isEnableEan8: " + ex.getMessage());
         }
         return enable;
      }

      public void setEan8Enable(boolean enable) {
         try {
            DcsProxy.setBooleanValue(deviceId,
                  (byte) 75, (byte) 66, enable);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setEnableEan8:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setEnableEan8: " + ex.getMessage());
         }
      }

      public boolean isEan8XmitAsEan13Enabled() {
         boolean enable = false;
         try {
            enable = DcsProxy.getBooleanValue(deviceId,
                  (byte) 75, (byte) 92);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.isEan8XmitAsEan13:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.isEan8XmitAsEan13: " + ex.getMessage());
         }
         return enable;
      }

      public void setEan8XmitAsEan13Enable(boolean enable) {
         try {
            DcsProxy.setBooleanValue(deviceId,
                  (byte) 75, (byte) 92, enable);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setEan8XmitAsEan13:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setEan8XmitAsEan13: " + ex.getMessage());
         }
      }

      public void setEan8CheckDigitEnable(boolean enable) {
         try {
            DcsProxy.setBooleanValue(deviceId,
                  (byte) 75, (byte) 86, enable);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setEan8CheckDigit:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setEan8CheckDigit: " + ex.getMessage());
         }
      }

      /**
       * EAN-8 has a code mark (74) and a symbology ID, but no getter for its check digit setting
       * is shown; only the setter for code 86 exists.
       */
      public void setEan8CodeMark(String codemark) {
         try {
            DcsProxy.setOneCharacter(deviceId,
                  (byte) 75, (byte) 74, codemark);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setEan8CodeMark:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setEan8CodeMark: " + ex.getMessage());
         }
      }

      public void setEan8UserDefinedSymId(String symId) {
         try {
            DcsProxy.validateStringLength(symId, 0, 4, "EanUpc.Ean8UserDefinedSymId");
            // -62 is next to UPC-A's -64 and EAN-13's -61. Each symbology has its own user-defined
            // ID slot.
            DcsProxy.setStringValue(deviceId,
                  (byte) 75, (byte) -62, symId);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setEan8UserDefinedSymId:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setEan8UserDefinedSymId: " + ex.getMessage());
         }
      }

      /* EAN13 interface */
      public void setEan13Enable(boolean enable) {
         try {
            DcsProxy.setBooleanValue(deviceId, (byte) 75,
                  (byte) 67, enable);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setEnableEan13:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setEnableEan13: " + ex.getMessage());
         }
      }

      public void setEan13CheckDigitEnable(boolean enable) {
         try {
            DcsProxy.setBooleanValue(deviceId, (byte) 75,
                  (byte) 87, enable);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setEan13CheckDigit:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setEan13CheckDigit: " + ex.getMessage());
         }
      }

      public void setEan13CodeMark(String codemark) {
         try {
            // The setting code 75 is the same value as the group byte, and that is intentional for
            // the EAN-13 code mark. Do not "correct" one to match the other.
            DcsProxy.setOneCharacter(deviceId, (byte) 75,
                  (byte) 75, codemark);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setEan13CodeMark:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setEan13CodeMark: " + ex.getMessage());
         }
      }

      public void setEan13UserDefinedSymId(String symId) {
         try {
            DcsProxy.validateStringLength(symId, 0, 4, "EanUpc.Ean13UserDefinedSymId");
            DcsProxy.setStringValue(deviceId, (byte) 75,
                  (byte) -61, symId);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setEan13UserDefinedSymId:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setEan13UserDefinedSymId: " + ex.getMessage());
         }
      }

      /* ISBN interface */
      public boolean isIsbnConversionForEan13Enabled() {
         boolean enable = false;
         try {
            enable = DcsProxy.getBooleanValue(deviceId, (byte) 75,
                  (byte) 68);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.isIsbnConversionForEan13:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.isIsbnConversionForEan13: " + ex.getMessage());
         }
         return enable;
      }

      public void setIsbnConversionForEan13Enable(boolean enable) {
         try {
            DcsProxy.setBooleanValue(deviceId, (byte) 75,
                  (byte) 68, enable);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setIsbnConversionForEan13:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setIsbnConversionForEan13: " + ex.getMessage());
         }
      }

      /* AddOn interface */
      public void setAddOnDigits(int digits) {
         // Accepted range is 0 to 1 inclusive, checked before the write. A value such as 2 goes no
         // further than validateRangeValues, and whatever that method throws is not caught by the
         // two handlers below.
         try {
            DcsProxy.validateRangeValues(digits, 0, 1, "EanUpc.AddOnDigits");
            // setIntergeValue is the name as DcsProxy spells it.
            DcsProxy.setIntergeValue(deviceId, (byte) 75,
                  (byte) 93, digits);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setAddOnDigits:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setAddOnDigits: " + ex.getMessage());
         }
      }

      /**
       * Security level accepts 0 to 100 inclusive. For example, 50 is passed through unchanged and
       * 101 is rejected before anything is sent.
       */
      public void setAddOnSecurity(int security) {
         try {
            DcsProxy.validateRangeValues(security, 0, 100, "EanUpc.AddOnSecurity");
            DcsProxy.setIntergeValue(deviceId, (byte) 75,
                  (byte) 71, security);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setAddOnSecurity:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setAddOnSecurity: " + ex.getMessage());
         }
      }

      /**
       * The 2-digit add-on (69) and the 5-digit add-on (70) are independent flags, separate from
       * the AddOnDigits setting (93). Their log text says "Active" even though the method name
       * says "Enable".
       */
      public void setAddOn2DigitsEnable(boolean enable) {
         try {
            DcsProxy.setBooleanValue(deviceId, (byte) 75,
                  (byte) 69, enable);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setAddOn2DigitsActive:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setAddOn2DigitsActive: " + ex.getMessage());
         }
      }

      public void setAddOn5DigitsEnable(boolean enable) {
         try {
            DcsProxy.setBooleanValue(deviceId, (byte) 75,
                  (byte) 70, enable);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setAddOn5DigitsActive:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setAddOn5DigitsActive: " + ex.getMessage());
         }
      }

      /* ISSN interface */
      public boolean isIssnConversionForEan13Enabled() {
         boolean enable = false;
         try {
            enable = DcsProxy.getBooleanValue(deviceId, (byte) 75,
                  (byte) 98);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.isIssnConversionForEan13:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.isIssnConversionForEan13: " + ex.getMessage());
         }
         return enable;
      }

      public void setIssnConversionForEan13Enable(boolean enable) {
         try {
            DcsProxy.setBooleanValue(deviceId, (byte) 75,
                  (byte) 98, enable);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setIssnConversionForEan13:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setIssnConversionForEan13: " + ex.getMessage());
         }
      }

      /* ISMN interface */
      public boolean isIsmnConversionForEan13Enabled() {
         boolean enable = false;
         try {
            enable = DcsProxy.getBooleanValue(deviceId, (byte) 75,
                  (byte) 97);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.isIsmnConversionForEan13:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.isIsmnConversionForEan13: " + ex.getMessage());
         }
         return enable;
      }

      public void setIsmnConversionForEan13Enable(boolean enable) {
         try {
            DcsProxy.setBooleanValue(deviceId, (byte) 75,
                  (byte) 97, enable);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setIsmnConversionForEan13:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setIsmnConversionForEan13: " + ex.getMessage());
         }
      }

      /* GTIN interface */
      public boolean isGtinCompliantEnabled() {
         boolean enable = false;
         try {
            enable = DcsProxy.getBooleanValue(deviceId,
                  (byte) 75, (byte) 96);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.isGtinCompliant:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.isGtinCompliant: " + ex.getMessage());
         }
         return enable;
      }

      /**
       * Write-only callers should call isGtinCompliantEnabled afterwards if they need to confirm
       * the change. The setter does not report failure beyond logging.
       */
      public void setGtinCompliantEnable(boolean enable) {
         try {
            DcsProxy.setBooleanValue(deviceId,
                  (byte) 75, (byte) 96, enable);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setGtinCompliant:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setGtinCompliant: " + ex.getMessage());
         }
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

	/**
	 * Wraps the Msi settings for one device. Every getter returns a default (null, 0 or false)
	 * instead of throwing on a remote or JSON failure.
	 */
	public class Msi
	{
		private String deviceId;

		/**
		 * SETTING to be retrieved and configured
		 */
		public class Fid
		{
			/**
			 * These ids are only meaningful together with the group byte 0x46 that every Msi call
			 * passes. Reusing one with another group addresses a different setting, so ACTIVATION
			 * and CODE_MARK share values with Maxicode but are separate settings.
			 */
			public static final byte ACTIVATION = 0x40;
			public static final byte CODE_MARK = 0x48;
			public static final byte LENGTH_1 = 0x50;
			public static final byte LENGTH_2 = 0x51;
			public static final byte LENGTH_3 = 0x52;
			public static final byte LENGTH_MODE = 0x53;
			public static final byte CHECK_DIGIT_VERIFICATION = 0x4C;
			public static final byte CHECK_DIGIT_TRANSMISSION = 0x54;
			/**
			 * -64 is the signed byte value of 0xC0. It is written as a negative number because
			 * Java bytes are signed and 0xC0 is larger than 127.
			 */
			public static final byte UDSI = -64;

			private Fid()
			{
			}
		}

		public class LengthMode
		{
			/**
			 * These values are the only ones setLengthMode accepts (0 to 2). The getter returns 0,
			 * LENGTH_1_MINIMUM, both for a stored 0 and on failure.
			 */
			public static final int LENGTH_1_MINIMUM = 0;
			public static final int LENGTH_1_2_3_FIXED = 1;
			public static final int LENGTH_1_MINIMUM_LENGTH_2_MAXIMUM = 2;
		}

		/**
		 * These values are the only ones setVerifyCheckDigit accepts (1 to 2).
		 */
		public class VerifyCheckDigit
		{
			public static final int MODULO_10 = 1;
			public static final int DOUBLE_MODULO_10 = 2;

		}

		public Msi(String deviceId)
		{
			this.deviceId = deviceId;
		}

		/**
		 * Get code mark character
		 * 
		 * @return null on failure
		 */
		public String getCodeMark()
		{
			String codeMark = null;
			try
			{
				// 0x46 is the group byte for every Msi setting. It must match the group used by
				// setCodeMark so that both read and write the same stored value.
				codeMark = DcsProxy.getOneCharacter(deviceId, (byte) 0x46,
						Fid.CODE_MARK);
			} catch (RemoteException ex)
			{
				// Failures are logged and then swallowed. The code -10 marks a remote-call failure
				// and -11 marks a JSON failure, and callers see only the default return value.
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Msi.getCodeMark:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Msi.getCodeMark: ")));
			}
			return codeMark;
		}
		
		/**
		 * Set code mark character
		 * @param codeMark Is code mark to set. Maximum length is 1 character
		 */
		public void setCodeMark(String codeMark)
		{
			// A failed write is only logged. The caller cannot tell it apart from a successful
			// one.
			try
			{
				// The one-character limit given in the doc comment is left to setOneCharacter. No
				// length check is made here.
				DcsProxy.setOneCharacter(deviceId, (byte) 0x46, Fid.CODE_MARK, codeMark);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Msi.setCodeMark:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Msi.setCodeMark: ")));
			}
		}

		/**
		 * Get length 1 setting for Msi
		 * 
		 * @return Length of symbol is 0 to 255 and returns 0 on failure
		 */
		public int getLength1()
		{
			// The default of 0 is also a legal length, so a returned 0 does not show on its own
			// whether the read failed. Only the logged error tells the two apart.
			int length1 = 0;
			try
			{
				length1 = DcsProxy.getIntergeValue(deviceId, (byte) 0x46, Fid.LENGTH_1);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Msi.getLength1:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Msi.getLength1: ")));
			}
			return length1;
		}
		
		/**
		 * Set length 1 for Msi
		 * @param length1 Range (0-255)
		 */
		public void setLength1(int length1)
		{
			try
			{
				// The range check runs before the write, so a value outside 0 to 255 never reaches
				// the device. Only RemoteException and JSONException are caught and logged here.
				// Any other exception thrown by the check is not caught and reaches the caller.
				DcsProxy.validateRangeValues(length1, 0, 255, "Msi.Length1");
				DcsProxy.setIntergeValue(deviceId, (byte) 0x46, Fid.LENGTH_1, length1);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Msi.setLength1:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Msi.setLength1: ")));
			}
		}

		/**
		 * Get length 2 setting
		 * 
		 * @return length of symbol is 0 to 255 and returns 0 on failure
		 */
		public int getLength2()
		{
			int length2 = 0;
			try
			{
				length2 = DcsProxy.getIntergeValue(deviceId, (byte) 0x46, Fid.LENGTH_2);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Msi.getLength2:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Msi.getLength2: ")));
			}
			return length2;
		}
		
		/**
		 * Set length 2 for Msi
		 * @param length2 range (0-255)
		 */
		public void setLength2(int length2)
		{
			try
			{
				// The same 0 to 255 bound as length 1. The check comes before the write so that an
				// out-of-range value is never stored.
				DcsProxy.validateRangeValues(length2, 0, 255, "Msi.Length2");
				DcsProxy.setIntergeValue(deviceId, (byte) 0x46, Fid.LENGTH_2, length2);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Msi.setLength2:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Msi.setLength2: ")));
			}
		}

		/**
		 * Get length 3 setting
		 * 
		 * @return returns length 3 setting, returns 0 instead when failure occurs
		 */
		public int getLength3()
		{
			int length3 = 0;
			try
			{
				length3 = DcsProxy.getIntergeValue(deviceId, (byte) 0x46, Fid.LENGTH_3);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Msi.getLength3:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Msi.getLength3: ")));
			}
			return length3;
		}
		
		/**
		 * Set length 3 for Msi
		 * @param length3 Range (0-255)
		 */
		public void setLength3(int length3)
		{
			try
			{
				// The same 0 to 255 bound as lengths 1 and 2, checked before the write.
				DcsProxy.validateRangeValues(length3, 0, 255, "Msi.Length3");
				DcsProxy.setIntergeValue(deviceId, (byte) 0x46, Fid.LENGTH_3, length3);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Msi.setLength3:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Msi.setLength3: ")));
			}
		}

		/**
		 * Get current symbology length mode
		 * 
		 * @return LengthMode fields of int, if on failure, LENGTH_1_MINIMUM is
		 *         returned
		 */
		public int getLengthMode()
		{
			// The default of 0 equals LENGTH_1_MINIMUM, so a failed read looks like that mode.
			int lengthMode = 0;
			try
			{
				lengthMode = DcsProxy.getIntergeValue(deviceId, (byte) 0x46, Fid.LENGTH_MODE);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Msi.getLengthMode:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Msi.getLengthMode: ")));
			}
			return lengthMode;
		}
		
		/**
		 * Set Msi length mode, specify the intended symbol length
		 * @param lengthMode Setting value for the symbol length. Range (0-2)
		 */
		public void setLengthMode(int lengthMode)
		{
			try
			{
				// The bound of 0 to 2 matches the three LengthMode constants. For example, 2 means
				// length 1 is the minimum and length 2 is the maximum.
				DcsProxy.validateRangeValues(lengthMode, 0, 2, "Msi.LengthMode");
				DcsProxy.setIntergeValue(deviceId, (byte) 0x46, Fid.LENGTH_MODE, lengthMode);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Msi.setLengthMode:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Msi.setLengthMode: ")));
			}
		}

		/**
		 * Is Msi symbology enabled
		 * 
		 * @return true/false if enabled/disabled, return false is on failure
		 */
		public boolean isEnabled()
		{
			// On failure this returns false, so a failed read is reported the same way as a
			// disabled symbology.
			boolean isEnabled = false;
			try
			{
				isEnabled = DcsProxy.getBooleanValue(deviceId, (byte) 0x46, Fid.ACTIVATION);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Msi.isEnabled:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Msi.isEnabled: ")));
			}
			return isEnabled;
		}

		/**
		 * Enable or disable Msi symbology from getting scanned
		 * @param enable True if want to allow symbology to get scanned, otherwise false
		 */
		public void setEnable(boolean enable)
		{
			try
			{
				DcsProxy.setBooleanValue(deviceId, (byte) 0x46, Fid.ACTIVATION, enable);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Msi.setEnable:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Msi.setEnable: ")));
			}
		}

		/**
		 * Get Msi check digit verification method
		 * 
		 * @return Number of verification method, returns 0 on failure
		 */
		public int getVerifyCheckDigit()
		{
			int verifyCheckDigit = 0;
			try
			{
				verifyCheckDigit = DcsProxy.getIntergeValue(deviceId, (byte) 0x46,
						Fid.CHECK_DIGIT_VERIFICATION);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Msi.getVerifyCheckDigit:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Msi.getVerifyCheckDigit: ")));
			}
			return verifyCheckDigit;
		}
		
		/**
		 * Set check digit verification method.
		 * @param verifyCheckDigits Setting for the number of check digits. Range value is
		 * 1 - MODULO_10 and 2 - DOUBLE_MODULO_10
		 */
		public void setVerifyCheckDigit(int verifyCheckDigits)
		{					
			try
			{
				// The lower bound is 1, not 0, so only MODULO_10 (1) or DOUBLE_MODULO_10 (2) can
				// be written. The getter can still return 0, but only when the read fails.
				DcsProxy.validateRangeValues(verifyCheckDigits, 1, 2, "Msi.VerifyCheckDigit");
				DcsProxy.setIntergeValue(deviceId, (byte) 0x46, Fid.CHECK_DIGIT_VERIFICATION,
						verifyCheckDigits);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Msi.setVerifyCheckDigit:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Msi.setVerifyCheckDigit: ")));
			}
		}

		/**
		 * Get Msi transmit check digit enable setting
		 * 
		 * @return true/false if enabled/disable, return false if on failure
		 */
		public boolean isTransmitCheckDigitEnabled()
		{
			boolean isCheckDigitEnable = false;
			try
			{
				isCheckDigitEnable = DcsProxy.getBooleanValue(deviceId, (byte) 0x46,
						Fid.CHECK_DIGIT_TRANSMISSION);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Msi.isTransmitCheckDigit:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Msi.isTransmitCheckDigit: ")));
			}
			return isCheckDigitEnable;
		}
		
		/**
		 * Enable or disable Msi check digit to be transmitted
		 * @param enable Enable is True and disable is False
		 */
		public void setTransmitCheckDigitEnable(boolean enable)
		{				
			try
			{
				DcsProxy.setBooleanValue(deviceId, (byte) 0x46, Fid.CHECK_DIGIT_TRANSMISSION, enable);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Msi.setTransmitCheckDigit:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Msi.setTransmitCheckDigit: ")));
			}
		}

		/**
		 * Get Msi user defined symbology id
		 * 
		 * @return string of user defined symbology id, returned null on failure
		 */
		public String getUserDefinedSymbologyId()
		{
			// A null return means the read failed, because the default is only replaced when the
			// call completes.
			String symbologyId = null;
			try
			{
				symbologyId = DcsProxy.getStringValue(deviceId, (byte) 0x46, Fid.UDSI);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Msi.getUserDefinedSymbologyId:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Msi.getUserDefinedSymbologyId: ")));
			}
			return symbologyId;
		}
		
		/**
		 * Set Msi user defined symbology id
		 * @param symbologyId Set manually user defined symbology id
		 */
		public void setUserDefinedSymbologyId(String symbologyId)
		{
			try
			{
				// The length is taken here, before any call, and compared against 0 to 4. For
				// example, "ABCD" passes and "ABCDE" is rejected. Maxicode and MicroPdf417 instead
				// pass the whole string to validateStringLength.
				DcsProxy.validateRangeValues(symbologyId.length(), 0, 4,
						"Msi.setUserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId, (byte) 0x46, Fid.UDSI, symbologyId);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Msi.setUserDefinedSymbologyId:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Msi.setUserDefinedSymbologyId: ")));
			}
		}
	};

	/**
	 * Wraps the Maxicode settings for one device, using group byte 0x52. Getters return null or
	 * false on failure.
	 */
	public class Maxicode
	{
		private String deviceId;

		/**
		 * DCS settings specific to Maxicode
		 */
		public class Fid
		{
			public static final byte ACTIVATION = 0x40;
			public static final byte MODE0 = 0x41;
			public static final byte CODE_MARK = 0x48;
			/**
			 * -64 is the signed byte value of 0xC0, the same UDSI id that Msi uses. Only the group
			 * byte passed with it tells the two apart.
			 */
			public static final byte UDSI = -64;

			private Fid()
			{
			}
		}

		public Maxicode(String deviceId)
		{
			this.deviceId = deviceId;
		}

		/**
		 * Get the current settings for the Maxicode code mark
		 * 
		 * @return Code mark in string, returns null when failure occur
		 */
		public String getCodeMark()
		{
			// A null return means the read failed. The error is logged first.
			String codeMark = null;
			try
			{
				codeMark = DcsProxy
						.getOneCharacter(deviceId, (byte) 0x52, Fid.CODE_MARK);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on getCodeMark:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on getCodeMark: ")));
			}
			return codeMark;
		}
		
		/**
		 * Set the setting symbol for the code mark
		 * @param codeMark Character code mark. Maximum length is 1 character
		 */
		public void setCodeMark(String codeMark)
		{
			try
			{
				DcsProxy.setOneCharacter(deviceId, (byte) 0x52, Fid.CODE_MARK, codeMark);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Maxicode.setCodeMark:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Maxicode.setCodeMark: ")));
			}
		}

		/**
		 * Is Maxicode symbology enabled
		 * 
		 * @return true/false if the symbology is enable/disable, return false if
		 *         setting cannot be retrieved
		 */
		public boolean isEnabled()
		{
			boolean isEnabled = false;
			try
			{
				isEnabled = DcsProxy.getBooleanValue(deviceId, (byte) 0x52, Fid.ACTIVATION);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Maxicode.isEnabled:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Maxicode.isEnabled: ")));
			}
			return isEnabled;
		}
		
		/**
		 * Enable or disable Maxicode symbology
		 * @param enabled Set true to enabled - true will enabled the symbology and disabled symbology otherwise
		 */
		public void setEnable(boolean enabled)
		{
			try
			{
				DcsProxy.setBooleanValue(deviceId, (byte) 0x52, Fid.ACTIVATION, enabled);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Maxicode.setEnable:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Maxicode.setEnable: ")));
			}
		}

		/**
		 * Get current mode 0 setting
		 * 
		 * @return true/false if Maxicode mode 0 is enable/disable, return false if
		 *         setting cannot be retrieved
		 */
		public boolean isMode0Enabled()
		{
			boolean isMode0Enabled = false;
			try
			{
				isMode0Enabled = DcsProxy.getBooleanValue(deviceId, (byte) 0x52, Fid.MODE0);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Maxicode.isMode0Enabled:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Maxicode.isMode0Enabled: ")));
			}
			return isMode0Enabled;
		}
		
		/**
		 * Set mode 0 enabled for symbology
		 * @param enabled  Enabled is True and disable is False
		 */
		public void setMode0Enable(boolean enabled)
		{
			try
			{
				DcsProxy.setBooleanValue(deviceId, (byte) 0x52, Fid.MODE0, enabled);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Maxicode.setMode0Enabled:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Maxicode.setMode0Enabled: ")));
			}
		}

		/**
		 * Get current user defined symbology setting
		 * 
		 * @return user defined symbology id in string, returns null when failure occurs
		 */
		public String getUserDefinedSymbologyId()
		{
			String userDefinedSymbologyId = null;
			try
			{
				userDefinedSymbologyId = DcsProxy.getStringValue(deviceId, (byte) 0x52,
						Fid.UDSI);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Maxicode.getUserDefinedSymbologyId:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Maxicode.getUserDefinedSymbologyId: ")));
			}
			return userDefinedSymbologyId;
		}
		
		/**
		 * Set user defined symbology
		 * @param userDefinedId  Manually input user defined symbology
		 */
		public void setUserDefinedSymbologyId(String userDefinedId)
		{
			try
			{
				// The string is limited to 0 to 4 characters and is checked before it is written.
				DcsProxy.validateStringLength(userDefinedId, 0, 4, "Maxicode.UserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId, (byte) 0x52, Fid.UDSI, userDefinedId);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on Maxicode.setUserDefinedSymbologyId:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on Maxicode.setUserDefinedSymbologyId: ")));
			}
		}
	};

	/**
	 * Wraps the MicroPdf417 settings for one device, using group byte 0x4C. Getters return null or
	 * false on failure.
	 */
	public class MicroPdf417
	{
		private String deviceId;

		/**
		 * These ids are read together with the group byte 0x4C that every MicroPdf417 call passes.
		 * Unlike Msi and Maxicode, activation here is 0x42 and the code mark is 0x49.
		 */
		public class Fid
		{
			public static final byte MICRO_PDF417_ACTIVATION = 0x42;
			public static final byte MICRO_PDF417_CODE_MARK = 0x49;
			/**
			 * -63 is the signed byte value of 0xC1. This is one more than the UDSI id that Msi and
			 * Maxicode use.
			 */
			public static final byte MICRO_PDF417_UDSI = -63;
			public static final byte CODE128_EMULATION = 0x45;

			private Fid()
			{
			}
		}

		public MicroPdf417(String deviceId)
		{
			this.deviceId = deviceId;
		}

		/**
		 * Get the current settings for micro pdf 417 code mark
		 * 
		 * @return Code mark in string, returns null when failure occurs
		 */
		public String getCodeMark()
		{
			String codeMark = null;
			try
			{
				codeMark = DcsProxy.getOneCharacter(deviceId, (byte) 0x4C,
						Fid.MICRO_PDF417_CODE_MARK);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on MicroPdf417.getCodeMark:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on MicroPdf417.getCodeMark: ")));
			}
			return codeMark;
		}
		
		/**
		 * Set the setting symbol for the micro pdf 417 code mark
		 * @param codeMark Character code mark. Maximum length is 1 character
		 */
		public void setCodeMark(String codeMark)
		{
			try
			{
				DcsProxy.setOneCharacter(deviceId, (byte) 0x4C, Fid.MICRO_PDF417_CODE_MARK,
						codeMark);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on MicroPdf417.setCodeMark:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on MicroPdf417.setCodeMark: ")));
			}
		}

		/**
		 * Is MicroPdf417 symbology enabled
		 * 
		 * @return true/false if the symbology is enable/disable, return false if
		 *         setting cannot be retrieved
		 */
		public boolean isEnabled()
		{
			boolean isEnabled = false;
			try
			{
				isEnabled = DcsProxy.getBooleanValue(deviceId, (byte) 0x4C,
						Fid.MICRO_PDF417_ACTIVATION);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on MicroPdf417.isEnabled:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on MicroPdf417.isEnabled: ")));
			}
			return isEnabled;
		}
		
		/**
		 * Enable or disable MicroPdf417 symbology
		 * @param enabled Enabled is True and disable is False 
		 */
		public void setEnable(boolean enabled)
		{
			try
			{
				DcsProxy.setBooleanValue(deviceId, (byte) 0x4C, Fid.MICRO_PDF417_ACTIVATION,
						enabled);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on MicroPdf417.setEnable:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on MicroPdf417.setEnable: ")));
			}
		}

		/**
		 * Is current microPdf417 can be emulated
		 * 
		 * @return true/false if Code128 emulation is enable/disable, return false if
		 *         setting cannot be retrieved
		 */
		public boolean isMicroPDFCode128EmulationEnabled()
		{
			boolean isEnable = false;
			try
			{
				isEnable = DcsProxy.getBooleanValue(deviceId, (byte) 0x4C,
						Fid.CODE128_EMULATION);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on MicroPdf417.isMicroPDFCode128Emulation:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on MicroPdf417.isMicroPDFCode128Emulation: ")));
			}
			return isEnable;
		}
		
		/**
		 * Setting enabled emulated MicroPdf417 to Code128
		 * @param enabled Enabled is True and disable is False
		 */
		public void setMicroPDFCode128EmulationEnable(boolean enabled)
		{
			try
			{
				// This enables or disables Code128 emulation through the same group byte 0x4C as
				// the other MicroPdf417 settings.
				DcsProxy.setBooleanValue(deviceId, (byte) 0x4C, Fid.CODE128_EMULATION, enabled);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on MicroPdf417.setMicroPDFCode128Emulation:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on MicroPdf417.setMicroPDFCode128Emulation: ")));
			}
		}

		/**
		 * Get current user defined symbology setting
		 * 
		 * @return user defined symbology id in string, returns null when setting cannot be retrieved
		 */
		public String getUserDefinedSymbologyId()
		{
			String userDefinedSymbologyId = null;
			try
			{
				userDefinedSymbologyId = DcsProxy.getStringValue(deviceId, (byte) 0x4C,
						Fid.MICRO_PDF417_UDSI);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on MicroPdf417.getUserDefinedSymbologyId:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on MicroPdf417.getUserDefinedSymbologyId: ")));
			}
			return userDefinedSymbologyId;
		}
		
		/**
		 * Set user defined symbology Id for microPdf417
		 * @param userDefinedId  User defined Id string. Maximum length is 4
		 */
		public void setUserDefinedSymbologyId(String userDefinedId)
		{
			try
			{
				// The string is limited to 0 to 4 characters and is checked before it is written.
				DcsProxy.validateStringLength(userDefinedId, 0, 4,"MicroPDF417.UserDefinedSymbologyId" );
				DcsProxy.setStringValue(deviceId, (byte) 0x4C, Fid.MICRO_PDF417_UDSI,
						userDefinedId);
			} catch (RemoteException ex)
			{
				Checks.logError(-10,
						StringUtils.appendException(ex, new StringBuilder("Failed on MicroPdf417.setUserDefinedSymbologyId:")));
			} catch (JSONException ex)
			{
				Checks.logError(-11,
						StringUtils.appendExceptionWithSpace(ex, new StringBuilder("Failed on MicroPdf417.setUserDefinedSymbologyId: ")));
			}
		}
	};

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

	/**
	 * Accessor for the Code128 family of settings (plain Code128, ISBT 128 and GS1-128) on one
	 * device. Every getter and setter makes one DcsProxy call and never throws RemoteException or
	 * JSONException to the caller. Instead, a RemoteException is reported through
	 * Checks.reportError with code -10 and a JSONException with code -11. When a getter fails, it
	 * returns its starting value (false, 0 or null), so a caller cannot tell that result from a
	 * real setting by the return value alone.
	 */
	public class Code128
	{
		/** Device identifier **/
		protected String deviceId;

		/**
		 * Class constructor.
		 *
		 * @param devId Device Identifier, used internally.
		 */
		public Code128(String devId)
		{
			// Every call below passes this identifier to DcsProxy, so all settings made through
			// this object go to that one device.
			deviceId = devId;
		}

		/**
		 * Feature identifiers sent with symbology byte 67 to address one Code128 setting. Each
		 * value must stay unique within this class, because two settings sharing an identifier
		 * would read and write the same slot.
		 */
		public class Fid
		{
			public static final byte CODE128_ACTIVATION							= 0x40;
			public static final byte ISBT_128_ACTIVATION						= 0x41;
			public static final byte GS1_128_ACTTIVATION						= 0x42;
			public static final byte UNCONVENTIONAL_GS1_128						= 0x43;
			public static final byte CHECK_DIGIT_VERIFICATION					= 0x4C;
			public static final byte CODE128_CODE_MARK							= 0x48;
			public static final byte GS1_128_CODE_MARK							= 0x49;
			public static final byte FNC1_SEPARATOR_CHARACTER					= 0x59;
			public static final byte READING_TOLERANCE							= 0x4F;
			public static final byte READING_RANGE								= 0x47;
			public static final byte LENGTH_1									= 0x50;
			public static final byte LENGTH_2									= 0x51;
			public static final byte LENGTH_3									= 0x52;
			public static final byte LENGTH_MODE								= 0x53;
			public static final byte ISBT_128_CONCATENATION_TRANSMISSION		= 0x5A;
			public static final byte ISBT_128_CONCATENATION						= 0x5B;
			public static final byte GS1_128_IDENTIFIER							= 0x58;
			public static final byte GTIN_PROCESSION_FOR_GS1_128				= 0x60;
			
			/**
			 * The cast is needed because 0xC0 is above the byte maximum of 127. The stored value
			 * is therefore negative (0xC0 becomes -64 and 0xC1 becomes -63), which matters if
			 * these are ever compared with an unsigned value.
			 */
			public static final byte CODE128_UDSI								= (byte) 0xC0;
			public static final byte GS1_128UDSI								= (byte) 0xC1;

			/**
			 * Private so the class only serves as a holder of constants and is never instantiated.
			 */
			private Fid()
			{            	
            }
		}


		/**
		 * Values accepted by setVerifyCheckDigit. The setter checks the range DISABLE..FRENCH_CIP,
		 * so a new option must take the next number and become the new upper bound there.
		 */
		public class VerifyCheckDigit   
		{
			public static final int DISABLE                  					= 0;
			public static final int FRENCH_CIP							    = 1;
		}

		/**
		 * Values accepted by setReaderTolerance. HIGH is the lowest number and LOW the highest,
		 * which is why the range check uses HIGH as its lower bound and LOW as its upper bound.
		 */
		public class ReaderTolerance
		{		
			public static final int HIGH										= 0;
			public static final int MEDIUM										= 1;		
			public static final int LOW											= 2;		
		}

		/**
		 * Values accepted by setUnconventionalGS1With128. This is an integer setting, not a
		 * boolean one, even though it has only two values.
		 */
		public class UnconventionalGS1With128
		{
			public static final int DISABLE										= 0;
			public static final int ENABLE										= 1;
		}

		/**
		 * Values accepted by setLengthMode. The setter's range check ends at
		 * LENGTH_1_MINIMUM_LENGTH_2_MAXIMUM, so these values must stay contiguous from 0.
		 */
		public class LengthMode
		{
			public static final int LENGTH_1_MINIMUM							= 0;
			public static final int LENGTH_1_2_3_FIXED							= 1;
			public static final int LENGTH_1_MINIMUM_LENGTH_2_MAXIMUM 			= 2;
		}

		/**
		 * Values accepted by setISBTConcatTrans, which checks the range
		 * DISABLE..CONCAT_OR_SINGLE_CODES.
		 */
		public class ISBTConcatTrans
		{
			public static final int DISABLE										= 0;
			public static final int CONCATENATED_CODES							= 1;
			public static final int CONCAT_OR_SINGLE_CODES						= 2;
		}

		/**
		 * Values accepted by setReadingRange, which checks the range NORMAL..EXTENDED.
		 */
		public class ReadingRange
		{
			public static final int NORMAL										= 0;
			public static final int EXTENDED									= 1;
		}

		// Every Code128 setting below is addressed under symbology byte 67.

		/**
		 * Sets the Code128 symbology to enable (true) or disable (false).
		 *
		 * @param enable True to enable, false to disable.
		 */
		public void setEnable(boolean enable)
		{
			try
			{
				DcsProxy.setBooleanValue(deviceId, (byte) 67, Fid.CODE128_ACTIVATION, enable);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.setEnable: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.setEnable: ")));
			}
		}

		/**
		 * Returns if Code128 symbology is enabled.
		 *
		 * @return True if enabled or false if disabled.
		 */
		public boolean isEnabled()
		{
			// Stays false if the read fails, so a failed read looks the same as a disabled
			// symbology.
			boolean enable = false;
			try
			{
				enable =  DcsProxy.getBooleanValue(deviceId, (byte) 67, Fid.CODE128_ACTIVATION);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.isEnabled: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.isEnabled: ")));
			}
			return enable;
		}

		/**
		 * Sets the CODE128 code mark transmission.
		 *
		 * @param codeMark One code mark character.
		 */
		public void setCode128CodeMark (String codeMark)
		{
			try
			{
				DcsProxy.setOneCharacter(deviceId, (byte) 67, Fid.CODE128_CODE_MARK, codeMark);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.setCode128CodeMark: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.setCode128CodeMark: ")));
			}
		}

		/**
		 * Gets the CODE128 code mark transmission.
		 *
		 * @return One code mark character.
		 */       
		public String getCode128CodeMark ()
		{
			// Stays null if the read fails, so callers must handle a null code mark.
			String codeMark = null;
			try
			{
				codeMark = DcsProxy.getOneCharacter(deviceId, (byte) 67, Fid.CODE128_CODE_MARK);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.getCode128CodeMark: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.getCode128CodeMark: ")));
			}
			return codeMark;
		}

		/**
		 * Returns if ISBT 128 Symbology is enabled
		 *
		 * @return true if enabled, else false.
		 */
		public boolean isISBT128Enabled()
		{
			boolean enable = false;
			try
			{
				enable =  DcsProxy.getBooleanValue(deviceId, (byte) 67, Fid.ISBT_128_ACTIVATION);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.isISBT128: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.isISBT128: ")));
			}
			return enable;
		}

		/**
		 * Sets the ISBT 128 Activation to enable or disable
		 *
		 * @param enable true to enable, otherwise disable it.
		 */
		public void setISBT128Enable(boolean enable)
		{
			try
			{
				DcsProxy.setBooleanValue(deviceId, (byte) 67, Fid.ISBT_128_ACTIVATION, enable);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.setISBT128: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.setISBT128: ")));
			}
		}

		/**
		 * Gets the Unconventional GS1 Support 128
		 *
		 * @return constant value
		 */
		public int getUnconventionalGS1With128()
		{
			// Stays 0 if the read fails, and 0 is also UnconventionalGS1With128.DISABLE.
			int UnconventionalGS1With_128Value = 0;
			try
			{
				UnconventionalGS1With_128Value = DcsProxy.getIntergeValue(deviceId, (byte) 67, Fid.UNCONVENTIONAL_GS1_128);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.getUnconventionalGS1With128: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.getUnconventionalGS1With128: ")));
			}
			return UnconventionalGS1With_128Value;
		}

		/**
		 * Sets the Unconventional GS1 Support 128
		 *
		 * @param level Constant option
		 */
		public void setUnconventionalGS1With128(int level)
		{
			try
			{
		        // The range check comes before the write. If it throws, nothing is sent to the
		        // device. Any exception it throws other than the two caught below reaches the
		        // caller.
		        DcsProxy.validateRangeValues(level, UnconventionalGS1With128.DISABLE, UnconventionalGS1With128.ENABLE, "Code128.UnconventionalGS1With128");
				DcsProxy.setIntergeValue(deviceId, (byte) 67, Fid.UNCONVENTIONAL_GS1_128, level);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.setUnconventionalGS1With128: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.setUnconventionalGS1With128: ")));
			}
		}

		/**
		 * Return the Check Digit verification
		 *
		 * @return Constant option
		 */
		public int getVerifyCheckDigit()
		{
			// Stays 0 if the read fails, and 0 is also VerifyCheckDigit.DISABLE.
			int Check_Digit_Verify = 0;
			try
			{
				Check_Digit_Verify = DcsProxy.getIntergeValue(deviceId, (byte) 67, Fid.CHECK_DIGIT_VERIFICATION);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.getCheckDigitVerify: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.getCheckDigitVerify: ")));
			}
			return Check_Digit_Verify;
		}

		/**
		 * Sets the Check Digit verification
		 *
		 * @param level Constant option
		 */
		public void setVerifyCheckDigit(int level)
		{
			try
			{
				// The bounds come from the constant class, so widening VerifyCheckDigit only takes
				// effect here if FRENCH_CIP stays the highest value or this upper bound is
				// changed.
				DcsProxy.validateRangeValues(level, VerifyCheckDigit.DISABLE, VerifyCheckDigit.FRENCH_CIP, "Code128.VerifyCheckDigit");
				DcsProxy.setIntergeValue(deviceId, (byte) 67, Fid.CHECK_DIGIT_VERIFICATION, level);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.setVerifyCheckDigit: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.setVerifyCheckDigit: ")));
			}
		}

		/**
		 * Returns if GS1-128 is enabled
		 *
		 * @return True or False
		 */
		public boolean isGS1_128Enabled()
		{
			boolean enable = false;
			try
			{
				enable =  DcsProxy.getBooleanValue(deviceId, (byte) 67, Fid.GS1_128_ACTTIVATION);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.isGS1_128: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.isGS1_128: ")));
			}
			return enable;
		}

		/**
		 * Sets the GS1 _ 128 Activation to enable or disable
		 *
		 * @param enable True to enable, false otherwise
		 */
		public void setGS1_128Enable(boolean enable)
		{
			try
			{
				DcsProxy.setBooleanValue(deviceId, (byte) 67, Fid.GS1_128_ACTTIVATION, enable);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.setGS1_128: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.setGS1_128: ")));
			}
		}

		/**
		 * Sets the GS1-128 Code Mark
		 *
		 * @param codeMark One code mark character.
		 */
		public void setGS1_128CodeMark(String codeMark)
		{
			try
			{
				DcsProxy.setOneCharacter(deviceId, (byte) 67, Fid.GS1_128_CODE_MARK, codeMark);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.setGS1_128CodeMark: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.setGS1_128CodeMark: ")));
			}
		}

		/**
		 * Gets the GS1_128 Code Mark
		 *
		 * @return code mark
		 */
		public String getGS1_128CodeMark()
		{
			String codeMark = null;
			try
			{
				codeMark = DcsProxy.getOneCharacter(deviceId, (byte) 67, Fid.GS1_128_CODE_MARK);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.getGS1_128CodeMark: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.getGS1_128CodeMark: ")));
			}
			return codeMark;
		}

		/**
		 * Gets the FNC1 Separator Character
		 *
		 * @return FNC1 separator character
		 */
		public String getFnc1Conversion()
		{
			// Stays null if the read fails.
			String fnc1Conversion = null;
			try
			{
				fnc1Conversion = DcsProxy.getOneCharacter(deviceId, (byte) 67, Fid.FNC1_SEPARATOR_CHARACTER);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.getFnc1Conversion: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.getFnc1Conversion: ")));
			}
			return fnc1Conversion;
		}

		/**
		 * Sets the FNC1 Separator Character
		 *
		 * @param codeMark FNC1 Conversion character
		 */

		public void setFnc1Conversion(String codeMark)
		{
			try
			{
				// Written as a single character through the same call used for the code marks. The
				// parameter name codeMark here holds the FNC1 separator character.
				DcsProxy.setOneCharacter(deviceId, (byte) 67, Fid.FNC1_SEPARATOR_CHARACTER, codeMark);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.setFnc1Conversion: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.setFnc1Conversion: ")));
			}
		}

		/**
		 * Gets the GS1_128 Identifier
		 *
		 * @return true/false.
		 */
		public boolean isGS1_128IdentifierEnabled()
		{
			boolean enable = false;
			try
			{
				enable =  DcsProxy.getBooleanValue(deviceId, (byte) 67, Fid.GS1_128_IDENTIFIER);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.isGS1_128Identifier: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.isGS1_128Identifier: ")));
			}
			return enable;
		}

		/**
		 * Sets the GS1_128 Identifier
		 *
		 * @param enable true => use, false => not use
		 */
		public void setGS1_128IdentifierEnable(boolean enable)
		{
			try
			{
				DcsProxy.setBooleanValue(deviceId, (byte) 67, Fid.GS1_128_IDENTIFIER, enable);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.setGS1_128Identifier: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.setGS1_128Identifier: ")));
			}
		}

		/**
		 * Returns whether the ISBT Concatenation mode is enabled
		 *
		 * @return enable true/false
		 */
		public boolean isConcatenateISBTCodesEnabled()
		{
			boolean enable = false;
			try
			{
				enable =  DcsProxy.getBooleanValue(deviceId, (byte) 67, Fid.ISBT_128_CONCATENATION);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.isConcatenateISBTCodes: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.isConcatenateISBTCodes: ")));
			}
			return enable;
		}

		/**
		 * Sets the ISBT_128 Concatenation
		 *
		 * @param enable Concatenation mode
		 */
		public void setConcatenateISBTCodesEnable(boolean enable)
		{
			try
			{
				DcsProxy.setBooleanValue(deviceId, (byte) 67, Fid.ISBT_128_CONCATENATION, enable);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.setConcatenateISBTCodes: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.setConcatenateISBTCodes: ")));
			}
		}

		/**
		 * Return the user defined symbology id used on Code128 symbology.
		 *
		 * @return The user defined symbology identifier.
		 */
		public String getCode128UserDefinedSymbologyId()
		{
			// Stays null if the read fails. This is a full string read, unlike the one-character
			// code mark reads.
			String udsId = null;
			try
			{
				udsId = DcsProxy.getStringValue(deviceId, (byte) 67, Fid.CODE128_UDSI);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.getCode128UserDefinedSymbologyId: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.getCode128UserDefinedSymbologyId: ")));
			}
			return udsId;
		}

		/**
		 * Sets the user defined symbology id used on Code128 symbology with
		 * the string as argument.
		 *
		 * @param udsId A string of up to 4 characters with the user defined symbology identifier.
		 */
		public void setCode128UserDefinedSymbologyId(String udsId)
		{
			try
			{
				// A length from 0 to 4 is accepted, so an empty identifier passes the check. The
				// check runs before the write, so a rejected string is never sent.
				DcsProxy.validateStringLength(udsId, 0, 4, "Code128.Code128UserDefSymId");
				DcsProxy.setStringValue(deviceId, (byte) 67, Fid.CODE128_UDSI, udsId);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.setCode128UserDefinedSymbologyId: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.setCode128UserDefinedSymbologyId: ")));
			}
		}
		/**
		 * Return the user defined symbology id used on GS1-128 symbology.
		 *
		 * @return The user defined symbology identifier.
		 */
		public String getGS1_128UserDefinedSymbologyId()
		{
			// Stays null if the read fails.
			String udsId = null;
			try
			{
				udsId = DcsProxy.getStringValue(deviceId, (byte) 67, Fid.GS1_128UDSI);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.getGS1_128UserDefinedSymbologyId: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.getGS1_128UserDefinedSymbologyId: ")));
			}
			return udsId;
		}  
		/**
		 * Sets the user defined symbology id used on GS1-128 symbology with
		 * the string as argument.
		 *
		 * @param udsId A string of up to 4 characters with the user defined symbology identifier.
		 */
		public void setGS1_128UserDefinedSymbologyId(String udsId)
		{
			try
			{
				// Same 0 to 4 length limit as the Code128 identifier, but applied to the separate
				// GS1_128UDSI feature.
				DcsProxy.validateStringLength(udsId, 0, 4, "Code128.GS1_128UserDefinedSymbologyId");
				DcsProxy.setStringValue(deviceId, (byte) 67, Fid.GS1_128UDSI, udsId);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.setGS1_128UserDefinedSymbologyId: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.setGS1_128UserDefinedSymbologyId: ")));
			}
		}
		/**
		 * Returns whether the valid GTIN code types is enabled
		 *
		 * @return enable true/false
		 */
		public boolean isGTINcompliantEnabled()
		{
			boolean enable = false;
			try
			{
				enable =  DcsProxy.getBooleanValue(deviceId, (byte) 67, Fid.GTIN_PROCESSION_FOR_GS1_128);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.isGTINcompliant: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.isGTINcompliant: ")));
			}
			return enable;
		}

		/**
		 * Sets the GTINcompliant mode for GS1 128 symbology
		 *
		 * @param enable true to use this feature, else false
		 */
		public void setGTINcompliantEnable(boolean enable)
		{
			try
			{
				DcsProxy.setBooleanValue(deviceId, (byte) 67, Fid.GTIN_PROCESSION_FOR_GS1_128, enable);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.setGTINcompliant: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.setGTINcompliant: ")));
			}
		}

		/**
		 * Sets the ISBT Concatenation Transmission
		 *
		 * @param level Constant option
		 */
		public void setISBTConcatTrans(int level)
		{
			try
			{
				// ISBT_128_CONCATENATION_TRANSMISSION is an integer setting with three modes. It
				// is separate from the boolean ISBT_128_CONCATENATION switch used by
				// setConcatenateISBTCodesEnable.
				DcsProxy.validateRangeValues(level, ISBTConcatTrans.DISABLE, ISBTConcatTrans.CONCAT_OR_SINGLE_CODES, "Code128.IsbtConcat_Trans_");
				DcsProxy.setIntergeValue(deviceId, (byte) 67, Fid.ISBT_128_CONCATENATION_TRANSMISSION, level);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.setISBTConcatTrans: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.setISBTConcatTrans: ")));
			}
		}

		/**
		 * Gets the ISBT Concatenation Transmission
		 *
		 * @return constant value
		 */
		public int getISBTConcatTrans()
		{
			// Stays 0 if the read fails, and 0 is also ISBTConcatTrans.DISABLE.
			int ISBT_Concat_Trans = 0;
			try
			{
				ISBT_Concat_Trans = DcsProxy.getIntergeValue(deviceId, (byte) 67, Fid.ISBT_128_CONCATENATION_TRANSMISSION);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.getISBTConcatTrans: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.getISBTConcatTrans: ")));
			}
			return ISBT_Concat_Trans;
		}
		/**
		 * Gets the Reader Tolerance
		 *
		 * @return constant value
		 */
		public int getReaderTolerance()
		{
			// Stays 0 if the read fails, and 0 is also ReaderTolerance.HIGH, so a failed read
			// looks like the highest tolerance.
			int Reader_Tolerance = 0;
			try
			{
				Reader_Tolerance = DcsProxy.getIntergeValue(deviceId, (byte) 67, Fid.READING_TOLERANCE);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on getReaderTolerance: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on getReaderTolerance: ")));
			}
			return Reader_Tolerance;
		}
		/**
		 * Sets the Reader Tolerance
		 *
		 * @param constant Constant option
		 */
		public void setReaderTolerance(int constant)
		{
			try
			{
		        // HIGH (0) is the lower bound and LOW (2) the upper bound. Swapping them would
		        // make the range empty.
		        DcsProxy.validateRangeValues(constant, ReaderTolerance.HIGH, ReaderTolerance.LOW, "Code128.ReaderTolerance");
				DcsProxy.setIntergeValue(deviceId, (byte) 67, Fid.READING_TOLERANCE, constant);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.setReaderTolerance: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.setReaderTolerance: ")));
			}
		}
		/**
		 * Set the Reading Range 
		 *
		 * @param level Constant option
		 */
		public void setReadingRange(int level)
		{
			try
			{
                // Only NORMAL (0) and EXTENDED (1) pass this check.
                DcsProxy.validateRangeValues(level, ReadingRange.NORMAL, ReadingRange.EXTENDED, "Code128.ReadingRange");
				DcsProxy.setIntergeValue(deviceId, (byte) 67, Fid.READING_RANGE, level);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.setReadingRange: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.setReadingRange: ")));
			}
		}
		/**
		 * Gets the Reading Range 
		 *
		 * @return constant value
		 */
		public int getReadingRange()
		{
			// Stays 0 if the read fails, and 0 is also ReadingRange.NORMAL.
			int reading_range = 0;
			try
			{
				reading_range = DcsProxy.getIntergeValue(deviceId, (byte) 67, Fid.READING_RANGE);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.getReadingRange: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.getReadingRange: ")));
			}
			return reading_range;
		}
		/**
		 * Set the first variable entry-length 
		 *
		 * @param level Length value (0 - 255)
		 */
		public void setLength1(int level)
		{
			try
			{
                // The 0 to 255 range means the length fits in one unsigned byte. For example, 255
                // is accepted and 256 is rejected before any write.
                DcsProxy.validateRangeValues(level, 0, 255, "Code128.Length1");
				DcsProxy.setIntergeValue(deviceId, (byte) 67, Fid.LENGTH_1, level);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.setLength1: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.setLength1: ")));
			}
		}
		/**
		 * Gets the first variable entry-length 
		 *
		 * @return length value
		 */
		public int getLength1()
		{
			// Stays 0 if the read fails, and 0 is also a valid length.
			int length_1 = 0;
			try
			{
				length_1 = DcsProxy.getIntergeValue(deviceId, (byte) 67, Fid.LENGTH_1);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.getLength1: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.getLength1: ")));
			}
			return length_1;
		}
		/**
		 * Set the second variable entry-length 
		 *
		 * @param level Length value (0 - 255)
		 */
		public void setLength2(int level)
		{
			try
			{
                // Same 0 to 255 limit as Length1. This check does not compare the value with
                // Length1, so under LENGTH_1_MINIMUM_LENGTH_2_MAXIMUM nothing here makes sure
                // Length2 is at least Length1.
                DcsProxy.validateRangeValues(level, 0, 255, "Code128.Length2");
				DcsProxy.setIntergeValue(deviceId, (byte) 67, Fid.LENGTH_2, level);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.setLength2: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.setLength2: ")));
			}
		}
		/**
		 * Gets the second variable entry-length 
		 *
		 * @return length value
		 */
		public int getLength2()
		{
			// Stays 0 if the read fails, and 0 is also a valid length.
			int length_2 = 0;
			try
			{
				length_2 = DcsProxy.getIntergeValue(deviceId, (byte) 67, Fid.LENGTH_2);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.getLength2: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.getLength2: ")));
			}
			return length_2;
		}
		/**
		 * Set the third variable entry-length 
		 *
		 * @param level Length value (0 - 255)
		 */
		public void setLength3(int level)
		{
			try
			{
                // Same 0 to 255 limit as the other lengths.
                DcsProxy.validateRangeValues(level, 0, 255, "Code128.Length3");
				DcsProxy.setIntergeValue(deviceId, (byte) 67, Fid.LENGTH_3, level);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.setLength3: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.setLength3: ")));
			}
		}
		/**
		 * Gets the third variable entry-length 
		 *
		 * @return length value
		 */
		public int getLength3()
		{
			// Stays 0 if the read fails, and 0 is also a valid length.
			int length_3 = 0;
			try
			{
				length_3 = DcsProxy.getIntergeValue(deviceId, (byte) 67, Fid.LENGTH_3);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.getLength3: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.getLength3: ")));
			}
			return length_3;
		}
		/**
		 * Set the Length Mode
		 *
		 * @param level Constant option
		 */
		public void setLengthMode(int level)
		{
			try
			{
                // The mode decides how Length1, Length2 and Length3 are read together. The range
                // check only accepts the three LengthMode values, 0 to 2.
                DcsProxy.validateRangeValues(level, LengthMode.LENGTH_1_MINIMUM, LengthMode.LENGTH_1_MINIMUM_LENGTH_2_MAXIMUM, "Code128.LengthMode");
				DcsProxy.setIntergeValue(deviceId, (byte) 67, Fid.LENGTH_MODE, level);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.setLengthMode: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.setLengthMode: ")));
			}
		}
		/**
		 * Gets the Length Mode
		 *
		 * @return constant value
		 */
		public int getLengthMode()
		{
			// Stays 0 if the read fails, and 0 is also LengthMode.LENGTH_1_MINIMUM.
			int length_mode = 0;
			try
			{
				length_mode = DcsProxy.getIntergeValue(deviceId, (byte) 67, Fid.LENGTH_MODE);
			}
			catch (RemoteException re)
			{
				Checks.reportError(-10, StringUtils.appendRemoteException(re, new StringBuilder("Failed on Code128.getLengthMode: ")));
			}
			catch (JSONException je)
			{
				Checks.reportError(-11, StringUtils.appendJsonException(je, new StringBuilder("Failed on Code128.getLengthMode: ")));
			}
			return length_mode;
		}

	}

    /**
     * Symbology has access to a code11 object
     */
    public class Code11 {

        /**
         * Field ids of the Code 11 settings
         */
        public class Fid {
            /**
             * The private constructor keeps this holder of field id constants from being
             * instantiated.
             */
            private Fid() {
            }

            /** Return/set whether code 11 is enabled/disabled */
            public static final byte ACTIVATION = (byte) 0x40; // @

            /** Returns/sets the user defined symbology id */
            public static final byte UDSI = (byte) 0xC0; // 192

            /** Returns/sets the field length 1. Valid range: 0-255 */
            public static final byte LENGTH_1 = (byte) 0x50; // P

            /** Returns or sets the field length 2. Valid range: 0-255 */
            public static final byte LENGTH_2 = (byte) 0x51; // Q

            /** Returns or sets the field length 3. Valid range: 0-255 */
            public static final byte LENGTH_3 = (byte) 0x52; // R

            /**  Returns or sets the length mode. Valid values:
             * 0x00: Length 1 Minimum (accept any length that is the same or longer than length 1).
             * 0x01: Length 1,2 and 3 Fixed
             * 0x02: Length 1 Minimum / Length 2 Maximum: Read any length as long as it is shorter
             * than length 2 and equal to or longer than length 1. */
            public static final byte LENGTH_MODE = (byte) 0x53; // S

            /** Returns/sets the symbology code mark */
            public static final byte  CODE_MARK = (byte) 0x48; // H

            /**  Returns or sets the check digit to be verified. Valid values:
             * 0x01: Verify the check digit using 1 Digit
             * 0x02: Verify the check digit using 2 Digits
             */
            public static final byte CHECK_DIGIT_VERIFICATION = (byte) 0x4C; // 76

            /**  Returns or sets check digit transmission. Valid values:
             * True: enabled
             * False: disabled
             */
            public static final byte CEHCK_DIGIT_TRANSMISSION = (byte) 0x54; // 84
        }

        /**
         * Check Digit verification values
         */
        public class VerifyCheckDigit {
            /**
             * Verify the check digit using 1 Digit
             */
            public static final int ONE_DIGIT = 1;
            /**
             * Verify the check digit using 2 Digits
             */
            public static final int TOW_DIGITS = 2;
        }


        /**
         * Length mode values
         */
        public class LengthMode {

            /**
             * Length 1 Minimum (accept any length that is the same  or longer than length 1).
             */
            public static final int LENGTH_1_MINIMUM = 0;
            /**
             * Length 1,2 and 3 Fixed
             */
            public static final int LENGTH_1_2_3_FIXED = 1;
            /**
             *Length 1 Minimum / Length 2 Maximum: Read any length as long as it is shorter
             * than length 2 and equal to or longer than length 1
             */
            public static final int LENGTH_1_MINIMUM_LENGTH_2_MAXIMUM = 2;
        }

        private String deviceId;

        /**
         * Every call in this class sends this device id together with group byte 74, so one Code11
         * instance always addresses the same device and setting group.
         */
        public Code11(String deviceId){
            this.deviceId = deviceId;
        }

        /**
         * Return whether code 11 is enabled/disabled
         *
         * @return true if code 11 is enabled
         */
        public boolean isEnabled() {
            // If the read fails and Checks.error returns normally, the method returns this
            // starting value, so false can mean either disabled or unreadable.
            boolean isEnable = false;

            try {
                // Every Code11 call below passes the same group byte 74 and differs only in the
                // field id.
                isEnable = DcsProxy.getBooleanValue(deviceId,  (byte) 74,
                        Code11.Fid.ACTIVATION);
            } catch (final RemoteException e) {
                // -10 is reported for a failed remote call and -11 for a JSON failure, and every
                // accessor in this file uses the same pair.
                Checks.error(-10,
                        StringUtils.describe(e, new StringBuilder("Failed on Code11.isEnabled: ")));
            } catch (final JSONException e) {
                Checks.error(-11,
                        StringUtils.describeJson(e, new StringBuilder("Failed on Code11.isEnabled: ")));
            }

            return isEnable;
        }

        /**
         * enable the code 11 symbology
         *
         * @param enable true to enable the code 11
         */
        public void setEnable(boolean enable) {

            try {
                DcsProxy.setBooleanValue(deviceId, (byte) 74, Code11.Fid.ACTIVATION,
                        enable);

            } catch (final RemoteException e) {
                Checks.error(-10,
                        StringUtils.describe(e, new StringBuilder("Failed on Code11.setEnable: ")));
            } catch (final JSONException e) {
                Checks.error(-11,
                        StringUtils.describeJson(e, new StringBuilder("Failed on Code11.setEnable: ")));
            }
        }

        /**
         * Returns the user defined symbology id
         *
         * @return User defined symbology id
         */
        public String getUserDefinedSymbologyId() {
            // The method returns null when the read fails and Checks.error returns normally.
            String udsi = null;

            try {
                udsi = DcsProxy.getStringValue(deviceId, (byte) 74, Fid.UDSI);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.getUserDefinedSymbologyId: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.getUserDefinedSymbologyId: ")));
            }
            return udsi;
        }

        /**
         * Sets the user defined symbology id. The string length must be between 0 and 4.
         *
         * @param userDefinedSymbologyId user defined symbology id
         */
        public void setUserDefinedSymbologyId(String userDefinedSymbologyId) {
            // Validation runs inside the try block before the write, so the write is reached only
            // if the length check passes without throwing.
            try {
                // The id may be from 0 to 4 characters long, so an empty string passes this check
                // and five characters do not.
                DcsProxy.validateStringLength(userDefinedSymbologyId, 0, 4,
                        "Code11.UserDefinedSymbologyId");
                DcsProxy.setStringValue(deviceId, (byte) 74, Fid.UDSI, userDefinedSymbologyId);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.setUserDefinedSymbologyId: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.setUserDefinedSymbologyId: ")));
            }
        }


        /**
         * Returns the field length 1.
         *
         * @return Length1
         */
        public int getLength1() {

            // If the read fails, the method returns 0, which is also a valid stored length, so a
            // caller cannot tell it apart from a real zero.
            int length1 = 0;
            try {
                length1 = DcsProxy.getIntergeValue(deviceId, (byte) 74, Fid.LENGTH_1);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.getLength1: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.getLength1: ")));
            }

            return length1;
        }

        /**
         * Sets the field length 1. Valid range: 0-255
         *
         * @param length1 the field length 1
         */
        public void setLength1(int length1) {

            try {
                // 0 to 255 covers exactly the values of one unsigned byte, so 255 is accepted and
                // 256 is rejected.
                DcsProxy.validateRangeValues(length1, 0, 255, "Code11.Length1");
                DcsProxy.setIntergeValue(deviceId, (byte) 74, Fid.LENGTH_1, length1);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.setLength1: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.setLength1: ")));
            }

        }

        /**
         * Returns the field length 2.
         *
         * @return Length2
         */
        public int getLength2() {

            // As with length 1, a failed read returns 0.
            int length2 = 0;
            try {
                length2 = DcsProxy.getIntergeValue(deviceId, (byte) 74, Fid.LENGTH_2);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.getLength2: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.getLength2: ")));
            }

            return length2;
        }

        /**
         * Sets the field length 2. Valid range: 0-255
         *
         * @param length2 the field length 2
         */
        public void setLength2(int length2) {

            try {
                // The range check comes before the write, so an out-of-range value is not sent if
                // the check throws.
                DcsProxy.validateRangeValues(length2, 0, 255, "Code11.Length2");
                DcsProxy.setIntergeValue(deviceId, (byte) 74, Fid.LENGTH_2, length2);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.setLength2: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.setLength2: ")));
            }

        }

        /**
         * Returns the field length 3.
         *
         * @return Length3
         */
        public int getLength3() {

            // As with the other lengths, a failed read returns 0.
            int length3 = 0;

            try {
                length3 = DcsProxy.getIntergeValue(deviceId, (byte) 74, Fid.LENGTH_3);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.getLength3: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.getLength3: ")));
            }
            return length3;
        }

        /**
         * Sets the field length 3. Valid range: 0-255
         *
         * @param length3 the field length 3
         */
        public void setLength3(int length3) {

            try {
                // The range 0 to 255 matches the documented limit for this field id.
                DcsProxy.validateRangeValues(length3, 0, 255, "Code11.Length3");
                DcsProxy.setIntergeValue(deviceId, (byte) 74, Fid.LENGTH_3, length3);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.setLength3: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.setLength3: ")));
            }

        }

        /**
         * Returns length mode.
         *
         * @return the length mode
         */
        public int getLengthMode() {

            // If the read fails, the method returns 0, which is also LENGTH_1_MINIMUM, so a failed
            // read looks the same as that mode.
            int lengthMode = 0;
            try {
                lengthMode = DcsProxy.getIntergeValue(deviceId, (byte) 74, Fid.LENGTH_MODE);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.getLengthMode: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.getLengthMode: ")));
            }
            return lengthMode;
        }

        /**
         * Sets the length mode. Valid values:
         * 0x00: Length 1 Minimum (accept any length that is the same or longer than length 1).
         * 0x01: Length 1,2 and 3 Fixed
         * 0x02: Length 1 Minimum / Length 2 Maximum: Read any length as long as it is shorter
         * than length 2 and equal to or longer than length 1.
         *
         * @param lengthMode the length mode
         * @see LengthMode
         */
        public void setLengthMode(int lengthMode) {
            try {
                // The range 0 to 2 covers exactly the three LengthMode constants, so a value of 3
                // is rejected before the write.
                DcsProxy.validateRangeValues(lengthMode, 0, 2, "Code11.LengthMode");
                DcsProxy.setIntergeValue(deviceId, (byte) 74, Fid.LENGTH_MODE, lengthMode);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.setLengthMode: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.setLengthMode: ")));
            }

        }


        /**
         * Returns the symbology code mark.
         *
         * @return return the symbology code mark
         */
        public String getCodeMark() {
            // The method returns null if the read fails and Checks.error returns normally.
            String codeMark = null;
            try {
                codeMark = DcsProxy.getOneCharacter(deviceId, (byte) 74, Code11.Fid.CODE_MARK);
            } catch (final RemoteException e) {
                Checks.error(-10,
                        StringUtils.describe(e, new StringBuilder("Failed on Code11.getCodeMark: ")));
            } catch (final JSONException e) {
                Checks.error(-11,
                        StringUtils.describeJson(e, new StringBuilder("Failed on Code11.getCodeMark: ")));
            }
            return codeMark;
        }

        /**
         * Sets the symbology code mark.
         *
         * @param codeMark the symbology code mark
         */
        public void setCodeMark(String codeMark) {

            try {
                // No length check is made here. Whatever limit applies to the mark is left to
                // setOneCharacter.
                DcsProxy.setOneCharacter(deviceId, (byte) 74, Code11.Fid.CODE_MARK, codeMark);
            } catch (final RemoteException e) {
                // This message has no "Code11." prefix, unlike the other Code11 messages.
                Checks.error(-10,
                        StringUtils.describe(e, new StringBuilder("Failed on setCodeMark: ")));
            } catch (final JSONException e) {
                Checks.error(-11,
                        StringUtils.describeJson(e, new StringBuilder("Failed on setCodeMark: ")));
            }

        }

        /**
         * Returns the check digit verification.
         *
         * @return the check digit verification
         */
        public int getVerifyCheckDigit() {

            // If the read fails, the method returns 0, which lies outside the range 1 to 2 that
            // the setter accepts.
            int check = 0;
            try {
                check = DcsProxy.getIntergeValue(deviceId, (byte) 74, Fid.CHECK_DIGIT_VERIFICATION);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.getVerifyCheckDigit: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.getVerifyCheckDigit: ")));
            }
            return check;
        }

        /**
         * Sets the check digit to be verified. Valid values:
         * 0x01: Verify the check digit using 1 Digit
         * 0x02: Verify the check digit using 2 Digits
         *
         * @param verifyCheckDigit the check digit to be verified
         * @see VerifyCheckDigit
         */
        public void setVerifyCheckDigit(int verifyCheckDigit) {

            try {
                // The range 0x01 to 0x02 covers exactly VerifyCheckDigit.ONE_DIGIT and TOW_DIGITS,
                // so 0 is rejected.
                DcsProxy.validateRangeValues(verifyCheckDigit, 0x01, 0x02, "Code11.VerifyCheckDigit");
                DcsProxy.setIntergeValue(deviceId, (byte) 74, Fid.CHECK_DIGIT_VERIFICATION, verifyCheckDigit);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.setVerifyCheckDigit: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.setVerifyCheckDigit: ")));
            }
        }

        /**
         * Returns the check digit transmission status.
         *
         * @return true if check digits are transmitted
         */
        public boolean isTransmitCheckDigitEnabled() {
            // If the read fails, the method returns false, which cannot be told apart from
            // transmission being disabled.
            boolean check = false;
            try {
                // The field id constant is spelled CEHCK_DIGIT_TRANSMISSION and must be referred
                // to by that exact name.
                check = DcsProxy.getBooleanValue(deviceId, (byte) 74, Fid.CEHCK_DIGIT_TRANSMISSION);

            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.isTransmitCheckDigit: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.isTransmitCheckDigit: ")));
            }
            return check;
        }

        /**
         * Transmit/ not transmit the check digits
         *
         * @param enable true to transmit the check digits
         */
        public void setTransmitCheckDigitEnable(boolean enable) {

            try {
                // Any boolean is accepted here, so no range check is needed before the write.
                DcsProxy.setBooleanValue(deviceId, (byte) 74, Fid.CEHCK_DIGIT_TRANSMISSION, enable);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on Code11.setTransmitCheckDigit: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on Code11.setTransmitCheckDigit: ")));
            }

        }
    }

    /**
     * Symbology has access to a codablockF object
     */
    public class CodablockF {


        /**
         * Field ids of the CodablockF settings
         */
        public class Fid {
            /**
             * The private constructor keeps this holder of constants from being instantiated.
             */
            private Fid() {
            }

            /** Returns/sets whether CodablockF is enabled/disabled */
            public static final byte ACTIVATION = (byte) 0x41; // A

            /** Returns/sets the user defined symbology id */
            public static final byte UDSI = (byte) 0xC1;// 193

            /** Returns/sets the symbology code mark */
            public static final byte CODE_MARK = (byte) 0x49; // I
        }

        private String deviceId;

        /**
         * Every call in this class sends this device id together with group byte 77.
         */
        public CodablockF(String deviceId) {
            this.deviceId = deviceId;
        }

        /**
         * Returns whether codablockF is enabled/disabled
         *
         * @return isEnabled
         */
        public boolean isEnabled() {
            // If the read fails, the method returns false, so false can mean either disabled or
            // unreadable.
            boolean isEnable = false;
            try {
                isEnable = DcsProxy.getBooleanValue(deviceId,  (byte) 77, Fid.ACTIVATION);
            } catch (final RemoteException e) {
                Checks.error(-10,
                        StringUtils.describe(e, new StringBuilder("Failed on CodablockF.isEnabled: ")));
            } catch (final JSONException e) {
                Checks.error(-11,
                        StringUtils.describeJson(e, new StringBuilder("Failed on CodablockF.isEnabled: ")));
            }
            return isEnable;
        }

        /**
         * Sets whether CodablockF is enabled/disabled
         *
         * @param enable enabled
         */
        public void setEnable(boolean enable) {

            try {
                DcsProxy.setBooleanValue(deviceId, (byte) 77, Fid.ACTIVATION, enable);
            } catch (final RemoteException e) {
                Checks.error(-10,
                        StringUtils.describe(e, new StringBuilder("Failed on CodablockF.setEnable: ")));
            } catch (final JSONException e) {
                Checks.error(-11,
                        StringUtils.describeJson(e, new StringBuilder("Failed on CodablockF.setEnable: ")));
            }


        }

        /**
         * Returns the user defined symbology id
         *
         * @return the user defined symbology id
         */
        public String getUserDefinedSymbologyId() {

            // The method returns null when the read fails and Checks.error returns normally.
            String udsi = null;
            try {
                udsi = DcsProxy.getStringValue(deviceId,
                        (byte) 77, Fid.UDSI);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on CodablockF.getUserDefinedSymbologyId: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on CodablockF.getUserDefinedSymbologyId: ")));
            }
            return udsi;
        }

        /**
         * Sets the user defined symbology id. The string length must be between 0 and 4.
         *
         * @param userDefinedSymbologyId user defined symbology id
         */
        public void setUserDefinedSymbologyId(String userDefinedSymbologyId) {


            try {
                // The length check from 0 to 4 runs before the write, inside the same try block.
                DcsProxy.validateStringLength(userDefinedSymbologyId, 0, 4,
                        "CodablockF.UserDefinedSymbologyId");
                DcsProxy.setStringValue(deviceId, (byte) 77, Fid.UDSI,
                        userDefinedSymbologyId);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on CodablockF.setUserDefinedSymbologyId: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on CodablockF.setUserDefinedSymbologyId: ")));
            }

        }

        /**
         * Returns the symbology code mark.
         *
         * @return return the symbology code mark
         */
        public String getCodeMark() {
            // The method returns null if the read fails.
            String codeMark = null;
            try {
                codeMark = DcsProxy.getOneCharacter(deviceId, (byte) 77, Fid.CODE_MARK);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on CodablockF.getCodeMark: ")));
            } catch (final JSONException e) {
                Checks.error(-11,
                        StringUtils.describeJson(e, new StringBuilder("Failed on CodablockF.getCodeMark: ")));
            }

            return codeMark;
        }

        /**
         * Sets the symbology code mark.
         *
         * @param codeMark the symbology code mark
         */
        public void setCodeMark(String codeMark) {

            try {
                // No validation is done here. The single-character rule is left to
                // setOneCharacter.
                DcsProxy.setOneCharacter(deviceId, (byte) 77, Fid.CODE_MARK, codeMark);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on CodablockF.setCodeMark: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on CodablockF.setCodeMark: ")));
            }

        }
    }

    /**
     * Symbology has access to a codablockA object
     */
    public class CodablockA {


        /**
         * Field ids of the CodablockA settings
         */
        public class Fid {
            /**
             * The private constructor keeps this holder of constants from being instantiated.
             */
            private Fid() {
            }

            /** Returns/sets whether CodablockA is enabled/disabled */
            public static final byte ACTIVATION = (byte) 0x40; // @

            /** Returns/sets the user defined symbology id */
            public static final byte UDSI = (byte) 0xC0;// 192

            /** Returns/sets the symbology code mark */
            public static final byte CODE_MARK = (byte) 0x48; // H
        }

        private String deviceId;

        /**
         * Every call in this class sends this device id together with group byte 77.
         */
        public CodablockA(String deviceId) {
            this.deviceId = deviceId;
        }

        /**
         * Returns whether codablockA is enabled/disabled
         *
         * @return isEnabled
         */
        public boolean isEnabled() {
            // If the read fails, the method returns false, so false can mean either disabled or
            // unreadable.
            boolean isEnable = false;
            try {
                isEnable = DcsProxy.getBooleanValue(deviceId,  (byte) 77, Fid.ACTIVATION);
            } catch (final RemoteException e) {
                Checks.error(-10,
                        StringUtils.describe(e, new StringBuilder("Failed on CodablockA.isEnabled: ")));
            } catch (final JSONException e) {
                Checks.error(-11,
                        StringUtils.describeJson(e, new StringBuilder("Failed on CodablockA.isEnabled: ")));
            }
            return isEnable;
        }

        /**
         * Sets whether CodablockA is enabled/disabled
         *
         * @param enable enabled
         */
        public void setEnable(boolean enable) {

            try {
                DcsProxy.setBooleanValue(deviceId, (byte) 77, Fid.ACTIVATION, enable);
            } catch (final RemoteException e) {
                Checks.error(-10,
                        StringUtils.describe(e, new StringBuilder("Failed on CodablockA.setEnable: ")));
            } catch (final JSONException e) {
                Checks.error(-11,
                        StringUtils.describeJson(e, new StringBuilder("Failed on CodablockA.setEnable: ")));
            }


        }

        /**
         * Returns the user defined symbology id
         *
         * @return the user defined symbology id
         */
        public String getUserDefinedSymbologyId() {

            // The method returns null when the read fails and Checks.error returns normally.
            String udsi = null;
            try {
                udsi = DcsProxy.getStringValue(deviceId,
                        (byte) 77, Fid.UDSI);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on CodablockA.getUserDefinedSymbologyId: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on CodablockA.getUserDefinedSymbologyId: ")));
            }
            return udsi;
        }

        /**
         * Sets the user defined symbology id. The string length must be between 0 and 4.
         *
         * @param userDefinedSymbologyId user defined symbology id
         */
        public void setUserDefinedSymbologyId(String userDefinedSymbologyId) {


            try {
                // The length check from 0 to 4 runs before the write, so an id that is too long is
                // not sent if the check throws.
                DcsProxy.validateStringLength(userDefinedSymbologyId, 0, 4,
                        "CodablockA.UserDefinedSymbologyId");
                DcsProxy.setStringValue(deviceId, (byte) 77, Fid.UDSI, userDefinedSymbologyId);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on CodablockA.setUserDefinedSymbologyId: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on CodablockA.setUserDefinedSymbologyId: ")));
            }

        }

        /**
         * Returns the symbology code mark.
         *
         * @return return the symbology code mark
         */
        public String getCodeMark() {
            // The method returns null if the read fails.
            String codeMark = null;
            try {
                codeMark = DcsProxy.getOneCharacter(deviceId, (byte) 77, Fid.CODE_MARK);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on CodablockA.getCodeMark: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on CodablockA.getCodeMark: ")));
            }

            return codeMark;
        }

        /**
         * Sets the symbology code mark.
         *
         * @param codeMark the symbology code mark
         */
        public void setCodeMark(String codeMark) {

            try {
                // No validation is done here. The rule on the mark's length is left to
                // setOneCharacter.
                DcsProxy.setOneCharacter(deviceId, (byte) 77, Fid.CODE_MARK, codeMark);
            } catch (final RemoteException e) {
                Checks.error(-10, StringUtils.describe(e,
                        new StringBuilder("Failed on CodablockA.setCodeMark: ")));
            } catch (final JSONException e) {
                Checks.error(-11, StringUtils.describeJson(e,
                        new StringBuilder("Failed on CodablockA.setCodeMark: ")));
            }

        }
    }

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
