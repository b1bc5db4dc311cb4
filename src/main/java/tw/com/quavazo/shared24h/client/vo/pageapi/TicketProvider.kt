package tw.com.quavazo.shared24h.client.vo.pageapi

/**
 * The e-ticket provider of a region page's redeem section; the page API sends "anyuan" for
 * ANYUAN, and any other provider gives no entry (null).
 */
enum class TicketProvider {
    ANYUAN,
}
