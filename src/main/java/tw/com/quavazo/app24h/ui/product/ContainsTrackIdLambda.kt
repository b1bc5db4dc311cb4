/*
 * Suspendable check of whether the product's id appears in the track id list. A null or empty list
 * yields false, and the first matching entry returns true.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

class ContainsTrackIdLambda(
    private val trackIdList: List<String>?,
    private val productData: ProductVo
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        if (!trackIdList.isNullOrEmpty()) {
            for (trackId in trackIdList) {
                if (trackId == productData.id) {
                    return true
                }
            }
        }
        return false
    }
}
