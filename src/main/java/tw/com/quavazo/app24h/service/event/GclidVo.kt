package tw.com.quavazo.app24h.service.event

import kotlinx.serialization.Serializable

/**
 * Missing keys decode to an empty id and a zero timestamp.
 */
@Serializable
data class GclidVo(
    val gclId: String = "",
    val timestamp: Long = 0L
) {
    /** The decoding constructor GclidVoSerializer calls, the mask between the two fields. */
    constructor(gclId: String?, seen: Int, timestamp: Long) : this(
        if ((seen and 1) == 0) "" else gclId!!,
        if ((seen and 2) == 0) 0L else timestamp,
    )
}
