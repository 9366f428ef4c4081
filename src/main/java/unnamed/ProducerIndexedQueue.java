/*
 * A circular-array queue base that adds a volatile producer index. The index's field offset is
 * looked up once, for direct memory access through the library's Unsafe helper.
 */
package unnamed;

public abstract class ProducerIndexedQueue extends rx.internal.util.unsafe.ConcurrentCircularArrayQueue {
    public static final long PRODUCER_INDEX_OFFSET = rx.internal.util.unsafe.UnsafeAccess.addressOf(ProducerIndexedQueue.class, "producerIndex");

    private volatile long producerIndex;

    public final long getProducerIndex() {
        return producerIndex;
    }

    public ProducerIndexedQueue(int capacity) {
        super(capacity);
    }
}
