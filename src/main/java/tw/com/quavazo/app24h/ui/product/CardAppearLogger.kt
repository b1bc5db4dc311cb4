/*
 * Passes a card to onVisible only when its key, a mode-based prefix plus card.id, is newly added
 * to the shared concurrent set, so repeated calls for one key report once.
 */
package tw.com.quavazo.app24h.ui.product

import java.util.concurrent.ConcurrentHashMap

class CardAppearLogger(
    val shownKeys: ConcurrentHashMap.KeySetView<String, Boolean>,
    val onVisible: (RecommendItemVo) -> Unit,
    // 0 uses the "cardAppear" key prefix, any other value "cardAppear50"
    val mode: Int

):(RecommendItemVo)-> Unit{
    override fun invoke(card: RecommendItemVo) {
        val key = when (mode) {
            0 -> "cardAppear${card.id}"
            else -> "cardAppear50${card.id}"
        }
        if (shownKeys.add(key)) {
            onVisible(card)
        }
    }
}
