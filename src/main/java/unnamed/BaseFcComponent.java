/*
 * Abstract ComponentBase subtype that adds no members of its own.
 */
package unnamed;

public abstract class BaseFcComponent extends ComponentBase {}
