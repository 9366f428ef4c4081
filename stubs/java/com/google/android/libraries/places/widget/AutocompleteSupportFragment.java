// Stand-in for the Places SDK's autocomplete fragment (the SDK is not served): a search field
// whose text is looked up with the platform Geocoder; the first match is handed to the listener
// with only the requested fields, and a failed lookup reports an error status.
package com.google.android.libraries.places.widget;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AutocompleteSupportFragment extends Fragment implements TextView.OnEditorActionListener {

    private final List<Place.Field> placeFields = new ArrayList<>();
    private PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText input = new EditText(inflater.getContext());
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener(this);
        return input;
    }

    public void setPlaceFields(List<Place.Field> fields) {
        placeFields.clear();
        placeFields.addAll(fields);
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        search(view.getText().toString());
        return true;
    }

    public void search(String query) {
        if (listener == null || query.trim().isEmpty()) {
            return;
        }
        try {
            // The text is looked up with the platform Geocoder and only the first match is used.
            // The Places SDK's fragment instead opens its own autocomplete screen, backed by the
            // Places API, where the user picks one of several predictions.
            List<Address> found = new Geocoder(requireContext(), Locale.getDefault()).getFromLocationName(query, 1);
            if (found == null || found.isEmpty()) {
                listener.onError(new Status(CommonStatusCodes.ERROR, "No place found"));
                return;
            }
            Address address = found.get(0);
            String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : query;
            listener.onPlaceSelected(new Place(
                    placeFields.contains(Place.Field.NAME) ? address.getFeatureName() : null,
                    placeFields.contains(Place.Field.ADDRESS) ? line : null,
                    placeFields.contains(Place.Field.LAT_LNG) ? new LatLng(address.getLatitude(), address.getLongitude()) : null));
        } catch (Exception e) {
            listener.onError(new Status(CommonStatusCodes.ERROR, e.getMessage()));
        }
    }
}
