/*
 * Holds two integer MSI settings and moves them through an Android Parcel or an XML block inside a
 * KEY_BCR_MSIOPTION element. The parcel form is the two ints in field order. The XML form is one
 * int entry per field, written by writeXml and read by readXml, which delegates each start tag to
 * readInt until the wrapper's end tag.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.internal.util.XmlUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class MSI_Option implements Parcelable {

    public int MSI_CD_Check;
    public int MSI_CD_Transmission;

    /**
     * Both fields default to 1, and readXml keeps that value for any key the XML leaves out.
     */
    public MSI_Option() {

        MSI_CD_Check = 1;
        MSI_CD_Transmission = 1;
    }

    public MSI_Option(Parcel parcel) {

        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Follows writeToParcel's order: MSI_CD_Check, then MSI_CD_Transmission.
     */
    private void readFromParcel(Parcel parcel) {

        MSI_CD_Check = parcel.readInt();
        MSI_CD_Transmission = parcel.readInt();
    }

    public static final Parcelable.Creator<MSI_Option> CREATOR = new Parcelable.Creator<MSI_Option>() {

        @Override
        public MSI_Option createFromParcel(Parcel source) {
            return new MSI_Option(source);
        }

        @Override
        public MSI_Option[] newArray(int size) {
            return new MSI_Option[size];
        }
    };

    /**
     * A default instance prints " MSI_CD_Check: 1 MSI_CD_Transmission: 1" and a newline.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(" MSI_CD_Check: ").append(MSI_CD_Check);
        sb.append(" MSI_CD_Transmission: ").append(MSI_CD_Transmission).append('\n');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(MSI_CD_Check);
        dest.writeInt(MSI_CD_Transmission);
    }

    /**
     * Example: <int name="MSI_CD_Check" value="0"/> sets MSI_CD_Check to 0, then the loop below
     * meets the END_TAG for "int" and returns. An "int" entry with any other name throws, and a
     * non-numeric value throws NumberFormatException; elements not named "int" store nothing.
     */
    private void readInt(XmlPullParser parser) throws XmlPullParserException, IOException {

        String name = parser.getName();

        if (name.equals("int")) {

            String key = parser.getAttributeValue(null, "name");
            if (key.equals("MSI_CD_Check")) {
                MSI_CD_Check = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (key.equals("MSI_CD_Transmission")) {
                MSI_CD_Transmission = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else {
                throw new XmlPullParserException("Map value without name attribute: "
                        + parser.getName());
            }
        }
        // Any text, child start tag, foreign end tag or end of document before this element closes
        // throws.
        for (;;) {
            final int eventType = parser.next();
            if (eventType == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of document in " + "<" + name
                        + ">");
            }

            if (eventType == XmlPullParser.END_TAG) {
                if (parser.getName().equals(name)) {

                    break;
                } else {
                    throw new XmlPullParserException("Unexpected end tag in " + "<" + name + ">: "
                            + parser.getName());
                }
            }

            if (eventType == XmlPullParser.TEXT) {
                throw new XmlPullParserException("Unexpected text in " + "<" + name + ">: "
                        + parser.getName());
            }

            if (eventType == XmlPullParser.START_TAG) {
                throw new XmlPullParserException("Unexpected start tag in " + "<" + name + ">: "
                        + parser.getName());
            }
        }
    }

    /**
     * The parser must sit past the KEY_BCR_MSIOPTION start tag. Events other than start and end
     * tags, such as whitespace text, are stepped over.
     */
    public void readXml(XmlPullParser parser) throws XmlPullParserException, IOException {

        int eventType = parser.getEventType();
        do {
            if (eventType == XmlPullParser.START_TAG) {
                readInt(parser);
            } else if (eventType == XmlPullParser.END_TAG) {
                if (parser.getName().equals("KEY_BCR_MSIOPTION")) {
                    // Expected.
                    return;
                }
                throw new XmlPullParserException("Expected KEY_BCR_MSIOPTION end tag at: "
                        + parser.getName());
            }
            eventType = parser.next();
        } while (eventType != XmlPullParser.END_DOCUMENT);

        // Only reached when END_DOCUMENT comes before the wrapper's end tag.
        throw new XmlPullParserException("Document ended before KEY_BCR_MSIOPTION end tag");
    }

    /**
     * Writes the wrapper and one entry per field; the key strings must match those that readInt
     * compares.
     */
    public void writeXml(XmlSerializer serializer) throws XmlPullParserException, IOException {

        serializer.startTag(null, "KEY_BCR_MSIOPTION");

        XmlUtils.writeValueXml(MSI_CD_Check, "MSI_CD_Check", serializer);
        XmlUtils.writeValueXml(MSI_CD_Transmission, "MSI_CD_Transmission", serializer);

        serializer.endTag(null, "KEY_BCR_MSIOPTION");
    }
}
