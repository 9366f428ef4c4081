/*
 * Holds five int settings and carries them as a Parcel, as an XML block and as text. The Parcel
 * form stores bare ints, so the Parcel constructor and writeToParcel must keep one field order.
 * The XML form names each value, so readXml can take the elements in any order. Fields missing
 * from the XML keep their current values, and a repeated name keeps the last value.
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
 * CODE39 settings, each an index into the matching BCRConstants command table. They travel through a
 * Parcel and through XML (inside KEY_BCR_CODE39OPTION) in the same field order. All start at 0.
 */
public class CODE39_Option implements Parcelable {
    /**
     * Public and unchecked: the parcel and XML readers store any int without a range check.
     */
    public int CODE39_Full_ASCII_Conversion;
    public int CODE39_CD_Check;
    public int CODE39_CD_Transmission;
    public int CODE39_STSP_Transmission;
    public int CODE39_Concatenation;

    /**
     * createFromParcel delegates to the Parcel constructor, which must read the ints in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<CODE39_Option> CREATOR = new Parcelable.Creator<CODE39_Option>() {
        @Override
        public CODE39_Option createFromParcel(Parcel source) {
            return new CODE39_Option(source);
        }

        @Override
        public CODE39_Option[] newArray(int size) {
            return new CODE39_Option[size];
        }
    };

    public CODE39_Option() {
    }

    /**
     * Reads five ints in declaration order, matching writeToParcel. Values written as 1, 0, 0, 1,
     * 0 land in the same five fields only while both orders agree.
     */
    public CODE39_Option(Parcel parcel) {
        CODE39_Full_ASCII_Conversion = parcel.readInt();
        CODE39_CD_Check = parcel.readInt();
        CODE39_CD_Transmission = parcel.readInt();
        CODE39_STSP_Transmission = parcel.readInt();
        CODE39_Concatenation = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CODE39_Full_ASCII_Conversion);
        dest.writeInt(CODE39_CD_Check);
        dest.writeInt(CODE39_CD_Transmission);
        dest.writeInt(CODE39_STSP_Transmission);
        dest.writeInt(CODE39_Concatenation);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(" CODE39_Full_ASCII_Conversion: ").append(CODE39_Full_ASCII_Conversion);
        sb.append(" CODE39_CD_Check: ").append(CODE39_CD_Check);
        sb.append(" CODE39_CD_Transmission: ").append(CODE39_CD_Transmission);
        sb.append(" CODE39_STSP_Transmission: ").append(CODE39_STSP_Transmission);
        sb.append(" CODE39_Concatenation: ").append(CODE39_Concatenation);
        return sb.append('\n').toString();
    }

    /**
     * Reads int elements until the KEY_BCR_CODE39OPTION end tag.
     */
    public void readXml(XmlPullParser parser) throws XmlPullParserException, IOException {
        // The parser must already be past the KEY_BCR_CODE39OPTION start tag. Called on that tag,
        // readInt takes the wrapper as a field and throws at its first child. Whitespace between
        // elements is ignored.
        int eventType = parser.getEventType();
        do {
            if (eventType == XmlPullParser.START_TAG) {
                // readInt consumes through the element's end tag, so the next() below moves on to
                // the following element or the wrapper's end.
                readInt(parser);
            } else if (eventType == XmlPullParser.END_TAG) {
                if (parser.getName().equals("KEY_BCR_CODE39OPTION")) {
                    return;
                }
                throw new XmlPullParserException("Expected KEY_BCR_CODE39OPTION end tag at: "
                        + parser.getName());
            }
            eventType = parser.next();
        } while (eventType != XmlPullParser.END_DOCUMENT);

        throw new XmlPullParserException("Document ended before KEY_BCR_CODE39OPTION end tag");
    }

    private void readInt(XmlPullParser parser) throws XmlPullParserException, IOException {
        String name = parser.getName();
        if (name.equals("int")) {
            // getAttributeValue gives null for a missing attribute, so a missing name fails with
            // NullPointerException at equals, and a missing or non-numeric value fails with
            // NumberFormatException.
            String key = parser.getAttributeValue(null, "name");
            int value = Integer.parseInt(parser.getAttributeValue(null, "value"));
            // Names are compared case-sensitively; a repeated name overwrites, so the last element
            // wins.
            if (key.equals("CODE39_Full_ASCII_Conversion")) {
                CODE39_Full_ASCII_Conversion = value;
            } else if (key.equals("CODE39_CD_Check")) {
                CODE39_CD_Check = value;
            } else if (key.equals("CODE39_CD_Transmission")) {
                CODE39_CD_Transmission = value;
            } else if (key.equals("CODE39_STSP_Transmission")) {
                CODE39_STSP_Transmission = value;
            } else if (key.equals("CODE39_Concatenation")) {
                CODE39_Concatenation = value;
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
     * Writes the five fields in declaration order, but readXml matches by name, so the element
     * order in the XML is not binding.
     */
    public void writeXml(XmlSerializer out) throws XmlPullParserException, IOException {
        out.startTag(null, "KEY_BCR_CODE39OPTION");
        XmlUtils.writeValueXml(CODE39_Full_ASCII_Conversion, "CODE39_Full_ASCII_Conversion", out);
        XmlUtils.writeValueXml(CODE39_CD_Check, "CODE39_CD_Check", out);
        XmlUtils.writeValueXml(CODE39_CD_Transmission, "CODE39_CD_Transmission", out);
        XmlUtils.writeValueXml(CODE39_STSP_Transmission, "CODE39_STSP_Transmission", out);
        XmlUtils.writeValueXml(CODE39_Concatenation, "CODE39_Concatenation", out);
        out.endTag(null, "KEY_BCR_CODE39OPTION");
    }
}
