/*
 * Robolectric tests of BarcodeReader against an in-process DataCollectionService. bindService
 * routes the service intent to that service's binder and connects the AidcManager, and each test
 * then opens a reader. The After method closes it, because a second reader is refused while one is
 * open.
 */
package com.elrono.aidc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.elrono.datacollectionservice.DataCollectionService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BarcodeReaderTest {

    private BarcodeReader reader;

    @After
    public void closeReader() {
        if (reader != null) {
            reader.close();
        }
    }

    /**
     * Robolectric runs no real service on bind, so the shadow application is told which binder
     * answers an intent with this action and package. The connection forms only if AidcManager
     * binds with a matching intent.
     */
    private DataCollectionService bindService(boolean[] connected) {
        Application app = RuntimeEnvironment.getApplication();
        DataCollectionService service = Robolectric.setupService(DataCollectionService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.elrono.datacollectionservice.DataCollectionService")
                        .setPackage("com.elrono.datacollectionservice"),
                new ComponentName(app, DataCollectionService.class), service.onBind(null));
        // The listener writes into an array because an anonymous class can only capture
        // effectively final locals.
        AidcManager.connectService(app, new AidcManager.IServiceListener() {
            @Override
            public void onConnect() {
                connected[0] = true;
            }

            @Override
            public void onDisconnect() {
                connected[0] = false;
            }
        });
        // Runs the queued connection callback so that onConnect has fired before the method
        // returns.
        ShadowLooper.idleMainLooper();
        return service;
    }

    @Test
    public void scanFromTheDataCollectionServiceReachesTheListener() throws Exception {
        boolean[] connected = {false};
        DataCollectionService service = bindService(connected);
        assertTrue(connected[0]);

        reader = new BarcodeReader();
        List<BarcodeReadEvent> events = new ArrayList<>();
        reader.addBarcodeReadListener(events::add);

        // The scan is pushed from the service side, so the event has to travel the whole way to
        // the reader's listener.
        service.scan("KEY-0042", "Code128", "j");

        assertEquals(1, events.size());
        assertEquals("KEY-0042", events.get(0).getBarcodeData());
        assertEquals("Code128", events.get(0).getSymbologyName());
        assertSame(reader, events.get(0).getSource());
    }

    @Test
    public void settingsWrittenThroughTheSymbologyReadBack() throws Exception {
        bindService(new boolean[1]);
        reader = new BarcodeReader();

        reader.setScannerEnable(false);
        reader.symbology.code39.setEnable(true);

        assertEquals(false, reader.isScannerEnabled());
        assertEquals(true, reader.symbology.code39.isEnabled());
    }

    @Test(expected = BarcodeReaderException.class)
    public void aSecondOpenReaderIsRefused() throws Exception {
        bindService(new boolean[1]);
        reader = new BarcodeReader();
        // The result is never assigned because the constructor throws. The first reader stays in
        // the field, so closeReader still closes it.
        new BarcodeReader();
    }
}
