/*
 * List row for a work resource. It shows the resource's short name as icon text and its display
 * name, with the work area when there is one, as primary text. The latest received date, or "-"
 * when missing, is the secondary text, and the unread count is shown as the badge. The theme comes
 * from the stored preference.
 */
package unnamed;

import android.content.Context;

import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;
import com.valvazo.android.model.entities.WorkResource;

import java.util.Date;

public final class WorkResourceListItemView extends GenericSimpleListItemView {

    public WorkResource workResource;

    @Override
    public final void setLightTheme() {
        // Starts with the light theme and then replaces it with the preference value.
        setIsThemeLight(true);

        PreferencesHelper preferencesHelper = PreferencesHelper.getInstance();
        boolean isLightTheme = preferencesHelper.isLightTheme(getContext());
        setIsThemeLight(isLightTheme);
    }

    public WorkResource getWorkResource() {
        return workResource;
    }

    /**
     * A null date shows "-" instead of a formatted date.
     */
    public void setLatestReceivedDate(Date latestReceivedDate) {
        if(latestReceivedDate != null) {
            setSecondaryText(Clock.formatDate(latestReceivedDate));
        }
        else {
            setSecondaryText("-");
        }
    }

    public void setUnreadCount(int count) {
        setCount(count);
    }

    /**
     * workResource must not be null. Example: display name "Alpha" and work area "North" give
     * "Alpha - North"; a null or empty area gives just "Alpha".
     */
    public void setWorkResource(WorkResource workResource) {
        this.workResource = workResource;

        setIconText(workResource.getShortNameForWorkResource());

        String rightText = workResource.getDisplayName();
        String leftText = null;

        if(workResource.getWorkArea() != null && !workResource.getWorkArea().isEmpty()) {
            leftText = StringUtils.builderOf(rightText, " - ")
                    .append(workResource.getWorkArea()).toString();
        } else {
            leftText = rightText;
        }

        setPrimaryText(leftText);
    }

    public WorkResourceListItemView(Context context) {
        super(context);
    }
}
