/*
 * Wraps the data collection service bound by AidcManager for the internal scanner. Construction
 * registers a Binder listener with that service; the listener parses JSON event strings and turns
 * barcode events into BarcodeReadEvent objects, which go to the registered BarcodeReadListeners.
 * AidcManager.connectService must have completed, with onServiceConnected having fired, before
 * construction, otherwise the constructor fails with code -10. Only one reader may exist at a
 * time, enforced by a static counter that close() and service disconnection reset. Scanner enable
 * and trigger calls go through DcsProxy, with RemoteException mapped to -10 and JSONException to
 * -11.
 */
package com.elrono.aidc;

import android.os.RemoteException;

import com.elrono.datacollectionservice.IDataCollectionListener;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils;

public class BarcodeReader
{
  private static final String AIM = "aim";
  private static final String BARCODE = "barcode";
  private static final String BARCODE_EVENT = "scanner.barcodeEvent";
  private static final String CODE_MARK = "codemark";
  private static final String DATA = "data";
  private static final String DEVICE = "device";
  private static final String EMPTY_STRING = "";
  public static final String INTERNAL = "Internal";
  private static final String METHOD = "method";
  /**
   * Shared by all readers: initDCS refuses a second reader while this is above zero, and close()
   * or AidcManager's onServiceDisconnected set it back to 0.
   */
  static int numberOfBarcodeInstance = 0;
  private static final String PARAMS = "params";
  private static final String SYMBOLOGY_ID = "symbologyId";
  private static final String SYMBOLOGY_NAME = "symbology";
  private static final String TIMESTAMP = "timestamp";
  private static final String UDSI = "udsi";
  private static String tag = "BarcodeReader";
  private String bcDeviceId = null;
  private IDataCollectionListener idcListener = null;
  public final Symbology symbology;
  public final SymbologyOptions symbologyOptions;
  /**
   * Every access synchronizes on this Vector, because dispatch runs on the Binder thread that
   * calls handleEvent while adds and removes come from application threads.
   */
  private Vector<BarcodeReadListener> vectorBarcodeReadListeners = new Vector();
  
  public BarcodeReader(String bcDeviceId)
    throws BarcodeReaderException
  {
    // Only the device id "Internal" is accepted; any other id fails with code -3 before any
    // service call.
    if (!bcDeviceId.equals("Internal")) {
      throw new BarcodeReaderException(-3, DcsProxy.getErrorMessage(-3));
    }
    this.bcDeviceId = bcDeviceId;
    initDCS();
    this.symbology = new Symbology(bcDeviceId);
    this.symbologyOptions = new SymbologyOptions(bcDeviceId);
  }
  
  private void initDCS()
    throws BarcodeReaderException
  {
    MyLog.d(tag, "Enter initDCS()");
    // Checked before the connection, so a second reader fails with -4 even while the service is
    // connected.
    if (numberOfBarcodeInstance > 0)
    {
      MyLog.d(tag, "numberOfBarcodeInstance > 0, throw exception");
      throw new BarcodeReaderException(-4, DcsProxy.getErrorMessage(-4));
    }
    if (AidcManager.dataCollectionService == null)
    {
      MyLog.d(tag, "dataCollectionService == null");
      throw new BarcodeReaderException(-10, "The dataCollectionService is not connected.");
    }
    // The remote service calls this with a JSON string. Only messages whose "method" is
    // "scanner.barcodeEvent" are forwarded, and only their "params" object goes on to
    // sendBarcodeData.
    this.idcListener = new IDataCollectionListener.Stub()
    {
      @Override
      public void handleEvent(String eventString)
        throws RemoteException
      {
        MyLog.d(BarcodeReader.tag, "Enter handleEvent");
        try
        {
          MyLog.d(BarcodeReader.tag, "eventString = " + eventString);
          JSONObject eventObject = new JSONObject(eventString);
          MyLog.d(BarcodeReader.tag, "event Type = " + eventObject.getString("method"));
          if (eventObject.getString("method").equals("scanner.barcodeEvent"))
          {
            MyLog.d(BarcodeReader.tag, "get paramsObj");
            JSONObject paramsObject = eventObject.getJSONObject("params");
            MyLog.d(BarcodeReader.tag, "call sendBarcodeData");
            BarcodeReader.this.sendBarcodeData(paramsObject);
          }
          else
          {
            MyLog.d(BarcodeReader.tag, "eventType != BARCODE_EVENT");
          }
        }
        catch (JSONException e)
        {
          // Malformed JSON or a missing "method" or "params" key is logged and dropped, so one bad
          // event does not throw back across the Binder to the service.
          e.printStackTrace();
        }
        MyLog.d(BarcodeReader.tag, "Exit handleEvent");
      }
    };
    MyLog.d(tag, "idcListener != null");
    try
    {
      MyLog.d(tag, "set addDataCollectionListener");
      AidcManager.dataCollectionService.addDataCollectionListener(this.idcListener);
    }
    catch (RemoteException e)
    {
      throw new BarcodeReaderException(-10, StringUtils.buildMessage(e, new StringBuilder("Failed on addDataCollectionListener:")));
    }
    // Incremented only after registration succeeds, so a failed registration does not block a
    // later attempt.
    numberOfBarcodeInstance += 1;
    MyLog.d(tag, "numberOfBarcodeInstance = " + numberOfBarcodeInstance);
    MyLog.d(tag, "Exit initDCS()");
  }
  
