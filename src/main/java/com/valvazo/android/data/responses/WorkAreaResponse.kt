/*
 * Describes a work area with mutable, nullable fields that default to null, including a user token
 * and a list of execution times.
 */
package com.valvazo.android.data.responses

import com.valvazo.android.services.Dto

data class WorkAreaResponse(
        var id: String? = null,
        var name: String? = null,
        var type: String? = null,
        var description: String? = null,
        var ixtevikUserId: String? = null,
        var ixteVikUserToken: Dto.IxteVikUserTokenResponse? = null,
        var executionTimes: List<Dto.ExecutionTime>? = null
)
