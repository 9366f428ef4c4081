/*
 * Reveals a physical key's code only while it is pressed, and only to the user who has its ring
 * checked out. On press, a user without the checkout gets a dialog; otherwise the text field's
 * input type is changed and a reveal log request is sent through the view model. Release or cancel
 * sets the password transformation on the field again.
 */
package com.valvazo.android.ui.features.keymanagement.details;

import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.model.entities.keymanagement.KeyRingLogType;

import unnamed.KeyManagementViewModel2;
import unnamed.ConfirmDialogBuilder;
import unnamed.StringUtils2;

public final class KeyCodeRevealTouchListener implements View.OnTouchListener {

    public final PhysicalKeyDetailsFragment fragment;

    public KeyCodeRevealTouchListener(PhysicalKeyDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL; other actions are not consumed.
        switch (e.getAction()) {
            case 0:
                // The permission check runs on every press, using the ring stored on the fragment.
                boolean isCheckedOutByYou = fragment.keyRing.isCheckedOutByYouState();
                if (!isCheckedOutByYou) {
                    String message = fragment.getResources().getString(R.string.km_cant_view_key_code);
                    MainActivity activity = (MainActivity)fragment.getActivity();
                    ConfirmDialogBuilder dialog = new ConfirmDialogBuilder();
                    dialog.message = message;
                    dialog.setOkButton(fragment.getString(R.string.GTAPP_OK), null);
                    dialog.build().show(activity.getSupportFragmentManager(), ConfirmDialogBuilder.class.getSimpleName());
                    // The press is consumed even when it is refused, so the code stays masked.
                    return true;
                }
                // show the key code as plain, visible text while pressed
                fragment.keyCodeText.setInputType(145);
                String keyRingId = fragment.keyRing.getId();
                String physicalKeyId;
                physicalKeyId = fragment.physicalKey.getId();
                String keyContainerId;
                keyContainerId = fragment.keyRing.getKeyContainerId();
                // The log action is the text form of KeyRingLogType.Reveal.
                String action = KeyRingLogType.Reveal.toString();
                // A failure while logging is caught, so the code stays revealed and the touch is
                // still handled.
                try {
                    KeyManagementViewModel2 viewModel = fragment.viewModel;
                    RequestLogKeyRingKt.requestLogKeyRing(viewModel, keyRingId, physicalKeyId, keyContainerId, action);
                } catch (Exception ex) {
                    // The log message lists the ring, physical key and container ids so a failed
                    // reveal log can be traced.
                    StringBuilder sb = StringUtils2.joinParts("logWhenKeyCodeRevealed - keyRingId: ", keyRingId, " physicalKeyId: ", physicalKeyId, " keyContainerId: ");
                    sb.append(keyContainerId);
                    String message = sb.toString();
                    Log.e(fragment.logTag, message, ex);
                }
                return true;
            case 1:
            case 3:
                // Releasing or cancelling masks the code again.
                fragment.keyCodeText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                return true;
        }
        // Moves and other actions return false, so the view may handle them.
        return false;
    }
}
