/*
 * Builds query URLs for product search endpoints, fetches them over HTTP and decodes the JSON
 * bodies into search models. Most methods fill a UrlEndpoint path template with the scope value
 * and, for some, a category. The filter, category and product methods then pass the template URL
 * and their filters to buildSearchUrl to add the query string. The body is fetched and decoded
 * with HttpClientHandler.json. Blank bodies and decode errors are logged and turned into an empty
 * list, an empty result or null; fetchHotKeywordCloud is the exception and lets decode errors
 * propagate. The class keeps no mutable state, so calls do not depend on each other's order.
 */
package tw.com.quavazo.shared24h.network.api

import base.BaseApi
import java.net.URLEncoder
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.builtins.ListSerializer
import search.HotKeywordData
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.BOOK_FILTER
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SearchScope
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.network.model.product.ProductInfo
import tw.com.quavazo.shared24h.network.model.product.queryUrl
import tw.com.quavazo.shared24h.network.model.product.SearchResultAds
import tw.com.quavazo.shared24h.network.model.product.SpellCheck
import tw.com.quavazo.shared24h.network.model.product.SuggestionWord
import tw.com.quavazo.shared24h.network.model.product.search.BookSearchResult
import tw.com.quavazo.shared24h.network.model.product.search.GroupAttrData
import tw.com.quavazo.shared24h.network.model.product.search.RelevantSearchFilterCategoryData
import tw.com.quavazo.shared24h.network.model.product.search.SearchFilterCategoryNode
import tw.com.quavazo.shared24h.network.model.product.search.SearchFilterNode
import tw.com.quavazo.shared24h.util.AppLogger

/**
 * ProductSearchApi - 商品搜尋相關 API (分類、品牌、屬性等)
 */
class ProductSearchApi(httpClientHandler: HttpClientHandler) : BaseApi(httpClientHandler) {

    /**
     * Prefix for the debug logs in this class. The decode-error logs use a separate fixed tag
     * instead.
     */
    private val logTag = "[ShareLib][ProductSearchApi]"

    // 取得指定 URL 的回應內容
    private val fetchBody: suspend (String) -> String = { url -> httpClientHandler.fetchUrl(url, true) }

