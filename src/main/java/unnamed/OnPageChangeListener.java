/*
 * Base class for page-change callbacks. The scroll callbacks default to no-ops, so subclasses only
 * have to supply onPageSelected.
 */
package unnamed;

public abstract class OnPageChangeListener
{

    public OnPageChangeListener()
    {
    }

    public void onPageScrollStateChanged(int i)
    {
    }

    public void onPageScrolled(int i, float f, int j)
    {
    }

    public abstract void onPageSelected(int i);
}
