package unnamed;

import javax.inject.Provider;

/**
 * An untyped Dagger provider, as the generated factories and the service graph use it.
 */
public interface InstanceProvider extends Provider<Object> {
}
