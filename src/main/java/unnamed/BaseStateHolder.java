package unnamed;

public final class BaseStateHolder extends ClickEventWrapper {

    /**
     * Adds nothing; it only passes the proxy to ClickEventWrapper.
     */
    public BaseStateHolder(MarkerClickCallbackProxy proxy) {
        super(proxy);
    }
}
