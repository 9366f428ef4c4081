/*
 * The manager is created on attach. This fragment is its listener only from onResume to onPause. A
 * click disables the button and requests the update. onBaseData re-enables the button and shows
 * the final message, while onBaseProgress and onBaseDataCleared only change the status text.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvazo.android.R;
import com.valvazo.android.services.gta.components.BaseDataComponent.BaseDataManager;

/**
 * The base data screen from the information view: a button asks the service to download the base
 * data again, and the service's progress and result messages show below it.
 */
public class BaseDataFragment extends GtaFragment implements BaseDataManager.IBaseData {
    public BaseDataManager baseDataManager;
    public Button updateButton;
    public TextView statusView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        baseDataManager = new BaseDataManager(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        updateButton = new Button(inflater.getContext());
        updateButton.setText(R.string.common_update);
        // The fragment is the click listener. onClick passes every click to the superclass first
        // and only then checks for this button.
        updateButton.setOnClickListener(this);
        statusView = new TextView(inflater.getContext());
        layout.addView(updateButton);
        layout.addView(statusView);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume rather than on attach means callbacks reach the views only while
        // the screen is showing.
        baseDataManager.setListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Once cleared, callbacks no longer reach this fragment until the next onResume sets it
        // again.
        baseDataManager.clearListener();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == updateButton) {
            // The button stays off until the service reports the result.
            updateButton.setEnabled(false);
            statusView.setText(R.string.service_downloading_basedata);
            baseDataManager.requestBaseDataUpdate();
        }
    }

    @Override
    public void onBaseData(String message, boolean success) {
        // A callback may arrive before onCreateView has built the views. Both views are assigned
        // in the same method, so checking the button covers the status view too.
        if (updateButton != null) {
            updateButton.setEnabled(true);
            statusView.setText(message);
        }
    }

    @Override
    public void onBaseProgress(String message) {
        // Progress may come before the views exist; this guard keeps it from touching a null view.
        if (statusView != null) {
            statusView.setText(message);
        }
    }

    @Override
    public void onBaseDataCleared() {
        if (statusView != null) {
            statusView.setText(null);
        }
    }
}
