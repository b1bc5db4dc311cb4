package tw.com.quavazo.app24h.ui.customer.eTicket

import C0.i_2

/**
 * Pairs a subject string with its content. Equality compares both fields.
 */
data class ETicketRuleVo(
    val subject: String,
    val content: i_2
)
