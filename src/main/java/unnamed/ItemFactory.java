/*
 * Creates a ValueSource from a data object and reports which data class it handles.
 */
package unnamed;

public interface ItemFactory {

    ValueSource createItem(Object data);

    Class getDataClass();
}
