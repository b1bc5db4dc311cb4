/*
 * Holds one banner entry: an image URL, a target URL, and optional enable and disable times.
 * Serialization goes through BannerContentSerializer, and toString formats the times with
 * DateTimeUtil.
 */
package nortefen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tw.com.quavazo.shared24h.util.DateTimeUtil
import kotlinx.datetime.Instant

/**
 * The key names used when encoding and decoding are the ones in BannerContentSerializer's
 * descriptor, which repeats these serial names.
 */
@Serializable(with = BannerContentSerializer::class)
data class BannerContent(
    @SerialName("image_url")
    val imageUrl: String,

    @SerialName("target_url")
    val targetUrl: String,

    @SerialName("enableTime")
    val enableTime: Instant?,

    @SerialName("disableTime")
    val disableTime: Instant?,
) {

    companion object {}

    /**
     * Times are shown through DateTimeUtil.formatInstant instead of Instant's own text. An absent time
     * prints as null.
     */
    override fun toString(): String {
        val enableTime = this.enableTime?.let {
            DateTimeUtil.formatInstant(it)
        }
        val disableTime = this.disableTime?.let {
            DateTimeUtil.formatInstant(it)
        }
        return "BannerContent(imageUrl='$imageUrl', targetUrl='$targetUrl', enableTime=$enableTime, disableTime=$disableTime)"
    }
}
