/*
 * A row that holds any object and shows a name for it. nameView is set from outside, and setObject
 * writes the text only if nameView is already assigned, so nameView must be set before setObject
 * for the name to appear.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvazo.android.model.entities.AlarmClass;
import com.valvazo.android.model.entities.AlarmSender;
import com.valvazo.android.model.entities.AlarmType;
import com.valvazo.android.model.entities.WorkSpec;

/**
 * Row of the item picker dialog: shows one item's name and hands the item back on click.
 */
public class GenericItemView extends FrameLayout {
    public TextView nameView;
    private Object object;

    public GenericItemView(Context context) {
        super(context);
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
        if (nameView != null) {
            nameView.setText(nameOf(object));
        }
    }

    /**
     * Known entity types give their getName value and anything else its toString; null gives an
     * empty string, so the TextView never receives null.
     */
    private static String nameOf(Object object) {
        if (object instanceof WorkSpec) return ((WorkSpec) object).getName();
        if (object instanceof AlarmClass) return ((AlarmClass) object).getName();
        if (object instanceof AlarmSender) return ((AlarmSender) object).getName();
        if (object instanceof AlarmType) return ((AlarmType) object).getName();
        return object == null ? "" : object.toString();
    }
}
