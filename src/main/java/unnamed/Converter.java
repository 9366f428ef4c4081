package unnamed;

public interface Converter {
    /**
     * Converts one source into a response.
     */
    Response2 convert(ConversionSource input);
}
