/*
 * Dialog fragment that shows a key ring's name and location from keyRingInfo and wires its Yes and
 * No buttons. The view model is obtained in createContentView, so it exists before
 * onContentViewCreated runs and before any click. keyRingInfo and showCloseButton are read only
 * when the content view is created, so they must be set before then.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.keymanagement.KeyRing;
import com.valvazo.android.model.entities.keymanagement.KeyRingInfoModel;
import com.valvazo.android.ui.features.keymanagement.KeyRingActionClickListener;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Asks whether to fetch a key ring for a work order. Yes requests the fetch and opens the run
 * sheet of the work order; No closes the dialog.
 */
@AndroidEntryPoint
public class ConfirmFetchKeyRingDialog extends GenericDialogFragment {
    public KeyRingInfoModel keyRingInfo;
    public ConfirmFetchKeyRingDialogViewModel viewModel;
    public boolean fetchRequested;
    public boolean showCloseButton = true;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // ViewModelProvider(this) scopes the view model to this fragment, so it lasts as long as
        // the fragment and survives configuration changes with it.
        this.viewModel = new ViewModelProvider(this).get(ConfirmFetchKeyRingDialogViewModel.class);
        return inflater.inflate(R.layout.dialog_fragment_confirm_fetch_key_ring, container, false);
    }

    @Override
    public void onContentViewCreated(View contentView) {
        // This view is looked up from rootView, not from contentView. GONE hides it without
        // leaving space when showCloseButton is false.
        this.rootView.findViewById(R.id.cancelTitleView)
                .setVisibility(this.showCloseButton ? View.VISIBLE : View.GONE);
        // Without keyRingInfo, the question and location views keep their layout text; the buttons
        // are wired in either case.
        if (this.keyRingInfo != null) {
            KeyRing keyRing = this.keyRingInfo.getKeyRing();
            // A missing key ring gives an empty name in the question.
            String name = keyRing != null ? keyRing.getName() : "";
            ((TextView) contentView.findViewById(R.id.confirmFetchQuestionView))
                    .setText(getString(R.string.km_fetch_key_ring_question, name));
            ((TextView) contentView.findViewById(R.id.confirmFetchLocationView))
                    .setText(this.keyRingInfo.getLocation());
        }
        ((Button) contentView.findViewById(R.id.confirmFetchYesButton))
                .setOnClickListener(new KeyRingActionClickListener(this, 3));
        ((Button) contentView.findViewById(R.id.confirmFetchNoButton))
                .setOnClickListener(new SendClickListener(this, 8));
    }
}
