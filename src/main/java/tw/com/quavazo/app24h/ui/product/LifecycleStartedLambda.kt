/*
 * Suspending block that keeps the no-product check running only while the lifecycle is at least
 * STARTED, rebuilding it from the view model and the shared show-no-product state each time.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * 於 STARTED 狀態時重複執行 ProductNoProductLauncher
 */
class LifecycleStartedLambda(
    private val lifecycle: Lifecycle,
    private val productViewModel: ProductViewModel,
    private val showNoProductDelegate: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(
        coroutineScope: CoroutineScope
    ) {
        // repeatOnLifecycle starts the launcher whenever STARTED is reached and cancels it when
        // the lifecycle falls below it, so this call suspends until the lifecycle is destroyed.
        lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            ProductNoProductLauncher(productViewModel, showNoProductDelegate)
        )
    }
}
