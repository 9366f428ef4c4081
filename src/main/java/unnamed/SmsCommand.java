/*
 * Immutable message that holds one integer command code and is turned into JSON.
 */
package unnamed;

/**
 * A command sent as JSON by SMS to the heartbeat number.
 */
public final class SmsCommand {
    public final int command;

    public SmsCommand(int command) {
        this.command = command;
    }
}
