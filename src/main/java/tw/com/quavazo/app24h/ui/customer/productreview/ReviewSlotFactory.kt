/*
 * Acts as a two-argument function whose result the variant picks: some variants do nothing and
 * return Unit, one returns a block's own id, and the rest build a string key from an index and an
 * item. Callers pass the index first and the item second, and the item must be of the type its
 * variant casts to.
 */
package tw.com.quavazo.app24h.ui.customer.productreview

import tw.com.quavazo.app24h.ui.home.HomeBlockVo
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.ui.home.RoadSignItemVo
import tw.com.quavazo.app24h.ui.home.auto.BrandVo
import tw.com.quavazo.app24h.ui.home.auto.CreditCardNodeVo
import tw.com.quavazo.app24h.ui.home.auto.SaleRankNodeVo
import tw.com.quavazo.app24h.ui.home.auto.VideoShareProdVo
import tw.com.quavazo.app24h.ui.home.fixed.DotVo
import tw.com.quavazo.app24h.ui.home.fixed.FestivalNodeVo
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignBlockEnum

// 列表項目 key 的產生與不做事的 callback
class ReviewSlotFactory(private val variant: Int) : (Any?, Any?) -> Any? {

    /**
     * The first argument is dropped; only the variant is kept.
     */
    constructor(ignoredIndex: Int, variant: Int) : this(variant)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            // These variants ignore both arguments and return Unit.
            1, 2, 3, 4, 6, 7, 8, 9 -> Unit

            // The key joins a prefix, the product id and the index, so an id of 42 at index 3
            // gives home_small_42_3.
            11 -> {
                val index = p1 as Int
                val prod = p2 as HomeProductCardVo
                "home_small_" + prod.id + "_" + index
            }

            // The large prefix keeps a small and a large card of one product at one index from
            // sharing a key.
            12 -> {
                val index = p1 as Int
                val prod = p2 as HomeProductCardVo
                "home_large_" + prod.id + "_" + index
            }

            // Only this branch ignores the index and returns the block id unchanged.
            14 -> {
                val homeBlockVo = p2 as HomeBlockVo
                homeBlockVo.id
            }

            // From here on the key is the item id, an underscore and the index, so id 7 at index 2
            // gives 7_2, and equal ids at different indices still get different keys.
            15 -> {
                val index = p1 as Int
                val brand = p2 as BrandVo
                "${brand.id}_$index"
            }

            16 -> {
                val index = p1 as Int
                val creditCard = p2 as CreditCardNodeVo
                "${creditCard.id}_$index"
            }

            17 -> {
                val index = p1 as Int
                val rank = p2 as SaleRankNodeVo
                "${rank.id}_$index"
            }

            19 -> {
                val index = p1 as Int
                val productCardVo = p2 as HomeProductCardVo
                "${productCardVo.id}_$index"
            }

            20 -> {
                val index = p1 as Int
                val prod = p2 as VideoShareProdVo
                "${prod.id}_$index"
            }

            21 -> {
                val index = p1 as Int
                val item = p2 as DotVo
                "${item.id}_$index"
            }

            23 -> {
                val index = p1 as Int
                val festivalNode = p2 as FestivalNodeVo
                "${festivalNode.id}_$index"
            }

            25 -> {
                val index = p1 as Int
                val productVo = p2 as HomeProductCardVo
                "${productVo.id}_$index"
            }

            26 -> {
                val index = p1 as Int
                val brand = p2 as BrandVo
                "${brand.id}_$index"
            }

            // The key uses the enum's type rather than an id.
            27 -> {
                val index = p1 as Int
                val roadSignType = p2 as RoadSignBlockEnum
                "${roadSignType.type}_$index"
            }

            else -> {
                // Any variant not listed above lands here and expects a RoadSignItemVo.
                val index = p1 as Int
                val item = p2 as RoadSignItemVo
                "${item.id}_$index"
            }
        }
    }
}
