/*
 * Holds class-initialised constants that pair Java types with adapters picked by integer codes in
 * AdapterProvider and AtomicFactory. Most entries pass an adapter to zd2 together with the class
 * it serves, and some first wrap the adapter in NullSafeAdapter with code 3. PrimitiveFactory
 * entries take both the primitive and the boxed class, so one adapter covers int and Integer
 * alike. Bare adapters such as LONG_ADAPTER and NUMBER_ADAPTER are exposed without a type binding.
 */
package unnamed;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Currency;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

/**
 * Abstract and holding only static fields, so nothing here needs an instance.
 */
public abstract class TypeAdapters {
    public static final EnumFactory ENUM_FACTORY = new EnumFactory(6);
    /**
     * Class values go through a NullSafeAdapter layer, whereas String, URL, URI and similar
     * entries below pass their adapter straight to zd2.
     */
    public static final zd2 CLASS_FACTORY = new zd2(
            Class.class,
            new NullSafeAdapter(
                    new AdapterProvider(13),
                    3),
            0);
    public static final zd2 BIT_SET_FACTORY = new zd2(
            BitSet.class,
            new NullSafeAdapter(
                    new AdapterProvider(23),
                    3),
            0);
    /**
     * Registered for both boolean and Boolean, so primitive fields and boxed values share the
     * adapter with code 24.
     */
    public static final PrimitiveFactory BOOLEAN_FACTORY = new PrimitiveFactory(
            Boolean.TYPE,
            Boolean.class,
            new AdapterProvider(24));
    public static final PrimitiveFactory BYTE_FACTORY = new PrimitiveFactory(
            Byte.TYPE,
            Byte.class,
            new AdapterProvider(26));
    public static final PrimitiveFactory SHORT_FACTORY = new PrimitiveFactory(
            Short.TYPE,
            Short.class,
            new AdapterProvider(27));
    public static final PrimitiveFactory INTEGER_FACTORY = new PrimitiveFactory(
            Integer.TYPE,
            Integer.class,
            new AdapterProvider(28));
    public static final AdapterProvider LONG_ADAPTER = new AdapterProvider(4);
    /**
     * AtomicInteger and AtomicBoolean use AtomicFactory codes 1 and 0 rather than AdapterProvider.
     */
    public static final zd2 ATOMIC_INTEGER_FACTORY = new zd2(
            AtomicInteger.class,
            new NullSafeAdapter(
                    new AtomicFactory(1),
                    3),
            0);
    public static final PrimitiveFactory CHARACTER_FACTORY = new PrimitiveFactory(
            Character.TYPE,
            Character.class,
            new AdapterProvider(7));
    public static final zd2 ATOMIC_BOOLEAN_FACTORY = new zd2(
            AtomicBoolean.class,
            new NullSafeAdapter(
                    new AtomicFactory(0),
                    3),
            0);
    public static final zd2 ATOMIC_INTEGER_ARRAY_FACTORY = new zd2(
            AtomicIntegerArray.class,
            new NullSafeAdapter(
                    new AdapterProvider(3),
                    3),
            0);
    public static final zd2 STRING_FACTORY = new zd2(
            String.class,
            new AdapterProvider(8),
            0);
    public static final zd2 STRING_BUILDER_FACTORY = new zd2(
            StringBuilder.class,
            new AdapterProvider(12),
            0);
    public static final zd2 STRING_BUFFER_FACTORY = new zd2(
            StringBuffer.class,
            new AdapterProvider(14),
            0);
    public static final AdapterProvider NUMBER_ADAPTER = new AdapterProvider(9);
    public static final AdapterProvider BIG_DECIMAL_ADAPTER = new AdapterProvider(10);
    public static final zd2 URL_FACTORY = new zd2(
            URL.class,
            new AdapterProvider(15),
            0);
    public static final AdapterProvider BIG_INTEGER_ADAPTER = new AdapterProvider(11);
    public static final zd2 URI_FACTORY = new zd2(
            URI.class,
            new AdapterProvider(16),
            0);

    /**
     * The final argument is 1 here, as for CALENDAR_FACTORY, whereas most zd2 entries pass 0.
     */
    public static final zd2 INET_ADDRESS_FACTORY = new zd2(
            InetAddress.class,
            new AdapterProvider(17),
            1);

    public static final zd2 UUID_FACTORY = new zd2(
            UUID.class,
            new AdapterProvider(18),
            0);

    public static final zd2 CURRENCY_FACTORY = new zd2(
            Currency.class,
            new NullSafeAdapter(
                    new AdapterProvider(19),
                    3),
            0);
    public static final ElementFactory JSON_ELEMENT_FACTORY = new ElementFactory(
            new AdapterProvider(20),
            1);
    public static final zd2 LOCALE_FACTORY = new zd2(
            Locale.class,
            new AdapterProvider(21),
            0);
    public static final AdapterProvider OBJECT_ADAPTER = new AdapterProvider(25);
    /**
     * Declared before CALENDAR_FACTORY because static fields initialise in textual order and the
     * factory below reuses this same instance; moving it after would not compile, as an illegal
     * forward reference.
     */
    public static final AdapterProvider CALENDAR_ADAPTER = new AdapterProvider(22);
    public static final zd2 CALENDAR_FACTORY = new zd2(
            k11.class,
            CALENDAR_ADAPTER,
            1);
}
