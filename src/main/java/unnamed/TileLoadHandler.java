package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * A handler that hands the pending task to a worker thread, one task at a time.
 */
public final class TileLoadHandler extends Handler {
    public final TileRenderer host;

    public boolean busy = false;
    public TileTask pendingTask = null;


    public TileLoadHandler(TileRenderer host) {
        super();
        this.host = host;
    }

    /**
     * Starts the pending task, or marks the last one as finished.
     */
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            // Notification from another thread that processing of the last call is completed.
            busy = false;
            if (this.pendingTask != null) {
                // If more request is pending, initiate this
                this.sendEmptyMessage(0);  // Call it.
            }
        }
        else {
            // Initiate a request if not already pending or executing.
            this.removeMessages(0); // Remove any trigger pending more than the one created here.
            if (!this.busy && this.pendingTask != null) {
                // Nothing currently pending for execution or executing

                // Acquire action handler
                ActionHandler actionHandler = host.map.getActionHandler();

                // Create task to be executed and pass it to execution queue.
                TileTask task;
                synchronized (this) {
                    task = this.pendingTask;
                    this.pendingTask = null;
                    this.busy = true;
                }
                task.callback = new SettleRunnable(this, 8);
                task.actionHandler = actionHandler;
                task.zoom = host.map.getCameraPosition().zoom;
                task.projection = new PixelProjection(256 * Math.pow(2.0, Math.min(task.zoom, task.renderer.maxZoom)));
                Thread thread = new Thread(task);
                thread.start();
            }
        }
    }



}
