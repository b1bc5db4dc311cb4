package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Handles a tap on a promotion item. It tracks the click, suspends to load the promotion into
 * promoData, and then sets the index and flips the modal flags.
 */
private suspend fun promoItemClick(
    promoVo: PromoVo,
    index: Int,
    promoData: MutableState<MarketingVo>,
    detailTitleIndex: MutableIntState,
    showPromoModel: MutableState<Boolean>,
    showDetailPromoModel: MutableState<Boolean>,
    productViewModel: ProductViewModel,
) {
    productViewModel.trackPromoClick(
        pageType = "prod-app-promotion-info",
        actType = promoVo.type,
    )

    // The index and modal flags change only after loadPromotion returns.
    promoData.value = productViewModel.loadPromotion(promoVo.id, promoVo.type)
    detailTitleIndex.intValue = index
    // This toggles instead of clearing the flag, while the detail modal is always set to shown.
    showPromoModel.value = !showPromoModel.value
    showDetailPromoModel.value = true
}
