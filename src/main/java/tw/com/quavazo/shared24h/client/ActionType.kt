package tw.com.quavazo.shared24h.client

/** Whether a wishlist (trace) or notice subscription change adds or removes; [value] is the request's word. */
enum class ActionType(val value: String) {
    ADD("add"),
    DELETE("delete"),
}
