package com.valvazo.android.data.repository.workresource

/**
 * Holds no state or members yet.
 */
class WorkResourceRepositoryImpl() {}
