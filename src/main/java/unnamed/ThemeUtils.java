/*
 * Static helper that calls rebase on the given theme.
 */
package unnamed;

import android.content.res.Resources;

public abstract class ThemeUtils
{
    public static void rebaseTheme(Resources.Theme theme)
    {
        theme.rebase();
    }
}
