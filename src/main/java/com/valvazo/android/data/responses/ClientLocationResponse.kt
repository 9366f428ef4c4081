/*
 * Carries one client location as plain mutable data: identifiers, parent link, address, alarm
 * fields and coordinates.
 */
package com.valvazo.android.data.responses

import java.math.BigDecimal

/**
 * Every property defaults to null, so absent fields stay null; BigDecimal coordinates keep exact
 * decimal digits.
 */
data class ClientLocationResponse(
    var id: String? = null,
    var parentId: String? = null,
    var name: String? = null,
    var description: String? = null,
    var status: String? = null,
    var type: String? = null,
    var keyInfo: String? = null,
    var propertyRegistrationId: String? = null,
    var addressRow1: String? = null,
    var addressRow2: String? = null,
    var zipCode: String? = null,
    var city: String? = null,
    var country: String? = null,
    var siteId: String? = null,
    var alarmObjectNumber: String? = null,
    var alarmPanelCode: String? = null,
    var latitude: BigDecimal? = null,
    var longitude: BigDecimal? = null
)
