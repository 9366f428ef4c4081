/*
 * Extends the Places autocomplete widget fragment so that a picked place carries only its
 * coordinates and address.
 */
package com.valvazo.android.ui.fragments.map;

import android.os.Bundle;
import android.view.View;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;

import java.util.Arrays;

public class GTAAutoCompleteFragment extends AutocompleteSupportFragment {

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Set after the superclass has built its view, so a selected Place returns only LAT_LNG
        // and ADDRESS, and other place fields stay unrequested.
        setPlaceFields(Arrays.asList(new Place.Field[] { Place.Field.LAT_LNG, Place.Field.ADDRESS }));
    }
}
