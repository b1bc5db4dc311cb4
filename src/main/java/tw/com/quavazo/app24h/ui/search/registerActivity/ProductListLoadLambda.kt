/*
 * Submits the product's adjProdClick list to the view model's search client when the list is
 * present. A null list means nothing is submitted.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

internal class ProductListLoadLambda(private val productVo: ProductSearchVo, private val viewModel: SearchViewModel)  {
    suspend operator fun invoke(scope: CoroutineScope) {
		val list = productVo.adjProdClick
		if (list != null) {
			viewModel.searchClient.submitAll(list)
		}
	}
}
