/*
 * Static helper that joins objectVal, prependedLength, label and intVal, in that order, into one
 * string.
 */
package unnamed;

public final class ConcatHelper
{
    public int intValue;
    public long longValue;
    public Object objectValue;
    public int otherIntValue;

    public static String concat(int intVal, int prependedLength, byte coder, String objectVal, String label)
    {
        // E.g. arguments 7, 12, 0, "a", "=" give "a12=7"; the computed capacity only presizes the
        // builder.
        return new StringBuilder(String.valueOf(prependedLength).length() + String.valueOf(intVal).length() + coder).append(objectVal).append(prependedLength).append(label).append(intVal).toString();
    }
}
