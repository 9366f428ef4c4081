package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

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
         int end = SafeParcelReader.validateObjectHeader(parcel);
         Parcel dataParcel = null;
         zan fieldMappings = null;
         int versionCode = 0;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0001') {
               if(fieldId != '\u0002') {
                  if(fieldId != '\u0003') {
                     SafeParcelReader.skipUnknownField(parcel, header);
                     continue;
                  }
                  fieldMappings = (zan)SafeParcelReader.createParcelable(parcel, header, zan.CREATOR);
                  continue;
               }
               int size = SafeParcelReader.readSize(parcel, header);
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
            versionCode = SafeParcelReader.readInt(parcel, header);
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new SafeParcelResponse(versionCode, dataParcel, fieldMappings);
      }
      case 1: {
         GoogleSignInAccount signInAccount = null;
         int end = SafeParcelReader.validateObjectHeader(parcel);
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
                        SafeParcelReader.skipUnknownField(parcel, header);
                        continue;
                     }
                     signInAccount = (GoogleSignInAccount)SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                     continue;
                  }
                  sessionId = SafeParcelReader.readInt(parcel, header);
                  continue;
               }
               account = (Account)SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
               continue;
            }
            versionCode = SafeParcelReader.readInt(parcel, header);
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new zat(versionCode, account, sessionId, signInAccount);
      }
      case 2: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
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
                           SafeParcelReader.skipUnknownField(parcel, header);
                           continue;
                        }
                        secondFlag = SafeParcelReader.readBoolean(parcel, header);
                        continue;
                     }
                     firstFlag = SafeParcelReader.readBoolean(parcel, header);
                     continue;
                  }
                  connectionResult = (ConnectionResult)SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                  continue;
               }
               binder = SafeParcelReader.readIBinder(parcel, header);
               continue;
            }
            versionCode = SafeParcelReader.readInt(parcel, header);
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new zav(versionCode, binder, connectionResult, firstFlag, secondFlag);
      }
      case 3: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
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
                        SafeParcelReader.skipUnknownField(parcel, header);
                        continue;
                     }
                     scopes = (Scope[])SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                     continue;
                  }
                  colorScheme = SafeParcelReader.readInt(parcel, header);
                  continue;
               }
               buttonSize = SafeParcelReader.readInt(parcel, header);
               continue;
            }
            versionCode = SafeParcelReader.readInt(parcel, header);
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new zax(versionCode, buttonSize, colorScheme, scopes);
      }
      case 4: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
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
                        SafeParcelReader.skipUnknownField(parcel, header);
                        continue;
                     }
                     bearing = SafeParcelReader.readFloat(parcel, header);
                     continue;
                  }
                  tilt = SafeParcelReader.readFloat(parcel, header);
                  continue;
               }
               firstFloat = SafeParcelReader.readFloat(parcel, header);
               continue;
            }
            target = (LatLng)SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new CameraPosition(target, firstFloat, tilt, bearing);
      }
      case 5: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
         Intent intent = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if((char)header != '\u0001') {
               SafeParcelReader.skipUnknownField(parcel, header);
               continue;
            }
            intent = (Intent)SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new CloudMessage(intent);
      }
      case 6: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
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
               versionCode = SafeParcelReader.readInt(parcel, header);
               continue;
            case '\u0002':
               timeMillis = SafeParcelReader.readLong(parcel, header);
               continue;
            case '\u0004':
               wakeLockName = SafeParcelReader.createString(parcel, header);
               continue;
            case '\u0005':
               wakeLockType = SafeParcelReader.readInt(parcel, header);
               continue;
            case '\u0006':
               callingPackages = SafeParcelReader.createStringList(parcel, header);
               continue;
            case '\b':
               elapsedRealtime = SafeParcelReader.readLong(parcel, header);
               continue;
            case '\n':
               hostPackage = SafeParcelReader.createString(parcel, header);
               continue;
            case '\u000b':
               eventType = SafeParcelReader.readInt(parcel, header);
               continue;
            case '\f':
               secondaryWakeLockName = SafeParcelReader.createString(parcel, header);
               continue;
            case '\r':
               deviceState = SafeParcelReader.createString(parcel, header);
               continue;
            case '\u000e':
               deviceIdleMode = SafeParcelReader.readInt(parcel, header);
               continue;
            case '\u000f':
               beginPowerPercentage = SafeParcelReader.readFloat(parcel, header);
               continue;
            case '\u0010':
               timeout = SafeParcelReader.readLong(parcel, header);
               continue;
            case '\u0011':
               extraInfo = SafeParcelReader.createString(parcel, header);
               continue;
            case '\u0012':
               acquiredWithTimeout = SafeParcelReader.readBoolean(parcel, header);
               continue;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
               continue;
            }
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new WakeLockEvent(versionCode, timeMillis, eventType, wakeLockName, wakeLockType, callingPackages, secondaryWakeLockName, elapsedRealtime, deviceIdleMode, hostPackage, deviceState, beginPowerPercentage, timeout, extraInfo, acquiredWithTimeout);
      }
      case 7: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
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
                        SafeParcelReader.skipUnknownField(parcel, header);
                        continue;
                     }
                     clientIdentity = (zze)SafeParcelReader.createParcelable(parcel, header, zze.CREATOR);
                     continue;
                  }
                  bypass = SafeParcelReader.readBoolean(parcel, header);
                  continue;
               }
               granularity = SafeParcelReader.readInt(parcel, header);
               continue;
            }
            maxUpdateAgeMillis = SafeParcelReader.readLong(parcel, header);
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new LastLocationRequest(maxUpdateAgeMillis, granularity, bypass, clientIdentity);
      }
      case 8: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
         float bearing = 0.0F;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0002') {
               if(fieldId != '\u0003') {
                  SafeParcelReader.skipUnknownField(parcel, header);
                  continue;
               }
               bearing = SafeParcelReader.readFloat(parcel, header);
               continue;
            }
            firstFloat = SafeParcelReader.readFloat(parcel, header);
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new StreetViewPanoramaOrientation(firstFloat, bearing);
      }
      case 9: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
         int locationStatus = 1000;
         zzal[] statuses = null;
         long elapsedRealtimeNs = 0L;
         int cellStatus = 1;
         int wifiStatus = 1;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case '\u0001':
               cellStatus = SafeParcelReader.readInt(parcel, header);
               continue;
            case '\u0002':
               wifiStatus = SafeParcelReader.readInt(parcel, header);
               continue;
            case '\u0003':
               elapsedRealtimeNs = SafeParcelReader.readLong(parcel, header);
               continue;
            case '\u0004':
               locationStatus = SafeParcelReader.readInt(parcel, header);
               continue;
            case '\u0005':
               statuses = (zzal[])SafeParcelReader.createTypedArray(parcel, header, zzal.CREATOR);
               continue;
            case '\u0006':
               // read and discarded
               SafeParcelReader.readBoolean(parcel, header);
               continue;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
               continue;
            }
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new LocationAvailability(locationStatus, cellStatus, wifiStatus, elapsedRealtimeNs, statuses);
      }
      case 10: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
         int type = 0;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if((char)header != '\u0002') {
               SafeParcelReader.skipUnknownField(parcel, header);
               continue;
            }
            type = SafeParcelReader.readInt(parcel, header);
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new StreetViewSource(type);
      }
      case 11: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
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
               zOrderOnTop = SafeParcelReader.readByte(parcel, header);
               continue;
            case '\u0003':
               useViewLifecycle = SafeParcelReader.readByte(parcel, header);
               break;
            case '\u0004':
               mapType = SafeParcelReader.readInt(parcel, header);
               break;
            case '\u0005':
               camera = (CameraPosition)SafeParcelReader.createParcelable(parcel, header, CameraPosition.CREATOR);
               break;
            case '\u0006':
               zoomControls = SafeParcelReader.readByte(parcel, header);
               break;
            case '\u0007':
               compass = SafeParcelReader.readByte(parcel, header);
               break;
            case '\b':
               scrollGestures = SafeParcelReader.readByte(parcel, header);
               break;
            case '\t':
               zoomGestures = SafeParcelReader.readByte(parcel, header);
               break;
            case '\n':
               tiltGestures = SafeParcelReader.readByte(parcel, header);
               break;
            case '\u000b':
               rotateGestures = SafeParcelReader.readByte(parcel, header);
               break;
            case '\f':
               liteMode = SafeParcelReader.readByte(parcel, header);
               break;
            case '\u000e':
               mapToolbar = SafeParcelReader.readByte(parcel, header);
               break;
            case '\u000f':
               ambientEnabled = SafeParcelReader.readByte(parcel, header);
               break;
            case '\u0010':
               minZoom = SafeParcelReader.readFloatObject(parcel, header);
               break;
            case '\u0011':
               maxZoom = SafeParcelReader.readFloatObject(parcel, header);
               break;
            case '\u0012':
               boundsForCamera = (LatLngBounds)SafeParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
               break;
            case '\u0013':
               scrollGesturesDuringRotateOrZoom = SafeParcelReader.readByte(parcel, header);
               break;
            case '\u0014':
               backgroundColor = SafeParcelReader.readIntegerObject(parcel, header);
               break;
            case '\u0015':
               mapId = SafeParcelReader.createString(parcel, header);
               break;
            case '\u0017':
               mapColorScheme = SafeParcelReader.readInt(parcel, header);
               break;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
               break;
            }
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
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
         int end = SafeParcelReader.validateObjectHeader(parcel);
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
                           SafeParcelReader.skipUnknownField(parcel, header);
                           continue;
                        }
                        stampStyle = (StampStyle)SafeParcelReader.createParcelable(parcel, header, StampStyle.CREATOR);
                        continue;
                     }
                     visible = SafeParcelReader.readBoolean(parcel, header);
                     continue;
                  }
                  toColor = SafeParcelReader.readInt(parcel, header);
                  continue;
               }
               fromColor = SafeParcelReader.readInt(parcel, header);
               continue;
            }
            width = SafeParcelReader.readFloat(parcel, header);
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new StrokeStyle(width, fromColor, toColor, visible, stampStyle);
      }
      case 13: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
         boolean flag = false;
         zze clientIdentity = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0001') {
               if(fieldId != '\u0002') {
                  SafeParcelReader.skipUnknownField(parcel, header);
                  continue;
               }
               clientIdentity = (zze)SafeParcelReader.createParcelable(parcel, header, zze.CREATOR);
               continue;
            }
            flag = SafeParcelReader.readBoolean(parcel, header);
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new zzad(flag, clientIdentity);
      }
      case 14: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
         double segments = 0.0;
         StrokeStyle style = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0002') {
               if(fieldId != '\u0003') {
                  SafeParcelReader.skipUnknownField(parcel, header);
                  continue;
               }
               segments = SafeParcelReader.readDouble(parcel, header);
               continue;
            }
            style = (StrokeStyle)SafeParcelReader.createParcelable(parcel, header, StrokeStyle.CREATOR);
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new StyleSpan(style, segments);
      }
      case 15: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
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
               priority = SafeParcelReader.readInt(parcel, header);
               continue;
            case '\u0002':
               intervalMillis = SafeParcelReader.readLong(parcel, header);
               continue;
            case '\u0003':
               minIntervalMillis = SafeParcelReader.readLong(parcel, header);
               continue;
            case '\u0005':
               expirationTime = SafeParcelReader.readLong(parcel, header);
               continue;
            case '\u0006':
               maxUpdates = SafeParcelReader.readInt(parcel, header);
               continue;
            case '\u0007':
               minUpdateDistance = SafeParcelReader.readFloat(parcel, header);
               continue;
            case '\b':
               maxWaitMillis = SafeParcelReader.readLong(parcel, header);
               continue;
            case '\t':
               waitForAccurateLocation = SafeParcelReader.readBoolean(parcel, header);
               continue;
            case '\n':
               durationMillis = SafeParcelReader.readLong(parcel, header);
               continue;
            case '\u000b':
               maxUpdateAgeMillis = SafeParcelReader.readLong(parcel, header);
               continue;
            case '\f':
               granularity = SafeParcelReader.readInt(parcel, header);
               continue;
            case '\r':
               throttleBehavior = SafeParcelReader.readInt(parcel, header);
               continue;
            case '\u000f':
               bypass = SafeParcelReader.readBoolean(parcel, header);
               continue;
            case '\u0010':
               workSource = (WorkSource)SafeParcelReader.createParcelable(parcel, header, WorkSource.CREATOR);
               continue;
            case '\u0011':
               clientIdentity = (zze)SafeParcelReader.createParcelable(parcel, header, zze.CREATOR);
               continue;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
               continue;
            }
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new LocationRequest(priority, intervalMillis, minIntervalMillis, maxWaitMillis, expirationTime, durationMillis, maxUpdates, minUpdateDistance, waitForAccurateLocation, maxUpdateAgeMillis, granularity, throttleBehavior, bypass, workSource, clientIdentity);
      }
      case 16: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
         List locations = LocationResult.e;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if((char)header != '\u0001') {
               SafeParcelReader.skipUnknownField(parcel, header);
               continue;
            }
            locations = SafeParcelReader.createTypedList(parcel, header, Location.CREATOR);
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new LocationResult(locations);
      }
      case 17: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
         int width = 0;
         int height = 0;
         byte[] data = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0002') {
               if(fieldId != '\u0003') {
                  if(fieldId != '\u0004') {
                     SafeParcelReader.skipUnknownField(parcel, header);
                     continue;
                  }
                  data = SafeParcelReader.createByteArray(parcel, header);
                  continue;
               }
               height = SafeParcelReader.readInt(parcel, header);
               continue;
            }
            width = SafeParcelReader.readInt(parcel, header);
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new Tile(width, data, height);
      }
      case 18: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
         long longValue = 0L;
         long otherLongValue = 0L;
         int intValue = 0;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0001') {
               if(fieldId != '\u0002') {
                  if(fieldId != '\u0003') {
                     SafeParcelReader.skipUnknownField(parcel, header);
                     continue;
                  }
                  otherLongValue = SafeParcelReader.readLong(parcel, header);
                  continue;
               }
               intValue = SafeParcelReader.readInt(parcel, header);
               continue;
            }
            longValue = SafeParcelReader.readLong(parcel, header);
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new zzaf(intValue, longValue, otherLongValue);
      }
      case 19: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
         boolean alwaysShow = false;
         boolean needBle = false;
         ArrayList requests = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0001') {
               if(fieldId != '\u0002') {
                  if(fieldId != '\u0003') {
                     SafeParcelReader.skipUnknownField(parcel, header);
                     continue;
                  }
                  needBle = SafeParcelReader.readBoolean(parcel, header);
                  continue;
               }
               alwaysShow = SafeParcelReader.readBoolean(parcel, header);
               continue;
            }
            requests = SafeParcelReader.createTypedList(parcel, header, LocationRequest.CREATOR);
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new LocationSettingsRequest(requests, alwaysShow, needBle);
      }
      case 20: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
         LocationSettingsStates states = null;
         Status status = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if(fieldId != '\u0001') {
               if(fieldId != '\u0002') {
                  SafeParcelReader.skipUnknownField(parcel, header);
                  continue;
               }
               states = (LocationSettingsStates)SafeParcelReader.createParcelable(parcel, header, LocationSettingsStates.CREATOR);
               continue;
            }
            status = (Status)SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new LocationSettingsResult(status, states);
      }
      case 21: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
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
               packageName = SafeParcelReader.createString(parcel, header);
               continue;
            case '\u0003':
               origin = SafeParcelReader.createString(parcel, header);
               continue;
            case '\u0004':
               userProperty = (zzpl)SafeParcelReader.createParcelable(parcel, header, zzpl.CREATOR);
               continue;
            case '\u0005':
               creationTimestamp = SafeParcelReader.readLong(parcel, header);
               continue;
            case '\u0006':
               active = SafeParcelReader.readBoolean(parcel, header);
               continue;
            case '\u0007':
               triggerEventName = SafeParcelReader.createString(parcel, header);
               continue;
            case '\b':
               timedOutEvent = (zzbg)SafeParcelReader.createParcelable(parcel, header, zzbg.CREATOR);
               continue;
            case '\t':
               triggerTimeout = SafeParcelReader.readLong(parcel, header);
               continue;
            case '\n':
               triggeredEvent = (zzbg)SafeParcelReader.createParcelable(parcel, header, zzbg.CREATOR);
               continue;
            case '\u000b':
               timeToLive = SafeParcelReader.readLong(parcel, header);
               continue;
            case '\f':
               expiredEvent = (zzbg)SafeParcelReader.createParcelable(parcel, header, zzbg.CREATOR);
               continue;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
               continue;
            }
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new zzah(packageName, origin, userProperty, creationTimestamp, active, triggerEventName, timedOutEvent, triggerTimeout, triggeredEvent, timeToLive, expiredEvent);
      }
      case 22: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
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
               gpsUsable = SafeParcelReader.readBoolean(parcel, header);
               continue;
            case '\u0002':
               networkLocationUsable = SafeParcelReader.readBoolean(parcel, header);
               continue;
            case '\u0003':
               bleUsable = SafeParcelReader.readBoolean(parcel, header);
               continue;
            case '\u0004':
               gpsPresent = SafeParcelReader.readBoolean(parcel, header);
               continue;
            case '\u0005':
               networkLocationPresent = SafeParcelReader.readBoolean(parcel, header);
               continue;
            case '\u0006':
               blePresent = SafeParcelReader.readBoolean(parcel, header);
               continue;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
               continue;
            }
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new LocationSettingsStates(gpsUsable, networkLocationUsable, bleUsable, gpsPresent, networkLocationPresent, blePresent);
      }
      case 23: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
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
                           SafeParcelReader.skipUnknownField(parcel, header);
                           continue;
                        }
                        transparency = SafeParcelReader.readFloat(parcel, header);
                        continue;
                     }
                     fadeIn = SafeParcelReader.readBoolean(parcel, header);
                     continue;
                  }
                  zIndex = SafeParcelReader.readFloat(parcel, header);
                  continue;
               }
               visible = SafeParcelReader.readBoolean(parcel, header);
               continue;
            }
            binder = SafeParcelReader.readIBinder(parcel, header);
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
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
         int end = SafeParcelReader.validateObjectHeader(parcel);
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
                           SafeParcelReader.skipUnknownField(parcel, header);
                           continue;
                        }
                        bounds = (LatLngBounds)SafeParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                        continue;
                     }
                     farRight = (LatLng)SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                     continue;
                  }
                  farLeft = (LatLng)SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                  continue;
               }
               nearRight = (LatLng)SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
               continue;
            }
            nearLeft = (LatLng)SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
      }
      case 25: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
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
                           SafeParcelReader.skipUnknownField(parcel, header);
                           continue;
                        }
                        maxInvocationsInBatch = SafeParcelReader.readInt(parcel, header);
                        continue;
                     }
                     batchPeriodMillis = SafeParcelReader.readInt(parcel, header);
                     continue;
                  }
                  timingTelemetryEnabled = SafeParcelReader.readBoolean(parcel, header);
                  continue;
               }
               invocationTelemetryEnabled = SafeParcelReader.readBoolean(parcel, header);
               continue;
            }
            version = SafeParcelReader.readInt(parcel, header);
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new RootTelemetryConfiguration(version, invocationTelemetryEnabled, timingTelemetryEnabled, batchPeriodMillis, maxInvocationsInBatch);
      }
      case 26: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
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
                        SafeParcelReader.skipUnknownField(parcel, header);
                        continue;
                     }
                     endTimeNs = SafeParcelReader.readLong(parcel, header);
                     continue;
                  }
                  startTimeNs = SafeParcelReader.readLong(parcel, header);
                  continue;
               }
               status = SafeParcelReader.readInt(parcel, header);
               continue;
            }
            type = SafeParcelReader.readInt(parcel, header);
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new zzal(type, status, startTimeNs, endTimeNs);
      }
      case 27: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
         int code = 0;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if((char)header != '\u0001') {
               SafeParcelReader.skipUnknownField(parcel, header);
               continue;
            }
            code = SafeParcelReader.readInt(parcel, header);
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new com.google.android.gms.common.internal.zzal(code);
      }
      case 28: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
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
               timestampSeconds = SafeParcelReader.readInt(parcel, header);
               continue;
            case '\u0002':
               confidence = SafeParcelReader.readInt(parcel, header);
               continue;
            case '\u0003':
               motion = SafeParcelReader.readInt(parcel, header);
               continue;
            case '\u0004':
               light = SafeParcelReader.readInt(parcel, header);
               continue;
            case '\u0005':
               noise = SafeParcelReader.readInt(parcel, header);
               continue;
            case '\u0006':
               lightDiff = SafeParcelReader.readInt(parcel, header);
               continue;
            case '\u0007':
               nightOrDay = SafeParcelReader.readInt(parcel, header);
               continue;
            case '\b':
               powerConnected = SafeParcelReader.readBoolean(parcel, header);
               continue;
            case '\t':
               screenState = SafeParcelReader.readInt(parcel, header);
               continue;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
               continue;
            }
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
         return new SleepClassifyEvent(timestampSeconds, confidence, motion, light, noise, lightDiff, nightOrDay, powerConnected, screenState);
      }
      default: {
         int end = SafeParcelReader.validateObjectHeader(parcel);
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
                           SafeParcelReader.skipUnknownField(parcel, header);
                           continue;
                        }
                        extraValue = SafeParcelReader.readInt(parcel, header);
                        continue;
                     }
                     missingDuration = SafeParcelReader.readInt(parcel, header);
                     continue;
                  }
                  status = SafeParcelReader.readInt(parcel, header);
                  continue;
               }
               endTimeMillis = SafeParcelReader.readLong(parcel, header);
               continue;
            }
            startTimeMillis = SafeParcelReader.readLong(parcel, header);
         }
         SafeParcelReader.ensureAtEnd(parcel, end);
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
