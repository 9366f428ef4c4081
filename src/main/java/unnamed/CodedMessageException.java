package unnamed;

/**
 * Carries a message and, optionally, an additional code.
 */
public final class CodedMessageException extends StatusBase {

    /**
     * Distinguishes an additional code of zero from no additional code at all.
     */
    public final boolean hasCustomCode;

    /**
     * Zero when hasCustomCode is false.
     */
    public final int errorCode;

    /**
     * The message.
     */
    public final String message;

    /**
     * Initializes CodedMessageException with a message and no additional code.
     *
     * @param code    the code passed to the base class.
     * @param message the message.
     */
    public CodedMessageException(int code, String message) {
        // The base class receives only the code; the message is kept here.
        super(code);
        this.message = message;
        this.hasCustomCode = false;
        this.errorCode = 0;
    }

    /**
     * Initializes CodedMessageException with a message and an additional code.
     *
     * @param code      the code passed to the base class.
     * @param errorCode the additional code.
     * @param message   the message.
     */
    public CodedMessageException(int code, int errorCode, String message) {
        super(code);
        // Set even when errorCode is zero, so callers should check this flag rather than the
        // value.
        this.hasCustomCode = true;
        this.errorCode = errorCode;
        this.message = message;
    }
}
