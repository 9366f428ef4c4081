/*
 * A ViewModel that only keeps the given Repository as source.
 */
package unnamed

import androidx.lifecycle.ViewModel

class ContextHolder(val source : Repository) : ViewModel() {
}
