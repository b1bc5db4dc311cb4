package tw.com.quavazo.app24h.ui.categories.region.active

/** The pages that show activity (region) blocks. */
enum class PageType {
    REGION,
    E_TICKET_LIST,
    E_TICKET_HISTORY,
    MEMBER_TICKETS,
    MEMBER_TICKETS_HISTORY,
}
