/*
 * Queues a clickSearchItem tracking event that holds the search id and a one-item product list
 * describing the tapped item.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

fun SearchItemClickTrackCoroutine(searchId: String, productMain: ProductSearchVo) {
    SstEventTracker.enqueueEvent(
        "clickSearchItem",
        hashMapOf(
            "searchId" to searchId,
            "prods" to listOf(
                hashMapOf(
                    "pid" to productMain.id,
                    "price" to productMain.salePrice.toIntOrNull(),
                    "mixpos" to productMain.listSeq,
                    if (productMain.isAdProduct) "adpos" to productMain.position else "pos" to productMain.position,
                    "status" to productMain.salesStatus?.status,
                    "clickType" to "item"
                )
            )
        )
    )
}
