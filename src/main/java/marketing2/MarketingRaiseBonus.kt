/*
 * Pairs info text with its MarketingRaiseBonusNode, printed under a Vo name.
 */
package marketing2

data class MarketingRaiseBonus(
    val info: String,
    val node: MarketingRaiseBonusNode,
) {
    override fun toString(): String {
        return "MarketingRaiseBonusVo(info=$info, node=$node)"
    }
}
