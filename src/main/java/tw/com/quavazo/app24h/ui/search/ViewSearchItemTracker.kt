/*
 * Reports that a search result item was viewed by queuing one viewSearchItem event with the search
 * id and a single product entry, then submits the product's adProdIsShow value through the fetcher
 * when it is present.
 */
package tw.com.quavazo.app24h.ui.search

import java.util.concurrent.CancellationException
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.SingleFetcher

suspend fun trackViewSearchItem(
    searchId: String,
    productMain: ProductSearchVo,
    rmnClient: SingleFetcher
) {
    try {
        // Ad products send their position under adpos and others under pos; price is null when
        // salePrice is not an integer.
        SstEventTracker.enqueueEvent(
            eventName = "viewSearchItem",
            v2params = mapOf(
                "searchId" to searchId,
                "prods" to listOf(
                    mapOf(
                        "pid" to productMain.id,
                        "price" to productMain.salePrice.toIntOrNull(),
                        "mixpos" to productMain.listSeq,
                        if (productMain.isAdProduct)
                            "adpos" to productMain.position else
                            "pos" to productMain.position,
                        "status" to productMain.salesStatus?.status,
                    )
                )
            )
        )

        productMain.adProdIsShow?.let {
            rmnClient.submitAll(it)
        }
    } catch (ex: Exception) {
        // Cancellation is rethrown so the calling coroutine still stops; other exceptions are
        // swallowed.
        if (ex is CancellationException) {
            throw ex
        } else {
            ex.stackTraceToString()
        }
    }
}
