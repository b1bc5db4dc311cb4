/*
 * Holds activity id, info and type plus a node whose own toString is embedded in this one.
 */
package marketing2

data class MarketingOrderActivityFull(
    val id: String,
    val info: String,
    val type: String,
    val node: MarketingOrderActivityNode
) {
    override fun toString(): String {
        return "MarketingOrderActivityFullVo(id=$id, " +
                "info=$info, type=$type, node=$node)"
    }
}
