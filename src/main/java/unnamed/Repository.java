package unnamed;

/**
 * A data store the service components and view models are handed; the event report repository is
 * one.
 */
public interface Repository {
}
