/*
 * Exposes suspend lookups that turn named entries from a NorteFen configuration into results for
 * callers. Each public method first calls api.fetchConfig(), then looks an entry up by a NorteFen
 * id. The recommendation methods pass the entry's dataSource to a ProductSearchRepository search
 * and return its SearchResultVo. One method returns a plain string value. The two banner methods
 * pick a time-ranged item against the server's clock and wrap its image and target URLs in a
 * SearchResultPage. The three collaborators are lazy, built on first use and then reused for the
 * life of the client instance.
 */
package tw.com.quavazo.shared24h.client

import model.SearchResultPage
import tw.com.quavazo.shared24h.network.api.NorteFenApi
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.shared24h.util.DateTimeUtil

class NorteFenClient : BaseClient() {

    private val tag = "[ShareLib][NorteFenClient]"

    /**
     * Built by NorteFenApiFactory with this client passed in; the unchecked cast throws
     * ClassCastException on first access if the factory yields another type.
     */
    val api: NorteFenApi by lazy { NorteFenApiFactory(this).invoke() as NorteFenApi }

    private val repository: ProductSearchRepository by lazy { ProductSearchRepository() }

    /**
     * Used only by the banner methods, and only to read the server time, so the ranged lookup does
     * not depend on the device clock.
     */
    private val bannerFetcher: ApiClient by lazy { ClientFactory.QUERY.invoke() as ApiClient }

    /**
     * Pattern shared by every recommendation method below: fetch config, find the entry by its id,
     * log, and search with its dataSource. A missing entry gives null without touching the
     * repository; exceptions from either call are not caught and reach the caller.
     */
    suspend fun fetchTicketAllRecommendation(): SearchResultVo? {
        api.fetchConfig()
        val namedItem = api.findEntryByName(NorteFen.TICKET_ALL_RECOMMENDATION.id)
        if (namedItem != null) {
            AppLogger.logDebug(tag, "Found Ticket All Recommendation Widget with dataSource: ${namedItem.dataSource}")
            // The repository's result is returned unchanged, so a null here can also mean the
            // search itself gave nothing, not only a missing entry.
            return repository.fetchSearchResultVo(namedItem.dataSource)
        } else return null
    }

    suspend fun fetchTicketHistoryExpiredRecommendation(): SearchResultVo? {
        api.fetchConfig()
        val namedItem = api.findEntryByName(NorteFen.TICKET_HISTORY_EXPIRED_RECOMMENDATION.id)
        if (namedItem != null) {
            AppLogger.logDebug(tag, "Found Ticket History Expired Recommendation Widget with dataSource: ${namedItem.dataSource}")
            return repository.fetchSearchResultVo(namedItem.dataSource)
        } else return null
    }

    suspend fun fetchTicketHistoryPurchasedRecommendation(): SearchResultVo? {
        api.fetchConfig()
        val namedItem = api.findEntryByName(NorteFen.TICKET_HISTORY_PURCHASED_RECOMMENDATION.id)
        if (namedItem != null) {
            AppLogger.logDebug(tag, "Found Ticket History Purchased Recommendation Widget with dataSource: ${namedItem.dataSource}")
            return repository.fetchSearchResultVo(namedItem.dataSource)
        } else return null
    }

    suspend fun fetchTicketHistoryReceivedRecommendation(): SearchResultVo? {
        api.fetchConfig()
        val namedItem = api.findEntryByName(NorteFen.TICKET_HISTORY_RECEIVED_RECOMMENDATION.id)
        if (namedItem != null) {
            AppLogger.logDebug(tag, "Found Ticket History Received Recommendation Widget with dataSource: ${namedItem.dataSource}")
            return repository.fetchSearchResultVo(namedItem.dataSource)
        } else return null
    }

    suspend fun fetchTicketHistoryRedeemedRecommendation(): SearchResultVo? {
        api.fetchConfig()
        val namedItem = api.findEntryByName(NorteFen.TICKET_HISTORY_REDEEMED_RECOMMENDATION.id)
        if (namedItem != null) {
            AppLogger.logDebug(tag, "Found Ticket History Redeemed Recommendation Widget with dataSource: ${namedItem.dataSource}")
            return repository.fetchSearchResultVo(namedItem.dataSource)
        } else return null
    }

