package unnamed

import com.valvazo.android.ui.features.keymanagement.deviationreport.PhysicalKeyDeviationReportFragment

/**
 * Callable as a (String) -> Unit, so it can be handed anywhere a text callback is expected; TID is
 * fixed at construction and picks the target view.
 */
class SecondaryTextUpdater(val owner : PhysicalKeyDeviationReportFragment, val TID : Int) : (String) -> Unit {

    // TID 0 updates the secondary icon, any other value the secondary title
    override fun invoke(text: String) {
        when(TID){
            0-> {
                owner.secondaryIcon.setIconName(text)
            }
            else-> {
                owner.secondaryTitle.text = text
            }
        }
    }

}
