/*
 * Marketing record; its data-class equality and hashing cover all five properties, including the
 * nested node.
 */
package marketing2

data class MarketingInfo(
    val marketingType: Int,
    val id: String?,
    val info: String,
    val orderType: String?,
    val node: MarketingInfoNode
) {
    /**
     * A null id or orderType prints as null.
     */
    override fun toString(): String {
        return "MarketingInfoVo(marketingType=$marketingType, " +
                "id=$id, info=$info, orderType=$orderType, " +
                "node=$node)"
    }
}
