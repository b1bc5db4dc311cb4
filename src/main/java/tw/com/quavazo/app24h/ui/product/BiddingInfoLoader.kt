/*
 * Builds the BiddingData shown for a product's auction from two calls on the view model's
 * productRepository. The first row of the bidding info gives the competition id, and the history
 * query needs that id, so the calls must stay in this order. The row's date strings and the server
 * time are parsed with one pattern, and their differences pick a BidType. Prices and other fields
 * are copied from the row, with 0 or empty defaults.
 */
package tw.com.quavazo.app24h.ui.product

import com.soywiz.klock.DateFormat
import com.soywiz.klock.parse

class BiddingInfoLoader(
    private val viewModel: ProductViewModel
) {
    suspend operator fun invoke(): BiddingData {
        val pageId = viewModel.pageId
        // 先獲取競標資料 用以獲取competitionId
        val biddingInfoDomain = viewModel.productRepository.getBiddingInfo(pageId)
        // A null response or a response with no rows gives default BiddingData.
        if (biddingInfoDomain == null || biddingInfoDomain.rows.isEmpty()) {
            return BiddingData()
        }
        // The check above ensures rows has at least one element, so row is its first entry.
        val row = biddingInfoDomain?.rows?.firstOrNull()
        val competitionId: String = row?.id ?: ""
        val biddingHistoryList = mutableListOf<BiddingHistoryVo>()

        // 使用competitionId 獲取競標歷史紀錄
        val biddingHistoryDomain = viewModel.productRepository.getBiddingHistory(
            competitionId = competitionId, pageId = pageId,
            pageNum = "1", pageSize = "20"
        )
        // Only the first page of up to 20 history entries is read, and a null result leaves the
        // list empty.
        biddingHistoryDomain?.rows?.forEach { row ->
            biddingHistoryList.add(
                BiddingHistoryVo(
                    memberId = row.memberId,
                    biddingPrice = row.biddingPrice,
                    biddingDate = row.biddingDate
                )
            )
        }

        // All five times use this pattern and are measured against the server's time, not the
        // device clock.
        val formatter = DateFormat("yyyy/MM/dd HH:mm:ss")
        val serverDate = formatter.parse(biddingInfoDomain?.serverDtm ?: "")
        val startDate = formatter.parse(row?.startDate ?: "")
        val endDate = formatter.parse(row?.endDate ?: "")
        val showStartDate = formatter.parse(row?.showStartDate ?: "")
        val showEndDate = formatter.parse(row?.showEndDate ?: "")

        val showEndOffset = endDate - serverDate // 競標結束倒數
        val showStartOffset = startDate - serverDate // 競標開始倒數
        val beforeShowStartOffset = showStartDate - serverDate // 競標資訊顯示開始倒數
        val afterShowEndOffset = showEndDate - serverDate // 競標資訊顯示結束倒數
        // The checks run in order and the first match wins. For example, take server time 10:00, a
        // show window of 09:00–12:00 and a start of 11:00. The show-start offset is negative and
        // the show-end offset is positive, so the first two checks fail. The start offset is +1h,
        // which gives BEFORE_BIDDING.
        val bidType = when {
            beforeShowStartOffset.milliseconds > 0 -> BidType.BIDDING_NOT_SHOW
            afterShowEndOffset.milliseconds < 0 -> BidType.BIDDING_SHOW_OVER
            showStartOffset.milliseconds > 0 -> BidType.BEFORE_BIDDING
            endDate.local.unixMillisDouble > showEndOffset.milliseconds && showEndOffset.milliseconds > 0 -> BidType.ON_BIDDING
            else -> BidType.AFTER_BIDDING
        }

        val numberOfChallengeDefenders = row?.qty ?: 0
        val startingPrice = row?.startPrice ?: 0
        val baseCommission = row?.basePrice ?: 0
        // minBidPrice comes from the row's maxBidPrice. The candidate price below uses the first
        // history entry when there is one, and Integer.parseInt throws NumberFormatException if
        // that price is not a plain integer.
        val minBidPrice = row?.maxBidPrice ?: 0
        // 有出價紀錄時以最新出價為準
        val maxCandidatePrice = biddingHistoryList.firstOrNull()?.biddingPrice?.let { Integer.parseInt(it) }
            ?: row?.maxPrice ?: 0
        val addPriceLevel = row?.priceLevel ?: emptyList()
        // Any actType other than the two known strings, including null, maps to GENERAL.
        val biddingActEnum = when (row?.actType) {
            "Charity" -> BidActEnum.CHARITY
            "General" -> BidActEnum.GENERAL
            else -> BidActEnum.GENERAL
        }
        val organizationName = row?.donatUnit ?: ""
        val serverTime = biddingInfoDomain?.serverDtm ?: ""
        val startTime = row?.startDate ?: ""
        val endTime = row?.endDate ?: ""

        return BiddingData(
            numberOfChallengeDefenders = numberOfChallengeDefenders,
            startingPrice = startingPrice,
            baseCommission = baseCommission,
            minBidPrice = minBidPrice,
            maxCandidatePrice = maxCandidatePrice,
            addPriceLevel = addPriceLevel,
            biddingType = biddingActEnum,
            bidType = bidType,
            donatUnit = organizationName,
            serverTime = serverTime,
            startTime = startTime,
            endTime = endTime,
            biddingHistory = biddingHistoryList,
            competitionId = row?.id ?: ""
        )
    }
}
