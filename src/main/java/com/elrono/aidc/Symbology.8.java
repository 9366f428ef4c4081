package com.elrono.aidc;

import android.os.RemoteException;

import org.json.JSONException;

import unnamed.Checks;
import unnamed.StringUtils;

public class Symbology
{
	/**
	 * Each nested settings class keeps its own device id, and this outer field is not read by any
	 * code shown here.
	 */
	private String deviceId;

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
}
