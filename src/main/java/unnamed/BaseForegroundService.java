package unnamed;

/**
 * Base of the app's foreground service.
 */
public abstract class BaseForegroundService extends InjectableService {
}
