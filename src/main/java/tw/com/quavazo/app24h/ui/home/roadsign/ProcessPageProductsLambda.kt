package tw.com.quavazo.app24h.ui.home.roadsign

import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

/**
 * Holds one page of products and passes it unchanged to the repository.
 */
class ProcessPageProductsLambda(
    val page: List<ProductSearchVo>
) {
    // Returns the repository's result for this page
    suspend operator fun invoke() =
        ETicketRepository.runCoroutineScope(2, page)
}
