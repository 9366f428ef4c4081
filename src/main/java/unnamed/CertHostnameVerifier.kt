/*
 * Checks that a TLS peer's first certificate covers the requested host, using subject alternative
 * names only. verify rejects non-ASCII hosts and treats an SSLException while reading the peer
 * chain as failure. matches then compares an IP-literal host with the IP-address entries, after
 * applying canonicalizeHost to both sides, or a DNS host with the DNS-name entries through
 * verifyHostname. DNS matching ignores case for ASCII, treats a trailing dot as optional and
 * allows one wildcard in the leftmost label only.
 */
package unnamed

import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Locale

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession

import okio.utf8Size
import okhttp3.internal.canParseAsIpAddress

object CertHostnameVerifier : HostnameVerifier {
    /**
     * These are the tag numbers carried in the first element of each entry returned by
     * subjectAlternativeNames: 2 marks a DNS name and 7 an IP address.
     */
    private const val ALT_DNS_NAME = 2
    private const val ALT_IPA_NAME = 7

    override fun verify(host: String, session: SSLSession): Boolean {
        return if (host.isAscii()) {
            try {
                val certificates = session.peerCertificates
                // Only the first certificate of the peer chain is checked.
                matches(host, certificates[0] as X509Certificate)
            } catch (ignored: SSLException) {
                false
            }
        } else {
            false
        }
    }

    /**
     * Returns the string value of each entry whose tag equals type. Entries that are null, too
     * short or carry another tag are skipped. A parse failure yields an empty list, which makes
     * matches return false.
     */
    private fun getAltNames(certificate: X509Certificate, type: Int): List<String> {
        val altIpaNames = ArrayList<String>()
        try {
            val subjectAltNames = certificate.subjectAlternativeNames
                ?: return emptyList()
            for (pair in subjectAltNames) {
                if (pair == null || pair.size < 2 || pair[0] != type) continue
                val altName = pair[1] ?: continue
                altIpaNames.add(altName as String)
            }
            return altIpaNames
        } catch (ignored: CertificateParsingException) {
            return emptyList()
        }
    }

    // true when every char encodes to a single UTF-8 byte
    private fun String.isAscii(): Boolean = length == utf8Size().toInt()

    private fun matches(hostname: String, certificate: X509Certificate): Boolean {
        return if (hostname.canParseAsIpAddress()) {
            val ip = hostname.canonicalizeHost()
            val hostnames = getAltNames(certificate, ALT_IPA_NAME)
            if (hostnames.isEmpty()) return false
            for (altName in hostnames) {
                if (ip == altName.canonicalizeHost()) {
                    return true
                }
            }
            false
        } else {
            val hostLowerCase = if (hostname.isAscii()) hostname.lowercase(Locale.US) else hostname
            val hostnames = getAltNames(certificate, ALT_DNS_NAME)
            if (hostnames.isEmpty()) return false
            for (altName in hostnames) {
                if (verifyHostname(hostLowerCase, altName)) return true
            }
            false
        }
    }

    private fun verifyHostname(host: String?, pattern: String): Boolean {
        var host = host
        var pattern = pattern
        // The host is rejected when it is empty, starts with a dot or ends with two dots. The
        // pattern is rejected under the same three conditions.
        return if (host!!.isNotEmpty() && !host.startsWith(".") && !host.endsWith("..") && pattern.isNotEmpty() && !pattern.startsWith(
                "."
            ) && !pattern.endsWith("..")
        ) {
            // Appending a trailing dot to both sides makes "example.com" and "example.com."
            // compare equal.
            if (!host.endsWith(".")) {
                host += "."
            }
            if (!pattern.endsWith(".")) {
                pattern += "."
            }
            if (pattern.isAscii()) {
                pattern = pattern.lowercase(Locale.US)
            }
            if (!pattern.contains("*")) {
                // A wildcard is accepted only as a "*." prefix with no other '*', a host at least
                // as long as the pattern, and a pattern that is not bare "*.".
                host == pattern
            } else if (pattern.startsWith("*.") && pattern.indexOf('*', 1) == -1 && host.length >= pattern.length && "*." != pattern) {
                // a wildcard only covers the single leftmost label
                val suffix = pattern.substring(1)
                if (!host.endsWith(suffix)) {
                    false
                } else {
                    // For example, host "a.b.com." and suffix ".b.com." give a start index of 1,
                    // and no dot exists before that index, so it matches. Host "x.a.b.com." gives
                    // a start index of 3 with a dot at 1, so it does not.
                    val suffixStartIndexInHost = host.length - suffix.length
                    if (suffixStartIndexInHost > 0) {
                        val recentDotIndex =
                            host.lastIndexOf('.', suffixStartIndexInHost - 1)
                        recentDotIndex == -1
                    } else {
                        true
                    }
                }
            } else {
                false
            }
        } else {
            false
        }
    }
}
