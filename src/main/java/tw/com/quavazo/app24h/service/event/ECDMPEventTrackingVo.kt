package tw.com.quavazo.app24h.service.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Parcelable for passing between Android components and serializable for encoding. The platform
 * field defaults to "android".
 */
@Parcelize
@Serializable
data class ECDMPEventTrackingVo (
    val bundleId: String? = null,
    val dateTime: String ="",
    val feedId: String ="",
    val did: String ="",
    val cid: String ="",
    val ifa: String ="",
    val utm: String? = null,
    val platform: String ="android",
    val referer: String? = null,
    val eventType: String ="",
): Parcelable {

}
