package com.valvazo.android.data.repository.keymanagment

private suspend fun KeyManagementRepositoryImpl.checkIfWeHaveColleagueGetIfNot(
    userId: String,
) {
    // Wraps the single id in a list so the shared missing-colleague fetch handles it.
    fetchColleagueInformationIfMissing(listOf(userId))
}
