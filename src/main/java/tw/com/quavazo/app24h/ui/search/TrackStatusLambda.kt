/*
 * Writes the given tracked flag into the product's tracked state when the coroutine runs.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.ui.common.ProductSearchVo

private class TrackStatusLambda(
    private val productMain: ProductSearchVo,
    private val trackStatus: Boolean
) {
    suspend operator fun invoke() {
        productMain.trackedState.value = trackStatus
    }
}
