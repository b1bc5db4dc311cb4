package marketing2

data class MarketingRaiseBonusNode(
    val url: String,
    val actId: String
) {
    // The title is fixed, so its share of the hash is a constant seed
    override fun hashCode(): Int {
        // Consistent with the generated equals, which compares only url and actId.
        return (-800466291 + url.hashCode()) * 31 + actId.hashCode()
    }

    override fun toString(): String {
        return "MarketingRaiseBonusNodeVo(title=加碼金活動說明, url=$url, actId=$actId)"
    }
}
