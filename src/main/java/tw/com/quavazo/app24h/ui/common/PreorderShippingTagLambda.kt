/*
 * Looks up the button status stored under the item id with "-000" appended and fetches that
 * button's shipping tags. It returns the preorder date of a tag marked as preorder. An empty
 * string comes back when no button matches or no tag is a preorder.
 */
package tw.com.quavazo.app24h.ui.common

import tw.com.quavazo.shared24h.client.ProductShippingTagType
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

class PreorderShippingTagLambda(
    private val buttonStatusVo: Map<String, ProductButtonVo>,
    private val viewModel: ProductViewModel,
    private val productData: ProductVo?,
) {
    suspend fun invoke(): String =
        buttonStatusVo[viewModel.itemId + "-000"]?.let { buttonTypeVo ->
            val shippingTags =
                viewModel.memberApi.fetchShippingTags(
                    productData,
                    buttonTypeVo,
                    null,
                    null,
                    null,
                    null,
                )
            // The last preorder tag in the list decides the result.
            var preorderDate = ""
            shippingTags.forEach { productShippingTagVo ->
                val isPreorderTag =
                    productShippingTagVo.tags.any { tagValue: String ->
                        tagValue == ProductShippingTagType.PREORDER.value
                    }
                if (isPreorderTag) {
                    // Each match also overwrites viewModel.pageTitle with its preorder date type,
                    // so the title and the returned date come from the same entry. With no match,
                    // the title is left unchanged.
                    viewModel.pageTitle = productShippingTagVo.preorderDateType ?: ""
                    preorderDate = productShippingTagVo.preorderDate ?: ""
                }
            }
            preorderDate
        } ?: ""
}
