/*
 * Loads one sales-ranking tab. It raises the view model's refreshing flag and reads ranking
 * entities from the repository database. It passes them to the view model, then decodes each
 * entity's stored JSON detail into a product card. The cards are stored under the tab index, and
 * the flag is lowered at the end.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.lazy.w_2
import androidx.room.util.performSuspending
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import tw.com.quavazo.app24h.model.entity.SalesRankingProduct
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

class RankingProductsLoader(
    private val viewModel: CollectionViewModel,
    private val rankingTypeIndex: Int
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.refreshingState.value = true

        // The ranking is read once for the view model, then read again and mapped to product cards
        val typeNumber = rankingTypeIndex + 1
        val ranking = performSuspending(viewModel.repository.db, true, false, w_2(typeNumber, 2))
                as List<SalesRankingProduct>
        viewModel.loadProductDetails(ranking)

        val refreshedRanking = performSuspending(viewModel.repository.db, true, false, w_2(typeNumber, 2))
                as List<SalesRankingProduct>
        // Entities with a null or blank detail are dropped, so the card list can be shorter than
        // the ranking; each decoded card copies its entity's tracked flag.
        val products = refreshedRanking.mapNotNull { entity ->
            entity.detail?.takeIf { it.isNotBlank() }?.let {
                Json.decodeFromString(ProductSearchVo.serializer(), it).also { vo ->
                    vo.isTracked.value = entity.isTracked
                }
            }
        }
        viewModel.productList.value[rankingTypeIndex] = products
        viewModel.rankingList.value.add(rankingTypeIndex)

        viewModel.refreshingState.value = false
    }
}
