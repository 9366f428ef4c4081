/*
 * Holds three UK-symbology integer settings and carries them through Android Parcels and an XML
 * element named KEY_BCR_UKOPTION. The Parcel path writes and reads the ints in one fixed order,
 * and CREATOR rebuilds instances from a Parcel. writeXml emits one named int child per field.
 * readXml steps through the element, and readInt matches each child's name attribute to a field
 * and consumes the child up to its end tag.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.internal.util.XmlUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class UK_Option implements Parcelable {
   public int UK_CD_transmission;
   public int UK_Space_Insertion;
   public int UK_X_Conversion;

	public UK_Option() {
		// UK_CD_transmission defaults to 1 and the other two to 0. With defaults, a Parcel carries
		// the ints 1, 0, 0 in that order.
		this.UK_CD_transmission = 1;
		this.UK_Space_Insertion = 0;
		this.UK_X_Conversion = 0;
	}

	 @Override
	public int describeContents() {
		return 0;
	}

	 private void readFromParcel(Parcel in) {
		 // The read order must match writeToParcel exactly; adding a field means adding it at the
		 // same position in both methods.
		 this.UK_CD_transmission = in.readInt();
		 this.UK_Space_Insertion = in.readInt();
		 this.UK_X_Conversion = in.readInt();
	 }
	
	 public UK_Option(Parcel in) {
		 readFromParcel(in);
	 }

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(this.UK_CD_transmission);
		out.writeInt(this.UK_Space_Insertion);
		out.writeInt(this.UK_X_Conversion);
    }

    public static final Parcelable.Creator<UK_Option> CREATOR = new Parcelable.Creator<UK_Option>() {
        public UK_Option createFromParcel(Parcel in) {
             return new UK_Option(in);
        }

        public UK_Option[] newArray(int size) {
             return new UK_Option[size];
        }
   };	
   
   private void readInt(XmlPullParser parser) throws XmlPullParserException,
			IOException {
		String name = parser.getName();
		// Each of the three names sets only its own field; any other name throws. A tag such as
		// int with name UK_X_Conversion and value 1 sets UK_X_Conversion to 1 and leaves the
		// others as they were.
		if (name.equals("int")) {

			String attr = parser.getAttributeValue(null, "name");

			if (attr.equals("UK_CD_transmission")) {
				this.UK_CD_transmission = Integer.parseInt(parser.getAttributeValue(
								null, "value"));
			} else if (attr.equals("UK_Space_Insertion")) {
				this.UK_Space_Insertion = Integer.parseInt(parser.getAttributeValue(
						null, "value"));
			} else if (attr.equals("UK_X_Conversion")) {
				this.UK_X_Conversion = Integer.parseInt(parser.getAttributeValue(
						null, "value"));
		  }else
				   throw new XmlPullParserException("Map value without name attribute: " + parser.getName());
		}

		// Skip rest of this tag
		while (true) {
			// After the value is taken, the next event must be this tag's own end tag; text or a
			// nested start tag throws, as does reaching the end of the document.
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
        final String TAG_UKOPTION = "KEY_BCR_UKOPTION";
 	    // Read int values until the option's end tag
	    int eventType = parser.getEventType();
	    // Only START_TAG and END_TAG events are acted on, so whitespace between children is
	    // skipped. The first end tag not consumed by readInt must be KEY_BCR_UKOPTION, or the
	    // method throws.
	    do {
	        if (eventType == XmlPullParser.START_TAG) {
	        	 readInt(parser);
	        } else if (eventType == XmlPullParser.END_TAG) {
	            if (parser.getName().equals(TAG_UKOPTION)) {
	                return;
	            } else {
	                throw new XmlPullParserException("Expected " + TAG_UKOPTION + " end tag at: " + parser.getName());
	            }
	        }
	        eventType = parser.next();
	    } while (eventType != XmlPullParser.END_DOCUMENT);
	    throw new XmlPullParserException("Document ended before " + TAG_UKOPTION + " end tag");
	}

	public void writeXml(XmlSerializer out) throws XmlPullParserException, IOException  {
		out.startTag(null, "KEY_BCR_UKOPTION");

		{
			// These name strings must equal the ones readInt compares, or reading the written XML
			// back throws.
			XmlUtils.writeValueXml(UK_CD_transmission, "UK_CD_transmission", out);
			XmlUtils.writeValueXml(UK_Space_Insertion, "UK_Space_Insertion", out);
			XmlUtils.writeValueXml(UK_X_Conversion, "UK_X_Conversion", out);

		}
		out.endTag(null, "KEY_BCR_UKOPTION");

	}

	public String toString() {
		StringBuilder b = new StringBuilder();

		// The result starts with a space and ends with a newline.
		b.append(" UK_CD_transmission: ").append(this.UK_CD_transmission).append(" UK_Space_Insertion: ").append(this.UK_Space_Insertion).append(" UK_X_Conversion: ").append(this.UK_X_Conversion);

		b.append('\n');
		return b.toString();
	}


}
