/*
 * Holds seven integer EAN settings and moves them through two formats: an Android Parcel and an
 * XML block wrapped in a KEY_BCR_EANOPTION element. The parcel path writes and reads the fields as
 * a bare sequence of ints, so writeToParcel and readFromParcel must keep one order. writeXml emits
 * one XmlUtils int entry per field. readXml walks events up to the wrapper's end tag and passes
 * each start tag to readInt, which stores a recognised entry in its field. Fields missing from the
 * XML keep their prior values, such as the constructor defaults.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.internal.util.XmlUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class EAN_Option implements Parcelable {

    /**
     * Callers set these public fields directly, and nothing here limits their values, so any int
     * passes unchanged through both the parcel and the XML form.
     */
    public int EAN8_CD_transmission;
    public int EAN13_CD_transmission;
    public int EAN_ISBN_Conversion;
    public int EAN_ISSN_Conversion;
    public int EAN_ISMN_Conversion;
    public int EAN13_Forced_AddOn1;
    public int EAN13_Forced_AddOn2;

    /**
     * Both CD transmission fields default to 1 and the other five to 0; readXml leaves these in
     * place for any key the XML does not carry.
     */
    public EAN_Option() {

        EAN8_CD_transmission = 1;
        EAN13_CD_transmission = 1;
        EAN_ISBN_Conversion = 0;
        EAN_ISSN_Conversion = 0;
        EAN_ISMN_Conversion = 0;
        EAN13_Forced_AddOn1 = 0;
        EAN13_Forced_AddOn2 = 0;
    }

    public EAN_Option(Parcel parcel) {

        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the seven ints in the same order writeToParcel writes them, with no tags or count;
     * changing the order or the field set on only one side shifts later values into the wrong
     * fields.
     */
    private void readFromParcel(Parcel parcel) {

        EAN8_CD_transmission = parcel.readInt();
        EAN13_CD_transmission = parcel.readInt();
        EAN_ISBN_Conversion = parcel.readInt();
        EAN_ISSN_Conversion = parcel.readInt();
        EAN_ISMN_Conversion = parcel.readInt();
        EAN13_Forced_AddOn1 = parcel.readInt();
        EAN13_Forced_AddOn2 = parcel.readInt();
    }

    public static final Parcelable.Creator<EAN_Option> CREATOR = new Parcelable.Creator<EAN_Option>() {

        @Override
        public EAN_Option createFromParcel(Parcel source) {
            return new EAN_Option(source);
        }

        @Override
        public EAN_Option[] newArray(int size) {
            return new EAN_Option[size];
        }
    };

    /**
     * With defaults this yields one line, " EAN8_CD_transmission: 1 EAN13_CD_transmission: 1
     * EAN_ISBN_Conversion: 0" and so on, ending in a newline.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(" EAN8_CD_transmission: ").append(EAN8_CD_transmission);
        sb.append(" EAN13_CD_transmission: ").append(EAN13_CD_transmission);
        sb.append(" EAN_ISBN_Conversion: ").append(EAN_ISBN_Conversion);
        sb.append(" EAN_ISSN_Conversion: ").append(EAN_ISSN_Conversion);
        sb.append(" EAN_ISMN_Conversion: ").append(EAN_ISMN_Conversion);
        sb.append(" EAN13_Forced_AddOn1: ").append(EAN13_Forced_AddOn1);
        sb.append(" EAN13_Forced_AddOn2: ").append(EAN13_Forced_AddOn2).append('\n');

        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(EAN8_CD_transmission);
        dest.writeInt(EAN13_CD_transmission);
        dest.writeInt(EAN_ISBN_Conversion);
        dest.writeInt(EAN_ISSN_Conversion);
        dest.writeInt(EAN_ISMN_Conversion);
        dest.writeInt(EAN13_Forced_AddOn1);
        dest.writeInt(EAN13_Forced_AddOn2);
    }

    /**
     * Runs with the parser on a start tag. For an "int" element, the name attribute picks the
     * field, and a name outside the seven throws; a repeated name just overwrites the earlier
     * value. Elements with any other tag name set nothing but are still consumed. A missing or
     * non-decimal value attribute makes Integer.parseInt throw NumberFormatException rather than
     * XmlPullParserException.
     */
    private void readInt(XmlPullParser parser) throws XmlPullParserException, IOException {

        String name = parser.getName();

        if (name.equals("int")) {

            String key = parser.getAttributeValue(null, "name");
            if (key.equals("EAN8_CD_transmission")) {
                EAN8_CD_transmission = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (key.equals("EAN13_CD_transmission")) {
                EAN13_CD_transmission = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (key.equals("EAN_ISBN_Conversion")) {
                EAN_ISBN_Conversion = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (key.equals("EAN_ISSN_Conversion")) {
                EAN_ISSN_Conversion = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (key.equals("EAN_ISMN_Conversion")) {
                EAN_ISMN_Conversion = Integer.parseInt(parser.getAttributeValue(null, "value"));
            }else if(key.equals("EAN13_Forced_AddOn1")) {
                EAN13_Forced_AddOn1 = Integer.parseInt(parser.getAttributeValue(null, "value"));
            }else if(key.equals("EAN13_Forced_AddOn2")) {
                EAN13_Forced_AddOn2 = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else {
                throw new XmlPullParserException("Map value without name attribute: "
                        + parser.getName());
            }
        }
        // Advances to the element's own end tag so that readXml resumes after it. A self-closing
        // entry ends on the first next(), while any text or child tag inside it throws.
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
     * The parser must already be past the KEY_BCR_EANOPTION start tag. If it starts on that tag,
     * readInt treats the wrapper as a leaf and throws at its first child entry. Text events
     * between entries are skipped, and the method returns on the wrapper's end tag.
     */
    public void readXml(XmlPullParser parser) throws XmlPullParserException, IOException {

        int eventType = parser.getEventType();
        do {
            if (eventType == XmlPullParser.START_TAG) {
                readInt(parser);
            } else if (eventType == XmlPullParser.END_TAG) {
                if (parser.getName().equals("KEY_BCR_EANOPTION")) {
                    // Expected.
                    return;
                }
                throw new XmlPullParserException("Expected KEY_BCR_EANOPTION end tag at: "
                        + parser.getName());
            }
            eventType = parser.next();
        } while (eventType != XmlPullParser.END_DOCUMENT);

        throw new XmlPullParserException("Document ended before KEY_BCR_EANOPTION end tag");
    }

    /**
     * readInt compares against the names passed here, so renaming a key on one side alone makes
     * reading throw.
     */
    public void writeXml(XmlSerializer serializer) throws XmlPullParserException, IOException {

        serializer.startTag(null, "KEY_BCR_EANOPTION");

        XmlUtils.writeValueXml(EAN8_CD_transmission, "EAN8_CD_transmission", serializer);
        XmlUtils.writeValueXml(EAN13_CD_transmission, "EAN13_CD_transmission", serializer);
        XmlUtils.writeValueXml(EAN_ISBN_Conversion, "EAN_ISBN_Conversion", serializer);
        XmlUtils.writeValueXml(EAN_ISSN_Conversion, "EAN_ISSN_Conversion", serializer);
        XmlUtils.writeValueXml(EAN_ISMN_Conversion, "EAN_ISMN_Conversion", serializer);
        XmlUtils.writeValueXml(EAN13_Forced_AddOn1, "EAN13_Forced_AddOn1", serializer);
        XmlUtils.writeValueXml(EAN13_Forced_AddOn2, "EAN13_Forced_AddOn2", serializer);

        serializer.endTag(null, "KEY_BCR_EANOPTION");
    }
}
