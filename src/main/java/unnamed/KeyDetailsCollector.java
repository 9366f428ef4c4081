package unnamed;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.Colleague;
import com.valvazo.android.model.entities.Workshift;
import com.valvazo.android.ui.features.keymanagement.details.ScanningKeyRingListViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Collects flow values for the view model. Mode 0 handles colleague lookups and any other mode
 * handles workshift details.
 */
public final class KeyDetailsCollector implements Emitter
{

    public final int mode;
    public final ScanningKeyRingListViewModel owner;
    public KeyDetailsCollector(ScanningKeyRingListViewModel viewModel, int mode) {
        this.mode=mode;
        this.owner = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch(this.mode) {
            case 0:
                ResourceResult colleagueResource = (ResourceResult) obj;
                LiveValue colleagueNameLiveData = this.owner.holderName;
                LiveValue colleagueNameFormatted = this.owner.workareaText;
                ResourceProvider resources = this.owner.resources;
                // Updates happen only while the key is checked out. Other result types, such as
                // loading, change nothing.
                if(colleagueResource instanceof SuccessResult && this.owner.keyState.isCheckedOutState()){
                    Colleague colleague = (Colleague) ((SuccessResult)colleagueResource).data;
                    String colleagueLocationName = colleague.getWorkAreaName();
                    // A missing work area becomes empty text, and a missing name becomes the
                    // generic checked-out-by-colleague string.
                    if(colleagueLocationName == null)
                        colleagueLocationName = "";
                    String colleagueName = colleague.getName();
                    if(colleagueName == null)
                        colleagueName = resources.getStringResource(R.string.km_checked_out_by_colleague);
                    colleagueNameFormatted.update(colleagueLocationName);
                    colleagueNameLiveData.update(colleagueName);
                } else if(colleagueResource instanceof ErrorResult && this.owner.keyState.isCheckedOutState()){
                    colleagueNameFormatted.update(resources.getStringResource(R.string.km_checked_out_by_colleague));
                    colleagueNameLiveData.update("");
                }
                return Unit.INSTANCE;
            default:
                ResourceResult workshiftDetailsResource = (ResourceResult) obj;
                LiveValue workareaText = this.owner.workareaText;
                if(workshiftDetailsResource instanceof SuccessResult){
                    Workshift workshift = (Workshift)((SuccessResult)workshiftDetailsResource).data;
                    // The shift's work area is shown only when the key is checked out by the
                    // current user.
                    if(this.owner.keyState.isCheckedOutByYouState())
                        workareaText.update(workshift.getWorkareaName());
                }
                return Unit.INSTANCE;
        }
    }
}
