/*
 * Performs the atomic field updates that the c object and its WaiterNode chain need. Each update
 * goes through one of five AtomicReferenceFieldUpdater instances handed to the constructor: three
 * act on the c object's waiters, listeners and value fields, and two act on a WaiterNode's thread
 * and next fields. The three cas methods share one retry rule, and the two getAndSet methods leave
 * a TOMBSTONE marker in place of the old list.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicHelperImpl extends FutureAtomicHelper {
  public final AtomicReferenceFieldUpdater<WaiterNode, Thread> threadUpdater;
  public final AtomicReferenceFieldUpdater<WaiterNode, WaiterNode> nextUpdater;
  public final AtomicReferenceFieldUpdater<com.google.common.util.concurrent.c, WaiterNode> waitersUpdater;
  public final AtomicReferenceFieldUpdater<com.google.common.util.concurrent.c, ListenerNode> listenersUpdater;
  public final AtomicReferenceFieldUpdater<com.google.common.util.concurrent.c, Object> valueUpdater;

  public AtomicHelperImpl(
          AtomicReferenceFieldUpdater<WaiterNode, Thread> threadUpdater,
          AtomicReferenceFieldUpdater<WaiterNode, WaiterNode> nextUpdater,
          AtomicReferenceFieldUpdater<com.google.common.util.concurrent.c, WaiterNode> waitersUpdater,
          AtomicReferenceFieldUpdater<com.google.common.util.concurrent.c, ListenerNode> listenersUpdater,
          AtomicReferenceFieldUpdater<com.google.common.util.concurrent.c, Object> valueUpdater) {
    this.threadUpdater = threadUpdater;
    this.nextUpdater = nextUpdater;
    this.waitersUpdater = waitersUpdater;
    this.listenersUpdater = listenersUpdater;
    this.valueUpdater = valueUpdater;
  }

  @Override
  public boolean casListeners(com.google.common.util.concurrent.c future, ListenerNode expect, ListenerNode update) {
    AtomicReferenceFieldUpdater<com.google.common.util.concurrent.c, ListenerNode> updater = this.listenersUpdater;
    // The swap is retried only while the field still holds expect. So the result is true once the
    // swap lands, and false as soon as any other value is seen. For example, if another thread
    // already stored update, update differs from expect and false is returned.
    while (!updater.compareAndSet(future, expect, update)) {
      if (updater.get(future) != expect) {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean casValue(com.google.common.util.concurrent.c future, Object expect, Object update) {
    AtomicReferenceFieldUpdater<com.google.common.util.concurrent.c, Object> updater = this.valueUpdater;
    // Same retry rule as casListeners: true once the swap lands, false when the field holds
    // anything other than expect.
    while (!updater.compareAndSet(future, expect, update)) {
      if (updater.get(future) != expect) {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean casWaiters(com.google.common.util.concurrent.c future, WaiterNode expect, WaiterNode update) {
    AtomicReferenceFieldUpdater<com.google.common.util.concurrent.c, WaiterNode> updater = this.waitersUpdater;
    // Same retry rule as casListeners, applied to the waiters field.
    while (!updater.compareAndSet(future, expect, update)) {
      if (updater.get(future) != expect) {
        return false;
      }
    }
    return true;
  }

  @Override
  public ListenerNode getAndSetListeners(com.google.common.util.concurrent.c future) {
    // Takes the whole listener list and leaves TOMBSTONE in its place, so a later casListeners
    // that expects the old head fails.
    return this.listenersUpdater.getAndSet(future, ListenerNode.TOMBSTONE);
  }

  @Override
  public WaiterNode getAndSetWaiters(com.google.common.util.concurrent.c future) {
    // Takes the whole waiter list and leaves TOMBSTONE behind, so a later casWaiters against the
    // old head returns false.
    return this.waitersUpdater.getAndSet(future, WaiterNode.TOMBSTONE);
  }

  @Override
  public void setNext(WaiterNode node, WaiterNode next) {
    // lazySet is an ordered store without a full fence, so other threads may see the new link
    // slightly later than after a volatile write.
    this.nextUpdater.lazySet(node, next);
  }

  @Override
  public void setThread(WaiterNode node, Thread thread) {
    this.threadUpdater.lazySet(node, thread);
  }
}
