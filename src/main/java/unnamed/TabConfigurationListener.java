/*
 * Callback given a TabLayout tab and its position so the implementer can set that tab up.
 */
package unnamed;

public interface TabConfigurationListener {
    void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position);
}
