/*
 * Loads the e-ticket rules on an IO thread through the view model's member service client. Each
 * rule's HTML content is turned into an AnnotatedString with styled links, and the resulting
 * statement is stored in UI state. Any exception is swallowed, which leaves the previous state as
 * it was.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

import theme.AppColors

import tw.com.quavazo.shared24h.client.RuleType

class ETicketRuleRefresher(private val eTicketViewModel: ETicketViewModel, private val type: RuleType?) {
    suspend fun refresh() {
        try {
            // Skip only when rules are already loaded and a specific type is requested
            if ((eTicketViewModel.uiState.value.eTicketRules == null) || (type == null && eTicketViewModel.uiState.value.eTicketRules != null)) {
                val newRule = withContext(Dispatchers.IO) {
                    // A null query result gives a null newRule, and writing that below clears any
                    // rules stored before.
                    eTicketViewModel.memberServiceClient.queryEticketRules(type)?.let { result ->
                        ETicketStatement(
                            title = result.title,
                            rules = result.rules.map {
                                ETicketRuleVo(
                                    subject = it.subject,
                                    content = AnnotatedString.fromHtml(
                                        it.content.replace(
                                            "<span style=\"font-weight: bold;\">",
                                            "<b>"
                                        ).replace("</span>", "</b>"),
                                        TextLinkStyles(SpanStyle(color = AppColors.linkColor))
                                    )
                                )
                            }
                        )
                    }
                }
                eTicketViewModel._uiState.update { it.copy(eTicketRules = newRule) }
            }
        } catch (e: Exception) {
        }
    }
}
