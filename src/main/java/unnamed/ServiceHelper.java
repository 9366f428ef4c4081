package unnamed;

/**
 * The helper object the injector hands to each service (BaseService.serviceHelper); the service
 * only holds it.
 */
public class ServiceHelper {
}
