/*
 * Fetches category lists, category content and per-user personalized category data over HTTP
 * through HttpClientHandler, then decodes the JSON with the shared HttpClientHandler.json
 * instance. A decode failure is logged with the raw body and becomes null, or an empty map for
 * category content. Personalized data lives in a companion-level map shared by every CategoryApi
 * instance and guarded by one Mutex. prioritizeCategories and applyCategoryOrder take that data
 * and reorder a category list, putting the listed ids first.
 */
package tw.com.quavazo.shared24h.network.api

import base.BaseApi
import app.category.model.CategoryData
import app.category.model.PersonalizedCategoryData
import app.category.model.SignSection
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.util.AppLogger

class CategoryApi(
    private val httpClientHandler: HttpClientHandler
) : BaseApi(httpClientHandler) {

    companion object {
        private const val TAG = "[ShareLib][CategoryApi]"

        // Cache 儲存中心
        private val categoryCache = mutableMapOf<String, PersonalizedCategoryData>()
        /**
         * fetchPersonalizedCategory holds this lock for its whole network request. Concurrent
         * lookups for any user therefore run one fetch at a time.
         */
        private val cacheLock = Mutex()

        @JvmStatic
        fun normalizeId(id: String): String {
            // Only one leading prefix is stripped, so "h24/abc" becomes "abc". Ids without the
            // prefix come back unchanged.
            return if (id.startsWith("h24/")) id.removePrefix("h24/") else id
        }

        // 依個人化順序排列，其餘項目隨機排列
        @JvmStatic
        fun prioritizeCategories(
            origin: ArrayList<CategoryData>,
            personalizedData: PersonalizedCategoryData?
        ): ArrayList<CategoryData> {
            // Works on a new list, so the caller's origin list is never reordered.
            val list = ArrayList(origin)
            if (list.isEmpty()) return list
            personalizedData?.indexOrder?.let { categoryOrder ->
                if (categoryOrder.isNotEmpty()) {
                    // Maps each id to its position, so indexOrder ["b","a"] gives {b=0, a=1}. If
                    // an id appears twice, toMap keeps its last index.
                    val orderMap = categoryOrder.asSequence()
                        .mapIndexed { index, id -> id to index }.toMap()
                    val (ordered, unordered) =
                        list.partition { (it.id?.let(orderMap::containsKey)) ?: false }
                    // With origin [x, a, b] and order {b=0, a=1}, the result is [b, a, x]. The
                    // unordered tail is shuffled on every call, so the output is not
                    // deterministic. The return inside let leaves the whole method.
                    ordered.sortedWith(categoryOrderComparator(orderMap))
                        .let { sortedOrdered -> unordered.shuffled().let { ArrayList(sortedOrdered + it) } }
                        .let { reorderedCategories -> return reorderedCategories }
                }
            }
            // Reached when there is no personalized data or indexOrder is null or empty. The whole
            // list is then shuffled.
            return ArrayList(list.shuffled())
        }

        private fun categoryOrderComparator(orderMap: Map<String, Int>) =
            compareBy<CategoryData> {
                // Items missing from the map would sort last. The partition above only passes
                // items whose id is in the map.
                it.id?.let { k -> orderMap[k] }
                    ?: Int.MAX_VALUE
            }
    }

    /**
     * 統一的 HTTP GET 輔助方法
     */
    private val requestSender: suspend (String) -> String? = { url -> httpClientHandler.fetchUrl(url, useCache = true) }

    suspend fun fetchCategoryList(): List<CategoryData>? {
        UrlEndpoint.ALL_REGIONS.getAvailableUrl().let { url ->
            AppLogger.logDebug(TAG, " [ShareLib][CategoryApi] fetchCategories url:$url")
            // A blank body gives null, the same result as a failed fetch.
            return httpClientHandler.fetchUrl(url, useCache = true)?.takeIf { it.isNotBlank() }
                ?.let { responseBody ->
                    try {
                        HttpClientHandler.json.decodeFromString(
                            ListSerializer(
                                CategoryData.serializer()
                            ), responseBody
                        )
                    } catch (e: Exception) {
                        AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $responseBody", e)
                        null
                    }
                }
        }
    }


    suspend fun fetchCategories(): ArrayList<CategoryData>? {
        AppLogger.logDebug(TAG, " [ShareLib][CategoryApi] fetchCategories")
        val url = UrlEndpoint.CATEGORY.getAvailableUrl()
        val list = httpClientHandler.fetchUrl(url, useCache = true)?.let { responseBody ->
            try {
                if (responseBody.isNotBlank()) {
                    HttpClientHandler.json.decodeFromString(ListSerializer(CategoryData.serializer()), responseBody)
                } else null
            } catch (e: Exception) {
                AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $responseBody", e)
                null
            }
        }
        // Copies the decoded list into an ArrayList, or returns null when fetching or decoding
        // failed.
        return list?.let { ArrayList(it) }
    }

    suspend fun fetchCategoryContent(cateId: String, query: String): Map<String, SignSection> {
        // Only the {cateId} placeholder is replaced. The query is appended verbatim, so it must
        // carry its own separator.
        val url = UrlEndpoint.CATEGORY_CONTENT.getAvailableUrl().replace("{cateId}", cateId) + query
        AppLogger.logDebug(TAG, "fetchCategoryContent url: $url")
        
        val responseBody = httpClientHandler.fetchUrl(url, useCache = true)
        // A missing or blank body, or the literal text "null", yields an empty map. This method
        // never returns null.
        if (responseBody.isNullOrBlank() || responseBody.trim() == "null") {
            return LinkedHashMap()
        }

        // A decode failure is logged and becomes null. The elvis below then turns it into an empty
        // map.
        return try {
            responseBody.takeIf { it.isNotBlank() }?.let { body ->
                HttpClientHandler.json.decodeFromString(MapSerializer(String.serializer(), SignSection.serializer()), body)
            }
        } catch (e: Exception) {
            AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $responseBody", e)
            null
        } ?: LinkedHashMap()
    }

    suspend fun fetchPersonalizedCategory(
        userId: String?
    ): PersonalizedCategoryData? {
        // A null or whitespace-only userId returns null without any request. The trimmed id is the
        // cache key, so " u1 " and "u1" share one entry.
        val normalizedUserId = userId?.trim().orEmpty().takeIf { it.isNotEmpty() } ?: return null

        // 1. 攔截 Cache 快取
        cacheLock.withLock { categoryCache[normalizedUserId] }?.let { return it }

        // 2. 加鎖併發
        return cacheLock.withLock {
            // Double-checked locking
            categoryCache[normalizedUserId]?.let {
                // Checks again under the lock, because another coroutine may have stored the entry
                // while this one waited.
                return@withLock it
            }

            val url = UrlEndpoint.PERSONALIZED_CATEGORY
                .getAvailableUrl(mapOf("{userId}" to normalizedUserId))
            
            AppLogger.logDebug(TAG, "fetchPersonalizedCategory url: $url")
            
            val responseBody = requestSender(url)
            val data = if (responseBody.isNullOrBlank()) null else {
                try {
                    HttpClientHandler.json.decodeFromString(PersonalizedCategoryData.serializer(), responseBody)
                } catch (e: Exception) {
                    AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $responseBody", e)
                    null
                }
            }

            // 3. 成功取得才寫入 Cache
            if (data != null) {
                // Only successful results are cached, so a failed or empty response is retried on
                // the next call.
                categoryCache[normalizedUserId] = data
            }
            data
        }
    }

    fun applyCategoryOrder(
        origin: List<CategoryData>,
        personalizedData: PersonalizedCategoryData?
    ): List<CategoryData> {
        // The early returns hand back origin itself, with its original ordering values.
        if (origin.isEmpty() || personalizedData == null) return origin

        val signOrder = personalizedData.signOrder
        val recommendedCount = personalizedData.recommendedCount
        if (recommendedCount <= 0 || signOrder.isEmpty()) return origin

        // With signOrder [c, a, d] and recommendedCount 2, the map is {c=0, a=1} and d is treated
        // as an ordinary item.
        val orderMap = signOrder
            .take(recommendedCount)
            .withIndex()
            .associate { (index, id) -> id to index }

        val (prioritized, others) = origin.partition {
            // Ids are compared after stripping "h24/", so "h24/a" matches "a".
            orderMap.containsKey(normalizeId(it.id))
        }

        // Recommended items come first, and the others keep their original relative order. Every
        // item is rebuilt with its 1-based position as the fourth constructor argument.
        return (prioritized.sortedWith(SortComparator(LinkedHashMap(orderMap), this)) + others).mapIndexed { index, category ->
            CategoryData(
                category.id,
                category.name,
                category.nodes,
                index + 1,
                category.url
            )
        }
    }

}
