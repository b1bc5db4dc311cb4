/*
 * Backs a search start screen. It loads recent searches from shared preferences, suggested and hot
 * keywords plus an experiment id from a recommendation client, and a category list from a search
 * client, and publishes each through a read-only StateFlow over a private or internal
 * MutableStateFlow. Click and view handlers build a search URL and map the previous route to a
 * page type before queueing tracking events. The daily, hot and recent handlers log analytics
 * bundles keyed by the user info's xid. sessionId stays null until loadHomeData succeeds, so a
 * suggest view tracked earlier carries an empty feature id.
 */
package tw.com.quavazo.app24h.ui.search

import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager
import io.ktor.http.encodeURLParameter
import kotlinx.serialization.json.Json
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.CancellationException
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.model.entity.RoadSign
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.pairStringSlot
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.shared24h.client.ProductSearchClient
import tw.com.quavazo.shared24h.client.MinoliaServiceClient
import app.recommend.vo.KeywordItemVo

class SearchStartViewModel(application: Application) : ViewModel() {
    /**
     * Default shared preferences; only the recentlySearchedKeyword entry is read here, in
     * loadRecentKeywords.
     */
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
    private val categoryApi = ProductSearchClient()
    internal val suggestApi = MinoliaServiceClient()
    /**
     * Experiment id from the last successful loadHomeData, read by trackPlacementView for the
     * keyword view section. Volatile so that a write from the loading coroutine is seen by readers
     * on other threads.
     */
    @Volatile
    private var sessionId: String? = null

    private val _loading = MutableStateFlow(true)
    val loadingState: StateFlow<Boolean> = _loading.asStateFlow()

    private val _searching = MutableStateFlow(false)
    val searchingState: StateFlow<Boolean> = _searching.asStateFlow()

    internal val _refreshing = MutableStateFlow(false)

    private val _recentSearches = MutableStateFlow<List<String>>(emptyList())
    val recentSearchesState: StateFlow<List<String>> = _recentSearches.asStateFlow()

    internal val _keywords = MutableStateFlow<List<String>>(emptyList())
    val keywordsState: StateFlow<List<String>> = _keywords.asStateFlow()

    /**
     * Holds the same list that loadHomeData last pushed into _keywords, readable without
     * collecting the flow.
     */
    @Volatile
    internal var cachedKeywords: List<String> = emptyList()

    private val _tags = MutableStateFlow<List<String>>(emptyList())
    val tagsState: StateFlow<List<String>> = _tags.asStateFlow()

    /**
     * When loadCategories fills this list, its first entry is always the synthetic "all" sign.
     */
    private val _categories = MutableStateFlow<List<SearchRoadSignVo>>(emptyList())
    val categoriesState: StateFlow<List<SearchRoadSignVo>> = _categories.asStateFlow()

    private val _mapping = MutableStateFlow<Map<String, String>>(emptyMap())
    val mappingState: StateFlow<Map<String, String>> = _mapping.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshingState: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    private val searchUrl = "https://shop.example/search/"

    // ── Search navigation & tracking ─────────────────────────────

    fun buildSearchUrl(
        keyword: String?,
        placement: String?,
        searchEntryIndex: String,
        keywordSource: String?
    ): String {
        // A null keyword gives an empty q value. Only the keyword is URL-encoded; placement and
        // keywordSource are appended exactly as given.
        return buildString {
            append(searchUrl)
            append("?q=")
            append(keyword?.encodeURLParameter(false) ?: "")
            if (!placement.isNullOrBlank()) append("&searchEntryPlacement=$placement")
            // The incoming index is zero-based and is written one-based, so "2" becomes
            // searchEntryIndex=3. A non-numeric index drops the parameter.
            searchEntryIndex.toIntOrNull()?.let { i -> append("&searchEntryIndex=${i + 1}") }
            if (!keywordSource.isNullOrBlank()) append("&searchKeywordSource=$keywordSource")
        }
    }

