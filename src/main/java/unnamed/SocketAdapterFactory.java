package unnamed;

import javax.net.ssl.SSLSocket;

/**
 * Supplies a BcAlpnSelector for any socket passed in, without inspecting it.
 */
public final class SocketAdapterFactory implements SocketAdapterSource
{

    public SocketAdapterFactory()
    {
    }

    @Override
    public SslSocketAdapter create(SSLSocket sslsocket)
    {
        return new BcAlpnSelector();
    }

    @Override
    public boolean matchesSocket(SSLSocket sslsocket)
    {
        // the platform flag is read, but no socket is ever claimed
        boolean supported = BcPlatformSupport.supported;
        return false;
    }
}
