/*
 * Drives a push-to-talk screen from two service connections: gtaManager reports push-to-talk
 * state, and ixteVikManager reports mode, presence, talkburst, connecting and queue updates
 * through the listener methods here. onResume registers both listeners and sends a burst of status
 * and subscribe requests, and onPause undoes this, so callbacks only arrive between the two. The
 * last mode passed to modeStatus is kept in mode. updateModeStatus compares against it to decide
 * whether to rebuild the mode-dependent controls, and talkburstUpdated checks it before showing
 * anything. Touches on the two floating buttons become transmission requests or a timed panic
 * press.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixtevik.api.IxteVikAPI;
import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.GTAServiceManager;
import com.valvazo.android.services.gta.components.ExternalAppsComponent.ExternalAppsManager;
import com.valvazo.android.services.gta.components.IxteVikComponent.IxteVikManager;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class IxteVikFragment extends GtaFragment implements View.OnTouchListener,
        IxteVikManager.IIxteVik, GTAServiceManager.IGTAService {

    /**
     * Set in onAttach from the attaching context and later cast to MainActivity to navigate, set
     * the title and show messages.
     */
    public ActivityCallbacks host;

    public TextView presenceHeaderView;
    public TextView presenceStatusView;
    public TextView speakerStatusView;
    public TextView receptionStatusView;
    public TextView transmissionStatusView;
    public TextView groupStatusView;
    public TextView modeStatusView;
    public FloatingActionButton pttFab;
    public FloatingActionButton panicFab;
    public Button selectGroupButton;
    public Button queueButton;
    public TextView queueStateView;
    public ProgressBar progressBar;

    /**
     * Created in onAttach, which runs before onCreateView and onResume, so it exists when onResume
     * registers the listener.
     */
    public GTAServiceManager gtaManager;
    public IxteVikManager ixteVikManager;
    public PreferencesHelper prefs;

    /**
     * Starts null and is only assigned at the end of modeStatus, so updateModeStatus always
     * compares against the previous mode.
     */
    public IxteVikAPI.Mode mode;
    /**
     * Replaced on each panic touch-down; the touch-up handler only flips its flag, so a release
     * affects just the most recent press.
     */
    public PressTimer panicRunnable;
    /**
     * Posts the one-second queue-button re-enable and the panic timer.
     */
    public final Handler handler = new Handler();
    public static final int DEFAULT_INDEX = 0;
    /**
     * Read only inside the mode-change branches of updateModeStatus, so a new value changes the
     * panic button's visibility at the next mode change.
     */
    public boolean panicAllowed;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created before the host check, so it exists even when the host cast fails.
        gtaManager = new GTAServiceManager(getContext());

        // The host must implement ActivityCallbacks and also be a MainActivity. Both casts sit
        // inside the try, so either mismatch ends in Checks.fail rather than an uncaught
        // ClassCastException.
        try {
            host = (ActivityCallbacks) context;
            ((MainActivity) host).showTitleText(getString(R.string.title_fragment_push_to_talk));
        } catch (ClassCastException e) {
            Checks.fail(StringConcat.appendClassName(ActivityCallbacks.class,
                    StringConcat.start(context, " must implement ")));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle extras;

        if (v == selectGroupButton) {
            extras = new Bundle();
            extras.putString("extra_start_activity", "group_talk_select_group");
            new ExternalAppsManager(getContext()).sendRequest(extras, "start_activity");
        } else if (v == queueButton) {
            // Disabled for 1000 ms so repeated taps send at most one queue request per second.
            queueButton.setEnabled(false);
            ixteVikManager.sendRequest(null, "queue_req");
            handler.postDelayed(() -> queueButton.setEnabled(true), 1000);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grouptalks, container, false);

        modeStatusView = view.findViewById(R.id.mode_status);
        modeStatusView.setVisibility(View.VISIBLE);
        groupStatusView = view.findViewById(R.id.group_status);
        speakerStatusView = view.findViewById(R.id.speaker_status);
        receptionStatusView = view.findViewById(R.id.reception_status);
        transmissionStatusView = view.findViewById(R.id.transmission_status);
        presenceHeaderView = view.findViewById(R.id.presence_header);
        presenceStatusView = view.findViewById(R.id.presence_status);
        pttFab = view.findViewById(R.id.pttFab);
        pttFab.setOnTouchListener(this);

        selectGroupButton = view.findViewById(R.id.Select_group);
        selectGroupButton.setOnClickListener(this);

        queueStateView = view.findViewById(R.id.queueState);
        queueStateView.setVisibility(View.INVISIBLE);
        queueButton = view.findViewById(R.id.queueButton);
        queueButton.setOnClickListener(this);

        panicFab = view.findViewById(R.id.panicButton);
        panicFab.setOnTouchListener(this);
        panicFab.setVisibility(View.VISIBLE);
        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.INVISIBLE);

        TextView iconViewPanic = view.findViewById(R.id.iconViewPanic);
        iconViewPanic.setTypeface(IconFont.typeface);

        TextView iconView = view.findViewById(R.id.iconView);
        iconView.setTypeface(IconFont.typeface);

        // Created here rather than in onAttach. onResume and onPause use it, and they only run
        // after the view exists.
        ixteVikManager = new IxteVikManager(getContext());
        prefs = new PreferencesHelper();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Presence is unsubscribed before the listener is cleared, mirroring onResume, which sets
        // the listener before subscribing.
        gtaManager.clearListener();
        ixteVikManager.sendRequest(null, "presence_unsubscribe");
        ixteVikManager.clearListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enabled on every resume in case the delayed re-enable from onClick ran while the
        // fragment was paused.
        queueButton.setEnabled(true);
        gtaManager.setListener(this);
        gtaManager.sendPttState();
        ixteVikManager.setListener(this);
        // A null mode skips the mode-specific branch and only refreshes the status banner. The
        // controls keep their state until a mode arrives through modeStatus.
        updateModeStatus(null);
        ixteVikManager.requestModeStatus();
        ixteVikManager.sendRequest(null, "connecting_status_req");
        ixteVikManager.sendRequest(null, "talkburst_status_req");
        ixteVikManager.sendRequest(null, "presence_subscribe");
        ixteVikManager.sendRequest(null, "presence_status_req");
        ixteVikManager.sendRequest(null, "queue_state_req");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Pressing the talk button starts transmission, and lifting or cancelling stops it. A
        // cancelled gesture still sends a stop, so transmission does not stay on.
        if (event.getAction() == MotionEvent.ACTION_DOWN && v == pttFab) {
            ixteVikManager.sendRequest(null, "talkburst_start_transmission_req");
            return true;
        } else if ((event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) && v == pttFab) {
            ixteVikManager.sendRequest(null, "talkburst_stop_transmission_req");
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_DOWN && v == panicFab) {
            panicFab.setActivated(true);
            // The timer gets the fragment, the value 2, a cleared flag and the press start time,
            // and first runs 10 ms later. The flag set on release is the only signal this fragment
            // gives it that the press ended.
            panicRunnable = new PressTimer(this, 2);
            panicRunnable.flag = false;
            panicRunnable.timestamp = System.currentTimeMillis();
            handler.postDelayed(panicRunnable, 10);
            return true;
        } else if ((event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) && v == panicFab) {
            if (panicRunnable != null) {
                panicRunnable.flag = true;
            }
        }
        // Every event on either button is consumed, including moves and unmatched actions, so
        // nothing else receives these touches.
        return true;
    }

    /**
     * Clears the per-session text and disables interaction, but leaves modeStatusView alone so the
     * mode banner set by the caller stays visible.
     */
    public void resetStatusViews() {
        groupStatusView.setText("");
        receptionStatusView.setText("");
        speakerStatusView.setText("");
        transmissionStatusView.setText("");
        presenceHeaderView.setText("");
        presenceStatusView.setText("");
        pttFab.setVisibility(View.INVISIBLE);
        selectGroupButton.setEnabled(false);
        queueButton.setEnabled(false);
    }

    /*
     *  Update UI based on online/connecting/offline status
     * */

    public void updateModeStatus(IxteVikAPI.Mode mode) {
        // Runs only on a real change. For example, ONLINE followed by ONLINE skips this block,
        // while CONNECTING followed by ONLINE rebuilds the controls. Any mode other than ONLINE
        // and CONNECTING takes the offline branch.
        if (mode != null && mode != this.mode) {
            if (mode == IxteVikAPI.Mode.ONLINE) {
                modeStatusView.setBackgroundColor(getResources().getColor(R.color.state_green));
                modeStatusView.setTextColor(getResources().getColor(R.color.white));
                modeStatusView.setText(getString(R.string.push_to_talk_online));
                presenceHeaderView.setText(getString(R.string.push_to_talk_presence));
                pttFab.setVisibility(View.VISIBLE);

                if (panicAllowed) {
                    panicFab.setVisibility(View.VISIBLE);
                } else {
                    panicFab.setVisibility(View.INVISIBLE);
                }
                selectGroupButton.setEnabled(true);
                queueButton.setEnabled(true);

                // On entering ONLINE, fresh presence and talkburst status are requested, because
                // resetStatusViews emptied those fields on the way through CONNECTING or offline.
                ixteVikManager.sendRequest(null, "presence_status_req");
                ixteVikManager.sendRequest(null, "talkburst_status_req");

            } else if (mode == IxteVikAPI.Mode.CONNECTING) {

                if (panicAllowed) {
                    panicFab.setVisibility(View.VISIBLE);
                } else {
                    panicFab.setVisibility(View.INVISIBLE);
                }
                modeStatusView.setTextColor(getResources().getColor(R.color.state_green));
                modeStatusView.setBackgroundColor(getResources().getColor(R.color.white));
                modeStatusView.setText(getString(R.string.GTAPP_CONNECTING));
                // Resetting hides the talk button and disables both buttons while connecting. The
                // panic button follows panicAllowed instead.
                resetStatusViews();
            } else {
                panicFab.setVisibility(View.INVISIBLE);
                modeStatusView.setBackgroundColor(getResources().getColor(R.color.complementing_grey_dark));
                modeStatusView.setTextColor(getResources().getColor(R.color.white));
                modeStatusView.setText(getString(R.string.push_to_talk_offline));
                resetStatusViews();
            }
        }

        // This part runs on every call, including with a null mode. The status line is shown only
        // when GTAService.isLoggedIn() and GTAService.hasValidWorkshiftCredentials() both return true; otherwise it is hidden
        // regardless of mode.
        if (GTAService.isLoggedIn() && GTAService.hasValidWorkshiftCredentials()) {
            // Not-installed is checked before too-old. Either warning overwrites the colors and
            // text just set for the mode, so the warning wins even right after going online.
            if (!GTAService.isIxteVikInstalled()) {
                modeStatusView.setBackgroundColor(getResources().getColor(R.color.state_orange));
                modeStatusView.setTextColor(getResources().getColor(R.color.black));
                modeStatusView.setText(getString(R.string.push_to_talk_shortening) + ": " +
                        getString(R.string.push_to_talk_not_installed));
            } else if (GTAService.isIxteVikVersionTooOld()) {
                modeStatusView.setBackgroundColor(getResources().getColor(R.color.state_orange));
                modeStatusView.setTextColor(getResources().getColor(R.color.black));
                modeStatusView.setText(getString(R.string.push_to_talk_shortening) + ": " +
                        String.format(getString(R.string.error_ixtevik_version_description),
                                "3.11.3"));
            }
            modeStatusView.setVisibility(View.VISIBLE);
        } else {
            modeStatusView.setVisibility(View.GONE);
        }
    }

    /*
     *  Stores whether panic is allowed, returns home when the first flag is false,
     *  then refreshes the UI and requests the current mode status.
     * */

    @Override
    public void onPttStateReceived(boolean isReceiving, boolean isTransmitting, boolean isPanicAllowed) {
        panicAllowed = isPanicAllowed;

        // A false first flag sends the host back to its home screen. The banner refresh and mode
        // request below still run afterwards.
        if (!isReceiving) {
            ((MainActivity) host).navigateHome();
        }
        updateModeStatus(null);
        ixteVikManager.requestModeStatus();
    }

    /*
     *  Update the presence status. Graphically presented as a sorted list of participant
     *  names in the designated area
     * */

    @Override
    public void presenceUpdated(IxteVikAPI.Presence p) {
        StringBuilder statusString = new StringBuilder();

        if (p != null) {
            // Names are copied out of the participants so they can be sorted without touching the
            // presence object.
            List<IxteVikAPI.Participant> parties = p.getParticipants();
            List<String> nameList = new ArrayList<>();

            if (!parties.isEmpty()) {
                for (IxteVikAPI.Participant party : parties) {
                    nameList.add(party.getName());
                }

                Collator collator = Collator.getInstance(Locale.getDefault());
                // PRIMARY strength compares base letters only, so case and accent differences do
                // not affect the order.
                collator.setStrength(Collator.PRIMARY);
                Collections.sort(nameList, collator);

                // Joins the names with newlines and no trailing break. For example, [Bo, anna]
                // becomes "anna\nBo", and an empty participant list leaves the text empty.
                boolean first = true;
                for (String name : nameList) {
                    if (first) {
                        first = false;
                    } else {
                        statusString.append("\n");
                    }
                    statusString.append(name);
                }
            }

            presenceStatusView.setText(statusString);
        } else {
            presenceStatusView.setText("");
        }
    }

    /*
     *  Update +all+ talkburst-related UI-controls: speaker, reception and transmission
     * */

    @Override
    public void talkburstUpdated(IxteVikAPI.Talkburst tb) {
        // Updates are ignored unless the stored mode is ONLINE. Outside that mode the fields keep
        // whatever resetStatusViews left, which is empty text.
        if (tb != null && mode == IxteVikAPI.Mode.ONLINE) {
            // A missing last speaker is shown with the no-speaker string, so the field never shows
            // "null".
            String strActiveSpeakerList = (tb.getLastSpeakerName() != null) ?
                    tb.getLastSpeakerName() : getString(R.string.push_to_talk_no_speaker);

            String strSpeaker = String.format(getString(R.string.push_to_talk_speaker),
                    strActiveSpeakerList);
            speakerStatusView.setText(strSpeaker);

            String yesOrNoText = getString(tb.isCurrentlyReceiving() ?
                    R.string.GTDOMAIN_YES : R.string.common_no);

            String strReception = String.format(getString(R.string.push_to_talk_reception),
                    yesOrNoText);
            receptionStatusView.setText(strReception);

            String strTransmission = String.format(getString(R.string.push_to_talk_transmission),
                    tb.getTransmissionStatus());
            transmissionStatusView.setText(strTransmission);
        }
    }



    /*
     *  Update the mode status.
     * */

    @Override
    public void modeStatus(IxteVikAPI.Mode mode) {
        // A repeated mode is still passed to updateModeStatus, which then only refreshes the
        // banner, and the method returns early. The exception is when the stored version-too-old
        // flag no longer matches GTAService.isIxteVikVersionTooOld().
        if (this.mode == mode) {
            // When the app is not installed, the stored version flag is neither compared nor
            // updated.
            if (!GTAService.isIxteVikInstalled()) {
                updateModeStatus(mode);
                this.mode = mode;
                return;
            }
            boolean ixtevikTooOld = GTAService.isIxteVikVersionTooOld();
            boolean ixtevikTooOldPref = prefs.getBoolean(
                    "prefs_is_ixtevik_version_too_old", false, getContext());
            if (ixtevikTooOld == ixtevikTooOldPref) {
                updateModeStatus(mode);
                this.mode = mode;
                return;
            }
        }
        // The stored flag is rewritten whenever it differs from the live check. Re-authentication
        // only follows for a logged-in user with valid workshift credentials, and
        // clearIsAuthenticating is sent before authenticate. For example, stored false and live
        // true stores true and re-authenticates. The next call with the same mode then finds the
        // two equal and returns early.
        if (GTAService.isIxteVikVersionTooOld() != prefs.getBoolean("prefs_is_ixtevik_version_too_old",
                false, getContext())) {
            prefs.putBoolean(getContext(), "prefs_is_ixtevik_version_too_old",
                    GTAService.isIxteVikVersionTooOld());

            if (GTAService.isLoggedIn() && GTAService.hasValidWorkshiftCredentials()) {
                ixteVikManager.sendRequest(null, "clearIsAuthenticating");
                ixteVikManager.authenticate();
            }
        }
        updateModeStatus(mode);
        this.mode = mode;
    }

    @Override
    public void callStatus(Date time, boolean isCalling) {

    }

    @Override
    public void emergencyUpdated(boolean e1, boolean e2, boolean e3, IxteVikAPI.TriggerStatus eStatusUp, IxteVikAPI.TriggerStatus eStatusDown) {

    }

    @Override
    public void connectingUpdated(IxteVikAPI.Connecting connecting) {
        // Only logs the three parts, each when non-null, at warning level; the screen is not
        // changed.
        if (connecting != null) {
            String message = connecting.getStatusMessage();
            if (message != null) {
                Log.w("ht0", "Connecting status: " + message);
            }

            IxteVikAPI.ResultType resultType = connecting.getResultType();

            if (resultType != null) {
                Log.w("ht0", "Result: " + resultType);
            }

            String errorMessage = connecting.getErrorResultMessage();
            if (errorMessage != null) {
                Log.w("ht0", "Connecting error result: " + errorMessage);
            }
        }
    }

    @Override
    public void queueState(String s, Date date) {
        // A date takes precedence over the string. With both null, the queue line is hidden.
        if (date != null) {
            queueStateView.setVisibility(View.VISIBLE);
            String formatString = getString(R.string.push_to_talk_latest_queue_request,
                    Clock.format(date));
            queueStateView.setText(formatString);
        } else if (s != null) {
            queueStateView.setVisibility(View.VISIBLE);
            String formatString = getString(R.string.push_to_talk_latest_queue_request, s);
            queueStateView.setText(formatString);
        } else {
            queueStateView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void queueResult(IxteVikAPI.ActionPerformResult actionPerformResult) {
        // SUCCESS is shown through the host's showToast and the two failure outcomes through
        // MessageHelper. Any other result shows nothing.
        switch (actionPerformResult) {
            case SUCCESS:
                ((MainActivity) host).showToast(Toast.LENGTH_LONG,
                        getContext().getString(R.string.queue_request_sent));
                break;
            case CANCELLED:
                MessageHelper.show((MainActivity) host,
                        getContext().getString(R.string.queue_request_cancelled), Toast.LENGTH_LONG);
                break;
            case FAILURE:
                MessageHelper.show((MainActivity) host,
                        getContext().getString(R.string.queue_request_failed), Toast.LENGTH_LONG);
                break;
        }
    }

}
