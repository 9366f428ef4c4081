/*
 * Icon button with 10 dp padding, or the padding given in attribute 5, and a resting elevation of
 * 3 dp. It handles its own touches: a press runs TouchFeedback and scales and raises the view, and
 * a release or cancel runs the release feedback and resets the elevation. setOnClickListener only
 * stores the listener, so it fires only from onTouch on ACTION_UP.
 */
package com.valvazo.android.library.ui.generic_icon_button_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;

import unnamed.AttrIdTable;
import unnamed.TouchFeedback;

/**
 * Icon view that handles its own touches and fires its click listener when the touch is released
 * without being cancelled.
 */
public class GenericIconButtonView extends GenericIconView implements View.OnTouchListener {
    public OnClickListener clickListener;

    public GenericIconButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getPadding() {
        float scale = getResources().getDisplayMetrics().density;

        // Converts 10 dp to pixels by display density and truncates the result; at density 2.75,
        // 27.5 becomes 27 px.
        return (int) (10 * scale);
    }

    private int getPressedElevation() {
        float scale = getResources().getDisplayMetrics().density;

        return (int) (5 * scale);
    }

    private int getTheElevation() {
        float scale = getResources().getDisplayMetrics().density;

        return (int) (3 * scale);
    }

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);

        // Padding is set only when attributes exist. The 10 dp default is applied first and is
        // then replaced if attribute 5 is present.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrIdTable.attrIds);
            int padding = getPadding();

            setPadding(padding, padding, padding, padding);

            for (int index = 0; index < ta.getIndexCount(); index++) {
                int attr = ta.getIndex(index);

                if (5 == attr) {
                    // A value such as "12dp" becomes "12". Text that does not parse sends 0 to
                    // dpToPx instead of keeping the 10 dp default.
                    String newPadding = ta.getString(attr).replace("dp", "");
                    float floatPadding = 0;

                    try {
                        floatPadding = Float.parseFloat(newPadding);
                    } catch (Exception ignored) {
                    }

                    int intPadding = dpToPx(floatPadding);

                    setPadding(intPadding, intPadding, intPadding, intPadding);
                }
            }
        }

        setElevation(getTheElevation());

        // As the touch listener, this view gets every touch before its own onTouchEvent.
        setOnTouchListener(this);

    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Log.v("GenericIconButtonView", "onTouch() action: " + motionEvent.getAction());

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            TouchFeedback.onPress(getContext(), this);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            TouchFeedback.onRelease(getContext(), this);
            setElevation(getTheElevation());

            OnClickListener listener = clickListener;

            // A cancel gets the release feedback but no click; only ACTION_UP fires the listener.
            if (null != listener && motionEvent.getAction() == MotionEvent.ACTION_UP) {
                listener.onClick(this);
            }
        }

        Context context = getContext();

        // Returning true for every action consumes the whole gesture, so the view's own
        // onTouchEvent and click handling never run.
        if (null == context || motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }

        // Only the press scales the view up and raises it; the release brings it back.
        float scaleUp = context.getResources().getDimension(R.dimen.anim_scale_up);

        setScaleX(scaleUp);
        setScaleY(scaleUp);
        setElevation(context.getResources().getDimension(R.dimen.anim_action_up_elevation));

        return true;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public GenericIconButtonView(Context context) {
        super(context);
    }
}
