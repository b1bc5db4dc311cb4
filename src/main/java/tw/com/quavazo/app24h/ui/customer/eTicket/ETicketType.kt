package tw.com.quavazo.app24h.ui.customer.eTicket

/**
 * The kind of an e-ticket, from the API's type code (1 pickup, 2 voucher, 3 gift, else other).
 */
enum class ETicketType {
    PICKUP,
    VOUCHER,
    GIFT,
    OTHER
}
