/*
 * Handles a tap on the banner view by picking one banner and running its action. It keeps only
 * banners that are visible and whose tag matches the view's current tag. Among those it takes the
 * type with the lowest priority value, then dispatches on that type's ordinal. Ordinal 2 shows
 * BannerDialogs; ordinal 1 asks the system to exempt this package from battery optimization. Any
 * other ordinal, or no matching banner, does nothing. Both actions run only when the view has a
 * host, which is cast to MainActivity.
 */
package com.valvazo.android.ui.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valvazo.android.App;
import com.valvazo.android.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.BannerDialogs;
import unnamed.BannerEntry;

public final class BannerClickListener implements View.OnClickListener {

    public final BannerView bannerView;

    public BannerClickListener(final BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public final void onClick(final View view) {
        Map.Entry<BannerView.BannerType, BannerEntry> elderBannerEntry = null;

        LinkedHashMap<BannerView.BannerType, BannerEntry> banners = this.bannerView.banners;
        LinkedHashMap<BannerView.BannerType, BannerEntry> currentBanners = new LinkedHashMap<>();
        for (Map.Entry<BannerView.BannerType, BannerEntry> bannerEntry : banners.entrySet()) {
            // Only visible entries reach the tag check, and equals is called on their tag, so a
            // visible entry needs a non-null tag.
            if (bannerEntry.getValue().visible && bannerEntry.getValue().tag.equals(bannerView.currentTag)) {
                currentBanners.put(bannerEntry.getKey(), bannerEntry.getValue());
            }
        }

        for (Map.Entry<BannerView.BannerType, BannerEntry> bannerEntry : currentBanners.entrySet()) {
            if (elderBannerEntry == null) {
                elderBannerEntry = bannerEntry;
            } else {
                // Strict greater-than keeps the earlier entry on ties, and LinkedHashMap keeps
                // insertion order. For priorities 3, 1, 1 the second entry is chosen.
                if (elderBannerEntry.getKey().getPriority() > bannerEntry.getKey().getPriority()) {
                    elderBannerEntry = bannerEntry;
                }
            }
        }
        BannerView.BannerType elderBannerType = elderBannerEntry != null ? elderBannerEntry.getKey() : null;
        if (elderBannerType != null) {
            // Dispatch by the position of the banner type in its declaration
            switch (elderBannerType.ordinal()) {
                case 2: {
                    if (this.bannerView.host != null) {
                        MainActivity activity = (MainActivity) this.bannerView.host;
                        BannerDialogs.show(App.instance, activity.getSupportFragmentManager(), activity.preferencesManager);
                    }
                    break;
                }
                case 1: {
                    if (this.bannerView.host != null) {
                        MainActivity activity = (MainActivity) this.bannerView.host;
                        Context context = App.instance;
                        // The flag is stored before the settings screen opens, so it is set
                        // whatever the user then chooses.
                        activity.preferencesManager.setBatteryOptimizationRequested(true);
                        Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        // The activity is started from the application context rather than an
                        // Activity, which requires FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    break;
                }
            }
        }
    }
}
