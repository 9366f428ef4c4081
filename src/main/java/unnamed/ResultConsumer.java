/*
 * Callback contract that receives one event value of any type.
 */
package unnamed;

public interface ResultConsumer {
   void onEvent(Object value);
}
