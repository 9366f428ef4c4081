/*
 * A static sink that passes any caught Throwable to Logger.logError under the "ErrorHandler" tag
 * and returns.
 */
package unnamed;

/**
 * Handles an exception a data lookup caught and did not pass on: logs it with its stack trace.
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    public static void handle(Throwable error) {
        Logger.logError("ErrorHandler", error);
    }
}
