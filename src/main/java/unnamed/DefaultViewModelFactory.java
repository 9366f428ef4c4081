/*
 * A factory that ignores the requested class and the creation extras and returns a new
 * SavedStateHandlesVM on every create call.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import kotlin.reflect.KClass;

public final class DefaultViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
  @Override
  public final ViewModel create(KClass modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
    return new androidx.lifecycle.SavedStateHandlesVM();
  }
}
