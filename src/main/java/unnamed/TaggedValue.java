/*
 * Immutable holder of a string, an int discriminator and a flag, with a custom text form for
 * discriminator 0 only.
 */
package unnamed;

public final class TaggedValue
{
    public final int discriminator;
    public final String value;
    public final boolean enabled;

    public TaggedValue(String value, int discriminator, boolean enabled) {
        this.discriminator = discriminator;
        this.value = value;
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        // Discriminator 0 gives the value in braces followed by the flag, e.g. "x" with true gives
        // {x}true; any other discriminator falls back to Object.toString.
        switch (discriminator)
        {
            case 0:
            {
                return "{" + value + "}" + enabled;
            }
            default:
            {
                return super.toString();
            }
        }
    }
}
