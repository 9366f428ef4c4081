/*
 * Emitter that writes key-ring status text into a KeyRingDetailsViewModel's LiveData as resource
 * results arrive. Mode 0 handles colleague results and fills the status title and message only
 * while the key ring is in the checked-out state. Any other mode handles workshift details and
 * sets the status message only when the ring is checked out by the current user. Results that are
 * neither success nor error, or that arrive while the ring is in another state, leave the LiveData
 * unchanged.
 */
package unnamed;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.Colleague;
import com.valvazo.android.model.entities.Workshift;
import com.valvazo.android.ui.features.keymanagement.details.KeyRingDetailsViewModel;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class KeyDetailsCollector implements Emitter
{

    public final int mode;
    public final KeyRingDetailsViewModel owner;
    public KeyDetailsCollector(KeyRingDetailsViewModel viewModel, int mode) {
        this.mode=mode;
        this.owner = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch(this.mode) {
            case 0:
                ResourceResult colleagueResource = (ResourceResult) obj;
                MutableLiveData<String> colleagueNameLiveData = this.owner.getStatusTitle();
                MutableLiveData<String> colleagueNameFormatted = this.owner.getStatusMessage();
                AppEnvironment resources = this.owner.getResourceResultHandler();
                // On success the message becomes the colleague's work-area name, or empty if that
                // is null. The title becomes the colleague's name, falling back to the
                // km_checked_out_by_colleague string.
                if(colleagueResource instanceof SuccessResult && this.owner.getCurrentKeyRing().isCheckedOutState()){
                    Colleague colleague = (Colleague) ((SuccessResult)colleagueResource).data;
                    String colleagueLocationName = colleague.getWorkAreaName();
                    if(colleagueLocationName == null)
                        colleagueLocationName = "";
                    String colleagueName = colleague.getName();
                    if(colleagueName == null)
                        colleagueName = resources.getStringResource(R.string.km_checked_out_by_colleague);
                    colleagueNameFormatted.setValue(colleagueLocationName);
                    colleagueNameLiveData.setValue(colleagueName);
                } else if(colleagueResource instanceof ErrorResult && this.owner.getCurrentKeyRing().isCheckedOutState()){
                    colleagueNameFormatted.setValue(resources.getStringResource(R.string.km_checked_out_by_colleague));
                    colleagueNameLiveData.setValue("");
                }
                // Returning Unit rather than a suspension marker tells the caller that the emit
                // finished without suspending.
                return Unit.INSTANCE;
            default:
                ResourceResult workshiftDetailsResource = (ResourceResult) obj;
                MutableLiveData<String> workareaText = this.owner.getStatusMessage();
                if(workshiftDetailsResource instanceof SuccessResult){
                    // The success payload must be a WorkShiftDetails; only its shift's work-area
                    // name is used.
                    Workshift workshift = ((WorkShiftDetails)((SuccessResult)workshiftDetailsResource).data).getShift();
                    if(this.owner.getCurrentKeyRing().isCheckedOutByYouState())
                        workareaText.setValue(workshift.getWorkareaName());
                }
                return Unit.INSTANCE;
        }
    }
}