    /**
     * Only assembles a string and does no network work; null or empty filters are left out.
     * Example: queryKey "tv", include ["12"], exclude ["34","56"], start 100, end null, page 0 and
     * bookFilter ONLY give "origin?q=tv&cateid=12,-34,-56&price=100-99999999&page=1&isBook=1".
     */
    fun buildSearchUrl(
        originUrl: String,
        queryKey: String? = null,
        sign: String? = null,
        op: String? = null,
        subq: String? = null,
        includeCateIdList: List<String>? = null,
        excludeCateIdList: List<String>? = null,
        attr: List<String>? = null,
        start: Int? = null,
        end: Int? = null,
        cond: String? = null,
        sort: String? = null,
        page: Int? = null,
        count: Int? = null,
        actid: String? = null,
        prid: String? = null,
        listid: String? = null,
        bookFilter: BOOK_FILTER = BOOK_FILTER.ALL
    ): String {
        val sb = StringBuilder(originUrl)
        // A non-blank key is URL-encoded as q. Otherwise a bare "?" is written, so every later
        // parameter has a query-string start to attach to.
        if (queryKey?.isNotBlank() == true) {
            sb.append("?q=${URLEncoder.encode(queryKey)}")
        } else {
            sb.append("?")
        }
        // actid, prid and listid add "&" only when the buffer does not already end in "?". With no
        // q, the first of them therefore follows "?" directly. Their values are appended as given,
        // without encoding.
        if (actid != null) {
            if (!sb.endsWith("?")) {
                sb.append("&")
            }
            sb.append("actid=$actid")
        }
        if (prid != null) {
            if (!sb.endsWith("?")) {
                sb.append("&")
            }
            sb.append("prid=$prid")
        }
        if (listid != null) {
            if (!sb.endsWith("?")) {
                sb.append("&")
            }
            sb.append("listid=$listid")
        }
        // sign is written only when non-empty. From here on, every parameter is prefixed with "&"
        // without checking what precedes it.
        if (sign?.isNotEmpty() == true) {
            sb.append("&sign=$sign")
        }
        // subq and op are written only as a pair; if either is null, both are omitted. Only subq
        // is URL-encoded.
        if (subq != null && op != null) {
            sb.append("&subq=${URLEncoder.encode(subq)}&op=${op}")
        }
        AppLogger.logDebug(logTag, "includeCateIdList: $includeCateIdList  exccCateIdList:$excludeCateIdList")
        // Include and exclude ids share one cateid parameter, and exclude ids get a "-" prefix.
        // The comma between the two groups is written only when both are non-empty. For example,
        // include [7] with exclude [] gives cateid=7.
        if (!includeCateIdList.isNullOrEmpty() || !excludeCateIdList.isNullOrEmpty()) {
            sb.append("&cateid=")
            if (!includeCateIdList.isNullOrEmpty()) {
                sb.append("${includeCateIdList.joinToString(",")}")
            }
            if (!includeCateIdList.isNullOrEmpty() && !excludeCateIdList.isNullOrEmpty()) {
                sb.append(",")
            }
            if (!excludeCateIdList.isNullOrEmpty()) {
                sb.append(
                    excludeCateIdList.map { "-$it" }.joinToString(",")
                )
            }
        }
        // Either bound alone is enough to emit a price range, and the missing side is filled in.
        // Example: start null with end 500 gives price=0-500. Start 300 with end null gives
        // price=300-99999999.
        if (start != null || end != null) {
            val priceStart = start
            val priceEnd = end
            sb.append("&price=")
            when {
                priceStart == null -> sb.append(0).append("-").append(priceEnd)
                priceEnd == null -> sb.append(priceStart).append("-").append(99999999)
                else -> sb.append(priceStart).append("-").append(priceEnd)
            }
        }

        // Attribute values are joined with commas and appended without encoding.
        if (!attr.isNullOrEmpty()) {
            sb.append("&attr=").append(attr.joinToString(","))
        }
        // cond is skipped when null or empty.
        if (cond != null && cond.isNotEmpty()) {
            sb.append("&cond=$cond")
        }
        // sort is skipped when null or empty.
        if (sort != null && sort.isNotEmpty()) {
            sb.append("&sort=$sort")
        }
        // A page below 1 is clamped rather than dropped, so page=0 or page=-3 both send page=1. A
        // null page sends nothing.
        if (page != null) {
            if (page > 0) {
                sb.append("&page=").append(page)
            } else {
                sb.append("&page=").append(1)
            }
        }
        // count is sent as pageCount only when positive. Zero or negative values are dropped, not
        // clamped like page.
        if (count != null && count > 0) {
            sb.append("&pageCount=").append(count)
        }
        // ALL adds nothing. EXCLUDE sends isBook=0 and ONLY sends isBook=1.
        if (bookFilter == BOOK_FILTER.EXCLUDE) {
            sb.append("&isBook=0")
        } else if (bookFilter == BOOK_FILTER.ONLY) {
            sb.append("&isBook=1")
        }
        return sb.toString()
    }

