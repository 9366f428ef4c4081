/*
 * A demo dialog whose item clicks pass a sound event name to a theme manager for processing. While
 * the fragment is resumed, it listens to the manager and requests the available sounds. The answer
 * is stored and the list is redrawn. On pause the listener is removed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_list_view.GenericListView;
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;
import com.valvazo.android.services.gta.components.ThemeComponent.SupportedSounds;
import com.valvazo.android.services.gta.components.ThemeComponent.ThemeManager;
import com.valvazo.android.services.support.BaseManager;

import java.util.ArrayList;

public class SoundDemoFragment extends GenericDialogFragment implements PrimaryActionListener, ThemeManager.ITheme {
    public ThemeManager themeManager;
    public SupportedSounds selectedSounds;
    public final ArrayList soundNames;
    public final MultiTypeListAdapter adapter;

    /**
     * Sixteen sound event names are stored in a fixed order, and the adapter is built with this
     * fragment passed in.
     */
    public SoundDemoFragment() {
        ArrayList soundsNames = new ArrayList();
        soundsNames.add("colleague_in_emergency");
        soundsNames.add("data_value_match");
        soundsNames.add("data_value_no_match");
        soundsNames.add("alarm_medium_prio");
        soundsNames.add("alarm_low_prio");
        soundsNames.add("generic_reminder");
        soundsNames.add("generic_confirm");
        soundsNames.add("generic_error");
        soundsNames.add("new_message");
        soundsNames.add("battery_low");
        soundsNames.add("alarm_high_prio");
        soundsNames.add("alarm_updated");
        soundsNames.add("alarm_recalled");
        soundsNames.add("alarm_high_prio_legacy");
        soundsNames.add("leave_alarm_allowed");
        soundsNames.add("leave_alarm_denied");
        this.soundNames = soundsNames;
        adapter = new MultiTypeListAdapter(this, 5);
    }

    @Override
    public final View createContentView(LayoutInflater inflater,
                      ViewGroup viewGroup) {
        // attachToRoot is false, so the dialog framework attaches the inflated view itself.
        return inflater.inflate(R.layout.dialog_fragment_sound_demo, viewGroup, false);
    }

    @Override
    public final void onContentViewCreated(View view) {
        GenericListView listView = view.findViewById(R.id.listView);
        listView.setAdapter(adapter);

        setTitle("Sound Demo");
        setIcon("sound");

        // The theme manager is created only when the content view is built, so onItemClick,
        // onPause and onResume assume the view already exists.
        this.themeManager = new ThemeManager(this.getContext());
    }

    /**
     * Press, release, primary and secondary action callbacks do nothing; only onItemClick acts.
     */
    @Override
    public final void onItemPressed(GenericSimpleListItemView item) {

    }

    @Override
    public final void onPrimaryActionClick(GenericSimpleListItemView item) {

    }

    @Override
    public final void onItemClick(GenericSimpleListItemView item) {
        // The clicked item must be a SoundItemView; its event name is sent to the theme manager.
        String sound = ((SoundItemView) item).getEvent();
        this.themeManager.processEvent(sound);
    }

    @Override
    public final void onItemReleased(GenericSimpleListItemView item) {

    }

    @Override
    public final void onSecondaryActionClick(GenericSimpleListItemView item) {

    }

    @Override
    public final void onSoundsLoaded(SupportedSounds selected) {
        // Keeps the latest sound set and redraws the list so the rows can reflect it.
        this.selectedSounds = selected;
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Dropping the listener here stops onSoundsLoaded callbacks while the fragment is not
        // resumed.
        this.themeManager.clearListener();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The listener is set before the request is sent, so the answer arrives at this fragment.
        this.themeManager.setListener(this);
        BaseManager manager = this.themeManager;
        // The request has no bundle; the answer comes back through onSoundsLoaded.
        manager.sendRequest(null, "theme_manager_get_sounds");
        // The list is redrawn now and again when onSoundsLoaded delivers the sounds.
        this.adapter.notifyDataSetChanged();
    }
}
