/*
 * X509 trust manager that forwards client and server certificate checks to the platform's default
 * trust manager, built from the default TrustManagerFactory. Any failure to obtain that manager
 * surfaces as a CertificateException to the caller.
 */
package it.dorlatro.sdk.collector;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {
   final public void checkClientTrusted(X509Certificate[] certs,String authType) throws CertificateException
   {
       // A fresh platform manager is built on every check; nothing is cached between calls.
       platformTrustManager().checkClientTrusted(certs, authType);
   }

    final public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException
   {
       platformTrustManager().checkServerTrusted(certs, authType);
   }


    final public X509Certificate[] getAcceptedIssuers() {
       return null;
   }

    // the platform's default trust manager, backed by the system CA store
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory fall back to the platform's default trust store.
            factory.init((KeyStore) null);
            // The first X509TrustManager the factory offers is used; if there is none, the
            // exception after the loop is thrown.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("no default X509TrustManager available");
    }

}
