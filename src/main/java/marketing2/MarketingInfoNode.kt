/*
 * Holds a title, an optional url and an activity id; toString prints a null url as null.
 */
package marketing2

data class MarketingInfoNode(
    val title: String,
    val url: String?,
    val actId: String
) {
    override fun toString(): String {
        return "MarketingInfoNodeVo(title=$title, " +
                "url=$url, actId=$actId)"
    }
}