    // 依 SearchFilterType 取得品牌/屬性搜尋資料
    suspend fun searchByFilterType(
        scope: SearchScope,
        filterType: SearchFilterType,
        pcategory: String? = null,
        queryKey: String? = null,
        sign: String? = null,
        op: String? = null,
        subq: String? = null,
        start: Int? = null,
        end: Int? = null,
        excludeCateIdList: List<String>? = null,
        cond: String? = null,
        includeCateId: String? = null,
        attr: List<String>? = null,
        actid: String? = null,
        prid: String? = null,
        listid: String? = null,
        isBook: BOOK_FILTER = BOOK_FILTER.ALL,
    ): List<SearchFilterNode> {
        // {pcategories} becomes "pcategory/<id>/" for a non-empty pcategory and an empty string
        // otherwise, so the template path shrinks when there is no category.
        val urlParams = mutableMapOf<String, String>().apply {
            put("{scope}", scope.value)  // 使用 scope.value 替换 {scope}
            put("{pcategories}", if (pcategory?.isNotEmpty() == true) "pcategory/${pcategory}/" else "")
        }
        // The when covers every SearchFilterType, so adding an enum value requires a new branch
        // here.
        val urlTemplate = when (filterType) {
            SearchFilterType.BRAND -> {
                UrlEndpoint.BRAND_SEARCH
            }

            SearchFilterType.ATTR -> {
                UrlEndpoint.ATTR_SEARCH
            }
        }
        val url = urlTemplate.getAvailableUrl(urlParams)
        val sb = StringBuilder(url)
        AppLogger.logDebug(logTag, "cateIdList $excludeCateIdList")
        // A non-empty includeCateId is wrapped in a one-element list, and an empty or null one
        // becomes null. No sort, page or count is passed, so filter lists are not paginated
        // through this call.
        var newUrl = buildSearchUrl(
            originUrl = sb.toString(),
            queryKey = queryKey,
            sign = sign,
            op = op,
            subq = subq,
            includeCateIdList = if (includeCateId != null && includeCateId.isNotEmpty()) arrayListOf(includeCateId) else null,
            excludeCateIdList = excludeCateIdList?.toMutableList(),
            attr = attr,
            start = start,
            end = end,
            cond = cond,
            actid = actid,
            prid = prid,
            listid = listid,
            bookFilter = isBook,
        )

        AppLogger.logDebug(logTag, "fetchAttr url: $newUrl")
        // Fetches through the handler inherited from BaseApi, not through fetchBody.
        val bodyString = handler.fetchUrl(newUrl, true)
        // A blank body and a decode exception both end as an empty list. Callers therefore cannot
        // tell a failed request from a search with no filters.
        val response = try {
            if (bodyString.isNotBlank()) {
                HttpClientHandler.json.decodeFromString(
                    ListSerializer(SearchFilterNode.serializer()),
                    bodyString
                )
            } else null
        } catch (e: Exception) {
            // Logs the whole raw body with the exception, so a malformed response can be
            // inspected.
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
            null
        }
        return response ?: arrayListOf()
    }

    /**
     * Unlike searchByFilterType, this takes no include id or pcategory, so the cateid parameter
     * can only carry excluded ids.
     */
    suspend fun fetchCategories(
        scope: SearchScope,
        queryKey: String? = null,
        sign: String? = null,
        op: String? = null,
        subq: String? = null,
        start: Int? = null,
        end: Int? = null,
        excludeCateIdList: ArrayList<String>? = null,
        attr: List<String>? = null,
        cond: String? = null,
        actid: String? = null,
        prid: String? = null,
        listid: String? = null,
        isBook: BOOK_FILTER = BOOK_FILTER.ALL
    ): List<SearchFilterCategoryNode> {
        // Only {scope} is supplied, so the CATEGORIES_SEARCH template is filled with nothing else.
        val urlParams = mutableMapOf<String, String>().apply {
            put("{scope}", scope.value)  // 使用 scope.value 替换 {scope}
        }
        val url = UrlEndpoint.CATEGORIES_SEARCH.getAvailableUrl(urlParams)
        val sb = StringBuilder(url)
        val urlString = sb.toString()
        var newUrl = buildSearchUrl(
            originUrl = urlString,
            queryKey = queryKey,
            sign = sign,
            op = op,
            subq = subq,
            excludeCateIdList = excludeCateIdList,
            attr = attr,
            start = start,
            end = end,
            cond = cond,
            actid = actid,
            prid = prid,
            listid = listid,
            bookFilter = isBook,
        )
        AppLogger.logDebug(logTag, "fetchCategories url: $newUrl")
        val bodyString = handler.fetchUrl(newUrl, true)
        // A blank body or a decode failure falls back to an empty category list, as in
        // searchByFilterType.
        val response = try {
            if (bodyString.isNotBlank()) {
                HttpClientHandler.json.decodeFromString(
                    ListSerializer(SearchFilterCategoryNode.serializer()),
                    bodyString
                )
            } else null
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
            null
        }
        return response ?: arrayListOf()
    }

