package unnamed;

/**
 * Maps strings to other strings.
 */
public abstract class StringResolver {

    /**
     * Maps a string value to another string.
     *
     * @param value the string to map.
     */
    public abstract String resolve(String value);
}
