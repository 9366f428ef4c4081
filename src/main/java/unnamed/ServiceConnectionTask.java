/*
 * Completes a measurement-service connection on the thread that runs it. Under the connection's
 * lock it clears the connecting flag and, unless the helper already reports a connection, installs
 * the binder as the service, restarts the timeout and flushes queued actions. Mode 0 logs a
 * verbose local-service message. Any other mode logs a debug remote-service message, then shuts
 * down and clears the helper's executor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ServiceConnectionTask implements Runnable {
    public final int mode;
    public final ServiceConnectionBinder binder;
    public final MeasurementServiceConnection connection;

    public ServiceConnectionTask(MeasurementServiceConnection connection, ServiceConnectionBinder binder, int mode) {
        this.mode = mode;
        this.binder = binder;
        this.connection = connection;
    }

    @Override
    public final void run() {
        // Only mode 0 takes the first branch; every other value, negative ones included, takes the
        // remote path.
        switch (mode) {
            case 0:
                MeasurementServiceConnection connection = this.connection;
                // Locking on the connection object serializes this with other code synchronized on
                // it, so only one binder is installed.
                synchronized (connection) {
                    // Cleared even when the helper is already connected, in which case the new
                    // binder is ignored.
                    connection.connecting = false;
                    MeasurementHelper measurementHelper = connection.measurementHelper;
                    if (!measurementHelper.isConnected()) {
                        AppMeasurementImpl appMeasurement = (AppMeasurementImpl) measurementHelper.appMeasurement;
                        MeasurementLogger logger = appMeasurement.logger;
                        // The logger must be initialized before its channels are used.
                        AppMeasurementImpl.requireInitialized(logger);
                        logger.verbose.log("Connected to service");
                        ServiceConnectionBinder serviceConnectionBinder = this.binder;
                        // The service is set before the timeout restarts and the queue flushes, so
                        // the flushed actions see the new binder.
                        measurementHelper.checkOnWorkerThread();
                        measurementHelper.service = serviceConnectionBinder;
                        measurementHelper.restartTimeout();
                        measurementHelper.flushPendingActions();
                    }
                }
                return;
           default:
                connection = this.connection;
                synchronized (connection) {
                    connection.connecting = false;
                    MeasurementHelper measurementHelper = connection.measurementHelper;
                    if (!measurementHelper.isConnected()) {
                        AppMeasurementImpl appMeasurement = (AppMeasurementImpl) measurementHelper.appMeasurement;
                        MeasurementLogger logger = appMeasurement.logger;
                        AppMeasurementImpl.requireInitialized(logger);
                        logger.debug.log("Connected to remote service");
                        ServiceConnectionBinder serviceConnectionBinder = this.binder;
                        measurementHelper.checkOnWorkerThread();
                        measurementHelper.service = serviceConnectionBinder;
                        measurementHelper.restartTimeout();
                        measurementHelper.flushPendingActions();
                    }
                }

                // Runs outside the lock. shutdownNow interrupts running tasks, and nulling the
                // field makes a later run skip this step.
                MeasurementHelper measurementHelper = this.connection.measurementHelper;
                ExecutorService executorService = measurementHelper.executor;
                if (executorService != null) {
                    executorService.shutdownNow();
                    measurementHelper.executor = null;
                }
                return;
        }

    }
}
