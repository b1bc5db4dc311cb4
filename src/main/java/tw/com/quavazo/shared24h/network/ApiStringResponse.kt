/*
 * Holds one response's text body, content type, HTTP status code and optional raw bytes.
 */
package tw.com.quavazo.shared24h.network

data class ApiStringResponse(
    val body: String,
    val contentType: String?,
    val httpStatusCode: Int,
    val rawBytes: ByteArray? = null
)
