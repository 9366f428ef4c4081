/*
 * Drives the factory's mode and talkburst command objects against the service class running under
 * Robolectric. The test sets the service's static mode, lets the mode commands start the service,
 * and runs that service itself. It then reads the callbacks collected in the two lists.
 */
package com.ixtevik.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixtevik.android.service.IxteVikService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ModeCommandsTest {

    @Test
    public void modeRefreshStartsTheIxteVikServiceAndReportsItsMode() {
        Application app = RuntimeEnvironment.getApplication();
        List<IxteVikAPI.Mode> modes = new ArrayList<>();
        List<IxteVikAPI.Talkburst> talkbursts = new ArrayList<>();
        IxteVikAPI.ModeCommands commands = IxteVikAPIFactory.createModeCommands(app, "com.ixtevik.android", true, modes::add);
        IxteVikAPI.TalkburstCommands talk = IxteVikAPIFactory.createTalkburstCommands(app, new IxteVikAPI.TalkburstStatus() {
            @Override public void talkburstCommandError(String errorMessage) {}
            @Override public void talkburstUpdated(IxteVikAPI.Talkburst talkburst) { talkbursts.add(talkburst); }
        });

        // Set before the service starts, so the mode it will report is known in advance.
        IxteVikService.mode = IxteVikAPI.Mode.ONLINE;
        commands.startServiceWithModeRefresh();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.ixtevik.android.service.IxteVikService", started.getComponent().getClassName());
        // Robolectric only records started services, so the test builds and starts one from the
        // recorded intent. Idling the main looper then delivers the mode callback.
        Robolectric.buildService(IxteVikService.class, started).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        // Exactly one mode report, ONLINE, follows the single refresh.
        assertEquals(List.of(IxteVikAPI.Mode.ONLINE), modes);

        talk.startTransmission(false);
        ShadowLooper.idleMainLooper();
        assertEquals(IxteVikAPI.TransmissionStatus.TRANSMITTING, talkbursts.get(talkbursts.size() - 1).getTransmissionStatus());
        commands.release();
        talk.release();
    }
}
