package tw.com.quavazo.shared24h.client

/** The filter values the member's product list (trace v2) accepts, matched by name. */
enum class TraceApiV2FilterType {
    DISCOUNT, // guessed
    INSTOCK, // guessed
}
