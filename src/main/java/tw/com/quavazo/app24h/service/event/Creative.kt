package tw.com.quavazo.app24h.service.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The creative (banner, image) an SST event reports. Every field defaults to empty.
 */
@Parcelize
@Serializable
data class Creative(
    val id: String = "",
    val type: String = "",
    val name: String = ""
) : Parcelable {
    /** The decoding constructor CreativeSerializer calls: a field whose bit in [seen] is clear keeps its default. */
    constructor(seen: Int, id: String, type: String, name: String) : this(
        if ((seen and 1) == 0) "" else id,
        if ((seen and 2) == 0) "" else type,
        if ((seen and 4) == 0) "" else name,
    )
}
