/*
 * Holds three integer settings for KOREANPA and converts them to and from an Android Parcel and an
 * XML block inside a KEY_BCR_KOREANPAOPTION element. writeToParcel and readFromParcel move the
 * fields as three bare ints in one fixed order. writeXml writes one int entry per field. readXml
 * loops over parser events and sends each start tag to readInt, which matches the entry's name
 * attribute to a field, until the wrapper's end tag arrives.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.internal.util.XmlUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class KOREANPA_Option implements Parcelable {

    public int KOREANPA_CD_Transmission;
    public int KOREANPA_Transmit_Dash;
    public int KOREANPA_UpsideDown_Reading;

    /**
     * Only KOREANPA_Transmit_Dash starts at 1; the other two start at 0. readXml overwrites only
     * the fields named in the XML.
     */
    public KOREANPA_Option() {

        KOREANPA_CD_Transmission = 0;
        KOREANPA_Transmit_Dash = 1;
        KOREANPA_UpsideDown_Reading = 0;
    }

    /**
     * Expects a parcel positioned at the three ints that writeToParcel wrote; CREATOR is the usual
     * caller.
     */
    public KOREANPA_Option(Parcel parcel) {

        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the same order as writeToParcel; a mismatch moves values into the wrong fields
     * rather than failing.
     */
    private void readFromParcel(Parcel parcel) {

        KOREANPA_CD_Transmission = parcel.readInt();
        KOREANPA_Transmit_Dash = parcel.readInt();
        KOREANPA_UpsideDown_Reading = parcel.readInt();
    }

    public static final Parcelable.Creator<KOREANPA_Option> CREATOR = new Parcelable.Creator<KOREANPA_Option>() {

        @Override
        public KOREANPA_Option createFromParcel(Parcel source) {
            return new KOREANPA_Option(source);
        }

        @Override
        public KOREANPA_Option[] newArray(int size) {
            return new KOREANPA_Option[size];
        }
    };

    /**
     * Default output is " KOREANPA_CD_Transmission: 0 KOREANPA_Transmit_Dash: 1
     * KOREANPA_UpsideDown_Reading: 0" plus a newline.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(" KOREANPA_CD_Transmission: ").append(KOREANPA_CD_Transmission);
        sb.append(" KOREANPA_Transmit_Dash: ").append(KOREANPA_Transmit_Dash);
        sb.append(" KOREANPA_UpsideDown_Reading: ").append(KOREANPA_UpsideDown_Reading).append(
                '\n');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(KOREANPA_CD_Transmission);
        dest.writeInt(KOREANPA_Transmit_Dash);
        dest.writeInt(KOREANPA_UpsideDown_Reading);
    }

    /**
     * Entered on a start tag. Only "int" elements are stored: the name attribute chooses one of
     * three fields, and an unknown name throws, while a later entry with the same name replaces
     * the earlier one. Elements with other tag names are passed over without storing anything,
     * provided they contain no children or text.
     */
    private void readInt(XmlPullParser parser) throws XmlPullParserException, IOException {

        String name = parser.getName();

        if (name.equals("int")) {

            String key = parser.getAttributeValue(null, "name");
            if (key.equals("KOREANPA_CD_Transmission")) {
                KOREANPA_CD_Transmission = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (key.equals("KOREANPA_Transmit_Dash")) {
                KOREANPA_Transmit_Dash = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (key.equals("KOREANPA_UpsideDown_Reading")) {
                KOREANPA_UpsideDown_Reading = Integer.parseInt(parser.getAttributeValue(null,
                        "value"));
            } else {
                throw new XmlPullParserException("Map value without name attribute: "
                        + parser.getName());
            }
        }
        // Leaves the parser on this element's end tag so that readXml's next() moves past it; an
        // end tag for a different element throws.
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
     * Start past the KEY_BCR_KOREANPAOPTION start tag. If positioned on it, readInt would consume
     * the wrapper as one element and throw at its first int child. Text between entries is
     * ignored.
     */
    public void readXml(XmlPullParser parser) throws XmlPullParserException, IOException {

        int eventType = parser.getEventType();
        do {
            if (eventType == XmlPullParser.START_TAG) {
                readInt(parser);
            } else if (eventType == XmlPullParser.END_TAG) {
                if (parser.getName().equals("KEY_BCR_KOREANPAOPTION")) {
                    // Expected.
                    return;
                }
                throw new XmlPullParserException("Expected KEY_BCR_KOREANPAOPTION end tag at: "
                        + parser.getName());
            }
            eventType = parser.next();
        } while (eventType != XmlPullParser.END_DOCUMENT);

        throw new XmlPullParserException("Document ended before KEY_BCR_KOREANPAOPTION end tag");
    }

    /**
     * Each key string here must equal the one readInt checks, or the written block cannot be read
     * back.
     */
    public void writeXml(XmlSerializer serializer) throws XmlPullParserException, IOException {

        serializer.startTag(null, "KEY_BCR_KOREANPAOPTION");

        XmlUtils.writeValueXml(KOREANPA_CD_Transmission, "KOREANPA_CD_Transmission", serializer);
        XmlUtils.writeValueXml(KOREANPA_Transmit_Dash, "KOREANPA_Transmit_Dash", serializer);
        XmlUtils.writeValueXml(KOREANPA_UpsideDown_Reading, "KOREANPA_UpsideDown_Reading",
                serializer);

        serializer.endTag(null, "KEY_BCR_KOREANPAOPTION");
    }
}
