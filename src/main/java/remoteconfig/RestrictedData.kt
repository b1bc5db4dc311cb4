package remoteconfig

import kotlinx.serialization.Serializable

/**
 * The restricted lists of the restrict API: adult (nc17) region and store ids, the regions that
 * show the entertainment-area icon, and the stores whose promotions are hidden. A missing list is
 * null.
 */
@Serializable
data class RestrictedData(
    val nc17: List<String>? = null,
    val entArea: List<String>? = null,
    val hidePromotion: List<String>? = null,
)
