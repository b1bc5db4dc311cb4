/*
 * Marketing entry carrying two integers, typeIdx and sort. Data-class equality includes both, so
 * otherwise identical entries differ when either integer differs.
 */
package marketing2

data class MarketingInfoSort(
    val id: String?,
    val info: String,
    val orderType: String?,
    val node: MarketingInfoNode,
    val typeIdx: Int,
    val sort: Int
) {
    override fun toString(): String {
        return "MarketingInfoSortVo(" +
                "id=$id, " +
                "info=$info, " +
                "orderType=$orderType, " +
                "node=$node, " +
                "typeIdx=$typeIdx, " +
                "sort=$sort)"
    }
}