    // 依內容關鍵詞與篩選條件取得屬性分組資料
    suspend fun fetchGroupAttrSearch(
        scope: SearchScope,
        pcategory: String? = null,
        queryKey: String? = null,
        sign: String? = null,
        op: String? = null,
        subq: String? = null,
        start: Int? = null,
        end: Int? = null,
        excludeCateIdList: List<String>? = null,
        cond: String? = null,
        includeCateId: String? = null,
        attr: List<String>? = null,
        actid: String? = null,
        prid: String? = null,
        listid: String? = null,
        isBook: BOOK_FILTER = BOOK_FILTER.ALL,
    ): List<GroupAttrData> {
        // Fills the same two placeholders as searchByFilterType, always against GROUP_ATTR_SEARCH.
        val urlParams = mutableMapOf<String, String>().apply {
            put("{scope}", scope.value)  // 使用 scope.value 替换 {scope}
            put("{pcategories}", if (pcategory?.isNotEmpty() == true) "pcategory/${pcategory}/" else "")
        }
        var url = UrlEndpoint.GROUP_ATTR_SEARCH.getAvailableUrl(urlParams)
        val sb = StringBuilder(url)
        AppLogger.logDebug(logTag, "cateIdList $excludeCateIdList")
        // The include and exclude handling is the same as in searchByFilterType: a single include
        // id is wrapped, and exclude ids are copied to a mutable list.
        var newUrl = buildSearchUrl(
            originUrl = sb.toString(),
            queryKey = queryKey,
            sign = sign,
            op = op,
            subq = subq,
            includeCateIdList = if (includeCateId != null && includeCateId.isNotEmpty()) arrayListOf(includeCateId) else null,
            excludeCateIdList = excludeCateIdList?.toMutableList(),
            attr = attr,
            start = start,
            end = end,
            cond = cond,
            actid = actid,
            prid = prid,
            listid = listid,
            bookFilter = isBook,
        )
        AppLogger.logDebug(logTag, "fetchAttr url: $newUrl")
        val bodyString = handler.fetchUrl(newUrl, true)
        // Decodes into GroupAttrData. A blank body or a decode error yields an empty list.
        val response = try {
            if (bodyString.isNotBlank()) {
                HttpClientHandler.json.decodeFromString(
                    ListSerializer(GroupAttrData.serializer()),
                    bodyString
                )
            } else null
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
            null
        }
        return response ?: arrayListOf()
    }

    /**
     * Returns null instead of an empty object on failure. A non-empty categoryId switches to the
     * endpoint that carries it in the path.
     */
    suspend fun fetchRelevantCategories(
        scope: SearchScope,
        queryKey: String? = null,
        sign: String? = null,
        op: String? = null,
        subq: String? = null,
        start: Int? = null,
        end: Int? = null,
        excludeCateIdList: ArrayList<String>? = null,
        attr: List<String>? = null,
        cond: String? = null,
        actid: String? = null,
        prid: String? = null,
        listid: String? = null,
        isBook: BOOK_FILTER = BOOK_FILTER.ALL,
        categoryId: String? = null
    ): RelevantSearchFilterCategoryData? {
        // runCatching covers URL building and the fetch as well as decoding, so any failure other
        // than cancellation is logged and returns null instead of throwing.
        return runCatching {
            val urlParams = mutableMapOf<String, String>().apply {
                put("{scope}", scope.value)  // 使用 scope.value 替换 {scope}
                // {categoryId} is added only under the same non-empty test that picks the template
                // on the next line. The id-less template therefore never receives that key.
                if(categoryId != null &&  categoryId.isNotEmpty()) put("{categoryId}", categoryId)
            }
            val url = if(categoryId != null &&  categoryId.isNotEmpty()) UrlEndpoint.RELEVANT_CATEGORIES_SEARCH_WITH_CATEGORY_ID.getAvailableUrl(urlParams) else UrlEndpoint.RELEVANT_CATEGORIES_SEARCH.getAvailableUrl(urlParams)
            val newUrl = buildSearchUrl(
                originUrl = url,
                queryKey = queryKey,
                sign = sign,
                op = op,
                subq = subq,
                excludeCateIdList = excludeCateIdList,
                attr = attr,
                start = start,
                end = end,
                cond = cond,
                actid = actid,
                prid = prid,
                listid = listid,
                bookFilter = isBook
            )
            AppLogger.logDebug(logTag, "fetchRelevantCategories url: $newUrl")
            // fetchBody calls fetchUrl on the constructor's httpClientHandler with the same true
            // flag the other methods pass to handler.
            val bodyString = fetchBody(newUrl)
            if (bodyString.isNotBlank()) {
                // Decode errors are caught here so the raw body gets logged. runCatching then sees
                // a successful null rather than a failure.
                try {
                    HttpClientHandler.json.decodeFromString(
                        RelevantSearchFilterCategoryData.serializer(),
                        bodyString
                    )
                } catch (e: Exception) {
                    AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
                    null
                }
            } else null
        }.onFailure { error ->
            if (error is CancellationException) throw error
            AppLogger.logError(logTag, "fetchRelevantCategories error", error)
        }.getOrNull()
    }

