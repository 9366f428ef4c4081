/*
 * Holds one work specification, including its validity dates, time windows, execution counts and a
 * nested client location; every property is nullable and defaults to null, so an instance can be
 * built empty and filled field by field.
 */
package com.valvazo.android.data.responses

import java.util.Date

/**
 * As a data class, its equals, hashCode and copy cover every listed property, including the nested
 * location.
 */
data class WorkSpecsResponse (
    var id: String? = null,
    var clientContractId: String? = null,
    var clientLocationId: String? = null,
    var workFlowSchemeId: String? = null,

    var name: String? = null,
    var description: String? = null,

    var validFromDate: Date? = null,
    var validToDate: Date? = null,

    var fromEarliest: Date? = null,
    var fromLatest: Date? = null,
    var toEarliest: Date? = null,
    var toLatest: Date? = null,
    var length: Int? = null,

    var isTemplate: Boolean? = null,
    var isOrdered: Boolean? = null,

    var maxExecutions: Int? = null,
    var minExecutions: Int? = null,
    var executionInterval: String? = null,
    var numExecutions: Int? = null,

    var location: ClientLocationResponse? = null
)
