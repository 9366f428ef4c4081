/*
 * Long-pressing a key container row opens the check-in screen in MainActivity for that container,
 * as long as the row holds an activity.
 */
package unnamed;

import android.view.View;

import com.valvazo.android.MainActivity;
import com.valvazo.android.ui.features.keymanagement.views.keyring.KeyContainerListItemView;

public final class KeyContainerLongClickListener implements View.OnLongClickListener
{
	public final KeyContainerListItemView view;

	public KeyContainerLongClickListener(KeyContainerListItemView view)
	{
		this.view = view;
	}

	@Override
	public final boolean onLongClick(View view)
	{
		KeyContainerListItemView keyContainerListItemView = this.view;
		// Returning false leaves the long press unconsumed, so other handling can still run.
		if (keyContainerListItemView.mainActivity == null)
		{
			return false;
		}
		// A null or empty target depot falls back to the container's own depot; the target
		// container id is passed on unchanged, even when null.
		if(keyContainerListItemView.checkInTargetDepotId == null || keyContainerListItemView.checkInTargetDepotId.isEmpty())
		{
			((MainActivity) keyContainerListItemView.mainActivity).openCheckInFragment(keyContainerListItemView.keyContainer.getId(), keyContainerListItemView.keyContainer.getKeyDepotId(), keyContainerListItemView.checkInTargetContainerId);

		}
		else
		{
			((MainActivity) keyContainerListItemView.mainActivity).openCheckInFragment(keyContainerListItemView.keyContainer.getId(), keyContainerListItemView.checkInTargetDepotId, keyContainerListItemView.checkInTargetContainerId);
		}
		// True consumes the long press.
		return true;
	}
}
