/*
 * Turns a product's discount tags from the lookup map into display names and stores two layouts on
 * prodMapVo. The grid layout uses two rows and the list layout holds up to three names. If the
 * product has no entry in the map, prodMapVo is left unchanged.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import tw.com.quavazo.app24h.ui.common.DiscountTags
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.DiscountTag

suspend fun ProductDiscountTagCoroutine(
    discountTagResult: Map<String, List<DiscountTag>>,
    product: ProductSearchVo,
    prodMapVo: ProductSearchVo
) {
    val convertedTags = mutableListOf<String>()
    // Names keep the order of the tags in the result.
    discountTagResult[product.id]?.forEach { discountTag ->
        when (discountTag) {
            DiscountTag.TAG_BIDDING -> { convertedTags.add(DiscountTags.Bidding.tagName) }
            DiscountTag.TAG_COUPON -> { convertedTags.add(DiscountTags.Coupon.tagName) }
            DiscountTag.TAG_DISCOUNT -> { convertedTags.add(DiscountTags.Discount.tagName) }
            DiscountTag.TAG_PCOIN -> { convertedTags.add(DiscountTags.PCoin.tagName) }
            DiscountTag.TAG_BONUS_CASH -> { convertedTags.add(DiscountTags.BonusCash.tagName) }
            DiscountTag.TAG_RAISE_BONUS -> { convertedTags.add(DiscountTags.RaiseBonus.tagName) }
            DiscountTag.TAG_FEE_GIFT -> { convertedTags.add(DiscountTags.FeeGift.tagName) }
        }
    }

    if (convertedTags.isNotEmpty()) {
        val firstLineTags = mutableListOf<String>()
        val secondLineTags = mutableListOf<String>()
        // Example: five tags [a,b,c,d,e] give rows [a,b] and [c,d,e]. Three give [a] and [b,c].
        // One or two tags all go into the first row.
        if (convertedTags.size > 3) {
            firstLineTags.addAll(convertedTags.take(2))
            secondLineTags.addAll(convertedTags.drop(2))
        } else if (convertedTags.size == 3) {
            firstLineTags.add(convertedTags[0])
            secondLineTags.add(convertedTags[1])
            secondLineTags.add(convertedTags[2])
        } else {
            firstLineTags.addAll(convertedTags)
        }
        // The grid value always has exactly two rows, and the second may be empty.
        val tagList = ArrayList<List<String>>().apply {
            add(firstLineTags)
            add(secondLineTags)
        }
        prodMapVo.discountTagsForGrid = tagList
        // The list layout shows only the first three names, even when the grid shows more.
        prodMapVo.setDiscountTagsForList(convertedTags.take(3))
    }
}
