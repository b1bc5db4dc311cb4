/*
 * Fetches e-ticket rules through the view model's cache client and turns them into a statement
 * with a title and a list of rules. Each rule's HTML content becomes a styled AnnotatedString.
 * When the query returns null, invoke returns null.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import theme.AppColors
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketRuleVo
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketStatement
import ticket.ETicketRulesVo
import ticket.RuleVo

class ETicketSearchLoader(
    private val productViewModel: ProductViewModel
) {
    suspend operator fun invoke(): ETicketStatement? {
        // Rules are mapped one-to-one, keeping their order, and each subject becomes the rule
        // title.
        return productViewModel.cacheClient.queryEticketRules(null)?.let { rulesVo: ETicketRulesVo ->
            ETicketStatement(
                title = rulesVo.title,
                statements = rulesVo.rules.map { ruleVo: RuleVo ->
                    // Bold spans are turned into <b> tags before the HTML is parsed
                    val content = ruleVo.content.replace("<span style=\"font-weight: bold;\">", "<b>")
                        .replace("</span>", "</b>")
                    ETicketRuleVo(
                        title = ruleVo.subject,
                        statement = AnnotatedString.fromHtml(
                            content,
                            linkStyles = TextLinkStyles(style = SpanStyle(color = AppColors.linkColor))
                        )
                    )
                }
            )
        }
    }
}
