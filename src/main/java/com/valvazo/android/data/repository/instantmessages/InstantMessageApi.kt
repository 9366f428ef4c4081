/*
 * Retrofit declaration of two POST endpoints, relative to the client's base URL. Each method
 * returns a Call, so no request is sent until the caller executes or enqueues it.
 */
package com.valvazo.android.data.repository.instantmessages

import com.valvazo.android.data.requests.GetInstantMessagesRequest
import com.valvazo.android.data.requests.UpdateInstantMessagesRequest
import com.valvazo.android.data.responses.DefaultResponse
import com.valvazo.android.data.responses.InstantMessageResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation of this interface at runtime from the annotations.
 */
interface InstantMessageApi {
    /**
     * The chat messages matching the request's user and date range.
     */
    @POST("instantmessages/query")
    fun getInstantMessages(@Body request: GetInstantMessagesRequest): Call<List<InstantMessageResponse>>

    /**
     * Sends changed messages (such as read dates) back to the server.
     */
    @POST("instantmessages/update")
    fun updateInstantMessages(@Body request: UpdateInstantMessagesRequest): Call<DefaultResponse>
}
