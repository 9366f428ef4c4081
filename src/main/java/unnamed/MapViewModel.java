package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * View model of the map screen; it holds no state of its own yet.
 */
public class MapViewModel extends ViewModel {
}
