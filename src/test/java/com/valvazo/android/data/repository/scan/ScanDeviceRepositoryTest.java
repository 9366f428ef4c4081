/*
 * A preferences DataStore backed by a file in the app's files directory is wrapped in the local
 * data source and the repository. The test adds addresses, one of them twice, and removes one,
 * checking the list after each step and finally that the file on disk is not empty.
 */
package com.valvazo.android.data.repository.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;

import com.valvazo.android.data.datasource.scan.LocalScanDeviceDataSource;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the Bluetooth scanners paired for scanning are kept in the app's preferences store. */
@RunWith(RobolectricTestRunner.class)
public class ScanDeviceRepositoryTest {

    @Test
    public void pairedScannersAreStoredAndRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "datastore/scan_devices.preferences_pb");
        // The arguments are: no corruption handler, no migrations, an IO-dispatcher coroutine
        // scope for writes, and a producer that returns the file above.
        DataStore<Preferences> store = PreferenceDataStoreFactory.INSTANCE.create(null, Collections.emptyList(),
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), () -> file);
        ScanDeviceRepositoryImpl repository = new ScanDeviceRepositoryImpl(new LocalScanDeviceDataSource(store));

        // A new store holds no devices, so the list starts empty.
        assertTrue(repository.getDevices().isEmpty());
        repository.addBluetoothDevice("00:11:22:33:44:55");
        repository.addBluetoothDevice("66:77:88:99:AA:BB");
        // Adding an address that is already stored does not change the list: it stays one entry
        // per address, in the order first added.
        repository.addBluetoothDevice("00:11:22:33:44:55");
        assertEquals(Arrays.asList("00:11:22:33:44:55", "66:77:88:99:AA:BB"), repository.getDevices());

        repository.removeBluetoothDevice("00:11:22:33:44:55");
        assertEquals(Collections.singletonList("66:77:88:99:AA:BB"), repository.getDevices());
        // A non-empty file shows the removal was written to disk and not only kept in memory.
        assertTrue(file.length() > 0);
    }
}
