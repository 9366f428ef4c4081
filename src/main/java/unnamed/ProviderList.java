package unnamed;

/** A fixed list of provider entries. */
public interface ProviderList {
}
