/*
 * Holds two integer IATA settings and carries them through an Android Parcel and an XML block
 * inside a KEY_BCR_IATAOPTION element. The parcel form is just the two ints in field order. The
 * XML form is one int entry per field, written by writeXml and read back by readXml, which hands
 * each start tag to readInt until the wrapper closes.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.internal.util.XmlUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class IATA_Option implements Parcelable {

    public int IATA_CD_Check;
    public int IATA_CD_Transmission;

    /**
     * Defaults are IATA_CD_Check 0 and IATA_CD_Transmission 1; an XML block that omits a key
     * leaves the default in place.
     */
    public IATA_Option() {
        IATA_CD_Check = 0;
        IATA_CD_Transmission = 1;
    }

    public IATA_Option(Parcel parcel) {

        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel holds only the raw ints, so the order must match writeToParcel: check first, then
     * transmission.
     */
    private void readFromParcel(Parcel parcel) {

        IATA_CD_Check = parcel.readInt();
        IATA_CD_Transmission = parcel.readInt();


    }

    public static final Parcelable.Creator<IATA_Option> CREATOR = new Parcelable.Creator<IATA_Option>() {

        @Override
        public IATA_Option createFromParcel(Parcel source) {
            return new IATA_Option(source);
        }

        @Override
        public IATA_Option[] newArray(int size) {
            return new IATA_Option[size];
        }
    };

    /**
     * A default instance prints " IATA_CD_Check: 0 IATA_CD_Transmission: 1" followed by a newline.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(" IATA_CD_Check: ").append(IATA_CD_Check);
        sb.append(" IATA_CD_Transmission: ").append(IATA_CD_Transmission).append('\n');


        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(IATA_CD_Check);
        dest.writeInt(IATA_CD_Transmission);
    }

    /**
     * For an "int" element whose name attribute is IATA_CD_Check or IATA_CD_Transmission, the
     * value attribute is parsed into that field. Any other name throws, and a bad or absent value
     * throws NumberFormatException from Integer.parseInt. Example: <int name="IATA_CD_Check"
     * value="1"/> sets IATA_CD_Check to 1.
     */
    private void readInt(XmlPullParser parser) throws XmlPullParserException, IOException {

        String name = parser.getName();

        if (name.equals("int")) {

            String key = parser.getAttributeValue(null, "name");
            if (key.equals("IATA_CD_Check")) {
                IATA_CD_Check = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (key.equals("IATA_CD_Transmission")) {
                IATA_CD_Transmission = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else {
                throw new XmlPullParserException("Map value without name attribute: "
                        + parser.getName());
            }
        }
        // Consumes events up to the matching end tag. Text or a nested start tag before it, or the
        // document ending, throws.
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
     * Call with the parser past the wrapper's start tag, since readInt rejects an element that has
     * children. Returns on the KEY_BCR_IATAOPTION end tag; another unmatched end tag, or reaching
     * END_DOCUMENT first, throws.
     */
    public void readXml(XmlPullParser parser) throws XmlPullParserException, IOException {

        int eventType = parser.getEventType();
        do {
            if (eventType == XmlPullParser.START_TAG) {
                readInt(parser);
            } else if (eventType == XmlPullParser.END_TAG) {
                if (parser.getName().equals("KEY_BCR_IATAOPTION")) {
                    // Expected.
                    return;
                }
                throw new XmlPullParserException("Expected KEY_BCR_IATAOPTION end tag at: "
                        + parser.getName());
            }
            eventType = parser.next();
        } while (eventType != XmlPullParser.END_DOCUMENT);

        throw new XmlPullParserException("Document ended before KEY_BCR_IATAOPTION end tag");
    }

    public void writeXml(XmlSerializer serializer) throws XmlPullParserException, IOException {

        serializer.startTag(null, "KEY_BCR_IATAOPTION");

        XmlUtils.writeValueXml(IATA_CD_Check, "IATA_CD_Check", serializer);
        XmlUtils.writeValueXml(IATA_CD_Transmission, "IATA_CD_Transmission", serializer);


        serializer.endTag(null, "KEY_BCR_IATAOPTION");
    }
}
