/*
 * Data class whose workShiftId Gson reads and writes under the JSON name workshiftId.
 */
package com.valvazo.android.data.requests

import com.google.gson.annotations.SerializedName

data class WorkResourcesRequest(@SerializedName("workshiftId")
                                val workShiftId: String? = null)
