/*
 * Wraps one ServiceDelegate in a final field set by the constructor.
 */
package unnamed;

public final class SourceHolder {
    public final ServiceDelegate source;

    public SourceHolder(ServiceDelegate source) { this.source = source; }
}
