/*
 * Forwards a drag gesture from a toolbar control to its popup menu, in one of two modes fixed by
 * the constructor. Mode 0 is for an ActionMenuItemView and mode 1 for an OverflowButton. getPopup
 * reaches the popup through the view's callback or presenter. onForwardingStarted invokes the item
 * or calls the presenter, and onForwardingStopped in mode 1 calls the presenter's g() when nothing
 * is pending.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class MenuItemForwardingListener extends DragForwardingListener {
  public final int mode;
  public final View view;

  public MenuItemForwardingListener(ActionMenuItemView actionMenuItemView) {
    super(actionMenuItemView);
    this.mode = 0;
    this.view = actionMenuItemView;
  }

  @Override
  public final ShowablePopup getPopup() {
    int mode = this.mode;
    View view = this.view;
    switch (mode) {
      case 0:
        // In mode 0, a null is returned when either the view's callback or its presenter's D
        // helper is missing.
        PopupCallback callback = ((ActionMenuItemView) view).x;
        if (callback != null) {
          PopupHelper helper = ((ActionPopupCallback) callback).presenter.D;
          if (helper != null) {
            return helper.getMenuPopup();
          }
        }
        return null;
      default:
        PopupHelper overflowHelper = ((OverflowButton) view).presenter.C;
        if (overflowHelper != null) {
          return overflowHelper.getMenuPopup();
        }
        return null;
    }
  }

  @Override
  public final boolean onForwardingStarted() {
    switch (this.mode) {
      case 0:
        ActionMenuItemView actionMenuItemView = (ActionMenuItemView) this.view;
        MenuItemInvoker invoker = actionMenuItemView.v;
        // Forwarding starts only if the item is invoked successfully and the popup found
        // afterwards is showing.
        if (invoker != null && invoker.invokeItem(actionMenuItemView.s)) {
          ShowablePopup popup = getPopup();
          if (popup != null && popup.isShowing()) {
            return true;
          }
        }
        return false;
      default:
        ((OverflowButton) this.view).presenter.n();
        return true;
    }
  }

  @Override
  public boolean onForwardingStopped() {
    switch (this.mode) {
      case 1:
        androidx.appcompat.widget.b presenter = ((OverflowButton) this.view).presenter;
        // Only handled when nothing is pending on the presenter.
        if (presenter.E != null) {
          return false;
        }
        presenter.g();
        return true;
      default:
        return super.onForwardingStopped();
    }
  }

  /**
   * host goes to the superclass as the view the gesture is read from, while button is the view the
   * popup methods use.
   */
  public MenuItemForwardingListener(OverflowButton button, OverflowButton host) {
    super(host);
    this.mode = 1;
    this.view = button;
  }
}
