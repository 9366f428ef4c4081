package unnamed;

/** The input a Converter turns into a response. */
public interface ConversionSource {
}
