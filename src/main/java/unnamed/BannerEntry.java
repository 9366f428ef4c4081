/*
 * A plain mutable pair with no logic; the fields default to false and null.
 */
package unnamed;

/**
 * One banner of the notice strip: whether it is shown and the tag of the screen it belongs to.
 */
public final class BannerEntry {
    public boolean visible;
    public String tag;
}
