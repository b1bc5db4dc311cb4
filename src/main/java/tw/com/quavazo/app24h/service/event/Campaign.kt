package tw.com.quavazo.app24h.service.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The campaign an SST event belongs to. Both fields default to empty, so either may be left unset.
 */
@Parcelize
@Serializable
data class Campaign(
    val id: String = "",
    val name: String = ""
) : Parcelable {
    /** The decoding constructor CampaignSerializer calls, the mask between the two strings. */
    constructor(id: String, seen: Int, name: String) : this(
        if ((seen and 1) == 0) "" else id,
        if ((seen and 2) == 0) "" else name,
    )
}
