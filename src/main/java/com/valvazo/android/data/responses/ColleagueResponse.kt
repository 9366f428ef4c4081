package com.valvazo.android.data.responses

/**
 * A colleague as returned by the key management colleagues lookup.
 */
data class ColleagueResponse(
    var id: String? = null,
    var name: String? = null,
    var workAreaName: String? = null
)
