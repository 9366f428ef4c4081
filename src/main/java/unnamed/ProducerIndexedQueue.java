package unnamed;

public abstract class ProducerIndexedQueue extends ArrayQueueBase {
    public static final long PRODUCER_INDEX_OFFSET = FeatureFlags.fieldOffset(ProducerIndexedQueue.class, "producerIndex");

    private volatile long producerIndex;

    public final long getProducerIndex() {
        return producerIndex;
    }

    public ProducerIndexedQueue(int capacity) {
        super(capacity);
    }
}
