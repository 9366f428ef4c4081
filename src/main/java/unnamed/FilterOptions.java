/*
 * Mutable holder for one filter option's text, flags and index; enabled starts true, selected and
 * visible false.
 */
package unnamed;

public final class FilterOptions {
    public String label;
    public String value;
    public String description;
    public Boolean enabled = Boolean.TRUE;
    public Boolean selected = Boolean.FALSE;
    public Boolean visible = Boolean.FALSE;
    public int index;
}
