/*
 * Registers one OpenAction per request type that ExternalAppsManager sends, and all of them share
 * one handler that switches on the action string. Each request's coordinates or address become a
 * view intent. The intent is started only if the package manager finds an app for it; otherwise a
 * message is logged. isAvailable lets callers check in advance with a probe position.
 */
package com.valvazo.android.services.gta.components.ExternalAppsComponent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.ComponentAction;

/**
 * Opens positions, routes and addresses in another app: a maps app shows a position ("geo:"), a
 * navigation app starts a route ("google.navigation:").
 */
public class ExternalAppsComponent extends BaseServiceComponent {

    public ExternalAppsComponent(Context context, Handler handler) {
        super(context, handler, "ExternalAppsComponent");
    }

    /**
     * True when some installed app can show a "geo:" position.
     */
    public static boolean isAvailable(Context context) {
        // Position 0,0 serves only as a probe; resolveActivity returning null means no installed
        // app handles geo URIs. A null context gives false instead of throwing.
        return context != null && geoIntent("geo:0,0").resolveActivity(context.getPackageManager()) != null;
    }

    private static Intent geoIntent(String uri) {
        // Starting an activity from a context that is not an Activity requires NEW_TASK, so these
        // intents can be started from the component's context.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public void registerActions() {
        super.registerActions();
        addAction2(new OpenAction(ExternalAppsManager.SHOW_POSITION));
        addAction2(new OpenAction(ExternalAppsManager.NAVIGATE_TO));
        addAction2(new OpenAction(ExternalAppsManager.NAVIGATE_TO_ADDRESS));
    }

    /**
     * Builds the intent for its action from the request's extras and starts it; does nothing when
     * no app takes it.
     */
    public final class OpenAction extends ComponentAction {

        public OpenAction(String action) {
            super(ExternalAppsComponent.this.handler, action);
        }

        @Override
        public void handleIntent(Intent intent) {
            // Missing coordinates default to 0.0, so a request without them opens position 0,0
            // instead of failing. The address branch ignores them.
            double latitude = intent.getDoubleExtra(ExternalAppsManager.EXTRA_LATITUDE, 0.0);
            double longitude = intent.getDoubleExtra(ExternalAppsManager.EXTRA_LONGITUDE, 0.0);
            String uri;
            if (ExternalAppsManager.SHOW_POSITION.equals(action)) {
                // Example: 52.5 and 13.4 give geo:52.5,13.4?q=52.5,13.4, so the point is passed
                // both as the map position and as the query.
                uri = "geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude;
            } else if (ExternalAppsManager.NAVIGATE_TO.equals(action)) {
                uri = "google.navigation:q=" + latitude + "," + longitude;
            } else {
                // Any action other than the two above is treated as an address request. An absent
                // or empty address ends it without logging.
                String address = intent.getStringExtra(ExternalAppsManager.EXTRA_ADDRESS);
                if (address == null || address.isEmpty()) return;
                // Uri.encode escapes spaces and commas, so "Main St 5" becomes Main%20St%205 and
                // stays a single query value.
                uri = "google.navigation:q=" + Uri.encode(address);
            }
            Intent open = geoIntent(uri);
            // Checking first avoids the ActivityNotFoundException that startActivity throws when
            // no app matches.
            if (open.resolveActivity(context.getPackageManager()) == null) {
                logMessage("No app to open " + uri);
                return;
            }
            context.startActivity(open);
        }
    }
}
