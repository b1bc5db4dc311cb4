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
) : Parcelable {
    /** The decoding constructor ContentSerializer calls: a field whose bit in [seen] is clear keeps its default. */
    constructor(seen: Int, title: String, image: String, description: String) : this(
        if ((seen and 1) == 0) "" else title,
        if ((seen and 2) == 0) "" else image,
        if ((seen and 4) == 0) "" else description,
    )
}
