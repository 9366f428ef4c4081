package unnamed;

public final class SerializerHolder2 {

  /**
   * Always returns the shared ItemSerializer instance.
   */
  public final SerialDescriptor serializer() {
    return ItemSerializer.INSTANCE;
  }
}
