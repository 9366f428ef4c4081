package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.valvazo.android.App;
import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.ui.features.supervisor.ReportNumberWidget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;

/**
 * One class for several unrelated helpers selected by mode; the constructor chosen decides
 * payload's type, and each method casts payload to the type it expects.
 */
public final class DialogAndBufferHelper implements ViewAction {
    // The meaning of index and payload depends on mode.
    public final int mode;
    public Object payload;
    public int index;

    /**
     * Mode 5 leaves payload null and index 0; the caller must supply a char array before append or
     * toString. Every other mode starts with an empty StringBuilder.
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
     * Expects payload to be a ReportNumberWidget. Widget states 1 and 2 request and verify the
     * phone number, and states 5 to 8 refresh the listener; the view is updated in every case.
     */
    public void onStepSelected(int step) {
        index = step;
        App app = App.instance;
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
     * Expects payload to be DialogParams, with index as the theme. A custom title view replaces
     * both title and icon.
     */
    public AppAlertDialog buildDialog() {
        DialogParams builder = (DialogParams) this.payload;
        ContextThemeWrapper contextThemeWrapper = builder.context;
        AppAlertDialog dialog = new AppAlertDialog(contextThemeWrapper, this.index);
        View view = builder.customTitleView;
        DialogController params = dialog.controller;
        if (view != null) {
            params.customTitleView = view;
        } else {
            CharSequence charSequence = builder.title;
            if (charSequence != null) {
                params.title = charSequence;
                TextView textView = params.titleView;
                if (textView != null) {
                    textView.setText(charSequence);
                }
            }
            Drawable drawable = builder.icon;
            if (drawable != null) {
                params.icon = drawable;
                ImageView view2 = params.iconView;
                if (view2 != null) {
                    view2.setVisibility(0);
                    params.iconView.setImageDrawable(drawable);
                }
            }
        }
        CharSequence charSequence2 = builder.message;
        if (charSequence2 != null) {
            params.message = charSequence2;
            TextView textView2 = params.messageView;
            if (textView2 != null) {
                textView2.setText(charSequence2);
            }
        }
        CharSequence charSequence3 = builder.positiveButtonText;
        if (charSequence3 != null) {
            // -1 and -2 are the positive and negative button ids of DialogInterface.
            params.setButton(-1, charSequence3, builder.positiveButtonListener);
        }
        CharSequence charSequence4 = builder.negativeButtonText;
        if (charSequence4 != null) {
            params.setButton(-2, charSequence4, builder.negativeButtonListener);
        }
        if (builder.items != null || builder.adapter != null) {
            AlertController$RecycleListView recycleListView = (AlertController$RecycleListView) builder.inflater.inflate(params.listLayout, null);
            ListAdapter adapter;
            if (builder.isMultiChoice) {
                adapter = new MultiChoiceItemAdapter(builder, contextThemeWrapper, params.multiChoiceItemLayout, builder.items, recycleListView);
            } else {
                // An adapter the caller supplies wins; only when it is absent is one built from
                // items with the chosen layout.
                int layout = builder.isSingleChoice ? params.singleChoiceItemLayout : params.listItemLayout;
                adapter = builder.adapter;
                if (adapter == null) {
                    adapter = new ChoiceItemAdapter(contextThemeWrapper, layout, android.R.id.text1, builder.items);
                }
            }
            params.adapter = adapter;
            params.checkedItem = builder.checkedItem;
            if (builder.onClickListener != null) {
                recycleListView.setOnItemClickListener(new ItemClickHandler(builder, params));
            } else if (builder.onCheckboxClickListener != null) {
                recycleListView.setOnItemClickListener(new CheckboxClickHandler(builder, recycleListView, params));
            }
            if (builder.isSingleChoice) {
                // 1 is single choice and 2 is multiple choice in AbsListView.
                recycleListView.setChoiceMode(1);
            } else if (builder.isMultiChoice) {
                recycleListView.setChoiceMode(2);
            }
            params.listView = recycleListView;
        }
        View view3 = builder.view;
        if (view3 != null) {
            params.view = view3;
            params.viewSpacingSpecified = false;
        }
        dialog.setCancelable(builder.cancelable);
        // Touching outside cancels only cancelable dialogs.
        if (builder.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        // Cancel and dismiss listeners are always cleared; builder values for them are not used.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        DialogKeyListener onKeyListener = builder.onKeyListener;
        if (onKeyListener != null) {
            dialog.setOnKeyListener(onKeyListener);
        }
        return dialog;
    }

    /**
     * Grows the char array held in payload to at least i + i2, or to twice i if that is larger.
     * Example: i=10, i2=3 gives 20; i=10, i2=30 gives 40. An array that is still big enough is
     * kept.
     */
    public void ensureCapacity(int i, int i2) {
        int size = i2 + i;
        char[] buffer = (char[]) this.payload;
        // Uses <= rather than <, so an array of exactly the needed size is still grown.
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

    public boolean hasMore() {
        ArrayList arrayList = (ArrayList) this.payload;
        return this.index < arrayList.size();
    }

    @Override
    public final boolean perform(View v) {
        ((BottomSheetBehavior) this.payload).G(this.index);
        return true;
    }

    // Returns the buffer to the shared pool unless the pool is full.
    public void recycle() {
        WorkQueueLocal workQueueLocal = WorkQueueLocal.instance;
        char[] buffer = (char[]) this.payload;
        workQueueLocal.getClass();
        synchronized (workQueueLocal) {
            int size = workQueueLocal.size;
            if (buffer.length + size < PoolLimits.maxPooledChars) {
                workQueueLocal.size = size + buffer.length;
                workQueueLocal.items.addLast(buffer);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Writes str at index and advances it; an empty string changes nothing. Assumes payload is a
     * char array.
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
        switch (this.mode) {
            case 5:
                // Only the first index chars are text; the rest of the array is spare capacity.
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
        ObjectChecks.checkNotNull(connectionResult);
        this.payload = connectionResult;
        this.index = index;
    }

    /**
     * Payload is built around the resolved theme, which is also kept in index for buildDialog.
     */
    public DialogAndBufferHelper(Context context) {
        this.mode = 0;
        int resId = AppAlertDialog.resolveTheme(context, 0);
        this.payload = new DialogParams(new ContextThemeWrapper(context, AppAlertDialog.resolveTheme(context, resId)));
        this.index = resId;
    }

    public DialogAndBufferHelper(int i, Serializable arrayListOfEntries, int i2) {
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
