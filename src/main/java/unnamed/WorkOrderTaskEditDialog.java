/*
 * Edits a WorkOrderTask's name and instructions, and the data value of a barcode task that has
 * none, then sends the task to WorkDataManager. create packs the task and edit flag into
 * arguments, and onCreate unwraps them. onViewCreated binds the views and fills them from the
 * task, and onClick handles the instructions, cancel and save. The attach overloads, getContext
 * and onGetLayoutInflater supply a wrapped context for component injection, guarded so setup runs
 * once though both onAttach versions call it.
 */
package unnamed;

import org.parceler.Parcels;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;
import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.ui.views.gtaiconview.GTAIconView;

/**
 * Creates or edits one WorkOrderTask. The task and the edit flag arrive through the arguments set
 * in create, and editing happens on that task object.
 */
public class WorkOrderTaskEditDialog extends BaseDialogFragment implements View.OnClickListener {
   /**
    * Created lazily under the lock of generatedComponent, so concurrent first calls still build a
    * single ComponentBuilder.
    */
   public volatile ComponentBuilder componentManager;

   /** The dialog's component, built on first use. */
   public final synchronized Object generatedComponent() {
      if (this.componentManager == null) {
         this.componentManager = new ComponentBuilder(this);
      }
      return this.componentManager.generatedComponent();
   }

   public static final int RESULT_NONE = 0;
   public InjectingContextWrapper layoutContext;
   /**
    * Read once in ensureLayoutContext. While it is false, getContext returns null for a fragment
    * with no host.
    */
   public boolean getContextFixDisabled = false;
   public boolean injected = false;
   public WorkOrderTask task;
   public boolean editMode;
   public TextView titleView;
   public GTAIconView typeIcon;
   public TextView instructionsView;
   public EditText nameEdit;
   public EditText dataValueEdit;
   public Button cancelButton;
   public Button saveButton;
   public WorkDataManager dataManager;
   public ActivityCallbacks listener;

   /**
    * A static factory with arguments instead of constructor parameters, so the fragment framework
    * can recreate the dialog through its no-argument constructor and get the same task and flag
    * back.
    */
   public static WorkOrderTaskEditDialog create(androidx.fragment.app.FragmentActivity activity, WorkOrderTask task, boolean edit) {
      Bundle args = new Bundle();
      // Arguments are kept by the fragment framework across recreation, so the task is wrapped as
      // a parcelable here rather than held in a field.
      args.putParcelable("args_workorder_task", Parcels.wrap(task));
      args.putBoolean("args_edit", edit);
      WorkOrderTaskEditDialog dialog = new WorkOrderTaskEditDialog();
      dialog.setArguments(args);
      // The style is set before the dialog is shown, using the theme chosen in preferences.
      dialog.setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, PreferencesHelper.getThemeStyle(activity));
      return dialog;
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle arguments = this.getArguments();
      // Without the key, task stays null.
      if (arguments.containsKey("args_workorder_task")) {
         this.task = (WorkOrderTask)Parcels.unwrap(arguments.getParcelable("args_workorder_task"));
      }

