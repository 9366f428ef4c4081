package unnamed;

/** One provider entry held in a ProviderList. */
public interface ProviderItem {
}
