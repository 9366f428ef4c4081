/*
 * Shared provider objects, one per numeric kind, that serve several roles: wall-clock time,
 * main-thread checks, context lookups passed on to ContextLookups, and a typed value read from a
 * configuration flag chosen by kind. The kind is fixed at construction, and provide() switches on
 * it. provide() first calls get() on the holder supplier paired with that flag, then reads the
 * flag and returns it as a Boolean, String, Long, or a Long narrowed to int.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ValueProvider2 implements TimeSource, ValueSupplier, LookupSource {
    /**
     * Constants cover kinds 2 to 29 except 26; each is a single shared instance.
     */
    public static final ValueProvider2 SETTING_2 = new ValueProvider2(2);
    public static final ValueProvider2 SETTING_3 = new ValueProvider2(3);
    public static final ValueProvider2 SETTING_4 = new ValueProvider2(4);
    public static final ValueProvider2 SETTING_5 = new ValueProvider2(5);
    public static final ValueProvider2 SETTING_6 = new ValueProvider2(6);
    public static final ValueProvider2 SETTING_7 = new ValueProvider2(7);
    public static final ValueProvider2 SETTING_8 = new ValueProvider2(8);
    public static final ValueProvider2 SETTING_9 = new ValueProvider2(9);
    public static final ValueProvider2 SETTING_10 = new ValueProvider2(10);
    public static final ValueProvider2 SETTING_11 = new ValueProvider2(11);
    public static final ValueProvider2 SETTING_12 = new ValueProvider2(12);
    public static final ValueProvider2 SETTING_13 = new ValueProvider2(13);
    public static final ValueProvider2 SETTING_14 = new ValueProvider2(14);
    public static final ValueProvider2 SETTING_15 = new ValueProvider2(15);
    public static final ValueProvider2 SETTING_16 = new ValueProvider2(16);
    public static final ValueProvider2 SETTING_17 = new ValueProvider2(17);
    public static final ValueProvider2 SETTING_18 = new ValueProvider2(18);
    public static final ValueProvider2 SETTING_19 = new ValueProvider2(19);
    public static final ValueProvider2 SETTING_20 = new ValueProvider2(20);
    public static final ValueProvider2 SETTING_21 = new ValueProvider2(21);
    public static final ValueProvider2 SETTING_22 = new ValueProvider2(22);
    public static final ValueProvider2 SETTING_23 = new ValueProvider2(23);
    public static final ValueProvider2 SETTING_24 = new ValueProvider2(24);
    public static final ValueProvider2 SETTING_25 = new ValueProvider2(25);
    public static final ValueProvider2 SETTING_27 = new ValueProvider2(27);
    public static final ValueProvider2 SETTING_28 = new ValueProvider2(28);
    public static final ValueProvider2 SETTING_29 = new ValueProvider2(29);
    /**
     * Selects the branch taken by provide(); set once and never changed.
     */
    public final int kind;

    public ValueProvider2(int kind) {
        this.kind = kind;
    }

    /**
     * Compares this thread's Looper with the main one; a thread that never prepared a Looper gets
     * null and so false.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public int lookupWithDefault(String key, boolean defaultValue, Context context) {
        return ContextLookups.lookupWithDefault(key, defaultValue, context);
    }

    @Override
    public long now() {
        // Epoch milliseconds from the system clock, so the value can jump when the device clock is
        // changed.
        return System.currentTimeMillis();
    }

    @Override
    public int lookup(Context context, String key) {
        return ContextLookups.lookup(context, key);
    }

    @Override
    public Object provide() {
        // The supplier get() before each flag read is called only for its effect; its result is
        // discarded.
        switch (this.kind) {
            case 2:
                {
                    Setting2Holder.INSTANCE.supplier.get();
                    boolean booleanValue = (Boolean) Setting2Flags.FLAG.get();
                    // Kinds 2 and 3 unbox the flag and box it again into a new Boolean object, so
                    // the returned reference is never the one the flag handed out.
                    return new Boolean(booleanValue);
                }
            case 3:
                {
                    Setting3Holder.INSTANCE.supplier.get();
                    boolean booleanValue = (Boolean) Setting3Flags.FLAG.get();
                    return new Boolean(booleanValue);
                }
            case 4:
                Setting4Holder.SUPPLIER.get();
                // Kinds 4, 5, 9, 10, 11, 13 to 17, 20, 21, 27 and 28 return the flag value as is
                // after a cast, which throws ClassCastException if the stored type differs.
                return (Boolean) Setting4Flags.FLAG.get();
            case 5:
                ConfigHolder.SUPPLIER.get();
                return (String) ConfigFlags.SETTING_5_VALUE.get();
            case 6:
                ConfigHolder.SUPPLIER.get();
                // Int kinds read a Long and keep its low 32 bits, so a stored 4294967297 comes
                // back as 1 and values past Integer.MAX_VALUE wrap to negatives; the int is
                // autoboxed to Integer.
                return (int) ((Long) ConfigFlags.SETTING_6_VALUE.get()).longValue();
            case 7:
                ConfigHolder.SUPPLIER.get();
                return (int) ((Long) ConfigFlags.SETTING_7_VALUE.get()).longValue();
            case 8:
                ConfigHolder.SUPPLIER.get();
                return (int) ((Long) ConfigFlags.SETTING_8_VALUE.get()).longValue();
            case 9:
                ConfigHolder.SUPPLIER.get();
                return (String) ConfigFlags.SETTING_9_VALUE.get();
            case 10:
                ConfigHolder.SUPPLIER.get();
                return (Long) ConfigFlags.SETTING_10_VALUE.get();
            case 11:
                ConfigHolder.SUPPLIER.get();
                return (Long) ConfigFlags.SETTING_11_VALUE.get();
            case 12:
                ConfigHolder.SUPPLIER.get();
                return (int) ((Long) ConfigFlags.SETTING_12_VALUE.get()).longValue();
            case 13:
                ConfigHolder.SUPPLIER.get();
                return (Long) ConfigFlags.SETTING_13_VALUE.get();
            case 14:
                ConfigHolder.SUPPLIER.get();
                return (Long) ConfigFlags.SETTING_14_VALUE.get();
            case 15:
                ConfigHolder.SUPPLIER.get();
                return (Long) ConfigFlags.SETTING_15_VALUE.get();
            case 16:
                ConfigHolder.SUPPLIER.get();
                return (Long) ConfigFlags.SETTING_16_VALUE.get();
            case 17:
                ConfigHolder.SUPPLIER.get();
                return (Long) ConfigFlags.SETTING_17_VALUE.get();
            case 18:
                ConfigHolder.SUPPLIER.get();
                return (int) ((Long) ConfigFlags.SETTING_18_VALUE.get()).longValue();
            case 19:
                ConfigHolder.SUPPLIER.get();
                return (int) ((Long) ConfigFlags.SETTING_19_VALUE.get()).longValue();
            case 20:
                ConfigHolder.SUPPLIER.get();
                return (Long) ConfigFlags.SETTING_20_VALUE.get();
            case 21:
                ConfigHolder.SUPPLIER.get();
                return (String) ConfigFlags.SETTING_21_VALUE.get();
            case 22:
                // Kind 22 is the only int kind read from its own holder and flag rather than from
                // ConfigHolder and ConfigFlags.
                Setting22Holder.SUPPLIER.get();
                return (int) ((Long) Setting22Flags.FLAG.get()).longValue();
            case 23:
                ConfigHolder.SUPPLIER.get();
                return (int) ((Long) ConfigFlags.SETTING_23_VALUE.get()).longValue();
            case 24:
                ConfigHolder.SUPPLIER.get();
                return (int) ((Long) ConfigFlags.SETTING_24_VALUE.get()).longValue();
            case 25:
                ConfigHolder.SUPPLIER.get();
                return (int) ((Long) ConfigFlags.SETTING_25_VALUE.get()).longValue();
            case 27:
                ConfigHolder.SUPPLIER.get();
                return (String) ConfigFlags.SETTING_27_VALUE.get();
            case 28:
                ConfigHolder.SUPPLIER.get();
                return (String) ConfigFlags.SETTING_28_VALUE.get();
            // Handles kind 29 and also any kind without its own case, such as 26 or 1, all of
            // which read SETTING_29_VALUE.
            default:
                ConfigHolder.SUPPLIER.get();
                return (int) ((Long) ConfigFlags.SETTING_29_VALUE.get()).longValue();
        }
    }
}
