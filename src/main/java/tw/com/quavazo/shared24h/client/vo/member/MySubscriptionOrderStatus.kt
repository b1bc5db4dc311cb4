package tw.com.quavazo.shared24h.client.vo.member

/**
 * What a subscription order does at its end, as the API's ClosingOption.Status names it; callers
 * read the constant's name ("Recycle", "Default", "Buyout", "Extend").
 */
enum class MySubscriptionOrderStatus {
    Default,
    Recycle,
    Buyout,
    Extend;

    companion object {
        /** The status named [status]; an unknown or missing name is Default. */
        fun from(status: String?): MySubscriptionOrderStatus =
            entries.firstOrNull { it.name.equals(status, ignoreCase = true) } ?: Default
    }
}
