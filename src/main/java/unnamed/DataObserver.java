package unnamed;

import androidx.lifecycle.Observer;

/**
 * An untyped LiveData observer.
 */
public interface DataObserver extends Observer<Object> {
}
