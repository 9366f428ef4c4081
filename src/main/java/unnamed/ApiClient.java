package unnamed;

import com.valvazo.android.services.support.GsonHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit instance the repositories create their APIs from: base URL is the ServiceUrl
 * setting plus "/", and every request carries the logged-in session as the "Authority" header.
 */
public final class ApiClient {

    private final Retrofit retrofit;

    public ApiClient(OkHttpClient client) {
        OkHttpClient sessionClient = client.newBuilder()
                .addInterceptor(chain -> {
                    String sessionId = AppSettings.getInstance().getLoggedInSessionId();
                    Request request = chain.request();
                    if (sessionId != null) {
                        request = request.newBuilder().header("Authority", sessionId).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        this.retrofit = new Retrofit.Builder()
                .baseUrl(AppSettings.getInstance().getServiceUrl() + "/")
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
