/*
 * Fetches ad payloads for each ad space from a remote endpoint and decodes them, using a shared
 * config that is loaded from a remote JSON file. Each fetch*RmnInfo method first calls
 * fetchRmnConfig(false), which downloads and decodes the config only until one load succeeds. It
 * then calls getRmnResp, which builds a query URL from the space's spaceId and adGroupType plus
 * caller parameters. Finally it decodes the body into RMNData or RMNBannerData, logging and
 * returning null on failure. The companion object keeps rmnConfig and isSyncFromServer for all
 * instances, and insertRmnProducts merges fetched products into a list at configured slots.
 */
package tw.com.quavazo.shared24h.network.api

import base.BaseApi
import app.rmn.model.RMNBannerData
import app.rmn.model.RMNConfig
import app.rmn.model.RMNData
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom
import kotlinx.serialization.serializer
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.util.AppLogger

class RMNApi(httpClientHandler: HttpClientHandler) : BaseApi(httpClientHandler) {

    /**
     * Each entry pairs the spaceId and adGroupType sent as query parameters; entries may share a
     * spaceId (BANNER_HOME and RECOMMEND_HOME both use "app_home") and differ only in adGroupType.
     */
    enum class RmnSpaceType(val spaceId: String, val adGroupType:String) {
        BANNER_HOME("app_home", "BANNER"),
        KEYWORD("app_search_keyword_result", "KEYWORD"),
        RECOMMEND_CUSTOMER_CENTER("app_customer_center", "RECOMMEND"),
        RECOMMEND_HOME("app_home", "RECOMMEND"),
        RECOMMEND_PRODUCT_PAGE("app_optional_area", "RECOMMEND"),
        RECOMMEND_STORE("Ecshop_channel", "RECOMMEND"),
        SPONSORED_BRAND_STORE("Ecshop_channel", "BRAND");

        // The 1-based slots for RMN products in this space, from the loaded RMN config; spaces
        // without a position list in the config get none.
        fun getPositionList(): List<Int> = when (this) {
            KEYWORD -> rmnConfig.keywordRmnPosition
            RECOMMEND_HOME -> rmnConfig.recommendHomeRmnPosition
            RECOMMEND_STORE -> rmnConfig.recommendStoreRmnPosition
            RECOMMEND_CUSTOMER_CENTER -> rmnConfig.recommendCustomerCenterRmnPosition
            RECOMMEND_PRODUCT_PAGE -> rmnConfig.recommendProductPageRmnPosition
            else -> emptyList()
        }
    }

    companion object {

        // Positions are 1-based; each one is clamped to the current list bounds.
        fun insertRmnProducts(
            list: List<Any>,
            rmnProducts: List<Any>,
            rmnPositions: List<Number>
        ): ArrayList<Any> {
            // Works on a copy, so the caller's list is left unchanged.
            val result = ArrayList(list)

            // zip stops at the shorter list, so extra positions or products are dropped. Inserts
            // run in order against the growing list: [a,b,c] with positions [1,3] and products
            // [x,y] gives [x,a,b,c], then [x,a,y,b,c]. A position of 0 or less goes to the front,
            // and 10 on a size-3 list appends.
            rmnPositions.zip(rmnProducts).forEach { (position, product) ->
                val index = (position.toInt() - 1).coerceIn(0, result.size)
                result.add(index, product)
            }

            return result
        }


        /**
         * Leaves out null or blank values, so unset optional identifiers never appear as empty
         * query parameters.
         */
        fun URLBuilder.addParamIfNotBlank(
            key: String,
            value: String?
        ) {
            if (!value.isNullOrBlank()) {
                parameters.append(key, value)
            }
        }

        /**
         * Set to true only after a config decodes successfully; while true, fetchRmnConfig(false)
         * returns without a network call.
         */
        var isSyncFromServer: kotlin.Boolean = false

        /**
         * Holds RMNConfig() defaults until a fetch succeeds; read by getPositionList, the two
         * getters and the demo flag in getRmnResp.
         */
        var rmnConfig =  RMNConfig()
    }

