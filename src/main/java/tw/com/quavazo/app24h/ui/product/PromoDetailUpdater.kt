/*
 * Copies a promotion and a selected index into the given states, leaving either state unchanged
 * when its input is null.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState

private val PromoDetailData: suspend (MarketingVo?, Int?, MutableState<MarketingVo?>, MutableState<Int>) -> Unit =
    { promoDetailData: MarketingVo?,
        selectedIndex: Int?,
        promoData: MutableState<MarketingVo?>,
        promoClickIndex: MutableState<Int> ->
        promoDetailData?.let {
            promoData.value = it
        }
        selectedIndex?.let {
            promoClickIndex.value = it
        }
    }
