package tw.com.quavazo.app24h.ui.customer.account

import app.serialization.ApiResponse
import network.model.member.MemoBook
import tw.com.quavazo.shared24h.client.MemberSettingClient
import tw.com.quavazo.shared24h.client.vo.StatusCode
import tw.com.quavazo.shared24h.network.api.MemberApi

/*
 * The invoice calls that AccountViewModel's lambdas (MemoBookLoadLambda, GetMemoLambda,
 * DeleteMemoLambda, LoadCvsAddressesLambda) name on the member client, over MemberApi's carrier and
 * buyer tax-number (memo) requests.
 */

/** The member's mobile-barcode carrier, or null when none is set or the request fails. */
suspend fun MemberSettingClient.fetchInvoiceDriver(): String? = api.fetchInvoiceDriver()?.cirId

/** The member's saved buyer tax numbers, or null when the request fails. */
suspend fun MemberSettingClient.fetchPaymentList(): List<MemoBook>? = api.fetchBuyerMemo()?.Rows

val MemoBook.mebId: String get() = MEBID

val MemoBook.mebTaxNo: String get() = MEBTAXNO

/** Adds the buyer tax number [taxNo]; the reply tells whether it was taken. */
suspend fun MemberApi.getMemo(taxNo: String): ApiResponse =
    addBuyerTaxno(taxNo) as? ApiResponse ?: ApiResponse(StatusCode.ERROR.value, null)

/** Deletes the saved tax number whose id is [mebId]. */
suspend fun MemberApi.deleteMemo(mebId: String): ApiResponse =
    deleteBuyerTaxno(mebId) as? ApiResponse ?: ApiResponse(StatusCode.ERROR.value, null)
