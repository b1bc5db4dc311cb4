/*
 * Closes the Apple binding popup by setting its shared visibility flag to false, then asks the
 * view model to reload the account data.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.MutableState

/**
 * 關閉 Apple 綁定彈窗並重新載入帳號資料。
 */
internal class ApplePopupDismissAction(
    private val basicSettingViewModel: CustomerAccountViewModel,
    private val isPopupAppleBindView: MutableState<Boolean>,
) {
    operator fun invoke() {
        isPopupAppleBindView.value = false
        basicSettingViewModel.loadAccountData()
    }
}
