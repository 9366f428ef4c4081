package com.valvazo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;


import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.model.entities.InstantMessage;
import com.valvazo.android.services.gta.components.InstantMessagesComponent.InstantMessagesManager;
import com.valvazo.android.services.gta.components.SupervisorComponent.SupervisorManager;
import com.valvazo.android.services.gta.components.SupervisorComponent.tasks.rest.VerifyPhoneNumberState;
import com.valvazo.android.ui.features.instantmessages.WorkResourceListFragment;
import com.valvazo.android.model.entities.WorkResource;
import org.parceler.Parcels;
import com.valvazo.android.ui.fragments.MessageListFragment;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.RestStubServer;
import unnamed.MessageDetailView;

/** Messages, chat and supervisor jobs, run from the main screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    private static final String ANNA_SHIFT = "00000000-0000-4000-8000-000000000021";

    private static final String ANNA = "00000000-0000-4000-8000-000000000001";
    private static final String CEM = "00000000-0000-4000-8000-000000000003";
    private static final String CEM_SHIFT = "00000000-0000-4000-8000-000000000023";

    private String session;
    private GTAService service;

    @Before
    public void logInAgainstTheStandInServer() throws Exception {
        // The server's protocol 401 turns chat on; the colleague list is on for the company.
        session = JobsTestSupport.logInOnShift("anna", "anna-pass", ANNA_SHIFT).get("sessionId").getAsString();
        service = JobsTestSupport.startService();
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    @Test
    public void messageListShowsTheShiftsMessages() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openMessages();
        JobsTestSupport.idle();
        MessageListFragment fragment = (MessageListFragment) JobsTestSupport.shown(activity);
        // The service fetches the shift's messages into the store; the list then reloads them.
        JobsTestSupport.runServiceUntil(service, () -> fragment.adapter.getCount() == 2);
        // Each row shows the message's details; the work offer offers its answers.
        ListView list = fragment.requireView().findViewById(android.R.id.list);
        for (int i = 0; i < 2; i++) {
            MessageDetailView row = (MessageDetailView) fragment.adapter.getView(i, null, list);
            boolean offer = row.message.getWorkOfferId() != null;
            assertEquals(offer ? "Alarm at City Mall" : "Welcome to the evening shift", row.messageText.getText().toString());
            assertEquals(offer, row.responderButton.getVisibility() == View.VISIBLE);
        }
    }

    private boolean serverHoldsChatWithCem(String text) {
        try {
            return JobsTestSupport.call("/instantmessages/query", session, "{\"toUserId\":\"" + CEM + "\"}").toString().contains(text);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void chatMessageSentToAColleagueReachesTheServer() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // What the chat screen's send button does (its layout does not inflate under Robolectric:
        // the edit text finds no background in the theme).
        InstantMessage message = new InstantMessage();
        message.setToUserId(CEM);
        message.setMessage("On site at the warehouse");
        Bundle extras = new Bundle();
        extras.putParcelable("extra_instant_message", Parcels.wrap(message));
        new InstantMessagesManager(RuntimeEnvironment.getApplication()).sendAction(extras, "im_send_instant_message");
        // Stored, then uploaded in the change set that the changes component sends.
        JobsTestSupport.runServiceUntil(service, () -> serverHoldsChatWithCem("On site at the warehouse"));
        assertTrue(JobsTestSupport.call("/instantmessages/query", session, "{\"toUserId\":\"" + CEM + "\"}").toString().contains(ANNA));
    }

    @Test
    public void phoneNumberIsCheckedAgainstTheWhitelistAndWorkArea() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The supervisor component joins the service once it hears the user is logged in.
        JobsTestSupport.runServiceUntil(service, () -> service.components.contains(service.supervisorComponent));
        Map<String, Integer> answers = new HashMap<>();
        SupervisorManager manager = new SupervisorManager(RuntimeEnvironment.getApplication());
        manager.setListener((SupervisorManager.ISupervisor) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SupervisorManager.ISupervisor.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onVerifyPhoneNumber")) {
                        answers.put((String) args[1], ((VerifyPhoneNumberState) args[0]).getState());
                    }
                    return null;
                }));
        // As the report-number widget asks: the phone number with the user's work area.
        String[][] asked = {{"+4670000001", "Central Patrol"}, {"+4670000001", "North Alarm"}, {"+4679999999", "Central Patrol"}};
        for (String[] ask : asked) {
            Bundle extras = new Bundle();
            extras.putString("extra_phone_number", ask[0]);
            extras.putString("extra_workarea_name", ask[1]);
            manager.sendRequest(extras, "supervisor_verify_phone_number");
            JobsTestSupport.runServiceUntil(service, () -> answers.containsKey(ask[0]));
            int expected = ask[1].equals("North Alarm") ? VerifyPhoneNumberState.WORKAREA_NOT_ALLOWED
                    : ask[0].endsWith("9") ? VerifyPhoneNumberState.NOT_WHITE_LISTED : VerifyPhoneNumberState.ALLOWED;
            assertEquals(ask[0] + " " + ask[1], expected, (int) answers.remove(ask[0]));
        }
    }

    @Test
    public void colleagueListFromTheDrawerShowsColleaguesOnShift() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WorkResourceListFragment fragment = (WorkResourceListFragment) JobsTestSupport.openFromDrawer(activity, R.id.navigation_workresources);
        // Cem is the one colleague on shift in Anna's region.
        JobsTestSupport.runServiceUntil(service, () -> fragment.adapter.getCount() == 1);
        assertEquals(CEM, ((WorkResource) fragment.adapter.getItem(0)).getUserId());
    }
}
