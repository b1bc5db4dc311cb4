/*
 * Maps a protocol identifier string to the matching Protocol constant by comparing it with each
 * constant's protocol text, and throws IOException for any other string.
 */
package okhttp3

import java.io.IOException

object z_2 {

    /**
     * Matching is exact and case-sensitive, because when compares the strings with equals.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun a(protocol: String): Protocol =
        when (protocol) {
            Protocol.HTTP_1_0.protocol -> Protocol.HTTP_1_0
            Protocol.HTTP_1_1.protocol -> Protocol.HTTP_1_1
            Protocol.H2_PRIOR_KNOWLEDGE.protocol -> Protocol.H2_PRIOR_KNOWLEDGE
            Protocol.HTTP_2.protocol -> Protocol.HTTP_2
            Protocol.SPDY_3.protocol -> Protocol.SPDY_3
            Protocol.QUIC.protocol -> Protocol.QUIC
            else -> throw IOException("Unexpected protocol: $protocol")
        }
}
