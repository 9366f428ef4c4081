/*
 * Dialog that scans a code with the camera, shows the decoded text as a share token, and on
 * confirmation sends that token with the work order id to WorkDataManager as "update_share_token".
 * The work order id and name come from the arguments in onCreate. The scanner and buttons are
 * built in onViewCreated, and the camera is started in onResume and stopped in onPause.
 * handleResult and the resume button set or clear shareToken, and updateButtons derives every
 * button's visibility from it. The host activity must be both a CheckInListener and a
 * MainActivity.
 */
package unnamed;

import com.google.zxing.Result;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton;
import com.valvazo.android.library.ui.generic_text_view.GenericTextView;
import com.valvazo.android.services.gta.components.ThemeComponent.ThemeManager;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;

public class WorkOrderShareFragment extends BaseDialogFragment
        implements View.OnClickListener, ScanResultHandler
{
    public GenericTextButton   cancelView;
    public GenericTextButton   resumeView;
    public GenericTextView     resultText;
    public GenericTextButton   shareView;

    /**
     * Set from the activity in onAttach and cast to MainActivity for snackbars, so any other
     * activity type throws ClassCastException.
     */
    public CheckInListener     host;
    /**
     * Null until a code is scanned; decides which buttons updateButtons shows.
     */
    public String              shareToken;
    public ScannerView         scanner;
    public String              workOrderId;
    public String              workOrderName;

    @Override
    public final void handleResult(Result result)
    {
        // The decoded text becomes the token, a match is signalled through the ThemeManager event
        // "data_value_match", and the token is then reported in a snackbar.
        shareToken = result.getText();

        ThemeManager themeManager = new ThemeManager(getContext());
        themeManager.processEvent("data_value_match");
        ((MainActivity)host).showSnackbar(String.format(getString(R.string.GTDOMAIN_SHARE_scan_success), shareToken));

        updateButtons();
    }

    @Override
    public final void onClick(View view)
    {
        if(resumeView.equals(view))
        {
            // Clearing the token first puts the buttons back into scanning mode before the preview
            // resumes; a null preview just skips the resume.
            shareToken = null;
            updateButtons();

            // Handing the handler back to this fragment lets the next decoded code reach
            // handleResult again.
            scanner.resultHandler = this;
            CameraPreview preview = scanner.cameraPreview;
            if(preview != null)
            {
                preview.resumePreview();
            }

        }

        else if(shareView.equals(view))
        {

            // The id and token are sent as extras; workOrderId stays null if no arguments were
            // given.
            new WorkDataManager(getContext()).sendRequest(StringUtils.createData(
                    "extra_workorder_id",     workOrderId,
                    "extra_share_token",      shareToken
            ), "update_share_token");

            ((MainActivity)host).showSnackbar(String.format(getString(R.string.GTDOMAIN_SHARE_connect_success), workOrderName, shareToken));
            // The dialog closes as soon as the request call returns, with no wait for any reply in
            // this class.
            dismissDialog(false, false);

        }

        else if(cancelView.equals(view))
        {
            dismissDialog(false, false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(R.layout.dialog_fragment_share_workorder, container, false);
    }

    @Override
    public final void onViewCreated(View view)
    {
        // onResume and onPause use the scanner, so they rely on the view having been created
        // before them.
        scanner = new ScannerView(getContext());
        scanner.setShouldScaleToFill(false);

        ((FrameLayout)view.findViewById(R.id.cameraPreview)).addView(scanner);

        resumeView = view.findViewById(R.id.resumeScanningView);
        resumeView.setOnClickListener(this);

        shareView = view.findViewById(R.id.shareView);
        shareView.setOnClickListener(this);

        cancelView = view.findViewById(R.id.cancelView);
        cancelView.setOnClickListener(this);

        resultText = view.findViewById(R.id.resultText);

        GenericTextView textView = view.findViewById(R.id.instructionText);
        textView.setText(String.format(getString(R.string.GTDOMAIN_SHARE_instruction), workOrderName));

        setHeaderIcon("upload_alt");
        setHeaderTitle(getString(R.string.GTDOMAIN_SHARE));
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        host = (CheckInListener)getActivity();
    }

    //==============================================================================================
    // BASE VIEW-FRAGMENT OVERRIDES

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without arguments, both fields stay null.
        Bundle bundle = getArguments();
        if(bundle != null)
        {
            workOrderId     = bundle.getString("args_workorder_id");
            workOrderName   = bundle.getString("args_workorder_name");
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Each time the dialog comes to the front, this fragment is registered for results and the
        // camera starts, and the buttons are refreshed for any token kept from before.
        scanner.setResultHandler(this);
        scanner.startCamera();

        updateButtons();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // The camera stops while the dialog is hidden; onResume starts it again.
        scanner.stopCamera();
    }

    //==============================================================================================
    // HELPERS

    public final void updateButtons()
    {
        // With no token, only Cancel shows while scanning runs. With a token, Share, Resume and
        // the result text show and Cancel hides, so the user either shares the token or scans
        // again.
        if(shareToken == null)
        {
            shareView.setVisibility(View.GONE);
            resumeView.setVisibility(View.GONE);

            cancelView.setVisibility(View.VISIBLE);
            resultText.setVisibility(View.GONE);
        }
        else
        {
            shareView.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.GONE);

            resultText.setVisibility(View.VISIBLE);
            resultText.setText(String.format(getString(R.string.GTDOMAIN_SHARE_with_token), shareToken));

            resumeView.setVisibility(View.VISIBLE);
        }
    }
}
