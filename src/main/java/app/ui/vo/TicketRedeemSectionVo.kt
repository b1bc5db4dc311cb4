/*
 * Pairs an optional show flag with an optional ticket provider; either may be null.
 */
package app.ui.vo

import tw.com.quavazo.shared24h.client.vo.pageapi.TicketProvider

data class TicketRedeemSectionVo(
    val showRedeemSection: Boolean?,
    val provider: TicketProvider?
)
