package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Constructor;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    public final int factoryType;

    public ViewModelFactory(int factoryType) {
        this.factoryType = factoryType;
    }

    /**
     * modelClass is ignored. Type 0 always gets z(true), and any other type gets a
     * SimpleViewModel.
     */
    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        switch (this.factoryType) {
            case 0:
                return (T) newFragmentManagerViewModel();
            default:
                return (T) new SimpleViewModel();
        }
    }

    /**
     * The fragment library's own view model of a fragment manager is package-private, so it is
     * made through its constructor taking the state-saving flag.
     */
    private static ViewModel newFragmentManagerViewModel() {
        try {
            Constructor<?> constructor = Class.forName("androidx.fragment.app.FragmentManagerViewModel").getDeclaredConstructor(boolean.class);
            constructor.setAccessible(true);
            return (ViewModel) constructor.newInstance(true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
