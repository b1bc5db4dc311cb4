/*
 * Holds one rule as a plain subject and styled AnnotatedString content.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket


data class ETicketRuleVo(
    val subject: String,
    val content: androidx.compose.ui.text.AnnotatedString
)
