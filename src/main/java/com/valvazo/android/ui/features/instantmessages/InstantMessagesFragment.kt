/*
 * Shows a chat conversation with one user and lets the current user send messages to them.
 * onAttach creates the messages manager and host, and onCreate reads the partner's user and
 * work-resource ids from the arguments. onViewCreated wires the views and gets the view model,
 * then observes its message stream into instantMessages, the work resource and the loading flag.
 * onResume registers for live updates, loads a range of messages and marks the partner's messages
 * read. loadMessages and the send flow use views and the view model set in onViewCreated, so
 * onViewCreated must run before either of them.
 */
package com.valvazo.android.ui.features.instantmessages

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ListView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_edit_text_view.GenericEditTextView
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton
import com.valvazo.android.library.ui.generic_text_view.GenericTextView
import com.valvazo.android.model.entities.InstantMessage
import com.valvazo.android.model.entities.WorkResource
import com.valvazo.android.services.gta.components.InstantMessagesComponent.InstantMessageStatus
import com.valvazo.android.services.gta.components.InstantMessagesComponent.InstantMessagesManager
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import unnamed.AppSettings
import unnamed.CheckInListener
import unnamed.Checks
import unnamed.Clock
import unnamed.ComponentFragmentBase
import unnamed.InstantMessagesViewModel
import unnamed.KeyboardUtils
import unnamed.ModelProvider
import unnamed.MultiTypeListAdapter
import org.parceler.Parcels
import unnamed.ThemeColors
import unnamed.ViewModelErrors

/**
 * Serves at once as the screen, as the manager's update listener and as the TextWatcher of the
 * input field.
 */
class InstantMessagesFragment : ComponentFragmentBase(5), InstantMessagesManager.IInstantMessages, TextWatcher {

    /**
     * The cast in onAttach throws ClassCastException when the attaching context does not implement
     * CheckInListener.
     */
    private var host: CheckInListener? = null

    private var instantMessagesViewModel: InstantMessagesViewModel? = null
    /**
     * Created with the fragment instance, so it exists before onViewCreated attaches it to the
     * list.
     */
    private val messageAdapter = MultiTypeListAdapter(this, 4)

    /**
     * Created anew on every attach; it is registered in onResume and unregistered in onPause, so
     * update callbacks arrive only while the fragment is resumed.
     */
    private var messagesManager: InstantMessagesManager? = null

    /**
     * Used as the sender of outgoing messages and compared with the recipient of incoming ones.
     */
    @JvmField
    var currentUserId: String? = null
    /**
     * loadMessages and onInstantMessageUpdated dereference this with !!, so the fragment needs
     * ARG_TO_USER_ID to load anything.
     */
    private var toUserId: String? = null

    /**
     * Mirrors the input text through the TextWatcher callbacks; updateSendButtonState reads only
     * this field, not the view.
     */
    private var messageText: String? = null

    private var workResourceId: String? = null
    @JvmField
    var workResource: WorkResource? = null
    /**
     * Null until the first load, then moved back 7 days per load: the first call gives now-7 days,
     * the second now-14 days.
     */
    private var rangeStartDate: Date? = null

    private var refreshLayout: SwipeRefreshLayout? = null
    private var messageList: ListView? = null
    private var messageInput: GenericEditTextView? = null
    private var sendButton: GenericTextButton? = null
    private var iconView: GenericIconView? = null
    private var rangeView: GenericTextView? = null

    /** The messages shown, the ones sent here included until the next load replaces them. */
    @JvmField
    val instantMessages = ArrayList<InstantMessage>()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        messagesManager = InstantMessagesManager(context)
        host = context as CheckInListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        currentUserId = AppSettings.getInstance().getLoggedInUserId()

        // The fragment must be created with an arguments bundle, or this throws.
        val args = arguments!!

        if(args.containsKey(ARG_TO_USER_ID)) {
            toUserId = args.getString(ARG_TO_USER_ID)
            // A key that is present with a null value fails the check and returns early, so the
            // work-resource id is never read; an absent key just leaves toUserId null.
            if(toUserId == null) {
                Checks.fail("Identifier for to-user must be non-null.")
                return
            }
        }

