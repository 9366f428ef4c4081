/*
 * Holds one barcode read that is delivered to BarcodeReadListeners, with the BarcodeReader that
 * produced it as the EventObject source. BarcodeReader.sendBarcodeData builds it from the
 * service's JSON event and passes the same instance to every registered listener, which is why the
 * fields have getters but no setters. Any key absent from that JSON arrives here as an empty
 * string rather than null, and barcodeData is never empty when built that way.
 */
package com.elrono.aidc;

import java.util.EventObject;

import unnamed.StringUtils;

public class BarcodeReadEvent
  extends EventObject
{
  private static final long serialVersionUID = 1L;
  private static String tag = "BarcodeReadEvent";
  private String aim;
  private String barcodeData;
  private String codeMark;
  private String deviceId;
  private String symbolgyId;
  private String symbologyName;
  private String timestamp;
  private String udsi;
  
  public BarcodeReadEvent(BarcodeReader reader, String deviceId, String barcodeData, String symbolgyId, String symbologyName, String udsi, String aim, String codeMark, String timestamp)
  {
    // The reader becomes getSource(); EventObject rejects a null source with
    // IllegalArgumentException.
    super(reader);
    MyLog.d(tag, "Enter BarcodeReadEvent");
    // Each value is logged before it is stored, so barcode contents appear in the debug log.
    MyLog.d(tag, StringUtils.concat("strDeviceId = ", deviceId));
    MyLog.d(tag, StringUtils.concat("strBarcode = ", barcodeData));
    MyLog.d(tag, StringUtils.concat("strSymbId = ", symbolgyId));
    MyLog.d(tag, StringUtils.concat("strSymbName = ", symbologyName));
    MyLog.d(tag, StringUtils.concat("strUdsi = ", udsi));
    MyLog.d(tag, StringUtils.concat("strAim = ", aim));
    MyLog.d(tag, StringUtils.concat("strCodeMark = ", codeMark));
    MyLog.d(tag, StringUtils.concat("strTimestamp = ", timestamp));
    this.deviceId = deviceId;
    this.barcodeData = barcodeData;
    this.symbolgyId = symbolgyId;
    this.symbologyName = symbologyName;
    this.udsi = udsi;
    this.aim = aim;
    this.codeMark = codeMark;
    this.timestamp = timestamp;
    MyLog.d(tag, "Exit BarcodeReadEvent");
  }
  
  public String getAim()
  {
    return this.aim;
  }
  
  public String getBarcodeData()
  {
    return this.barcodeData;
  }
  
  public String getCodeMark()
  {
    return this.codeMark;
  }
  
  public String getDeviceId()
  {
    return this.deviceId;
  }
  
  public String getSymbolgyId()
  {
    return this.symbolgyId;
  }
  
  public String getSymbologyName()
  {
    return this.symbologyName;
  }
  
  public String getTimestamp()
  {
    return this.timestamp;
  }
  
  public String getUdsi()
  {
    return this.udsi;
  }
}
