/*
 * Pairs a nullable url and img. Both keys must still be present when decoded, because neither
 * property has a default.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable
data class YoutubeInfoData (
    val url: String?,
    val img: String?
) {
    companion object {}
}
