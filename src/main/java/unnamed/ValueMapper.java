/*
 * A single-method function from a T to an R, usable as a lambda.
 */
package unnamed;

public interface ValueMapper<T, R> {

    R apply(T t);
}
