package com.valvazo.android.data.requests

import unnamed.FieldAlias

/**
 * The alias maps this property to "workshiftId" with a lowercase s.
 */
data class WorkResourcesRequest(@FieldAlias("workshiftId")
                                val workShiftId: String? = null)
