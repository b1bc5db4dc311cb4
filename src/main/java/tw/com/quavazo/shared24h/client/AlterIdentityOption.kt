package tw.com.quavazo.shared24h.client

/** Whether the member's identity data is verified or bound. */
enum class AlterIdentityOption {
    VERIFY,
    BIND,
}
