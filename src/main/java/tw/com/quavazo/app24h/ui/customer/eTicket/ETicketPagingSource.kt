/*
 * Loads pages of the signed-in member's e-tickets from MemberServiceClient for Jetpack Paging.
 * Each load reads the login state, turns the constructor filters into query parameters, queries
 * ten tickets for the requested page and maps each API item to an ETicketItemVo with enum states.
 * Page keys are 1-based integers. The previous and next keys are set from the page number and the
 * reported page count. Any exception becomes a LoadResult.Error.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.paging.PagingSource
import androidx.paging.PagingState
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.shared24h.client.EticketStatus
import tw.com.quavazo.shared24h.client.MemberServiceClient

class ETicketPagingSource(
    private val keyword: String,
    private val sort: EticketStatus,
    private val type: Int,
    private val listSortState: ETicketListSortState?
) : PagingSource<Int, ETicketItemVo>() {

    /**
     * One client is created per paging source, so a new source made on invalidation gets its own
     * client.
     */
    private val client = MemberServiceClient(null)

    /**
     * Returning null makes every refresh start again at page 1, because a missing key falls back
     * to 1 below.
     */
    override fun getRefreshKey(state: PagingState<Int, ETicketItemVo>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ETicketItemVo> {
        return try {
            val isLoggedIn = LoginManager.isLoggedIn()
            // A missing uuid becomes an empty string rather than stopping the load.
            val uuid = LoginManager.runInCoroutineScope().uuid ?: ""
            val email = if (isLoggedIn) LoginManager.runInCoroutineScope().loginId ?: "" else ""

            // Signed-out users, or users with no loginId, get one empty page with no prev or next
            // keys, so paging stops without calling the server.
            if (email.isBlank()) {
                return LoadResult.Page(emptyList(), null, null)
            }

            val page = params.key ?: 1

            // --- Mapping sort state to EticketStatus ---
            val statusValue = when (sort) {
                // The status is passed through unchanged.
                EticketStatus.USABLE -> EticketStatus.USABLE
                EticketStatus.PURCHASED -> EticketStatus.PURCHASED
                EticketStatus.USED -> EticketStatus.USED
                EticketStatus.EXPIRED -> EticketStatus.EXPIRED
                EticketStatus.TRANSFERRED -> EticketStatus.TRANSFERRED
                EticketStatus.CLAIMED -> EticketStatus.CLAIMED
            }

            // --- Mapping type (Int) to event type string ---
            val eventTypeStr = when (type) {
                // Type codes 1 to 3 pick an event type filter; any other value, such as 0, gives
                // null.
                1 -> "instant-pickup"
                2 -> "prod"
                3 -> "gift"
                else -> null
            }

            // --- Mapping listSortState (Expiration Sort) ---
            val sortOption = when (listSortState) {
                // Both directions sort on the same field; only sortOrder tells them apart, and a
                // null state leaves both parameters null.
                ETicketListSortState.ASC -> "expired"
                ETicketListSortState.DESC -> "expired"
                null -> null // 預設
            }

            val sortOrder = when (listSortState) {
                ETicketListSortState.ASC -> "asc"
                ETicketListSortState.DESC -> "desc"
                null -> null
            }

            // A blank keyword such as "  " is sent as null instead of as an empty search.
            val keywordParam = keyword.ifBlank { null }

            // Query the e-ticket list
            val response = client.queryEticketList(
                uuid = uuid,
                status = statusValue,
                page = page,
                eventType = eventTypeStr,
                sort = sortOption,
                order = sortOrder,      // asc / desc
                keyword = keywordParam,
                size = 10
            )

            val apiList = response?.list

            // A null response, a null list or an empty list all end paging in both directions.
            if (apiList.isNullOrEmpty()) {
                LoadResult.Page(emptyList(), null, null)
            } else {
                // These counts only reach the UI items and the next-key check; missing values
                // become 0.
                val totalSize = response?.total ?: 0
                val totalPages = response?.totalPages ?: 0

                // --- 資料轉換 (API Model -> UI Model) ---
                val uiList = apiList.map { item ->

                    // 1. 轉換狀態
                    val mappedState = when (item.status) {
                        // Server status codes 1 to 9 map to fixed states; any unknown code becomes
                        // OTHER instead of failing the page.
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

                    // 2. 轉換類別
                    val mappedType = when (item.type) {
                        1 -> ETicketType.PICKUP
                        2 -> ETicketType.VOUCHER
                        3 -> ETicketType.GIFT
                        else -> ETicketType.OTHER
                    }

                    // 3. Transfer Info
                    val mappedTransferInfo = TransferInfoVo(
                        verifyCode = item.transferInfo?.verifyCode ?: "",
                        claimUrl = item.transferInfo?.claimUrl ?: "",
                        expireTime = item.transferInfo?.expireTime ?: ""
                    )

                    // 4. 建立 Enum
                    val mappedClaimedState = when(item.isClaimed) {
                        // Only 1 and 0 are recognised; null or any other value maps to OTHER.
                        1 -> ClaimState.CLAIMED
                        0 -> ClaimState.UNCLAIMED
                        else -> ClaimState.OTHER
                    }

                    val mappedTransferableState = when(item.isTransferable) {
                        1 -> TransferableState.TRANSFERABLE
                        0 -> TransferableState.NOT_TRANSFERABLE
                        else -> TransferableState.UNKNOWN
                    }

                    // Every item on the page carries the same overall total from the response.
                    ETicketItemVo(
                        total = totalSize,
                        orderId = item.orderId,
                        prodId = item.prodId,
                        prodName = item.prodName,
                        prodPic = item.prodPic,
                        ticketStatus = mappedState,
                        ticketType = mappedType,
                        qty = item.qty,
                        orderDate = item.orderDtm,
                        startDate = item.startDtm,
                        endDate = item.endDtm,
                        useDate = item.usedDtm ?: "",
                        cancelDate = item.cancelDtm ?: "",
                        transferredDate = item.transferredDtm,
                        claimedDate = item.claimedDtm,
                        transferInfo = mappedTransferInfo,
                        transferId = item.transferId,

                        isLinkedTicket = item.isLinkedTicket,
                        linkedTicketUrl = item.linkedTicketUrl,
                        claimedState = mappedClaimedState,
                        transferableState = mappedTransferableState,
                        note = item.note
                    )
                }

                // With 3 total pages, page 1 gives prev null and next 2, and page 3 gives prev 2
                // and next null.
                val prev = if (page == 1) null else page - 1
                // If totalPages is 0 or missing, page never matches it, so next stays page + 1
                // until a later load returns an empty list.
                val next = if (page == totalPages) null else page + 1

                LoadResult.Page(uiList, prev, next)
            }

        } catch (e: Exception) {
            // Errors from the login lookup, the network call or the mapping all surface as a
            // paging error.
            LoadResult.Error(e)
        }
    }
}
