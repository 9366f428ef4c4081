/*
 * Single-method contract that resolves a name from two input strings.
 */
package unnamed;

public interface NameResolver {
   String resolve(String first, String second);
}
