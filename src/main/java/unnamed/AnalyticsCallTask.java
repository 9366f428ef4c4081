/*
 * Runs one of five read calls on the service's measurement API and answers through a bundle
 * receiver; the type code given at construction picks the call. execute() forwards the receiver to
 * the matching API method, while sendEmptyResult() answers the same receiver with null whatever
 * the type.
 */
package unnamed;

public final class AnalyticsCallTask extends ServiceTask {
    /**
     * Selects the call: 0 app ID, 1 cached instance ID, 2 event ID, 3 screen name, and any other
     * value screen class.
     */
    public final int type;
    public final BundleReceiver receiver;
    public final ThreadPoolConfig service;

    public AnalyticsCallTask(ThreadPoolConfig service, BundleReceiver receiver, int i) {
        super(service, true);
        this.type = i;
        this.receiver = receiver;
        this.service = service;
    }

    @Override
    public final void execute() {
        switch (this.type) {
            case 0:
                // The API is read from the service when the task runs, not at construction, so the
                // null check fails if the service has no API at that moment.
                AppMeasurementApi gmpApi = this.service.api;
                NullChecks.checkNotNull(gmpApi);
                gmpApi.getGmpAppId(this.receiver);
                break;
            case 1:
                AppMeasurementApi instanceIdApi = this.service.api;
                NullChecks.checkNotNull(instanceIdApi);
                instanceIdApi.getCachedAppInstanceId(this.receiver);
                break;
            case 2:
                AppMeasurementApi eventIdApi = this.service.api;
                NullChecks.checkNotNull(eventIdApi);
                eventIdApi.generateEventId(this.receiver);
                break;
            case 3:
                AppMeasurementApi screenNameApi = this.service.api;
                NullChecks.checkNotNull(screenNameApi);
                screenNameApi.getCurrentScreenName(this.receiver);
                break;
            // Any type outside 0 to 3, negatives included, ends up here.
            default:
                AppMeasurementApi screenClassApi = this.service.api;
                NullChecks.checkNotNull(screenClassApi);
                screenClassApi.getCurrentScreenClass(this.receiver);
                break;
        }
    }

    @Override
    public final void sendEmptyResult() {
        // Every branch sends the same null, so the type has no effect on the empty answer.
        switch (this.type) {
            case 0:
                this.receiver.send(null);
                break;
            case 1:
                this.receiver.send(null);
                break;
            case 2:
                this.receiver.send(null);
                break;
            case 3:
                this.receiver.send(null);
                break;
            default:
                this.receiver.send(null);
                break;
        }
    }
}
