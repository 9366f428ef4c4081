/*
 * An empty final subclass of FragmentManager that adds no members.
 */
package unnamed;

public final class BaseDialogFragment2 extends androidx.fragment.app.FragmentManager
{
}
