/*
 * Models a finite field whose size is a power of two, built from a primitive polynomial. Its
 * tables of powers and logarithms let multiply and inverse work by adding or negating logarithms.
 * The static block builds several shared fields once, with the 301/256 field as the default. Each
 * field also holds zero and one polynomials over itself.
 */
package unnamed;

public final class GaloisField
{
    public static final GaloisField defaultField;
    public static final GaloisField fieldPoly1033;
    public static final GaloisField fieldPoly19;
    public static final GaloisField fieldPoly285;
    public static final GaloisField fieldPoly301;
    public static final GaloisField fieldPoly4201;
    public static final GaloisField fieldPoly67;
    public static final GaloisField smallField;
    public final int[] expTable;
    public final int generatorBase;
    public final int[] logTable;
    public final KeyRingLocationsState onePoly;
    public final int primitive;
    public final int size;
    public final KeyRingLocationsState zeroPoly;

    static {
        fieldPoly4201 = new GaloisField(4201, 0x1000, 1);
        fieldPoly1033 = new GaloisField(1033, 0x400, 1);
        fieldPoly67 = new GaloisField(67, 64, 1);
        fieldPoly19 = new GaloisField(19, 16, 1);
        fieldPoly285 = new GaloisField(285, 256, 0);
        fieldPoly301 = new GaloisField(301, 256, 1);
        defaultField = fieldPoly301;
        smallField = fieldPoly67;
    }

    /**
     * Fills expTable by repeated doubling: each step shifts left, xors in the primitive once the
     * value reaches size, and masks to size-1 bits. With p=19 and n=16 the powers run 1, 2, 4, 8,
     * then 16^19=3. logTable inverts the first size-1 powers, so logTable[0] stays 0.
     */
    public GaloisField(int p, int n, int b) {
        super();
        this.primitive = p;
        this.size = n;
        this.generatorBase = b;
        this.expTable = new int[n];
        this.logTable = new int[n];
        n = 1;
        b = 0;
        while(b < this.size) {
            this.expTable[b] = n;
            n <<= 1;
            if(n >= this.size) {
                n ^= p;
            }

            n &= this.size - 1;
            ++b;
        }

        for(b = 0; b < this.size - 1; ++b) {
            this.logTable[this.expTable[b]] = b;
        }

        this.zeroPoly = new KeyRingLocationsState(this, new int[]{0});
        this.onePoly = new KeyRingLocationsState(this, new int[]{1});
    }

    /**
     * Uses a^-1 = alpha^(size-1-log a); zero has no inverse and throws ArithmeticException.
     */
    public final int inverse(int i) {
        if(i == 0) {
            throw new ArithmeticException();
        }

        return this.expTable[this.size - this.logTable[i] - 1];
    }

    /**
     * Adds logarithms modulo size-1, the order of the multiplicative group, and returns 0 if
     * either factor is zero. In the 19/16 field, 2*8 gives log 1 + log 3 = 4, and expTable[4] = 3.
     */
    public final int multiply(int i, int i1) {
        if(i != 0) {
            if(i1 == 0) {
            }
            else {
                return this.expTable[(this.logTable[i] + this.logTable[i1]) % (this.size - 1)];
            }
        }

        return 0;
    }

    @Override
    public final String toString() {
        return "GF(0x" + Integer.toHexString(this.primitive) + ',' + this.size + ')';
    }
}
