package unnamed;

import android.accounts.Account;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.zax;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zan;
import com.google.android.gms.common.stats.WakeLockEvent;
import com.google.android.gms.internal.location.zze;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SleepClassifyEvent;
import com.google.android.gms.location.SleepSegmentEvent;
import com.google.android.gms.location.zzad;
import com.google.android.gms.location.zzal;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.StampStyle;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import com.google.android.gms.maps.model.StreetViewSource;
import com.google.android.gms.maps.model.StrokeStyle;
import com.google.android.gms.maps.model.StyleSpan;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzpl;

import java.util.ArrayList;
import java.util.List;

public final class MultiParcelableCreator implements Parcelable.Creator {
   public final int kind;

   public MultiParcelableCreator(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int kind = this.kind;
      float firstFloat = 0.0F;
      switch(kind) {
      case 0: {
         int end = ParcelReader.validateObjectHeader(parcel);
         Parcel dataParcel = null;
         zan fieldMappings = null;
         int versionCode = 0;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0001') {
               if(fieldId != '\u0002') {
                  if(fieldId != '\u0003') {
                     ParcelReader.skipUnknownField(parcel, header);
                     continue;
                  }
                  fieldMappings = (zan)ParcelReader.createParcelable(parcel, header, zan.CREATOR);
                  continue;
               }
               int size = ParcelReader.readSize(parcel, header);
               int start = parcel.dataPosition();
               if(size == 0) {
                  dataParcel = null;
                  continue;
               }
               dataParcel = Parcel.obtain();
               dataParcel.appendFrom(parcel, start, size);
               parcel.setDataPosition(start + size);
               continue;
            }
            versionCode = ParcelReader.readInt(parcel, header);
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new SafeParcelResponse(versionCode, dataParcel, fieldMappings);
      }
      case 1: {
         GoogleSignInAccount signInAccount = null;
         int end = ParcelReader.validateObjectHeader(parcel);
         Account account = null;
         int versionCode = 0;
         int sessionId = 0;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0001') {
               if(fieldId != '\u0002') {
                  if(fieldId != '\u0003') {
                     if(fieldId != '\u0004') {
                        ParcelReader.skipUnknownField(parcel, header);
                        continue;
                     }
                     signInAccount = (GoogleSignInAccount)ParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                     continue;
                  }
                  sessionId = ParcelReader.readInt(parcel, header);
                  continue;
               }
               account = (Account)ParcelReader.createParcelable(parcel, header, Account.CREATOR);
               continue;
            }
            versionCode = ParcelReader.readInt(parcel, header);
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new zat(versionCode, account, sessionId, signInAccount);
      }
      case 2: {
         int end = ParcelReader.validateObjectHeader(parcel);
         IBinder binder = null;
         ConnectionResult connectionResult = null;
         int versionCode = 0;
         boolean firstFlag = false;
         boolean secondFlag = false;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0001') {
               if(fieldId != '\u0002') {
                  if(fieldId != '\u0003') {
                     if(fieldId != '\u0004') {
                        if(fieldId != '\u0005') {
                           ParcelReader.skipUnknownField(parcel, header);
                           continue;
                        }
                        secondFlag = ParcelReader.readBoolean(parcel, header);
                        continue;
                     }
                     firstFlag = ParcelReader.readBoolean(parcel, header);
                     continue;
                  }
                  connectionResult = (ConnectionResult)ParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                  continue;
               }
               binder = ParcelReader.readIBinder(parcel, header);
               continue;
            }
            versionCode = ParcelReader.readInt(parcel, header);
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new zav(versionCode, binder, connectionResult, firstFlag, secondFlag);
      }
      case 3: {
         int end = ParcelReader.validateObjectHeader(parcel);
         Scope[] scopes = null;
         int versionCode = 0;
         int buttonSize = 0;
         int colorScheme = 0;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0001') {
               if(fieldId != '\u0002') {
                  if(fieldId != '\u0003') {
                     if(fieldId != '\u0004') {
                        ParcelReader.skipUnknownField(parcel, header);
                        continue;
                     }
                     scopes = (Scope[])ParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                     continue;
                  }
                  colorScheme = ParcelReader.readInt(parcel, header);
                  continue;
               }
               buttonSize = ParcelReader.readInt(parcel, header);
               continue;
            }
            versionCode = ParcelReader.readInt(parcel, header);
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new zax(versionCode, buttonSize, colorScheme, scopes);
      }
      case 4: {
         int end = ParcelReader.validateObjectHeader(parcel);
         LatLng target = null;
         float tilt = 0.0F;
         float bearing = 0.0F;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0002') {
               if(fieldId != '\u0003') {
                  if(fieldId != '\u0004') {
                     if(fieldId != '\u0005') {
                        ParcelReader.skipUnknownField(parcel, header);
                        continue;
                     }
                     bearing = ParcelReader.readFloat(parcel, header);
                     continue;
                  }
                  tilt = ParcelReader.readFloat(parcel, header);
                  continue;
               }
               firstFloat = ParcelReader.readFloat(parcel, header);
               continue;
            }
            target = (LatLng)ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new CameraPosition(target, firstFloat, tilt, bearing);
      }
      case 5: {
         int end = ParcelReader.validateObjectHeader(parcel);
         Intent intent = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if((char)header != '\u0001') {
               ParcelReader.skipUnknownField(parcel, header);
               continue;
            }
            intent = (Intent)ParcelReader.createParcelable(parcel, header, Intent.CREATOR);
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new CloudMessage(intent);
      }
      case 6: {
         int end = ParcelReader.validateObjectHeader(parcel);
         String wakeLockName = null;
         ArrayList callingPackages = null;
         String secondaryWakeLockName = null;
         String hostPackage = null;
         String deviceState = null;
         String extraInfo = null;
         float beginPowerPercentage = 0.0F;
         long timeMillis = 0L;
         long elapsedRealtime = 0L;
         long timeout = 0L;
         int versionCode = 0;
         int eventType = 0;
         int wakeLockType = 0;
         int deviceIdleMode = 0;
         boolean acquiredWithTimeout = false;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case '\u0001':
               versionCode = ParcelReader.readInt(parcel, header);
               continue;
            case '\u0002':
               timeMillis = ParcelReader.readLong(parcel, header);
               continue;
            case '\u0004':
               wakeLockName = ParcelReader.createString(parcel, header);
               continue;
            case '\u0005':
               wakeLockType = ParcelReader.readInt(parcel, header);
               continue;
            case '\u0006':
               callingPackages = ParcelReader.createStringList(parcel, header);
               continue;
            case '\b':
               elapsedRealtime = ParcelReader.readLong(parcel, header);
               continue;
            case '\n':
               hostPackage = ParcelReader.createString(parcel, header);
               continue;
            case '\u000b':
               eventType = ParcelReader.readInt(parcel, header);
               continue;
            case '\f':
               secondaryWakeLockName = ParcelReader.createString(parcel, header);
               continue;
            case '\r':
               deviceState = ParcelReader.createString(parcel, header);
               continue;
            case '\u000e':
               deviceIdleMode = ParcelReader.readInt(parcel, header);
               continue;
            case '\u000f':
               beginPowerPercentage = ParcelReader.readFloat(parcel, header);
               continue;
            case '\u0010':
               timeout = ParcelReader.readLong(parcel, header);
               continue;
            case '\u0011':
               extraInfo = ParcelReader.createString(parcel, header);
               continue;
            case '\u0012':
               acquiredWithTimeout = ParcelReader.readBoolean(parcel, header);
               continue;
            default:
               ParcelReader.skipUnknownField(parcel, header);
               continue;
            }
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new WakeLockEvent(versionCode, timeMillis, eventType, wakeLockName, wakeLockType, callingPackages, secondaryWakeLockName, elapsedRealtime, deviceIdleMode, hostPackage, deviceState, beginPowerPercentage, timeout, extraInfo, acquiredWithTimeout);
      }
      case 7: {
         int end = ParcelReader.validateObjectHeader(parcel);
         long maxUpdateAgeMillis = Long.MAX_VALUE;
         zze clientIdentity = null;
         int granularity = 0;
         boolean bypass = false;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0001') {
               if(fieldId != '\u0002') {
                  if(fieldId != '\u0003') {
                     if(fieldId != '\u0005') {
                        ParcelReader.skipUnknownField(parcel, header);
                        continue;
                     }
                     clientIdentity = (zze)ParcelReader.createParcelable(parcel, header, zze.CREATOR);
                     continue;
                  }
                  bypass = ParcelReader.readBoolean(parcel, header);
                  continue;
               }
               granularity = ParcelReader.readInt(parcel, header);
               continue;
            }
            maxUpdateAgeMillis = ParcelReader.readLong(parcel, header);
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new LastLocationRequest(maxUpdateAgeMillis, granularity, bypass, clientIdentity);
      }
      case 8: {
         int end = ParcelReader.validateObjectHeader(parcel);
         float bearing = 0.0F;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0002') {
               if(fieldId != '\u0003') {
                  ParcelReader.skipUnknownField(parcel, header);
                  continue;
               }
               bearing = ParcelReader.readFloat(parcel, header);
               continue;
            }
            firstFloat = ParcelReader.readFloat(parcel, header);
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new StreetViewPanoramaOrientation(firstFloat, bearing);
      }
      case 9: {
         int end = ParcelReader.validateObjectHeader(parcel);
         int locationStatus = 1000;
         zzal[] statuses = null;
         long elapsedRealtimeNs = 0L;
         int cellStatus = 1;
         int wifiStatus = 1;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case '\u0001':
               cellStatus = ParcelReader.readInt(parcel, header);
               continue;
            case '\u0002':
               wifiStatus = ParcelReader.readInt(parcel, header);
               continue;
            case '\u0003':
               elapsedRealtimeNs = ParcelReader.readLong(parcel, header);
               continue;
            case '\u0004':
               locationStatus = ParcelReader.readInt(parcel, header);
               continue;
            case '\u0005':
               statuses = (zzal[])ParcelReader.createTypedArray(parcel, header, zzal.CREATOR);
               continue;
            case '\u0006':
               // read and discarded
               ParcelReader.readBoolean(parcel, header);
               continue;
            default:
               ParcelReader.skipUnknownField(parcel, header);
               continue;
            }
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new LocationAvailability(locationStatus, cellStatus, wifiStatus, elapsedRealtimeNs, statuses);
      }
      case 10: {
         int end = ParcelReader.validateObjectHeader(parcel);
         int type = 0;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if((char)header != '\u0002') {
               ParcelReader.skipUnknownField(parcel, header);
               continue;
            }
            type = ParcelReader.readInt(parcel, header);
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new StreetViewSource(type);
      }
      case 11: {
         int end = ParcelReader.validateObjectHeader(parcel);
         int mapType = 0;
         int mapColorScheme = 0;
         byte zOrderOnTop = -1;
         byte useViewLifecycle = -1;
         CameraPosition camera = null;
         byte zoomControls = -1;
         byte compass = -1;
         byte scrollGestures = -1;
         byte zoomGestures = -1;
         byte tiltGestures = -1;
         byte rotateGestures = -1;
         byte liteMode = -1;
         byte mapToolbar = -1;
         byte ambientEnabled = -1;
         byte scrollGesturesDuringRotateOrZoom = -1;
         Float minZoom = null;
         Float maxZoom = null;
         LatLngBounds boundsForCamera = null;
         Integer backgroundColor = null;
         String mapId = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case '\u0002':
               zOrderOnTop = ParcelReader.readByte(parcel, header);
               continue;
            case '\u0003':
               useViewLifecycle = ParcelReader.readByte(parcel, header);
               break;
            case '\u0004':
               mapType = ParcelReader.readInt(parcel, header);
               break;
            case '\u0005':
               camera = (CameraPosition)ParcelReader.createParcelable(parcel, header, CameraPosition.CREATOR);
               break;
            case '\u0006':
               zoomControls = ParcelReader.readByte(parcel, header);
               break;
            case '\u0007':
               compass = ParcelReader.readByte(parcel, header);
               break;
            case '\b':
               scrollGestures = ParcelReader.readByte(parcel, header);
               break;
            case '\t':
               zoomGestures = ParcelReader.readByte(parcel, header);
               break;
            case '\n':
               tiltGestures = ParcelReader.readByte(parcel, header);
               break;
            case '\u000b':
               rotateGestures = ParcelReader.readByte(parcel, header);
               break;
            case '\f':
               liteMode = ParcelReader.readByte(parcel, header);
               break;
            case '\u000e':
               mapToolbar = ParcelReader.readByte(parcel, header);
               break;
            case '\u000f':
               ambientEnabled = ParcelReader.readByte(parcel, header);
               break;
            case '\u0010':
               minZoom = ParcelReader.readFloatObject(parcel, header);
               break;
            case '\u0011':
               maxZoom = ParcelReader.readFloatObject(parcel, header);
               break;
            case '\u0012':
               boundsForCamera = (LatLngBounds)ParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
               break;
            case '\u0013':
               scrollGesturesDuringRotateOrZoom = ParcelReader.readByte(parcel, header);
               break;
            case '\u0014':
               backgroundColor = ParcelReader.readIntegerObject(parcel, header);
               break;
            case '\u0015':
               mapId = ParcelReader.createString(parcel, header);
               break;
            case '\u0017':
               mapColorScheme = ParcelReader.readInt(parcel, header);
               break;
            default:
               ParcelReader.skipUnknownField(parcel, header);
               break;
            }
         }
         ParcelReader.ensureAtEnd(parcel, end);
         GoogleMapOptions options = new GoogleMapOptions(0);
         options.n = -1;
         options.y = null;
         options.z = null;
         options.A = null;
         options.C = null;
         options.D = null;
         options.c = BoolConverter.toBoolean(zOrderOnTop);
         options.e = BoolConverter.toBoolean(useViewLifecycle);
         options.n = mapType;
         options.o = camera;
         options.p = BoolConverter.toBoolean(zoomControls);
         options.q = BoolConverter.toBoolean(compass);
         options.r = BoolConverter.toBoolean(scrollGestures);
         options.s = BoolConverter.toBoolean(zoomGestures);
         options.t = BoolConverter.toBoolean(tiltGestures);
         options.u = BoolConverter.toBoolean(rotateGestures);
         options.v = BoolConverter.toBoolean(liteMode);
         options.w = BoolConverter.toBoolean(mapToolbar);
         options.x = BoolConverter.toBoolean(ambientEnabled);
         options.y = minZoom;
         options.z = maxZoom;
         options.A = boundsForCamera;
         options.B = BoolConverter.toBoolean(scrollGesturesDuringRotateOrZoom);
         options.C = backgroundColor;
         options.D = mapId;
         options.E = mapColorScheme;
         return options;
      }
      case 12: {
         int end = ParcelReader.validateObjectHeader(parcel);
         float width = 0.0F;
         int fromColor = 0;
         int toColor = 0;
         boolean visible = false;
         StampStyle stampStyle = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0002') {
               if(fieldId != '\u0003') {
                  if(fieldId != '\u0004') {
                     if(fieldId != '\u0005') {
                        if(fieldId != '\u0006') {
                           ParcelReader.skipUnknownField(parcel, header);
                           continue;
                        }
                        stampStyle = (StampStyle)ParcelReader.createParcelable(parcel, header, StampStyle.CREATOR);
                        continue;
                     }
                     visible = ParcelReader.readBoolean(parcel, header);
                     continue;
                  }
                  toColor = ParcelReader.readInt(parcel, header);
                  continue;
               }
               fromColor = ParcelReader.readInt(parcel, header);
               continue;
            }
            width = ParcelReader.readFloat(parcel, header);
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new StrokeStyle(width, fromColor, toColor, visible, stampStyle);
      }
      case 13: {
         int end = ParcelReader.validateObjectHeader(parcel);
         boolean flag = false;
         zze clientIdentity = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0001') {
               if(fieldId != '\u0002') {
                  ParcelReader.skipUnknownField(parcel, header);
                  continue;
               }
               clientIdentity = (zze)ParcelReader.createParcelable(parcel, header, zze.CREATOR);
               continue;
            }
            flag = ParcelReader.readBoolean(parcel, header);
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new zzad(flag, clientIdentity);
      }
      case 14: {
         int end = ParcelReader.validateObjectHeader(parcel);
         double segments = 0.0;
         StrokeStyle style = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0002') {
               if(fieldId != '\u0003') {
                  ParcelReader.skipUnknownField(parcel, header);
                  continue;
               }
               segments = ParcelReader.readDouble(parcel, header);
               continue;
            }
            style = (StrokeStyle)ParcelReader.createParcelable(parcel, header, StrokeStyle.CREATOR);
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new StyleSpan(style, segments);
      }
      case 15: {
         int end = ParcelReader.validateObjectHeader(parcel);
         WorkSource workSource = new WorkSource();
         long expirationTime = Long.MAX_VALUE;
         long durationMillis = Long.MAX_VALUE;
         long maxUpdateAgeMillis = -1L;
         float minUpdateDistance = 0.0F;
         long maxWaitMillis = 0L;
         int maxUpdates = Integer.MAX_VALUE;
         long minIntervalMillis = 600000L;
         long intervalMillis = 3600000L;
         int priority = 102;
         boolean waitForAccurateLocation = false;
         int granularity = 0;
         int throttleBehavior = 0;
         boolean bypass = false;
         zze clientIdentity = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case '\u0001':
               priority = ParcelReader.readInt(parcel, header);
               continue;
            case '\u0002':
               intervalMillis = ParcelReader.readLong(parcel, header);
               continue;
            case '\u0003':
               minIntervalMillis = ParcelReader.readLong(parcel, header);
               continue;
            case '\u0005':
               expirationTime = ParcelReader.readLong(parcel, header);
               continue;
            case '\u0006':
               maxUpdates = ParcelReader.readInt(parcel, header);
               continue;
            case '\u0007':
               minUpdateDistance = ParcelReader.readFloat(parcel, header);
               continue;
            case '\b':
               maxWaitMillis = ParcelReader.readLong(parcel, header);
               continue;
            case '\t':
               waitForAccurateLocation = ParcelReader.readBoolean(parcel, header);
               continue;
            case '\n':
               durationMillis = ParcelReader.readLong(parcel, header);
               continue;
            case '\u000b':
               maxUpdateAgeMillis = ParcelReader.readLong(parcel, header);
               continue;
            case '\f':
               granularity = ParcelReader.readInt(parcel, header);
               continue;
            case '\r':
               throttleBehavior = ParcelReader.readInt(parcel, header);
               continue;
            case '\u000f':
               bypass = ParcelReader.readBoolean(parcel, header);
               continue;
            case '\u0010':
               workSource = (WorkSource)ParcelReader.createParcelable(parcel, header, WorkSource.CREATOR);
               continue;
            case '\u0011':
               clientIdentity = (zze)ParcelReader.createParcelable(parcel, header, zze.CREATOR);
               continue;
            default:
               ParcelReader.skipUnknownField(parcel, header);
               continue;
            }
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new LocationRequest(priority, intervalMillis, minIntervalMillis, maxWaitMillis, expirationTime, durationMillis, maxUpdates, minUpdateDistance, waitForAccurateLocation, maxUpdateAgeMillis, granularity, throttleBehavior, bypass, workSource, clientIdentity);
      }
      case 16: {
         int end = ParcelReader.validateObjectHeader(parcel);
         List locations = LocationResult.e;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if((char)header != '\u0001') {
               ParcelReader.skipUnknownField(parcel, header);
               continue;
            }
            locations = ParcelReader.createTypedList(parcel, header, Location.CREATOR);
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new LocationResult(locations);
      }
      case 17: {
         int end = ParcelReader.validateObjectHeader(parcel);
         int width = 0;
         int height = 0;
         byte[] data = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0002') {
               if(fieldId != '\u0003') {
                  if(fieldId != '\u0004') {
                     ParcelReader.skipUnknownField(parcel, header);
                     continue;
                  }
                  data = ParcelReader.createByteArray(parcel, header);
                  continue;
               }
               height = ParcelReader.readInt(parcel, header);
               continue;
            }
            width = ParcelReader.readInt(parcel, header);
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new Tile(width, data, height);
      }
      case 18: {
         int end = ParcelReader.validateObjectHeader(parcel);
         long longValue = 0L;
         long otherLongValue = 0L;
         int intValue = 0;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0001') {
               if(fieldId != '\u0002') {
                  if(fieldId != '\u0003') {
                     ParcelReader.skipUnknownField(parcel, header);
                     continue;
                  }
                  otherLongValue = ParcelReader.readLong(parcel, header);
                  continue;
               }
               intValue = ParcelReader.readInt(parcel, header);
               continue;
            }
            longValue = ParcelReader.readLong(parcel, header);
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new zzaf(intValue, longValue, otherLongValue);
      }
      case 19: {
         int end = ParcelReader.validateObjectHeader(parcel);
         boolean alwaysShow = false;
         boolean needBle = false;
         ArrayList requests = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0001') {
               if(fieldId != '\u0002') {
                  if(fieldId != '\u0003') {
                     ParcelReader.skipUnknownField(parcel, header);
                     continue;
                  }
                  needBle = ParcelReader.readBoolean(parcel, header);
                  continue;
               }
               alwaysShow = ParcelReader.readBoolean(parcel, header);
               continue;
            }
            requests = ParcelReader.createTypedList(parcel, header, LocationRequest.CREATOR);
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new LocationSettingsRequest(requests, alwaysShow, needBle);
      }
      case 20: {
         int end = ParcelReader.validateObjectHeader(parcel);
         LocationSettingsStates states = null;
         Status status = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0001') {
               if(fieldId != '\u0002') {
                  ParcelReader.skipUnknownField(parcel, header);
                  continue;
               }
               states = (LocationSettingsStates)ParcelReader.createParcelable(parcel, header, LocationSettingsStates.CREATOR);
               continue;
            }
            status = (Status)ParcelReader.createParcelable(parcel, header, Status.CREATOR);
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new LocationSettingsResult(status, states);
      }
      case 21: {
         int end = ParcelReader.validateObjectHeader(parcel);
         long creationTimestamp = 0L;
         long triggerTimeout = 0L;
         long timeToLive = 0L;
         boolean active = false;
         String packageName = null;
         String origin = null;
         zzpl userProperty = null;
         String triggerEventName = null;
         zzbg timedOutEvent = null;
         zzbg triggeredEvent = null;
         zzbg expiredEvent = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case '\u0002':
               packageName = ParcelReader.createString(parcel, header);
               continue;
            case '\u0003':
               origin = ParcelReader.createString(parcel, header);
               continue;
            case '\u0004':
               userProperty = (zzpl)ParcelReader.createParcelable(parcel, header, zzpl.CREATOR);
               continue;
            case '\u0005':
               creationTimestamp = ParcelReader.readLong(parcel, header);
               continue;
            case '\u0006':
               active = ParcelReader.readBoolean(parcel, header);
               continue;
            case '\u0007':
               triggerEventName = ParcelReader.createString(parcel, header);
               continue;
            case '\b':
               timedOutEvent = (zzbg)ParcelReader.createParcelable(parcel, header, zzbg.CREATOR);
               continue;
            case '\t':
               triggerTimeout = ParcelReader.readLong(parcel, header);
               continue;
            case '\n':
               triggeredEvent = (zzbg)ParcelReader.createParcelable(parcel, header, zzbg.CREATOR);
               continue;
            case '\u000b':
               timeToLive = ParcelReader.readLong(parcel, header);
               continue;
            case '\f':
               expiredEvent = (zzbg)ParcelReader.createParcelable(parcel, header, zzbg.CREATOR);
               continue;
            default:
               ParcelReader.skipUnknownField(parcel, header);
               continue;
            }
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new zzah(packageName, origin, userProperty, creationTimestamp, active, triggerEventName, timedOutEvent, triggerTimeout, triggeredEvent, timeToLive, expiredEvent);
      }
      case 22: {
         int end = ParcelReader.validateObjectHeader(parcel);
         boolean gpsUsable = false;
         boolean networkLocationUsable = false;
         boolean bleUsable = false;
         boolean gpsPresent = false;
         boolean networkLocationPresent = false;
         boolean blePresent = false;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case '\u0001':
               gpsUsable = ParcelReader.readBoolean(parcel, header);
               continue;
            case '\u0002':
               networkLocationUsable = ParcelReader.readBoolean(parcel, header);
               continue;
            case '\u0003':
               bleUsable = ParcelReader.readBoolean(parcel, header);
               continue;
            case '\u0004':
               gpsPresent = ParcelReader.readBoolean(parcel, header);
               continue;
            case '\u0005':
               networkLocationPresent = ParcelReader.readBoolean(parcel, header);
               continue;
            case '\u0006':
               blePresent = ParcelReader.readBoolean(parcel, header);
               continue;
            default:
               ParcelReader.skipUnknownField(parcel, header);
               continue;
            }
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new LocationSettingsStates(gpsUsable, networkLocationUsable, bleUsable, gpsPresent, networkLocationPresent, blePresent);
      }
      case 23: {
         int end = ParcelReader.validateObjectHeader(parcel);
         float zIndex = 0.0F;
         float transparency = 0.0F;
         boolean fadeIn = true;
         boolean visible = false;
         IBinder binder = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0002') {
               if(fieldId != '\u0003') {
                  if(fieldId != '\u0004') {
                     if(fieldId != '\u0005') {
                        if(fieldId != '\u0006') {
                           ParcelReader.skipUnknownField(parcel, header);
                           continue;
                        }
                        transparency = ParcelReader.readFloat(parcel, header);
                        continue;
                     }
                     fadeIn = ParcelReader.readBoolean(parcel, header);
                     continue;
                  }
                  zIndex = ParcelReader.readFloat(parcel, header);
                  continue;
               }
               visible = ParcelReader.readBoolean(parcel, header);
               continue;
            }
            binder = ParcelReader.readIBinder(parcel, header);
         }
         ParcelReader.ensureAtEnd(parcel, end);
         TileOverlayOptions options = new TileOverlayOptions();
         options.e = true;
         options.o = true;
         options.p = 0.0F;
         // value is not used below
         int value = ConstantsHolder.value;
         TileProviderDelegate delegate;
         if(binder == null) {
            delegate = null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
            delegate = localInterface instanceof TileProviderDelegate ? (TileProviderDelegate)localInterface
                  : new TileProviderDelegateProxy(binder, "com.google.android.gms.maps.model.internal.ITileProviderDelegate", 1);
         }
         options.c = delegate;
         options.e = visible;
         options.n = zIndex;
         options.o = fadeIn;
         options.p = transparency;
         return options;
      }
      case 24: {
         int end = ParcelReader.validateObjectHeader(parcel);
         LatLng nearLeft = null;
         LatLng nearRight = null;
         LatLng farLeft = null;
         LatLng farRight = null;
         LatLngBounds bounds = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0002') {
               if(fieldId != '\u0003') {
                  if(fieldId != '\u0004') {
                     if(fieldId != '\u0005') {
                        if(fieldId != '\u0006') {
                           ParcelReader.skipUnknownField(parcel, header);
                           continue;
                        }
                        bounds = (LatLngBounds)ParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                        continue;
                     }
                     farRight = (LatLng)ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                     continue;
                  }
                  farLeft = (LatLng)ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                  continue;
               }
               nearRight = (LatLng)ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
               continue;
            }
            nearLeft = (LatLng)ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
      }
      case 25: {
         int end = ParcelReader.validateObjectHeader(parcel);
         int version = 0;
         boolean invocationTelemetryEnabled = false;
         boolean timingTelemetryEnabled = false;
         int batchPeriodMillis = 0;
         int maxInvocationsInBatch = 0;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0001') {
               if(fieldId != '\u0002') {
                  if(fieldId != '\u0003') {
                     if(fieldId != '\u0004') {
                        if(fieldId != '\u0005') {
                           ParcelReader.skipUnknownField(parcel, header);
                           continue;
                        }
                        maxInvocationsInBatch = ParcelReader.readInt(parcel, header);
                        continue;
                     }
                     batchPeriodMillis = ParcelReader.readInt(parcel, header);
                     continue;
                  }
                  timingTelemetryEnabled = ParcelReader.readBoolean(parcel, header);
                  continue;
               }
               invocationTelemetryEnabled = ParcelReader.readBoolean(parcel, header);
               continue;
            }
            version = ParcelReader.readInt(parcel, header);
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new RootTelemetryConfiguration(version, invocationTelemetryEnabled, timingTelemetryEnabled, batchPeriodMillis, maxInvocationsInBatch);
      }
      case 26: {
         int end = ParcelReader.validateObjectHeader(parcel);
         long startTimeNs = -1L;
         long endTimeNs = -1L;
         int type = 1;
         int status = 1;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0001') {
               if(fieldId != '\u0002') {
                  if(fieldId != '\u0003') {
                     if(fieldId != '\u0004') {
                        ParcelReader.skipUnknownField(parcel, header);
                        continue;
                     }
                     endTimeNs = ParcelReader.readLong(parcel, header);
                     continue;
                  }
                  startTimeNs = ParcelReader.readLong(parcel, header);
                  continue;
               }
               status = ParcelReader.readInt(parcel, header);
               continue;
            }
            type = ParcelReader.readInt(parcel, header);
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new zzal(type, status, startTimeNs, endTimeNs);
      }
      case 27: {
         int end = ParcelReader.validateObjectHeader(parcel);
         int code = 0;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if((char)header != '\u0001') {
               ParcelReader.skipUnknownField(parcel, header);
               continue;
            }
            code = ParcelReader.readInt(parcel, header);
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new com.google.android.gms.common.internal.zzal(code);
      }
      case 28: {
         int end = ParcelReader.validateObjectHeader(parcel);
         int timestampSeconds = 0;
         int confidence = 0;
         int motion = 0;
         int light = 0;
         int noise = 0;
         int lightDiff = 0;
         int nightOrDay = 0;
         boolean powerConnected = false;
         int screenState = 0;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case '\u0001':
               timestampSeconds = ParcelReader.readInt(parcel, header);
               continue;
            case '\u0002':
               confidence = ParcelReader.readInt(parcel, header);
               continue;
            case '\u0003':
               motion = ParcelReader.readInt(parcel, header);
               continue;
            case '\u0004':
               light = ParcelReader.readInt(parcel, header);
               continue;
            case '\u0005':
               noise = ParcelReader.readInt(parcel, header);
               continue;
            case '\u0006':
               lightDiff = ParcelReader.readInt(parcel, header);
               continue;
            case '\u0007':
               nightOrDay = ParcelReader.readInt(parcel, header);
               continue;
            case '\b':
               powerConnected = ParcelReader.readBoolean(parcel, header);
               continue;
            case '\t':
               screenState = ParcelReader.readInt(parcel, header);
               continue;
            default:
               ParcelReader.skipUnknownField(parcel, header);
               continue;
            }
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new SleepClassifyEvent(timestampSeconds, confidence, motion, light, noise, lightDiff, nightOrDay, powerConnected, screenState);
      }
      default: {
         int end = ParcelReader.validateObjectHeader(parcel);
         long startTimeMillis = 0L;
         long endTimeMillis = 0L;
         int status = 0;
         int missingDuration = 0;
         int extraValue = 0;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0001') {
               if(fieldId != '\u0002') {
                  if(fieldId != '\u0003') {
                     if(fieldId != '\u0004') {
                        if(fieldId != '\u0005') {
                           ParcelReader.skipUnknownField(parcel, header);
                           continue;
                        }
                        extraValue = ParcelReader.readInt(parcel, header);
                        continue;
                     }
                     missingDuration = ParcelReader.readInt(parcel, header);
                     continue;
                  }
                  status = ParcelReader.readInt(parcel, header);
                  continue;
               }
               endTimeMillis = ParcelReader.readLong(parcel, header);
               continue;
            }
            startTimeMillis = ParcelReader.readLong(parcel, header);
         }
         ParcelReader.ensureAtEnd(parcel, end);
         return new SleepSegmentEvent(status, missingDuration, extraValue, startTimeMillis, endTimeMillis);
      }
      }
   }

   @Override
   public final Object[] newArray(int size) {
      switch(kind) {
      case 0:
         return new SafeParcelResponse[size];
      case 1:
         return new zat[size];
      case 2:
         return new zav[size];
      case 3:
         return new zax[size];
      case 4:
         return new CameraPosition[size];
      case 5:
         return new CloudMessage[size];
      case 6:
         return new WakeLockEvent[size];
      case 7:
         return new LastLocationRequest[size];
      case 8:
         return new StreetViewPanoramaOrientation[size];
      case 9:
         return new LocationAvailability[size];
      case 10:
         return new StreetViewSource[size];
      case 11:
         return new GoogleMapOptions[size];
      case 12:
         return new StrokeStyle[size];
      case 13:
         return new zzad[size];
      case 14:
         return new StyleSpan[size];
      case 15:
         return new LocationRequest[size];
      case 16:
         return new LocationResult[size];
      case 17:
         return new Tile[size];
      case 18:
         return new zzaf[size];
      case 19:
         return new LocationSettingsRequest[size];
      case 20:
         return new LocationSettingsResult[size];
      case 21:
         return new zzah[size];
      case 22:
         return new LocationSettingsStates[size];
      case 23:
         return new TileOverlayOptions[size];
      case 24:
         return new VisibleRegion[size];
      case 25:
         return new RootTelemetryConfiguration[size];
      case 26:
         return new zzal[size];
      case 27:
         return new com.google.android.gms.common.internal.zzal[size];
      case 28:
         return new SleepClassifyEvent[size];
      default:
         return new SleepSegmentEvent[size];
      }
   }
}
