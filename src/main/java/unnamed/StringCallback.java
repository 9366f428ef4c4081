/*
 * Callback contract that receives one string result through onResult.
 */
package unnamed;

public interface StringCallback {
    void onResult(String info);
}
