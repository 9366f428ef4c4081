/*
 * Builds and shows an AlertDialog around a single-line EditText; the caller gets the result only
 * through the onInput callback.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.widget.EditText

/**
 * Small dialogs the key management screens open from their fragments.
 */
object UiHelpers {

    /**
     * Asks for one line of text, starting from text; the confirm button hands the entered text to
     * onInput, cancelling (shown only when cancelText is given) hands on nothing.
     */
    @JvmStatic
    fun showInputDialog(
        onInput: Function1<Any?, Any?>,
        title: String,
        text: String?,
        confirmText: String,
        cancelText: String?,
        activity: Activity
    ) {
        val input = EditText(activity)
        input.setSingleLine()
        // A null text starts the field empty.
        input.setText(text ?: "")
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(input)
            .setPositiveButton(confirmText) { _, _ -> onInput.invoke(input.text.toString()) }
        if (cancelText != null) {
            // A null listener makes the negative button simply dismiss the dialog.
            builder.setNegativeButton(cancelText, null)
        }
        // show returns at once; onInput runs later, on the main thread, when confirm is tapped,
        // and receives the entered text as a String.
        builder.show()
    }
}
