/*
 * Loads marketing data for one promotion through the captured handler, then stores the result in
 * the shared Compose state, where null is also kept.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState

/** 載入促銷資料（captures itemClick/promoVo/promoData） */
internal class PromoDataLoadLambda(
    private val itemClick: suspend (id: String, itemId: String, promoEnum: PromoEnum) -> MarketingVo?,
    private val promoVo: PromoVo,
    private val promoData: MutableState<MarketingVo?>,
) {
    suspend operator fun invoke() {
        val marketingVo = itemClick(promoVo.title, promoVo.id, promoVo.type)
        promoData.value = marketingVo
    }
}
