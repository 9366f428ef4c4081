/*
 * Merges the kl0 and ml0 interfaces into one type, adding no members.
 */
package unnamed;

public interface CompositeListener extends kl0, ml0 {
}
