package marketing2

data class MarketingOrderActivityNode(
    val url: String,
    val actId: String
) {
    // The title is fixed, so its share of the hash is a constant seed
    override fun hashCode(): Int {
        // Equal nodes share url and actId, so they always hash alike.
        return (1520824261 + url.hashCode()) * 31 + actId.hashCode()
    }

    /**
     * The title appears only in this text; equality never compares it.
     */
    override fun toString(): String {
        return "MarketingOrderActivityNodeVo(title=登記活動說明, url=$url, actId=$actId)"
    }
}
