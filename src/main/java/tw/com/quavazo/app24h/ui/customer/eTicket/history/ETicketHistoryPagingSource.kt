/*
 * Pages the signed-in member's e-ticket history for one tab. Each load maps the tab's sort state
 * to a server status and fetches ten tickets for a page number. It then turns every returned item
 * into an ETicketItemVo. Page numbers start at 1 and serve as the keys, and any exception in a
 * load becomes a LoadResult.Error.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history

import androidx.paging.PagingSource
import androidx.paging.PagingState

import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.customer.eTicket.ClaimState
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketItemVo
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketState
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketType
import tw.com.quavazo.app24h.ui.customer.eTicket.TransferInfoVo
import tw.com.quavazo.app24h.ui.customer.eTicket.TransferableState
import tw.com.quavazo.shared24h.client.EticketStatus
import tw.com.quavazo.shared24h.client.MemberServiceClient

class ETicketHistoryPagingSource(private val sortState: ETicketHistorySortState) :

    PagingSource<Int, ETicketItemVo>() {

    private val ticketApi = MemberServiceClient()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ETicketItemVo> {

        return try {
            val isLoggedIn = LoginManager.isLoggedIn()
            // The request sends the uuid, or an empty string when it is missing; the login id
            // below only decides whether to load at all.
            val uuid = LoginManager.runInCoroutineScope().uuid ?: ""
            val account = if (isLoggedIn) LoginManager.runInCoroutineScope().loginId ?: "" else ""
            // When the member is logged out or has no login id, this returns an empty page with
            // both keys null, so paging stops without a server call.
            if (account.isBlank()) return LoadResult.Page(emptyList(), null, null)
            // A null key means the first load, which starts at page 1.
            val position = params.key ?: 1

            // Each tab maps to the server status of the same name; the when is exhaustive, so a
            // new sort state must be mapped here.
            val status = when (sortState) {
                ETicketHistorySortState.PURCHASED -> EticketStatus.PURCHASED
                ETicketHistorySortState.USED -> EticketStatus.USED
                ETicketHistorySortState.TRANSFERRED -> EticketStatus.TRANSFERRED
                ETicketHistorySortState.CLAIMED -> EticketStatus.CLAIMED
                ETicketHistorySortState.EXPIRED -> EticketStatus.EXPIRED
            }

            val response = ticketApi.getEticketListDefault(
                uuid,
                status,
                position,
                limit = 10
            )

            // The server's total count is copied into every item below; a missing count gives 0.
            val serverTotal = response?.totalCount ?: 0
            val items = response?.list

            // A null or empty list ends paging with no keys, whatever totalPage says.
            if (response == null || items.isNullOrEmpty()) {
                return LoadResult.Page(emptyList(), null, null)
            }

            val list = items.map { item ->
                val ticketState = when (item.status) {
                    // Status codes 1 to 9 map to ticket states; any other code becomes OTHER
                    // instead of failing the page.
                    1 -> ETicketState.CAN_USE
                    2 -> ETicketState.USED
                    3 -> ETicketState.EXPIRED
                    4 -> ETicketState.RETURNING
                    5 -> ETicketState.RETURNED
                    6 -> ETicketState.TRANSFERRING
                    7 -> ETicketState.TRANSFER_EXPIRED
                    8 -> ETicketState.TRANSFERRED
                    9 -> ETicketState.CLAIMED
                    else -> ETicketState.OTHER
                }

                val ticketType = when (item.type) {
                    1 -> ETicketType.PICKUP
                    2 -> ETicketType.VOUCHER
                    3 -> ETicketType.GIFT
                    else -> ETicketType.OTHER
                }

                // Missing transfer info becomes empty strings, so every item gets a non-null
                // TransferInfoVo.
                val transferInfo = TransferInfoVo(verifyCode = item.transferInfo?.verifyCode ?:"",
                    claimUrl = item.transferInfo?.claimUrl ?:"",
                    expireTime = item.transferInfo?.expireTime?:"")

                ETicketItemVo(
                    total = serverTotal,
                    orderId = item.orderId,
                    prodId = item.prodId,
                    prodName = item.prodName,
                    imgUrl = item.imgUrl,
                    ticketState = ticketState,
                    ticketType = ticketType,
                    qty = item.qty,
                    orderDtm = item.orderDtm,
                    startDtm = item.startDtm,
                    endDtm = item.endDtm,
                    usedDtm = item.usedDtm ?: "",
                    cancelDtm = item.cancelDtm ?: "",
                    transferredDtm = item.transferredDtm,
                    claimedDtm = item.claimedDtm,
                    verifyCode = transferInfo,
                    transferId = item.transferId,
                    isLinkedTicket = item.isLinkedTicket,
                    linkedTicketUrl = item.linkedTicketUrl,
                    claimState = when (item.isClaimed) {
                        // isClaimed and isTransferable are 1/0 flags; any other value falls to
                        // OTHER or UNKNOWN.
                        1 -> ClaimState.CLAIMED
                        0 -> ClaimState.UNCLAIMED
                        else -> ClaimState.OTHER
                    },
                    transferableState = when (item.isTransferable) {
                        1 -> TransferableState.TRANSFERABLE
                        0 -> TransferableState.NOT_TRANSFERABLE
                        else -> TransferableState.UNKNOWN
                    },
                    note = item.note
                )
            }
            // For example, position 3 with totalPage 3 gives prevKey 2 and nextKey null, which
            // ends forward paging.
            val prevKey = if (position == 1) null else position - 1
            val nextKey = if (position == response.totalPage) null else position + 1

            LoadResult.Page(
                data = list,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * With no refresh key, an invalidated source reloads from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ETicketItemVo>): Int? = null
}
