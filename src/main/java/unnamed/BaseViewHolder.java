/*
 * Abstract type that extends CompatDelegate and adds no members of its own.
 */
package unnamed;

public abstract class BaseViewHolder extends CompatDelegate {
}
