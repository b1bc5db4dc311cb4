/*
 * Builds the road sign screen as lazy list content: a region header item always comes first,
 * followed by either a loading placeholder or one block per brand activity plus a footer.
 * Instances serve as the LazyListScope content lambda, and most constructor values are passed
 * straight through to RegionActiveContent and RoadSignBlocks.
 */
package tw.com.quavazo.app24h.ui.home.roadsign

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.common.ProductViewModel
import tw.com.quavazo.app24h.ui.categories.region.active.RegionActiveContent

class RoadSignContent(
    val loading: Boolean,
    val cardIndex: Int,
    val roadSignId: String,
    val eventHistory: List<String>,
    val onItemClick: (String) -> Unit,
    val onRetry: () -> Unit,
    val expandedState: MutableState<Boolean>,
    val onBannerClick: (String) -> Unit,
    val brandActivities: MutableState<List<BrandActivityVo>>,
    val heroId: String,
    val productMap: Map<String, Any?>,
    val scope: CoroutineScope,
    val userState: ProductViewModel,
    val featureList: List<FeatureActivityVo>,
    val onSeeAll: (RoadSignItem) -> Unit,
    val onSelect: () -> Unit,
    val blockState: MutableState<LazyListState>
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        val lazyListScope = p1
        lazyListScope.run {
            item {
                RegionActiveContent(
                    cardIndex = cardIndex,
                    eventId = roadSignId,
                    eventHistory = eventHistory,
                    onItemClick = onItemClick,
                    onRetry = onRetry,
                    expandedState = expandedState,
                    onBannerClick = onBannerClick
                )
            }

            // While loading, only the placeholder follows the header; no brand blocks and no
            // footer are emitted.
            if (loading) {
                item { RoadSignBlocks.LoadingContent() }
            } else {
                // brandActivities.value is read each time this builder runs, so the list reflects
                // whatever list the state holds at that moment.
                items(
                    items = brandActivities.value,
                    key = { it.eventKeyIndex }
                ) { item ->
                    RoadSignBlocks.BrandActiveContent(
                        item = item,
                        onBannerClick = onBannerClick,
                        eventId = roadSignId,
                        regionKey = heroId,
                        productMap = productMap,
                        scope = scope,
                        userState = userState,
                        featureList = featureList,
                        onSeeAll = onSeeAll,
                        onSelect = onSelect,
                        expandedState = expandedState,
                        blockState = blockState
                    )
                }

                item { RoadSignBlocks.FooterContent() }
            }
        }
    }
}
