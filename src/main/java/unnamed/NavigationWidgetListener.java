/*
 * Implements NavigationListener by dismissing the held dialog, with the same two false flags, on
 * either action.
 */
package unnamed;

/**
 * Closes the dialog that holds a navigation widget once the widget shows the position or starts
 * navigating, since the map screen or the outside app takes over from there.
 */
public final class NavigationWidgetListener implements NavigationListener {
    public final BaseDialogFragment dialog;
    /**
     * Kept on the instance only; neither callback reads it, so both actions act the same for every
     * kind.
     */
    public final int kind;

    public NavigationWidgetListener(BaseDialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onShowPosition() {
        dialog.dismissDialog(false, false);
    }

    @Override
    public void onNavigateTo() {
        dialog.dismissDialog(false, false);
    }
}
