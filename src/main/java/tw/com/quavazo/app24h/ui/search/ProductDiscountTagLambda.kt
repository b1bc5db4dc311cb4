/*
 * This looks up the tags for product.id, turns each tag into its display name in map order, and
 * writes two layouts. It reads from product but writes only to prodMapVo. If there are no tags, or
 * the id is absent, prodMapVo is left unchanged.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.ui.common.DiscountTags
import tw.com.quavazo.app24h.ui.common.ProductVo
import tw.com.quavazo.shared24h.client.DiscountTag

// Collects the display names of the product's discount tags and stores them on the view object:
// split into two rows for the grid, and at most three for the list.
class ProductDiscountTagLambda(
    private val discountTagResult: Map<String, List<DiscountTag>>,
    private val product: ProductVo,
    private val prodMapVo: ProductVo,
) {
    suspend operator fun invoke() {
        val list = mutableListOf<String>()
        // If the id has no entry, the safe call skips the loop and the list stays empty.
        discountTagResult[product.id]?.forEach { discountTag ->
            when (discountTag) {
                DiscountTag.TAG_BIDDING -> list.add(DiscountTags.Bidding.tagName)
                DiscountTag.TAG_COUPON -> list.add(DiscountTags.Coupon.tagName)
                DiscountTag.TAG_DISCOUNT -> list.add(DiscountTags.Discount.tagName)
                DiscountTag.TAG_PCOIN -> list.add(DiscountTags.PCoin.tagName)
                DiscountTag.TAG_BONUS_CASH -> list.add(DiscountTags.BonusCash.tagName)
                DiscountTag.TAG_RAISE_BONUS -> list.add(DiscountTags.RaiseBonus.tagName)
                DiscountTag.TAG_FEE_GIFT -> list.add(DiscountTags.FeeGift.tagName)
            }
        }

        if (list.isNotEmpty()) {
            // 處理2+2
            val top2 = mutableListOf<String>()
            val bottom2 = mutableListOf<String>()

            // With five tags a,b,c,d,e, the top row is a,b and the bottom row is d,e, so c is left
            // out of the grid.
            if (list.size > 3) {
                top2.addAll(list.take(2))
                bottom2.addAll(list.takeLast(2))
            } else if (list.size == 3) {
                top2.add(list[0])
                bottom2.add(list[1])
                bottom2.add(list[2])
            } else {
                // One or two tags all go on top, which leaves the bottom row empty.
                top2.addAll(list)
            }

            // The grid always gets exactly two rows, even when one of them is empty.
            val twoList = mutableListOf<List<String>>()
            twoList.add(top2)
            twoList.add(bottom2)

            prodMapVo.discountTagsForGrid = twoList
            // This keeps up to three names. For a,b,c,d,e the list shows a,b,c while the grid
            // shows a,b,d,e.
            prodMapVo.discountTagsForList = list.take(3)
        }
    }
}