    // ===== 廣告搜尋 =====
    suspend fun fetchSearchResultAds(query: String): List<SearchResultAds> {
        // The query is appended verbatim after the endpoint URL with no encoding or separator. The
        // caller's string must already be in the form the endpoint expects.
        val sb = StringBuilder()
        val url = UrlEndpoint.SEARCH_RESULT_ADS1.getAvailableUrl()
        sb.append(url).append(query)
        val newUrl = sb.toString()
        AppLogger.logDebug(logTag, "url : $newUrl")
        val bodyString = handler.fetchUrl(newUrl, true)
        val arrProduct = try {
            if (bodyString.isNotBlank()) {
                HttpClientHandler.json.decodeFromString(
                    ListSerializer(SearchResultAds.serializer()),
                    bodyString
                )
            } else null
        } catch (e: Exception) {
            // A blank body or a decode error returns an empty ad list.
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
            null
        }
        return arrProduct ?: arrayListOf()
    }

    // ===== 拼字建議 =====
    suspend fun fetchSpellCheck(query: String): List<SpellCheck> {
        // Builds the URL the same way as the ad search, with the raw query appended to the
        // endpoint.
        val sb = StringBuilder()
        val url = UrlEndpoint.SPELLCHECKV2.getAvailableUrl()
        sb.append(url).append(query)
        val newUrl = sb.toString()
        AppLogger.logDebug(logTag, "url : $newUrl")
        val bodyString = handler.fetchUrl(newUrl, true)
        val arrProduct = try {
            if (bodyString.isNotBlank()) {
                HttpClientHandler.json.decodeFromString(
                    ListSerializer(SpellCheck.serializer()),
                    bodyString
                )
            } else null
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
            null
        }
        // Drops any suggestion whose name equals the query with whitespace runs collapsed to one
        // space. Example: query "red  shoe" becomes "red shoe", so a "red shoe" suggestion is
        // removed. Leading and trailing spaces are kept, and the request URL itself uses the
        // unnormalized query.
        return (arrProduct ?: arrayListOf()).filter { it.name != query.replace("\\s+".toRegex(), " ") }
    }

    // ===== 建議字雲 =====
    suspend fun fetchSuggestWordsCloud(query: String): List<SuggestionWord> {
        // Uses the same raw-append pattern as fetchSpellCheck, but applies no filtering to the
        // result.
        val sb = StringBuilder()
        val url = UrlEndpoint.SUGGEST_WORDS_CLOUD.getAvailableUrl()
        sb.append(url).append(query)
        val newUrl = sb.toString()
        AppLogger.logDebug(logTag, "url : $newUrl")
        val bodyString = handler.fetchUrl(newUrl, true)
        val arrProduct = try {
            if (bodyString.isNotBlank()) {
                HttpClientHandler.json.decodeFromString(
                    ListSerializer(SuggestionWord.serializer()),
                    bodyString
                )
            } else null
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
            null
        }
        // A blank body or a decode error gives an empty suggestion list.
        return arrProduct ?: arrayListOf()
    }

    // ===== 熱門關鍵字雲 =====
    suspend fun fetchHotKeywordCloud(): HotKeywordData {
        val url = UrlEndpoint.HOT_KEYWORD_DATA_CLOUD.getAvailableUrl()
        AppLogger.logDebug(logTag, "url : $url")
        val bodyString = handler.fetchUrl(url, true)
        // A blank body yields HotKeywordData(null, null). Decode exceptions are not caught here,
        // so a malformed body throws to the caller.
        return if(bodyString.isBlank()) HotKeywordData(null, null) else HttpClientHandler.json.decodeFromString(
            HotKeywordData.serializer(),
            bodyString
        )
    }

