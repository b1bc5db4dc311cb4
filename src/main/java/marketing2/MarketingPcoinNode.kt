package marketing2

data class MarketingPcoinNode(
    val url: String,
    val actId: String
) {
    // The title is fixed, so its share of the hash is a constant seed
    override fun hashCode(): Int {
        // The seed differs per node type, but equal url and actId always hash equal.
        return (-1016453009 + url.hashCode()) * 31 + actId.hashCode()
    }

    override fun toString(): String {
        // The title is printed only here and is never stored as a field.
        return "MarketingPcoinNodeVo(title=P幣活動說明, url=$url, actId=$actId)"
    }
}
