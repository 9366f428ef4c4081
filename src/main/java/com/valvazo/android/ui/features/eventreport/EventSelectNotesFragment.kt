/*
 * Shows the notes of one event report and lets the user add, edit and delete them. The notes
 * changed in onClick are saved through viewModel.reportRepository.saveEventReport, which writes
 * the whole report. onCreate reads the report id from the arguments and obtains the view model.
 * onResume loads the report by that id, and onViewCreated wires the buttons, the list adapter and
 * the preset spinner. The fields editingNote, deleteMode and selectedNotes hold the screen state:
 * onClick changes it and updateViews shows it. The host context is wrapped in an
 * InjectingContextWrapper once and injection runs at most once, whichever onAttach overload runs.
 */
package com.valvazo.android.ui.features.eventreport

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_spinner.GenericSpinner
import com.valvazo.android.model.entities.EventReport
import com.valvazo.android.model.entities.EventReportNote
import unnamed.ActivityCallbacks
import androidx.lifecycle.LiveData
import unnamed.AppComponent
import unnamed.AppSettings
import unnamed.CancelDialogListener
import unnamed.ClickListener
import unnamed.Clock
import unnamed.ContextChecks
import unnamed.DeleteConfirmListener
import unnamed.EventReportNoteView
import unnamed.Failures
import unnamed.GtaFragment
import unnamed.InjectingContextWrapper
import unnamed.KeyboardUtils
import unnamed.LiveDataObserver
import androidx.lifecycle.map
import unnamed.MultiTypeListAdapter
import unnamed.SuccessResult
import unnamed.ViewModelScopes
import unnamed.SpinnerItemSelectedListener
import unnamed.StringUtils
import unnamed.ViewModelErrors
import androidx.lifecycle.ViewModelProvider

class EventSelectNotesFragment : GtaFragment(), View.OnLongClickListener, ClickListener {

    /**
     * Passed as the flags argument of showSoftInput in updateViews, so no input-method flags are
     * set.
     */
    companion object { const val NONE = 0 }

    /**
     * Assigned in onCreate; because it is lateinit, reading it before then throws.
     */
    lateinit var viewModel: EventSelectNotesViewModel

    /**
     * Host activity, set in onAttach; onClick casts it to MainActivity to open the report editor.
     */
    var activityManager: ActivityCallbacks? = null

    var adapter: MultiTypeListAdapter? = null
    var notes: List<*>? = null

    var doneButton: Button? = null
    var okButton: Button? = null
    var toggleDeleteButton: Button? = null
    var deleteButton: Button? = null
    var noteEditText: EditText? = null
    var predefinedTextsSpinner: GenericSpinner? = null
    var createNoteHolder: RelativeLayout? = null

    var eventReportId: String? = null
    /**
     * Must be non-null before any save in onClick or saveNote, which dereference it with !!.
     * updateViews treats null as a report with no notes.
     */
    var eventReport: EventReport? = null

    /**
     * When true, updateViews hides note creation and shows the delete button, and taps and long
     * clicks on notes do not start editing.
     */
    var deleteMode: Boolean = false
    /**
     * Note whose text is loaded into noteEditText; null means the field creates a new note.
     */
    var editingNote: EventReportNote? = null

    /**
     * Notes marked for deletion; cleared whenever delete mode is toggled or a deletion finishes.
     */
    val selectedNotes = ArrayList<EventReportNote>()

