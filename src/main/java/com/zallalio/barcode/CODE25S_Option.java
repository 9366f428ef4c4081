/*
 * Holds three int settings and carries them as a Parcel, as an XML block and as text. The Parcel
 * form stores bare ints, so the Parcel constructor and writeToParcel must list the fields in the
 * same order. The XML form names each value, and readXml assigns by name, so fields missing from
 * the XML keep their current values and a repeated name keeps the last one.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.internal.util.XmlUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * CODE25S settings, each an index into the matching BCRConstants command table. They travel through a
 * Parcel and through XML (inside KEY_BCR_CODE25SOPTION) in the same field order. All start at 0.
 */
public class CODE25S_Option implements Parcelable {
    /**
     * Public and unchecked: the parcel and XML readers store any int without a range check.
     */
    public int CODE25S_CD_Transmission;
    public int CODE25S_CD_Check;
    public int CODE25S_Space_Check;

    public static final Parcelable.Creator<CODE25S_Option> CREATOR = new Parcelable.Creator<CODE25S_Option>() {
        @Override
        public CODE25S_Option createFromParcel(Parcel source) {
            return new CODE25S_Option(source);
        }

        @Override
        public CODE25S_Option[] newArray(int size) {
            return new CODE25S_Option[size];
        }
    };

    public CODE25S_Option() {
    }

    /**
     * Reads three ints in writeToParcel's order. For example, writing 1, 0, 2 reads back
     * Transmission 1, CD_Check 0 and Space_Check 2, and reordering a line would mix them up.
     */
    public CODE25S_Option(Parcel parcel) {
        CODE25S_CD_Transmission = parcel.readInt();
        CODE25S_CD_Check = parcel.readInt();
        CODE25S_Space_Check = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CODE25S_CD_Transmission);
        dest.writeInt(CODE25S_CD_Check);
        dest.writeInt(CODE25S_Space_Check);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(" CODE25S_CD_Transmission: ").append(CODE25S_CD_Transmission);
        sb.append(" CODE25S_CD_Check: ").append(CODE25S_CD_Check);
        sb.append(" CODE25S_Space_Check: ").append(CODE25S_Space_Check);
        return sb.append('\n').toString();
    }

    /**
     * Reads int elements until the KEY_BCR_CODE25SOPTION end tag.
     */
    public void readXml(XmlPullParser parser) throws XmlPullParserException, IOException {
        // The parser must already be past the KEY_BCR_CODE25SOPTION start tag. Called on that tag,
        // readInt takes the wrapper as a field and throws at its first child. Whitespace between
        // elements is ignored.
        int eventType = parser.getEventType();
        do {
            if (eventType == XmlPullParser.START_TAG) {
                // readInt consumes through the element's end tag, so the next() below moves on to
                // the following element or the wrapper's end.
                readInt(parser);
            } else if (eventType == XmlPullParser.END_TAG) {
                if (parser.getName().equals("KEY_BCR_CODE25SOPTION")) {
                    return;
                }
                throw new XmlPullParserException("Expected KEY_BCR_CODE25SOPTION end tag at: "
                        + parser.getName());
            }
            eventType = parser.next();
        } while (eventType != XmlPullParser.END_DOCUMENT);

        throw new XmlPullParserException("Document ended before KEY_BCR_CODE25SOPTION end tag");
    }

    private void readInt(XmlPullParser parser) throws XmlPullParserException, IOException {
        String name = parser.getName();
        if (name.equals("int")) {
            // getAttributeValue gives null for a missing attribute, so a missing name fails with
            // NullPointerException at equals, and a missing or non-numeric value fails with
            // NumberFormatException.
            String key = parser.getAttributeValue(null, "name");
            int value = Integer.parseInt(parser.getAttributeValue(null, "value"));
            if (key.equals("CODE25S_CD_Transmission")) {
                CODE25S_CD_Transmission = value;
            } else if (key.equals("CODE25S_CD_Check")) {
                CODE25S_CD_Check = value;
            } else if (key.equals("CODE25S_Space_Check")) {
                CODE25S_Space_Check = value;
            } else {
                // Keys must match the strings writeXml writes. Any other name ends the whole read
                // and leaves the fields already read assigned.
                throw new XmlPullParserException("Map value without name attribute: "
                        + parser.getName());
            }
        }
        // Walks to this element's own end tag; a self-closing element yields it on the first
        // next(), and any text or nested element throws.
        for (;;) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of document in <" + name + ">");
            }
            if (eventType == XmlPullParser.END_TAG) {
                if (parser.getName().equals(name)) {
                    return;
                }
                throw new XmlPullParserException("Unexpected end tag in <" + name + ">: "
                        + parser.getName());
            }
            if (eventType == XmlPullParser.TEXT || eventType == XmlPullParser.START_TAG) {
                throw new XmlPullParserException("Unexpected content in <" + name + ">: "
                        + parser.getName());
            }
        }
    }

    /**
     * Writes the fields in declaration order, but readXml matches by name, so the element order in
     * the XML is not binding.
     */
    public void writeXml(XmlSerializer out) throws XmlPullParserException, IOException {
        out.startTag(null, "KEY_BCR_CODE25SOPTION");
        XmlUtils.writeValueXml(CODE25S_CD_Transmission, "CODE25S_CD_Transmission", out);
        XmlUtils.writeValueXml(CODE25S_CD_Check, "CODE25S_CD_Check", out);
        XmlUtils.writeValueXml(CODE25S_Space_Check, "CODE25S_Space_Check", out);
        out.endTag(null, "KEY_BCR_CODE25SOPTION");
    }
}
