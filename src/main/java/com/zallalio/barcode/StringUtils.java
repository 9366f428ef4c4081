package com.zallalio.barcode;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Common string-related functions.
 *
 */
public final class StringUtils {
  public static final String GB2312 = "GB2312"; 
  public static final String SHIFT_JIS = "SJIS";

  private static final String EUC_JP = "EUC_JP";
  private static final String UTF8 = "UTF8";
  private static final String ISO88591 = "ISO8859_1";
  /**
   * Read once at class load. Returned only when every candidate below has been ruled out.
   */
  private static final String PLATFORM_DEFAULT_ENCODING = System.getProperty("file.encoding");

  /**
   * True when the platform default is SJIS or EUC_JP, ignoring case. Any input still valid as
   * Shift_JIS is then reported as Shift_JIS.
   */
  private static final boolean ASSUME_SHIFT_JIS =
      SHIFT_JIS.equalsIgnoreCase(PLATFORM_DEFAULT_ENCODING) ||
      EUC_JP.equalsIgnoreCase(PLATFORM_DEFAULT_ENCODING);

  private StringUtils() {
  }
  /**
   * Accepts GB2312 only when re-encoding the GB2312 text leaves the UTF-8 reading unchanged. An
   * unsupported charset name throws, which yields false.
   */
  private static boolean VerifyCharsetGB2312(byte[] bytes) 
  {
	  try
	  {
		  String probe_gb2312 = new String(bytes, GB2312);
		  String probe_utf8 = new String(bytes, UTF8);
		  String Result_utf8 = new String(probe_gb2312.getBytes(GB2312),UTF8);
		  return Result_utf8.equals(probe_utf8);
	  }catch (Exception ex)
	  {
		  return false;
	  }
  }	

  /**
   * Returns the first hint whose decoding holds a character other than U+FFFD, or null. Empty
   * input decodes to no characters, so no hint matches. An unknown charset name makes
   * Charset.forName throw, and that is not caught here.
   */
  private static String VerifyCharsetHints(byte[] bytes , String[] hints) 
  {
      if (hints != null)
      {
    	  for (String charsetName : hints)
    	  {
    		  char[] str_charArray = Charset.forName(charsetName).decode(ByteBuffer.wrap(bytes)).toString().toCharArray();
    		  for (char c : str_charArray)
    		  {
    			  // The hint is accepted as soon as one character decodes without replacement
    			  if (c != 0xfffd)
    			  {
    				  return charsetName;
    			  }
    		  }
    	  }
      }
      
      return null;
  }
  /**
   * Guesses the character encoding of a series of bytes representing a
   * string. It does not try to be fully exhaustive, and stops at a
   * reasonable result.
   *
   * @param bytes bytes encoding a string, whose encoding should be guessed
   * @param hints decode hints if applicable; "AUTO" as first entry checks for GB2312,
   *  otherwise the entries are charset names to try first
   * @return name of guessed encoding: a matching hint, {@link #GB2312},
   *  {@link #SHIFT_JIS}, {@link #UTF8}, {@link #ISO88591}, or the platform
   *  default encoding if none of these can possibly be correct
   */

