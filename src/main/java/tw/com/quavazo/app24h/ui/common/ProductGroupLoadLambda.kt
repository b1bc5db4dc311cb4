/*
 * Fetches gift groups for viewModel.itemId and turns each into a GiftVo. Within a group, items are
 * bucketed by their group id. Items with a blank id become one GiftItemVo each, while a non-blank
 * id folds its items into a single GiftItemVo that lists them as specs.
 */
package tw.com.quavazo.app24h.ui.common

import tw.com.quavazo.app24h.ui.product.GiftItemVo
import tw.com.quavazo.app24h.ui.product.GiftVo
import tw.com.quavazo.app24h.ui.product.SpecVo

/**
 * 共同功能：產品群組
 */
internal class ProductGroupLoadLambda(
    private val viewModel: ProductViewModel,
) {
    suspend operator fun invoke(): MutableList<GiftVo> {
        val response = viewModel.memberApi.fetchProductGroups(viewModel.itemId)
        val groups = mutableListOf<GiftVo>()
        // A null response skips the loop and returns an empty list.
        response?.forEach { group ->
            val items = mutableListOf<GiftItemVo>()
            // This flag reaches only the spec-less items; spec groups always get isShowQty false.
            val isShow = group.isGiveAll == 1
            // groupBy keeps the order in which ids first appear, so items that share an id merge
            // even when they are not adjacent.
            group.items.groupBy { it.group }.forEach { (itemGroupId, itemsGiftUi) ->
                if (itemGroupId.isBlank()) {
                    // 沒有 groupId 的，表示沒有任何規格
                    itemsGiftUi.forEach { item ->
                        items.add(
                            GiftItemVo(
                                prodId = item.prodId,
                                name = item.prodName,
                                pic = item.pic ?: "",
                                qty = item.qty,
                                spec = null,
                                isShowQty = isShow
                            )
                        )
                    }
                } else {
                    // 有 groupId 的，表示有規格
                    val spec = mutableListOf<SpecVo>()
                    // For example, items B (id g1, spec red) and C (id g1, spec blue) give one
                    // entry g1 with two specs, both unselected and without prices.
                    itemsGiftUi.forEach { item ->
                        spec.add(
                            SpecVo(
                                prodId = item.prodId,
                                name = item.spec,
                                qty = item.qty,
                                pic = item.pic ?: "",
                                price = null,
                                grossPrice = null,
                                isSelected = false
                            )
                        )
                    }
                    // groupBy never yields an empty bucket, so index 0 exists. The name and
                    // picture come from the first item, and quantity is fixed at 0.
                    items.add(
                        GiftItemVo(
                            prodId = itemGroupId,
                            name = itemsGiftUi[0].prodName,
                            pic = itemsGiftUi[0].pic ?: "",
                            qty = 0,
                            spec = spec,
                            isShowQty = false
                        )
                    )
                }
            }
            // isShowRange uses the same isGiveAll == 1 test as isShow, and the group's items keep
            // their bucket order.
            groups.add(
                GiftVo(
                    seqNo = group.seq,
                    name = group.name,
                    subName = group.childName,
                    isShowRange = group.isGiveAll == 1,
                    isShowProductPic = group.isShowPic == 1,
                    maxPick = group.maxPick,
                    items = items
                )
            )
        }
        // The mutable list is returned as is, in response order.
        return groups
    }
}
