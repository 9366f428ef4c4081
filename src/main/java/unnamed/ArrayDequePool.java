package unnamed;

import java.util.ArrayDeque;

public final class ArrayDequePool extends BoundedPool {

  /**
   * Returns the evicted buffer to the shared queue so it can be reused.
   */
  @Override
  public void release(Object assetHandler,Object bufferSize) {
    ReusableBuffer cacheByteBuffer = (ReusableBuffer) assetHandler;
    ArrayDeque pool = ReusableBuffer.POOL;
    // POOL is shared, so the offer is synchronized on the deque itself. bufferSize is not used.
    synchronized (pool) {
      pool.offer(cacheByteBuffer);
    }
  }
  public ArrayDequePool(long capacity) {
    super(capacity);
  }

}
