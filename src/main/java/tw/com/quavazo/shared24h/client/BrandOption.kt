package tw.com.quavazo.shared24h.client

/** Whether a member's brand profile is created (ADD, sent as POST) or changed (EDIT, sent as PUT). */
enum class BrandOption {
    ADD,
    EDIT,
}
