/*
 * Holds two integer CODE11 settings and copies them to and from a Parcel and an XML element named
 * KEY_BCR_CODE11OPTION. writeToParcel and readFromParcel use the same field order. writeXml writes
 * one int entry per field, under names that readInt matches when readXml reads the element back. A
 * new instance starts with CODE11_CD_Check at 0x03 and CODE11_CD_Transmission at 0.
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

public class CODE11_Option implements Parcelable {
    public int CODE11_CD_Check;
    public int CODE11_CD_Transmission;

    /**
     * Rebuilds instances from a Parcel by calling the Parcel constructor.
     */
    public static final Parcelable.Creator<CODE11_Option> CREATOR = new Parcelable.Creator<CODE11_Option>() {

        @Override
        public CODE11_Option createFromParcel(Parcel source) {
            return new CODE11_Option(source);
        }

        @Override
        public CODE11_Option[] newArray(int size) {
            return new CODE11_Option[size];
        }

    };
    public CODE11_Option(Parcel source) {
        super();
        readFromParcel(source);
    }

    public CODE11_Option() {
        CODE11_CD_Check = 0x03;
        CODE11_CD_Transmission = 0x00;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the order writeToParcel writes; Parcel values have no names, so the order is the
     * only link between them.
     */
    private void readFromParcel(Parcel src) {
        CODE11_CD_Check = src.readInt();
        CODE11_CD_Transmission = src.readInt();
    }

    /**
     * Expects the parser just inside the KEY_BCR_CODE11OPTION element. Each start tag goes to
     * readInt, which stops on its own end tag, and next() then steps past it. So the END_TAG
     * branch sees only the closing option tag or an unexpected end tag, which throws.
     */
    public void readXml(XmlPullParser parser) throws XmlPullParserException,
            IOException {
        int eventType = parser.getEventType();
        do {
            if (eventType == XmlPullParser.START_TAG) {
                readInt(parser);
            } else if (eventType == XmlPullParser.END_TAG) {
                String tagname = parser.getName();
                if (tagname.equals("KEY_BCR_CODE11OPTION")) {
                    return;
                } else {
                    throw new XmlPullParserException(StringConcat.describe(parser,
                            new StringBuilder("Expected KEY_BCR_CODE11OPTION end tag at: ")));
                }
            }
            eventType = parser.next();
        } while (eventType != XmlPullParser.END_DOCUMENT);

        // Reaching END_DOCUMENT before the closing tag ends in ViewModelErrors.fail.
        ViewModelErrors.fail("Document ended before KEY_BCR_CODE11OPTION end tag");
    }

    /**
     * Sets the field named by the name attribute from the value attribute. An int entry with any
     * other name throws, and other tags are skipped only if they are empty.
     */
    private void readInt(XmlPullParser parser) throws XmlPullParserException,
            IOException {
        String tagName = parser.getName();
        if (tagName.equals("int")) {
            String temp = parser.getAttributeValue(null, "name");
            if (temp.equals("CODE11_CD_Check")) {
                // Integer.parseInt throws NumberFormatException on a value that is not a whole
                // number.
                CODE11_CD_Check = Integer.parseInt(parser.getAttributeValue(null,
                        "value"));
            } else if (temp.equals("CODE11_CD_Transmission")) {
                CODE11_CD_Transmission = Integer.parseInt(parser.getAttributeValue(null,
                        "value"));
            } else {
                throw new XmlPullParserException(StringConcat.describe(parser,
                        new StringBuilder("Map value without name attribute: ")));
            }
        }

        // Skip through to end of this tag.
        int next;
        // Stops at this tag's end tag; text, a nested start tag, a foreign end tag or the end of
        // the document throw.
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
        // The second value is passed to StringUtils2.appendToString with a newline character
        // instead of being appended directly.
        return StringUtils2.appendToString(new StringBuilder(" CODE11_CD_Check: ").append(CODE11_CD_Check)
                .append(" CODE11_CD_Transmission: "), CODE11_CD_Transmission, '\n');
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CODE11_CD_Check);
        dest.writeInt(CODE11_CD_Transmission);
    }

    public void writeXml(XmlSerializer out) throws XmlPullParserException,
            IOException {
        // The field names written here are the ones readInt checks, so renaming one side alone
        // makes reading fail.
        out.startTag(null, "KEY_BCR_CODE11OPTION");
        XmlUtils.writeValueXml(CODE11_CD_Check, "CODE11_CD_Check", out);
        XmlUtils.writeValueXml(CODE11_CD_Transmission, "CODE11_CD_Transmission", out);
        out.endTag(null, "KEY_BCR_CODE11OPTION");
    }
}
