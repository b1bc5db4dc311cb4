/*
 * Sets a product's trackedState directly, with no server call or rollback.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.ui.common.ProductSearchVo

fun updateTrackStatus(
    productMain: ProductSearchVo,
    trackStatus: Boolean
) {
    productMain.trackedState.value = trackStatus
}
