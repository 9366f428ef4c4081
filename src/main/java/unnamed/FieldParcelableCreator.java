/*
 * Rebuilds a FastJsonResponse$Field from a SafeParcel-format parcel: it reads the header to find
 * where the object ends, reads tagged fields in whatever order they arrive until that end, then
 * passes them to the constructor in field-id order.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.response.FastJsonResponse$Field;

public final class FieldParcelableCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.readHeader(parcel);
        // Fields absent from the parcel keep these defaults: null, zero or false.
        String stringField8 = null;
        String stringField6 = null;
        zaa converter = null;
        int intField1 = 0;
        int intField7 = 0;
        boolean boolField3 = false;
        int intField2 = 0;
        boolean boolField5 = false;
        int intField4 = 0;
        while (parcel.dataPosition() < end)
        {
            int header = parcel.readInt();
            // Casting the header to char keeps its low 16 bits, the field id; for example id 6
            // reads a string, and the '\b' and '\t' cases are ids 8 and 9.
            switch ((char) header)
            {
                case 1:
                    intField1 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    intField2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    boolField3 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    intField4 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    boolField5 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    stringField6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    intField7 = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\b':
                    stringField8 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\t':
                    converter = (zaa) SafeParcelReader.createParcelable(parcel, header, zaa.CREATOR);
                    break;
                // Unknown ids are skipped by their encoded size, so fields added by a newer writer
                // do not stop the read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if reading stopped anywhere other than the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new FastJsonResponse$Field(intField1, intField2, boolField3, intField4, boolField5, stringField6, intField7, stringField8, converter);
    }

    @Override
    public final Object[] newArray(int i)
    {
        // Typed array for Parcelable.Creator; its slots start null.
        return new FastJsonResponse$Field[i];
    }
}
