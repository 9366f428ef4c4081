package com.valvazo.android.data.repository.keymanagment

private suspend fun KeyManagementRepositoryImpl.checkIfWeHaveColleagueGetIfNot(
    userId: String,
) {
    // Wraps the single id in a list so the shared missing-colleague fetch handles it.
    fetchColleagueInformationIfMissing(listOf(userId))
}

/**
 * Asks the server for the names of the listed users that have neither a stored work resource nor
 * a stored colleague; the member lookup does this for one user.
 */
internal fun KeyManagementRepositoryImpl.fetchColleagueInformationIfMissing(userIds: List<String>) {
    userIds.forEach { checkIfWeHaveColleagueGetIfNot(it) }
}
