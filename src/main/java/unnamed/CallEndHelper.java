/*
 * Thin static wrapper over TelecomManager.endCall that passes back the platform's answer: true
 * when a call was ended.
 */
package unnamed;

import android.telecom.TelecomManager;

/**
 * Ends the ongoing call (API 28 and higher); needs the ANSWER_PHONE_CALLS permission, else
 * TelecomManager throws SecurityException.
 */
public final class CallEndHelper {
    private CallEndHelper() {
    }

    public static boolean endCall(TelecomManager telecomManager) {
        return telecomManager.endCall();
    }
}
