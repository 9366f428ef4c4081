/*
 * Navigates back within an activity by popping the top entry of its support fragment manager's
 * back stack, which happens asynchronously.
 */
package unnamed;

public final class FragmentNavigator {
    public final androidx.fragment.app.FragmentActivity activity;

    public FragmentNavigator(androidx.fragment.app.FragmentActivity activity) {
        this.activity = activity;
    }

    public final void goBack() {
        this.activity.getSupportFragmentManager().popBackStack();
    }
}
