package tw.com.quavazo.app24h.service.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so each may be left unset.
 */
@Parcelize
@Serializable
data class Feature(
    val moduleId: String = "",
    val id: String = "",
    val value: String = ""
) : Parcelable {
    /** The decoding constructor FeatureSerializer calls: a field whose bit in [seen] is clear keeps its default. */
    constructor(seen: Int, moduleId: String?, id: String?, value: String?) : this(
        if ((seen and 1) == 0) "" else moduleId!!,
        if ((seen and 2) == 0) "" else id!!,
        if ((seen and 4) == 0) "" else value!!,
    )
}
