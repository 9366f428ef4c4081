/*
 * Wraps the given OkHttp client with one interceptor and builds Retrofit on it with a placeholder
 * base and the shared Gson. Every API created from it therefore gets the URL rewriting and the
 * session header.
 */
package unnamed;

import com.valvazo.android.services.support.GsonHelper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit instance the repositories create their APIs from: each request goes to the
 * ServiceUrl setting plus "/" as it stands when the request is made (the instance is built before
 * pairing and outlives URL changes), and carries the logged-in session as the "Authority" header.
 */
public final class ApiClient {

    private static final String UNSET_BASE = "http://service-url.unset/";
    private final Retrofit retrofit;

    public ApiClient(OkHttpClient client) {
        OkHttpClient sessionClient = client.newBuilder()
                .addInterceptor(chain -> {
                    String sessionId = AppSettings.getInstance().getLoggedInSessionId();
                    Request request = chain.request();
                    HttpUrl base = HttpUrl.parse(AppSettings.getInstance().getServiceUrl() + "/");
                    if (base != null) {
                        // Strips the placeholder prefix and resolves the rest against the current
                        // base, so a call to "workorders" goes to the service URL, then a slash,
                        // then "workorders". The added slash keeps the service URL's last path
                        // segment, which resolving would otherwise replace. A setting that does
                        // not parse leaves the request on the placeholder.
                        request = request.newBuilder().url(base.resolve(request.url().toString().substring(UNSET_BASE.length()))).build();
                    }
                    if (sessionId != null) {
                        // header replaces any Authority value already on the request; with no
                        // session, the request goes without it.
                        request = request.newBuilder().header("Authority", sessionId).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        this.retrofit = new Retrofit.Builder()
                .baseUrl(UNSET_BASE)
                .client(sessionClient)
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.getGson()))
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public Retrofit getInstance() {
        return retrofit;
    }
}
