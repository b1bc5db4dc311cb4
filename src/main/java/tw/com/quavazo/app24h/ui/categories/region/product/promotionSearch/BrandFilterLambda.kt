/*
 * Runs a brand-filtered product search on the PromotionSearchViewModel and ignores the
 * CoroutineScope it is given. It loads attributes, copies the selected brands into brandFlow,
 * turns each brand into a Brand AttributeVo that replaces attributeList, marks the query as a
 * filter, then fetches products.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.common.SearchQueryType
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.app24h.ui.product.AttributeVo

class BrandFilterLambda(val productViewModel: PromotionSearchViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        productViewModel.loadAttributes()
        // Cleared first so that, for example, selected brands [A, B] leave brandFlow and
        // attributeList holding only A and B, with nothing left from an earlier run.
        productViewModel.brandFlow.value.clear()
        productViewModel.brandFlow.value.addAll(productViewModel.selectedBrands.value)
        val attributes = productViewModel.brandFlow.value.map { brand ->
            AttributeVo(
                attrId = brand,
                attrName = brand,
                attributeKey = AttributeKey.Brand,
                subAttributes = null
            )
        }
        val attributeValues = productViewModel.attributeList.value
        attributeValues.clear()
        attributeValues.addAll(attributes)
        productViewModel.queryType.value = SearchQueryType.Filter
        productViewModel.fetchProducts()
    }
}
