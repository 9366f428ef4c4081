/*
 * Checks what happens when the app starts under Robolectric. It covers the application instance,
 * the launcher route through the splash screen to pairing for a device that is not paired, and the
 * main screen with its drawer and title. It also covers cancelling a notification named in the
 * intent that opens the main screen, and loading the icon fonts from the assets. Tests that open
 * the main screen pair the device first, and each test stops the stub server and ends the app
 * afterwards.
 */
package com.valvazo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;

import com.valvazo.android.ui.activities.DevicePairingActivity;
import com.valvazo.android.ui.activities.SplashActivity;
import java.io.IOException;
import java.time.Duration;

import androidx.core.app.NotificationCompat;
import org.robolectric.RuntimeEnvironment;

import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;
import unnamed.IconFont;

import org.junit.After;
import org.junit.Test;
import stubs.server.RestStubServer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.NotificationChannel;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    @Test
    public void appIsCreatedAndReachable() {
        // Same object as Robolectric's application, so App.instance is set when the application is
        // created.
        assertSame(RuntimeEnvironment.getApplication(), App.instance);
    }

    @Test
    public void launcherOpensSplashWhichSendsAnUnpairedDeviceToPairing() {
        Context context = RuntimeEnvironment.getApplication();
        // Gives the environment an external storage directory before the splash screen runs.
        ShadowEnvironment.addExternalDir("sdcard");
        // The launch intent comes from the manifest, so its component shows which activity is the
        // launcher entry.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Advances the main looper by 2000 ms so work the splash posts within that delay runs
        // before the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        assertEquals(DevicePairingActivity.class.getName(),
                Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainActivityStartsWithDrawerAndTakesTitles() throws IOException {
        // The main screen's REST clients go to the service URL that pairing stores.
        JobsTestSupport.pairDevice();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuItem home = activity.navigationView.getMenu().findItem(R.id.navigation_home);
        // findItem returns null when the menu has no item with that id, so a value proves the
        // drawer has the home entry.
        assertTrue(home != null);
        activity.showTitleText("Run sheet");
        assertEquals("Run sheet", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void tappedNotificationIsCancelledWhenMainActivityOpens() throws IOException {
        JobsTestSupport.pairDevice();
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8 a notification needs an existing channel, so channel "c" is created
        // before posting.
        manager.createNotificationChannel(new NotificationChannel("c", "c", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(42, new NotificationCompat.Builder(context, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        // The action and the extra carry notification id 42, which the main activity reads when it
        // opens.
        Intent intent = new Intent(context, MainActivity.class)
                .setAction("com.valvazo.android.dismissNotification")
                .putExtra("extra_notification_id", 42);
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Null shows the main activity cancelled the notification during setup.
        assertNull(Shadows.shadowOf(manager).getNotification(42));
    }

    @Test
    public void iconFontsLoadFromTheAppAssets() {
        // Both the login (IconFont.load) and every icon view read the fonts from the assets.
        IconFont.load();
        assertNotNull(IconFont.typeface);
        // Building an icon view loads the static fonts checked below.
        new GenericIconView(RuntimeEnvironment.getApplication());
        assertNotNull(GenericIconView.fontIconRegular);
        assertNotNull(GenericIconView.fontIconBold);
        assertNotNull(GenericIconView.fontIconInverted);
    }
}
