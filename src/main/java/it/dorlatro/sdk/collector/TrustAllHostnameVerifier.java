/*
 * Hostname verifier that hands every check to the HttpsURLConnection default verifier captured
 * when the class loads, so later changes to the default do not affect it.
 */
package it.dorlatro.sdk.collector;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class TrustAllHostnameVerifier implements HostnameVerifier {

    // captured before any code can replace the default verifier
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    final public boolean verify(final String hostname, final SSLSession session)
    {
        return PLATFORM_VERIFIER.verify(hostname, session);
    }
}
