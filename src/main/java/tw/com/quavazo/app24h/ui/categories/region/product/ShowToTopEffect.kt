/*
 * Passes the current value of showTop to the showToTop callback once per invocation.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.State

class ShowToTopEffect(val showToTop: (Boolean) -> Unit, val showTop: State<Boolean>) {
    suspend operator fun invoke() {
        showToTop(showTop.value)
    }
}