    fun trackSearchClick(
        itemId: String?,
        keyword: String,
        index: String,
        defaultKeyword: String,
        keywordSource: String?,
        sourcePageId: String,
        previousRoute: String
    ) {
        val url = buildSearchUrl(keyword, "header-app-search_suggest", index, keywordSource)
        val pageType = routeToPageType(previousRoute, sourcePageId)
        // When the page type is search, resolveSourcePageId repeats the same route check and also
        // gets search, so src ends up as defaultKeyword.
        val src = if (pageType == "search") resolveSourcePageId(previousRoute, defaultKeyword) else sourcePageId
        // The slot position is the one-based index, so "0" is recorded as position 1.
        SstEventTracker.enqueuePageEvent(
            src, pageType, "clickButton",
            EventTracking(
                placement = Placement("header-app-search_suggest"),
                target = Target(url = url),
                slots = pairStringSlot(index.toIntOrNull()?.let { it + 1 } as Int, 1, "keyword", keyword),
                feature = Feature("feature-app-search-suggest", itemId ?: "")
            )
        )
    }

    fun trackPlacementView(
        section: String,
        sourcePageId: String,
        previousRoute: String,
        keyword: String,
        defaultKeyword: String
    ) {
        // Each val is assigned once per when branch. The text field and every other section share
        // the plain search placement and never carry a trace id.
        val placementId: String
        val featureId: String
        val traceId: String?
        when (section) {
            "search_keyword_view" -> {
                placementId = "header-app-search_suggest"
                featureId = "feature-app-search-suggest"
                // Null until loadHomeData has stored an experiment id; it then becomes an empty
                // feature id below.
                traceId = sessionId
            }
            "search_text_field" -> {
                placementId = "header-app-search"
                featureId = "feature-app-search"
                traceId = null
            }
            else -> {
                placementId = "header-app-search"
                featureId = "feature-app-search"
                traceId = null
            }
        }
        val pageType = routeToPageType(previousRoute, sourcePageId)
        val src = if (pageType == "search") resolveSourcePageId(previousRoute, defaultKeyword) else sourcePageId
        SstEventTracker.enqueuePageEvent(
            src, pageType, "viewPlacement",
            EventTracking(
                placement = Placement(placementId),
                // The experiment id goes in the feature's id (guessed: EventTracking has no trace id).
                feature = Feature(featureId, traceId ?: ""),
            )
        )
    }

    /**
     * Returns pageId only when the route maps to search. The empty page id only changes the result
     * for the region route, where length 0 gives region rather than search.
     */
    fun resolveSourcePageId(currentRoute: String, pageId: String): String {
        return if (routeToPageType(currentRoute, "") == "search") pageId else ""
    }

    /**
     * The query string is stripped first, so "search/result?q=x" maps to search, and unknown
     * routes also fall through to search. For the region route the page id length picks the type:
     * 7 characters gives category, 4 or fewer gives region, and 5, 6 or 8 or more give store.
     */
    fun routeToPageType(currentRoute: String, pageId: String): String {
        val clean = currentRoute.substringBefore("?")
        return when (clean) {
            "home" -> "home"
            "category" -> "cate"
            "search/result" -> "search"
            "product/{productId}" -> "prod"
            "category/region/{Id}" -> when { pageId.length == 7 -> "category"; pageId.length <= 4 -> "region"; else -> "store" }
            else -> "search"
        }
    }

    // ── Loading functions ────────────────────────────────────────

    suspend fun loadHomeData() {
        // Recent keywords load inside their own try, so a failure there is logged and the keyword
        // request still runs. CancellationException is rethrown ahead of the general catch so that
        // coroutine cancellation still propagates. Any other failure leaves the earlier flow
        // values in place.
        try {
            try {
                _recentSearches.value = loadRecentKeywords()
            } catch (ex: Exception) {
                tw.com.quavazo.app24h.util.ErrorLogger.logError(SearchStartViewModel::class, ex)
            }
            val xid = LoginManager.getUserInfo().xid
            val sessionType = AppScreen.sessionTag
            val result = suggestApi.fetchRecommendHotKeyword(
                "header-app-search_suggest", xid ?: "", sessionType
            )
            // Entries that are not KeywordItemVo, or that have a null keyword, are dropped.
            cachedKeywords = result.suggestionKeywords.mapNotNull { (it as? KeywordItemVo)?.keyword }
            _keywords.value = cachedKeywords
            _tags.value = result.hotKeywords.mapNotNull { (it as? KeywordItemVo)?.keyword }
            // Assigned last, so an experiment id is stored only after both keyword lists have been
            // published.
            sessionId = result.experimentId
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            tw.com.quavazo.app24h.util.ErrorLogger.logError(SearchStartViewModel::class, ex)
        }
    }

