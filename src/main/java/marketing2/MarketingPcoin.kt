/*
 * Pairs info text with its MarketingPcoinNode, printed under a Vo name.
 */
package marketing2

data class MarketingPcoin(
    val info: String,
    val node: MarketingPcoinNode,
) {
    override fun toString(): String {
        return "MarketingPcoinVo(info=$info, node=$node)"
    }
}
