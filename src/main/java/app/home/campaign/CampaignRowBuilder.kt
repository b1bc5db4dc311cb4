/*
 * Fills a lazy list with one row per campaign entry, chosen by kind: kind 0 takes the list from a
 * TextCampaignVo, and any other kind takes festivalList from a FestivalVo. Each branch builds a
 * key function, an item lookup and an ItemContent row over that one list, then registers them
 * through LazyListScope.items. The start and end offsets, the context and onSelect pass unchanged
 * into every row's content.
 */
package app.home.campaign

import android.content.Context
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.V_2
import androidx.compose.runtime.internal.composableLambdaInstance
import tw.com.quavazo.app24h.ui.common.ItemClickDispatcher
import tw.com.quavazo.app24h.ui.customer.account.IndexedItemAction
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewSlotFactory
import tw.com.quavazo.app24h.ui.home.fixed.FestivalVo

/**
 * invoke expects a LazyListScope, and source must match kind, or a cast throws ClassCastException.
 */
class CampaignRowBuilder(val source: Any, val startOffset: Double, val endOffset: Double, val context: Context, val onSelect: Function2<*, *, *>, val kind: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (this.kind) {
            0 -> {
                val vo = this.source as TextCampaignVo
                val receiver = p1 as LazyListScope
                val list = vo.campaignList
                val keyLambda = b_2(24, 0.toByte())
                // count is taken from the same list the key and item functions hold, so every
                // index items passes stays in range for all three.
                val count = list.size
                val keyFn = V_2(12, keyLambda, list)
                val itemFn = ListItemGetter(7, list)
                val contentFn = ItemContent(list, this.startOffset, this.endOffset, this.context, this.onSelect, 2)
                receiver.items(count, keyFn, itemFn, composableLambdaInstance(2039820996, true, contentFn))
            }
            else -> {
                val vo = this.source as FestivalVo
                val receiver = p1 as LazyListScope
                val list = vo.festivalList
                val keyLambda = ReviewSlotFactory(23)
                val count = list.size
                val keyFn = ItemClickDispatcher(21, keyLambda, list)
                val itemFn = IndexedItemAction(14, list)
                val contentFn = ItemContent(list, this.startOffset, this.endOffset, this.context, this.onSelect, 3)
                receiver.items(count, keyFn, itemFn, composableLambdaInstance(2039820996, true, contentFn))
            }
        }
        return Unit
    }
}
