package tw.com.quavazo.app24h.ui.customer.coupon.product


import tw.com.quavazo.app24h.ui.search.AdvancedSearchType
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient

internal class LoadBrandAttributesCoroutine(
    private val viewModel: ProductSearchViewModel
) {
    suspend operator fun invoke() {
        // Get product search client
        val searchClient = this.viewModel.searchClient
        
        // Get channel ID
        val channelId = this.viewModel.channelId
        
        // Get search parameters
        val searchScope = ProductSearchServiceClient.SearchScope.ALL
        val keywordValue = this.viewModel.keywordFlow.value
        // A blank keyword is sent as null rather than as an empty or whitespace string.
        val keyword = if (keywordValue.isBlank()) null else keywordValue
        val categoryId = this.viewModel.selectedCategoryCode.value
        
        // Get filter operation values
        val filterOp = this.viewModel.advancedFilterFlow.value.toFilterOpValue()
        val advancedType = this.viewModel.advancedFilterFlow.value.advancedType
        // Only one of include or exclude is sent, picked by advancedType.
        val filterValue = when (advancedType) {
            AdvancedSearchType.Include -> this.viewModel.advancedFilterFlow.value.include
            AdvancedSearchType.Exclude -> this.viewModel.advancedFilterFlow.value.exclude
        }
        
        // Parse price range
        val minPriceText = this.viewModel.advancedFilterFlow.value.minPrice
        // Blank text means no limit. Other non-numeric or out-of-range text such as "12a" is
        // also treated as no limit.
        val minPrice = (if (minPriceText.isBlank()) null else minPriceText)?.toIntOrNull()
        
        val maxPriceText = this.viewModel.advancedFilterFlow.value.maxPrice
        val maxPrice = (if (maxPriceText.isBlank()) null else maxPriceText)?.toIntOrNull()
        
        // Get search conditions
        val conditions = this.viewModel.advancedFilterFlow.value.toSearchConditions()
        
        // Get history
        val history = this.viewModel.historyFlow.value
        // Empty history is sent as null.
        val historyParam = if (history.isEmpty()) null else history
        
        // Call API to get the filter nodes
        val nodes = searchClient.getFilterNodes(
            searchScope = searchScope,
            categoryId = categoryId,
            keyword = keyword,
            filterOp = filterOp,
            filterValue = filterValue,
            minPrice = minPrice,
            maxPrice = maxPrice,
            conditions = conditions,
            history = historyParam,
            channelId = channelId
        )
        
        // With no nodes, any Brand entry already in the map is left unchanged.
        if (nodes.isNotEmpty()) {
            // Map filter nodes to brand AttributeVo objects
            val attributes = nodes.map { searchFilterNode ->
                AttributeVo(
                    id = searchFilterNode.id,
                    name = searchFilterNode.name ?: "",
                    key = AttributeKey.Brand
                )
            }
            // Each node becomes a Brand item, and a missing name becomes "".
            val brandItems = listOf(attributes)
            
            // Create top-level attribute with brand data
            val topLevelAttribute = listOf(AttributeVo(
                    id = "",
                    name = "品牌",
                    items = brandItems
                ))
            
            // Update the attribute map with brand attributes
            this.viewModel.attributeMapFlow.value[AttributeKey.Brand] = topLevelAttribute
        }
    }
}
