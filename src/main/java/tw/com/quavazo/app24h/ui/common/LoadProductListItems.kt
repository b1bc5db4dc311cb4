/*
 * Fetches the add-on groups for productViewModel.itemId from memberApi. Each group becomes one
 * AdditionalPurchaseVo whose items hold one unselected AdditionalPurchaseItemVo per node, and the
 * groups keep their fetched order.
 */
package tw.com.quavazo.app24h.ui.common

import tw.com.quavazo.app24h.ui.product.AdditionalPurchaseItemVo
import tw.com.quavazo.app24h.ui.product.AdditionalPurchaseVo

// 載入加購商品列表
private suspend fun LoadProductListItems(
    productViewModel: ProductViewModel
): MutableList<AdditionalPurchaseVo> {
    // A null result is skipped by the safe call below, so the function returns an empty list.
    val addOneDataList = productViewModel.memberApi.getAddOneDataNodes(productViewModel.itemId)
    val additionalPurchaseList = mutableListOf<AdditionalPurchaseVo>()
    addOneDataList?.forEach { addOneData ->
        val items = mutableListOf<AdditionalPurchaseItemVo>()
        for (node in addOneData.nodes) {
            val purchaseItem = AdditionalPurchaseItemVo(
                id = node.productId,
                spec = node.spec,
                quantity = node.qty,
                isWarrantyAttached = node.isWarranty,
                isSelectedOverride = false
            )
            items.add(purchaseItem)
        }

        // Title and prices come from the first node, so each group needs at least one node. The
        // group is preselected when that node's spec is not blank.
        val item = AdditionalPurchaseVo(
            title = addOneData.nodes[0].name,
            id = addOneData.prodId,
            salePrice = addOneData.nodes[0].salePrice,
            originalPrice = addOneData.nodes[0].marketPrice,
            isSelectedOverride = !addOneData.nodes[0].spec.isBlank(),
            items = items
        )
        additionalPurchaseList.add(item)
    }
    return additionalPurchaseList
}
