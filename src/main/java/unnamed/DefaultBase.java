/*
 * Abstract base whose only constructor passes 0 to the IconFont superclass constructor.
 */
package unnamed;

public abstract class DefaultBase extends IconFont {

    protected DefaultBase() {
        super(0);
    }
}
