/*
 * Loads addresses, a fresh captcha and contact info in that order, only while the shared initial
 * flag is true. The flag is cleared before any request starts, so later calls return at once.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.MutableState

/**
 * 僅在首次執行時載入初始資料。
 */
internal class InitialLoadAction(
    private val basicSettingViewModel: CustomerAccountViewModel,
    private val initial: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        val shouldRun = initial.value
        if (!shouldRun) return
        initial.value = false
        basicSettingViewModel.fetchAddresses()
        basicSettingViewModel.refreshCaptcha()
        basicSettingViewModel.fetchContactInfo()
    }
}
