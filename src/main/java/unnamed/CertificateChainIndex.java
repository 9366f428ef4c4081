/*
 * Indexes certificates by subject name so that findIssuer can find the certificate that signed a
 * given one. The constructor groups the certificates by subject in insertion order. The lookup
 * matches the issuer name against those subjects and then checks the signature with each
 * candidate's public key.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateChainIndex implements IssuerLookup {

    public final LinkedHashMap<X500Principal, Set<X509Certificate>> issuersByPrincipal;

    public CertificateChainIndex(final X509Certificate... certificates) {
        final LinkedHashMap<X500Principal, Set<X509Certificate>> issuersByPrincipal = new LinkedHashMap<>();
        for (final X509Certificate certificate : certificates) {
            final X500Principal issuer = certificate.getSubjectX500Principal();
            // Several certificates can share a subject, for example a CA reissued with a new key,
            // so each subject maps to an ordered set; adding an equal certificate twice keeps one
            // entry.
            final Set<X509Certificate> certs = issuersByPrincipal.computeIfAbsent(issuer, x -> new LinkedHashSet<X509Certificate>());
            certs.add(certificate);
        }
        this.issuersByPrincipal = issuersByPrincipal;
    }

    @Override
    public X509Certificate findIssuer(final X509Certificate certificate) {
        final X500Principal issuer = certificate.getIssuerX500Principal();
        final Set<X509Certificate> issuers = issuersByPrincipal.get(issuer);
        // Returns null when no indexed certificate has this issuer as its subject.
        if (issuers == null) {
            return null;
        }
        // Return the first candidate whose public key verifies the certificate's signature
        for (final X509Certificate candidate : issuers) {
            try {
                // A candidate whose name matches but whose key fails verification throws and is
                // skipped. The first candidate in insertion order that verifies wins, and null is
                // returned if none does.
                certificate.verify(candidate.getPublicKey());
                return candidate;
            } catch (Exception e) {
                // No match
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        // Two indexes are equal when their subject-to-certificate maps are equal, whatever arrays
        // they were built from.
        return other == this || other instanceof CertificateChainIndex && ((CertificateChainIndex) other).issuersByPrincipal.equals(issuersByPrincipal);
    }

    @Override
    public int hashCode() {
        return issuersByPrincipal.hashCode();
    }
}
