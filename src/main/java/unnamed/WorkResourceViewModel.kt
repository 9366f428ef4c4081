/*
 * A ViewModel that holds only a work resource repository, which may be null.
 */
package unnamed

import androidx.lifecycle.ViewModel

import com.valvazo.android.data.repository.workresource.WorkResourceRepositoryImpl

class WorkResourceViewModel(val workResourceRepository: WorkResourceRepositoryImpl?) : ViewModel()
