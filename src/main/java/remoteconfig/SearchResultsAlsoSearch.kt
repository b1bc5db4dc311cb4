package remoteconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "also search" experiment on search results: isTreatment puts this device in the treatment
 * group. A missing key means the control group.
 */
@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.common.SearchResultsAlsoSearch")
data class SearchResultsAlsoSearch(
    val isTreatment: Boolean = false,
)
