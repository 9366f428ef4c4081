/*
 * List row view that inflates its layout into itself and sets theme colours on its three text
 * views in the constructor. setWorkSpec then fills those views from a WorkSpec: an icon glyph
 * chosen by the kind of scheme the work-flow scheme id matches, the spec's name, and text about
 * its location.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.WorkSpec;

public final class WorkSpecView extends RelativeLayout {
    public final TextView nameView;
    public final TextView additionalInfoView;
    public final TextView iconView;
    public WorkSpec workSpec;

    public WorkSpecView(FragmentActivity context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View content = inflater.inflate(R.layout.view_workspec_list, this, true);

        nameView = content.findViewById(R.id.nameView);
        nameView.setTextColor(ThemeColors.getColor(this.getContext(), "headline"));

        additionalInfoView = content.findViewById(R.id.addtionalInfoTextView);
        additionalInfoView.setTextColor(ThemeColors.getColor(this.getContext(), "text"));

        iconView = content.findViewById(R.id.iconView);
        // The icon font is needed for the glyph strings set in setWorkSpec to show as icons.
        iconView.setTypeface(IconFont.typeface);
        iconView.setTextColor(ThemeColors.getColor(this.getContext(), "text"));
    }

    public WorkSpec getWorkSpec() {
        return workSpec;
    }

    public void setWorkSpec(WorkSpec workSpec) {
        this.workSpec = workSpec;

        // A null spec is stored, but the views keep whatever they last showed.
        if (this.workSpec == null) {
            return;
        }

        // Checks run in order: site, then secondary, then tertiary, and the first match picks the
        // glyph. If none matches, the icon keeps its previous text.
        if (WorkFlowManager.getInstance().isSiteScheme(this.workSpec.getWorkFlowSchemeId().toString())) {
            iconView.setText("\uE989");
        } else if (WorkFlowManager.getInstance().isSecondaryScheme(this.workSpec.getWorkFlowSchemeId().toString())) {
            iconView.setText("\uE952");
        } else if (WorkFlowManager.getInstance().isTertiaryScheme(this.workSpec.getWorkFlowSchemeId().toString())) {
            iconView.setText("\uE9C0");
        }

        String name = this.workSpec.getName();
        nameView.setText(name);

        // Without a location, the info view is left as it was.
        if (this.workSpec.getLocation() != null) {
            String additionalInfo = this.workSpec.getLocation().getName();

            // Only site-scheme specs with a non-empty site id get a second line. For example,
            // location "Depot" with site id "A7" shows "Depot", a line break, then the localized
            // site-id label followed by ": A7".
            if (WorkFlowManager.getInstance().isSiteScheme(this.workSpec.getWorkFlowSchemeId().toString())
                    && !TextUtils.isEmpty(this.workSpec.getLocation().getSiteId())) {
                additionalInfo = StringUtils2.append(additionalInfo, "\n")
                        .append(getResources().getString(R.string.client_location_site_id))
                        .append(": ")
                        .append(this.workSpec.getLocation().getSiteId())
                        .toString();
            }

            additionalInfoView.setText(additionalInfo);
        }
    }
}
