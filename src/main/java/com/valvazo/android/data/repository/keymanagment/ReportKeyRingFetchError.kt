/*
 * Posts the exception as an ErrorResult on keyRingFetchTrigger for observers.
 */
package com.valvazo.android.data.repository.keymanagment

import unnamed.ErrorResult

internal suspend fun KeyManagementRepositoryImpl.reportKeyRingFetchError(exception: Exception) {
    keyRingFetchTrigger.postValue(ErrorResult(exception))
}
