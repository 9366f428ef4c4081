/*
 * Wraps a platform WindowInsets for a vl2 insets object, caching the stable insets and passing
 * consume and consumed queries through to the platform object.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsWrapper extends PlatformInsetsImpl
{
    public SystemInsets stableInsets;

    /**
     * The cache starts empty, so the first getStableInsets reads the platform values.
     */
    public WindowInsetsWrapper(vl2 insets, WindowInsets inner)
    {
        super(insets, inner);
        stableInsets = null;
    }

    @Override
    public vl2 consumeStableInsets()
    {
        return vl2.h(null, platformInsets.consumeStableInsets());
    }

    @Override
    public vl2 consumeSystemWindowInsets()
    {
        return vl2.h(null, platformInsets.consumeSystemWindowInsets());
    }

    @Override
    public final SystemInsets getStableInsets()
    {
        SystemInsets value;
        value = stableInsets;
        // Built once from the four platform stable insets and then reused; setStableInsets can
        // replace or clear it, and null causes a rebuild.
        if (value == null)
        {
            final WindowInsets temp = platformInsets;
            value = SystemInsets.of(
                    temp.getStableInsetLeft(),
                    temp.getStableInsetTop(),
                    temp.getStableInsetRight(),
                    temp.getStableInsetBottom()
            );
            stableInsets = value;
        }
        return value;
    }

    @Override
    public boolean isConsumed()
    {
        return platformInsets.isConsumed();
    }

    @Override
    public void setStableInsets(SystemInsets value)
    {
        stableInsets = value;
    }
}
