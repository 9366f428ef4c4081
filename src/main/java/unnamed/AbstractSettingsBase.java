package unnamed;

/**
 * Abstract base that adds no members to BaseViewModel.
 */
public abstract class AbstractSettingsBase extends BaseViewModel {
}
