package com.elrono.aidc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.elrono.datacollectionservice.IDataCollectionService;

import unnamed.Checks;

public final class AidcManager
{
  private static String tag = "AidcManager";
  private static IServiceListener sListener;
  private static ServiceConnection sConnection = new ServiceConnection()
  {
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder)
    {
      MyLog.d(AidcManager.tag, "enter onServiceConnected");
      AidcManager.dataCollectionService = IDataCollectionService.Stub.asInterface(binder);
      // The non-short-circuit & evaluates both sides, and onConnect fires only when the binder
      // converted and a listener was registered.
      if ((AidcManager.dataCollectionService != null) & (AidcManager.sListener != null))
      {
        MyLog.d(AidcManager.tag, "fire sListener.onConnect()");
        AidcManager.sListener.onConnect();
      }
      else
      {
        MyLog.d(AidcManager.tag, "did NOT fire sListener.onConnect()");
      }
      MyLog.d(AidcManager.tag, "exit onServiceConnected");
    }
    
    @Override
    public void onServiceDisconnected(ComponentName name)
    {
      MyLog.d(AidcManager.tag, "enter onServiceDisconnected");
      AidcManager.dataCollectionService = null;
      // When the service goes away, the instance count is reset so that a new BarcodeReader can be
      // created after reconnecting.
      BarcodeReader.numberOfBarcodeInstance = 0;
      if (AidcManager.sListener != null) {
        AidcManager.sListener.onDisconnect();
      }
      MyLog.d(AidcManager.tag, "exit onServiceDisconnected");
    }
  };
  static IDataCollectionService dataCollectionService = null;
  private static Context ctx = null;
  
  /**
   * A null context fails via Checks.illegalState and no bind is attempted. The application context is kept
   * so that no Activity is retained in a static field.
   */
  public static void connectService(Context context, IServiceListener listener)
  {
    MyLog.d(tag, "Enter connectService");
    if (context != null)
    {
      ctx = context.getApplicationContext();
      sListener = listener;
      // The flag value 1 is Context.BIND_AUTO_CREATE. The service becomes usable only after
      // onServiceConnected runs, and until then dataCollectionService stays null. A service
      // intent must be explicit, so it names the service's package.
      ctx.bindService(new Intent("com.elrono.datacollectionservice.DataCollectionService").setPackage("com.elrono.datacollectionservice"), sConnection, 1);
      MyLog.d(tag, "Exit connectService");
      return;
    }
    Checks.illegalState("The contex cannot be null.");
  }
  
  /**
   * This assumes connectService ran before, because ctx is dereferenced without a check. The
   * listener is cleared after the unbind, so no onDisconnect is delivered through it here.
   */
  public static void disconnectService()
  {
    MyLog.d(tag, "Enter disconnectService");
    ctx.unbindService(sConnection);
    sListener = null;
    dataCollectionService = null;
    ctx = null;
    MyLog.d(tag, "Exit disconnectService");
  }
  
  public static abstract interface IServiceListener
  {
    public abstract void onConnect();
    
    public abstract void onDisconnect();
  }
}