  private void sendBarcodeData(JSONObject paramsObject)
  {
    MyLog.d(tag, "Enter sendBarcodeData");
    synchronized (this.vectorBarcodeReadListeners)
    {
      // The size is read once under the lock. A listener added from inside barcodeRead on the same
      // thread is therefore not called for this event.
      int size = this.vectorBarcodeReadListeners.size();
      if (size > 0)
      {
        MyLog.d(tag, "size > 0");
        // These defaults stay empty, so every absent key reaches BarcodeReadEvent as "" rather
        // than null.
        String deviceId = "";
        String barcodeData = "";
        String symbologyId = "";
        String symbologyName = "";
        String udsi = "";
        String aim = "";
        String codeMark = "";
        String timestamp = "";
        try
        {
          if (paramsObject.has("device")) {
            deviceId = paramsObject.getString("device");
          }
          JSONObject barcodeObject;
          // Each field is read only if its key is present. For example,
          // {"device":"Internal","barcode":{"data":"123"}} yields deviceId "Internal" and
          // barcodeData "123", and every other field stays "".
          if (paramsObject.has("barcode")) {
            barcodeObject = paramsObject.getJSONObject("barcode");
          } else {
            barcodeObject = null;
          }
          if (barcodeObject != null)
          {
            if (barcodeObject.has("data"))
            {
              barcodeData = barcodeObject.getString("data");
              MyLog.d(tag, "barcodeData = " + barcodeData);
            }
            if (barcodeObject.has("symbologyId")) {
              symbologyId = barcodeObject.getString("symbologyId");
            }
            if (barcodeObject.has("symbology")) {
              symbologyName = barcodeObject.getString("symbology");
            }
            if (barcodeObject.has("udsi")) {
              udsi = barcodeObject.getString("udsi");
            }
            if (barcodeObject.has("aim")) {
              aim = barcodeObject.getString("aim");
            }
            if (barcodeObject.has("codemark")) {
              codeMark = barcodeObject.getString("codemark");
            }
            if (barcodeObject.has("timestamp")) {
              timestamp = barcodeObject.getString("timestamp");
            }
          }
        }
        catch (JSONException e)
        {
          // A JSONException, for example when "barcode" is not an object, keeps the fields read
          // before it; the rest stay empty.
          MyLog.d(tag, "from JSONException");
          e.printStackTrace();
        }
        // Events with empty or missing data are dropped, so listeners never receive an empty
        // barcode.
        if (barcodeData.length() > 0)
        {
          MyLog.d(tag, "barcodeData.length() > 0 ");
          BarcodeReadEvent event = new BarcodeReadEvent(this, deviceId, barcodeData, symbologyId, symbologyName, udsi, aim, codeMark, timestamp);
          MyLog.d(tag, "bcrEvent != null");
          int i = 0;
          while (i < size)
          {
            MyLog.d(tag, "i = " + i);
            // Listeners run while holding the Vector's lock, so a slow barcodeRead blocks
            // addBarcodeReadListener and removeBarcodeReadListener until it returns.
            this.vectorBarcodeReadListeners.elementAt(i).barcodeRead(event);
            i += 1;
          }
        }
      }
    }
    MyLog.d(tag, "Exit sendBarcodeData");
  }
  
