/*
 * StateListener that forwards a scan to one of two view models, chosen by mode. Mode 0 wraps both
 * strings in an ActionEvent inside a KeyContainerEvent and posts it to a KeyContainerViewModel's
 * events. Any other mode hands the first string to a ScanningKeyRingListViewModel and then reports
 * activity 13.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import com.valvazo.android.ui.features.keymanagement.list.ScanningKeyRingListViewModel;

import java.util.Date;

public final class StatusCallback implements StateListener {
    public final ViewModel owner;
    public final int mode;
    public StatusCallback(ViewModel viewModel, int mode) {
        this.mode = mode;
        owner = viewModel;
    }
    @Override public final void handleScan(String s, String s2, Date d) {
        ViewModel target = owner;
        // owner must be the view model type the mode selects, or the cast throws
        // ClassCastException.
        switch(mode) {
            case 0: {
                ActionEvent action = new ActionEvent(s, s2);
                KeyContainerEvent event = new KeyContainerEvent(action);
                ((KeyContainerViewModel) target).events.postValue(event);
                break;
            }
            default: {
                ScanningKeyRingListViewModel viewModel = (ScanningKeyRingListViewModel) target;
                viewModel.scanKeyItem(s);
                viewModel.activityManager.reportActivity(13);
                break;
            }
        }
    }
}
