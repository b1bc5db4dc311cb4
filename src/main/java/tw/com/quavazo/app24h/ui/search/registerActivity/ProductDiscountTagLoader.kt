/*
 * Turns a product's discount tags, looked up by product.id, into display names and writes two
 * layouts onto prodMapVo. The grid layout has two lines and the list layout holds at most three
 * names. product only supplies the key and prodMapVo receives the results. When no tags are found,
 * prodMapVo is left unchanged. Names keep the order and any duplicates of the source list.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import tw.com.quavazo.app24h.ui.common.DiscountTags
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.DiscountTag

suspend fun loadProductDiscountTags(
    discountTagResult: Map<String, List<DiscountTag>>,
    product: ProductSearchVo,
    prodMapVo: ProductSearchVo
) {
    // 搜尋結果標籤
    val discountList: MutableList<String> = ArrayList()
    // An id absent from the map skips the loop, leaving discountList empty.
    discountTagResult[product.id]?.apply {
        for (tag in this) {
            when (tag) {
                DiscountTag.TAG_BIDDING -> {
                    discountList.add(
                        DiscountTags.Bidding.tagName
                    )
                }

                DiscountTag.TAG_COUPON -> {
                    discountList.add(
                        DiscountTags.Coupon.tagName
                    )
                }

                DiscountTag.TAG_DISCOUNT -> {
                    discountList.add(
                        DiscountTags.Discount.tagName
                    )
                }

                DiscountTag.TAG_PCOIN -> {
                    discountList.add(
                        DiscountTags.PCoin.tagName
                    )
                }

                DiscountTag.TAG_BONUS_CASH -> {
                    discountList.add(
                        DiscountTags.BonusCash.tagName
                    )
                }

                DiscountTag.TAG_RAISE_BONUS -> {
                    discountList.add(
                        DiscountTags.RaiseBonus.tagName
                    )
                }

                DiscountTag.TAG_FEE_GIFT -> {
                    discountList.add(
                        DiscountTags.FeeGift.tagName
                    )
                }
            }
        }
    }
    if (discountList.isNotEmpty()) {
        // 網格
        val discountFirstLine: MutableList<String> = ArrayList()
        val discountSecondLine: MutableList<String> = ArrayList()
        // With 5 tags the lines are [t0, t1] and [t2, t3, t4], and with 3 tags they are [t0] and
        // [t1, t2]. With 2 tags they are [t0, t1] and an empty second line.
        if (discountList.size > 3) {
            discountFirstLine.addAll(discountList.subList(0, 2))
            discountSecondLine.addAll(discountList.subList(2, discountList.size))
        } else if (discountList.size == 3) {
            discountFirstLine.add(discountList[0])
            discountSecondLine.add(discountList[1])
            discountSecondLine.add(discountList[2])
        } else {
            discountFirstLine.addAll(discountList)
        }
        val mainTagList: MutableList<List<String>> = ArrayList()
        mainTagList.add(discountFirstLine)
        // The second line is added even when empty, so the grid list always has two entries.
        mainTagList.add(discountSecondLine)
        prodMapVo.discountTagsForGrid = mainTagList
        // 列表
        val listTagList = if (discountList.size > 3) {
            discountList.subList(0, 3)
        } else {
            discountList
        }
        prodMapVo.discountTagsForList = listTagList
    }
}
