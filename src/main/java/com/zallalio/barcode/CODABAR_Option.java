/*
 * Holds five integer CODABAR settings and moves them between a Parcel and an XML form. Parcel
 * reading and writing use the same fixed field order. writeXml emits a KEY_BCR_CODABAROPTION
 * element holding one int entry per field, which readXml and readInt read back by name. A new
 * instance starts with CODABAR_CD_Transmission at 1 and the other fields at 0.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.internal.util.XmlUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import unnamed.ViewModelErrors;
import unnamed.StringConcat;
import unnamed.StringUtils2;

public class CODABAR_Option implements Parcelable {
    public int CODABAR_ABCCX_Conversion;
    public int CODABAR_CD_Check;
    public int CODABAR_CD_Transmission;
    public int CODABAR_Space_Insertion;
    public int CODABAR_STSP_Transmission;

    /**
     * Used by Parcel to rebuild instances; createFromParcel reads the fields in the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<CODABAR_Option> CREATOR = new Parcelable.Creator<CODABAR_Option>() {

        @Override
        public CODABAR_Option createFromParcel(Parcel source) {
            return new CODABAR_Option(source);
        }

        @Override
        public CODABAR_Option[] newArray(int size) {
            return new CODABAR_Option[size];
        }

    };
    public CODABAR_Option(Parcel source) {
        super();
        readFromParcel(source);
    }

    public CODABAR_Option() {
        CODABAR_ABCCX_Conversion = 0;
        CODABAR_CD_Check = 0;
        CODABAR_CD_Transmission = 1;
        CODABAR_Space_Insertion = 0;
        CODABAR_STSP_Transmission = 0;
    }
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * The order must match writeToParcel exactly, since Parcel values carry no names; swapping two
     * lines would put each value into the other field.
     */
    private void readFromParcel(Parcel src) {
        CODABAR_ABCCX_Conversion = src.readInt();
        CODABAR_CD_Check = src.readInt();
        CODABAR_CD_Transmission = src.readInt();
        CODABAR_Space_Insertion = src.readInt();
        CODABAR_STSP_Transmission = src.readInt();
    }

    /**
     * Walks events from the parser's current one up to the KEY_BCR_CODABAROPTION end tag, handing
     * each start tag to readInt. readInt returns on the matching end tag and the next() below
     * moves past it, so only the closing option tag or a stray end tag reaches the END_TAG branch.
     * The parser should already be past the option's own start tag, since readInt would otherwise
     * throw on the first nested int entry.
     */
    public void readXml(XmlPullParser parser) throws XmlPullParserException,
            IOException {
        int eventType = parser.getEventType();
        do {
            if (eventType == XmlPullParser.START_TAG) {
                readInt(parser);
            } else if (eventType == XmlPullParser.END_TAG) {
                String tagname = parser.getName();
                if (tagname.equals("KEY_BCR_CODABAROPTION")) {
                    return;
                } else {
                    // Any other end tag here means the document is not shaped the way writeXml
                    // writes it.
                    throw new XmlPullParserException(StringConcat.describe(parser,
                            new StringBuilder("Expected KEY_BCR_CODABAROPTION end tag at: ")));
                }
            }
            eventType = parser.next();
        } while (eventType != XmlPullParser.END_DOCUMENT);

        // Running out of events before the closing tag is passed to ViewModelErrors.fail.
        ViewModelErrors.fail("Document ended before KEY_BCR_CODABAROPTION end tag");
    }

    /**
     * Reads one int entry with name and value attributes into the field whose name matches; an
     * unknown name throws. A start tag with another tag name is not read, but it must still close
     * right away.
     */
    private void readInt(XmlPullParser parser) throws XmlPullParserException,
            IOException {
        String tagName = parser.getName();
        if (tagName.equals("int")) {
            String temp = parser.getAttributeValue(null, "name");
            if (temp.equals("CODABAR_ABCCX_Conversion")) {
                // Integer.parseInt throws NumberFormatException when the value is not a whole
                // number, and fields read before it stay set.
                CODABAR_ABCCX_Conversion = Integer.parseInt(parser.getAttributeValue(null,
                        "value"));
            } else if (temp.equals("CODABAR_CD_Check")) {
                CODABAR_CD_Check = Integer.parseInt(parser.getAttributeValue(null,
                        "value"));
            } else if (temp.equals("CODABAR_CD_Transmission")) {
                CODABAR_CD_Transmission = Integer.parseInt(parser.getAttributeValue(null,
                        "value"));
            } else if (temp.equals("CODABAR_Space_Insertion")) {
                CODABAR_Space_Insertion = Integer.parseInt(parser.getAttributeValue(null,
                        "value"));
            } else if (temp.equals("CODABAR_STSP_Transmission")){
                CODABAR_STSP_Transmission = Integer.parseInt(parser.getAttributeValue(null,
                        "value"));
            } else {
                throw new XmlPullParserException(StringConcat.describe(parser,
                        new StringBuilder("Map value without name attribute: ")));
            }
        }

        // Skip through to end of this tag.
        int next;
        // Consumes events until this tag's end tag; text, a nested start tag, another end tag or
        // the end of the document all throw. writeXml's entries have no content, so for them the
        // first event is the end tag.
        do {
            next = parser.next();
            if (next == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException(
                        StringConcat.concat("Unexpected end of document in <", tagName, ">"));
            }
            if (next == XmlPullParser.END_TAG) {
                if (!parser.getName().equals(tagName)) {
                    throw new XmlPullParserException(StringConcat.describe(parser,
                            StringConcat.newBuilder("Unexpected end tag in <", tagName, ">: ")));
                }
                return;
            }
            if (next == XmlPullParser.TEXT) {
                throw new XmlPullParserException(StringConcat.describe(parser,
                        StringConcat.newBuilder("Unexpected text in <", tagName, ">: ")));
            }
        } while (next != XmlPullParser.START_TAG);
        throw new XmlPullParserException(StringConcat.describe(parser,
                StringConcat.newBuilder("Unexpected start tag in <", tagName, ">: ")));
    }

    @Override
    public String toString() {
        // The last field's value goes to StringUtils2.appendToString with a newline character
        // instead of through append.
        return StringUtils2.appendToString(new StringBuilder(" CODABAR_ABCCX_Conversion: ").append(CODABAR_ABCCX_Conversion)
                .append(" CODABAR_CD_Check: ").append(CODABAR_CD_Check)
                .append(" CODABAR_CD_Transmission: ").append(CODABAR_CD_Transmission)
                .append(" CODABAR_Space_Insertion: ").append(CODABAR_Space_Insertion)
                .append(" CODABAR_STSP_Transmission: "), CODABAR_STSP_Transmission, '\n');
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as readFromParcel.
        dest.writeInt(CODABAR_ABCCX_Conversion);
        dest.writeInt(CODABAR_CD_Check);
        dest.writeInt(CODABAR_CD_Transmission);
        dest.writeInt(CODABAR_Space_Insertion);
        dest.writeInt(CODABAR_STSP_Transmission);
    }

    /**
     * Writes each field as an int entry named after the field. These names must match the strings
     * readInt compares, or reading the XML back throws.
     */
    public void writeXml(XmlSerializer out) throws XmlPullParserException,
            IOException {
        out.startTag(null, "KEY_BCR_CODABAROPTION");
        XmlUtils.writeValueXml(CODABAR_ABCCX_Conversion, "CODABAR_ABCCX_Conversion", out);
        XmlUtils.writeValueXml(CODABAR_CD_Check, "CODABAR_CD_Check", out);
        XmlUtils.writeValueXml(CODABAR_CD_Transmission, "CODABAR_CD_Transmission", out);
        XmlUtils.writeValueXml(CODABAR_Space_Insertion, "CODABAR_Space_Insertion", out);
        XmlUtils.writeValueXml(CODABAR_STSP_Transmission, "CODABAR_STSP_Transmission", out);
        out.endTag(null, "KEY_BCR_CODABAROPTION");
    }
}
