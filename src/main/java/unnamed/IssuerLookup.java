/*
 * A lookup with a single method that returns the trusted issuer of a certificate.
 */
package unnamed;

import java.security.cert.X509Certificate;

/** Finds the trusted certificate that issued a given certificate, or null if none did. */
public interface IssuerLookup {
    X509Certificate findIssuer(X509Certificate certificate);
}
