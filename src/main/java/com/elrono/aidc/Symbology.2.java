package com.elrono.aidc;

import android.os.RemoteException;

import org.json.JSONException;

import unnamed.Checks;
import unnamed.StringUtils;

/**
 * Groups one inner class per symbology. The inner classes are not static, so each needs an
 * enclosing Symbology instance, as in symbology.new CanadaPost(id).
 */
public class Symbology {
	
	private String deviceId;
	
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
	
	
}
