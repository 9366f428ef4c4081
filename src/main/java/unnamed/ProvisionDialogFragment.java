/*
 * A full-screen dialog that guides the user through device provisioning for a ProvisionActivity.
 * It shows a text list of steps, one hidden icon per step, and Cancel and OK buttons. showStep
 * switches between a pending state, with Cancel visible and OK labelled continue, and a done state
 * that hides Cancel, relabels OK and shows the named step's icon. OK in the pending state runs the
 * activity's current step and switches to done. OK in the done state closes the dialog and opens
 * login once the HAS_PROVISIONED preference is true. Cancel clears that flag, ends provisioning
 * and opens login.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;
import com.valvazo.android.model.entities.BuildFlavours;
import com.valvazo.android.ui.activities.ProvisionActivity;

public class ProvisionDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public Button cancelButton;
    /**
     * The step names that showStep recognises are "Permissions", "Nfc", "Overlay" and
     * "ExactAlarms".
     */
    public String currentStep = "";
    public GenericIconView exactAlarmsIcon;
    public boolean isDone = false;
    public Button okButton;
    public TextView provisionListView;
    public GenericIconView nfcIcon;
    public GenericIconView overlayIcon;
    public GenericIconView permissionsIcon;

    /**
     * Must be called after onCreateView, which assigns the buttons and icons it uses.
     */
    public final void showStep(String step, boolean isDone) {

        this.isDone = isDone;
        currentStep = step;

        if (isDone) {
            cancelButton.setVisibility(View.INVISIBLE);
            okButton.setText(R.string.common_done);

            // Any other name, including "", changes only the buttons, and icons shown earlier stay
            // visible.
            switch (currentStep) {
                case "Permissions":
                    permissionsIcon.setVisibility(View.VISIBLE);
                    break;
                case "Nfc":
                    nfcIcon.setVisibility(View.VISIBLE);
                    break;
                case "Overlay":
                    overlayIcon.setVisibility(View.VISIBLE);
                    break;
                case "ExactAlarms":
                    exactAlarmsIcon.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            okButton.setText(R.string.GTAPP_CONTINUE);
        }
    }

    @Override
    public void onClick(View view) {
        ProvisionActivity activity = (ProvisionActivity) this.getActivity();
        // Does nothing when the fragment is no longer attached to an activity.
        if (activity != null) {
            if (this.cancelButton == view) {
                InactivityPreferences holder = activity.preferencesHolder;
                // The cleared flag is written with apply(), which commits it asynchronously,
                // before login opens.
                holder.prefs.edit().putBoolean("HAS_PROVISIONED", false).apply();
                activity.finishProvisioning();
                this.dismissInternal(false, false);
                activity.openLogin();
            } else if (this.okButton == view) {
                // On the first OK, isDone is false, so the step runs and the dialog shows done; on
                // the second OK it proceeds only if HAS_PROVISIONED is true, and otherwise the
                // dialog stays open.
                if (!this.isDone) {
                    activity.setStep(1);
                    activity.runStep(activity.currentStep);
                    // Passing "" shows no step icon, so only the buttons change.
                    this.showStep("", true);
                } else {
                    InactivityPreferences holder = activity.preferencesHolder;
                    boolean hasProvisioned = holder.prefs.getBoolean("HAS_PROVISIONED", false);
                    if (hasProvisioned) {
                        // Returns to the pending state before dismissing.
                        this.showStep("", false);
                        this.dismissInternal(false, false);
                        activity.openLogin();
                    }
                }
            }

        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Uses a full-screen theme without a title bar.
        this.setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.dialog_fragment_provision, viewGroup, false);

        this.provisionListView = (TextView) view.findViewById(R.id.provisionList);

        ScrollView scrollView = (ScrollView) view.findViewById(R.id.provisionScrollView);
        // The scroll view cannot take focus itself.
        scrollView.setFocusable(false);
        scrollView.setFocusableInTouchMode(false);

        BuildFlavours flavours = BuildFlavours.INSTANCE;

        String text = this.getString(R.string.dialog_provision_sms);
        // The list text is placed before the SMS text.
        text = this.getString(R.string.dialog_provision_list) + text;

        this.provisionListView.setText(text);

        this.overlayIcon = (GenericIconView) view.findViewById(R.id.iconOverlay);
        // All four icons start hidden; showStep reveals each one when its step is done.
        this.overlayIcon.setVisibility(View.INVISIBLE);
        this.exactAlarmsIcon = (GenericIconView) view.findViewById(R.id.iconExactAlarms);
        this.exactAlarmsIcon.setVisibility(View.INVISIBLE);

        this.nfcIcon = (GenericIconView) view.findViewById(R.id.iconNfc);
        this.nfcIcon.setVisibility(View.INVISIBLE);
        this.permissionsIcon = (GenericIconView) view.findViewById(R.id.iconPermissions);
        this.permissionsIcon.setVisibility(View.INVISIBLE);

        this.cancelButton = (Button) view.findViewById(R.id.cancelButton);
        this.cancelButton.setOnClickListener(this);
        this.okButton = (Button) view.findViewById(R.id.okButton);
        this.okButton.setOnClickListener(this);
        // The dialog opens in the pending state.
        this.showStep("", false);

        return view;
    }
}
