package tw.com.quavazo.app24h.ui.collection

import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

class CollectionSaver(
    private val it: List<ProductSearchVo>
) {
    /**
     * Passes the whole list through with the fixed argument 6.
     */
    suspend operator fun invoke() = ETicketRepository.runCoroutineScope(6, it)
}
