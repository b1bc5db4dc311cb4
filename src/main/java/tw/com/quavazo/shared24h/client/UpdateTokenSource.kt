package tw.com.quavazo.shared24h.client

/** What triggered a push-token upload; [value] is the source string sent with it. */
enum class UpdateTokenSource(val value: String) {
    NORMAL("normal"),
    LOGIN("login"),
}