    /**
     * Returns the wrapper rather than the host context. It returns null only when there is no host
     * context and contextReady is false; otherwise it builds the wrapper on first use.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextReady) {
            return null
        }
        initContext()
        return injectedContext
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The empty-list placeholder stays hidden even when the report has no notes.
        view.findViewById<TextView>(R.id.emptyListView)!!.setVisibility(View.GONE)

        doneButton = view.findViewById(R.id.doneView)
        doneButton!!.setOnClickListener(this)

        okButton = view.findViewById(R.id.okView)
        okButton!!.setOnClickListener(this)

        noteEditText = view.findViewById(R.id.createNoteView)

        toggleDeleteButton = view.findViewById(R.id.toggleDeleteModeView)
        toggleDeleteButton!!.setOnClickListener(this)

        deleteButton = view.findViewById(R.id.deleteView)
        deleteButton!!.setOnClickListener(this)

        createNoteHolder = view.findViewById(R.id.createNoteHolderView)

        adapter = MultiTypeListAdapter(this, 3)

        val listView = view.findViewById<ListView>(R.id.listView)
        listView!!.adapter = adapter

        predefinedTextsSpinner = view.findViewById(R.id.predefinedTextsSpinner)
        predefinedTextsSpinner!!.setOnItemSelectedListener(SpinnerItemSelectedListener(this, 5))

        // Turns the presets request state into a list: a SuccessResult whose data is a List passes
        // that list, and anything else becomes an empty list. It is tied to viewLifecycleOwner, so
        // each new view registers its own observer.
        viewModel.repository.requestState.asLiveData().map { ((it as? SuccessResult<*>)?.data as? List<*>) ?: emptyList<Any>() }
            .observe(viewLifecycleOwner, LiveDataObserver(this, 0))

        viewModel.requestReportIssuePresetsByType()
    }

    override fun onClick(v: View) {
        // Done saves like OK and then returns to the report editor for eventReportId. A new note
        // is added only for non-empty text, while an edited note takes the text as it is, even
        // when empty.
        if (doneButton!! == v) {
            KeyboardUtils.hide(context, noteEditText)

            val text = noteEditText!!.editableText.toString()
            noteEditText!!.editableText.clear()

            if (editingNote == null) {
                saveNote(text)
            } else {
                // The note is changed in place inside eventReport.notes, so saving the whole
                // report persists it. Its createdDate is reset to now.
                editingNote!!.text = text
                editingNote!!.createdDate = Clock.now()
                editingNote = null
                viewModel.reportRepository.saveEventReport(eventReport!!)
            }

            (activityManager as MainActivity)
                .openEventReportEdit(eventReportId!!)
        } else if (okButton!! == v) {
            // OK saves the same way as Done but stays on this screen.
            val text = noteEditText!!.editableText.toString()
            noteEditText!!.editableText.clear()

            KeyboardUtils.hide(context, noteEditText)

            if (editingNote == null) {
                saveNote(text)
            } else {
                editingNote?.let {
                    it.text = text
                    it.createdDate = Clock.now()
                    editingNote = null

                    viewModel.reportRepository.saveEventReport(eventReport!!)
                }
            }
        } else if (toggleDeleteButton!! == v) {
            // Entering or leaving delete mode always starts with an empty selection.
            KeyboardUtils.hide(context, view)
            deleteMode = !deleteMode
            selectedNotes.clear()
            updateViews()
        } else if (deleteButton!! == v) {
            // If the note being edited is deleted, the edit is dropped and the field is emptied. A
            // later Done or OK then adds a new note instead of writing to a removed one.
            if (selectedNotes.contains(editingNote)) {
                editingNote = null
                noteEditText!!.setText("")
            }

            eventReport!!.notes.removeAll(selectedNotes)
            viewModel.reportRepository.saveEventReport(eventReport!!)
            // The delete button is visible only in delete mode, so flipping the flag here leaves
            // delete mode.
            deleteMode = !deleteMode
            selectedNotes.clear()
            updateViews()
        } else {
            // A tap on a note outside delete mode loads that note into the field through
            // updateViews.
            if (v is EventReportNoteView && !deleteMode) {
                editingNote = v.getEventReportNote()
                updateViews()
            }
        }
    }

    /**
     * Long-pressing a note outside delete mode asks for confirmation, and DeleteConfirmListener
     * receives the pressed view. Returning false reports the long click as not consumed.
     */
    override fun onLongClick(v: View?): Boolean {
        if (v is EventReportNoteView && !deleteMode) {
            val noteView = v
            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.event_select_notes_delete_dialog_title)
            builder.setMessage(R.string.event_select_notes_delete_dialog_message)
            builder.setPositiveButton(
                R.string.event_select_notes_delete,
                DeleteConfirmListener(0, this, noteView)
            )
            builder.setNegativeButton(R.string.GTAPP_CANCEL, CancelDialogListener(0))
            builder.create().show()
        }

