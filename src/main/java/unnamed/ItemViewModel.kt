package unnamed

/**
 * Holds only the repository and adds no state of its own.
 */
class ItemViewModel(val repository: Repository): BaseViewModel()
