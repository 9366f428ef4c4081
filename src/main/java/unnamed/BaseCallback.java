/*
 * Callback contract whose single method supplies an object on request.
 */
package unnamed;

public interface BaseCallback {

    Object get();
}
