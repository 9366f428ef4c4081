/*
 * Stores a since timestamp and keeps a PeriodicUpdater running while the status is active.
 * updateSince shows the view and starts the updater, or hides the view and cancels the updater's
 * pending post.
 */
package com.valvazo.android.ui.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvazo.android.R;

import java.util.Date;

import unnamed.PeriodicUpdater;

public class CallStatusView extends RelativeLayout {
    /**
     * Replaced on every updateSince call, even when the active flag does not change.
     */
    public Date since = null;
    public final TextView sinceText;
    public final PeriodicUpdater ticker = new PeriodicUpdater(this);


    public CallStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.view_call_status, this, true);

        this.sinceText = (TextView) customView.findViewById(R.id.sinceView);
    }


    /**
     * The scheduled flag makes starting and stopping idempotent: two active calls in a row post
     * the ticker once, and two inactive calls remove nothing the second time.
     */
    public final void updateSince(Date timestamp, boolean active) {
        since = timestamp;

        if (active) {
            setVisibility(View.VISIBLE);

            if (!ticker.scheduled) {
                // Runs once right away so the view refreshes immediately instead of waiting for
                // the first 250 ms delay.
                ticker.run();
                ((Handler) ticker.backing).postDelayed(ticker, 250L);
                ticker.scheduled = true;
            }
        } else {
            setVisibility(View.GONE);

            if (ticker.scheduled) {
                ((Handler) ticker.backing).removeCallbacks(ticker);
                // Cleared only after the pending post is removed, so a later active call can start
                // the ticker again.
                ticker.scheduled = false;
            }
        }
    }
}
