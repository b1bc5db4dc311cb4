package tw.com.quavazo.app24h.service.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The content an SST event is about (an article, a video, a banner). Every field defaults to empty.
 */
@Parcelize
@Serializable
data class Content(
    val title: String = "",
    val image: String = "",
    val description: String = ""
) : Parcelable
