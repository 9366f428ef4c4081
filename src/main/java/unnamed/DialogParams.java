/*
 * A mutable bag of alert-dialog settings. It keeps the themed context plus an inflater made from
 * it. Callers fill the public fields, and anything left unset stays null, false or its default
 * before the dialog is built.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

/**
 * What a caller sets for an alert dialog before DialogAndBufferHelper.buildDialog makes it, around
 * a context that already carries the dialog theme.
 */
public final class DialogParams {

    public final Context context;
    public final LayoutInflater inflater;
    public View customTitleView;
    public CharSequence title;
    public Drawable icon;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence[] items;
    public ListAdapter adapter;
    public DialogInterface.OnClickListener onClickListener;
    /**
     * For a multi-choice list: one checked flag per entry, in the same order as items.
     */
    public boolean[] checkedItems;
    public DialogInterface.OnMultiChoiceClickListener onCheckboxClickListener;
    public boolean isMultiChoice;
    public boolean isSingleChoice;
    /**
     * -1 means no row is preselected in a single-choice list.
     */
    public int checkedItem = -1;
    public View view;
    /**
     * Dialogs are cancelable unless a caller sets this to false.
     */
    public boolean cancelable = true;
    public DialogInterface.OnKeyListener onKeyListener;

    public DialogParams(final Context context) {
        this.context = context;
        // The inflater comes from the themed context, so custom views inflated through it pick up
        // the dialog theme.
        this.inflater = LayoutInflater.from(context);
    }
}