    /**
     * A null result still publishes a list holding only the "all" entry, while an empty list
     * returns before any change. For example, two fetched categories give three entries, with
     * "all" first.
     */
    suspend fun loadCategories() {
        try {
            val data = categoryApi.loadHome24Categories()
            // An empty result keeps the current categories
            if (data != null && data.isEmpty()) return
            _categories.value = buildList {
                add(SearchRoadSignVo("all", "全站"))
                if (data != null) for (cat in data) add(SearchRoadSignVo(cat.id, cat.name))
            }
        } catch (ex: Exception) {
            tw.com.quavazo.app24h.util.ErrorLogger.logError(SearchStartViewModel::class, ex)
        }
    }

    // ── Helpers ───────────────────────────────────────────────────

    fun loadRecentKeywords(): ArrayList<String> {
        // The stored value is a JSON array of strings, and a blank or missing value gives an empty
        // list. A malformed value throws to the caller, which loadHomeData catches and logs.
        val raw = prefs.getString("recentlySearchedKeyword", "") ?: ""
        val list = if (raw.isNotBlank()) Json.Default.decodeFromString<ArrayList<String>>(raw) else arrayListOf()
        // Reversed so that the entry stored last comes first.
        list.reverse()
        return list
    }

    suspend fun trackDailyRecommendation(actionType: String, index: String, searchTerm: String?) {
        val info = LoginManager.getUserInfo()
        // The index is sent one-based and only when it is numeric. search_term is added only when
        // it is non-blank.
        AnalyticsTracker.logEvent2("search", Bundle().apply {
            putString("user_id", info.xid ?: "")
            putString("action_type", actionType)
            putString("location_page", "search_start_page")
            putString("method", "dailyrecommendation")
            index.toIntOrNull()?.let { putString("index", (it + 1).toString()) }
            if (!searchTerm.isNullOrBlank()) putString("search_term", searchTerm)
        })
    }

    suspend fun trackSearchView() {
        val info = LoginManager.getUserInfo()
        AnalyticsTracker.logEvent2("search", Bundle().apply {
            putString("user_id", info.xid ?: "")
            putString("action_type", "view")
            putString("location_page", "search_start_page")
        })
    }

    suspend fun trackHotClick(actionType: String, row: String, term: String?, posType: String?) {
        val info = LoginManager.getUserInfo()
        // row_index is sent one-based. search_term and position_type are added only when they are
        // non-blank.
        AnalyticsTracker.logEvent2("search", Bundle().apply {
            putString("user_id", info.xid ?: "")
            putString("action_type", actionType)
            putString("location_page", "search_start_page")
            putString("method", "hot")
            row.toIntOrNull()?.let { putString("row_index", (it + 1).toString()) }
            if (!term.isNullOrBlank()) putString("search_term", term)
            if (!posType.isNullOrBlank()) putString("position_type", posType)
        })
    }

    suspend fun trackRecentClick(actionType: String, index: String) {
        val info = LoginManager.getUserInfo()
        // Logged under the same "search" event name as the other handlers; the method value
        // "recently" sets these clicks apart from the others.
        AnalyticsTracker.logEvent2("search", Bundle().apply {
            putString("user_id", info.xid ?: "")
            putString("action_type", actionType)
            putString("location_page", "search_start_page")
            putString("method", "recently")
            index.toIntOrNull()?.let { putString("index", (it + 1).toString()) }
        })
    }

    suspend fun findRoadSign(key: String): String? {
        // Checks the loaded categories first and returns the name of the first id match, so the
        // key "all" resolves to the synthetic entry. Otherwise it asks the database's road sign
        // dao and returns null if neither source has the key.
        _categories.value.firstOrNull { it.roadSignId == key }?.roadSignName?.let { return it }
        val db = App24hApplication.database
        val sign: RoadSign? = db.roadSignDao().getById(key)
        return sign?.roadSignName
    }
}
