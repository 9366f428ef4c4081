/*
 * A mutable sample of one pointer: x, y and action change as the pointer moves, while pointerId
 * stays fixed so later events can be matched to it.
 */
package unnamed;

/**
 * One tracked touch pointer of the image editor: position, MotionEvent action (0 down, 1 up,
 * 2 move) and pointer id.
 */
public final class TouchPoint {
    public float x;
    public float y;
    public int action;
    public final int pointerId;

    public TouchPoint(float x, float y, int action, int pointerId) {
        this.x = x;
        this.y = y;
        this.action = action;
        this.pointerId = pointerId;
    }

    /**
     * Codes 5 and 6 are the secondary-pointer down and up actions; any other unlisted code, for
     * example 3, comes out as "ACTION_3".
     */
    public static String describeAction(int action) {
        switch (action) {
            case 0: return "DOWN";
            case 1: return "UP";
            case 2: return "MOVE";
            case 5: return "POINTER_DOWN";
            case 6: return "POINTER_UP";
            default: return "ACTION_" + action;
        }
    }
}
