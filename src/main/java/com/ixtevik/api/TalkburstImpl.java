/*
 * Immutable snapshot of a talk group's talkburst state: the group, the last speaker, receive and
 * transmit permissions, tone, duplex, mute and connection flags. The age of the last talkburst is
 * the only value that changes over time. The constructor turns the given age in seconds into a
 * timestamp, and the getter works the age out again from the current clock.
 */
package com.ixtevik.api;

final class TalkburstImpl implements IxteVikAPI.Talkburst {

  private static final long serialVersionUID = 1L;

  private final String      groupName;
  private final String      lastSpeakerName;
  private final String      lastSpeakerSourceId;
  private final IxteVikAPI.DeviceType  lastSpeakerDeviceType;

  private final boolean currentlyReceiving;
  private final IxteVikAPI.TransmissionStatus transmissionStatus;
  private final boolean mayTransmit;
  private final boolean mayTransmitTone;
  private final boolean isPlayingTone;
  private final boolean isFullDuplex;
  /**
   * Wall-clock time of the last talkburst, in milliseconds. It is stored instead of the seconds
   * count so that the reported age keeps growing after the object is built.
   */
  private final long    lastTalkburstTime;
  private final boolean isMuted;
  private final boolean isConnected;


  /**
   * Arguments are positional and many are booleans, so callers must keep this exact order. It
   * differs from the field layout: isMuted comes before transmissionStatus, and the age comes
   * before mayTransmitTone.
   */
  public TalkburstImpl(String groupName,
                       String lastSpeakerName, String lastSpeakerSourceId,
                       IxteVikAPI.DeviceType lastSpeakerDeviceType,
                       boolean currentlyReceiving,
                       boolean isMuted,
                       IxteVikAPI.TransmissionStatus transmissionStatus,
                       boolean mayTransmit,
                       long secondsSinceLastTalkburst,
                       boolean mayTransmitTone,
                       boolean isPlayingTone,
                       boolean isFullDuplex,
                       boolean isConnected
  ) {

    this.groupName = groupName;

    this.lastSpeakerName = lastSpeakerName;
    this.lastSpeakerSourceId = lastSpeakerSourceId;
    this.lastSpeakerDeviceType = lastSpeakerDeviceType;

    this.currentlyReceiving = currentlyReceiving;
    this.isMuted = isMuted;

    this.transmissionStatus = transmissionStatus;
    this.mayTransmit = mayTransmit;
    // Turns the given age into an absolute time. For example, with the clock at 1,000,000 ms and
    // an age of 30 seconds, this gives 1,000,000 - 30,000 = 970,000.
    this.lastTalkburstTime = System.currentTimeMillis() - (secondsSinceLastTalkburst * 1000);

    this.mayTransmitTone = mayTransmitTone;
    this.isPlayingTone = isPlayingTone;

    this.isFullDuplex = isFullDuplex;

    this.isConnected = isConnected;
  }


  @Override
  public String getGroupName() {
    return groupName;
  }


  @Override
  public IxteVikAPI.DeviceType getLastSpeakerDeviceType() {
    return lastSpeakerDeviceType;
  }

  @Override
  public String getLastSpeakerName() {
    return lastSpeakerName;
  }

  @Override
  public String getLastSpeakerSourceId() {
    return lastSpeakerSourceId;
  }


  @Override
  public long getSecondsSinceLastTalkburst() {
    // Worked out again on every call and cut down to whole seconds, so 12,999 ms after
    // lastTalkburstTime gives 12. If the system clock is set back, the result can be negative.
    return (System.currentTimeMillis() - lastTalkburstTime) / 1000;
  }

  @Override
  public IxteVikAPI.TransmissionStatus getTransmissionStatus() {
    return transmissionStatus;
  }

  @Override
  public boolean isConnected() {
    return isConnected;
  }

  @Override
  public boolean isCurrentlyReceiving() {
    return currentlyReceiving;
  }

  @Override
  public boolean isFullDuplex() {
    return isFullDuplex;
  }

  @Override
  public boolean isMuted() {
    return isMuted;
  }

  @Override
  public boolean isPlayingTone() {
    return isPlayingTone;
  }

  @Override
  public boolean mayTransmit() {
    return mayTransmit;
  }

  @Override
  public boolean mayTransmitTone() {
    return mayTransmitTone;
  }

  @Override
  public String toString() {
    // Prints only some of the fields. The age is computed at the moment of printing, so two calls
    // can show different values.
    return "TalkburstImpl{" +
        "groupName='" + groupName + '\'' +
        ", lastSpeakerName='" + lastSpeakerName + '\'' +
        ", lastSpeakerSourceId='" + lastSpeakerSourceId + '\'' +
        ", currentlyReceiving=" + currentlyReceiving +
        ", mayTransmit=" + mayTransmit +
        ", transmissionStatus=" + transmissionStatus +
        ", secondsSinceLastTalkburst=" + getSecondsSinceLastTalkburst() +
        '}';
  }
}
