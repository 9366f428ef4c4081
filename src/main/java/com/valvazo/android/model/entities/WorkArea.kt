/*
 * Holds a work area's identity, description, user token and execution times as a value object
 * compared by content. equals, hashCode and toString each cover the same seven properties, so
 * equal instances also hash equally.
 */
package com.valvazo.android.model.entities

import com.valvazo.android.services.Dto

/**
 * Plain class with read-only properties (getId(), getName() ... from Java); ixtevikUserId has no
 * getter but still takes part in equality, hashing and printing. Every work area has a name.
 */
class WorkArea(
    val id: String?,
    val name: String,
    val type: String?,
    val description: String?,
    private var ixtevikUserId: String?,
    val ixteVikUserToken: Dto.IxteVikUserTokenResponse?,
    val executionTimes: List<Dto.ExecutionTime>?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkArea) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (description != other.description) return false
        // ixtevikUserId is private, but other's value is readable here because Kotlin's private
        // scope is per class, not per instance.
        if (ixtevikUserId != other.ixtevikUserId) return false
        if (ixteVikUserToken != other.ixteVikUserToken) return false
        if (executionTimes != other.executionTimes) return false
        return true
    }

    override fun hashCode(): Int {
        // Each null property adds 0. For example, name "A" with every other property null gives 65
        // after the name step, then 65·31^5 = 1860894815 after the remaining five steps. Larger
        // values wrap on Int overflow.
        var result = id?.hashCode() ?: 0
        result = 31 * result + name.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (ixtevikUserId?.hashCode() ?: 0)
        result = 31 * result + (ixteVikUserToken?.hashCode() ?: 0)
        result = 31 * result + (executionTimes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WorkArea(id=$id, name=$name, type=$type, description=$description, ixtevikUserId=$ixtevikUserId, ixteVikUserToken=$ixteVikUserToken, executionTimes=$executionTimes)"
    }
}
