/*
 * Dialog that lists entities for the user to pick one. showPicker only builds the dialog: it
 * stores the title, entity name and the list as JSON in its arguments, and the caller must still
 * show it and set listener. onCreate reads those back, choosing the element type from the entity
 * name, and drops inactive entities. onCreateView inflates the layout and adapter, and onResume
 * sorts the list in an entity-specific order and hands it to the adapter. A click on an item row
 * sends that row's object to listener and closes the dialog.
 */
package com.valvazo.android.ui.fragments.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.valvazo.android.R;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.model.entities.AlarmClass;
import com.valvazo.android.model.entities.AlarmSender;
import com.valvazo.android.model.entities.AlarmType;
import com.valvazo.android.model.entities.IEntity;
import com.valvazo.android.model.entities.WorkSpec;
import com.valvazo.android.services.support.GsonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.GenericItemView;
import unnamed.Logger;
import unnamed.ResultConsumer;
import unnamed.SortComparator;
import unnamed.StringUtils;
import unnamed.ViewTypeAdapter;

/**
 * Items picker dialog
 *
 */
@SuppressWarnings({"unused", "ConstantConditions"})
public class ItemPickerDialog extends BaseDialogFragment implements View.OnClickListener {

  private static final String ARG_TITLE        = "arg_title";
  private static final String ARG_ENTITY_NAME  = "arg_entity_name";
  private static final String ARG_OBJECT_LIST  = "args_object_list";

  public String title;
  public String entityName;
  public List items;
  public ViewTypeAdapter adapter;
  // Nothing in this class sets it; when null, a click only dismisses the dialog, and onDestroy
  // clears it.
  public ResultConsumer listener;

  public static ItemPickerDialog showPicker(FragmentActivity fm, ArrayList items,
                                            String entityName, String title) {
    // The list travels as a JSON string so it fits into the Bundle and is rebuilt from arguments
    // when the fragment is recreated.
    String json = GsonHelper.toJson(items);
    Bundle args = StringUtils.bundleOf(
            ARG_TITLE, title,
            ARG_ENTITY_NAME, entityName);

    args.putString(ARG_OBJECT_LIST, json);

    ItemPickerDialog dialog = new ItemPickerDialog();

    dialog.setArguments(args);
    dialog.setStyle(STYLE_NORMAL, PreferencesHelper.getThemeStyle(fm));

    return dialog;
  }

  public ItemPickerDialog() {
    super();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onClick(View view) {
    if (view instanceof GenericItemView) {
      Object object = ((GenericItemView) view).getObject();

      // The dialog is dismissed even when there is no listener or the row has no object.
      if (listener != null && object != null) {
        listener.onEvent(object);
      }

      dismissDialog(false, false);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = getArguments();

    if (args != null) {
      if (args.containsKey(ARG_TITLE)) {
        title = args.getString(ARG_TITLE);
      }

      if (args.containsKey(ARG_ENTITY_NAME)) {
        entityName = args.getString(ARG_ENTITY_NAME);
      }

      // Without this key, items stays null.
      if (args.containsKey(ARG_OBJECT_LIST)) {
        String json = args.getString(ARG_OBJECT_LIST);

        // The element type is chosen from the entity name
        if ("AlarmClass".equalsIgnoreCase(entityName)) {
          items = (List) GsonHelper.fromJsonType(json, new TypeToken<List<AlarmClass>>() { } .getType());
        } else if ("AlarmSender".equalsIgnoreCase(entityName)) {
          items = (List) GsonHelper.fromJsonType(json, new TypeToken<List<AlarmSender>>() { } .getType());
        } else if ("AlarmType".equalsIgnoreCase(entityName)) {
          items = (List) GsonHelper.fromJsonType(json, new TypeToken<List<AlarmType>>() { } .getType());
        } else if ("WorkSpec".equalsIgnoreCase(entityName)) {
          items = (List) GsonHelper.fromJsonType(json, new TypeToken<List<WorkSpec>>() { } .getType());
        } else {
          // Unknown entity names fall back to plain objects, which Gson turns into maps, lists and
          // plain values, so the IEntity filter below skips them.
          items = (List) GsonHelper.fromJsonType(json, new TypeToken<List<Object>>() {}.getType());
        }
      }
    }

    try {
      // Inactive entities are not offered
      if (items != null && items.size() > 0 && items.get(0) instanceof IEntity) {
        // Only the first element was tested, so the whole list is assumed to be IEntity; for
        // example, active A, inactive B and active C leave A and C. A non-entity further on throws
        // ClassCastException, which is logged and stops filtering part way.
        for (Iterator iterator = items.listIterator(); iterator.hasNext();) {
          Object item = iterator.next();

          if (!((IEntity)item).isActiveValue()) {
            iterator.remove();
          }
        }
      }
    } catch (Exception ex) {
      Logger.e("a", ex);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_fragment_generic_picker, container, false);

    ((TextView)view.findViewById(R.id.titleView)).setText(this.title);

    // onResume assigns the list, so rows appear only once the dialog resumes.
    adapter = new ViewTypeAdapter(this, 6);

    ListView listView = view.findViewById(R.id.listView);

    listView.setAdapter(adapter);

    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    if (listener != null) {
      listener = null;
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    ViewTypeAdapter listAdapter = adapter;
    List list = items;
    String name = entityName;

    // Each resume re-sorts the list in place; names other than the four known ones keep the JSON
    // order.
    try {
      if ("AlarmClass".equalsIgnoreCase(name)) {
        Collections.sort(list, new SortComparator(19));
      } else if ("AlarmSender".equalsIgnoreCase(name)) {
        Collections.sort(list, new SortComparator(20));
      } else if ("AlarmType".equalsIgnoreCase(name)) {
        Collections.sort(list, new SortComparator(21));
      } else if ("WorkSpec".equalsIgnoreCase(name)) {
        Collections.sort(list, new SortComparator(22));
      }
    } catch (Exception ex) {
      // A failed sort is only logged, and the list is still given to the adapter.
      Logger.e(null, ex);
    }

    listAdapter.data = list;
    listAdapter.notifyDataSetChanged();
  }

}
