/*
 * Wraps a product row's click handler. A click can first enqueue a search-click tracking event on
 * the IO dispatcher, then passes the product to the caller's callback with a one-based position.
 * The variant sets how tracking is done: 0 builds the event inline, and any other value hands
 * searchId and the product to SearchItemClickTrackCoroutine. Tracking runs in its own coroutine,
 * so the callback never waits for it.
 */
package tw.com.quavazo.app24h.ui.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

class ProductItemCallback(
        private val trackEnabled: Boolean,
        private val scope: CoroutineScope,
        private val callback: (ProductSearchVo, Boolean, String, Int) -> Unit,
        private val product: ProductSearchVo,
        private val position: Int,
        private val searchId: String,
        private val variant: Int,
    ) : (String, Boolean, String) -> Unit {
        override fun invoke(productId: String, isChecked: Boolean, prodBu: String) {
            when (variant) {
            0 -> {
                    if (trackEnabled) {
                        // This coroutine is launched and not awaited, so the event may be enqueued
                        // after the callback has already run.
                        scope.launch(Dispatchers.IO) {
                            // The event tags the position as adpos for ad products and as pos
                            // otherwise. The price becomes null when salePrice is not a plain
                            // integer string, e.g. "1,299".
                            SstEventTracker.enqueueEvent(
                                eventName = "clickSearchItem",
                                v2params = mapOf(
                                    "searchId" to searchId,
                                    "prods" to listOf(mapOf(
                                        "pid" to product.id,
                                        "price" to product.salePrice.toIntOrNull(),
                                        "mixpos" to product.listSeq,
                                        if (product.isAdProduct) "adpos" to product.position
                                        else "pos" to product.position,
                                        "status" to product.salesStatus?.status,
                                        "clickType" to "item", //點Item
                                    ))
                                ),
                            )
                        }
                    }
                    // The position is zero-based here and reported one-based, so the first row (0)
                    // is passed as 1.
                    callback(product, isChecked, prodBu, position + 1)
                }
            else -> {
                    val productSearchVo = product
                    if (trackEnabled) {
                        scope.launch(Dispatchers.IO) {
                            SearchItemClickTrackCoroutine(searchId, productSearchVo)
                        }
                    }
                    callback(productSearchVo, isChecked, prodBu, position + 1)
                }
        }
        }
    }
