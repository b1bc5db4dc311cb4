/*
 * Turns a page URL into a site and subSite pair for Sst page-view events, and reads Sst settings
 * from a remote config. getPageViewParams parses the string into a Ktor Url and passes it, with
 * the raw string, to resolvePageParams. Ordered host and path rules there pick the pair, which is
 * wrapped in SstEventVo; any exception is logged and gives null. lookupSstParam fetches the remote
 * config through a lazily created CommonApi, converts its sstPlacementId into a map and walks one
 * or two keys down.
 */
package tw.com.quavazo.shared24h.client

import io.ktor.http.Url
import tw.com.quavazo.shared24h.network.JsonElementConverter
import app.shipping.SstEventVo
import tw.com.quavazo.shared24h.network.api.CommonApi
import tw.com.quavazo.shared24h.util.AppLogger
import io.ktor.http.fullPath

/**
 * 解析頁面 URL 為 Sst 事件參數（Site / SubSite）
 *
 * 因應不同頁面的 Sst Site / SubSite 決定規則各異，需要根據不同頁面的 URL 結構來決定
 */
class SstPageViewParser : BaseClient() {

    private val logTag = "[ShareLib][SstClient]"

    /**
     * Created on the first lookup from the inherited networkClient, then reused for later calls.
     */
    private val apiLazy: Lazy<CommonApi> = lazy { CommonApi(networkClient) }

    /**
     * 向 API 取得 Sst 設定，並回傳指定路徑的值。
     *
     * 多數欄位以 field + subField 取下一層，
     * 僅 COV 會先以 chStatus（big/small）分流，不需 subField。
     *
     * @param field    第一層 key，例如 `COV`
     * @param subField 第二層 key（COV 傳 null）
     * @param chStatus COV 專用的通路別：true = `COV.big`，false = `COV.small`；非 COV 欄位傳 null
     *
     * 查詢路徑：
     * - 一般欄位：`data[field]`（字串）或 `data[field][subField]`
     * - COV：`data["COV"]["big"]` 或 `["small"]`
     *
     * 任一環節不存在則回傳 null。
     */
    suspend fun lookupSstParam(field: String, subField: String?, chStatus: Boolean?): String? {
        // A null config or a null sstPlacementId ends the lookup with null.
        val placementId = apiLazy.value.fetchRemoteConfig()?.sstPlacementId ?: return null
        val map = JsonElementConverter.convertJsonElement(placementId) as? Map<*, *> ?: return null
        // COV with a null chStatus falls through to the general branch and is read like any other
        // field.
        val result = if (field == "COV" && chStatus != null) {
            val covMap = map["COV"] as? Map<*, *>
            val branch = if (chStatus) "big" else "small"
            covMap?.get(branch) as? String
        } else {
            val firstNode = map[field]
            when {
                firstNode is String -> firstNode
                // A nested node with a null subField, or a value that is not a String, yields
                // null.
                firstNode is Map<*, *> && subField != null -> firstNode[subField] as? String
                else -> null
            }
        }
        return result
    }

