/*
 * Calls onRefresh every lockExpireTime milliseconds while isPopup is true, until the calling
 * coroutine is cancelled.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.delay

/**
 * 刷新定時器
 * */
class RefreshLoopLambda(
    private val isPopup: Boolean,
    private val lockExpireTime: Long,
    private val onRefresh: () -> Unit,
) {
    suspend operator fun invoke() {
        while (isPopup) {
            delay(lockExpireTime)
            onRefresh()
        }
    }
}
