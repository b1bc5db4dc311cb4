package tw.com.quavazo.shared24h.client

/**
 * The dynamic widgets NorteFenClient looks up; [id] is the widget's id in the dynamic-widgets
 * config. Guessed: each id is the constant's name in lower case.
 */
enum class NorteFen(val id: String) {
    TICKET_ALL_RECOMMENDATION("ticket_all_recommendation"),
    TICKET_HISTORY_EXPIRED_RECOMMENDATION("ticket_history_expired_recommendation"),
    TICKET_HISTORY_PURCHASED_RECOMMENDATION("ticket_history_purchased_recommendation"),
    TICKET_HISTORY_RECEIVED_RECOMMENDATION("ticket_history_received_recommendation"),
    TICKET_HISTORY_REDEEMED_RECOMMENDATION("ticket_history_redeemed_recommendation"),
    TICKET_HISTORY_TRANSFERRED_RECOMMENDATION("ticket_history_transferred_recommendation"),
    TICKET_GIFT_RECOMMENDATION("ticket_gift_recommendation"),
    TICKET_PRODUCT_RECOMMENDATION("ticket_product_recommendation"),
    TICKET_711_RECOMMENDATION("ticket_711_recommendation"),
    TICKET_711_GO_TO_REGION("ticket_711_go_to_region"),
    TICKET_711_STORE_TOP_PERMANENT_BANNER("ticket_711_store_top_permanent_banner"),
    TICKET_711_TOP_PERMANENT_BANNER("ticket_711_top_permanent_banner"),
}
