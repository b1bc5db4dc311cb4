/*
 * Builds discount tag labels for one product from tags looked up by its id, and stores them on
 * prodMapVo in two layouts: a two-line grid and a list. Nothing is written when no label results,
 * so earlier values stay. The result parameter is not read.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import tw.com.quavazo.app24h.ui.common.DiscountTags
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.DiscountTag

/**
 * 整理產品優惠標籤的類別（用來更新產品的標籤）
 */
class DiscountTagLabelCollector(
    private val discountTagResult: Map<String, List<DiscountTag>>,
    private val product: ProductSearchVo,
    private val prodMapVo: ProductSearchVo) {
    fun collect(result: Unit) {
        val tags = mutableListOf<String>()

        // 依優惠類型加入對應的標籤名稱
        discountTagResult[product.id]?.forEach { tag ->
            when (tag) {
                DiscountTag.TAG_BIDDING -> tags.add(DiscountTags.Bidding.tagName)
                DiscountTag.TAG_COUPON -> tags.add(DiscountTags.Coupon.tagName)
                DiscountTag.TAG_DISCOUNT -> tags.add(DiscountTags.Discount.tagName)
                DiscountTag.TAG_PCOIN -> tags.add(DiscountTags.PCoin.tagName)
                DiscountTag.TAG_BONUS_CASH -> tags.add(DiscountTags.BonusCash.tagName)
                DiscountTag.TAG_RAISE_BONUS -> tags.add(DiscountTags.RaiseBonus.tagName)
                DiscountTag.TAG_FEE_GIFT -> tags.add(DiscountTags.FeeGift.tagName)
            }
        }

        // 若有設定標籤才顯示在網格模式與清單模式
        if (tags.isNotEmpty()) {
            val line1 = mutableListOf<String>()
            val line2 = mutableListOf<String>()

            if (tags.size > 3) {
                line1.addAll(tags.take(2))
                line2.addAll(tags.drop(2))
            } else if (tags.size == 3) {
                line1.add(tags[0])
                line2.add(tags[1])
                line2.add(tags[2])
            } else {
                line1.addAll(tags)
            }

            val multiLineTags = mutableListOf<List<String>>()
            multiLineTags.add(line1)
            multiLineTags.add(line2)
            prodMapVo.discountTagsForGrid = multiLineTags
            // The list layout keeps at most the first three labels.
            prodMapVo.discountTagsForList = tags.take(3).toMutableList()
        }
    }
}
