/*
 * Inflates fragment_description and copies the "title" and "description" argument strings into its
 * two text views, once each time the view is created.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valvazo.android.R;

/**
 * Shows a title and a description text (a work area's description), both passed as arguments
 * under "title" and "description".
 */
public class DescriptionDialogFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_description, container, false);
        Bundle arguments = getArguments();
        // Without arguments both views keep the layout's own text; a missing key yields null,
        // which TextView shows as empty.
        if (arguments != null) {
            ((TextView) view.findViewById(R.id.titleView)).setText(arguments.getString("title"));
            ((TextView) view.findViewById(R.id.descriptionView)).setText(arguments.getString("description"));
        }
        return view;
    }
}
