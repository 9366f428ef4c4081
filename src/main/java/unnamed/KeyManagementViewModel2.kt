package unnamed

import androidx.lifecycle.ViewModel

import com.valvazo.android.data.repository.keymanagment.KeyRingDetailsRepositoryImpl
import com.valvazo.android.data.repository.keymanagment.PhysicalKeyRepositoryImpl
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager

/**
 * Holds key and key ring repositories for key management screens; the physical key details
 * screen loads its key and key ring through it and logs key use to the change store.
 */
class KeyManagementViewModel2(val keyRepository: PhysicalKeyRepositoryImpl, val keyRingRepository: KeyRingDetailsRepositoryImpl, val keyUseCase: ChangesManager) : ViewModel()
