/*
 * ViewModel that only holds the Repository passed to it.
 */
package unnamed

import androidx.lifecycle.ViewModel

class ItemViewModel(val repository: Repository): ViewModel()
