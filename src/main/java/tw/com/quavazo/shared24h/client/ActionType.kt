package tw.com.quavazo.shared24h.client

/** Whether a wishlist (trace) change adds or removes the product. */
enum class ActionType {
    ADD,
    DELETE,
}