  public void addBarcodeReadListener(BarcodeReadListener listener)
    throws BarcodeReaderException
  {
    // A null listener is rejected with code -5. A listener that is already present is not added
    // twice, so it receives each event once.
    if (listener == null) {
      throw new BarcodeReaderException(-5, DcsProxy.getErrorMessage(-5));
    }
    synchronized (this.vectorBarcodeReadListeners)
    {
      if (!this.vectorBarcodeReadListeners.contains(listener)) {
        this.vectorBarcodeReadListeners.addElement(listener);
      }
      return;
    }
  }
  
  public void close()
  {
    MyLog.d(tag, "Enter Close");
    try
    {
      // Unregistering is skipped when the service is already gone. A RemoteException is only
      // logged, and the local state below is cleared either way.
      if (this.idcListener != null && AidcManager.dataCollectionService != null) {
        AidcManager.dataCollectionService.removeDataCollectionListener(this.idcListener);
      }
    }
    catch (RemoteException e)
    {
      MyLog.d(tag, "Got RemoteException");
      e.printStackTrace();
    }
    this.idcListener = null;
    // The count is reset to 0 rather than decremented, which allows a new BarcodeReader to be
    // constructed afterwards.
    numberOfBarcodeInstance = 0;
    this.vectorBarcodeReadListeners = null;
    MyLog.d(tag, "Exit Close");
  }
  
  public boolean isScannerEnabled()
    throws BarcodeReaderException
  {
    try
    {
      // Uses the same device id and byte arguments that setScannerEnable writes.
      boolean flag = DcsProxy.getBooleanValue(this.bcDeviceId, (byte)112, (byte)65);
      return flag;
    }
    catch (RemoteException e)
    {
      throw new BarcodeReaderException(-10, StringUtils.buildMessage(e, new StringBuilder("Failed on isDeviceEnabled:")));
    }
    catch (JSONException e)
    {
      throw new BarcodeReaderException(-11, StringUtils.buildMessageWithDetail(e, new StringBuilder("Failed on isDeviceEnabled: ")));
    }
  }
  
  public void removeBarcodeReadListener(BarcodeReadListener listener)
    throws BarcodeReaderException
  {
    if (listener == null) {
      throw new BarcodeReaderException(-5, DcsProxy.getErrorMessage(-5));
    }
    synchronized (this.vectorBarcodeReadListeners)
    {
      this.vectorBarcodeReadListeners.remove(listener);
      return;
    }
  }
  
  public void setScannerEnable(boolean enable)
    throws BarcodeReaderException
  {
    try
    {
      // Remote failures become code -10 and JSON failures code -11, the same mapping that
      // isScannerEnabled and setScannerOn use.
      DcsProxy.setBooleanValue(this.bcDeviceId, (byte)112, (byte)65, enable);
      return;
    }
    catch (RemoteException e)
    {
      throw new BarcodeReaderException(-10, StringUtils.buildMessage(e, new StringBuilder("Failed on setDeviceEnable:")));
    }
    catch (JSONException e)
    {
      throw new BarcodeReaderException(-11, StringUtils.buildMessageWithDetail(e, new StringBuilder("Failed on setBooleanValue: ")));
    }
  }
  
  public void setScannerOn(boolean on)
    throws BarcodeReaderException
  {
    MyLog.d(tag, "Ener setScannerOn");
    try
    {
      DcsProxy.setTrigger(this.bcDeviceId, on);
    }
    catch (RemoteException e)
    {
      throw new BarcodeReaderException(-10, StringUtils.buildMessage(e, new StringBuilder("Failed on setTriggerOn:")));
    }
    catch (JSONException e)
    {
      throw new BarcodeReaderException(-11, StringUtils.buildMessageWithDetail(e, new StringBuilder("Failed on setTriggerOn: ")));
    }
    MyLog.d(tag, "Exit setScannerOn");
  }
  
  /**
   * Equivalent to BarcodeReader("Internal"), but without the device-id check.
   */
  public BarcodeReader()
    throws BarcodeReaderException
  {
    this.bcDeviceId = "Internal";
    initDCS();
    this.symbology = new Symbology(this.bcDeviceId);
    this.symbologyOptions = new SymbologyOptions(this.bcDeviceId);
  }
}
