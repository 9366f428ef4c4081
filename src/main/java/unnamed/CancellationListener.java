/*
 * Callback pair for an operation being cancelled or finishing.
 */
package unnamed;

public interface CancellationListener
{
    void onCancel();
    void onFinish();
}
