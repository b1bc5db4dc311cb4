/*
 * Holds id, type and registerUrl as non-null strings; toString prints all three.
 */
package marketing2

data class MarketingOrderActivityDetail(
    val id: String,
    val type: String,
    val registerUrl: String
) {
    override fun toString(): String {
        return "MarketingOrderActivityDetailVo(id=$id, " +
                "type=$type, registerUrl=$registerUrl)"
    }
}
