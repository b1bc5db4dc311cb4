/*
 * A no-argument callable that launches in the given scope, sets refreshing true, runs refreshData,
 * then sets it false, so the flag covers only the synchronous call.
 */
package tw.com.quavazo.app24h.ui.customer.productreview

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ProductReviewRefreshFunction(
	private val refreshScope: CoroutineScope,
	private val refreshData: () -> Unit,
	private val refreshing: MutableState<Boolean>,
) : () -> Unit {
	override fun invoke() {
		refreshScope.launch {
			refreshing.value = true
			refreshData()
			refreshing.value = false
		}
	}
}
