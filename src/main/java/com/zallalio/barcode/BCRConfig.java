/*
 * Holds one barcode reader configuration as public fields and moves it between a table of factory
 * defaults, an Android Parcel and an XML file. The constructor fills every field through
 * resetFactory, so each instance starts from the defaults, and createFromParcel and readThisXml
 * then overwrite fields of that instance. XML is produced by writeThisXml, reached through
 * writeToFile from backup or flush. It is read back by readThisXml through loadBCRConfig, which
 * restore calls. The parcel methods must write and read fields in exactly the same sequence, while
 * the XML reader dispatches on tag and name attributes.
 */
package com.zallalio.barcode;

import android.os.Environment;
import android.os.FileUtils;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemProperties;
import android.util.Log;
import android.util.Xml;

import com.android.internal.util.FastXmlSerializer;
import com.android.internal.util.XmlUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import unnamed.ViewModelErrors;
import unnamed.StringUtils;
import unnamed.StringUtils2;

public class BCRConfig implements Parcelable {

    private static final String TAG = "BCRConfig";
    /**
     * Evaluated once, when the class is initialised, from the external storage directory at that
     * moment; flush always writes here, while backup, restore and loadBCRConfig accept any path.
     */
    public static final String BCRCONFIG_PATH = Environment.getExternalStorageDirectory()
            .getPath() + "/enterprise/bcrconfig.xml";

    /**
     * Length of both the prefix and the suffix array; readByteArray rejects a num attribute larger
     * than the target array, so XML can supply at most four bytes for either.
     */
    public static final int MAX_PREFIX_SUFFIX = 4;// 4Byte
    public static final int MAX_LENGTH_CHAR = 8000;

    public static class BCRModuleType {
        public static final int BCR_MODULE_TYPE_UNKNOWN = 0x00;
        public static final int BCR_MODULE_TYPE_MDL = 0x01;
        public static final int BCR_MODULE_TYPE_MDI = 0x02;
    }

    /**
     * Values for mEncodeType; resetFactory picks UTF8 (0).
     */
    public static class BCREncodeType {
        public static final int BCR_ENCODE_TYPE_UTF8 = 0x00;
        public static final int BCR_ENCODE_TYPE_GB2312 = 0x01;
        public static final int BCR_ENCODE_TYPE_AUTO = 0x02;
    }

    /**
     * Values for mOutputMode; the factory value 1 is KEYCODE.
     */
    public static class BCROutputMode {
        public static final int BCR_OUTPUT_MODE_BUFFER = 0x00;
        public static final int BCR_OUTPUT_MODE_KEYCODE = 0x01;
        public static final int BCR_OUTPUT_MODE_CLIPBOARD = 0x02;
        public static final int BCR_OUTPUT_MODE_INTENT = 0x03;
    }

    /**
     * Values for mIntentMode; the factory value 2 is BROADCAST.
     */
    public static class BCRIntentMode {
        public static final int INTENT_START_ACTIVITY = 0x00;
        public static final int INTENT_START_SERVICE = 0x01;
        public static final int INTENT_BROADCAST = 0x02;
    }

    /**
     * Values for mBuzzerVolume, from mute at 0 up to high at 3, which is also the factory setting.
     */
    public static class BCRBuzzerVolume {
        public static final int BCR_BUZZER_MUTE = 0x00;
        public static final int BCR_BUZZER_VOLUME_LOW = 0x01;
        public static final int BCR_BUZZER_VOLUME_MIDDLE = 0x02;
        public static final int BCR_BUZZER_VOLUME_HIGH = 0x03;
    }

    /**
     * Values for mReadMode; the factory setting is SINGLE (0).
     */
    public static class BCRReadMode {
        public static final int BCR_READMODE_SINGLE = 0x00;
        public static final int BCR_READMODE_MULTIPLE = 0x01;
    }

    /**
     * Values for mReadTime: ten numbered steps 0 to 9, then INDEFINITE at 0x0a; the factory
     * setting is step 2.
     */
    public static class BCRReadTime {
        public static final int BCR_READ_TIME_0 = 0x00;
        public static final int BCR_READ_TIME_1 = 0x01;
        public static final int BCR_READ_TIME_2 = 0x02;
        public static final int BCR_READ_TIME_3 = 0x03;
        public static final int BCR_READ_TIME_4 = 0x04;
        public static final int BCR_READ_TIME_5 = 0x05;
        public static final int BCR_READ_TIME_6 = 0x06;
        public static final int BCR_READ_TIME_7 = 0x07;
        public static final int BCR_READ_TIME_8 = 0x08;
        public static final int BCR_READ_TIME_9 = 0x09;
        public static final int BCR_READ_TIME_INDEFINITE = 0x0a;
    }

    /**
     * Values for mFlag; the factory setting is POSITIVE (0).
     */
    public static class BCRFlag {
        public static final int BCR_BARCODE_POSITIVE = 0x00;
        public static final int BCR_BARCODE_NEGATIVE = 0x01;
        public static final int BCR_BARCODE_BOTH = 0x02;
    }

    /**
     * Values for mRedundancy, 0 to 8; the factory setting is 1.
     */
    public static class BCRRedundancy {
        public static final int BCR_REDUNDANCY_0 = 0x00;
        public static final int BCR_REDUNDANCY_1 = 0x01;
        public static final int BCR_REDUNDANCY_2 = 0x02;
        public static final int BCR_REDUNDANCY_3 = 0x03;
        public static final int BCR_REDUNDANCY_4 = 0x04;
        public static final int BCR_REDUNDANCY_5 = 0x05;
        public static final int BCR_REDUNDANCY_6 = 0x06;
        public static final int BCR_REDUNDANCY_7 = 0x07;
        public static final int BCR_REDUNDANCY_8 = 0x08;
    }

    /**
     * Values for mMargin; the factory setting 7 is NORMAL, the step after 6OF7.
     */
    public static class BCRMargin {
        public static final int BCR_MARGIN_CHECK_NO = 0x00;
        public static final int BCR_MARGIN_CHECK_1OF7 = 0x01;
        public static final int BCR_MARGIN_CHECK_2OF7 = 0x02;
        public static final int BCR_MARGIN_CHECK_3OF7 = 0x03;
        public static final int BCR_MARGIN_CHECK_4OF7 = 0x04;
        public static final int BCR_MARGIN_CHECK_5OF7 = 0x05;
        public static final int BCR_MARGIN_CHECK_6OF7 = 0x06;
        public static final int BCR_MARGIN_CHECK_NORMAL = 0x07;
    }

