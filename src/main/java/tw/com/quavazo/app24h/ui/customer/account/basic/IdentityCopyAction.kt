/*
 * Resets the identity form to the original identity by replacing the current value with a copy.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * 以原始核身資料覆蓋目前核身資料的輸入欄位，錯誤訊息狀態維持不變。
 */
internal class IdentityCopyAction(
    private val currentIdentity: MutableState<IdentityVo>,
    private val originIdentity: State<IdentityVo>,
) {
    operator fun invoke() {
        // Assigning a new copy, rather than changing fields in place, is what lets observers of
        // the state see the change; the error-message states are carried over unchanged.
        currentIdentity.value = currentIdentity.value.copy(
            identityId = originIdentity.value.identityId,
            exchangeYear = originIdentity.value.exchangeYear,//year
            exchangeMonth = originIdentity.value.exchangeMonth,//month
            exchangeDay = originIdentity.value.exchangeDay,//day
            exchangeLocation = originIdentity.value.exchangeLocation,//發證地點
            exchangeType = originIdentity.value.exchangeType
        )
    }
}
