/*
 * Declares the TLS hooks for one kind of socket: tests that match an SSLSocket or factory,
 * building an X509TrustManager from a factory, configuring a socket from a string and list,
 * reading the selected protocol, and a cleartext flag.
 */
package app.net.ssl;

import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public interface SocketAdapter {
    X509TrustManager buildTrustManager(SSLSocketFactory sslSocketFactory) throws IllegalAccessException;

    void configureTlsSocket(SSLSocket sslSocket, String str, List list);

    String getSelectedProtocol(SSLSocket sslSocket);

    boolean isCleartextPermitted();

    boolean matchesSocket(SSLSocket sslSocket);

    boolean supportsSocketFactory(SSLSocketFactory sslSocketFactory);
}
