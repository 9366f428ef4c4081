/*
 * A list item that shows one key depot as a check-in target, titled by the depot's client location
 * name. Its colours follow whether it is selected. setKeyDepot and setDepotSelected store their
 * value and redraw through refreshAppearance, which does nothing until a depot is set. Until then
 * the title is the generic key depot string from the constructor.
 */
package com.valvazo.android.ui.features.keymanagement.views.keyring;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;
import com.valvazo.android.model.entities.keymanagement.KeyDepot;

import unnamed.ComponentBuilder;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.FragmentComponentImpl;
import unnamed.ThemeColors;
import unnamed.IconSizeDimens;

public class CheckInTargetDepotItemView extends GenericSimpleListItemView implements GeneratedComponentManager {

	public ComponentBuilder componentManager;
	public boolean injected;
	public KeyDepot keyDepot;
	public Boolean depotSelected;

	public CheckInTargetDepotItemView(Context context, AttributeSet attrs) {

		super(context, attrs);
		if (!this.isInEditMode() && !this.injected) {
			this.injected = true;
			((FragmentComponentImpl) this.generatedComponent()).getClass();
		}
		// Starts unselected, so a depot set before any selection call is drawn in the unselected
		// colours.
		this.depotSelected = Boolean.FALSE;
		this.setIconText(null);
		this.setIconName("safe");
		this.setIconColor("blue_bg");
		this.setIconStyle("inverted");
		this.setIconBackgroundColor("transparent");
		this.setPressedBackgroundColor("light_grey");
		this.clearActions();
		this.setBackgroundResource(R.drawable.km_border_background);
		this.setPrimaryText(this.getContext().getString(R.string.km_keydepot));
		this.swapIconColorOnPress = false;
		this.setIconSize("xxlarge");
		float largeSize = this.getResources().getDimension(IconSizeDimens.toDimenResId("large"));
		int sizeDifference = (int) (this.getResources().getDimension(IconSizeDimens.toDimenResId("xxlarge")) - largeSize);
		// Negative margins compensate for the enlarged icon.
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.findViewById(R.id.primaryHolder).getLayoutParams();
		int halfDifference = sizeDifference / 2;
		// Worked example: with large at 40 px and xxlarge at 64 px, the text holder moves 24 px
		// left and loses 12 px from its top and bottom margins.
		layoutParams.setMargins(layoutParams.leftMargin - sizeDifference, layoutParams.topMargin - halfDifference, layoutParams.rightMargin, layoutParams.bottomMargin - halfDifference);
	}

	public KeyDepot getKeyDepot() {

		return this.keyDepot;
	}

	public final void refreshAppearance(Boolean depotSelected) {

		if (this.keyDepot == null) {
			return;
		}
		// The depot must have a client location. The title set here is set again in the selected
		// branch, so both branches show the same text.
		this.setPrimaryText(this.keyDepot.getClientLocation().getName());
		this.setIconBackgroundColor("transparent");
		this.setBackgroundResource(R.drawable.km_border_background);
		// The cast requires km_border_background to inflate to a GradientDrawable. mutate runs
		// before either colour is set, so the fill stays on this view's own drawable.
		GradientDrawable gradientDrawable = (GradientDrawable) this.getBackground();
		gradientDrawable.mutate();
		if (depotSelected.booleanValue()) {
			this.setIconColor("white");
			this.setPrimaryTextColor("white");
			this.setSecondaryTextColor("white");
			gradientDrawable.setColor(ThemeColors.getColor(this.getContext(), "blue_bg"));
			this.setPrimaryText(this.keyDepot.getClientLocation().getName());
		} else {
			this.setPrimaryTextColor("mint_fg");
			this.setSecondaryTextColor("dark_grey");
			this.setIconColor("blue_bg");
			gradientDrawable.setColor(ThemeColors.getColor(this.getContext(), "transparent"));
		}
	}

	public void setDepotSelected(Boolean selected) {

		this.depotSelected = selected;
		// The new value goes straight to the refresh. Once a depot is set, a null value fails at
		// booleanValue.
		this.refreshAppearance(selected);
	}

	public void setKeyDepot(KeyDepot keyDepot) {

		this.keyDepot = keyDepot;
		this.refreshAppearance(this.depotSelected);
	}

	@Override
	public final void resetBackgroundColor() {

		this.setBackgroundResource(R.drawable.km_border_background);
	}

	@Override
	public final Object generatedComponent() {

		if (this.componentManager == null) {
			this.componentManager = new ComponentBuilder(this);
		}
		return this.componentManager.generatedComponent();
	}
}
