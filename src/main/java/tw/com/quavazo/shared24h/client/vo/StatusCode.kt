package tw.com.quavazo.shared24h.client.vo

/** The "Code" values of the API's JSON replies that the app checks for. */
enum class StatusCode(val value: String) {
    SUCCESS("000"),
    INVALID_DATA("400"),
    ERROR("999"),
}
