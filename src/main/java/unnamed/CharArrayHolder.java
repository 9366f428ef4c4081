/*
 * Holds one shared, empty two-dimensional char array for reuse.
 */
package unnamed;

public final class CharArrayHolder {

  public static final char[][] EMPTY_CHAR_MATRIX = new char[0][0];
}
