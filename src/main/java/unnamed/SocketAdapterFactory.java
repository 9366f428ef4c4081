/*
 * Supplies OkHttp with a BouncyCastle socket adapter. create ignores the socket it is given and
 * returns a new adapter on each call, and matchesSocket decides which sockets that adapter is used
 * for.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public final class SocketAdapterFactory implements okhttp3.internal.platform.android.DeferredSocketAdapter.Factory
{

    public SocketAdapterFactory()
    {
    }

    @Override
    public okhttp3.internal.platform.android.SocketAdapter create(SSLSocket sslsocket)
    {
        return new okhttp3.internal.platform.android.BouncyCastleSocketAdapter();
    }

    @Override
    public boolean matchesSocket(SSLSocket sslsocket)
    {
        // the platform flag is read, but no socket is ever claimed
        boolean supported = okhttp3.internal.platform.BouncyCastlePlatform.Companion.isSupported();
        return false;
    }
}
