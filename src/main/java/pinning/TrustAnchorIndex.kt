package pinning

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

/**
 * An in-memory index of trusted CA certificates, keyed by their subject.
 *
 * @param caCerts List of trusted CA certificates.
 */
internal class TrustAnchorIndex(vararg caCerts: X509Certificate) : TrustAnchors {

    /**
     * Keyed by each CA's subject, because findIssuer looks up a certificate's issuer name among CA
     * subjects. Several CAs may share one subject, so each key holds a set. LinkedHashSet drops
     * duplicate certificates and keeps insertion order.
     */
    private val certsByIssuer =
        LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>().apply {
            caCerts.forEach {
                val subject = it.subjectX500Principal
                val set = this.getOrPut(subject) { LinkedHashSet() }
                set.add(it)
            }
        }

    /**
     * Returns the CA certificate whose subject is the issuer of [certificate] and whose public key
     * verifies its signature, or null if there is none.
     */
    override fun findIssuer(certificate: X509Certificate?): X509Certificate? {
        // A null certificate throws NullPointerException here.
        val issuer = certificate!!.issuerX500Principal
        val candidates = certsByIssuer[issuer] ?: return null
        val count = candidates.size
        var index = 0
        var foundIssuer: X509Certificate? = null

        // Candidates are tried in insertion order, and the first whose public key verifies the
        // signature wins. Any verification exception is swallowed, and the next candidate is
        // tried.
        while (index < count) {
            val anchor = candidates.elementAt(index)

            try {
                certificate.verify(anchor.publicKey)
                foundIssuer = anchor
                break
            } catch (ignored: Exception) {
            }

            index++
        }

        return foundIssuer
    }

    /**
     * Two indexes are equal when they hold the same certificates under the same subjects.
     */
    override fun equals(other: Any?): Boolean {
        return other === this || (other is TrustAnchorIndex && other.certsByIssuer == certsByIssuer)
    }

    override fun hashCode(): Int {
        return certsByIssuer.hashCode()
    }
}
