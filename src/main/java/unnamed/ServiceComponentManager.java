/*
 * Lazily builds and caches a GtaServiceInjector for one BaseService. On the first
 * generatedComponent call, it checks that the service's Application is a
 * GeneratedComponentManager. It then fetches the ServiceEntryPoint from it and wraps the app
 * component's component. Later calls return the cached instance.
 */
package unnamed;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Application;

import com.valvazo.android.services.support.BaseService;

public final class ServiceComponentManager implements GeneratedComponentManager {

  public GtaServiceInjector component;
  public final BaseService service;

  public ServiceComponentManager(BaseService service) {
    this.service = service;
  }

  @Override
  public final Object generatedComponent() {
    if (component == null) {
      component = createComponent();
    }
    return component;
  }

  private GtaServiceInjector createComponent() {
    BaseService service = this.service;
    Application app = service.getApplication();
    // If the Application is not a generated component manager, checkState receives false, with the
    // app's class as the format argument.
    ComponentBuilder.checkState(
        app instanceof GeneratedComponentManager,
        "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s",
        new Object[] {app.getClass()});
    AppComponent appComponent = (AppComponent) (ServiceEntryPoint) EntryPoints.get(app, ServiceEntryPoint.class);
    return new GtaServiceInjector(appComponent.component);
  }
}
