/*
 * Single-method callback receiving a ViewModelProvider and a ResultTarget.
 */
package unnamed;

public interface ResultCallback {

  void onResult(ViewModelProvider keyProcessResult, ResultTarget target);
}
