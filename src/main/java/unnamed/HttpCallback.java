/*
 * Callback pair for an HTTP call: it receives an IOException on failure or an OkHttp response on
 * success.
 */
package unnamed;

import java.io.IOException;

public interface HttpCallback {
    void onFailure(Duplicable call, IOException e);

    void onResponse(Duplicable call, okhttp3.Response response);
}
