/*
 * One class that serves several unrelated roles, picked by mode. In each role payload holds a
 * different type and index means a different quantity. The roles are a char buffer with a write
 * position (append, ensureCapacity, recycle, and toString in mode 5), alert dialog parameters with
 * a theme (buildDialog), and a bottom sheet accessibility command with a target state (perform).
 * Others are a step handler for a report number widget, a cursor over a list (hasMore), and
 * holders for okio segments or a connection result. Each method casts payload, so calling one
 * meant for another role throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.ui.features.supervisor.ReportNumberWidget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import kotlinx.serialization.json.internal.CharArrayPool;

import okio.Segment;

public final class DialogAndBufferHelper implements AccessibilityViewCommand {
    // The meaning of index and payload depends on mode.
    public final int mode;
    public Object payload;
    public int index;

    /**
     * Mode 5 leaves payload null and index 0, so a char array must be put in payload before append
     * or toString. Every other mode starts with an empty StringBuilder.
     */
    public DialogAndBufferHelper(int mode) {
        this.mode = mode;
        switch (mode) {
            case 5:
                return;
            default:
                index = 0;
                payload = new StringBuilder();
                return;
        }
    }

    /**
     * Stores the step, then acts on the widget's state machine index. State 1 asks the supervisor
     * manager for the phone number. State 2 sends the entered number and work area name for
     * verification. States 5 to 8 refresh listener enablement. The widget view is updated in every
     * case.
     */
    public void onStepSelected(int step) {
        index = step;
        ReportNumberWidget widget = (ReportNumberWidget) this.payload;
        int currentState = widget.stateMachine.index;
        if (currentState == 1) {
            BaseManager supervisorManager = widget.supervisorManager;
            supervisorManager.getClass();
            supervisorManager.sendRequest(new Bundle(), "supervisor_obtain_phone_number");
        } else if (currentState == 2) {
            BaseManager supervisorManager = widget.supervisorManager;
            String phoneNumber = widget.phoneNumber;
            String userWorkAreaName = widget.workAreaName;
            supervisorManager.getClass();
            Bundle bundle = new Bundle();
            bundle.putString("extra_phone_number", phoneNumber);
            bundle.putString("extra_workarea_name", userWorkAreaName);
            supervisorManager.sendRequest(bundle, "supervisor_verify_phone_number");
        } else if (currentState == 5
                || currentState == 6
                || currentState == 7
                || currentState == 8) {
            widget.updateListenerEnabled();
        }
        widget.updateViewState();
    }

    /**
     * index is passed as the dialog theme. The Context constructor sets it to 0, which makes the
     * builder use the default alert dialog theme.
     */
    public AlertDialog buildDialog() {
        DialogParams builder = (DialogParams) this.payload;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(builder.context, this.index);
        // A custom title view replaces the title and icon, which are then ignored.
        if (builder.customTitleView != null) {
            dialogBuilder.setCustomTitle(builder.customTitleView);
        } else {
            if (builder.title != null) {
                dialogBuilder.setTitle(builder.title);
            }
            if (builder.icon != null) {
                dialogBuilder.setIcon(builder.icon);
            }
        }
        if (builder.message != null) {
            dialogBuilder.setMessage(builder.message);
        }
        if (builder.positiveButtonText != null) {
            dialogBuilder.setPositiveButton(builder.positiveButtonText, builder.positiveButtonListener);
        }
        if (builder.negativeButtonText != null) {
            dialogBuilder.setNegativeButton(builder.negativeButtonText, builder.negativeButtonListener);
        }
        if (builder.items != null || builder.adapter != null) {
            // An adapter the caller supplies wins over the items.
            if (builder.isMultiChoice) {
                // The multi-choice path always uses items, even when an adapter is set.
                dialogBuilder.setMultiChoiceItems(builder.items, builder.checkedItems, builder.onCheckboxClickListener);
            } else if (builder.isSingleChoice) {
                if (builder.adapter != null) {
                    dialogBuilder.setSingleChoiceItems(builder.adapter, builder.checkedItem, builder.onClickListener);
                } else {
                    dialogBuilder.setSingleChoiceItems(builder.items, builder.checkedItem, builder.onClickListener);
                }
            } else if (builder.adapter != null) {
                dialogBuilder.setAdapter(builder.adapter, builder.onClickListener);
            } else {
                dialogBuilder.setItems(builder.items, builder.onClickListener);
            }
        }
        if (builder.view != null) {
            dialogBuilder.setView(builder.view);
        }
        dialogBuilder.setCancelable(builder.cancelable);
        // Cancel and dismiss listeners are always null here; only the key listener comes from the
        // parameters.
        dialogBuilder.setOnCancelListener(null);
        dialogBuilder.setOnDismissListener(null);
        if (builder.onKeyListener != null) {
            dialogBuilder.setOnKeyListener(builder.onKeyListener);
        }
        return dialogBuilder.create();
    }

    /**
     * Grows the buffer when index plus the added length reaches or passes its length. The new size
     * is the larger of double the index and the needed size. For example, a length-16 buffer at
     * index 10 taking 8 chars needs 18 and grows to 20.
     */
    public void ensureCapacity(int i, int i2) {
        int size = i2 + i;
        char[] buffer = (char[]) this.payload;
        if (buffer.length <= size) {
            this.payload = Arrays.copyOf(buffer, size < i * 2 ? i * 2 : size);
        }
    }

    public DialogAndBufferHelper(int index, Segment segment) {
        this.mode = 9;
        this.index = index;
        this.payload = new Segment[]{segment};
    }

    public DialogAndBufferHelper(Segment first, Segment second) {
        this.mode = 9;
        this.index = 62;
        this.payload = new Segment[]{first, second};
    }

    /**
     * index defaults to 0 in the ArrayList constructor, so iteration starts at the first entry and
     * stops once index reaches the size.
     */
    public boolean hasMore() {
        ArrayList arrayList = (ArrayList) this.payload;
        return this.index < arrayList.size();
    }

    @Override
    public final boolean perform(View v, CommandArguments arguments) {
        ((BottomSheetBehavior) this.payload).setState(this.index);
        return true;
    }

    // Returns the buffer to the shared pool unless the pool is full.
    public void recycle() {
        // After release the pool may hand out this same array again, so this object should not
        // append to it afterward.
        CharArrayPool.INSTANCE.release((char[]) this.payload);
    }

    /**
     * Empty strings are skipped. Otherwise capacity is ensured, the chars are copied starting at
     * index, and index advances. For example, appending "abc" at index 3 fills slots 3 to 5 and
     * leaves index at 6.
     */
    public void append(String str) {
        int length = str.length();
        if (length != 0) {
            ensureCapacity(this.index, length);
            char[] buffer = (char[]) this.payload;
            int i2 = this.index;
            int length2 = str.length();
            str.getChars(0, length2, buffer, i2);
            this.index += length;
        }
    }

    @Override
    public String toString() {
        // In mode 5 the result is the first index chars of the buffer, meaning the text appended
        // so far.
        switch (this.mode) {
            case 5:
                return new String((char[]) this.payload, 0, this.index);
            default:
                return super.toString();
        }
    }

    public DialogAndBufferHelper(ArrayList entries) {
        this.mode = 7;
        this.payload = entries;
    }

    public DialogAndBufferHelper(BottomSheetBehavior bottomSheetBehavior, int initialState) {
        this.mode = 2;
        this.payload = bottomSheetBehavior;
        this.index = initialState;
    }

    public DialogAndBufferHelper(ConnectionResult connectionResult, int index) {
        this.mode = 10;
        // A null connection result throws here before any field is set.
        Preconditions.checkNotNull(connectionResult);
        this.payload = connectionResult;
        this.index = index;
    }

    /**
     * Payload is built around a context themed for alert dialogs.
     */
    public DialogAndBufferHelper(Context context) {
        this.mode = 0;
        // The builder resolves the default alert dialog theme into its context; theme 0 lets
        // buildDialog resolve the same one.
        this.payload = new DialogParams(new AlertDialog.Builder(context).getContext());
        this.index = 0;
    }

    public DialogAndBufferHelper(int i, Serializable arrayListOfEntries, int i2) {
        // Here the mode comes from the third argument rather than being fixed.
        this.mode = i2;
        this.index = i;
        this.payload = arrayListOfEntries;
    }

    public DialogAndBufferHelper(ReportNumberWidget reportNumberWidget) {
        this.mode = 6;
        this.payload = reportNumberWidget;
        this.index = 0;
    }
}
