/*
 * Holds two int settings and carries them three ways: a Parcel through the Parcel constructor and
 * writeToParcel, an XML block through writeXml and readXml, and a line of text through toString.
 * The Parcel form stores bare ints without names, so reading and writing must keep the same field
 * order. The XML form names each value, so readXml matches by name. Fields absent from the XML
 * keep their current values.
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
 * CODE128 settings, each an index into the matching BCRConstants command table. They travel through a
 * Parcel and through XML (inside KEY_BCR_CODE128OPTION) in the same field order. All start at 0.
 */
public class CODE128_Option implements Parcelable {
    /**
     * Stored exactly as read from a Parcel or XML, with no range check, so any int can arrive
     * here.
     */
    public int CODE128_Conversion;
    public int CODE128_Concatenation;

    public static final Parcelable.Creator<CODE128_Option> CREATOR = new Parcelable.Creator<CODE128_Option>() {
        @Override
        public CODE128_Option createFromParcel(Parcel source) {
            return new CODE128_Option(source);
        }

        @Override
        public CODE128_Option[] newArray(int size) {
            return new CODE128_Option[size];
        }
    };

    public CODE128_Option() {
    }

    /**
     * Reads two ints in writeToParcel's order. Swapping these lines would swap the values:
     * Conversion 1 and Concatenation 0 would come back as 0 and 1.
     */
    public CODE128_Option(Parcel parcel) {
        CODE128_Conversion = parcel.readInt();
        CODE128_Concatenation = parcel.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CODE128_Conversion);
        dest.writeInt(CODE128_Concatenation);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(" CODE128_Conversion: ").append(CODE128_Conversion);
        sb.append(" CODE128_Concatenation: ").append(CODE128_Concatenation);
        return sb.append('\n').toString();
    }

    /**
     * Reads int elements until the KEY_BCR_CODE128OPTION end tag.
     */
    public void readXml(XmlPullParser parser) throws XmlPullParserException, IOException {
        // The parser must already be past the KEY_BCR_CODE128OPTION start tag. On that tag,
        // readInt treats the wrapper as a field and throws at its first child. Text between
        // elements is skipped.
        int eventType = parser.getEventType();
        do {
            if (eventType == XmlPullParser.START_TAG) {
                // readInt leaves the parser on this element's end tag, so the next() below moves
                // beyond it.
                readInt(parser);
            } else if (eventType == XmlPullParser.END_TAG) {
                if (parser.getName().equals("KEY_BCR_CODE128OPTION")) {
                    return;
                }
                throw new XmlPullParserException("Expected KEY_BCR_CODE128OPTION end tag at: "
                        + parser.getName());
            }
            eventType = parser.next();
        } while (eventType != XmlPullParser.END_DOCUMENT);

        throw new XmlPullParserException("Document ended before KEY_BCR_CODE128OPTION end tag");
    }

    private void readInt(XmlPullParser parser) throws XmlPullParserException, IOException {
        String name = parser.getName();
        if (name.equals("int")) {
            // A missing name attribute gives null and a NullPointerException at equals. A missing
            // or non-numeric value makes parseInt throw NumberFormatException.
            String key = parser.getAttributeValue(null, "name");
            int value = Integer.parseInt(parser.getAttributeValue(null, "value"));
            // A repeated key overwrites, so the last element with that name wins.
            if (key.equals("CODE128_Conversion")) {
                CODE128_Conversion = value;
            } else if (key.equals("CODE128_Concatenation")) {
                CODE128_Concatenation = value;
            } else {
                throw new XmlPullParserException("Map value without name attribute: "
                        + parser.getName());
            }
        }
        // Skips to this element's end tag. Any text or child element inside is rejected, so
        // elements other than int must be empty.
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

    public void writeXml(XmlSerializer out) throws XmlPullParserException, IOException {
        out.startTag(null, "KEY_BCR_CODE128OPTION");
        XmlUtils.writeValueXml(CODE128_Conversion, "CODE128_Conversion", out);
        XmlUtils.writeValueXml(CODE128_Concatenation, "CODE128_Concatenation", out);
        out.endTag(null, "KEY_BCR_CODE128OPTION");
    }
}
