/*
 * A bounded lock-free queue for many producers and many consumers, where each slot carries a
 * sequence number saying whose turn it is. A producer may use index p only when slot p & mask
 * holds sequence p; it wins the index by CAS on the producer index, writes the element, then
 * stores p + 1. A consumer at index c waits for sequence c + 1, wins by CAS on the consumer index,
 * clears the slot and stores c + capacity for the producer one lap later. Null elements are
 * rejected because peek reads a null slot as not yet written.
 */
package unnamed;

import sun.misc.Unsafe;

public final class ConcurrentArrayQueue extends ConsumerIndexHolder {
   public ConcurrentArrayQueue(int capacity) {
      super(capacity);
   }

   public final boolean offer(Object element) {
      if (element != null) {
         long mask = this.mask;
         // Slots are picked by index & mask, so there are mask + 1 of them; mask 7 gives 8 slots.
         long capacity = 1L + mask;
         // Starting at the minimum forces the first full check to read the consumer index; retries
         // reuse that cached value until wrapPoint reaches it.
         long consumerLimit = Long.MIN_VALUE;

         while(true) {
            long producerIndex = this.producerIndex();
            long slot = producerIndex & mask;
            long sequenceOffset = SequenceLayout.BASE_OFFSET + (slot << SequenceLayout.SHIFT);
            Unsafe unsafe = FeatureFlags.UNSAFE;
            // Zero means the slot is free for this index; negative means it still holds last lap's
            // element; positive means another producer already took this index, so the loop
            // rereads.
            long delta = unsafe.getLongVolatile(this.sequenceBuffer, sequenceOffset) - producerIndex;
            if (delta != 0L) {
               // The slot has not been consumed yet: the queue may be full
               if (delta < 0L) {
                  // With capacity 8 and producer index 10, wrapPoint is 2; a consumer index of 2
                  // or less means 8 elements are outstanding, so the queue is full.
                  long wrapPoint = producerIndex - capacity;
                  if (wrapPoint >= consumerLimit) {
                     consumerLimit = this.consumerIndex();
                     if (wrapPoint >= consumerLimit) {
                        return false;
                     }
                  }
               }
            } else if (unsafe.compareAndSwapLong(this, ProducerIndexHolder.PRODUCER_INDEX_OFFSET, producerIndex, producerIndex + 1L)) {
               long elementOffset = this.elementOffset(producerIndex);
               // A plain write is enough because the ordered sequence store below follows it, and
               // consumers read the element only after seeing that sequence.
               unsafe.putObject(this.buffer, elementOffset, element);
               // Publish the element to consumers
               unsafe.putOrderedLong(this.sequenceBuffer, sequenceOffset, 1L + producerIndex);
               return true;
            }
         }
      } else {
         PreconditionUtil.throwNullPointer("Null is not a valid element");
         return false;
      }
   }

   /**
    * Spins while the slot is null but the indices differ, since a producer may have claimed the
    * index without having written yet; null is returned only when the queue looked empty.
    */
   public final Object peek() {
      Object element;
      do {
         long consumerIndex = this.consumerIndex();
         long elementOffset = this.elementOffset(consumerIndex);
         element = FeatureFlags.UNSAFE.getObject(this.buffer, elementOffset);
      } while(element == null && consumerIndex != this.producerIndex());

      return element;
   }

   public final Object poll() {
      // Starting at -1 makes the first empty check read the producer index.
      long producerLimit = -1L;

      while(true) {
         long consumerIndex = this.consumerIndex();
         long slot = this.mask & consumerIndex;
         long sequenceOffset = SequenceLayout.BASE_OFFSET + (slot << SequenceLayout.SHIFT);
         Unsafe unsafe = FeatureFlags.UNSAFE;
         long sequence = unsafe.getLongVolatile(this.sequenceBuffer, sequenceOffset);
         long nextIndex = consumerIndex + 1L;
         // Zero means the slot was published for this index; negative means it is not filled yet;
         // positive means another consumer already took it.
         long delta = sequence - nextIndex;
         if (delta != 0L) {
            // The slot has not been filled yet: the queue may be empty
            if (delta < 0L && consumerIndex >= producerLimit) {
               producerLimit = this.producerIndex();
               // Equal indices mean empty; otherwise a producer has claimed the slot but not
               // published it, so the loop spins.
               if (consumerIndex == producerLimit) {
                  return null;
               }
            }
         } else if (unsafe.compareAndSwapLong(this, ConsumerIndexHolder.CONSUMER_INDEX_OFFSET, consumerIndex, nextIndex)) {
            long elementOffset = this.elementOffset(consumerIndex);
            Object[] buffer = this.buffer;
            Object element = unsafe.getObject(buffer, elementOffset);
            // Clearing the slot drops the queue's reference and lets peek see it as empty.
            unsafe.putObject(buffer, elementOffset, null);
            // Mark the slot free for the producer one lap ahead
            unsafe.putOrderedLong(this.sequenceBuffer, sequenceOffset, consumerIndex + this.mask + 1L);
            return element;
         }
      }
   }

   public final int size() {
      // The consumer index is read on both sides of the producer read and the loop repeats until
      // it is unchanged, so the difference comes from a consistent pair; the count is only a
      // snapshot.
      long consumerIndex = this.consumerIndex();

      while(true) {
         long producerIndex = this.producerIndex();
         long currentConsumerIndex = this.consumerIndex();
         if (consumerIndex == currentConsumerIndex) {
            return (int)(producerIndex - currentConsumerIndex);
         }

         consumerIndex = currentConsumerIndex;
      }
   }

   public final boolean isEmpty() {
      // Compares the two indices at one moment, so the answer can be stale at once.
      return this.consumerIndex() == this.producerIndex();
   }
}
