package unnamed;

/** Base of the stack frames recorded in a crash report; StackFrame holds the values. */
public abstract class FrameInfo {
}
