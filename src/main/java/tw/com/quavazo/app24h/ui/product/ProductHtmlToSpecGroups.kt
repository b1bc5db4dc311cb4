/*
 * Maps a product's combine entries into CombineVo items, so screens can show each combined item
 * and its specs. It turns the numeric isSpec flag into two booleans and defaults mergedQty.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.shared24h.client.vo.product.ProductCombineSpecVo
import tw.com.quavazo.shared24h.client.vo.product.ProductCombineVo
import tw.com.quavazo.shared24h.client.vo.product.ProductOtherDataVo

fun ProductOtherDataVo?.toSpecGroups(): List<CombineVo> {
    // A null receiver or a null combine list both give an empty list.
    val list = this?.combine ?: return emptyList()
    // An isSpec other than 0 or 1 leaves both isSpec and isNonSpec false. A null mergedQty becomes
    // 1.
    return list.map { item: ProductCombineVo ->
        CombineVo(
            id = item.id,
            name = item.name,
            pic = item.pic,
            qty = item.qty,
            spec = if (item.isSpec == 1) {
                // Specs are copied only when isSpec is 1. For example, isSpec 1 with three specs
                // gives three SpecVo.
                item.spec.map { itemSpec: ProductCombineSpecVo ->
                    SpecVo(
                        id = itemSpec.id,
                        spec = itemSpec.spec,
                        qty = itemSpec.qty,
                        pic = itemSpec.pic,
                    )
                }
            } else {
                // With isSpec 0 or any other value, the item's spec list is ignored.
                emptyList()
            },
            isSpec = item.isSpec == 1,
            isNonSpec = item.isSpec == 0,
            mergedQty = item.mergedQty ?: 1,
        )
    }
}