    /**
     * Values for mAngle; the factory setting is NORMAL (0).
     */
    public static class BCRAngle {
        public static final int NORMAL = 0x00;
        public static final int NARROW = 0x01;
    }

    /**
     * Symbology identifiers whose non-negative values double as indexes into mReadableCode, which
     * has CODETYPE_MAX (49) slots covering 0 through 48. The three negative UPC-E values and
     * CODE_UNKNOWN have no slot there, so they cannot be used to index that array.
     */
    public static class BCRCodeType {
        public static final int CODE_UNKNOWN = -1;
        public static final int CODE_UPC_E = -4;
        public static final int CODE_UPC_E_2 = -3;
        public static final int CODE_UPC_E_5 = -2;
        public static final int CODE_UPC_A = 0;
        public static final int CODE_UPC_A_2 = 1;
        public static final int CODE_UPC_A_5 = 2;
        public static final int CODE_EAN = 3;
        public static final int CODE_EAN_2 = 4;
        public static final int CODE_EAN_5 = 5;
        public static final int CODE_CODE39 = 6;
        public static final int CODE_Tri_Optic = 7;
        public static final int CODE_CODABAR = 8;
        public static final int CODE_INDUSTRIAL_2OF5 = 9;
        public static final int CODE_INTERLEAVED_2OF5 = 10;
        public static final int CODE_SCODE = 11;
        public static final int CODE_MATRIX_2OF5 = 12;
        public static final int CODE_CHINESE_POST_MAT = 13;
        public static final int CODE_KOREAN_POSTAL_AU = 14;
        public static final int CODE_INTELLIGENT_MAIL = 15;
        public static final int CODE_POSTNET = 16;
        public static final int CODE_IATA = 17;
        public static final int CODE_MSI_PLESSEY = 18;
        public static final int CODE_TELEPEN = 19;
        public static final int CODE_UK_PLESSEY = 20;
        public static final int CODE_CODE128 = 21;
        public static final int CODE_CODE93 = 22;
        public static final int CODE_CODE11 = 23;
        public static final int CODE_GS1_DATABAR = 24;
        public static final int CODE_GS1_DATABAR_LIMITED = 25;
        public static final int CODE_GS1_DATABAR_EXPANDED = 26;
        public static final int CODE_EAN13 = 27;
        public static final int CODE_EAN13_2 = 28;
        public static final int CODE_EAN13_5 = 29;
        public static final int CODE_EAN8 = 30;
        public static final int CODE_EAN8_2 = 31;
        public static final int CODE_EAN8_5 = 32;
        public static final int CODE_GS1_128 = 33;
        public static final int CODE_JPN = 34;
        public static final int CODE_GS1_CC_A_B_C = 35;
        public static final int CODE_EAN13_CC_A_B = 36;
        public static final int CODE_UPCA_CC_A_B = 37;
        public static final int CODE_CODABLOCK_F = 38;
        public static final int CODE_PDF417 = 39;
        public static final int CODE_MICRO_PDF417 = 40;
        public static final int CODE_DATAMATRIX_ECC000_140 = 41;
        public static final int CODE_DATAMATRIX_ECC200 = 42;
        public static final int CODE_AZTEC = 43;
        public static final int CODE_AZTEC_RUNES = 44;
        public static final int CODETYPE_COUNT_1D = 41;
        public static final int CODE_HAN_XIN = 45;
        public static final int CODE_QR_CODE = 46;
        public static final int CODE_MICRO_QR_CODE = 47;
        public static final int CODE_MAXI_CODE = 48;
        public static final int CODETYPE_MAX = 49;
    }

    /**
     * Row indexes of mLength, numbered independently of BCRCodeType: Code 39 is 6 there but 1
     * here. CODE_MAX (25) is the row count, one past the highest value 0x18. Rows are stored and
     * written in numeric order, so MICRO_PDF417 (0x0e) precedes GS1_DATABAR (0x0f) and
     * MATRIX_2OF5_AND_CHINESE_POST_MAT (0x14) precedes TELEPEN (0x15), whatever the declaration
     * order.
     */
    public static class BCRCodeLengthType {
        public static final int CODE_RESET_SETTING = 0x00;
        public static final int CODE_CODE39 = 0x01;
        public static final int CODE_CODABAR = 0x02;
        public static final int CODE_INDUSTRIAL_2OF5 = 0x03;
        public static final int CODE_INTERLEAVED_2OF5 = 0x04;
        public static final int CODE_CODE93 = 0x05;
        public static final int CODE_CODE128 = 0x06;
        public static final int CODE_MSI_PLESSEY = 0x07;
        public static final int CODE_IATA = 0x08;
        public static final int CODE_PDF417 = 0x09;
        public static final int CODE_QR_CODE = 0x0a;
        public static final int CODE_DATAMATRIX = 0x0b;
        public static final int CODE_MAXI_CODE = 0x0c;
        public static final int CODE_AZTEC = 0x0d;
        public static final int CODE_GS1_DATABAR = 0x0f;
        public static final int CODE_MICRO_PDF417 = 0x0e;
        public static final int CODE_COMPOSITE = 0x10;
        public static final int CODE_EAN_128 = 0x11;
        public static final int CODE_SCODE = 0x12;
        public static final int CODE_UK_PLESSEY = 0x13;
        public static final int CODE_TELEPEN = 0x15;
        public static final int CODE_MATRIX_2OF5_AND_CHINESE_POST_MAT = 0x14;
        public static final int CODE_CODABLOCK_F = 0x16;
        public static final int CODE_CODE11 = 0x17;
        public static final int CODE_CHINESE_SENSIBLE = 0x18;
        public static final int CODE_MAX = 25;
    }

    /**
     * Column indexes within each mLength row; MAX_LENGTH + 1 gives three columns, so
     * mLength[BCRCodeLengthType.CODE_CODE39][BCRCodeLengthMode.MINI_LENGTH] is mLength[1][1].
     */
    public static class BCRCodeLengthMode {
        public static final int FIX_LENGTH = 0x00;
        public static final int MINI_LENGTH = 0x01;
        public static final int MAX_LENGTH = 0x02;
    }

