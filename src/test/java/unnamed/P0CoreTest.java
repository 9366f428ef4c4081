package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.valvazo.android.library.ui.generic_text_view.GenericTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class P0CoreTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /** Named colors follow the theme preference; unknown names give the sentinel. */
    @Test
    public void themeColorsFollowThemeAndMarkUnknownNames() {
        int light = ThemeColors.getColor(context, "text");
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("prefs_theme", "1").commit();
        int dark = ThemeColors.getColor(context, "text");
        assertNotEquals(light, dark);
        assertTrue(ThemeColors.isDarkMode());
        assertEquals(ThemeColors.UNKNOWN, ThemeColors.getColor(context, "no_such_color"));
    }

    /** A generic text view given an unknown color name falls back to the "text" color. */
    @Test
    public void genericTextViewFallsBackToTextColor() {
        GenericTextView view = new GenericTextView(context);
        view.setTextColorName("no_such_color");
        assertEquals("text", view.textColor);
        assertEquals(ThemeColors.getColor(context, "text"), view.getCurrentTextColor());
    }

    /** A generic list item builds its rows from its layout and shows the primary text. */
    @Test
    public void genericSimpleListItemInflatesItsRows() {
        Context themed = new android.view.ContextThemeWrapper(context, androidx.appcompat.R.style.Theme_AppCompat_Light);
        com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView item =
                new com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView(themed);
        item.primaryTextView.setText("Patrol 12");
        assertEquals("Patrol 12", item.primaryTextView.getText().toString());
    }

    /** Request bundles keep each value under its key with its own type. */
    @Test
    public void bundleOfPairsKeysWithTypedValues() {
        Bundle bundle = StringUtils.bundleOf("extra_username", "anna", "action_reply_to_chief", true, "count", 3);
        assertEquals("anna", bundle.getString("extra_username"));
        assertTrue(bundle.getBoolean("action_reply_to_chief"));
        assertEquals(3, bundle.getInt("count"));
    }

    /** JSON dates use the server's UTC time stamps; a stamp that does not parse reads as null. */
    @Test
    public void gsonHelperWritesAndReadsServerTimeStamps() {
        java.util.Date date = new java.util.Date(1700000000123L);
        String json = com.valvazo.android.services.support.GsonHelper.toJson(date);
        assertEquals("\"2023-11-14T22:13:20.123Z\"", json);
        assertEquals(date, com.valvazo.android.services.support.GsonHelper.fromJson(java.util.Date.class, json));
        assertEquals(null, com.valvazo.android.services.support.GsonHelper.fromJson(java.util.Date.class, "\"yesterday\""));
    }

    /** Durations keep their sign, and added days move the date by whole days. */
    @Test
    public void clockFormatsDurationsAndAddsDays() {
        assertEquals("-1:01:05", Clock.formatDuration(-3665000L));
        assertEquals("01:05", Clock.formatDuration(65000L));
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.set(2024, java.util.Calendar.JANUARY, 30, 12, 0, 0);
        assertEquals("2024-02-06", Clock.formatDate(Clock.addDays(start.getTime(), 7)));
    }

    /** An injected fragment's context finds its activity and inflates views in itself. */
    @Test
    public void injectingContextWrapperKeepsFragmentAndInflatesInItself() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Fragment fragment = new Fragment();
        InjectingContextWrapper wrapper = new InjectingContextWrapper(activity, fragment);
        assertSame(activity, ContextChecks.findActivity(new ContextWrapper(wrapper)));
        LayoutInflater inflater = (LayoutInflater) wrapper.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assertSame(wrapper, inflater.getContext());
        assertSame(fragment, wrapper.getFragment());
    }
}
