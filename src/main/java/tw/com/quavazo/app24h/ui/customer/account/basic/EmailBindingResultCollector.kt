package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import androidx.navigation.NavController

/**
 * 監聽 Email 綁定結果並更新 UI 狀態，需要明確呼叫才執行。
 */
internal class EmailBindingResultCollector(
    private val emailBindingResult: LiveData<Any?>?,
    private val navController: NavController,
    private val isEmailBindingCompleted: MutableState<Boolean>,
) {
    operator fun invoke() {
        // Each call adds another observer not tied to any lifecycle; a null LiveData makes the
        // call do nothing.
        emailBindingResult?.observeForever { result ->
            when (result) {
                is String -> {
                    // Only an empty String completes binding; other values and types leave the
                    // state untouched.
                    if (result == "") {
                        isEmailBindingCompleted.value = true
                        navController.popBackStack()
                    }
                }
            }
        }
    }
}
