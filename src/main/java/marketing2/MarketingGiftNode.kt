package marketing2

data class MarketingGiftNode(
    val url: String,
    val actId: String
) {
    // The fixed title is folded into the hash as a precomputed seed.
    override fun hashCode(): Int {
        return (-1426734264 + url.hashCode()) * 31 + actId.hashCode()
    }

    override fun toString(): String {
        // The title text is fixed here and is not a property, so equality ignores it.
        return "MarketingGiftNodeVo(title=滿額贈活動說明, " +
                "url=$url, actId=$actId)"
    }
}
