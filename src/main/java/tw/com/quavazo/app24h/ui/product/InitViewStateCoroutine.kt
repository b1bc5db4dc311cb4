/*
 * Sets firstInit to true and hasLoggedView to false before calling refresh, so both flags are
 * reset when refresh runs.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState

private class InitViewStateCoroutine(
    private val productViewModel: ProductViewModel,
    private val firstInit: MutableState<Boolean>,
    private val hasLoggedView: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        firstInit.value = true
        hasLoggedView.value = false
        productViewModel.refresh()
    }

}
