package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.clearMessages;
import static com.valvazo.android.JobsTestSupport.messageRow;
import static com.valvazo.android.JobsTestSupport.push;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.SoundPool;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.components.ThemeComponent.ThemeComponent;
import com.valvazo.android.ui.activities.GTADialogActivity;
import com.valvazo.android.ui.fragments.MessageListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.RestStubServer;
import unnamed.MessageDetailView;

/**
 * Messages that the server raises (the push, the poll, the notification and the message list it
 * opens), and the theme component's sounds and speech on events.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageNotificationJobsTest {
    private static final String ANNA_SHIFT = "00000000-0000-4000-8000-000000000021";
    private static final String ANNA_ORDER = "00000000-0000-4000-8000-000000000071";

    private Application app;
    private GTAService service;

    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ThemeComponent.ready = false;
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        clearMessages();
        JobsTestSupport.logInOnShift("anna", "anna-pass", ANNA_SHIFT);
        service = JobsTestSupport.startService();
    }

    @After
    public void stopServer() throws Exception {
        RestStubServer.stop();
        JobsTestSupport.endApp();
        clearMessages();
        ThemeComponent.ready = false;
    }

    private Notification posted(String text) {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) return n;
        }
        return null;
    }

    @Test
    public void messageRaisedOnTheServerIsNotifiedAndOpensTheMessageList() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Cem asks for the chief role on Anna's order: the server raises a new message for Anna.
        String cem = JobsTestSupport.call("/login", null,
                "{\"username\":\"cem\",\"password\":\"cem-pass\",\"deviceKey\":\"device-demo-2\"}").getAsJsonObject().get("sessionId").getAsString();
        JobsTestSupport.call("/messages/x/AskForRole", cem,
                "{\"workOrderId\":\"" + ANNA_ORDER + "\",\"requestedRole\":\"Chief\",\"requestMessage\":\"May I lead at the warehouse?\"}");
        // The push the server sends only wakes the app, which polls and fetches the message.
        push();
        JobsTestSupport.runServiceUntil(service, () -> posted("May I lead at the warehouse?") != null);

        // Tapping the notification opens the message list, where the request offers its answers.
        Intent tap = shadowOf(posted("May I lead at the warehouse?").contentIntent).getSavedIntent();
        controller.newIntent(tap);
        JobsTestSupport.idle();
        MessageListFragment list = (MessageListFragment) JobsTestSupport.shown(controller.get());
        assertNotNull(list);
        JobsTestSupport.runServiceUntil(service, () -> messageRow(list, r -> r.message.isChiefRequestType()) != null);
        MessageDetailView request = messageRow(list, r -> r.message.isChiefRequestType());
        assertEquals("May I lead at the warehouse?", request.messageText.getText().toString());
        assertEquals(View.VISIBLE, request.chiefButton.getVisibility());
        assertTrue(request.denyButton.isEnabled());
    }

    /** Opens the dialog the app has just started, as the system would. */
    private void openStartedDialog() {
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            if (GTADialogActivity.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildActivity(GTADialogActivity.class, started).setup();
                return;
            }
        }
        throw new AssertionError("no dialog started");
    }

    @Test
    public void inactivityWarningSoundsUntilSpeechIsReadyThenIsSpoken() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        JobsTestSupport.runServiceUntil(service, () -> service.components.contains(service.themeComponent));
        SoundPool sounds = service.themeComponent.soundPool;
        TextToSpeech tts = service.themeComponent.tts;
        // The warning as the activity component raises it, while the speech engine is not ready:
        // the theme component plays the event's sound.
        GTADialogActivity.startInactivityDialog(app, "", "");
        openStartedDialog();
        JobsTestSupport.runServiceUntil(service, () -> shadowOf(sounds).wasResourcePlayed(R.raw.sound_data_value_no_match));
        // Once the engine is ready the next warning is spoken.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        GTADialogActivity.startInactivityDialog(app, "", "");
        openStartedDialog();
        JobsTestSupport.runServiceUntil(service, () -> shadowOf(tts).getLastSpokenText() != null);
        assertEquals(app.getString(R.string.textToSpeech_inactivity_warning), shadowOf(tts).getLastSpokenText());
    }
}