    /**
     * Every pattern is applied with matches, so it must cover the whole host or the whole
     * fullPath, not just a part.
     */
    companion object {
        val domain24hRegex = Regex("24h(.m)?.shop.example")
        val shoppingDomainRegex = Regex("shopping.shop.example")
        val pchomeecDomainRegex = Regex("(.*)store.example")
        val ecvipDomainRegex = Regex("ecvip.shop.example")
        val feverDomainRegex = Regex("(.*).shopapp.example")

        val marketingPathRegex = Regex(".*\\/marketing\\/.*")
        val activityPathRegex = Regex(".*\\/activity\\/.*")
        val sslCartPathRegex = Regex("\\/sys\\/cflow(ex)?\\/(fs)?(m\\/)?(index\\/)?(BigCar|ItemCar|PickCar|BidCar)\\/[\\w-]+\\/ItemList(\\?.*)?|\\/cart\\.htm(\\?.*)?|\\/fsrwd\\/cart(\\?.*)?")
        val payInfoPathRegex = Regex("(.*)\\/fsrwd\\/cart\\/payinfo")
        val userInfoPathRegex = Regex("(.*)\\/UserInfo")
        val resultPathRegex = Regex("(.*)\\/result\\/(\\d+)")

        val cIdRegex = Regex("(C\\d+)")

        /**
         * Rules run in a fixed order and the first match decides the pair, so reordering them
         * changes which site a URL gets.
         */
        fun resolvePageParams(uri: Url, url: String): Pair<String?, String?> {
            val domain = uri.host
            val params = uri.parameters
            val segments = uri.rawSegments

            // This block returns on every path, even null to null, so the cart, payinfo, userInfo
            // and result rules below never apply to these hosts.
            if (domain24hRegex.matches(domain)) {

                val sitesIndex = segments.indexOf("sites")
                val onsaleIndex = segments.indexOf("onsale")
                val booksIndex = segments.indexOf("books")
                val prodIndex = segments.indexOf("prod")
                val regionIndex = segments.indexOf("region")
                val storeIndex = segments.indexOf("store")
                val activityIndex = segments.indexOf("activity")

                return when {
                    // The segment after "sites" becomes the subSite, or null when "sites" is the
                    // last segment.
                    sitesIndex == 1 -> "pchomeec_sites" to segments.getOrNull(sitesIndex + 1)

                    onsaleIndex == 1 -> "onsale" to "onsale"
                    booksIndex == 1 && prodIndex == 2 -> "booksProd" to segments.getOrNull(prodIndex + 1)
                    booksIndex == 1 && regionIndex == 2 -> "booksRegion" to segments.getOrNull(regionIndex + 1)
                    booksIndex == 1 && storeIndex == 2 -> "booksStore" to segments.getOrNull(storeIndex + 1)

                    // This tests the raw string, query included, so "/campaign" anywhere in it
                    // matches.
                    url.contains("/campaign") -> "shopping_activity" to findCIdSegment(uri)

                    // "activity" may sit at any index, but only after the fixed-index cases above
                    // have failed.
                    activityIndex != -1 -> "24h_activity" to segments.getOrNull(activityIndex + 1)

                    else -> null to null
                }
            }

            // fullPath includes the query, and the subSite comes from the actId parameter.
            if (shoppingDomainRegex.matches(domain) && marketingPathRegex.matches(uri.fullPath)) {
                return "shopping_marketing" to params.get("actId")
            }

            if (shoppingDomainRegex.matches(domain) && activityPathRegex.matches(uri.fullPath)) {
                return "shopping_activity" to findCIdSegment(uri)
            }

            if (pchomeecDomainRegex.matches(domain)) {
                val sitesIndex = segments.indexOf("sites")
                val siteId = segments.getOrNull(sitesIndex + 1)
                return "pchomeec_activity" to siteId
            }

            if (ecvipDomainRegex.matches(domain)) {
                // A blank actid becomes null instead of an empty subSite.
                return "ecvip" to params.get("actid")?.takeIf { it.isNotBlank() }
            }

            if (sslCartPathRegex.matches(uri.fullPath)) {
                // A step that is missing or not numeric gives null, so only step=2 selects
                // payment; step=3 falls back to itemList.
                val step = params.get("step")?.toIntOrNull()
                val siteSub = when (step) {
                    2 -> "ecssl_payment"
                    else -> "ecssl_itemList"
                }
                return siteSub to null
            }
            if (payInfoPathRegex.matches(uri.fullPath)) return "ecssl_payinfo" to null
            if (userInfoPathRegex.matches(uri.fullPath)) return "ecssl_userInfo" to null
            // With a fullPath ending in /result/123 the subSite is "123"; a trailing query makes
            // the whole-string match fail.
            if (resultPathRegex.matches(uri.fullPath)) {
                val resultIndex = segments.indexOf("result")
                return "ecssl_result" to segments.getOrNull(resultIndex + 1)
            }

            // The whole original URL string is passed on as the subSite.
            if (feverDomainRegex.matches(domain)) { return "fever" to url }

            return null to null
        }

        fun findCIdSegment(uri: Url): String? {
            // This returns the first raw segment made entirely of C plus digits, such as "C123".
            return uri.rawSegments.firstOrNull { cIdRegex.matches(it) }
        }
    }

    /**
     * 將頁面 URL 解析成 Sst 事件參數
     *
     * @param pageUrl 當前頁面 URL
     * @return [SstEventVo] 帶有 site / subSite；site 與 subSite 皆為 null 或空字串時回傳 null
     */
    fun getPageViewParams(pageUrl: String): SstEventVo? {
        // Parse failures from Url end in the catch block below rather than reaching callers.
        return try {
            val (site, subSite) = resolvePageParams(Url(pageUrl), pageUrl)
            // Returns null only if both values are empty; site goes to type and subSite to
            // id.
            if (site.isNullOrEmpty() && subSite.isNullOrEmpty()) null
            else SstEventVo(id = subSite, type = site)
        } catch (e: Exception) {
            AppLogger.logError(logTag, "getSSTPageViewParams failed for url=$pageUrl", e)
            null
        }
    }
}
