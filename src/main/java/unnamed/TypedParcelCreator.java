package unnamed;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.CursorWindow;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.converter.zac;
import com.google.android.gms.common.server.response.FastJsonResponse$Field;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;
import com.google.android.gms.common.server.response.zan;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;
import com.valvazo.android.model.entities.WorkOrderTask$$Parcelable;
import com.valvazo.android.model.entities.WorkResource$$Parcelable;
import com.valvazo.android.model.entities.WorkShiftLogEntry$$Parcelable;
import com.valvazo.android.model.entities.WorkSpec$$Parcelable;
import com.valvazo.android.model.entities.Workshift$$Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

/* Shared creator; typeId selects which parcelable type is read and which array type is allocated. */
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * The value is fixed per instance. createFromParcel and newArray must switch on the same
     * numbering, so ids 0 to 28 map to one type in both, and any other value falls to the default
     * branch in both.
     */
    public final int typeId;

    /**
     * One creator instance is made per parcelable type, with a distinct id each. Reusing an id
     * would make two types decode as the same class.
     */
    public TypedParcelCreator(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Returns a fully built object for typeId. Ids 0 to 4 delegate to the generated read methods,
     * while the rest decode the field-tagged layout inline.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.typeId) {
            case 0:
                // A fresh identity registry per top-level read keeps object references from one
                // parcel from leaking into another.
                return new WorkOrderTask$$Parcelable(WorkOrderTask$$Parcelable.read(parcel, new ParcelIdentityRegistry()));
            case 1:
                return new WorkResource$$Parcelable(WorkResource$$Parcelable.read(parcel, new ParcelIdentityRegistry()));
            case 2:
                return new WorkShiftLogEntry$$Parcelable(WorkShiftLogEntry$$Parcelable.read(parcel, new ParcelIdentityRegistry()));
            case 3:
                return new WorkSpec$$Parcelable(WorkSpec$$Parcelable.read(parcel, new ParcelIdentityRegistry()));
            case 4:
                return new Workshift$$Parcelable(Workshift$$Parcelable.read(parcel, new ParcelIdentityRegistry()));
            case 5: {
                // This returns the absolute position where this object's fields stop. The loop
                // must never read beyond it.
                int end = ParcelReader.validateObjectHeader(parcel);
                int type = 0;
                int versionCode = 0;
                ParcelFileDescriptor parcelFileDescriptor = null;
                // Fields may arrive in any order and any may be absent, so every local keeps its
                // default until its field is seen. Unknown ids are skipped rather than rejected,
                // so a newer writer with extra fields still reads.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only the low 16 bits of the header select the field. The whole header is
                    // still passed on so ParcelReader can take the field size from it.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        parcelFileDescriptor = (ParcelFileDescriptor) ParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        type = ParcelReader.readInt(parcel, header);
                    }
                }
                // This runs after the loop so that reading past the declared object length is
                // caught instead of silently consuming the next object.
                ParcelReader.ensureAtEnd(parcel, end);
                return new BitmapTeleporter(versionCode, parcelFileDescriptor, type);
            }
            case 6: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int uid = 0;
                String packageName = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        uid = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        packageName = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ClientIdentity(uid, packageName);
            }
            case 7: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int availabilityStatus = 0;
                boolean available = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        available = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        availabilityStatus = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ModuleAvailabilityResponse(availabilityStatus, available);
            }
            case 8: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int diagnosticValue = 0;
                int versionCode = 0;
                String diagnosticName = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        diagnosticName = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        diagnosticValue = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new FavaDiagnosticsEntity(versionCode, diagnosticValue, diagnosticName);
            }
            case 9: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                Bundle bundle = null;
                int extensionType = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        extensionType = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new GoogleSignInOptionsExtensionParcelable(versionCode, extensionType, bundle);
            }
            case 10: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int telemetryVersion = 0;
                ArrayList methodInvocations = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        telemetryVersion = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        methodInvocations = ParcelReader.createTypedList(parcel, header, MethodInvocation.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new TelemetryData(telemetryVersion, methodInvocations);
            }
            case 11: {
                int end = ParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // This type has a single field, so any header other than 1 is skipped.
                        pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ModuleInstallIntentResponse(pendingIntent);
            }
            case 12: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                StringToIntConverter stringToIntConverter = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        stringToIntConverter = (StringToIntConverter) ParcelReader.createParcelable(parcel, header, StringToIntConverter.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zaa(versionCode, stringToIntConverter);
            }
            case 13: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int resultCode = 0;
                int versionCode = 0;
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        resultCode = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        intent = (Intent) ParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new com.google.android.gms.signin.internal.zaa(versionCode, resultCode, intent);
            }
            case 14: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                String accountId = null;
                String idToken = null;
                String email = null;
                String displayName = null;
                Uri photoUrl = null;
                String serverAuthCode = null;
                String obfuscatedId = null;
                ArrayList grantedScopes = null;
                String givenName = null;
                String familyName = null;
                long expirationTime = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Field ids 8 to 12 are written as char literals. '\b' is 8, '\t' is 9, '\n'
                    // is 10 and '\f' is 12.
                    switch ((char) header) {
                        case 1:
                            versionCode = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            accountId = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            idToken = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            email = ParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            displayName = ParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            photoUrl = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            serverAuthCode = ParcelReader.createString(parcel, header);
                            break;
                        // Expiration is the only long field here. A missing field leaves it at 0.
                        case '\b':
                            expirationTime = ParcelReader.readLong(parcel, header);
                            break;
                        case '\t':
                            obfuscatedId = ParcelReader.createString(parcel, header);
                            break;
                        case '\n':
                            grantedScopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 11:
                            givenName = ParcelReader.createString(parcel, header);
                            break;
                        case '\f':
                            familyName = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new GoogleSignInAccount(versionCode, accountId, idToken, email, displayName, photoUrl, serverAuthCode, expirationTime, obfuscatedId, grantedScopes, givenName, familyName);
            }
            case 15: {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean urgent = false;
                String sessionId = null;
                String callingPackage = null;
                ArrayList features = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // In this type, field 1 is the feature list, not a version code.
                        features = ParcelReader.createTypedList(parcel, header, Feature.CREATOR);
                    } else if (fieldId == 2) {
                        urgent = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 3) {
                        sessionId = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        callingPackage = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ApiFeatureRequest(features, urgent, sessionId, callingPackage);
            }
            case 16: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int sessionId = 0;
                boolean alreadyInstalled = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        sessionId = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        alreadyInstalled = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ModuleInstallResponse(sessionId, alreadyInstalled);
            }
            case 17: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList entries = null;
                int versionCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        entries = ParcelReader.createTypedList(parcel, header, zac.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new StringToIntConverter(entries, versionCode);
            }
            case 18: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int sessionId = 0;
                int installState = 0;
                int errorCode = 0;
                // Boxed Longs stay null when the field is absent, which keeps "not sent" distinct
                // from a zero byte count.
                Long bytesDownloaded = null;
                Long totalBytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        sessionId = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        installState = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        bytesDownloaded = ParcelReader.readLongObject(parcel, header);
                    } else if (fieldId == 4) {
                        totalBytes = ParcelReader.readLongObject(parcel, header);
                    } else if (fieldId != 5) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        errorCode = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ModuleInstallStatusUpdate(sessionId, installState, bytesDownloaded, totalBytes, errorCode);
            }
            case 19: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String stringValue = null;
                int versionCode = 0;
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        stringValue = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        intValue = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zac(versionCode, intValue, stringValue);
            }
            case 20: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                boolean idTokenRequested = false;
                boolean serverAuthCodeRequested = false;
                boolean forceCodeForRefreshToken = false;
                String serverClientId = null;
                String hostedDomain = null;
                ArrayList extensions = null;
                ArrayList scopes = null;
                Account account = null;
                String logSessionId = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        scopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    } else if (fieldId == 3) {
                        account = (Account) ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    } else if (fieldId == 4) {
                        idTokenRequested = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 5) {
                        serverAuthCodeRequested = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 6) {
                        forceCodeForRefreshToken = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 7) {
                        serverClientId = ParcelReader.createString(parcel, header);
                    } else if (fieldId == '\b') {
                        hostedDomain = ParcelReader.createString(parcel, header);
                    } else if (fieldId == '\t') {
                        extensions = ParcelReader.createTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                    } else if (fieldId != '\n') {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        logSessionId = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Index the extensions by their type
                HashMap extensionsByType = new HashMap<>();
                // With no extension field the map stays empty rather than null. Extensions sharing
                // the same key keep only the last one read.
                if (extensions != null) {
                    for (GoogleSignInOptionsExtensionParcelable extension : (ArrayList<GoogleSignInOptionsExtensionParcelable>) extensions) {
                        extensionsByType.put(extension.e, extension);
                    }
                }
                // The constructor receives the keyed map, not the raw list.
                return new GoogleSignInOptions(versionCode, scopes, account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensionsByType, logSessionId);
            }
            case 21: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                Bundle metadata = null;
                int statusCode = 0;
                CursorWindow[] cursorWindows = null;
                String[] columns = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // An empty column field leaves columns null. Otherwise the string array is
                        // read in place and the position is then moved to dataPosition + size, so
                        // the next header is read from the end of the declared field even if
                        // createStringArray consumed a different number of bytes.
                        int size = ParcelReader.readSize(parcel, header);
                        int dataPosition = parcel.dataPosition();
                        if (size == 0) {
                            columns = null;
                        } else {
                            columns = parcel.createStringArray();
                            parcel.setDataPosition(dataPosition + size);
                        }
                    } else if (fieldId == 2) {
                        cursorWindows = (CursorWindow[]) ParcelReader.createTypedArray(parcel, header, CursorWindow.CREATOR);
                    } else if (fieldId == 3) {
                        statusCode = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 4) {
                        metadata = ParcelReader.createBundle(parcel, header);
                    } else if (fieldId != 1000) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        versionCode = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The column index map and the window offsets below are derived from the holder's
                // own arrays after construction, so they reflect whatever the constructor stored
                // rather than the raw locals.
                DataHolder dataHolder = new DataHolder(versionCode, columns, cursorWindows, statusCode, metadata);
                // Map each column name to its index
                dataHolder.n = new Bundle();
                int columnIndex = 0;
                while (true) {
                    String[] columnNames = dataHolder.e;
                    if (columnIndex >= columnNames.length) {
                        break;
                    }
                    dataHolder.n.putInt(columnNames[columnIndex], columnIndex);
                    columnIndex++;
                }
                // Record the first row offset of each cursor window
                CursorWindow[] holderWindows = dataHolder.o;
                // There is one offset per cursor window, so an empty window array yields an empty
                // offset array and the loop does nothing.
                dataHolder.r = new int[holderWindows.length];
                int rowOffset = 0;
                for (int windowIndex = 0; windowIndex < holderWindows.length; windowIndex++) {
                    dataHolder.r[windowIndex] = rowOffset;
                    // Each step adds the window's row count minus any rows that overlap what was
                    // already counted. For example, window 0 starts at 0 with 10 rows, so offset 0
                    // is recorded and the running total becomes 10. Window 1 starts at 10 with 5
                    // rows, so offset 10 is recorded and the total becomes 10 + 5 - 0 = 15.
                    rowOffset += holderWindows[windowIndex].getNumRows() - (rowOffset - holderWindows[windowIndex].getStartPosition());
                }
                return dataHolder;
            }
            case 22: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                int height = 0;
                int width = 0;
                Uri url = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        url = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    } else if (fieldId == 3) {
                        width = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        height = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new WebImage(versionCode, url, width, height);
            }
            case 23: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList stringList = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        stringList = ParcelReader.createStringList(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zag(text, stringList);
            }
            case 24: {
                int end = ParcelReader.validateObjectHeader(parcel);
                zat accountRequest = null;
                int versionCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        accountRequest = (zat) ParcelReader.createParcelable(parcel, header, zat.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zai(versionCode, accountRequest);
            }
            case 25: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                String key = null;
                FastJsonResponse$Field field = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        key = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field = (FastJsonResponse$Field) ParcelReader.createParcelable(parcel, header, FastJsonResponse$Field.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zam(versionCode, key, field);
            }
            case 26: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ConnectionResult connectionResult = null;
                zav accountResponse = null;
                int versionCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        connectionResult = (ConnectionResult) ParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        accountResponse = (zav) ParcelReader.createParcelable(parcel, header, zav.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zak(versionCode, connectionResult, accountResponse);
            }
            case 27: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String callingModuleId = null;
                String callingEntryPoint = null;
                int serviceId = 0;
                int methodKey = 0;
                int resultStatusCode = 0;
                int connectionResultStatusCode = 0;
                // Latency defaults to -1 rather than 0 when field 9 is absent, so a missing value
                // can be told apart from a measured zero.
                int latencyMillis = -1;
                long startTimeMillis = 0;
                long endTimeMillis = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // Field 1 is the method key. This type carries no version code field.
                            methodKey = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            resultStatusCode = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            connectionResultStatusCode = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            startTimeMillis = ParcelReader.readLong(parcel, header);
                            break;
                        case 5:
                            endTimeMillis = ParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            callingModuleId = ParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            callingEntryPoint = ParcelReader.createString(parcel, header);
                            break;
                        case '\b':
                            serviceId = ParcelReader.readInt(parcel, header);
                            break;
                        case '\t':
                            latencyMillis = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Argument order does not follow field id order: serviceId, id 8, and
                // latencyMillis, id 9, come last, while methodKey, id 1, comes first.
                return new MethodInvocation(methodKey, resultStatusCode, connectionResultStatusCode, startTimeMillis, endTimeMillis, callingModuleId, callingEntryPoint, serviceId, latencyMillis);
            }
            case 28: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                String rootClassName = null;
                ArrayList entries = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        entries = ParcelReader.createTypedList(parcel, header, zal.CREATOR);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        rootClassName = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zan(versionCode, rootClassName, entries);
            }
            // Any typeId outside 0 to 28 decodes as this type. newArray mirrors the same fallback.
            default: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                String className = null;
                ArrayList fields = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        className = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        fields = ParcelReader.createTypedList(parcel, header, zam.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zal(versionCode, className, fields);
            }
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.typeId) {
            case 0:
                return new WorkOrderTask$$Parcelable[i];
            case 1:
                return new WorkResource$$Parcelable[i];
            case 2:
                return new WorkShiftLogEntry$$Parcelable[i];
            case 3:
                return new WorkSpec$$Parcelable[i];
            case 4:
                return new Workshift$$Parcelable[i];
            case 5:
                return new BitmapTeleporter[i];
            case 6:
                return new ClientIdentity[i];
            case 7:
                return new ModuleAvailabilityResponse[i];
            case 8:
                return new FavaDiagnosticsEntity[i];
            case 9:
                return new GoogleSignInOptionsExtensionParcelable[i];
            case 10:
                return new TelemetryData[i];
            case 11:
                return new ModuleInstallIntentResponse[i];
            case 12:
                return new zaa[i];
            case 13:
                return new com.google.android.gms.signin.internal.zaa[i];
            case 14:
                return new GoogleSignInAccount[i];
            case 15:
                return new ApiFeatureRequest[i];
            case 16:
                return new ModuleInstallResponse[i];
            case 17:
                return new StringToIntConverter[i];
            case 18:
                return new ModuleInstallStatusUpdate[i];
            case 19:
                return new zac[i];
            case 20:
                return new GoogleSignInOptions[i];
            case 21:
                return new DataHolder[i];
            case 22:
                return new WebImage[i];
            case 23:
                return new zag[i];
            case 24:
                return new zai[i];
            case 25:
                return new zam[i];
            case 26:
                return new zak[i];
            case 27:
                return new MethodInvocation[i];
            case 28:
                return new zan[i];
            // This mirrors the default branch of createFromParcel.
            default:
                return new zal[i];
        }
    }
}
