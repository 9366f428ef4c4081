/*
 * Checks that BroadcastAction.perform sends exactly one broadcast carrying the action, data, flags
 * and extras it was built with. The shadow application records broadcasts instead of delivering
 * them, so the sent intent can be read back.
 */
package com.ixtevik.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BroadcastActionTest {

    @Test
    public void performBroadcastsTheActionWithItsExtrasAndData() {
        Map<String, Serializable> extras = new HashMap<>();
        extras.put("extra.QUEUE", "north");
        BroadcastAction action = new BroadcastAction("com.ixtevik.android.action.QUEUE_REQUEST",
                Uri.parse("ixtevik://queue/7"), extras, Intent.FLAG_INCLUDE_STOPPED_PACKAGES,
                IxteVikAPI.ActionType.GENERIC, "Queue");
        // Later changes to the caller's map must not reach the action.
        extras.put("extra.QUEUE", "south");
        // An extra added after construction must appear in the broadcast as well.
        action.addExtra("extra.PRIORITY", 2);

        Application app = RuntimeEnvironment.getApplication();
        action.perform(app);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        Intent intent = sent.get(0);
        assertEquals("com.ixtevik.android.action.QUEUE_REQUEST", intent.getAction());
        // The value is still north, the one from construction time, although the caller's map held
        // south when perform ran.
        assertEquals("north", intent.getStringExtra("extra.QUEUE"));
        assertEquals(2, intent.getIntExtra("extra.PRIORITY", 0));
        assertEquals(Uri.parse("ixtevik://queue/7"), intent.getData());
        // Equality with this single flag also shows that perform adds no flags of its own.
        assertEquals(Intent.FLAG_INCLUDE_STOPPED_PACKAGES, intent.getFlags());
    }
}
