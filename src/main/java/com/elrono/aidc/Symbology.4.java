package com.elrono.aidc;

import android.os.RemoteException;

import org.json.JSONException;

import unnamed.Checks;

/**
 * Outer holder for symbology settings; its deviceId is separate from the one in EanUpc and is
 * never read by the shown code.
 */
public class Symbology {

   private String deviceId ;
   
   /**
    * Every getter and setter here uses the same pattern: send group 75 plus a per-setting byte
    * code to DcsProxy for this deviceId. Failures never reach the caller; a RemoteException is
    * reported through Checks.e with -10, a JSONException with -11, and the method then returns
    * normally.
    */
   public class EanUpc {

      /**
       * Inner deviceId is what every call passes to DcsProxy. It is never assigned in the shown
       * code, so unless set elsewhere each call goes out with null.
       */
      private String deviceId ;
      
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

      public void setUPCEXmitAsUPCAEnable(boolean enable) {
         try {
            DcsProxy.setBooleanValue(deviceId,
                  (byte) 75, (byte) 91, enable);
         } catch (RemoteException ex) {
            Checks.e(-10, "Failed on EanUpc.setUPCEXmitAsUPCA:" + ex.getMessage());
         } catch (JSONException ex) {
            Checks.e(-11, "Failed on EanUpc.setUPCEXmitAsUPCA: " + ex.getMessage());
         }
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

}
