/*
 * Applies a chosen attribute filter to the coupon product search and reruns it. The attribute
 * items and the filter are stored, and the query type is switched to Filter. An analytics event
 * then describes the selection. Only after all of that are clear() and search() called on the view
 * model, in that order.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.common.SearchQueryType
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.ui.search.SearchFilter
import unnamed.BundleUtils

internal class ApplyFilterCoroutine(
    private val viewModel: ProductSearchViewModel,
    private val actualAttrItems: List<AttributeVo>,
    private val filterVo: SearchFilter,
    private val userId: String,
    private val level: Int
) {
    suspend operator fun invoke() {
        val n = actualAttrItems
        
        // Set the actual attribute items
        this.viewModel.setActualAttrItems(n)
        
        // Update the current filter
        this.viewModel.advancedFilterFlow.value = filterVo
        
        // Update the query type flow with Filter type
        val queryType = SearchQueryType.Filter
        this.viewModel.queryTypeFlow.value = queryType
        
        // Prepare analytics parameters
        val requiredParams = BundleUtils.stringBundle(
            "user_id",
            userId,
            "location_page",
            "coupon_product"
        )
        
        val params = requiredParams.apply {
            // The level number is put in the text, so a level of 2 gives "level_2".
            putString("location_node", "level_$level")
            
            // Convert attribute items to string representation
            val attributeItems = n.joinToString(
                separator = ", ",
                transform = { it.name }
            )
            putString("name", attributeItems)
            
            // Add quantity
            val quantity = n.size.toString()
            // This is the number of attribute items, so an empty selection gives "0".
            putString("quantity", quantity)
            
            // Add item name
            putString("item_name", "app_filter_confirm")
        }
        
        // Track the event
        AnalyticsTracker.logEvent("click_searchresult_filter", params)
        
        this.viewModel.clear()
        this.viewModel.search()
    }
}
