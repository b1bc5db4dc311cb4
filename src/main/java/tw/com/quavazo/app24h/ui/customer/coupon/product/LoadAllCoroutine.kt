/*
 * Runs brand-attribute loading and filter-panel loading at the same time inside one
 * coroutineScope. It returns only after both have completed.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun ProductSearchViewModel.loadAllCoroutine() {
    coroutineScope {
        try {

            // Both async blocks start before either await is reached, so the two loads run
            // concurrently.
            val deferred1 = async {
                loadBrandAttributesCoroutine()
            }

            val deferred2 = async {
                searchFilterLoadCoroutine()
            }
            // Wait for both to finish
            deferred1.await()
            deferred2.await()
        } catch (e: Error) {
            this::class.simpleName
            e.stackTraceToString()
        }
    }
}
