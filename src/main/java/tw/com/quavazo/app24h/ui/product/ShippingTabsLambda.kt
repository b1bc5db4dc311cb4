/*
 * Maps spec attributes to attribute view objects only when their count meets a category threshold,
 * otherwise returning an empty list.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.shared24h.client.vo.product.ProductOtherDataVo

private val shippingTabsLambda: suspend (ProductOtherDataVo?, ProductViewModel) -> ArrayList<AttributeVo> = shippingTabsLambda@{ htmlData, productViewModel ->
    val arrayList = arrayListOf<AttributeVo>()
    // Null data or a null spec list returns the empty list immediately.
    val list = htmlData?.specInfo?.stmtSpec ?: return@shippingTabsLambda arrayList
    // 3c products need at least 5 entries, others at least 3
    val isMore = productViewModel.couponInfo?.mainSign == "3c" && list.size >= 5 || productViewModel.couponInfo?.mainSign != "3c" && list.size >= 3
    // Example: 4 attributes pass for a non-3c product but give an empty list for 3c; a null
    // couponInfo counts as non-3c.
    if (list.isNotEmpty() && isMore) {
        arrayList.addAll(list.map { attr ->
            AttributeVo(
                attr.attrId,
                attr.options?.map { AttrOptionVo(it.optId,it.optName) }?: emptyList(),
                attr.attrName
            )
        })
    }
    arrayList
}