      // A missing flag means create mode.
      this.editMode = arguments.getBoolean("args_edit", false);
   }

   public final void initPresenter() {
      // Both onAttach overloads call this, and the flag limits injection to the first call.
      if (!this.injected) {
         this.injected = true;
         this.generatedComponent();
      }

   }

   public final void ensureLayoutContext() {
      // The wrapper is built once. The fix-disabled flag is read at the same moment and never
      // updated afterwards.
      if (this.layoutContext == null) {
         // super.getContext is used because the getContext override below calls this method
         // itself.
         Context baseContext = super.getContext();
         this.layoutContext = new InjectingContextWrapper(baseContext, this);
         this.getContextFixDisabled = ContextChecks.isGetContextFixDisabled(super.getContext());
      }

   }

   public Context getContext() {
      // While there is no host context, this returns null unless the fix is disabled. In every
      // other case the wrapper is returned, never the raw host context.
      if (super.getContext() == null && !this.getContextFixDisabled) {
         return null;
      }

      this.ensureLayoutContext();
      return this.layoutContext;
   }

   /**
    * Context and component setup run before the host is read. A host that is not ActivityCallbacks
    * is reported through throwClassCast instead of being stored.
    */
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureLayoutContext();
      this.initPresenter();
      try {
         // The host is stored as ActivityCallbacks, and the save path later casts the same object
         // to MainActivity.
         this.listener = (ActivityCallbacks)this.getActivity();
      } catch (ClassCastException e) {
         FcmTokenHandler.throwClassCast(StringUtils.appendSimpleName(ActivityCallbacks.class, StringUtils.builderOf(context, " must implement ")));
      }
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the dialog framework adds the returned view to its own
      // window.
      View view = inflater.inflate(R.layout.dialog_fragment_new_workspectask, container, false);
      return view;
   }

   /**
    * Each call builds a new wrapper around the inflater, separate from layoutContext.
    */
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning the inflater with the wrapper gives inflated views the wrapped context.
      return inflater.cloneInContext(new InjectingContextWrapper(inflater, this));
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.titleView = (TextView)view.findViewById(R.id.newTaskTitleView);
      this.typeIcon = (GTAIconView)view.findViewById(R.id.typeView);
      this.nameEdit = (EditText)view.findViewById(R.id.nameEditText);
      // requireContext throws if the fragment is not attached; the colors are looked up by name in
      // ThemeColors.
      this.nameEdit.setTextColor(ThemeColors.getColor(this.requireContext(), "text_secondary"));
      this.nameEdit.setBackgroundColor(ThemeColors.getColor(this.requireContext(), "muidefaults_filled_enabled_fill"));
      this.dataValueEdit = (EditText)view.findViewById(R.id.datavalueTextView);
      this.dataValueEdit.setTextColor(ThemeColors.getColor(this.requireContext(), "text_secondary"));
      this.dataValueEdit.setBackgroundColor(ThemeColors.getColor(this.requireContext(), "muidefaults_filled_enabled_fill"));
      // The data value field is editable only for a barcode task that has no value yet. This
      // matches the save path, which writes the value only when it is null.
      if (this.task.isBarcode() && this.task.getDataValue() == null) {
         this.dataValueEdit.setVisibility(View.VISIBLE);
      } else {
         this.dataValueEdit.setVisibility(View.GONE);
      }

      this.instructionsView = (TextView)view.findViewById(R.id.instructionsView);
      this.instructionsView.setTextColor(ThemeColors.getColor(this.requireContext(), "text_secondary"));
      this.instructionsView.setBackgroundColor(ThemeColors.getColor(this.requireContext(), "muidefaults_background_paper_elevation_1"));
      this.instructionsView.setOnClickListener(this);
      this.cancelButton = (Button)view.findViewById(R.id.cancelButton);
      this.cancelButton.setOnClickListener(this);
      this.saveButton = (Button)view.findViewById(R.id.saveButton);
      this.saveButton.setOnClickListener(this);
      // The manager gets the view's context, which comes from the inflater returned by
      // onGetLayoutInflater.
      this.dataManager = new WorkDataManager(view.getContext());
      if (this.task != null) {
         this.typeIcon.setIconFromTaskType(this.task.getTaskType());
         String action;
         if (this.editMode) {
            action = this.getString(R.string.common_edit);
         } else {
            action = this.getString(R.string.GTAPP_CREATE);
         }

         // The title is the action label, two spaces, then the label of the task's type.
         StringBuilder title = new StringBuilder();
         title.append(action);
         title.append("  ");
         title.append(WorkflowStatusText.domainTypeLabel(this.getActivity(), this.task.getTaskType()));
         this.titleView.setText(title.toString());
         this.nameEdit.setText(this.task.getName());
         EditText nameText = this.nameEdit;
         // Puts the cursor after the existing name.
         nameText.setSelection(nameText.getText().length());
         // An EditText given null shows an empty text, so a task with no value leaves the field
         // blank.
         this.dataValueEdit.setText(this.task.getDataValue());
         this.instructionsView.setText(this.task.getInstruction());
      }

   }

   /**
    * Checks that an existing wrapper belongs to the activity now being attached before repeating
    * the Context overload's setup.
    */
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      InjectingContextWrapper wrapper = this.layoutContext;
      boolean sameActivity;
      // Only an existing wrapper is checked. Attaching to a different activity than the wrapper's
      // fails the check, because the wrapper would point at the old activity.
      if (wrapper != null && ComponentBuilder.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      ComponentBuilder.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // These calls repeat the Context overload's setup, and their guards keep the work to a
      // single pass.
      this.ensureLayoutContext();
      this.initPresenter();
   }

   public void onClick(View view) {
      String header;
      EditText inputEdit;
      // Tapping the instructions opens a text input dialog. Its OK button is handled by
      // DispatchRunnable2 with the input field and this dialog.
      if (view == this.instructionsView) {
         header = this.getString(R.string.common_header_edit_instruction);
         String okLabel = this.getString(R.string.GTAPP_OK);
         String cancelLabel = this.getString(R.string.GTAPP_CANCEL);
         ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
         androidx.fragment.app.DialogFragment dialog = builder.build();
         builder.contentView = View.inflate(this.getActivity(), R.layout.dialog_fragment_text_input, null);
         inputEdit = (EditText)builder.contentView.findViewById(R.id.textInputEdit);
         inputEdit.setSelection(inputEdit.getText().length());
         builder.title = header;
         builder.message = "";
         // DispatchRunnable2 receives the input field and this dialog; the dialog is only read
         // from the field when OK is pressed.
         builder.setPositiveButton(new DispatchRunnable2(29, inputEdit, this), okLabel);
         // No action is passed for the negative button.
         builder.setNegativeButton(null, cancelLabel);
         builder.cancelable = true;
         dialog.show(this.getActivity().getSupportFragmentManager(), ConfirmDialogBuilder.class.getSimpleName());
      } else {
         if (view == this.cancelButton) {
            // Cancel writes nothing to the task, so edits made in the fields are dropped.
            this.dismissInternal(false, false);
         } else {
            if (view == this.saveButton) {
               try {
                  // An empty name shows a message and keeps the dialog open without changing the
                  // task.
                  if (TextUtils.isEmpty(this.nameEdit.getText().toString())) {
                     // listener is cast to MainActivity to show the message, so that cast throws
                     // for any other host.
                     MainActivity activity = (MainActivity)this.listener;
                     Logger.showMessage(activity, "NAME CANNOT BE EMPTY", 0);
                     return;
                  }

                  // Fields are copied in a fixed order. An exception partway leaves the earlier
                  // fields already changed on the task, logs it and sends nothing.
                  this.task.setName(this.nameEdit.getText().toString());
                  // An existing data value is never overwritten here, because the field was hidden
                  // for it.
                  if (this.task.getDataValue() == null) {
                     // Example: a barcode task with a null value saved with an empty field gets an
                     // empty string, not null, so the field stays hidden the next time the dialog
                     // opens. A non-barcode task with a null value also gets an empty string from
                     // its hidden, blank field.
                     this.task.setDataValue(this.dataValueEdit.getText().toString());
                  }

                  // A TextView's text is not null here in practice, so blank instructions are
                  // copied as an empty string rather than skipped.
                  if (this.instructionsView.getText() != null) {
                     this.task.setInstruction(this.instructionsView.getText().toString());
                  }

                  // Every save sets the minimum executions to 1, whatever value the task had
                  // before.
                  this.task.setMinExecutions(1);
               } catch (Exception e) {
                  // The error is logged with the tag mh1. The dialog stays open and no request is
                  // sent.
                  Logger.logError("mh1", e);
                  return;
               }

               BaseManager manager = this.dataManager;
               WorkOrderTask savedTask = this.task;
               Bundle extras = new Bundle();
               // The task is wrapped again after the edits, so the request carries the new name,
               // value, instructions and minimum executions.
               extras.putParcelable("extra_workorder_task", Parcels.wrap(savedTask));
               // The task is sent through the manager as a wrapped parcelable with
               // create_change_entry set to false. Saving is not done here directly.
               extras.putBoolean("create_change_entry", false);
               manager.sendRequest(extras, "create_workorder_task");
               // The dialog closes right after the request is sent, without waiting for any reply
               // from the manager.
               this.dismissInternal(false, false);
               return;
            }

         }
      }
   }
}
