package unnamed;

/** The loop that runs queued tasks on a thread blocked in a ParkingBlockingContext. */
public abstract class TaskLoop {
}
