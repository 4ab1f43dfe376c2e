/*
 * Builds the SSLSocketFactory and matching X509TrustManager that an OkHttp client needs, packed
 * together in SSLParams. The trust side is either the platform's default store or a key store
 * built only from the given certificates. The key side stays empty unless a client key store is
 * given. Any failure along the way ends in an IllegalStateException.
 */
package com.ralbetec.jalnoren.network.util;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Socket factory and trust manager for OkHttp clients that set their own SSL: the platform's
 * default trust store, so certificates are checked as usual.
 */
public final class SSLUtils {

    /**
     * OkHttp's sslSocketFactory setter takes the factory together with its trust manager, so the
     * two are returned as a pair.
     */
    public static class SSLParams {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    private SSLUtils() {
    }

    public static SSLParams getSslSocketFactory() {
        // Both arguments are null and the certificate list is empty, so the result trusts the
        // platform store and sends no client certificate.
        return getSslSocketFactory(null, null);
    }

    /**
     * Trusts the given certificates (X.509) instead of the platform's store when there are any, and
     * presents the client key store when one is given.
     */
    public static SSLParams getSslSocketFactory(InputStream clientKeyStore, String password, InputStream... certificates) {
        try {
            KeyStore trustStore = null;
            if (certificates != null && certificates.length > 0) {
                trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // A key store must be loaded before use; loading from null creates an empty one.
                trustStore.load(null, null);
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                int index = 0;
                for (InputStream certificate : certificates) {
                    // Aliases ca0, ca1 and so on keep each certificate as a separate entry, and
                    // each stream is closed once it has been read.
                    trustStore.setCertificateEntry("ca" + index++, certificateFactory.generateCertificate(certificate));
                    certificate.close();
                }
            }
            KeyManager[] keyManagers = null;
            if (clientKeyStore != null) {
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // A null password opens the client key store with an empty one, and the same
                // password unlocks its keys.
                char[] pass = password == null ? new char[0] : password.toCharArray();
                keyStore.load(clientKeyStore, pass);
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keyStore, pass);
                keyManagers = kmf.getKeyManagers();
            }
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null trust store makes the factory fall back to the platform's default trusted
            // certificates.
            factory.init(trustStore);
            X509TrustManager trustManager = null;
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (trustManager == null) {
                throw new IllegalStateException("no X509TrustManager");
            }
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers, new TrustManager[]{trustManager}, null);
            SSLParams params = new SSLParams();
            params.sslSocketFactory = context.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
