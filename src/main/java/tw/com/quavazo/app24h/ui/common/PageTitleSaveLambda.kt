/*
 * Writes the saved state only when the current title is non-blank and not equal to it, so an
 * identical title causes no state write.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.MutableState

// 記住最後一個非空白的頁面標題
internal class PageTitleSaveLambda(
    private val currentPageTitle: String?,
    private val savedPageTitle: MutableState<String>,
) {
    suspend operator fun invoke() {
        if (!currentPageTitle.isNullOrBlank() && currentPageTitle != savedPageTitle.value) {
            savedPageTitle.value = currentPageTitle
        }
    }
}
