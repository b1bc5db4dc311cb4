/*
 * Holds gift text and its node; toString embeds the node's string.
 */
package marketing2

data class MarketingGift(
    val info: String,
    val node: MarketingGiftNode
) {
    override fun toString(): String {
        return "MarketingGiftVo(info=$info, " +
                "node=$node)"
    }
}
