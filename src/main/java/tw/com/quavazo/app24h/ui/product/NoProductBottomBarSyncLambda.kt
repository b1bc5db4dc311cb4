/*
 * Pushes the current no-product flag to the bottom-bar visibility callback, reading it once per
 * call.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState

internal fun noProductBottomBarSyncLambda(
    showBottomBarVisibilityStatus: (Boolean) -> Unit,
    showNoProduct: MutableState<Boolean>,
) {
    showBottomBarVisibilityStatus(showNoProduct.value)
}
