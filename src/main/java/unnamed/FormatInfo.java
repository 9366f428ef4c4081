/*
 * A DecodedElement plus two small codes, each of which must lie in 0..10 or construction fails
 * with FormatException.
 */
package unnamed;

import com.google.zxing.FormatException;

public final class FormatInfo extends DecodedElement {

    public final int level;
    public final int mask;

    public FormatInfo(int formatInfoBits, int dataMask, int dataColumn) throws FormatException {
        super(formatInfoBits);
        if (dataMask >= 0 && dataMask <= 10) {
            if (dataColumn >= 0 && dataColumn <= 10) {
                // The checked dataMask is kept as level and dataColumn as mask; e.g. (bits, 3, 11)
                // throws, while (bits, 3, 10) stores 3 and 10.
                this.level = dataMask;
                this.mask = dataColumn;
            } else {
                throw FormatException.getFormatInstance();
            }
        } else {
            throw FormatException.getFormatInstance();
        }
    }
}
