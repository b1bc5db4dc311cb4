/*
 * Serializable tab entry: a title plus a new flag that defaults to false.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import kotlinx.serialization.Serializable

@Serializable
data class ETicketTabVo(
    val title: String,
    val isNew: Boolean = false
)
