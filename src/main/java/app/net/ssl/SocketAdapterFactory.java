/*
 * Pairs a test for whether an SSLSocket matches with creation of a SocketAdapter for it.
 */
package app.net.ssl;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
    SocketAdapter createAdapter(SSLSocket sslSocket);

    boolean matchesSocket(SSLSocket sslSocket);
}
