/*
 * Forwards each sponsored item to the delegate at most once per productId, tracked in the shared
 * concurrent key set, and only when filterText is non-blank; all four caseIndex branches run the
 * same check, so the index never changes the outcome.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import java.util.concurrent.ConcurrentHashMap

// 每個 productId 只轉交一次給 delegate
class SponsoredDataFilter(val seenIds: ConcurrentHashMap.KeySetView<kotlin.String, kotlin.Boolean>, val filterText: kotlin.String, val delegate: (SponsoredRegionVo) -> kotlin.Unit, val caseIndex: Int) : (SponsoredRegionVo) -> Unit {
    override fun invoke(p1: SponsoredRegionVo) {
        when (caseIndex) {
            0 -> {val result = p1
            val productId = result.productId
            // A blank filterText drops every item; otherwise for ids A, A, B only the first A and
            // then B reach the delegate.
            if (productId !in seenIds && !filterText.isBlank()) {
                delegate(result)
                seenIds.add(productId)
            }}
            1 -> {val result = p1
            val productId = result.productId
            if (productId !in seenIds && !filterText.isBlank()) {
                delegate(result)
                seenIds.add(productId)
            }}
            2 -> {val result = p1
            val productId = result.productId
            if (productId !in seenIds && !filterText.isBlank()) {
                delegate(result)
                seenIds.add(productId)
            }}
            else -> {val result = p1
            val productId = result.productId
            if (productId !in seenIds && !filterText.isBlank()) {
                delegate(result)
                seenIds.add(productId)
            }}
        }
    }
}
