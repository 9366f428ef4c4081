/*
 * One shared, insertion-ordered set without duplicates, created once at class load.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class StaticSetRegistry
{
    public static final LinkedHashSet registry;

    static
    {
        registry = new LinkedHashSet();
    }
}
