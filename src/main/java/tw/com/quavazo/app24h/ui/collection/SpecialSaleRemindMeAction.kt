/*
 * Handles a remind-me toggle on a special-sale product. When a logged-out user turns it on, the
 * notification prompt opens instead. Otherwise the view model toggles the reminder and a notice_me
 * analytics event is logged with user, placement, product, list, price and position.
 */
package tw.com.quavazo.app24h.ui.collection

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleVo

suspend fun specialSaleRemindMeAction(
    enableRemindMe: Boolean,
    specialSaleViewModel: SpecialSaleViewModel,
    productVo: SpecialSaleProductVo,
    popupPersonalNotificationPromptProductId: MutableState<String?>,
    showRemindMeStatusUpdateResult: PromoActionResult,
    specialSaleVo: SpecialSaleVo,
    itemIndex: Int,
    userVo: State<App24hUser?>
) {
    // 如果是使用者按鈕要開啟到貨通知，這裡會彈出推播訂閱的畫面
    if (enableRemindMe && !specialSaleViewModel.isLoggedIn()) {
        popupPersonalNotificationPromptProductId.value = productVo.id
        // Returning here skips both the toggle and the analytics event. Turning the reminder off
        // still goes ahead when logged out.
        return
    }
    specialSaleViewModel.toggleRemindMe(
        productVo.id,
        enableRemindMe,
        showRemindMeStatusUpdateResult,
        isFromCheckBox = false
    )
    val bundle = Bundle()
    // When no user is loaded the id is null, and the key is still put with a null value.
    bundle.putString(CouponList.USER_ID.key(), userVo.value?.xid)
    bundle.putString(
        CouponList.LOCATION_PAGE.key(),
        InvoiceUiState.LOCATION_PAGE_3RD.key()
    )
    bundle.putString(
        CouponList.LOCATION_BLOCK.key(),
        InvoiceUiState.LOCATION_BLOCK.key()
    )
    bundle.putString(
        CouponList.ITEM_ID.key(),
        productVo.id
    )
    bundle.putString(
        CouponList.ITEM_NAME.key(),
        productVo.title
    )
    bundle.putString(
        CouponList.ITEM_LIST_ID.key(),
        specialSaleVo.id
    )
    // The price is added only when eventPrice is present.
    productVo.eventPrice?.let {
        bundle.putFloat(
            CouponList.PRICE.key(),
            it.toFloat()
        )
    }
    // Position is logged one-based: itemIndex 0 is reported as 1.
    bundle.putInt(
        CouponList.INDEX.key(),
        itemIndex + 1
    )
    AnalyticsTracker.logEvent2(
        "notice_me",
        bundle
    )
}
