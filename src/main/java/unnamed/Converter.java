/*
 * Turns a ConversionSource into an okhttp3 Response through a single method.
 */
package unnamed;

public interface Converter {
    okhttp3.Response convert(ConversionSource input);
}
