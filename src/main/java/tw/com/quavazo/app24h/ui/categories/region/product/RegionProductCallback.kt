/*
 * Handles one kind of view-model event, chosen by action. The casts on p1 assume the payload type
 * for that kind, so any other type throws ClassCastException.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.launch

private class RegionProductCallback constructor(
    private val owner: ProductListViewModel,
    private val action: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                val loading = p1 as Boolean
                // Copies the whole state and changes only isLoading, so every other field keeps
                // its value.
                val current = owner._uiState.value
                owner._uiState.value = current.copy(isLoading = loading)
            }

            1 -> {
                val impressions = (p1 as SponsoredRegionVo).impressions
                owner.scope.launch(block = ImpressionLogger(owner, impressions.filterNotNull()))
            }

            2 -> {
                val viewable = (p1 as SponsoredRegionVo).viewableImpressions
                owner.scope.launch { ViewableImpressionsLogger(owner, viewable.filterNotNull()) }
            }

            else -> {
                // filterIsInstance drops nulls and non-String entries, so ["a", null, 3] becomes
                // ["a"].
                val urls = p1 as List<*>
                owner.scope.launch { ViewableImpressionsLogger(owner, urls.filterIsInstance<String>()) }
            }
        }
    }

}