    /**
     * Each of these scalar settings takes one value from the matching nested constants class;
     * readInt stores whatever decimal integer the XML supplies, with no range check against those
     * constants.
     */
    public int mEncodeType;
    public int mOutputMode;
    public int mIntentMode;
    public int mBuzzerVolume;
    public int mReadMode;
    public int mReadTime;
    public int mFlag;
    public int mRedundancy;
    public int mMargin;
    public int mAngle;
    /**
     * Allocated at MAX_PREFIX_SUFFIX bytes by resetFactory; the XML reader copies into these
     * arrays and the parcel reader fills them in place, so their length stays four after a load.
     */
    public byte[] mPrefixByte;
    public byte[] mSuffixByte;
    /**
     * One flag per symbology, indexed by the BCRCodeType value: 1 marks the code as readable and 0
     * as not.
     */
    public int[] mReadableCode;
    public int mAllReadable;
    /**
     * Twenty-five rows of three ints, addressed as [BCRCodeLengthType][BCRCodeLengthMode]; every
     * entry starts at 0.
     */
    public int[][] mLength;
    public int mGS1Conversion;
    /**
     * Per-symbology option objects. resetFactory replaces them with fresh instances and
     * createFromParcel with the objects read from the parcel, while readThisXml has each existing
     * object read its own block.
     */
    public UPC_Option mUPCOption;
    public EAN_Option mEANOption;
    public CODE39_Option mCODE39Option;
    public CODABAR_Option mCODABAROption;
    public CODE25S_Option mCODE25SOption;
    public CODE128_Option mCODE128Option;
    public IATA_Option mIATAOption;
    public MSI_Option mMSIOption;
    public UK_Option mUKOption;
    public TELEPEN_Option mTELEPENOption;
    public CODE11_Option mCODE11Option;
    public KOREANPA_Option mKOREANPAOption;
    public int mTriggerKeyLeft;
    public int mTriggerKeyRight;
    public int mNotificationMode;
    /**
     * The only String fields, with mIntentAction and mIntentCategory below; from XML they are set
     * only by readString, at the closing string tag.
     */
    public String mNotificationUri;
    public int mShowIcon;
    public String mIntentAction;
    public String mIntentCategory;
    public int mHandleWithUriContent;

    /**
     * Every instance, including the one createFromParcel starts from, gets its arrays allocated
     * here; the parcel reader needs those arrays to exist before it fills them.
     */
    public BCRConfig() {
        resetFactory();
    }

