/*
 * Immutable record of a status: its name, identifier and background and foreground colour strings,
 * set once in the constructor and returned unchanged by the getters.
 */
package com.ixtevik.api;

final class StatusImpl implements IxteVikAPI.Status {

  private static final long serialVersionUID = 1L;

  private final String name;
  private final String uuid;
  private final String bgColor;
  private final String fgColor;

  /**
   * Values are stored exactly as given, and no null or format check is made on any of them.
   */
  public StatusImpl(String name, String uuid, String bgColor, String fgColor) {

    this.name = name;
    this.uuid = uuid;
    this.bgColor = bgColor;
    this.fgColor = fgColor;
  }


  @Override
  public String getBgColor() {
    return bgColor;
  }

  @Override
  public String getFgColor() {
    return fgColor;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getUuid() {
    return uuid;
  }

  @Override
  public String toString() {

    return "StatusImpl{" +
        "name=" + name +
        ", uuid='" + uuid + '\'' +
        ", bgColor='" + bgColor  + '\'' +
        ", fgColor='" + fgColor +  '\'' +
        '}';
  }
}