    suspend fun fetchTicketHistoryTransferredRecommendation(): SearchResultVo? {
        api.fetchConfig()
        val namedItem = api.findEntryByName(NorteFen.TICKET_HISTORY_TRANSFERRED_RECOMMENDATION.id)
        if (namedItem != null) {
            AppLogger.logDebug(tag, "Found Ticket History Transferred Recommendation Widget with dataSource: ${namedItem.dataSource}")
            return repository.fetchSearchResultVo(namedItem.dataSource)
        } else return null
    }

    suspend fun fetchTicketGiftRecommendation(): SearchResultVo? {
        api.fetchConfig()
        val namedItem = api.findEntryByName(NorteFen.TICKET_GIFT_RECOMMENDATION.id)
        if (namedItem != null) {
            AppLogger.logDebug(tag, "Found Ticket Gift Recommendation Widget with dataSource: ${namedItem.dataSource}")
            return repository.fetchSearchResultVo(namedItem.dataSource)
        } else return null
    }

    suspend fun fetchTicketProductRecommendation(): SearchResultVo? {
        api.fetchConfig()
        val namedItem = api.findEntryByName(NorteFen.TICKET_PRODUCT_RECOMMENDATION.id)
        if (namedItem != null) {
            AppLogger.logDebug(tag, "Found Ticket Product Recommendation Widget with dataSource: ${namedItem.dataSource}")
            return repository.fetchSearchResultVo(namedItem.dataSource)
        } else return null
    }

    suspend fun fetchTicket711Recommendation(): SearchResultVo? {
        api.fetchConfig()
        val namedItem = api.findEntryByName(NorteFen.TICKET_711_RECOMMENDATION.id)
        if (namedItem != null) {
            AppLogger.logDebug(tag, "Found Ticket 711 Recommendation Widget with dataSource: ${namedItem.dataSource}")
            return repository.fetchSearchResultVo(namedItem.dataSource)
        } else return null
    }

    /**
     * Unlike the widget methods, this returns the entry's raw value; it is logged and returned
     * even when null.
     */
    suspend fun fetchTicket711GoToRegionUrl(): String? {
        api.fetchConfig()
        val targetUrl = api.findValueByName(NorteFen.TICKET_711_GO_TO_REGION.id)
        AppLogger.logDebug(tag, "Ticket 711 Go To Region Target URL: ${targetUrl}")
        return targetUrl
    }

    suspend fun fetchTicket711StoreTopPermanentBanner(): SearchResultPage? {
        api.fetchConfig()
        val namedId = NorteFen.TICKET_711_STORE_TOP_PERMANENT_BANNER.id
        // Costs an extra network call per banner request. The returned string goes to
        // DateTimeUtil.parseInstant, and any failure in either step propagates out of this method.
        val serverTime = DateTimeUtil.parseInstant(bannerFetcher.fetchServerTime())
        // Picks the entry under namedId whose range applies to serverTime, as decided inside
        // findRangeItem; null when none does.
        val bannerContent = api.findRangeItem(namedId, serverTime)
        AppLogger.logDebug(tag, "Ticket 711 Store Top Permanent Banner Content: $bannerContent")
        // Only imageUrl and targetUrl are carried over, in that constructor order; any other
        // fields of the ranged item are dropped.
        return bannerContent?.let { SearchResultPage(it.imageUrl, it.targetUrl) }
    }

    /**
     * Same flow as the store banner above, differing only in the NorteFen id it reads.
     */
    suspend fun fetchTicket711TopPermanentBanner(): SearchResultPage? {
        api.fetchConfig()
        val namedId = NorteFen.TICKET_711_TOP_PERMANENT_BANNER.id
        val serverTime = DateTimeUtil.parseInstant(bannerFetcher.fetchServerTime())
        val bannerContent = api.findRangeItem(namedId, serverTime)
        AppLogger.logDebug(tag, "Ticket 711 Top Permanent Banner Content: $bannerContent")
        return bannerContent?.let { SearchResultPage(it.imageUrl, it.targetUrl) }
    }
}
