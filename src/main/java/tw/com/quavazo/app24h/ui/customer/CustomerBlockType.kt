package tw.com.quavazo.app24h.ui.customer

/**
 * The blocks of the member centre page, in the order the server lists them.
 */
enum class CustomerBlockType {
    ANNOUNCE_BAR,
    NOTICE_BAR,
    ACTIVITIES,
    MEMBER_TRACE,
    SERVICES,
    HELP_CENTER,
    GUESS_YOU_LIKE
}
