/*
 * Holds four UPC integer settings and carries them through Android Parcels and an XML element
 * named KEY_BCR_UPCOPTION. writeToParcel and the Parcel constructor move the four ints in one
 * fixed order, and CREATOR lets the framework rebuild instances and arrays. writeXml writes one
 * named int child per field inside the element. readXml walks the events inside it and passes each
 * start tag to readInt, which sets the field named by the child and consumes the child through its
 * end tag.
 */
package com.zallalio.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.internal.util.XmlUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class UPC_Option implements Parcelable {
	public int UPC_A_LZ_CD_transmission;
	public int UPC_E_LZ_CD_transmission;
    public int UPC_A_E_Conversion;
    public int UPC_E1_Conversion;
    
	public UPC_Option() {
		UPC_A_LZ_CD_transmission = 0;
		UPC_E_LZ_CD_transmission = 0;
		UPC_A_E_Conversion = 0;
		// Only UPC_E1_Conversion starts at 1; the other three start at 0. readXml overwrites just
		// the fields it finds, so the rest keep these values.
		UPC_E1_Conversion = 1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	private void readFromParcel(Parcel in) {
		// The order here must mirror writeToParcel: A-LZ, E-LZ, A/E conversion, then E1. Swapping
		// two reads would silently exchange their values.
		this.UPC_A_LZ_CD_transmission = in.readInt();
		this.UPC_E_LZ_CD_transmission = in.readInt();
        this.UPC_A_E_Conversion = in.readInt();
        this.UPC_E1_Conversion = in.readInt();
	}

	/**
	 * Every field comes from the Parcel, so the no-argument defaults are not used on this path.
	 */
	public UPC_Option(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(this.UPC_A_LZ_CD_transmission);
		out.writeInt(this.UPC_E_LZ_CD_transmission);
		out.writeInt(this.UPC_A_E_Conversion);
		out.writeInt(this.UPC_E1_Conversion); 	        
    }

    public static final Parcelable.Creator<UPC_Option> CREATOR = new Parcelable.Creator<UPC_Option>() {
        public UPC_Option createFromParcel(Parcel in) {
             return new UPC_Option(in);
        }

        public UPC_Option[] newArray(int size) {
             return new UPC_Option[size];
        }
   };


   private void readInt(XmlPullParser parser) throws XmlPullParserException,
		IOException {
	String name = parser.getName();
	// A tag not named int skips straight to the end-tag check. Within an int tag, an unknown name
	// attribute throws, and a value that parseInt cannot read throws NumberFormatException before
	// the field changes.
	if (name.equals("int")) {
		String attr = parser.getAttributeValue(null, "name");
		if (attr.equals("UPC_A_LZ_CD_transmission"))  
		    this.UPC_A_LZ_CD_transmission = Integer.parseInt(parser.getAttributeValue(null, "value"));
		else if (attr.equals("UPC_E_LZ_CD_transmission")) 
			this.UPC_E_LZ_CD_transmission = Integer.parseInt(parser.getAttributeValue(null, "value"));		
		else if (attr.equals("UPC_A_E_Conversion")) 
			this.UPC_A_E_Conversion = Integer.parseInt(parser.getAttributeValue(null, "value"));
		else if (attr.equals("UPC_E1_Conversion")) 
			this.UPC_E1_Conversion = Integer.parseInt(parser.getAttributeValue(null, "value"));
		else
		   throw new XmlPullParserException("Map value without name attribute: " + parser.getName());
	}

	// Skip rest of this tag
	while (true) {
		// From here the next event must be this tag's own end tag. A self-closing int tag
		// satisfies this at once; any text, nested tag or end of document throws.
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
        final String TAG_UPCOPTION = "KEY_BCR_UPCOPTION";
           // Read int values until the option's end tag
        int eventType = parser.getEventType();
        // The parser must already be past the option's own start tag: given that tag, readInt
        // finds a name other than int and throws at the first child. Whitespace between children
        // is ignored, and the first unconsumed end tag must be KEY_BCR_UPCOPTION.
        do {
            if (eventType == XmlPullParser.START_TAG) {
            	 readInt(parser);
            } else if (eventType == XmlPullParser.END_TAG) {
                if (parser.getName().equals(TAG_UPCOPTION)) {
                    return;
                } else {
                    throw new XmlPullParserException("Expected " + TAG_UPCOPTION + " end tag at: " + parser.getName());
                }
            }
            // readInt leaves the parser on the child's end tag, so this next() moves on to the
            // following child or to the option's end tag.
            eventType = parser.next();
        } while (eventType != XmlPullParser.END_DOCUMENT);
        throw new XmlPullParserException("Document ended before " + TAG_UPCOPTION + " end tag");
   }
	
	 public void writeXml(XmlSerializer out) throws XmlPullParserException, IOException  {
			out.startTag(null, "KEY_BCR_UPCOPTION");

			{
				// Each name string must match the one readInt tests, or reading this output back
				// throws at that child.
				XmlUtils.writeValueXml(UPC_A_LZ_CD_transmission, "UPC_A_LZ_CD_transmission", out);
				XmlUtils.writeValueXml(UPC_E_LZ_CD_transmission, "UPC_E_LZ_CD_transmission", out);
				XmlUtils.writeValueXml(UPC_A_E_Conversion, "UPC_A_E_Conversion", out);
				XmlUtils.writeValueXml(UPC_E1_Conversion , "UPC_E1_Conversion" , out);	
			}
			out.endTag(null, "KEY_BCR_UPCOPTION");

	}

	public String toString() {
		StringBuilder b = new StringBuilder();
		// The fields appear in the same order as in the Parcel and the XML, each preceded by a
		// space, and the text ends with a newline.
		b.append(" UPC_A_LZ_CD_transmission: ").append(this.UPC_A_LZ_CD_transmission);
		b.append(" UPC_E_LZ_CD_transmission: ").append(this.UPC_E_LZ_CD_transmission);
		b.append(" UPC_A_E_Conversion: ").append(this.UPC_A_E_Conversion);
		b.append(" UPC_E1_Conversion: ").append(this.UPC_E1_Conversion);

		b.append('\n');
		return b.toString();
	}


}
