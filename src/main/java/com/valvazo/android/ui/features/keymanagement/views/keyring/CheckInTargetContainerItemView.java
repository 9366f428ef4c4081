/*
 * A list item that shows one key container as a check-in target. The icon follows the container's
 * type, and the colours follow its selection state and status. Each setter stores its value and
 * redraws through refreshAppearance, which does nothing until a container is set. The constructor
 * lays out an enlarged icon and then hides the icon view.
 */
package com.valvazo.android.ui.features.keymanagement.views.keyring;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;
import com.valvazo.android.model.entities.keymanagement.KeyContainer;

import unnamed.AppComponent;
import unnamed.ComponentBuilder;
import unnamed.FragmentComponentImpl;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.KeyRingSet;
import unnamed.ThemeColors;
import unnamed.IconSizeDimens;

public class CheckInTargetContainerItemView extends GenericSimpleListItemView implements GeneratedComponentManager {

	public ComponentBuilder componentManager;
	public KeyRingSet statusHelper;
	public boolean injected;
	public KeyContainer keyContainer;
	public String description;
	public Boolean containerSelected;

	public CheckInTargetContainerItemView(Context context, AttributeSet attrs) {

		super(context, attrs);
		// statusHelper is assigned only here, so it stays null in the layout editor.
		if (!this.isInEditMode() && !this.injected) {
			this.injected = true;
			AppComponent appComponent = ((FragmentComponentImpl) this.generatedComponent()).appComponent;
			this.statusHelper = KeyRingSet.INSTANCE;
		}
		this.containerSelected = Boolean.FALSE;
		this.setIconText(null);
		this.setIconName("keycabinet");
		this.setIconColor("blue_bg");
		this.setIconStyle("inverted");
		GenericIconView genericIconView = (GenericIconView) this.findViewById(R.id.listViewIconView);
		this.setIconSize("xxlarge");
		float largeSize = this.getResources().getDimension(IconSizeDimens.toDimenResId("large"));
		int sizeDifference = (int) (this.getResources().getDimension(IconSizeDimens.toDimenResId("xxlarge")) - largeSize);
		// Negative margins compensate for the enlarged icon.
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.findViewById(R.id.primaryHolder).getLayoutParams();
		int halfDifference = sizeDifference / 2;
		// Worked example: with large at 40 px and xxlarge at 64 px, sizeDifference is 24 and
		// halfDifference 12, so the text holder moves 24 px left and its top and bottom margins
		// shrink by 12. The int cast drops a fractional part, and 24/2 rounds down for odd values.
		layoutParams.setMargins(layoutParams.leftMargin - sizeDifference, layoutParams.topMargin - halfDifference, layoutParams.rightMargin, layoutParams.bottomMargin - halfDifference);
		this.setIconBackgroundColor("transparent");
		this.swapIconColorOnPress = false;
		this.setPressedBackgroundColor("light_grey");
		this.clearActions();
		// The icon view is hidden after it is configured.
		genericIconView.setVisibility(View.GONE);
		this.setBackgroundResource(R.drawable.km_border_background);
	}

	public KeyContainer getKeyContainer() {

		return this.keyContainer;
	}

	public final void refreshAppearance() {

		if (this.keyContainer == null) {
			return;
		}
		// Vehicle is tested before case and cabinet, so a container reporting several types gets
		// the first match; one of no known type gets an empty icon name.
		String iconName = this.keyContainer.isVehicleType() ? "keycar" : (this.keyContainer.isCaseType() ? "keybag" : (this.keyContainer.isCabinetType() ? "keycabinet" : ""));
		this.setIconName(iconName);
		this.setBackgroundResource(R.drawable.km_border_background);
		this.setIconBackgroundColor("transparent");
		// The cast requires km_border_background to inflate to a GradientDrawable. The drawable is
		// reloaded on each refresh and mutated before colouring, so the fill goes on this view's
		// own copy.
		GradientDrawable gradientDrawable = (GradientDrawable) this.getBackground();
		// containerSelected must be non-null once a container is set, because booleanValue is
		// called on it. When selected, the fill takes the status colour and the icon and texts
		// turn white. When not selected, the icon takes the status colour over a transparent fill.
		if (this.containerSelected.booleanValue()) {
			String status = this.keyContainer.getStatus();
			String keyUserId = this.keyContainer.getKeyUserId();
			this.statusHelper.getClass();
			String color = KeyRingSet.statusColor(status, keyUserId);
			this.setIconColor("white");
			this.setPrimaryTextColor("white");
			this.setSecondaryTextColor("white");
			gradientDrawable.mutate();
			gradientDrawable.setColor(ThemeColors.getColor(this.getContext(), color));
		} else {
			this.setPrimaryTextColor("mint_fg");
			this.setSecondaryTextColor("dark_grey");
			String status = this.keyContainer.getStatus();
			String keyUserId = this.keyContainer.getKeyUserId();
			this.statusHelper.getClass();
			this.setIconColor(KeyRingSet.statusColor(status, keyUserId));
			gradientDrawable.mutate();
			gradientDrawable.setColor(ThemeColors.getColor(this.getContext(), "transparent"));
		}
		this.setPrimaryText(this.keyContainer.getName());
		this.setSecondaryText(this.description);
	}

	/**
	 * Every setter redraws fully from all fields, so setting container, description and selection
	 * in any order ends in the same appearance.
	 */
	public void setContainerSelected(Boolean selected) {

		this.containerSelected = selected;
		this.refreshAppearance();
	}

	public void setDescription(String description) {

		this.description = description;
		this.refreshAppearance();
	}

	public void setKeyContainer(KeyContainer keyContainer) {

		this.keyContainer = keyContainer;
		this.refreshAppearance();
	}

	/**
	 * Puts back the plain border drawable; the next refreshAppearance applies the fill colour
	 * again.
	 */
	@Override
	public final void resetBackgroundColor() {

		this.setBackgroundResource(R.drawable.km_border_background);
	}

	@Override
	public final Object generatedComponent() {

		// The component builder is created on first request and reused after that.
		if (this.componentManager == null) {
			this.componentManager = new ComponentBuilder(this);
		}
		return this.componentManager.generatedComponent();
	}
}
