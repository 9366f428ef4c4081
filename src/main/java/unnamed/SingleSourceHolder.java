package unnamed;

/**
 * Holds a single data source.
 */
public final class SingleSourceHolder implements Releasable {
  /**
   * pending starts false. The source is fixed at construction.
   */
  public boolean pending;
  public final DataSource source;

  public SingleSourceHolder(DataSource fetcher) {
    source = fetcher;
  }
}
