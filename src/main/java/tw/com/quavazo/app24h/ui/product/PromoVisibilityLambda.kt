/*
 * Drives the promo panel's visibility from a show flag and a detail flag.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * When isShow is false, both transition states are hidden. When isShow and isDetailShow are true,
 * the selected promo is marked and the detail is shown. When isShow is true and isDetailShow is
 * false, nothing changes.
 */
suspend fun PromoVisibilityLambda(
    isShow: Boolean,
    animVisibleState: MutableTransitionState<Boolean>,
    activityAnimVisibleState: MutableTransitionState<Boolean>,
    isDetailShow: Boolean,
    coroutineScope: CoroutineScope,
    promoDetailData: MarketingVo,
    selectedIndex: Int?,
    promoData: MutableState<List<MarketingVo>>,
    promoClickIndex: MutableState<Int?>,
    isShowDetail: MutableState<Boolean>
) {

    // activityAnimVisibleState is only ever hidden here; the show branch does not touch it.
    if (!isShow) {
        animVisibleState.targetState = false
        activityAnimVisibleState.targetState = false
        return
    } else {
        if (isDetailShow) {
            // The list update runs in a separately launched coroutine, so isShowDetail and
            // animVisibleState below may change before promoData and promoClickIndex do.
            coroutineScope.launch {
                // Exactly one item is marked as showing its detail, the one at selectedIndex; with
                // a null or out-of-range index every item is cleared.
                val updatedList = promoData.value.mapIndexed { index, item ->
                    if (index == selectedIndex) {
                        item.copy(isShowPromoDetail = true)
                    } else {
                        item.copy(isShowPromoDetail = false)
                    }
                }
                promoData.value = updatedList
                promoClickIndex.value = selectedIndex
            }
            isShowDetail.value = true

            animVisibleState.targetState = true
        }
        return
    }
}
