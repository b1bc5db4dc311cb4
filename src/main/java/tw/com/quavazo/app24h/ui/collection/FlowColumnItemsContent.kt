/*
 * Draws one page of mixed entries inside a FlowColumn and picks a composable for each entry type:
 * banners, hashtag lists, or product cards. Each of them forwards its selection to onItemSelect.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowColumnScope.FlowColumnItemsContent(
    pageIndex: Int,
    fullPageData: MutableState<List<*>>,
    flowGap: Float,
    contentWidth: Float,
    onItemSelect: (Any) -> Unit,
    imgWrap: Float
) {
    // fullPageData holds one list per page; an index past its end throws.
    val pageItems = fullPageData.value[pageIndex] as List<*>

    // An entry that is neither a BannerVo nor a List must be a HomeProductCardVo, or the cast
    // fails; each card's key is built from the entry's position.
    pageItems.forEachIndexed { idx, entry ->
        when (entry) {
            is BannerVo -> BannerItem(entry, flowGap, contentWidth, { onItemSelect(it) })
            is List<*>  -> HashTagItems(entry as List<HashTagVo>, flowGap, { tag, _ -> onItemSelect(tag) })
            else        -> SalesRankingItemContent(
                entry = entry as HomeProductCardVo,
                spacing = flowGap,
                cardWidth = imgWrap,
                onSelect = { onItemSelect(it) },
                listKey = "theme_window_item_$idx"
            )
        }
    }
}
