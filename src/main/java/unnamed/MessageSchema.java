/*
 * Declares schema operations on protocol buffer messages: creating an instance, equality, hashing,
 * and merging from another message, from an InterpolatorValue or from a byte range. It also
 * declares serialized size, making a message immutable and checking whether it is initialized.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzll;
import com.google.android.gms.internal.measurement.zzmr;

/**
 * Schema operations on protocol buffer messages.
 */
public interface MessageSchema {

  com.google.android.gms.internal.measurement.q0 newInstance();

  boolean equals(com.google.android.gms.internal.measurement.q0 message, com.google.android.gms.internal.measurement.q0 other);

  int hashCode(com.google.android.gms.internal.measurement.q0 message);

  void mergeFrom(Object dest, Object source);

  void mergeFrom(Object dest, InterpolatorValue data) throws zzll;

  int getSerializedSize(com.google.android.gms.internal.measurement.o0 message);

  void mergeFrom(
      Object message, byte[] data, int position, int limit, ConcatHelper buffer)
      throws zzmr;

  void makeImmutable(Object message);

  boolean isInitialized(Object message);

}
