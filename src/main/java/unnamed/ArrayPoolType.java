/*
 * Describes one of two primitive array kinds by an integer code: 0 means byte arrays and any other
 * value means int arrays. Each method switches on that code to give an array's length, a pool name
 * or the size of one element in bytes.
 */
package unnamed;

public final class ArrayPoolType {
    public final int type;

    public ArrayPoolType(int type) {
        super();
        this.type = type;
    }

    public final int getLength(Object arr) {
        switch(this.type) {
            case 0:
                return ((byte[])arr).length;
            default:
                return ((int[])arr).length;
        }
    }

    public final String getName() {
        switch(this.type) {
            case 0:
                return "ByteArrayPool";
            default:
                return "IntegerArrayPool";
        }
    }

    /**
     * One byte per byte element and four per int element, so a 10-element int array takes 40
     * bytes.
     */
    public final int getElementSize() {
        switch(this.type) {
            case 0:
                return 1;
            default:
                return 4;
        }
    }
}
