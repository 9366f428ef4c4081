/*
 * Renders a client location's name, address, site id, property id, description, key info and
 * optional alarm info into an inflated layout, hiding the rows whose data is empty. During
 * construction it reaches the Hilt generated component through a lazily built componentHolder to
 * get the HTML renderer used for descriptions. updateView is the single rendering path, and
 * setClientLocation calls it with the last showAlarmInfo flag. updateView also passes the location
 * to the embedded NavigationWidget, which decides its own visibility, and navigation listeners are
 * forwarded straight to that widget.
 */
package com.valvazo.android.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.ui.fragments.map.navigation.NavigationWidget;

import unnamed.AppSettings;
import unnamed.ComponentBuilder;
import unnamed.FragmentComponentImpl;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.HtmlTextRenderer;
import unnamed.IconFont;
import unnamed.NavigationListener;

public class ClientLocationView extends RelativeLayout
implements GeneratedComponentManager {

    public final TextView nameText;
    public final TextView descriptionTitleText;
    public final TextView descriptionText;
    public final TextView addressText;
    public final TextView siteIdText;
    public final TextView propertyIdText;
    public final TextView keyInfoTitleText;
    public final TextView keyInfoText;
    public final TextView alarmInfoTitleText;
    public final TextView alarmInfoText;
    public final RelativeLayout descriptionContainer;
    public final NavigationWidget navigationWidget;


    public boolean componentInjected;
    /**
     * Stays null for layout previews, where injection is skipped; it is used only for descriptions
     * when the protocol version is 400 or higher.
     */
    public HtmlTextRenderer htmlRenderer;


    public ClientLocation clientLocation;
    /**
     * Remembered so setClientLocation can render again with the previous choice; it starts as
     * false.
     */
    public boolean showAlarmInfo;


    public ClientLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Skipped in isInEditMode layout previews; componentInjected prevents a second renderer
        // from being created.
        if (!isInEditMode() && !componentInjected) {
            componentInjected = true;

            // generatedComponent builds its holder on first use, so it can be called here even
            // though componentHolder is still null at this point.
            htmlRenderer = ((FragmentComponentImpl) generatedComponent()).appComponent.createRenderer();
        }

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_client_location, this, true);

        TextView iconView = (TextView) view.findViewById(R.id.iconView);
        // The icon glyph in this view needs the icon font typeface to display.
        iconView.setTypeface(IconFont.typeface);

        nameText = (TextView) view.findViewById(R.id.nameView);
        descriptionTitleText = (TextView) view.findViewById(R.id.descriptionTitleView);
        descriptionText = (TextView) view.findViewById(R.id.descriptionTextView);
        addressText = (TextView) view.findViewById(R.id.addressTextView);
        siteIdText = (TextView) view.findViewById(R.id.siteIdTextView);
        propertyIdText = (TextView) view.findViewById(R.id.clientLocationPropertyIdTextView);
        keyInfoTitleText = (TextView) view.findViewById(R.id.keyInfoTitleView);
        keyInfoText = (TextView) view.findViewById(R.id.keyInfoTextView);
        alarmInfoTitleText = (TextView) view.findViewById(R.id.alarmInfoTitleView);
        alarmInfoText = (TextView) view.findViewById(R.id.alarmInfoTextView);
        descriptionContainer = (RelativeLayout) view.findViewById(R.id.descriptionView);
        navigationWidget = (NavigationWidget) view.findViewById(R.id.navigationWidget);
    }


    // Public
    public void setClientLocation(ClientLocation clientLocation) {

        // Keeps the current showAlarmInfo, so alarm rows stay as they were last set by updateView.
        updateView(clientLocation, showAlarmInfo);
    }

    public void setNavigationWidgetListener(final NavigationListener listener) {
        navigationWidget.setListener(listener);
    }


    public final void updateView(ClientLocation clientLocation, boolean showAlarmInfo) {
        this.clientLocation = clientLocation;
        this.showAlarmInfo = showAlarmInfo;

        // With a null location, only the name, address, alarm and site texts are cleared, and the
        // description block and property id are hidden.
        if (clientLocation == null) {
            nameText.setText(null);

            addressText.setText(null);

            descriptionContainer.setVisibility(View.GONE);

            propertyIdText.setVisibility(GONE);

            alarmInfoText.setText("");

            siteIdText.setText("");

            return;
        }

        nameText.setText(clientLocation.getName());

        // getAddressString reads the clientLocation field, so the field must be assigned before
        // this call, as it is at the top of the method.
        String addressString = getAddressString();

        if (TextUtils.isEmpty(addressString)) {
            addressText.setVisibility(GONE);
        } else {
            addressText.setVisibility(VISIBLE);
            addressText.setText(addressString);
        }

        Log.d("ClientLocationView", "updateSiteId: " + clientLocation.getSiteId());

        String siteIdText;

        // A null or empty site id falls back to the not specified phrase, so the site row always
        // has a value after its label, as in "<label>: 42".
        if (this.clientLocation.getSiteId() != null && !this.clientLocation.getSiteId().isEmpty()) {
            siteIdText = this.clientLocation.getSiteId();
        } else {
            siteIdText = getContext().getString(R.string.PHRASE_NOT_SPECIFIED);
        }

        this.siteIdText.setText(getContext().getString(R.string.client_location_site_id) + ": " + siteIdText);

        Log.d("ClientLocationView", "updateClientLocationPropertyId: " + clientLocation.getPropertyRegistrationId());

        if (this.clientLocation.getPropertyRegistrationId() != null && !this.clientLocation.getPropertyRegistrationId().isEmpty()) {
            String clientLocationPropertyId = this.clientLocation.getPropertyRegistrationId();
            this.propertyIdText.setText(getContext().getString(R.string.GTDOMAIN_PROPERTY_LABEL) + ": " + clientLocationPropertyId);
            this.propertyIdText.setVisibility(VISIBLE);
        } else {
            this.propertyIdText.setText(null);
            this.propertyIdText.setVisibility(GONE);
        }

        // Shown again here because the null path hides the whole description block.
        descriptionContainer.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(this.clientLocation.getDescription())) {
            descriptionTitleText.setVisibility(View.GONE);
            descriptionText.setVisibility(View.GONE);
        } else {
            descriptionTitleText.setVisibility(View.VISIBLE);
            descriptionText.setVisibility(View.VISIBLE);

            // Below protocol 400 the description is plain text with web and email links made
            // clickable; from 400 on, the HTML renderer formats it. For example, version 399 takes
            // the plain Linkify branch.
            if (AppSettings.getInstance().getServiceProtocolVersion() < 400) {
                descriptionText.setText(clientLocation.getDescription());
                Linkify.addLinks(descriptionText, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
            } else {
                String description = clientLocation.getDescription();
                htmlRenderer.renderText(descriptionText, description);
            }
        }

        // The embedded widget gets the same location and decides from its position whether to show
        // itself.
        navigationWidget.setClientLocation(this.clientLocation);

        String keyInfo = this.clientLocation.getKeyInfo();

        keyInfoText.setText(keyInfo);

        // The title and the text follow the same rule: null or empty key info hides both.
        int keyInfoVisibility = TextUtils.isEmpty(this.clientLocation.getKeyInfo()) ?
                View.GONE : View.VISIBLE;

        keyInfoTitleText.setVisibility(keyInfoVisibility);
        keyInfoText.setVisibility(TextUtils.isEmpty(this.clientLocation.getKeyInfo()) ?
                View.GONE : View.VISIBLE);

        // With alarm info off, both alarm rows are hidden and the text is cleared before
        // returning.
        if (!this.showAlarmInfo) {
            alarmInfoTitleText.setVisibility(View.GONE);

            // Make sure its GONE, not INVISIBLE
            alarmInfoText.setVisibility(View.GONE);
            alarmInfoText.setText("");

            return;
        }

        String alarmInfo = getAlarmInfoString();

        // Empty when the location has neither an alarm object number nor a panel code.
        if (TextUtils.isEmpty(alarmInfo)) {
            alarmInfoTitleText.setVisibility(View.GONE);

            // Make sure its GONE, not INVISIBLE
            alarmInfoText.setVisibility(View.GONE);
            alarmInfoText.setText("");
        } else {
            alarmInfoTitleText.setVisibility(View.VISIBLE);

            // Make sure its VISIBLE
            alarmInfoText.setVisibility(View.VISIBLE);

            alarmInfoText.setText(alarmInfo);
        }
    }

    /**
     * Joins the address parts with newlines and skips the empty ones; row 1 is always appended.
     * Example: row 1 "Main St 1", zip "12345", city "Town" and no country gives "Main St 1\n12345
     * Town". A zip code with no city leaves a trailing space, as in "12345 ".
     */
    private String getAddressString() {
        StringBuilder addressStringBuilder = new StringBuilder();

        addressStringBuilder.append(clientLocation.getAddressRow1());

        if (!TextUtils.isEmpty(clientLocation.getAddressRow2())) {
            addressStringBuilder.append("\n");
            addressStringBuilder.append(clientLocation.getAddressRow2());
        }

        if (!TextUtils.isEmpty(clientLocation.getZipCode()) || !TextUtils.isEmpty(clientLocation.getCity())) {
            addressStringBuilder.append("\n");

            if (!TextUtils.isEmpty(clientLocation.getZipCode())) {
                addressStringBuilder.append(clientLocation.getZipCode());
                addressStringBuilder.append(" ");
            }

            if (!TextUtils.isEmpty(clientLocation.getCity())) {
                addressStringBuilder.append(clientLocation.getCity());
            }
        }

        if (!TextUtils.isEmpty(clientLocation.getCountry())) {
            addressStringBuilder.append("\n");
            addressStringBuilder.append(clientLocation.getCountry());
        }

        return addressStringBuilder.toString();
    }

    /**
     * The object number line ends with a newline, so if there is no panel code the string keeps a
     * trailing newline. Example: number "7" and code "A1" give "<label>: 7\n<label>: A1".
     */
    private String getAlarmInfoString() {
        StringBuilder infoStringBuilder = new StringBuilder();

        if (!TextUtils.isEmpty(clientLocation.getAlarmObjectNumber())) {
            infoStringBuilder.append(getContext().getString(R.string.client_location_alarm_object_number) + ": " + clientLocation.getAlarmObjectNumber());
            infoStringBuilder.append("\n");
        }

        if (!TextUtils.isEmpty(clientLocation.getAlarmPanelCode())) {
            infoStringBuilder.append(getContext().getString(R.string.GTDOMAIN_ALARM_PANEL_CODE) + ": " + clientLocation.getAlarmPanelCode());
        }

        return infoStringBuilder.toString();
    }


    /**
     * Created on the first call and reused afterwards, so every caller shares one
     * ComponentBuilder.
     */
    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            componentHolder = new ComponentBuilder(this);
        }

        return componentHolder.generatedComponent();
    }

    /**
     * Stays null until generatedComponent first runs.
     */
    public ComponentBuilder componentHolder;
}
