/*
 * Loads the gifts for the view model's page and reshapes each gift's items. Items with a blank
 * group become separate entries, while items sharing a non-blank group collapse into one entry
 * that lists each item as a spec. Gift order follows fetchGifts, and groups keep groupBy's
 * first-seen order.
 */
package tw.com.quavazo.app24h.ui.product

class ProductGroupingLambda(
    private val viewModel: ProductViewModel
) {
    /**
     * 按 group 分组，不是规格的一个一个新增，是规格的放同一个array，再加到上层
     */
    public suspend operator fun invoke(): ArrayList<GiftVo> {
        val gifts = viewModel.productRepository.fetchGifts(viewModel.pageId)
        val list = ArrayList<GiftVo>()
        // A null result from fetchGifts yields an empty list.
        gifts?.forEach { gift ->
            val groupedItems = gift.items.groupBy { it.group }
            val items = ArrayList<GiftItemVo>()
            groupedItems.forEach { (key, itemGroup) ->
                // 分组号为空白，多个赠品(各自独立)
                if (key.isBlank()) {
                    // Each item here becomes its own entry and takes isGiveAll from its parent
                    // gift.
                    itemGroup.forEach { item ->
                        items.add(
                            GiftItemVo(
                                id = item.prodId,
                                name = item.prodName,
                                pic = item.pic ?: "",
                                qty = item.qty,
                                isGiveAll = (gift.isGiveAll == 1)
                            )
                        )
                    }
                } else {
                    // 多个赠品，有群组一次只能选一个
                    // 规格:带group且不为空白
                    val specs = ArrayList<SpecVo>()
                    itemGroup.forEach { item ->
                        specs.add(
                            SpecVo(
                                id = item.prodId,
                                title = item.spec,
                                qty = item.qty,
                                pic = item.pic ?: ""
                            )
                        )
                    }
                    // The entry uses the group key as its id and the first item's name and pic.
                    // groupBy never makes an empty group, so index 0 exists. For example, items A
                    // and B in group G give one entry with id G and two specs.
                    items.add(
                        GiftItemVo(
                            id = key,
                            name = itemGroup[0].prodName,
                            pic = itemGroup[0].pic ?: "",
                            spec = specs,
                            isSpec = true
                        )
                    )
                }
            }
            // Flag fields arrive as numbers, and only 1 counts as true.
            list.add(
                GiftVo(
                    seq = gift.seq,
                    name = gift.name,
                    childName = gift.childName,
                    isGiveAll = (gift.isGiveAll == 1),
                    isShowPic = (gift.isShowPic == 1),
                    maxPick = gift.maxPick,
                    items = items
                )
            )
        }
        return list
    }
}
