package pinning

import okhttp3.internal.canParseAsIpAddress
import okhttp3.internal.toCanonicalHost
import okio.utf8Size
import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession

internal object CertificateHostnameVerifier : HostnameVerifier {

    /**
     * Returns the Subject Alternative Names of the given certificate that have the given type.
     */
    private fun X509Certificate.getSubjectAltNamesOfType(type: Int): List<String> {
        return try {
            // The SAN is null when the certificate doesn't include subject alternative names.
            val subjectAltNames = this.subjectAlternativeNames ?: return emptyList()
            val altNames = mutableListOf<String>()

            for (item in subjectAltNames) {
                // Entries with fewer than two elements carry no usable value and are skipped.
                if (item == null || item.size < 2) continue

                // The type is an integer that determines the content type.
                // 7: IP Address
                // 2: DNS Name
                if (item[0] != type) continue

                val altName = item[1] ?: continue
                // For DNS (2) and IP (7) entries, the second element is the name as a String.
                altNames.add(altName as String)
            }

            altNames
        } catch (e: CertificateParsingException) {
            emptyList()
        }
    }

    /**
     * Returns true if [certificate] has a subject alternative name that matches [host].
     */
    fun verifyHostname(host: String, certificate: X509Certificate): Boolean {
        // Hosts matching H7.b_2.f are compared with IP address SANs after both sides pass through
        // y0_2.b. All other hosts are compared with DNS SANs.
        return if (host.canParseAsIpAddress()) {
            val hostIvpResource = host.toCanonicalHost()
            val altNames = certificate.getSubjectAltNamesOfType(7)
            if (altNames.isEmpty()) return false
            altNames.any { hostIvpResource == it.toCanonicalHost() }
        } else {
            // Lowercasing uses Locale.US so the result does not depend on the device locale.
            val normalizedHost = if (host.length == host.utf8Size()
                    .toInt()
            ) host.lowercase(Locale.US) else host
            val altNames = certificate.getSubjectAltNamesOfType(2)
            if (altNames.isEmpty()) return false
            altNames.any {
                when {
                    // Empty names, names with a leading dot and names ending in ".." never match,
                    // on either side.
                    normalizedHost.isEmpty()
                            || normalizedHost.startsWith(".")
                            || normalizedHost.endsWith("..")
                            || it.isNullOrEmpty()
                            || it.startsWith(".")
                            || it.endsWith("..") -> return@any false
                }

                // Both names get a trailing dot, so "a.com" and "a.com." compare as equal.
                var ths = normalizedHost
                if (!normalizedHost.endsWith(".")) ths += '.'
                var tas = it
                if (!tas.endsWith(".")) tas += '.'
                if (tas.length == tas.utf8Size().toInt()) {
                    tas = tas.lowercase(Locale.US)
                }

                if (!tas.contains("*")) {
                    return@any ths == tas
                }
                // A wildcard is accepted only as the whole leftmost label, with no other '*'. The
                // bare pattern "*." is rejected. The host must be at least as long as the pattern.
                when (tas.startsWith("*.")
                        && tas.indexOf('*', 1) == -1
                        && ths.length >= tas.length
                        && "*." != tas) {
                    true -> {
                        // For example, "*.example.com." gives the suffix ".example.com.".
                        val suffix = tas.substring(1)
                        if (!ths.endsWith(suffix)) return@any false
                        // this is the remaining part of the domain name without the suffix
                        // the wildcard must not match across a '.'
                        return@any when (((ths.length - suffix.length).takeIf { s -> s > 0 }?.let { s -> ths.lastIndexOf('.', s - 1) } ?: -1) == -1) {
                            true -> true
                            else -> false
                        }
                    }
                    else -> return@any false
                }
            }
        }
    }

    /**
     * Not only checking domain name but also ip address
     */
    override fun verify(host: String, session: SSLSession): Boolean {
        // Verification fails without looking at the certificate unless host's length equals
        // S7.b_2.j(host).
        return host.run {
            length == this.utf8Size().toInt()
        } && try {
            // Only the leaf certificate is checked. When the peer is not verified, the
            // SSLException becomes false.
            val certificates = session.peerCertificates[0] as X509Certificate
            verifyHostname(host, certificates)
        } catch (e: SSLException) {
            false
        }
    }
}
