package tw.com.quavazo.app24h.ui.customer.account

import app.vo.InvoicePrizeDetailVo
import app.vo.InvoicePrizeMainVo
import app.vo.InvoicePrizeVo
import tw.com.quavazo.shared24h.client.MemberSettingClient

/*
 * The invoice print page's state and the calls that BillPeriodViewModel and FetchInvoicesCoroutine
 * name on the member client, over MemberApi's invoice prize requests (MEMBER_INVOICEPRIZE).
 */

/**
 * One period's invoices as FetchInvoicesCoroutine fills them: a non-blank [code] alone when the
 * period has none to show, else the period, its claim range ([periodTitleRange]), the counts and
 * the invoices.
 */
data class InvoiceUiState(
    val code: String? = null,
    val prizePeriod: String? = null,
    val periodTitleRange: String = "",
    val period: String = "",
    val amt: Int? = null,
    val invoice: Int? = null,
    val printed: Int? = null,
    val notPrinted: Int? = null,
    val invoiceList: List<InvoiceDataVo> = emptyList(),
    val isExpired: Boolean = false,
)

/**
 * The member's invoices of the period that holds the month [date] ("yyyyMM"); the month is the
 * path segment that MemberApi.fetchInvoicePrize sends (its parameter is named memberId). Null when
 * the request fails.
 */
suspend fun MemberSettingClient.fetchMemberDetail(date: String): InvoicePrizeMainVo? = api.fetchInvoicePrize(date)?.let { m ->
    InvoicePrizeMainVo(
        m.Code, m.Msg, m.PrizePeriod, m.Period, m.Amt, m.Invoice, m.Printed, m.NotPrinted,
        ArrayList(m.InvoiceList.map { InvoicePrizeVo(it.OrderId, it.InvoiceId, it.isPrint, it.PrizeName, it.PrizeAmt, it.PrintDTM, it.Store) }),
        m.isExpired,
    )
}

/** The print details of the invoice [carrierId] (an invoice number) of the period [period] ("yyyyMM"). */
suspend fun MemberSettingClient.fetchAccountBind(carrierId: String, period: String): InvoicePrizeDetailVo? =
    api.fetchInvoicePrizeDetail(carrierId, period)?.let { InvoicePrizeDetailVo(it.VenId, it.QRCode, it.PrizeId, it.MemId) }
