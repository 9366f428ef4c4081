/*
 * Adds nothing to BaseDialogFragment and inherits all of its behavior unchanged.
 */
package unnamed;

public final class EmptyDialogFragment extends BaseDialogFragment {
}
