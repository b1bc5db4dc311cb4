/*
 * Serializable title with rules; each rule needs content and title, while note may be absent.
 */
package eticket

import kotlinx.serialization.Serializable

@Serializable
data class ETicketRules(
    val Rules: List<Rule>,
    val Title: String,
) {
    @Serializable
    data class Rule(
        val note: String? = null,
        val content: String,
        val title: String,
    )
}
