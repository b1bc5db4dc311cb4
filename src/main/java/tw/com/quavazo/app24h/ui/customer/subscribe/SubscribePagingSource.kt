/*
 * Loads subscription orders page by page for the Paging library, with one-based pages of ten items
 * each. The orders come from a client built once per source from the login headers. The status
 * chosen at construction decides whether ending orders are requested. Each remote item is copied
 * into a SubscribeItemVo. Any failure other than cancellation becomes an error result instead of
 * being thrown.
 */
package tw.com.quavazo.app24h.ui.customer.subscribe

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.util.concurrent.CancellationException
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.shared24h.client.MemberSettingClient
import tw.com.quavazo.shared24h.client.fetchSubscriptionOrders

class SubscribePagingSource(val status: SubscribeStatusEnum) : PagingSource<Int, SubscribeItemVo>() {

    val client = MemberSettingClient(LoginManager.getLoginHeaders())

    /**
     * On refresh, this picks the page closest to the anchor and derives the key from a
     * neighbouring page: a prevKey of 2 gives 3, and with no prevKey a nextKey of 2 gives 1.
     */
    override fun getRefreshKey(state: PagingState<Int, SubscribeItemVo>): Int? {
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { page ->
                page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SubscribeItemVo> {
        return try {
            val page = params.key ?: 1
            val pageSize = 10

            val remoteData = client.fetchSubscriptionOrders(isEnding = (status == SubscribeStatusEnum.ENDING), page = page, pageSize = pageSize)

            LoadResult.Page(
                data = (remoteData ?: emptyList()).map { vo ->
                    SubscribeItemVo(
                        ordId = vo.ordId,
                        itemName = vo.itemName,
                        itemPic = vo.itemPic,
                        serialNo = vo.serialNo,
                        amt = vo.amt,
                        cnt = vo.cnt,
                        startDate = vo.startDate ?: "",
                        endDate = vo.endDate ?: "",
                        closingStatus = when (vo.closingStatus.name) {
                            "Recycle" -> SubscribeClosingStatusEnum.RECYCLE
                            "Default" -> SubscribeClosingStatusEnum.DEFAULT
                            "Buyout" -> SubscribeClosingStatusEnum.BUYOUT
                            "Extend" -> SubscribeClosingStatusEnum.EXTEND
                            else -> SubscribeClosingStatusEnum.DEFAULT
                        },
                        optionRecycleUrl = vo.optionRecycleUrl,
                        optionBuyoutUrl = vo.optionBuyoutUrl,
                        optionExtendUrl = vo.optionExtendUrl,
                        isSub = vo.isSub,
                        subStoreUrl = vo.subStoreUrl,
                    )
                },
                prevKey = if (page == 1) null else page - 1,
                nextKey = if ((remoteData?.size ?: 0) < pageSize) null else page + 1
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops, instead of the cancellation being
            // reported as a load error.
            if (e is CancellationException) throw e
            LoadResult.Error(e)
        }
    }
}
