/*
 * Awaits all deferred product lists and appends their items, in list order, to parsedProductList.
 */
package tw.com.quavazo.app24h.ui.home.roadsign

import java.util.ArrayList

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

import tw.com.quavazo.app24h.ui.common.ProductSearchVo

class MergeProductListsLambda(
    val unParsedProductList: List<Deferred<List<ProductSearchVo>>>,
    val parsedProductList: ArrayList<ProductSearchVo>
) {
    suspend operator fun invoke() {
        // If any deferred fails, awaitAll throws and nothing is appended.
        unParsedProductList.awaitAll().forEach {
            parsedProductList.addAll(it)
        }
    }
}
