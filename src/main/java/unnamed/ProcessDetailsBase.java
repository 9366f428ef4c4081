package unnamed;

/** Base of the recorded details of one app process (name, pid, importance, default flag). */
public abstract class ProcessDetailsBase {
}
