package tw.com.quavazo.app24h.ui.customer.eTicket

import tw.com.quavazo.app24h.ui.common.ProductSearchVo

/**
 * The products recommended under the e-ticket list of a tab, as product cards; null [products]
 * when none could be loaded.
 */
data class ETicketRecommendation(
    val products: List<ProductSearchVo>?,
)
