/*
 * Sets the given Compose state to true, which recomposes everything reading it.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState

internal suspend fun showNoProduct(showNoProductDelegate: MutableState<Boolean>) {
    showNoProductDelegate.value = true
}
