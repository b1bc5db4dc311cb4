/*
 * Appends every marcoMatchInfo rule from the meta of htmlData to productViewModel.shippingRules,
 * and returns null without adding anything when htmlData or meta is null.
 */
package tw.com.quavazo.app24h.ui.common

import tw.com.quavazo.shared24h.client.vo.product.ProductOtherDataVo

// 添加 HTML 數據項
private suspend fun AddHtmlDataItems(
    htmlData: ProductOtherDataVo?,
    productViewModel: ProductViewModel
): Unit? =
    htmlData?.meta?.let {
        it.marcoMatchInfo.forEach { rule ->
            productViewModel.shippingRules.value.add(rule)
        }
    }
