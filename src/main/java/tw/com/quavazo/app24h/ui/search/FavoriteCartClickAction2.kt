/*
 * Replays favorite and add-to-cart taps that were recorded while the user was logged out. The
 * caller sets isFavoriteClick or isCartClick. Once isLogin is true, invoke hands the stored
 * product and callbacks to addItemToCart or onItemTap, clears each flag, and then calls
 * SessionPrefsManager.saveAdultAgreement.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.service.event.SstPageContext
import tw.com.quavazo.app24h.service.event.ScreenSource
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

/**
 * 登入後補做先前點擊的「加入收藏」與「加入購物車」動作，完成後重設對應的點擊狀態。
 */
class FavoriteCartClickAction2(
    private val context: Context,
    /** 是否有待處理的收藏點擊 */
    private val isFavoriteClick: MutableState<Boolean>,
    /** 是否有待處理的加入購物車點擊 */
    private val isCartClick: MutableState<Boolean>,
    /** 目前登入狀態 */
    private val isLogin: State<Boolean>,
    /** 要被收藏/加入購物車的商品 VO（`productMain`） */
    private val productMain: ProductSearchVo,
    /** 執行動作前要呼叫的登入檢查（`checkLogin`） */
    private val checkLogin: () -> Unit,
    /** 群組層級的 CoroutineScope（`coroutineScope`） */
    private val coroutineScope: CoroutineScope,
    /** 是否正在執行追蹤 */
    private val isTrackingInProgress: MutableState<Boolean>,
    /** 提示訊息顯示器（`showToast`） */
    private val showToast: Function3<String, String, Boolean, Unit>,
    /** 給外層呼叫端的收藏事件 callback */
    private val onFavoriteClickEvent: (Boolean) -> Unit,
    /** 追蹤用頁面 context */
    private val sstPageContext: SstPageContext,
    /** 頁面類型（`pageType`） */
    private val pageType: ScreenSource,
    /** 被收藏/加入購物車的項目是否為 18+ 商品 */
    private val isAdultProduct: Boolean,
    /** 「加入購物車」callback */
    private val cartClick: (Boolean) -> Unit,
) {
    suspend operator fun invoke() {
        // Nothing happens while logged out or with no pending tap, so the flags stay set and a
        // later call after login can still act on them.
        if ((isFavoriteClick.value || isCartClick.value) && isLogin.value) {
            if (isFavoriteClick.value) {
                // The favorite tap is handled before the cart tap, and its MutableState is passed
                // along so the callee can also read or change it.
                addItemToCart(
                    productMain,
                    checkLogin,
                    coroutineScope,
                    isTrackingInProgress,
                    showToast,
                    context,
                    onFavoriteClickEvent,
                    sstPageContext,
                    pageType,
                    isFavoriteClick
                )
                // The flag is cleared after the call so that a repeated invoke does not handle the
                // same tap twice.
                isFavoriteClick.value = false
            }

            if (isCartClick.value) {
                onItemTap(
                    isAdultProduct,
                    checkLogin,
                    cartClick,
                    productMain,
                    isCartClick
                )
                isCartClick.value = false
            }

            // This runs whenever at least one pending tap was handled, whether or not
            // isAdultProduct is true.
            SessionPrefsManager.saveAdultAgreement(context)
        }
    }
}
