/*
 * Wraps a lazily built RmnApi to fetch two kinds of RMNBannerData and to send callback URLs,
 * turning any Exception into a null result or a silent stop.
 */
package tw.com.quavazo.shared24h.client

import app.rmn.model.RMNBannerData
import tw.com.quavazo.shared24h.network.api.RmnApi
import tw.com.quavazo.shared24h.network.api.RmnUrlParams

class SingleFetcher : BaseClient() {
    private val apiService by lazy { RmnApi(networkClient) }

    /**
     * Asks for banner data with a product count of 12, and any Exception returns null.
     */
    suspend fun fetchSingle(cid:String,did:String,ifa:String) : RMNBannerData?{
        return try {
            val result = apiService.fetchBannerRmnInfo(RmnUrlParams(productCount = 12, cid = cid, did = did, ifa = ifa))
            result
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Works like fetchSingle but asks for sponsored brand store data.
     */
    suspend fun fetchAlternate(cid:String,did:String,ifa:String) : RMNBannerData?{
        return try {
            val result = apiService.fetchSponsoredBrandStoreRmnInfo(RmnUrlParams(productCount = 12, cid = cid, did = did, ifa = ifa))
            result
        } catch (e: Exception) {
            null
        }
    }

    // Calls the callback for each url; stops silently on the first failure
    suspend fun submitAll(urls: List<String>) {
        try {
            // Calls run one after another, so URLs before a failing one have already been sent,
            // and an empty list makes no calls.
            urls.forEach { apiService.rmnCallback(it) }
        } catch (e: Exception) {
        }
    }
}