   public static String guessEncoding(byte[] bytes, String[] hints) 
   {
	 int length = bytes.length;
	 
 	
	 // A non-null hints array needs at least one entry. With "AUTO" the other entries are never
	 // tried, and a failed GB2312 check falls through to the byte scan.
	 if (hints != null && hints[0].equalsIgnoreCase("AUTO"))
 	 {
 		 if (VerifyCharsetGB2312(bytes))
 			 return GB2312;
 	 }
 	 else
 	 {
     	String hint = VerifyCharsetHints(bytes,hints);
     	if (hint != null)
     		return hint;
 	 }
 	

	 boolean canBeISO88591 = true;
	 boolean canBeShiftJIS = true;
	 boolean canBeUTF8 = true;
	 boolean sawUtf8Bom = false;
     
     int latin1Supplement = 0;
	 int utf8TwoBytesSequence = 0;
	 int utf8ThreeBytesSequence = 0;
     int utf8FourBytesSequence = 0;
     
 	// Needs at least four bytes. The scan below also counts the BOM as a three-byte sequence.
 	if (bytes.length > 3 && bytes[0] == (byte) 0xEF && bytes[1] == (byte) 0xBB && bytes[2] == (byte) 0xBF) {
		sawUtf8Bom = true;
	}
	
	// UTF-8: a lead byte matching 0xC0 starts a 2-byte sequence, 0xE0 a 3-byte one
	// and 0xF0 a 4-byte one; every following byte must have the 0x80 bit set.

	int utf8BytesLeft = 0;

    int shiftJISBytesLeft = 0;
    int maybeSingleByteKatakanaCount = 0;
    int currentKatakanaByteCount = 0;
    int maxKatakanaByteCount = 0;
    int currentKanjiByteCount = 0;
    int maxKanjiByteCount = 0;

    
	// Stops early once all three encodings are ruled out.
	for (int i = 0; i < length && (canBeISO88591 || canBeShiftJIS || canBeUTF8); i++) {

      // Masks off the sign so values run 0 to 255.
      int value = bytes[i] & 0xFF;

      // UTF-8 stuff
      if (canBeUTF8) {
    	  byte b = (byte) value;
    	  // Continuation bytes are checked only for the 0x80 bit.
    	  if (utf8BytesLeft > 0) {
    		  if ((b & 0x80) != 0)
    			  utf8BytesLeft --;
    		  else
    			  canBeUTF8 = false;
    	  } else if ((b & 0x80) != 0) {
    		  if ((b & 0x40) == 0 ) canBeUTF8 = false;
    		  else {
    			  // Example: 0xE4 has 0x40 and 0x20 set but not 0x10, so two continuation bytes
    			  // are expected. A lead byte with 0x08 also set rejects UTF-8.
    			  utf8BytesLeft ++;
    			  if ((b & 0x20) == 0) {
    				  utf8TwoBytesSequence ++;
    			  } else {
    				  utf8BytesLeft ++;
    				  if ((b & 0x10) == 0) {
    					  utf8ThreeBytesSequence++;
    				  } else {
    					  utf8BytesLeft ++;
    					  if ((b & 0x08) == 0) {
        					  utf8FourBytesSequence++;
        				  } else {
        					  canBeUTF8 = false;
        				  }
    				  }
    			  }
    		  }
    	  }
      }
      
      // ISO-8859-1 stuff
      if (canBeISO88591) {
        // 0x80 to 0x9F are C1 control codes, which rule out ISO-8859-1.
        if (value > 0x7F && value < 0xA0) {
          canBeISO88591 = false;
        } else if (value > 0x9F) {
          // 0xA0 to 0xBF, 0xD7 and 0xF7 count as uncommon symbols for the 10% test below.
          if (value < 0xC0 || value == 0xD7 || value == 0xF7) {
            latin1Supplement++;
          }
        }
      }

      
      // Shift_JIS stuff
      
      if (canBeShiftJIS) {
        if (shiftJISBytesLeft > 0) {
          // A trail byte must be 0x40 to 0xFC, excluding 0x7F.
          if (value < 0x40 || value == 0x7F || value > 0xFC) {
        	canBeShiftJIS = false;
          } else {
        	  shiftJISBytesLeft--;
          }
        } else if (value == 0x80 || value == 0xA0 || value > 0xEF) {
          canBeShiftJIS = false;
        } else if (value > 0xA0 && value < 0xE0) {
          maybeSingleByteKatakanaCount++;
          currentKatakanaByteCount++;
          if (currentKatakanaByteCount > maxKatakanaByteCount) {
            maxKatakanaByteCount = currentKatakanaByteCount;
          }
          currentKanjiByteCount = 0;
        } else if (value > 0x7F) {
          shiftJISBytesLeft++;
          currentKanjiByteCount++;
          if (currentKanjiByteCount > maxKanjiByteCount) {
            maxKanjiByteCount = currentKanjiByteCount;
          }
          currentKatakanaByteCount = 0;
        } else {
          currentKatakanaByteCount = 0;
          currentKanjiByteCount = 0;
        }
      }
      
    }

    // An unfinished multi-byte sequence rules the encoding out
    if (canBeUTF8 && utf8BytesLeft > 0) {
      canBeUTF8 = false;
    }
    if (canBeShiftJIS && shiftJISBytesLeft > 0) {
      canBeShiftJIS = false;
    }

    // Pure ASCII never returns here: it needs a BOM or at least one multi-byte sequence.
    if (canBeUTF8 && (sawUtf8Bom || utf8TwoBytesSequence + utf8ThreeBytesSequence + utf8FourBytesSequence > 0)) {
      return UTF8;
    }
    
    if (canBeShiftJIS && (ASSUME_SHIFT_JIS ||
                          maxKatakanaByteCount >= 3 || maxKanjiByteCount >= 3)) {
      // If we saw katakana or double-byte runs of at least 3 bytes, or if the platform on
      // which we're running already defaults to Shift_JIS, then we'll go with Shift_JIS
      return SHIFT_JIS;
    }
    // Example: 20 bytes with 2 uncommon symbols gives 20 >= 20, so Shift_JIS. An empty array
    // reaching the scan also returns Shift_JIS, since 0 >= 0.
    if (canBeISO88591 && canBeShiftJIS) {
      // Otherwise, we default to ISO-8859-1 unless we know it can't be
      if (maxKatakanaByteCount == 2 && maybeSingleByteKatakanaCount == 2 
                    || (latin1Supplement * 10 >= length)) {
                  // at least 10% uncommon Latin-1 symbols
                return SHIFT_JIS;
              }
              return ISO88591;
            }
            if (canBeISO88591) {
              return ISO88591;
            }
            if (canBeShiftJIS) {
              return SHIFT_JIS;
            }
            if (canBeUTF8) {
                return UTF8;
              }

    return PLATFORM_DEFAULT_ENCODING;
  }

}