    // ===== 商品查詢（底層） =====
    suspend fun queryProduct(
        urlString: String
    ): ProductInfo? {
        AppLogger.logDebug(logTag, "queryProduct url : $urlString")

        // Fetches the given URL as is. searchProducts builds that URL; other callers may pass any
        // complete URL.
        val bodyString = handler.fetchUrl(urlString, true)
        val decoded = if (bodyString.isNotBlank()) {
            try {
                HttpClientHandler.json.decodeFromString(ProductInfo.serializer(), bodyString)
            } catch (e: Exception) {
                AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
                null
            }
        } else null
        // The safe call stamps the request URL onto the decoded result only when decoding
        // succeeded. A null result stays null.
        decoded?.queryUrl = urlString
        return decoded
    }

    // ===== 商品搜尋（高層）：組商品搜尋 URL 並查詢
    suspend fun searchProducts(
        scope: SearchScope,
        queryKey: String? = null,
        sign: String? = null,
        page: Int,
        sort: String? = null,
        excludeCateIdList: List<String>? = null,
        op: String? = null,
        subq: String? = null,
        attr: List<String>? = null,
        start: Int? = null,
        end: Int? = null,
        cond: String? = null,
        pcategories: String? = null,
        includeCateId: String? = null,
        count: Int? = null,
        actid: String? = null,
        prid: String? = null,
        listid: String? = null,
        isBook: BOOK_FILTER = BOOK_FILTER.ALL,
    ): ProductInfo? {
        // {pcategories} receives the raw value here, unlike the "pcategory/<id>/" wrapping in the
        // filter methods. The template choice just below uses the same null-or-empty test.
        val urlParams = mutableMapOf<String, String>().apply {
            put("{scope}", scope.value)  // 使用 scope.value 替换 {scope}
            put("{pcategories}", if (pcategories != null && pcategories.isNotEmpty()) pcategories else "")
        }
        val url = if (pcategories == null || pcategories.isEmpty()) {
            UrlEndpoint.SEARCH_RESULT_PRODS
        } else {
            UrlEndpoint.SEARCH_RESULT_PRODS_WITH_CATE
        }.getAvailableUrl(urlParams)

        val sb = StringBuilder(url)
        // A null includeCateId leaves the list empty, which buildSearchUrl treats the same as no
        // include ids.
        val cateIdList = ArrayList<String>().apply {
            if (includeCateId != null) {
                add(includeCateId)
            }
        }
        // This is the only caller here that passes sort, page and count, so only product searches
        // carry paging parameters.
        val newUrl = buildSearchUrl(
            originUrl = sb.toString(),
            queryKey = queryKey,
            sign = sign,
            op = op,
            subq = subq,
            includeCateIdList = cateIdList,
            excludeCateIdList = excludeCateIdList?.toMutableList(),
            attr = attr,
            start = start,
            end = end,
            cond = cond,
            sort = sort,
            page = page,
            count = count,
            actid = actid,
            prid = prid,
            listid = listid,
            bookFilter = isBook,
        )
        // Delegates fetching and decoding to queryProduct, so the returned ProductInfo carries the
        // URL that produced it.
        return queryProduct(newUrl)
    }

    // ===== 書籍搜尋 =====
    suspend fun searchBookByAuthor(keyword: String): BookSearchResult {
        // The keyword fills the {prodid} placeholder, and no query string is added afterwards.
        val params = mutableMapOf<String, String>().apply { put("{prodid}", keyword) }
        val urlTemplate = UrlEndpoint.BOOK_SEARCH_BY_AUTHOR.getAvailableUrl(params)
        val sb = StringBuilder()
        sb.append(urlTemplate)
        val newUrl = sb.toString()
        // Logs the final URL before fetching it.
        AppLogger.logDebug(logTag, "seatchBookByAuthor url : $newUrl")
        val bodyString = handler.fetchUrl(newUrl, true)
        val result = if (bodyString.isNotBlank()) {
            try {
                HttpClientHandler.json.decodeFromString(BookSearchResult.serializer(), bodyString)
            } catch (e: Exception) {
                AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $bodyString", e)
                null
            }
        } else null
        // A blank body or a decode error gives a BookSearchResult wrapping an empty list, so
        // callers never receive null here.
        return result ?: BookSearchResult(arrayListOf())
    }

    /** Which filter list searchByFilterType fetches: brands or attributes. */
    enum class SearchFilterType { BRAND, ATTR }
}