        if(args.containsKey(ARG_TO_WORK_RESOURCE_ID)) {
            workResourceId = args.getString(ARG_TO_WORK_RESOURCE_ID)
            if(workResourceId == null) {
                Checks.fail("WorkResource for to-user must be non-null.")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_instant_messages, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        sendButton = view.findViewById(R.id.sendInstantMessageView)
        sendButton!!.setOnClickListener { sendMessage() }

        rangeView = view.findViewById(R.id.messageRangeView)
        // Hidden until an older week is requested.
        rangeView!!.visibility = View.GONE

        iconView = view.findViewById(R.id.instantMessageIconView)

        messageInput = view.findViewById(R.id.instantMessageView)
        messageInput!!.addTextChangedListener(this)
        messageInput!!.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Both a null event (soft keyboard) and a non-ACTION_DOWN event are accepted, so a
                // hardware Enter press sends once, on key up, rather than on both down and up.
                if ((event == null || event.action != KeyEvent.ACTION_DOWN) && sendButton!!.isEnabled) {
                    sendMessage()
                }
            }
            // Returning true consumes every editor action, not only send.
            true
        }

        refreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        refreshLayout!!.setProgressBackgroundColorSchemeResource(R.color.standard_blue)
        refreshLayout!!.setColorSchemeResources(R.color.white)
        refreshLayout!!.setOnRefreshListener {
            // Each pull widens the range by another week instead of only reloading the same range.
            loadMessages()
        }

        messageList = view.findViewById(R.id.listView)
        messageList!!.adapter = messageAdapter
        // Keeps the newest rows pinned to the bottom of the list.
        messageList!!.isStackFromBottom = true

        view.setBackgroundColor(
            ThemeColors.getColor(
                context,
                "muidefaults_background_default"
            )
        )
        messageInput!!.setGenericTextColor("text")

        // Chooses the icon and background colors from isEnabled.
        if (isEnabled) {
            iconView!!.setIconColor("dark_grey")
            view.setBackgroundColor(ThemeColors.getColor(context, "white"))
        }
        else {
            iconView!!.setIconColor("light_grey")
            view.setBackgroundColor(ThemeColors.getColor(context, "black"))
        }

        val provider = ModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val reference = InstantMessagesViewModel::class
        val qualifiedName = reference.qualifiedName
        if (qualifiedName != null) {
            // The key follows the default-key form of the androidx ViewModelProvider, so any
            // default lookup of this class in the same store returns this same instance.
            val viewModel = provider.get(reference, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName")
            instantMessagesViewModel = viewModel
            // The cast assumes ViewModelUpdater's result is LiveData of a message list; each
            // switchMap emission replaces the whole local list, including messages added locally
            // by sendMessage.
            @Suppress("UNCHECKED_CAST")
            viewModel.repository.instantMessages.asLiveData()
                .switchMap { ViewModelUpdater(viewModel, 0).invoke(it) as LiveData<List<InstantMessage>?> }
                .observe(this.viewLifecycleOwner, Observer { messages ->
                    instantMessages.clear()
                    // A null emission leaves the list empty.
                    messages?.let { instantMessages.addAll(it) }
                    messageAdapter.notifyDataSetChanged()
                })

            // Rows are bound only once the conversation partner is known.
            instantMessagesViewModel!!.workResourceState.observe(this.viewLifecycleOwner, Observer { resource ->
                workResource = resource
                messageAdapter.notifyDataSetChanged()
            })

            instantMessagesViewModel!!.loading
                .observe(this.viewLifecycleOwner, Observer { loading -> refreshLayout!!.isRefreshing = loading == true })

            // Requires ARG_TO_WORK_RESOURCE_ID; the return skips the failure below.
            instantMessagesViewModel!!.requestWorkResource(this.workResourceId!!)
            return
        }

        // Reached only when qualifiedName is null, which Kotlin returns for local and anonymous
        // classes.
        ViewModelErrors.fail("Local and anonymous classes can not be ViewModels")
    }

    override fun onResume() {
        super.onResume()

        (host as MainActivity?)!!.showTitleText(getString(R.string.im_instant_messages))

        // Registering before the load means updates that arrive during it still reach
        // onInstantMessageUpdated.
        messagesManager!!.registerListener(this)

        loadMessages()

        // Marks the partner's messages read on every resume.
        messagesManager!!.sendAction(Bundle().apply {
            putString("extra_from_user_id", toUserId)
        }, "im_update_instant_message_read")

        // Reapplies the button state, since messageText survives pauses.
        updateSendButtonState()
    }

