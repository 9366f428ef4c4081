package unnamed;

import androidx.lifecycle.ViewModel;

public final class ViewModelFactory implements ViewModelProviderFactory {

    public final int factoryType;

    public ViewModelFactory(int factoryType) {
        this.factoryType = factoryType;
    }

    /**
     * modelClass is ignored. Type 0 always gets z(true), and any other type gets a
     * SimpleViewModel.
     */
    @Override // unnamed.ViewModelProviderFactory
    public final ViewModel create(Class modelClass) {
        switch (this.factoryType) {
            case 0:
                return new androidx.fragment.app.z(true);
            default:
                return new SimpleViewModel();
        }
    }
}
