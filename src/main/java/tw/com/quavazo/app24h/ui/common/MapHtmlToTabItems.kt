/*
 * Converts the combine entries of htmlData into CombineVo objects in order. Spec entries are
 * copied as unselected SpecVo items only for combines flagged isSpec == 1.
 */
package tw.com.quavazo.app24h.ui.common

import tw.com.quavazo.app24h.ui.product.CombineVo
import tw.com.quavazo.app24h.ui.product.SpecVo
import tw.com.quavazo.shared24h.client.vo.product.ProductOtherDataVo

// 將 HTML 數據中的組合項目映射為 CombineVo
private suspend fun MapHtmlToTabItems(htmlData: ProductOtherDataVo?): MutableList<CombineVo> {
    // A null htmlData yields an empty result.
    val combineList = htmlData?.combine ?: emptyList()
    val combineVos = mutableListOf<CombineVo>()

    combineList.forEach { combine ->
        val specListVos = mutableListOf<SpecVo>()

        if (combine.isSpec == 1) {
            combine.spec.forEach { spec ->
                specListVos.add(
                    SpecVo(
                        specId = spec.id,
                        specName = spec.name,
                        specQuantity = spec.qty,
                        specPic = spec.pic,
                        isSelected = false
                    )
                )
            }
        }

        // With isSpec 1 the combine gets its spec list and is not expanded, and with isSpec 0 it
        // gets no specs and is expanded. Any other value gives hasSpec false and isExpanded false,
        // and a null mergedQty becomes 1.
        combineVos.add(
            CombineVo(
                id = combine.id,
                name = combine.name,
                pic = combine.pic,
                quantity = combine.qty,
                spec = if (combine.isSpec == 1) specListVos else emptyList(),
                hasSpec = combine.isSpec == 1,
                isExpanded = combine.isSpec == 0,
                mergedQty = combine.mergedQty ?: 1
            )
        )
    }

    return combineVos
}
