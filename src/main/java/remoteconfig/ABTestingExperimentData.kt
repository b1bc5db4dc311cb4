/*
 * Holds the settings of the search_results_also_search experiment; when that key is absent, they
 * default to an empty SearchResultsAlsoSearch.
 */
package remoteconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.common.ABTestingExperimentData")
data class ABTestingExperimentData(
    @SerialName("search_results_also_search")
    val searchResultsAlsoSearch: SearchResultsAlsoSearch = SearchResultsAlsoSearch(),
)
