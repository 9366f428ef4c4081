package unnamed;

import com.bumptech.glide.load.model.ModelLoader;

import android.content.Context;

/**
 * The kind picks the factory mode in createWithArgs. The no-argument constructor sets kind 1 and
 * leaves context null.
 */
public final class AppModule implements ComponentBuilder2 {

    public Context context;
    public final int kind;

    /**
     * The context must be set first; otherwise this throws
     * IllegalStateException("android.content.Context must be set").
     */
    public AppComponent2 build() {
        Context context = this.context;
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        AppComponent2 appComponent = new AppComponent2();
        appComponent.cornerTreatment = ProviderUtils.memoize(SingletonProvider.INSTANCE);

        // contextHolder must be assigned before the providers below read it from appComponent.
        ContextHolder2 holder = new ContextHolder2(context, 1);
        appComponent.contextHolder = holder;

        ContextHolder2 holder2 = new ContextHolder2(holder, 0);
        appComponent.storeProvider = ProviderUtils.memoize(new SwitchingProvider(holder, holder2, 0));

        appComponent.serviceProvider = new ServiceProvider2(appComponent.contextHolder, 1);
        InstanceProvider apiExceptionProvider = ProviderUtils.memoize(new ServiceProvider2(appComponent.contextHolder, 0));
        // workAreaProvider depends on serviceProvider and apiExceptionProvider, so those are built
        // first.
        InstanceProvider workAreaProvider = ProviderUtils.memoize(new SwitchingProvider(appComponent.serviceProvider, apiExceptionProvider, 1));
        appComponent.workAreaProvider = workAreaProvider;

        ModuleProvider eventConstructor = new ModuleProvider(appComponent.contextHolder, workAreaProvider, new ModuleConfig(1), 0);
        ComponentGraph componentGraph = new ComponentGraph(appComponent.cornerTreatment, appComponent.storeProvider, eventConstructor, workAreaProvider, workAreaProvider);
        ComponentProvider2 componentProvider = new ComponentProvider2(appComponent.contextHolder, appComponent.storeProvider, workAreaProvider, eventConstructor, appComponent.cornerTreatment, workAreaProvider, workAreaProvider);
        DependencyBinder binder = new DependencyBinder(appComponent.cornerTreatment, workAreaProvider, eventConstructor, workAreaProvider);
        ModuleProvider moduleProvider = new ModuleProvider(componentGraph, componentProvider, binder, 1);
        appComponent.moduleProvider = ProviderUtils.memoize(moduleProvider);
        return appComponent;
    }

    @Override
    public ModelLoader createWithArgs(HtmlTextRenderer renderer) {
        // Kind 2 uses factory mode 0 and any other kind uses mode 2. The renderer is not used.
        switch (this.kind) {
            case 2:
                return new FragmentFactory(this.context, 0);
            default:
                return new FragmentFactory(this.context, 2);
        }
    }

    public AppModule() {
        this.kind = 1;
    }

    public AppModule(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

}
