/*
 * One Observer class serves four kinds of updates for the container chooser fragment, and kind
 * picks the handling. Kind 0 sets the depot row text, 1 rebuilds the container list, and 2
 * forwards a container from an event that has not been handled yet. Any other kind forwards the
 * value directly as the chosen container.
 */
package unnamed

import androidx.lifecycle.Observer
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.ui.features.keymanagement.list.ChooseKeyContainerFragment

class KeyListObserver2(val owner: ChooseKeyContainerFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                owner.depotItemView.setPrimaryText(value as String)
            }
            1 -> {
                val keyContainers = value as Map<KeyContainer, String>
                val adapter = owner.keyContainerAdapter
                // An item is marked selected when its container id equals the fragment's
                // containerId.
                val selectedId = owner.containerId
                val keyContainerItems = keyContainers.entries
                    .map {
                        KeyContainerItem(
                            it.key,
                            it.key.id,
                            it.key.name,
                            it.value,
                            it.key.id == selectedId
                        )
                    }
                if (keyContainerItems != adapter.currentList) {
                    // The adapter receives the items ordered by title.
                    adapter.submitList(keyContainerItems.sortedBy { it.title })
                }
            }
            2 -> {
                val keyRingEvent = value as KeyContainerEvent
                // The content is cast to a nullable KeyContainer, so a null content reaches
                // onKeyContainerSelected as null.
                owner.onKeyContainerSelected(keyRingEvent.getContentIfNotHandled() as KeyContainer?)
            }
            else -> owner.onKeyContainerSelected(value as KeyContainer)
        }
    }
}