        return false
    }

    /**
     * Built once by initContext from the host context; getContext returns it.
     */
    var injectedContext: InjectingContextWrapper? = null
    /**
     * Set by initContext from ContextChecks.isHiltContext on the host context; getContext reads it
     * only when the host context is null.
     */
    var contextReady: Boolean = false

    /**
     * Inflating with a clone whose context is the wrapper gives the inflated views that wrapper as
     * their context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val original = super.onGetLayoutInflater(savedInstanceState)
        return original.cloneInContext(
            InjectingContextWrapper(original, this@EventSelectNotesFragment)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // initContext and inject do nothing on a second call, so repeating them in the Activity
        // overload has no further effect.
        initContext()
        inject()

        try {
            // A host that is not ActivityCallbacks fails this cast. A host that is not
            // MainActivity fails the title cast below. Both ClassCastExceptions are reported
            // through Failures.raise with a message naming the context.
            val callbacks = context as ActivityCallbacks
            activityManager = callbacks

            val title = resources.getString(R.string.title_fragment_event_select_notes)
            (callbacks as MainActivity).showTitleText(title)
        } catch (e: ClassCastException) {
            Failures.raise(
                StringUtils.appendClassName(
                    ActivityCallbacks::class.java,
                    StringUtils.concat(context, " must implement ")
                )
            )
        }
    }

    fun initContext() {
        // The wrapper is built only once, and later calls keep the first one; onAttach(Activity)
        // checks that the activity has not changed.
        if (injectedContext == null) {
            injectedContext = InjectingContextWrapper(
                super.getContext(), this)
            contextReady = ContextChecks.isHiltContext(super.getContext())
        }
    }

    /**
     * Guards inject so that super.inject runs at most once per fragment instance.
     */
    var injected: Boolean = false

    override fun inject() {
        if (!injected) {
            injected = true
            super.inject()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        val wrapper = injectedContext
        // The check passes when no wrapper exists yet or when the wrapper's activity is the one
        // being attached. Attaching to a different activity fails it.
        ViewModelScopes.check(wrapper == null || ContextChecks.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! " +
                    "Hilt Fragments should not be retained.")

        initContext()
        inject()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_event_select_notes, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The arguments bundle is required, and it must hold args_event_report_id, because
        // onResume dereferences eventReportId with !!.
        val args = arguments!!
        if (args.containsKey("args_event_report_id")) {
            eventReportId = args.getString("args_event_report_id")
        }

        val viewModelProvider = ViewModelProvider(
            viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = EventSelectNotesViewModel::class
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName != null) {
            // The key matches the default key that ViewModelProvider.get(Class) builds, so this
            // returns the same instance as a plain class lookup in this store.
            val model = viewModelProvider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
                modelClass.java
            ) as EventSelectNotesViewModel
            // The report result is observed with the fragment itself as lifecycle owner, so it is
            // registered once per fragment, not once per view.
            viewModel = model
            (model.reportRepository.resultData as LiveData<Any?>).switchMap { EventReportResultMapper(model, 3).invoke(it) as LiveData<Any?> }
                .observe(this, LiveDataObserver(this, 1))
            return
        }
        // Reached only when the class has no qualified name, as is the case for local and
        // anonymous classes.
        ViewModelErrors.raise("Local and anonymous classes can not be ViewModels")
    }

    override fun onResume() {
        super.onResume()
        // The report is loaded again on every resume. updateViews then runs at once with whatever
        // eventReport holds at that moment.
        viewModel.reportRepository.loadEventReport(eventReportId!!)
        updateViews()
    }

    fun saveNote(text: String) {
        // Empty text adds nothing. isEmpty does not trim, so text made only of spaces is still
        // saved.
        if (TextUtils.isEmpty(text)) {
            return
        }

        val userId = AppSettings.getInstance()
            .loggedInUserId

        // The new note is tied to the report by its id and credited to the logged-in user.
        val reportNote = EventReportNote(eventReport!!.id)
        reportNote.authorId = userId
        reportNote.text = text
        reportNote.createdDate = Clock.now()

        eventReport!!.notes.add(reportNote)
        viewModel.reportRepository.saveEventReport(eventReport!!)
    }

    fun updateViews() {
        adapter!!.notifyDataSetChanged()
        val note = editingNote
        if (note != null && !deleteMode) {
            noteEditText!!.setText(note.text)
            // Places the caret at the end of the loaded text; for example, for the text "Leak."
            // the caret goes to position 5.
            noteEditText!!.setSelection(editingNote!!.text!!.length)
            noteEditText!!.requestFocus()

            // Bring up the soft keyboard for the note being edited
            val context = context
            val editText: View? = noteEditText
            if (context != null && editText != null) {
                // Focus is requested first because showSoftInput acts on the focused view.
                val inputMethodManager = context.getSystemService(
                    Context.INPUT_METHOD_SERVICE) as InputMethodManager
                editText.requestFocus()
                inputMethodManager.showSoftInput(editText, NONE)
            }
        }

        if (deleteMode) {
            doneButton!!.visibility = View.GONE
            createNoteHolder!!.visibility = View.GONE
            toggleDeleteButton!!.setText(R.string.GTAPP_BACK)
            toggleDeleteButton!!.setVisibility(View.VISIBLE)
            deleteButton!!.setVisibility(View.VISIBLE)
        } else {
            doneButton!!.setVisibility(View.VISIBLE)
            deleteButton!!.setVisibility(View.GONE)
            createNoteHolder!!.setVisibility(View.VISIBLE)
            toggleDeleteButton!!.setText(R.string.event_select_notes_delete)

            // Outside delete mode the toggle shows only when the report has notes: a null report
            // or 0 notes hides it, and 1 or more shows it.
            if ((eventReport?.notes?.size ?: 0) > 0) {
                toggleDeleteButton!!.setVisibility(View.VISIBLE)
            } else {
                toggleDeleteButton!!.setVisibility(View.GONE)
            }
        }
    }

}
