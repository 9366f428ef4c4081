/*
 * Presents ClientLocation objects as rows of a GroupedListView: the title comes from the name, the
 * subtitle from the description, and the type label and color from the type string. Children are
 * looked up through ClientLocationComponent by the location's id. Each child row is another
 * ClientLocationItem, so nested locations are shown by the same class at every depth.
 */
package unnamed;

import android.content.Context;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;

import java.util.List;

public final class ClientLocationItem extends GroupedListView {
   @Override
   public final List getChildren(Object item) {
      ClientLocation location = (ClientLocation) item;
      // A null location or a null id gives null rather than an empty list, so callers must read
      // null as no children.
      return location != null && location.getId() != null ? ClientLocationComponent.getChildren(location.getId()) : null;
   }

   @Override
   public final String getSubtitle(Object item) {
      return ((ClientLocation) item).getDescription();
   }

   @Override
   public final void onParentBound(Object item) {
      ClientLocation location = (ClientLocation) item;
   }

   @Override
   public final String getTitle(Object item) {
      return ((ClientLocation) item).getName();
   }

   @Override
   public final ClientLocationItem createChildView(int position, Object parent, Object child) {
      ClientLocation parentLocation = (ClientLocation) parent;
      ClientLocation location = (ClientLocation) child;
      ClientLocationItem view = new ClientLocationItem(this.getContext());
      this.getListener();
      view.bind(location, position, false);
      return view;
   }

   @Override
   public final Integer getColor(Object item) {
      ClientLocation location = (ClientLocation) item;
      // Only four exact type strings map to a color, and any other value, null included, returns
      // null. The item itself must be non-null, since getType is called on it directly.
      if ("Byggnad".equals(location.getType())) {
         return R.color.dOrange;
      } else if ("Rum".equals(location.getType())) {
         return R.color.dYellow;
      } else if ("Sektion".equals(location.getType())) {
         return R.color.dBlue;
      } else {
         return "Område".equals(location.getType()) ? R.color.complementing_blue_light : null;
      }
   }

   @Override
   public final String getTypeLabel(Object item) {
      return ((ClientLocation) item).getType();
   }

   public ClientLocationItem(Context context) {
      super(context);
   }
}
