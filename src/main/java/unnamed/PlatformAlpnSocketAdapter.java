/*
 * Configures and reads ALPN on TLS sockets through the Android SSLSockets API, which isSupported
 * limits to Android 10 (Q) and later. configureTls turns on session tickets and sets the list of
 * application protocols; getSelectedProtocol reads back the protocol that was negotiated.
 */
package unnamed;

import android.net.ssl.SSLSockets;
import android.os.Build;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class PlatformAlpnSocketAdapter implements TlsSocketAdapter {
  @Override
  public final boolean matchesSocket(SSLSocket sslSocket) {
    return SSLSockets.isSupportedSocket(sslSocket);
  }

  @Override
  public final String getSelectedProtocol(SSLSocket sslSocket) {
    String protocol = sslSocket.getApplicationProtocol();
    // Null and the empty string both come back as null, so callers have a single value meaning no
    // protocol.
    return (protocol == null || protocol.equals("")) ? null : protocol;
  }

  @Override
  public final void configureTls(SSLSocket sslSocket, String hostname,
      List protocols) throws IOException {
    try {
      ApiCompat.enableSessionTickets(sslSocket);
      SSLParameters sslParameters = sslSocket.getSSLParameters();
      TlsPlatform companion = TlsPlatform.companion;

      sslParameters.setApplicationProtocols(
              (String[]) TlsPlatformHelpers.alpnProtocolNames(protocols).toArray(new String[0]));

      sslSocket.setSSLParameters(sslParameters);
    } catch (IllegalArgumentException e) {
      // An IllegalArgumentException from the platform is rethrown as IOException, the checked
      // exception this method declares.
      throw new IOException("Android internal error", e);
    }
  }

  @Override
  public final boolean isSupported() {
    TlsPlatform companion = TlsPlatform.companion;
    return TlsPlatformHelpers.isAndroid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
  }
}
