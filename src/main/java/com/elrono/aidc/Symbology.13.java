package com.elrono.aidc;

import android.os.RemoteException;

import org.json.JSONException;

import unnamed.Checks;
import unnamed.StringUtils;

/**
 * Groups the per-symbology settings classes; each inner settings object carries its own device
 * identifier.
 */
public class Symbology
{
    /** Device identifier **/
	private String deviceId;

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

}
