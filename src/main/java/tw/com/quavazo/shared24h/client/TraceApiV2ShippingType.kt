package tw.com.quavazo.shared24h.client

/** The shipping values the member's product list (trace v2) accepts, matched by name. */
enum class TraceApiV2ShippingType {
    FAST, // guessed
    PICKUP, // guessed
}
