/*
 * Plugs Bouncy Castle JSSE sockets into TlsSocketAdapter. It reports whether BcPlatformInfo marks
 * the platform as supported, reads the negotiated application protocol from a BCSSLSocket, and
 * writes protocol names into that socket's parameters when isAlpnEnabled returns true. Every
 * socket passed in is cast to BCSSLSocket.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;

public final class BcAlpnSelector implements TlsSocketAdapter {

    public static final BcAlpnSelectorFactory instance;

    @Override
    public final boolean isSupported() {
        boolean z = BcPlatformInfo.supported;
        return BcPlatformInfo.supported;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        BCSSLSocket bcSSLSocket = (BCSSLSocket) sslSocket;
        String applicationProtocol = bcSSLSocket.getApplicationProtocol();
        // A null or empty protocol string is reported as null, so callers get one value for "no
        // negotiated protocol".
        return (applicationProtocol == null ? true : applicationProtocol.equals("")) ? null : applicationProtocol;
    }

    @Override
    public final boolean isAlpnEnabled(SSLSocket sslSocket) {
        return false;
    }

    @Override
    public final void setApplicationProtocols(SSLSocket sslSocket, String hostName, List list) {

        if (isAlpnEnabled(sslSocket)) {
            BCSSLSocket bcSSLSocket = (BCSSLSocket) sslSocket;
            BCSSLParameters sslParameters = bcSSLSocket.getParameters();
            PlatformHolder platform = PlatformHolder.INSTANCE;
            // The names come from Functions.alpnProtocolNames and are set on the fetched
            // parameters, which are then written back through setParameters.
            String[] strings = (String[]) Functions.alpnProtocolNames(list).toArray(new String[0]);
            sslParameters.setApplicationProtocols(strings);
            bcSSLSocket.setParameters(sslParameters);
        }
    }

    static {
        BcAlpnSelectorFactory factory = new BcAlpnSelectorFactory();
        instance = factory;
    }

}
