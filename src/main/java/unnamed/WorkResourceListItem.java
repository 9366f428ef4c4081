/*
 * List item that shows a WorkResource. Setting the resource also sets the item's position, and
 * bind shows the alias, reverse-geocoded text for that position and a fixed icon name.
 */
package unnamed;

import android.content.Context;

import com.valvazo.android.model.entities.WorkResource;

public final class WorkResourceListItem extends LocationListItem {
   public WorkResource workResource;

   public WorkResourceListItem(Context context) {
      super(context);
   }

   @Override
   public final void bind() {
      // setWorkResource must run before bind, or workResource is null here.
      this.setPrimaryText(this.workResource.getAlias());
      this.setSecondaryText(MultiActionHandler.getGeocoderInstance(this.getContext()).reverseGeocode(this.getPosition()));
      this.setIconName("work_resource");
   }

   public WorkResource getWorkResource() {
      return this.workResource;
   }

   public void setWorkResource(WorkResource workResource) {
      this.workResource = workResource;
      this.setPosition(workResource.getPosition());
   }
}
