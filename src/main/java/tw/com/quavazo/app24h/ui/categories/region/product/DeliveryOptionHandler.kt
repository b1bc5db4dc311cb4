/*
 * Reacts to a delivery source choice by sending a tracking event when the 24h source is picked,
 * then storing the choice in shared Compose state.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.PChomeSource
import tw.com.quavazo.app24h.ui.search.trackFilterClick

class DeliveryOptionHandler(
    val page: FilterPage,
    val selectedSource: MutableState<PChomeSource>,
    val mode: Int
) : (PChomeSource) -> Unit {
    /**
     * For every mode, sources other than PChome24h only update the state, with no tracking call.
     */
    override fun invoke(source: PChomeSource) {
        when (mode) {
            0 -> {
                source.let {
                    if (it == PChomeSource.PChome24h) trackFilterClick(page, "24h", id = "delivery-option")
                    selectedSource.value = it
                }
            }
            else -> {
                source.let {
                    if (it == PChomeSource.PChome24h) trackFilterClick(page, "24h", id = "delivery-option")
                    selectedSource.value = it
                }
            }
        }
    }
}
