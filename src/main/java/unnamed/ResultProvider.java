package unnamed;

/**
 * Has a single abstract method, so a lambda returning a ResultRegistry can implement it.
 */
public interface ResultProvider {
    ResultRegistry apply();
}
