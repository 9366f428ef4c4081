/*
 * A base map card that keeps a geographic position. While the card is open, it turns that position
 * into a screen point through the map fragment's GoogleMap projection. It then moves itself so its
 * bottom centre sits on that point. Subclasses supply bind to fill the icon and the texts. setOpen
 * and updateVisibility drive showing and hiding, and every card starts hidden.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.valvazo.android.ui.views.gtaiconview.GTAIconView;

/**
 * A card shown over the map next to one location: an icon and two lines of text. The map places
 * it at the screen point of its location and hides it when the camera moves.
 */
public abstract class LocationListItem extends LinearLayout {
    public LatLng location;
    /** Only open (active) cards are placed and shown by the map; a card opens when its marker is tapped. */
    public boolean active;
    /**
     * Pixel position of the location on the map view, worked out again by updateVisibility each
     * time an open card is shown. It is null until then, and updateOverlayPosition does nothing
     * while it is null.
     */
    public Point screenPoint;
    public final GTAIconView iconView;
    public final TextView primaryTextView;
    public final TextView secondaryTextView;
    /** The map screen and its activity that show this card. */
    public GTAMapFragment listener;
    public ActivityCallbacks activityListener;

    public LocationListItem(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        iconView = new GTAIconView(context, null);
        addView(iconView);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        primaryTextView = new TextView(context);
        secondaryTextView = new TextView(context);
        texts.addView(primaryTextView);
        texts.addView(secondaryTextView);
        addView(texts);
        // Starts hidden; only updateVisibility makes a card visible, and only when it is open and
        // can be placed.
        setVisibility(View.GONE);
    }

    /** Fills the texts and icon from the item's data. */
    public abstract void bind();

    public void setPrimaryText(String text) {
        primaryTextView.setText(text);
    }

    public void setSecondaryText(String text) {
        secondaryTextView.setText(text);
    }

    public void setIconName(String iconName) {
        iconView.setIconName(iconName);
    }

    public LatLng getPosition() {
        return location;
    }

    public void setPosition(LatLng position) {
        this.location = position;
    }

    public void refreshOverlay() {
        bind();
    }

    /** Puts the card above the screen point of its location, centred on it. */
    public void updateOverlayPosition() {
        if (screenPoint != null) {
            // Example: a card 200 px wide and 80 px high at screen point (500, 900) gets x 400 and
            // y 820, so its bottom centre touches the point. Width and height are 0 before the
            // first layout pass, so a new card lands with its corner on the point.
            setX(screenPoint.x - getWidth() / 2f);
            setY(screenPoint.y - getHeight());
        }
    }

    public void setListener(GTAMapFragment listener) {
        this.listener = listener;
    }

    public void setActivityListener(ActivityCallbacks activityListener) {
        this.activityListener = activityListener;
    }

    public boolean isOpen() {
        return active;
    }

    /** Opening a card shows it at once at its location; closing hides it. */
    public void setOpen(boolean open) {
        active = open;
        updateVisibility();
    }

    /**
     * A closed card, or one without a location or map, is hidden; an open one is placed at the
     * screen point of its location and shown.
     */
    public void updateVisibility() {
        if (!active || location == null || listener == null || listener.googleMap == null) {
            hideOverlay();
            return;
        }
        // The projection converts the LatLng for the current camera, so this point is out of date
        // after a camera move until updateVisibility runs again.
        screenPoint = listener.googleMap.getProjection().toScreenLocation(location);
        setVisibility(View.VISIBLE);
        // Binds before placing, so the texts are current when the card is positioned; the
        // placement uses the size from the last layout pass.
        refreshOverlay();
        updateOverlayPosition();
    }

    public void hideOverlay() {
        // Stops any running animation first, so nothing keeps changing the card after it is
        // hidden.
        clearAnimation();
        setVisibility(View.GONE);
    }
}
