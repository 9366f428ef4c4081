/*
 * Each call reads the ring's status once and wraps the chosen text in a new MutableLiveData. The
 * value therefore does not follow later changes to the ring or the data source.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valvazo.android.data.datasource.keymanagement.KeyManagementDataSourceImpl;
import com.valvazo.android.model.entities.keymanagement.KeyRing;
import com.valvazo.android.ui.features.workorder.WorkOrderDetailsViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Maps the key management data the work order details follow to the second line shown for the
 * chosen key ring: who holds it when it is checked out, otherwise where it is kept.
 */
public final class RingStateFunction implements Function1<KeyManagementDataSourceImpl, LiveData<String>> {
    public final int kind;
    public final WorkOrderDetailsViewModel viewModel;
    public final KeyRing keyRing;

    public RingStateFunction(int kind, WorkOrderDetailsViewModel viewModel, KeyRing keyRing) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.keyRing = keyRing;
    }

    @Override
    public LiveData<String> invoke(KeyManagementDataSourceImpl dataSource) {
        // Only the exact status "Out" picks the holder's name, looked up by keyUserId; any other
        // status, null included, picks the ring's label.
        String text = "Out".equals(keyRing.getStatus())
                ? dataSource.getCheckedOutByName(keyRing.getKeyUserId())
                : dataSource.getKeyRingLabel(keyRing);
        return new MutableLiveData<>(text);
    }
}
