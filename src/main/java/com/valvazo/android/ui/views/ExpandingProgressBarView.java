/*
 * Inflates a layout with a progress bar and a result text and exposes both as final fields for
 * callers to drive. The view keeps no state and has no logic of its own.
 */
package com.valvazo.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvazo.android.R;

public class ExpandingProgressBarView extends RelativeLayout {
    public final ProgressBar progressBar;
    public final TextView resultText;


    public ExpandingProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.view_expanding_progressbar, this, true);


        // Both lookups search the inflated layout, which inflate attached to this view just
        // before.
        this.progressBar = (ProgressBar) customView.findViewById(R.id.progressBar);
        this.resultText = (TextView) customView.findViewById(R.id.resultView);
    }
}
