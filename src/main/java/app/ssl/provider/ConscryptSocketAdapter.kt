/*
 * Adapts OkHttp's SocketAdapter interface to Conscrypt sockets, using Conscrypt's static helpers
 * to read the negotiated ALPN protocol and to set session tickets and ALPN names. Each socket
 * operation first checks Conscrypt.isConscrypt, so a non-Conscrypt socket gets null or is left
 * unchanged. The companion factory matches a socket only when ConscryptPlatform is supported and
 * the socket belongs to Conscrypt.
 */
package app.ssl.provider

import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

internal class ConscryptSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        Conscrypt.isConscrypt(sslSocket)

    override fun isSupported(): Boolean =
        ConscryptPlatform.isSupported

    /**
     * A non-Conscrypt socket yields null without calling Conscrypt at all.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        if (matchesSocket(sslSocket)) {
            Conscrypt.getApplicationProtocol(sslSocket)
        } else {
            null
        }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        if (!matchesSocket(sslSocket)) return

        // Session tickets are switched on together with ALPN, so both settings are applied in the
        // same call.
        Conscrypt.setUseSessionTickets(sslSocket, true)
        Conscrypt.setApplicationProtocols(
            sslSocket,
            Platform.alpnProtocolNames(protocols).toTypedArray()
        )
    }

    companion object {
        private val FACTORY: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
            // Platform support is checked first, and because of short-circuiting, isConscrypt runs
            // only where Conscrypt is available.
            override fun matchesSocket(sslSocket: SSLSocket): Boolean =
                ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)

            override fun create(sslSocket: SSLSocket): SocketAdapter {
                return ConscryptSocketAdapter()
            }
        }

        fun getFactory(): DeferredSocketAdapter.Factory {
            return FACTORY
        }
    }
}
