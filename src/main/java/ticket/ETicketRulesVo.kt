/*
 * Pairs a title with a mutable ArrayList of RuleVo entries.
 */
package ticket

data class ETicketRulesVo(
    val title: String,
    val rules: ArrayList<RuleVo>
)