    /**
     * Requests the BANNER_HOME space and decodes it as RMNBannerData; returns null for an empty or
     * "{}" response or a body that fails to decode, and logs that body.
     */
    suspend fun fetchBannerRmnInfo(rmnUrlParams: RmnUrlParams): RMNBannerData? {
        fetchRmnConfig(false)

        return try {
            val jsonString =  getRmnResp(rmnUrlParams, RmnSpaceType.BANNER_HOME)

            if (jsonString.isNullOrBlank()) {
                null
            } else {
                try {
                    HttpClientHandler.json.decodeFromString(serializer<RMNBannerData>(), jsonString)
                } catch (e: Exception) {
                    AppLogger.logException("[ShareLib][HttpClientHandler]", "bodyString: $jsonString", e)
                    null
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][RMNApi]", "fetchBannerRmnInfo error: " + e.stackTraceToString())
            null
        }
    }

    /**
     * Same flow as fetchBannerRmnInfo, but for the KEYWORD space, and decoded as RMNData.
     */
    suspend fun fetchKeywordRmnInfo(rmnUrlParams: RmnUrlParams): RMNData? {
        fetchRmnConfig(false)

        return try {
            val jsonString =  getRmnResp(rmnUrlParams, RmnSpaceType.KEYWORD)

            if (jsonString.isNullOrBlank()) {
                null
            } else {
                try {
                    HttpClientHandler.json.decodeFromString(serializer<RMNData>(), jsonString)
                } catch (e: Exception) {
                    AppLogger.logException("[ShareLib][HttpClientHandler]", "bodyString: $jsonString", e)
                    null
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][RMNApi]", "fetchKeywordRmnInfo error (spaceType:${RmnSpaceType.KEYWORD}): " + e.stackTraceToString())
            null
        }
    }

    // Both read the config loaded by fetchRmnConfig, or the defaults before it loads.
    fun getEnableRmnEvent(): Boolean = rmnConfig.enableRmnEvent

    fun getRmnFeedId(): String = rmnConfig.feedId

    /**
     * With forceReload true the download runs even after a successful sync and replaces the
     * current config.
     */
    suspend fun fetchRmnConfig(forceReload: Boolean) {
        AppLogger.logDebug("[ShareLib][RMNApi]", "fetchRMNConfig() - isSyncFromServer:${isSyncFromServer} force:${forceReload}")

        if (!forceReload && isSyncFromServer) return

        val rmnConfigUrl = UrlEndpoint.DEFAULT_REMOTE_CONFIG.getAvailableUrl(
            mapOf("{fileName}" to "/general/rmn.json")
        )

        val jsonString = handler.fetchUrl(rmnConfigUrl , true)

        // Returning here leaves isSyncFromServer unchanged, so an empty response is retried on the
        // next fetch.
        if (jsonString.isBlank()) {
            AppLogger.logError("[ShareLib][RMNApi]", "fetchRMNConfig() empty response, keep default config")
            return
        }


        val result = runCatching {
            HttpClientHandler.json.decodeFromString(RMNConfig.serializer(), jsonString)
        }

        // On a decode failure the old config and flag stay as they were, so the next fetch call
        // downloads again.
        result.fold(
            onSuccess = {
                AppLogger.logDebug("[ShareLib][RMNApi]", "init() RMNConfig: " + it)
                rmnConfig = it
                isSyncFromServer = true
            },
            onFailure = {
                AppLogger.logError("[ShareLib][RMNApi]", "fetchRMNConfig() decode error: " + it.stackTraceToString())
            }
        )
    }

    /**
     * Same flow as the other RMNData fetchers, for the RECOMMEND_CUSTOMER_CENTER space.
     */
    suspend fun fetchRecommendCustomerCenterRmnInfo(rmnUrlParams: RmnUrlParams): RMNData? {
        fetchRmnConfig(false)

        return try {
            val jsonString = getRmnResp(rmnUrlParams, RmnSpaceType.RECOMMEND_CUSTOMER_CENTER)

            if (jsonString.isNullOrBlank()) {
                null
            } else {
                try {
                    HttpClientHandler.json.decodeFromString(serializer<RMNData>(), jsonString)
                } catch (e: Exception) {
                    AppLogger.logException("[ShareLib][HttpClientHandler]", "bodyString: $jsonString", e)
                    null
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][RMNApi]", "fetchRecommendCustomerCenterRmnInfo error: " + e.stackTraceToString())
            null
        }
    }

    /**
     * Same flow, for the RECOMMEND_HOME space; it shares spaceId "app_home" with the banner but
     * asks for adGroupType "RECOMMEND".
     */
    suspend fun fetchRecommendHomeRmnInfo(rmnUrlParams: RmnUrlParams): RMNData? {
        fetchRmnConfig(false)

        return try {
            val jsonString =  getRmnResp(rmnUrlParams, RmnSpaceType.RECOMMEND_HOME)

            if (jsonString.isNullOrBlank()) {
                null
            } else {
                try {
                    HttpClientHandler.json.decodeFromString(serializer<RMNData>(), jsonString)
                } catch (e: Exception) {
                    AppLogger.logException("[ShareLib][HttpClientHandler]", "bodyString: $jsonString", e)
                    null
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][RMNApi]", "fetchRecommendHomeRmnInfo error: " + e.stackTraceToString())
            null
        }
    }

    /**
     * Same flow, for the RECOMMEND_PRODUCT_PAGE space.
     */
    suspend fun fetchRecommendProductPageRmnInfo(rmnUrlParams: RmnUrlParams): RMNData? {
        fetchRmnConfig(false)

        return try {
            val jsonString =  getRmnResp(rmnUrlParams, RmnSpaceType.RECOMMEND_PRODUCT_PAGE)

            if (jsonString.isNullOrBlank()) {
                null
            } else {
                try {
                    HttpClientHandler.json.decodeFromString(serializer<RMNData>(), jsonString)
                } catch (e: Exception) {
                    AppLogger.logException("[ShareLib][HttpClientHandler]", "bodyString: $jsonString", e)
                    null
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][RMNApi]", "fetchRecommendProductPageRmnInfo error: " + e.stackTraceToString())
            null
        }
    }

    /**
     * Same flow, for the RECOMMEND_STORE space.
     */
    suspend fun fetchRecommendStoreRmnInfo(rmnUrlParams: RmnUrlParams): RMNData? {
        fetchRmnConfig(false)

        return try {
            val jsonString =  getRmnResp(rmnUrlParams, RmnSpaceType.RECOMMEND_STORE)

            if (jsonString.isNullOrBlank()) {
                null
            } else {
                try {
                    HttpClientHandler.json.decodeFromString(serializer<RMNData>(), jsonString)
                } catch (e: Exception) {
                    AppLogger.logException("[ShareLib][HttpClientHandler]", "bodyString: $jsonString", e)
                    null
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][RMNApi]", "fetchRecommendStoreRmnInfo error: " + e.stackTraceToString())
            null
        }
    }

    /**
     * Uses the "Ecshop_channel" space with adGroupType "BRAND" and decodes it as RMNBannerData,
     * like the banner fetch, not as RMNData.
     */
    suspend fun fetchSponsoredBrandStoreRmnInfo(rmnUrlParams: RmnUrlParams): RMNBannerData? {
        fetchRmnConfig(false)

        return try {

            val jsonString =  getRmnResp(rmnUrlParams, RmnSpaceType.SPONSORED_BRAND_STORE)

            if (jsonString.isNullOrBlank()) {
                null
            } else {
                try {
                    HttpClientHandler.json.decodeFromString(serializer<RMNBannerData>(), jsonString)
                } catch (e: Exception) {
                    AppLogger.logException("[ShareLib][HttpClientHandler]", "bodyString: $jsonString", e)
                    null
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][RMNApi]", "fetchSponsoredBrandStoreRmnInfo error: " + e.stackTraceToString())
            null
        }
    }

    /**
     * Returns the raw JSON body for one space, or null when the response carries no data or the
     * request throws; callers decode it.
     */
    suspend fun getRmnResp(rmnUrlParams: RmnUrlParams, spaceType: RmnSpaceType): String? {
        var rmnUrl = UrlEndpoint.RMN_MINOLIA_API.getAvailableUrl()

        val builder = URLBuilder()
        builder.takeFrom(rmnUrl)

        // spaceId, adGroupType, adContent and productCount are always sent; the identifier and
        // keyword parameters below are sent only when set.
        builder.parameters.append("spaceId",spaceType.spaceId)
        builder.parameters.append("adGroupType",spaceType.adGroupType)
        builder.parameters.append("adContent","app")
        builder.parameters.append("productCount",rmnUrlParams.productCount.toString())
        builder.addParamIfNotBlank("searchKeyword",rmnUrlParams.searchKeyword)
        builder.addParamIfNotBlank("cid",rmnUrlParams.cid)
        builder.addParamIfNotBlank("did",rmnUrlParams.did)
        builder.addParamIfNotBlank("ifa",rmnUrlParams.ifa)
        builder.addParamIfNotBlank("departmentCode",rmnUrlParams.departmentCode)

        // The demo parameter is added only when the loaded config enables it, so requests made
        // before the config loads carry the default.
        if (rmnConfig.demo) builder.parameters.append("demo",rmnConfig.demo.toString())

        val rmnRequestUrl = builder.buildString()

        return try {
            val jsonString = handler.executeRequest(rmnRequestUrl, io.ktor.http.HttpMethod.Get, null, io.ktor.http.ContentType.Application.Json, false, true)

            // A bare "{}" is treated like a blank body, so callers return null instead of decoding
            // an empty object.
            if (jsonString.isBlank() || jsonString == "{}")
                null
            else
                jsonString
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][RMNApi]", "getRmnResp error: " + e.stackTraceToString())
            null
        }
    }

    /**
     * Sends a GET to the given URL and only logs the response; any exception is logged and not
     * rethrown, so callers are never interrupted by a failed callback.
     */
    suspend fun rmnCallback(url: String) {
        try {
            val jsonString = handler.fetchUrl(url,true)
            AppLogger.logDebug("[ShareLib][RMNApi]", "rmnCallback: $jsonString - $url")
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][RMNApi]", e.stackTraceToString())
        }
    }

}
