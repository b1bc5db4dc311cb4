/*
 * Holds a product list and maps every item of a given PagingData through an AddProductToListAction
 * built from that list.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.paging.PagingData
import androidx.paging.map
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

class SearchPagingLambda(private val productList: List<ProductSearchVo>) {
    suspend operator fun invoke(pagingData: PagingData<ProductSearchVo>) =
        // The transformed PagingData is built and returned.
        pagingData.map(AddProductToListAction(productList))
}
