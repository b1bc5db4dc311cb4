package tw.com.quavazo.app24h.ui.customer.eTicket

/**
 * The e-ticket rules the rules API gives (ETicketRules' Title and Rules), shown in the rules popup
 * and the claim dialog: [title] and one [ETicketRuleVo] per rule.
 */
data class ETicketStatement(
    val title: String,
    val rules: List<ETicketRuleVo>,
)
