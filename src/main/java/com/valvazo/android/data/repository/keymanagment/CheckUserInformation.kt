/*
 * Passes the whole user list unchanged to fetchColleagueInformationIfMissing in one call.
 */
package com.valvazo.android.data.repository.keymanagment

private suspend fun KeyManagementRepositoryImpl.checkUserInformation(userList: List<String>) {
    fetchColleagueInformationIfMissing(userList)
}
