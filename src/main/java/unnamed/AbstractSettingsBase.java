package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * Abstract base that adds no members to ViewModel.
 */
public abstract class AbstractSettingsBase extends ViewModel {
}
