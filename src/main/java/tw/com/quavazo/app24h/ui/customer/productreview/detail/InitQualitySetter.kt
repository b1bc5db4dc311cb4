/*
 * Copies a nonzero initial quality into the state, while zero leaves the current value unchanged.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail

import androidx.compose.runtime.MutableIntState

fun setInitQuality(initQuality: Int, quality: MutableIntState) {
    if (initQuality != 0) {
        quality.intValue = initQuality
    }
}
