/*
 * Exposes a ProviderItem array as a ProviderList, holding the given array reference.
 */
package unnamed;

public final class ProviderArray implements ProviderList {
    public final ProviderItem[] items;

    public ProviderArray(ProviderItem[] providerItems) {
        this.items = providerItems;
    }
}
