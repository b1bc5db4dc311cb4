/*
 * Links an activity id to a region string, printed under a Vo name.
 */
package marketing2

data class MarketingRegionId(
    val actId: String,
    val region: String
) {
    override fun toString(): String {
        return "MarketingRegionIdVo(actId=$actId, region=$region)"
    }
}