    /**
     * Replaces every field, allocating new arrays and option objects, so an array reference taken
     * from this instance earlier keeps its old contents and no longer reflects this configuration.
     */
    public void resetFactory() {
        mEncodeType = 0x00;
        mOutputMode = 0x01;
        mIntentMode = 0x02;
        mBuzzerVolume = 0x03;
        mReadMode = 0x00;
        mReadTime = 0x02;
        mFlag = 0x00;
        mRedundancy = 1;
        mMargin = 7;
        mAngle = 0;
        mPrefixByte = new byte[MAX_PREFIX_SUFFIX];
        for (int ii = 0; ii < MAX_PREFIX_SUFFIX; ++ii) {
            mPrefixByte[ii] = 0x00;
        }
        mSuffixByte = new byte[MAX_PREFIX_SUFFIX];
        for (int ii = 0; ii < MAX_PREFIX_SUFFIX; ++ii) {
            mSuffixByte[ii] = 0x00;
        }
        // Only the first suffix byte is set, to 0x0D; the other suffix bytes and the whole prefix
        // stay zero.
        mSuffixByte[0] = 0x0D;

        // All 49 slots are cleared first, then a fixed list of symbologies is switched on below.
        mReadableCode = new int[BCRCodeType.CODETYPE_MAX];
        for (int ii = 0; ii < BCRCodeType.CODETYPE_MAX; ++ii) {
            mReadableCode[ii] = 0x00;
        }
        // Barcode types readable by default
        mReadableCode[BCRCodeType.CODE_UPC_A] = 0x01;
        mReadableCode[BCRCodeType.CODE_EAN] = 0x01;
        mReadableCode[BCRCodeType.CODE_CODE39] = 0x01;
        mReadableCode[BCRCodeType.CODE_Tri_Optic] = 0x01;
        mReadableCode[BCRCodeType.CODE_CODABAR] = 0x01;
        mReadableCode[BCRCodeType.CODE_INDUSTRIAL_2OF5] = 0x01;
        mReadableCode[BCRCodeType.CODE_INTERLEAVED_2OF5] = 0x01;
        mReadableCode[BCRCodeType.CODE_SCODE] = 0x01;
        mReadableCode[BCRCodeType.CODE_IATA] = 0x01;
        mReadableCode[BCRCodeType.CODE_MSI_PLESSEY] = 0x01;
        mReadableCode[BCRCodeType.CODE_TELEPEN] = 0x01;
        mReadableCode[BCRCodeType.CODE_UK_PLESSEY] = 0x01;
        mReadableCode[BCRCodeType.CODE_CODE128] = 0x01;
        mReadableCode[BCRCodeType.CODE_CODE93] = 0x01;
        mReadableCode[BCRCodeType.CODE_PDF417] = 0x01;
        mReadableCode[BCRCodeType.CODE_MICRO_PDF417] = 0x01;
        // The 2D symbologies are enabled only when the 2D hardware system property reads 1; an
        // unset property falls back to 0 and leaves them off.
        if(1 == SystemProperties.getInt("anydata.hw.2d", 0)) {
            // Open 2D barcode
            mReadableCode[BCRCodeType.CODE_DATAMATRIX_ECC200] = 0x01;
            mReadableCode[BCRCodeType.CODE_AZTEC] = 0x01;
            mReadableCode[BCRCodeType.CODE_QR_CODE] = 0x01;
            mReadableCode[BCRCodeType.CODE_MAXI_CODE] = 0x01;
            mReadableCode[BCRCodeType.CODE_MICRO_QR_CODE] = 0x01;
        }

        mAllReadable = 0x00;

        // Three columns per row because MAX_LENGTH is 2; the nested loop below leaves all 75
        // entries at zero.
        mLength = new int[BCRCodeLengthType.CODE_MAX][BCRCodeLengthMode.MAX_LENGTH + 1];
        for (int ii = 0; ii < BCRCodeLengthType.CODE_MAX; ++ii) {
            for (int jj = 0; jj < BCRCodeLengthMode.MAX_LENGTH + 1; ++jj) {
                mLength[ii][jj] = 0x00;
            }
        }

        mGS1Conversion = 0x00;

        // Each option object takes its defaults from its own constructor.
        mUPCOption = new UPC_Option();
        mEANOption = new EAN_Option();
        mCODE39Option = new CODE39_Option();
        mCODABAROption = new CODABAR_Option();
        mCODE25SOption = new CODE25S_Option();
        mCODE128Option = new CODE128_Option();
        mIATAOption = new IATA_Option();
        mMSIOption = new MSI_Option();
        mUKOption = new UK_Option();
        mTELEPENOption = new TELEPEN_Option();
        mCODE11Option = new CODE11_Option();
        mKOREANPAOption = new KOREANPA_Option();

        mTriggerKeyLeft = 0x01;
        mTriggerKeyRight = 0x01;

        mNotificationMode = 0x00;
        mNotificationUri = "";

        mShowIcon = 0x01;

        // Default intent action for delivering data; the category starts empty and content
        // handling starts enabled (1).
        mIntentAction = "android.intent.action.bcr.newdata";
        mIntentCategory = "";
        mHandleWithUriContent = 0x01;

        return;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mEncodeType);
        out.writeInt(mOutputMode);
        out.writeInt(mIntentMode);
        out.writeInt(mBuzzerVolume);
        out.writeInt(mReadMode);
        out.writeInt(mReadTime);
        out.writeInt(mFlag);
        out.writeInt(mRedundancy);
        out.writeInt(mMargin);
        out.writeInt(mAngle);
        // Each array is written with its own length. The reader fills preallocated arrays, so the
        // prefix, suffix, readable-code and length rows sent here must keep the sizes resetFactory
        // gives them: 4, 4, 49 and 3.
        out.writeByteArray(mPrefixByte);
        out.writeByteArray(mSuffixByte);
        out.writeIntArray(mReadableCode);
        out.writeInt(mAllReadable);
        for (int ii = 0; ii < BCRCodeLengthType.CODE_MAX; ++ii) {
            out.writeIntArray(mLength[ii]);
        }
        out.writeInt(mGS1Conversion);
        // writeParcelable records each option's class along with its data, so the reader can
        // rebuild the right type without knowing it in advance.
        out.writeParcelable(mUPCOption, flags);
        out.writeParcelable(mEANOption, flags);
        out.writeParcelable(mCODE39Option, flags);
        out.writeParcelable(mCODABAROption, flags);
        out.writeParcelable(mCODE25SOption, flags);
        out.writeParcelable(mCODE128Option, flags);
        out.writeParcelable(mIATAOption, flags);
        out.writeParcelable(mMSIOption, flags);
        out.writeParcelable(mUKOption, flags);
        out.writeParcelable(mTELEPENOption, flags);
        out.writeParcelable(mCODE11Option, flags);
        out.writeParcelable(mKOREANPAOption, flags);
        out.writeInt(mTriggerKeyLeft);
        out.writeInt(mTriggerKeyRight);
        out.writeInt(mNotificationMode);
        out.writeString(mNotificationUri);
        out.writeInt(mShowIcon);
        out.writeString(mIntentAction);
        out.writeString(mIntentCategory);
        out.writeInt(mHandleWithUriContent);
        return;
    }

    public static final Parcelable.Creator<BCRConfig> CREATOR = new Parcelable.Creator<BCRConfig>() {
        public BCRConfig createFromParcel(Parcel in) {
            // Starts from a default instance so that the fixed-size arrays already exist for the
            // in-place array reads below.
            BCRConfig device = new BCRConfig();
            device.mEncodeType = in.readInt();
            device.mOutputMode = in.readInt();
            device.mIntentMode = in.readInt();
            device.mBuzzerVolume = in.readInt();
            device.mReadMode = in.readInt();
            device.mReadTime = in.readInt();
            device.mFlag = in.readInt();
            device.mRedundancy = in.readInt();
            device.mMargin = in.readInt();
            device.mAngle = in.readInt();
            // readByteArray and readIntArray copy into the array given to them and expect its
            // length to match the stored one, which holds when the sender kept the default sizes.
            in.readByteArray(device.mPrefixByte);
            in.readByteArray(device.mSuffixByte);
            in.readIntArray(device.mReadableCode);
            device.mAllReadable = in.readInt();
            // Exactly CODE_MAX rows are read, mirroring the loop in writeToParcel.
            for (int ii = 0; ii < BCRCodeLengthType.CODE_MAX; ++ii) {
                in.readIntArray(device.mLength[ii]);
            }
            device.mGS1Conversion = in.readInt();
            // Each object read here replaces the default option object created by the constructor.
            device.mUPCOption = in.readParcelable(null);
            device.mEANOption = in.readParcelable(null);
            device.mCODE39Option = in.readParcelable(null);
            device.mCODABAROption = in.readParcelable(null);
            device.mCODE25SOption = in.readParcelable(null);
            device.mCODE128Option = in.readParcelable(null);
            device.mIATAOption = in.readParcelable(null);
            device.mMSIOption = in.readParcelable(null);
            device.mUKOption = in.readParcelable(null);
            device.mTELEPENOption = in.readParcelable(null);
            device.mCODE11Option = in.readParcelable(null);
            device.mKOREANPAOption = in.readParcelable(null);
            device.mTriggerKeyLeft = in.readInt();
            device.mTriggerKeyRight = in.readInt();
            device.mNotificationMode = in.readInt();
            device.mNotificationUri = in.readString();
            device.mShowIcon = in.readInt();
            device.mIntentAction = in.readString();
            device.mIntentCategory = in.readString();
            device.mHandleWithUriContent = in.readInt();

            return device;
        }

        public BCRConfig[] newArray(int size) {
            return new BCRConfig[size];
        }
    };

    /**
     * Walks the stream event by event and updates only the fields whose tags and names it
     * recognises, so anything absent from the document keeps its current value. Reading stops at
     * the first BCRConfig end tag; reaching the end of the document first goes to
     * ViewModelErrors.fail. Unknown tags are passed over, but the loop still visits their
     * children, so a recognised element nested inside them is read as well.
     */
    public void readThisXml(InputStream input) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(input, null);
        int event = parser.getEventType();

        while (event != XmlPullParser.END_DOCUMENT) {
            String name = null;
            switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    break;

                // The int, string and array helpers each consume events up to their own end tag,
                // so the parser.next() at the bottom of the loop moves past the element just read.
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    if (name.equals("int")) {
                        readInt(parser);
                    } else if (name.equals("string")) {
                        readString(parser);
                    } else if (name.equals("int-array")) {
                        readIntArray(parser);
                    } else if (name.equals("byte-array")) {
                        readByteArray(parser);
                    } else if (name.equals("KEY_BCR_UPCOPTION")) {
                        // For option blocks the parser is first advanced one event past the
                        // wrapper start tag, and the option object continues reading from that
                        // position.
                        parser.next();
                        mUPCOption.readXml(parser);
                    } else if (name.equals("KEY_BCR_EANOPTION")) {
                        parser.next();
                        mEANOption.readXml(parser);
                    } else if (name.equals("KEY_BCR_CODE39OPTION")) {
                        parser.next();
                        mCODE39Option.readXml(parser);
                    } else if (name.equals("KEY_BCR_CODABAROPTION")) {
                        parser.next();
                        mCODABAROption.readXml(parser);
                    } else if (name.equals("KEY_BCR_CODE25SOPTION")) {
                        parser.next();
                        mCODE25SOption.readXml(parser);
                    } else if (name.equals("KEY_BCR_CODE128OPTION")) {
                        parser.next();
                        mCODE128Option.readXml(parser);
                    } else if (name.equals("KEY_BCR_IATAOPTION")) {
                        parser.next();
                        mIATAOption.readXml(parser);
                    } else if (name.equals("KEY_BCR_MSIOPTION")) {
                        parser.next();
                        mMSIOption.readXml(parser);
                    } else if (name.equals("KEY_BCR_UKOPTION")) {
                        parser.next();
                        mUKOption.readXml(parser);
                    } else if (name.equals("KEY_BCR_TELEPENOPTION")) {
                        parser.next();
                        mTELEPENOption.readXml(parser);
                    } else if (name.equals("KEY_BCR_CODE11OPTION")) {
                        parser.next();
                        mCODE11Option.readXml(parser);
                    } else if (name.equals("KEY_BCR_KOREANPAOPTION")) {
                        parser.next();
                        mKOREANPAOption.readXml(parser);
                    }
                    break;

                // Only the root end tag ends reading; end tags of every other element are passed
                // over.
                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    if (name.equals("BCRConfig")) {
                        Log.d(TAG, "read BCR object complete");
                        return;
                    }
                    break;
            }
            event = parser.next();
        }
        ViewModelErrors.fail("Unexpected end of document");
    }

    /**
     * Reads one byte-array element into mPrefixByte or mSuffixByte, chosen by its name attribute;
     * with any other name the items are still checked and counted but stored nowhere. Items
     * collect in a scratch array and reach the field only at the closing byte-array tag, so a
     * document that stops mid-array, or an exception in between, leaves the field unchanged.
     */
    private void readByteArray(XmlPullParser parser) throws XmlPullParserException, IOException {
        String name = null;
        name = parser.getAttributeValue(null, "name");
        int num;
        try {
            num = Integer.parseInt(parser.getAttributeValue(null, "num"));
        } catch (NullPointerException e) {
            ViewModelErrors.fail("Need num attribute in byte-array");
            return;
        } catch (NumberFormatException e) {
            ViewModelErrors.fail("Not a number in num attribute in byte-array");
            return;
        }

        byte[] target = null;
        if ("PREFIX_BYTE".equals(name)) {
            target = mPrefixByte;
        } else if ("SUFFIX_BYTE".equals(name)) {
            target = mSuffixByte;
        }
        // num must be non-negative and, for a known name, no larger than the field: with
        // PREFIX_BYTE, num 5 exceeds the four-byte field and is rejected before any item is read.
        if (num < 0 || (target != null && num > target.length)) {
            throw new XmlPullParserException("Invalid num attribute in byte-array: " + num);
        }

        // For an unknown name the scratch array has length zero, and the i < values.length test
        // below keeps its items from being stored.
        byte[] values = new byte[target != null ? num : 0];
        int i;

        // Skip through to first tag...
        parser.next();
        // After the skip, the first event may be whitespace text, an item start tag or, when num
        // is 0, the array's own end tag. The loop ignores text events and handles the two tag
        // kinds, so indentation inside the array is tolerated.
        int eventType = parser.getEventType();

        i = 0;
        // i counts completed items because it only rises on an item end tag. A new item start is
        // rejected once i reaches num, so with num 2 a third item throws.
        do {
            if (eventType == XmlPullParser.START_TAG) {
                if (parser.getName().equals("item")) {
                    if (i >= num) {
                        throw new XmlPullParserException("Too many items in byte-array");
                    }
                    try {
                        // The value is parsed as an int and narrowed to a byte, so 200 is stored
                        // as -56. writeByteArrayXml writes the signed form, so a write followed by
                        // a read returns the same bytes.
                        byte value = (byte) Integer.parseInt(parser.getAttributeValue(null, "value"));
                        if (i < values.length) {
                            values[i] = value;
                        }
                    } catch (NullPointerException e) {
                        ViewModelErrors.fail("Need value attribute in item");
                        return;
                    } catch (NumberFormatException e) {
                        ViewModelErrors.fail("Not a number in value attribute in item");
                        return;
                    }
                } else {
                    throw new XmlPullParserException(StringUtils.appendName(parser,
                            new StringBuilder("Expected item tag at: ")));
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                if (parser.getName().equals("byte-array")) {
                    if (target != null) {
                        // Exactly num bytes are copied from index 0. With PREFIX_BYTE, num 2 and a
                        // single item of value 9, the prefix becomes 9, 0 in its first two bytes,
                        // and its last two bytes keep their earlier values.
                        System.arraycopy(values, 0, target, 0, num);
                    }
                    return;
                } else if (parser.getName().equals("item")) {
                    i++;
                } else {
                    throw new XmlPullParserException(StringUtils.appendName(parser,
                            new StringBuilder("Expected byte-array end tag at: ")));
                }
            }
            eventType = parser.next();
        } while (eventType != XmlPullParser.END_DOCUMENT);

        ViewModelErrors.fail("Document ended before byte-array end tag");
    }

    /**
     * Writes the layout that readByteArray expects: a byte-array tag with name and num attributes,
     * then one item per byte carrying its signed decimal value. The default suffix, for example,
     * becomes items 13, 0, 0 and 0. A null array becomes an empty null tag, which readThisXml has
     * no branch for, so loading that file leaves the field as it was.
     */
    public static final void writeByteArrayXml(byte[] val, String name, XmlSerializer out)
            throws XmlPullParserException, IOException {
        if (val == null) {
            out.startTag(null, "null");
            out.endTag(null, "null");
            return;
        }

        out.startTag(null, "byte-array");
        // Without a name attribute, readByteArray finds no target and only counts the items.
        if (name != null)
            out.attribute(null, "name", name);

        final int N = val.length;

        out.attribute(null, "num", Integer.toString(N));

        for (int i = 0; i < N; i++) {
            out.startTag(null, "item");
            out.attribute(null, "value", Integer.toString(val[i]));
            out.endTag(null, "item");
        }

        out.endTag(null, "byte-array");
    }

    /**
     * Handles one int element: its name attribute selects the field and its value attribute is
     * parsed as a decimal integer; unknown names change nothing. It then consumes events up to the
     * matching end tag and rejects any text or nested tag, so the element must be empty, unlike
     * arrays, which tolerate whitespace.
     */
    private void readInt(XmlPullParser parser)
            throws XmlPullParserException, IOException {

        String name = parser.getName();

        // readThisXml calls this method only for an int tag, so from there this check always
        // passes.
        if (name.equals("int")) {
            try {
            // A missing name attribute makes equals throw NullPointerException, reported as a
            // missing name. A missing value reaches parseInt as null, which throws
            // NumberFormatException and matches the second message.
            if (parser.getAttributeValue(null, "name").equals("ENCODETYPE")) {
                mEncodeType = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (parser.getAttributeValue(null, "name").equals("OUTPUTMODE")) {
                mOutputMode = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (parser.getAttributeValue(null, "name").equals("INTENTMODE")) {
                mIntentMode = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (parser.getAttributeValue(null, "name").equals("BUZZERVOLUME")) {
                mBuzzerVolume = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (parser.getAttributeValue(null, "name").equals("READMODE")) {
                mReadMode = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (parser.getAttributeValue(null, "name").equals("READTIME")) {
                mReadTime = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (parser.getAttributeValue(null, "name").equals("FLAG")) {
                mFlag = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (parser.getAttributeValue(null, "name").equals("REDUNDANCY")) {
                mRedundancy = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (parser.getAttributeValue(null, "name").equals("MARGIN")) {
                mMargin = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (parser.getAttributeValue(null, "name").equals("KEY_ALLREADABLE")) {
                mAllReadable = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (parser.getAttributeValue(null, "name").equals("KEY_BCR_GS1CONVERSION")) {
                mGS1Conversion = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (parser.getAttributeValue(null, "name").equals("NOTIFICATION_MODE")) {
                mNotificationMode = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (parser.getAttributeValue(null, "name").equals("KEY_BCR_SHOW_ICON")) {
                mShowIcon = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (parser.getAttributeValue(null, "name").equals("ANGLE")) {
                mAngle = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (parser.getAttributeValue(null, "name").equals("KEY_BCR_KEY_LEFT")) {
                mTriggerKeyLeft = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (parser.getAttributeValue(null, "name").equals("KEY_BCR_KEY_RIGHT")) {
                mTriggerKeyRight = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (parser.getAttributeValue(null, "name").equals("KEY_BCR_URI_CONTENT")) {
                mHandleWithUriContent = Integer.parseInt(parser.getAttributeValue(null, "value"));
            }
            } catch (NullPointerException e) {
                throw new XmlPullParserException("Need name attribute in int");
            } catch (NumberFormatException e) {
                throw new XmlPullParserException("Missing or not a number in value attribute in int");
            }
        }

        // name holds the tag name here (int), not the name attribute, so the loop waits for the
        // closing int tag.
        do {
            int eventType = parser.next();
            if (eventType == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException(
                        StringUtils.builder("Unexpected end of document in <", name, ">").toString());
            }

            if (eventType == XmlPullParser.END_TAG) {
                if (parser.getName().equals(name)) {
                    break;
                }
                throw new XmlPullParserException(StringUtils.appendName(parser,
                        StringUtils.builder("Unexpected end tag in <", name, ">: ")));
            }

            if (eventType == XmlPullParser.TEXT) {
                throw new XmlPullParserException(StringUtils.appendName(parser,
                        StringUtils.builder("Unexpected text in <", name, ">: ")));
            }

            if (eventType == XmlPullParser.START_TAG) {
                throw new XmlPullParserException(StringUtils.appendName(parser,
                        StringUtils.builder("Unexpected start tag in <", name, ">: ")));
            }
        } while (true);
    }

    /**
     * Concatenates every text event between the string start and end tags, so text split over
     * several events is joined, and an empty element yields an empty string. The field is assigned
     * only at the end tag, chosen by the name attribute; values under other names are read and
     * dropped.
     */
    private void readString(XmlPullParser parser)
            throws XmlPullParserException, IOException {

        String name = parser.getAttributeValue(null, "name");

        String val = null;

        // readThisXml calls this method only for a string tag, so from there this check always
        // passes.
        if (parser.getName().equals("string")) {
            val = "";
            int eventType;
            do {
                eventType = parser.next();
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    ViewModelErrors.fail("Unexpected end of document in <string>");
                    return;
                }

                // Any end tag other than the string's own one means the element held nested markup
                // and is rejected.
                if (eventType == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("string")) {
                        if (name.equals("NOTIFICATION_URI")) {
                            mNotificationUri = val;
                        } else if (name.equals("KEY_BCR_INTENT_ACTION")) {
                            mIntentAction = val;
                        } else if (name.equals("KEY_BCR_INTENT_CATEGORY")) {
                            mIntentCategory = val;
                        }
                        return;
                    }

                    throw new XmlPullParserException(StringUtils.appendName(parser,
                            new StringBuilder("Unexpected end tag in <string>: ")));

                }

                if (eventType == XmlPullParser.TEXT) {
                    val = val + parser.getText();
                    continue;
                }

                if (eventType == XmlPullParser.START_TAG) {
                    throw new XmlPullParserException(StringUtils.appendName(parser,
                            new StringBuilder("Unexpected start tag in <string>: ")));
                }
            } while (true);
        }
    }

    /**
     * Works like readByteArray, but for int-array elements: the name attribute selects
     * mReadableCode or one row of mLength. Items collect in a scratch array, and the field is
     * updated only at the closing tag, by copying exactly num entries from index 0. For example,
     * KEY_READABLECODE with num 10 and ten items rewrites the flags for codes 0 to 9 and leaves
     * codes 10 to 48 untouched.
     */
    private void readIntArray(XmlPullParser parser)
            throws XmlPullParserException, IOException {

        String name = parser.getAttributeValue(null, "name");
        int num;
        try {
            num = Integer.parseInt(parser.getAttributeValue(null, "num"));
        } catch (NullPointerException e) {
            ViewModelErrors.fail("Need num attribute in int-array");
            return;
        } catch (NumberFormatException e) {
            ViewModelErrors.fail("Not a number in num attribute in int-array");
            return;
        }

        int[] target = null;
        if ("KEY_READABLECODE".equals(name)) {
            target = mReadableCode;
        } else if (name != null && name.startsWith("KEY_BCR_LENGTH")) {
            int codeType;
            try {
                codeType = Integer.parseInt(name.substring(14));
            } catch (NumberFormatException e) {
                ViewModelErrors.fail("Not a number in codeType");
                return;
            }
            // mLength has 25 rows, so indexes 0 to 24 are accepted and 25 or more throws.
            if (codeType < 0 || codeType >= mLength.length) {
                throw new XmlPullParserException("codeType out of range in int-array: " + codeType);
            }
            target = mLength[codeType];
        }
        // The bound comes from the chosen array: at most 3 items for a length row and at most 49
        // for the readable flags.
        if (num < 0 || (target != null && num > target.length)) {
            throw new XmlPullParserException("Invalid num attribute in int-array: " + num);
        }

        // If fewer than num items arrive, the remaining scratch entries stay 0 and are still
        // copied, so num 3 with one item zeroes the last two columns of that length row.
        int[] val = new int[target != null ? num : 0];

        // Skip through to first tag...
        parser.next();

        int i = 0;
        int eventType = parser.getEventType();
        do {
            if (eventType == XmlPullParser.START_TAG) {

                if (parser.getName().equals("item")) {
                    if (i >= num) {
                        throw new XmlPullParserException("Too many items in int-array");
                    }
                    try {
                        int value = Integer.parseInt(parser.getAttributeValue(null, "value"));
                        if (i < val.length) {
                            val[i] = value;
                        }
                    } catch (NullPointerException e) {
                        ViewModelErrors.fail("Need value attribute in item");
                        return;
                    } catch (NumberFormatException e) {
                        ViewModelErrors.fail("Not a number in value attribute in item");
                        return;
                    }

                } else {
                    throw new XmlPullParserException(StringUtils.appendName(parser,
                            new StringBuilder("Expected item tag at: ")));
                }

            } else if (eventType == XmlPullParser.END_TAG) {

                if (parser.getName().equals("int-array")) {
                    if (target != null) {
                        // Only the first num entries are copied, so entries past num in the target
                        // keep their earlier values.
                        System.arraycopy(val, 0, target, 0, num);
                    }
                    return;

                } else if (parser.getName().equals("item")) {
                    i++;

                } else {
                    throw new XmlPullParserException(StringUtils.appendName(parser,
                            new StringBuilder("Expected int-array end tag at: ")));
                }
            }

            eventType = parser.next();
        } while (eventType != XmlPullParser.END_DOCUMENT);

        ViewModelErrors.fail("Document ended before int-array end tag");
    }

    /**
     * Serialises the configuration into a single BCRConfig root element, the end tag that
     * readThisXml stops at, encoded as UTF-8 with indented output. Ints, strings and the
     * readable-code array are written through XmlUtils, the prefix and suffix through
     * writeByteArrayXml, and the option objects write their own blocks last. Each name written
     * here must equal the one tested by readInt, readString, readByteArray or readIntArray,
     * because the reader ignores names it does not recognise and the value would not load.
     */
    public void writeThisXml(OutputStream output) throws XmlPullParserException, IOException {
        XmlSerializer out = new FastXmlSerializer();
        out.setOutput(output, "utf-8");
        out.startDocument(null, true);
        out.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
        out.startTag(null, "BCRConfig");

        XmlUtils.writeValueXml(mEncodeType, "ENCODETYPE", out);
        XmlUtils.writeValueXml(mOutputMode, "OUTPUTMODE", out);
        XmlUtils.writeValueXml(mIntentMode, "INTENTMODE", out);
        XmlUtils.writeValueXml(mBuzzerVolume, "BUZZERVOLUME", out);
        XmlUtils.writeValueXml(mReadMode, "READMODE", out);
        XmlUtils.writeValueXml(mReadTime, "READTIME", out);
        XmlUtils.writeValueXml(mFlag, "FLAG", out);
        XmlUtils.writeValueXml(mRedundancy, "REDUNDANCY", out);
        XmlUtils.writeValueXml(mMargin, "MARGIN", out);
        XmlUtils.writeValueXml(mAngle, "ANGLE", out);
        // These go through the local writer, whose item values are read back by readByteArray with
        // the narrowing to byte.
        writeByteArrayXml(mPrefixByte, "PREFIX_BYTE", out);
        writeByteArrayXml(mSuffixByte, "SUFFIX_BYTE", out);
        XmlUtils.writeValueXml(mReadableCode, "KEY_READABLECODE", out);
        XmlUtils.writeValueXml(mAllReadable, "KEY_ALLREADABLE", out);

        XmlUtils.writeValueXml(mNotificationMode, "NOTIFICATION_MODE", out);
        XmlUtils.writeValueXml(mNotificationUri, "NOTIFICATION_URI", out);
        XmlUtils.writeValueXml(mShowIcon, "KEY_BCR_SHOW_ICON", out);
        XmlUtils.writeValueXml(mTriggerKeyLeft, "KEY_BCR_KEY_LEFT", out);
        XmlUtils.writeValueXml(mTriggerKeyRight, "KEY_BCR_KEY_RIGHT", out);

        XmlUtils.writeValueXml(mIntentAction, "KEY_BCR_INTENT_ACTION", out);
        XmlUtils.writeValueXml(mIntentCategory, "KEY_BCR_INTENT_CATEGORY", out);
        XmlUtils.writeValueXml(mHandleWithUriContent, "KEY_BCR_URI_CONTENT", out);

        // Each length row is written under a name built from its index and KEY_BCR_LENGTH.
        // readIntArray parses the index back from the characters after that 14-character prefix,
        // so the two must agree on that format.
        for (int ii = 0; ii < BCRCodeLengthType.CODE_MAX; ++ii) {
            XmlUtils.writeValueXml(mLength[ii], StringUtils2.withIndex(ii, "KEY_BCR_LENGTH"), out);
        }
        XmlUtils.writeValueXml(mGS1Conversion, "KEY_BCR_GS1CONVERSION", out);
        mUPCOption.writeXml(out);
        mEANOption.writeXml(out);
        mCODE39Option.writeXml(out);
        mCODABAROption.writeXml(out);
        mCODE25SOption.writeXml(out);
        mCODE128Option.writeXml(out);
        mIATAOption.writeXml(out);

        mMSIOption.writeXml(out);
        mUKOption.writeXml(out);
        mTELEPENOption.writeXml(out);
        mCODE11Option.writeXml(out);
        mKOREANPAOption.writeXml(out);
        out.endTag(null, "BCRConfig");
        out.endDocument();
    }

    /**
     * Writes the whole configuration to the given path and reports writeToFile's result; flush
     * does the same for BCRCONFIG_PATH.
     */
    public boolean backup(String path) {
        return writeToFile(path);
    }
    public boolean flush() {
        return backup(BCRCONFIG_PATH);
    }

    /**
     * Loads the file at path into this instance through loadBCRConfig, overwriting only the fields
     * that the file contains.
     */
    public boolean restore(String path) {
        return loadBCRConfig(path);
    }

    /**
     * Opens the target file directly, truncating any existing content, then writes the XML, syncs
     * the descriptor and closes the stream. If the first open fails with FileNotFoundException, it
     * creates the parent directories and tries once more. On an XML or I/O error the file is
     * deleted, so the configuration previously stored at that path is gone as well as the partial
     * one.
     */
    private boolean writeToFile(String fileName) {
        File tempFile = null;
        FileOutputStream file = null;
        try {
            tempFile = new File(fileName);
            try {
                file = new FileOutputStream(tempFile);
            } catch (FileNotFoundException e1) {
                // The parent directory may be missing: create it and try once more
                if (!tempFile.getParentFile().mkdirs()) {
                    Log.e(TAG, "Couldn't create directory for file " + tempFile);
                    return false;
                }
                try {
                    file = new FileOutputStream(tempFile);
                } catch (FileNotFoundException e2) {
                    Log.e(TAG, "Couldn't create file " + tempFile, e2);
                }
            }
            if (null == file) {
                return false;
            }
            writeThisXml(file);
            // The sync runs before close, so a true result means the written bytes were pushed to
            // storage, not just handed to the stream.
            FileUtils.sync(file);
            file.close();
            return true;
        } catch (XmlPullParserException e) {
            Log.w(TAG, "writeToFile: Got exception:", e);
        } catch (IOException e) {
            Log.w(TAG, "writeToFile: Got exception:", e);
        }
        // Reached only after an exception, since the success path has already returned true.
        if (tempFile != null && tempFile.exists()) {
            if (!tempFile.delete()) {
                Log.e(TAG, "Couldn't clean up partially-written file " + tempFile);
            }
        }
        return false;
    }

    /**
     * Returns false without reading when the path does not exist or cannot be read. Otherwise it
     * parses the file through a 16 KiB buffer into this instance, and true means readThisXml
     * returned normally. Parse, I/O and IllegalStateException failures are logged and give false,
     * but fields assigned before the failure keep their new values, because reading updates the
     * instance as it goes.
     */
    public boolean loadBCRConfig(String path) {
        File file = new File(path);
        if (file.exists()) {
            if (!file.canRead()) {
                return false;
            }
        } else {
            return false;
        }

        try {
            BufferedInputStream str = new BufferedInputStream(new FileInputStream(file), 16 * 1024);
            readThisXml(str);
            str.close();
            return true;
        } catch (XmlPullParserException e) {
            Log.w(TAG, "getBCRconfig", e);
        } catch (FileNotFoundException e) {
            Log.w(TAG, "getBCRconfig", e);
        } catch (IOException e) {
            Log.w(TAG, "getBCRconfig", e);
        } catch (IllegalStateException e) {
            Log.w(TAG, "getBCRconfig", e);
        }
        return false;
    }

    /**
     * Builds a single-line summary for logging; each option object contributes its own toString,
     * and mIntentMode, mAngle and the trigger, notification and intent fields are not included.
     */
    public String toString() {
        String bcrconfig = " mEncodeType: " + mEncodeType + " mOutputMode: " + mOutputMode
                + " mReadMode: " + mReadMode + " mReadTime: " + mReadTime + " mFlag: " + mFlag
                + " mRedundancy: " + mRedundancy + " mMargin: " + mMargin + " mPrefix: "
                + mPrefixByte + " mSuffix: " + mSuffixByte + " mReadableCode:" + mReadableCode
                + " mAllReadable:" + mAllReadable + " mLength:" + mLength + " mGS1Conversion:"
                + mGS1Conversion + " mUPC:" + mUPCOption.toString() + " mEANOption:"
                + mEANOption.toString() + " mCODE39Option:" + mCODE39Option.toString()
                + " mCODABAROption:" + mCODABAROption.toString() + " mCODE25SOption:"
                + mCODE25SOption.toString() + " mCODE128Option:" + mCODE128Option.toString()
                + " mIATAOption:" + mIATAOption.toString() + " mMSIOption:" + mMSIOption.toString()
                + " mUKOption:" + mUKOption.toString() + " mTELEPENOption:"
                + mTELEPENOption.toString() + " mCODE11Option:" + mCODE11Option.toString()
                + " mKOREANPAOption:" + mKOREANPAOption.toString() + "\n";
        return bcrconfig;
    }
}
