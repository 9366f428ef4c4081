/*
 * Loads instant messages from the server or the local store and publishes loading, success or
 * error results on one shared flow that callers collect. A server request runs in a background IO
 * coroutine: each mapped message is written to the local store, then the local list is republished
 * through emitLocalMessages. Both paths therefore end with the same sorted, marked list. Message
 * updates are sent to the server in the background, and failures are only logged.
 */
package com.valvazo.android.data.repository.instantmessages

import android.util.Log
import com.valvazo.android.data.requests.GetInstantMessagesRequest
import com.valvazo.android.data.requests.UpdateInstantMessagesRequest
import com.valvazo.android.model.entities.InstantMessage
import java.sql.SQLException
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.AppSettings
import unnamed.ErrorResult
import unnamed.InstantMessageRepository
import unnamed.KeyboardUtils
import unnamed.LoadingResult
import unnamed.ResourceResult
import unnamed.SortComparator
import unnamed.SuccessResult

class InstantMessagesRepositoryImpl(apiClient: ApiClient, val messageDao: InstantMessageRepository) {

    private val service: InstantMessageApi
    /**
     * No replay is set, so a collector only sees results emitted after it subscribes.
     */
    private val messagesFlow = MutableSharedFlow<ResourceResult<MutableList<InstantMessage>>>()
    val instantMessages: SharedFlow<ResourceResult<MutableList<InstantMessage>>> get() = messagesFlow

    init {
        service = apiClient.retrofit.create(InstantMessageApi::class.java)
    }

    suspend fun requestInstantMessages(forUserId: String?, fromDate: Date?, toDate: Date?, fromServer: Boolean) {
        // Loading is emitted before either path runs, so collectors always see it before the
        // success or error for this request.
        messagesFlow.emit(LoadingResult)
        if (fromServer) {
            val request = service.getInstantMessages(GetInstantMessagesRequest(forUserId, fromDate, toDate, 0))
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val response = request.execute()
                    // An unsuccessful response is only logged; if its body is null, the !! below
                    // throws and the outer catch emits it as an ErrorResult.
                    if (!response.isSuccessful) {
                        Log.e(KeyboardUtils::class.java.simpleName, "Unsuccessful retrofit call. Code: ${response.code()}")
                    }
                    val instantMessages = response.body()!!.map(InstantMessageResponseMapper::map)
                    try {
                        instantMessages.forEach { InstantMessageRepository.dao.createOrUpdate(it) }
                    }
                    catch (e: SQLException) {
                        // Wrapping the SQLException sends it to the outer catch, so a store
                        // failure also reaches collectors as an ErrorResult.
                        throw RuntimeException(e)
                    }
                    // This runs inside the launched coroutine, so the success result arrives after
                    // requestInstantMessages has already returned.
                    emitLocalMessages(forUserId)
                }
                catch (e: Exception) {
                    messagesFlow.emit(ErrorResult(e))
                }
            }
        }
        else {
            emitLocalMessages(forUserId)
        }
    }

    suspend fun emitLocalMessages(forUserId: String?) {
        var instantMessages: MutableList<InstantMessage>
        // A user id limits the list to that user's messages; null loads every stored message.
        if (forUserId != null) {
            instantMessages = InstantMessageRepository.getMessagesForUser(forUserId)
        }
        else {
            try {
                @Suppress("UNCHECKED_CAST")
                instantMessages = InstantMessageRepository.dao.queryForAll() as MutableList<InstantMessage>
            }
            catch (e: SQLException) {
                throw RuntimeException(e)
            }
        }
        Collections.sort(instantMessages, SortComparator(SortField.CreatedDate))
        if (forUserId != null) {
            // find the newest message that has been read by other user
            val loggedInUserId = AppSettings.getInstance().loggedInUserId
            // The loop keeps the last match in sort order, so the ordering above decides which
            // message is marked. For example, with A, B and C in that order, where A and B were
            // sent by the logged-in user and have read dates, B is marked.
            var lastReadByOtherUser: InstantMessage? = null
            for (message in instantMessages) {
                if (loggedInUserId == message.fromUserId && message.readDate != null) {
                    lastReadByOtherUser = message
                }
            }
            if (lastReadByOtherUser != null) {
                // mark it as the newest read message
                lastReadByOtherUser.setNewestReadMessage(true)
            }
        }
        messagesFlow.emit(SuccessResult(instantMessages))
    }

    fun requestInstantMessagesUpdate(messagesToUpdate: ArrayList<InstantMessage?>?) {
        // A null list gives the request a null list, and null entries are dropped before sending.
        val request = service.updateInstantMessages(UpdateInstantMessagesRequest(messagesToUpdate?.filterNotNull()))

        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The response is not checked, so only thrown exceptions are logged.
                request.execute()
            }
            catch (e: Exception) {
                Log.w(this::class.java.name, "requestInstantMessagesUpdate: could not send update: ${e.message}")
            }
        }
    }
}