    override fun onPause() {
        super.onPause()

        messagesManager!!.unregisterListener()
    }

    /**
     * Sends a message and shows it at once, before any reload. Clearing the input fires the
     * TextWatcher, which empties messageText and disables the button. Example: with 5 messages
     * shown, the new one is the 6th row and selection moves to index 5.
     */
    fun sendMessage() {
        val messageText = messageInput!!.editableText.toString()

        val message = InstantMessage()

        message.toUserId = toUserId
        message.fromUserId = currentUserId
        // Only the recipient, sender and text are set here.
        message.message = messageText

        messagesManager!!.sendAction(Bundle().apply {
            putParcelable("extra_instant_message", Parcels.wrap(message))
        }, "im_send_instant_message")

        messageInput!!.editableText.clear()

        instantMessages.add(message)

        messageAdapter.notifyDataSetChanged()

        messageList!!.setSelection(messageAdapter.count - 1)

        KeyboardUtils.hideKeyboard(context, messageInput)
    }

    // Each call moves the start of the requested range back by another week
    fun loadMessages() {
        if (rangeStartDate == null) {
            rangeStartDate = Clock.addDays(
                Clock.now(), -7
            )

            // The first range is not shown in the label.
            rangeView!!.visibility = View.GONE
        } else {
            rangeStartDate = Clock.addDays(rangeStartDate, -7)
            rangeView!!.visibility = View.VISIBLE
            // Example: on the second call the label shows the start date now-14 days in yyyy-MM-dd
            // form.
            rangeView!!.text = String.format(this.getString(R.string.im_showing_messages_from),
                SimpleDateFormat("yyyy-MM-dd", Clock.locale).format(rangeStartDate!!.time))
        }

        // Requests messages from rangeStartDate up to the current time.
        instantMessagesViewModel!!.requestInstantMessages(toUserId!!, rangeStartDate, Clock.now(), true)
    }

    /**
     * Null or empty text disables the button, and any text enables it; isEnabled picks the color
     * set for each case.
     */
    fun updateSendButtonState() {
        if (messageText == null || messageText!!.isEmpty()) {
            if (isEnabled) {
                sendButton!!.setBackgroundColorName("medium_grey")
                sendButton!!.setTextColor(ThemeColors.getColor(context, "white"))
            } else {
                sendButton!!.setTextColor(Color.parseColor("#555555"))
                sendButton!!.setBackgroundColorName("content")
            }

            sendButton!!.isEnabled = false
            sendButton!!.alpha = 1f
        } else {
            if (isEnabled) {
                sendButton!!.setBackgroundColorName("medium_grey")
                sendButton!!.setTextColor(ThemeColors.getColor(context, "white"))
            } else {
                sendButton!!.setTextColorName("light_grey")
                sendButton!!.setBackgroundColorName("content")
            }

            // Applied after the branch above, so the blue_bg background replaces whichever
            // background name that branch set.
            sendButton!!.setBackgroundColorName("blue_bg")
            sendButton!!.isEnabled = true
            sendButton!!.alpha = 1f
        }
    }

    override fun onInstantMessageUpdated(message: InstantMessage?) {
        // The !! means a null message throws; a message addressed to the current user marks the
        // partner's messages read again.
        if (message!!.toUserId == currentUserId) {
            messagesManager!!.sendAction(Bundle().apply {
                putString("extra_from_user_id", toUserId)
            }, "im_update_instant_message_read")
        }

        // Re-requests with null dates rather than the stored range.
        instantMessagesViewModel!!.requestInstantMessages(toUserId!!, null, null, false)
    }

    override fun onInstantMessagesStatus(status: InstantMessageStatus?) {

    }

    override fun onInstantMessageSent() {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // s here is the text before the edit; onTextChanged runs afterwards with the new text, so
        // its call sets the final state.
        messageText = s.toString()
        updateSendButtonState()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        messageText = s.toString()
        updateSendButtonState()
    }

    override fun afterTextChanged(s: Editable?) {

    }

    /**
     * Argument keys that onCreate reads.
     */
    companion object {
        const val ARG_TO_USER_ID = "args_to_user_id"
        const val ARG_TO_WORK_RESOURCE_ID = "args_to_work_resource_id"
    }
}
