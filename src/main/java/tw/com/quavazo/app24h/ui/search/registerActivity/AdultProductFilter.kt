package tw.com.quavazo.app24h.ui.search.registerActivity

import java.io.Serializable
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * Picks the products whose product id, truncated to 16 chars, is in [unknownAdultProdIds]
 * and requests product cards for their stores from the history client.
 */
class AdultProductFilter(
    private val productMainResult: Map<String, ProductVo>,
    private val unknownAdultProdIds: List<String>,
    private val viewModel: SearchViewModel
) {
    suspend fun filter(): Serializable {
        val adultStores = (productMainResult.values
                .filter {
                    val productId = it.productId
                    // Ids are cut to 16 chars, the same length the keyword loaders use, before
                    // matching; a 20-char id matches on its first 16 chars.
                    unknownAdultProdIds.contains(if (productId.length > 16) productId.substring(0, 16) else productId)
                }
                .map { it.store }).distinct()
        // Stores of all matching products go in one request.
        return viewModel.historyClient.fetchProductCards(adultStores)
    }
}
