package com.valvazo.android.ui.features.workorder

import androidx.lifecycle.ViewModel

/**
 * Base of the work order tab view models that load one work order in the background.
 */
open class LoadingViewModel : ViewModel()
