/*
 * API client whose static locationApi descriptor, named "LocationServices.API", is built once at
 * class load; the constructor hands all its arguments to AbstractApiClient.
 */
package unnamed;

import android.content.Context;

public final class LocationClient extends AbstractApiClient implements ApiClient
{
    public static final ResultSink locationApi;

    static
    {
        DataUrlCodec codec = new DataUrlCodec(11);
        locationApi = new ResultSink("LocationServices.API", new ClientFactory(3), codec);
    }

    public LocationClient(Context context, ResultSink api, ClientSettings clientSettings, ClientListener settings)
    {
        super(context, api, clientSettings, settings);
    }
}
