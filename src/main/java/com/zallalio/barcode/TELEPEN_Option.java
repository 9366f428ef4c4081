/*
 * Holds one Telepen setting, TELEPEN_Conversion, and carries it through Android Parcels and an XML
 * element named KEY_BCR_TELEPENOPTION. writeToParcel and the Parcel constructor move the single
 * int, and CREATOR lets the framework rebuild instances. writeXml emits the element with one named
 * int child. readXml walks the events inside that element and hands each start tag to readInt,
 * which stores the value and consumes the child through its end tag.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.internal.util.XmlUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class TELEPEN_Option implements Parcelable {
   public int TELEPEN_Conversion;

	public TELEPEN_Option() {
		// The default of 0 stays until a Parcel or readXml overwrites it; readXml keeps the
		// current value when no matching int child appears.
		this.TELEPEN_Conversion = 0; 
	}

	 @Override
	public int describeContents() {
		return 0;
	}

	 private void readFromParcel(Parcel in) {
		 this.TELEPEN_Conversion = in.readInt();
	 }
	
	 /**
	  * The field comes only from the Parcel, so the no-argument default does not apply here.
	  */
	 public TELEPEN_Option(Parcel in) {
		 readFromParcel(in);
	 }

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(this.TELEPEN_Conversion);
    }

    public static final Parcelable.Creator<TELEPEN_Option> CREATOR = new Parcelable.Creator<TELEPEN_Option>() {
        public TELEPEN_Option createFromParcel(Parcel in) {
             return new TELEPEN_Option(in);
        }

        public TELEPEN_Option[] newArray(int size) {
             return new TELEPEN_Option[size];
        }
   };	
   
   private void readInt(XmlPullParser parser) throws XmlPullParserException,
			IOException {
		String name = parser.getName();
		// Only int tags are parsed. A name attribute other than TELEPEN_Conversion throws, and a
		// non-numeric value attribute makes parseInt throw NumberFormatException.
		if (name.equals("int")) {

			String attr = parser.getAttributeValue(null, "name");

			if (attr.equals("TELEPEN_Conversion")) {
				this.TELEPEN_Conversion = Integer.parseInt(parser.getAttributeValue(
								null, "value"));
			}else
				   throw new XmlPullParserException("Map value without name attribute: " + parser.getName());
		}

		// Skip rest of this tag
		while (true) {
			// The child must close with no text or nested tag in between. A self-closing int tag
			// yields its END_TAG at once and returns.
			int eventType = parser.next();
			if (eventType == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException(
						"Unexpected end of document in <" + name + ">");
			} else if (eventType == XmlPullParser.END_TAG) {
				if (parser.getName().equals(name)) {
					return;
				} else {
					throw new XmlPullParserException("Unexpected end tag in <"
							+ name + ">: " + parser.getName());
				}
			} else if (eventType == XmlPullParser.TEXT) {
				throw new XmlPullParserException("Unexpected text in <" + name
						+ ">: " + parser.getName());
			} else if (eventType == XmlPullParser.START_TAG) {
				throw new XmlPullParserException("Unexpected start tag in <"
						+ name + ">: " + parser.getName());
			}
		}
	}
   
	public void readXml(XmlPullParser parser) throws XmlPullParserException,
	IOException {
        final String TAG_TELEPENOPTION = "KEY_BCR_TELEPENOPTION";
 	    // Read int values until the option's end tag
	    int eventType = parser.getEventType();
	    // The parser must already be past the option's own start tag: handed that tag, readInt
	    // sees a name other than int and throws at the first nested tag. Text between children is
	    // passed over.
	    do {
	        if (eventType == XmlPullParser.START_TAG) {
	        	 readInt(parser);
	        } else if (eventType == XmlPullParser.END_TAG) {
	            if (parser.getName().equals(TAG_TELEPENOPTION)) {
	                return;
	            } else {
	                throw new XmlPullParserException("Expected " + TAG_TELEPENOPTION + " end tag at: " + parser.getName());
	            }
	        }
	        eventType = parser.next();
	    } while (eventType != XmlPullParser.END_DOCUMENT);
	    throw new XmlPullParserException("Document ended before " + TAG_TELEPENOPTION + " end tag");
	}

	public void writeXml(XmlSerializer out) throws XmlPullParserException, IOException  {
		out.startTag(null, "KEY_BCR_TELEPENOPTION");

		{
			XmlUtils.writeValueXml(TELEPEN_Conversion, "TELEPEN_Conversion", out);
		}
		out.endTag(null, "KEY_BCR_TELEPENOPTION");

	}

	public String toString() {
		StringBuilder b = new StringBuilder();

		b.append(" TELEPEN_Conversion: ").append(this.TELEPEN_Conversion);

		b.append('\n');
		return b.toString();
	}

}
