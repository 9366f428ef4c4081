/*
 * A FrameLayout whose constructors only pass their arguments through. The banner map, currentTag
 * and host are public fields that callers fill and read.
 */
package com.valvazo.android.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;

import unnamed.BannerEntry;

/**
 * The notice strip above the screens: one entry per banner type, each shown or hidden and tagged
 * with the screen it belongs to. A click acts on the visible banner of the current screen's tag
 * with the lowest priority value; the host is the activity that opens what the banner offers.
 */
public class BannerView extends FrameLayout {

    /**
     * Each type carries a fixed priority, and by the class comment the lowest value wins:
     * TIMER_ALARM 0, then BATTERY_OPTIMIZATION 1, then PERMISSIONS 2.
     */
    public enum BannerType {
        TIMER_ALARM(0),
        BATTERY_OPTIMIZATION(1),
        PERMISSIONS(2);

        private final int priority;

        BannerType(int priority) {
            this.priority = priority;
        }

        public int getPriority() {
            return priority;
        }
    }

    /**
     * A LinkedHashMap keeps insertion order and holds at most one entry per type; putting a type
     * again replaces its entry without moving it.
     */
    public final LinkedHashMap<BannerType, BannerEntry> banners = new LinkedHashMap<>();
    public String currentTag;
    public Activity host;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
