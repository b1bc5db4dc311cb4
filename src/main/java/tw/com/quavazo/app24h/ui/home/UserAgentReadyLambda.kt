/*
 * Sets the ready flag only after the initializer's ready deferred completes.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.initializer.App24hInitializer

// 等待初始化完成後更新 User Agent 就緒狀態
suspend fun userAgentReady(
    isUserAgentReady: MutableState<Boolean>
) {
    // 等待初始化完成
    App24hInitializer.readyDeferred.await()

    // This line is skipped if the deferred fails, because await rethrows.
    isUserAgentReady.value = true
}
