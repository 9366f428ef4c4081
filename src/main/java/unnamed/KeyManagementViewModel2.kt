package unnamed

import androidx.lifecycle.ViewModel

import com.valvazo.android.data.repository.keymanagment.KeyRingDetailsRepositoryImpl
import com.valvazo.android.data.repository.keymanagment.PhysicalKeyRepositoryImpl

/**
 * Holds key and key ring repositories for key management screens.
 */
class KeyManagementViewModel2(val keyRepository: PhysicalKeyRepositoryImpl?, val keyContainerRepository: KeyRingDetailsRepositoryImpl, val keyUseCase: KeyUseCase?) : ViewModel()
