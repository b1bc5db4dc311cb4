/*
 * Carries an on-sale notice whose four fields are all nullable, so any of them may be absent;
 * toString then prints null for it.
 */
package marketing2

data class MarketingProductOnSaleMessage(
    val actId: String?,
    val timeRange: String?,
    val description: String?,
    val url: String?,
) {
    override fun toString(): String {
        return "MarketingProductOnSaleMessageVo(" +
                "actId=$actId, " +
                "timeRange=$timeRange, " +
                "description=$description, " +
                "url=$url" +
                ")"
    }
}
