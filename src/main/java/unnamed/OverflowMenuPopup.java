/*
 * Overflow-menu popup built in one of two modes. The MenuBuilder constructor sets mode 1 and
 * anchors at the given view; the MenuPresenterConfig constructor sets mode 0 and picks its anchor
 * through anchorFor. Both pass presenter.G to this.popup when popup is not null. dismiss resets
 * different presenter fields for each mode before the base dismiss runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.b;

import com.valvazo.android.R;

public final class OverflowMenuPopup extends MenuPopupBase
{
	public final int mode;
	public final b presenter;

	public OverflowMenuPopup(b presenter, Context context, MenuBuilder menu, View anchorView)
	{
		super(context, menu, anchorView, true, R.attr.actionOverflowMenuStyle, 0);
		mode = 1;
		this.presenter = presenter;
		// Gravity.END
		dropDownGravity = 8388613;
		presenterCallback = presenter.G;
		ActionMenuCallback actionMenuPopupCallback = this.popup;
		if(actionMenuPopupCallback != null)
		{
			actionMenuPopupCallback.setCallback(presenterCallback);
		}
	}

	public OverflowMenuPopup(b presenter, Context context, MenuPresenterConfig config, View anchorView)
	{
		super(context, config, anchorFor(presenter, config, anchorView), false,
				R.attr.actionOverflowMenuStyle, 0);
		mode = 0;
		this.presenter = presenter;
		if((config.item.flags & 32) != 32)
		{
			View overflowButton = presenter.s;
			anchorView = (overflowButton == null ? (View) presenter.q : overflowButton);
		}
		presenterCallback = presenter.G;
		ActionMenuCallback actionMenuPopupCallback = this.popup;
		if(actionMenuPopupCallback != null)
		{
			actionMenuPopupCallback.setCallback(presenterCallback);
		}
	}

	/**
	 * Static so it can run inside the super(...) call. Unless bit 32 of the item's flags is set,
	 * the given anchor is replaced by presenter.s, or by presenter.q when s is null.
	 */
	private static View anchorFor(b presenter, MenuPresenterConfig config, View anchorView)
	{
		if((config.item.flags & 32) != 32)
		{
			View overflowButton = presenter.s;
			return overflowButton == null ? (View) presenter.q : overflowButton;
		}
		return anchorView;
	}

    @Override
	public final void dismiss()
	{
		switch(mode)
		{
		// Covers mode 1, which also closes presenter.n with true before clearing C.
		default:
			MenuBuilder menu1 = presenter.n;
			if(menu1 != null)
			{
				menu1.close(true);
			}
			presenter.C = null;
			super.dismiss();
			break;
		case 0:
			presenter.D = null;
			presenter.H = 0;
			super.dismiss();
			break;
		}
	}
}
