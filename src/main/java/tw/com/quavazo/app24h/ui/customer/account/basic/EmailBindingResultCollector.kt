package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController

/**
 * 監聽 Email 綁定結果並更新 UI 狀態，需要明確呼叫才執行。
 */
internal class EmailBindingResultCollector(
    private val emailBindingResult: LiveData<Any?>?,
    private val navController: NavController,
    private val isEmailBindingCompleted: MutableState<Boolean>,
) {
    private val observer = object : Observer<Any?> {
        override fun onChanged(value: Any?) {
            val result = value
            when (result) {
                is String -> {
                    // Only an empty String completes binding; other values and types leave the
                    // state untouched.
                    if (result == "") {
                        emailBindingResult?.removeObserver(this)
                        isEmailBindingCompleted.value = true
                        navController.popBackStack()
                    }
                }
            }
        }
    }

    operator fun invoke() {
        // A single observer not tied to any lifecycle is registered at most once and removed
        // after binding completes; a null LiveData makes the call do nothing.
        emailBindingResult?.removeObserver(observer)
        emailBindingResult?.observeForever(observer)
    }
}
