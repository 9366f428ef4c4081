package unnamed;

/**
 * This class holds integers of attributes that must be used in the AttributeSet and TypedArray.
 */
@SuppressWarnings("ALL")
public abstract class StyleableIds {
    /**
     * Attribute ids are kept in ascending order because obtainStyledAttributes requires a sorted
     * array, and TypedArray indexes results by this position.
     */
    public final static int[] styleableIds = new int[]{
            16843071,
            16843072,
            2130968754,
            2130968755,
            2130968756,
            2130968758,
            2130968759,
            2130968760,
            2130968950,
            2130968951,
            2130968953,
            2130968954,
            2130968956};
}
