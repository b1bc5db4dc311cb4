/*
 * Pairs an activity id and info text with its MarketingOrderActivityNode.
 */
package marketing2

data class MarketingOrderActivity(
    val id: String,
    val info: String,
    val node: MarketingOrderActivityNode
) {
    override fun toString(): String {
        return "MarketingOrderActivityVo(id=$id, info=$info, node=$node)"
    }
}
