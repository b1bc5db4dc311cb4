/*
 * Builds the also-viewed selection list for a product page: it asks the view model's repository
 * for groups by page id, turns each group's nodes into item entries, and wraps each group into one
 * unselected AdditionalPurchaseVo.
 */
package tw.com.quavazo.app24h.ui.product

class AlsoViewedLoader(private val viewModel: ProductViewModel) {
    suspend operator fun invoke(): List<AdditionalPurchaseVo> {
        // Bidding products skip the repository call and get an empty list.
        if (viewModel.productMain.isBidding == 1) return emptyList()
        val repository = viewModel.productRepository
        val alsoViewedResponse = repository.loadAlsoViewed(viewModel.pageId)

        // 組成需要的 additionalPurchaseVo
        var displayList = mutableListOf<AdditionalPurchaseVo>()
        // A null response yields an empty list, and groups keep the order of the response.
        alsoViewedResponse?.forEach { alsoPurchase ->
            var data = mutableListOf<AdditionalPurchaseItemVo>()
            alsoPurchase.nodes.forEach { item ->
                // 轉換資料格式
                val purchaseItemVo = AdditionalPurchaseItemVo(
                    prodId = item.productId,
                    spec = item.spec,
                    pic = item.pic,
                    picLoading = false,
                    qty = item.qty
                )
                data.add(purchaseItemVo)
            }
            // Price, title and hasSpec all come from the group's first node, so each group needs
            // at least one node.
            val purchaseVo = AdditionalPurchaseVo(
                originPrice = alsoPurchase.nodes[0].marketPrice,
                salePrice = alsoPurchase.nodes[0].salePrice,
                setTitle = alsoPurchase.nodes[0].name,
                key = alsoPurchase.prodId,
                data = data,
                isSelected = false,
                hasSpec = alsoPurchase.nodes[0].spec.isNotBlank()
            )
            displayList.add(purchaseVo)
        }
        return displayList
    }
}
