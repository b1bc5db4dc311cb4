/*
 * On every call, copies the view model's search fields into uiState. On the first fetch, it also
 * turns sourceTag into placement and keyword-source strings for the searchStart payload. The
 * events read the view model fields directly, not the uiState that was just built.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.event.FacebookEventLogger
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SearchScope

/**
 * trackSearchStart:
 * Copies the current search parameters and [fetchCountVal] into the UI state;
 * on the first fetch it also sends the searchStart and Facebook search events.
 */
suspend fun trackSearchStart(viewModel: SearchViewModel, fetchCountVal: Int) {
    // H24 maps to PChome24h, while ALL and any other scope map to All.
    val source = when (viewModel.filterState.value.searchSource) {
        SearchScope.H24 -> PChomeSource.PChome24h // 24h
        SearchScope.ALL -> PChomeSource.All        // All
        else -> PChomeSource.All       // Default
    }
    viewModel.uiState.value = viewModel.uiState.value.copy(
        paramQuery = viewModel.queryState.value,
        paramSearchFilter = viewModel.searchFilter,
        paramFilterItems = viewModel.filterItems,
        paramSubQuery = viewModel.subQueryState.value,
        paramQueryType = viewModel.queryType,
        paramIsMust = viewModel.isSubCategory,
        paramSearchTotal = viewModel.totalCount,
        paramPChomeSource = source,
        paramRequestUrl = viewModel.headerTitle,
        paramBookMergeInfo = viewModel.bookMergeInfo,
        paramExperiment = viewModel.sourceLabel,
        paramFetchCount = fetchCountVal,
    )

    // 只在第一次取得結果時送出追蹤事件
    if (fetchCountVal == 1) {
        val sourceTag = viewModel.sourceTag

        // An unknown tag gives an empty string, which ifEmpty below turns into null in the
        // payload; for example, "hot" gives header-app-search_suggest.
        val searchEntryPlacement = when (sourceTag) {
            "topbar" -> "header-app-search"
            "recently" -> "header-app-search_suggest"
            "autoComplete" -> "header-app-search"
            "hot" -> "header-app-search_suggest"
            "daily" -> "header-app-search_suggest"
            else -> ""
        }

        // Any tag not listed here counts as External; for example, "hot" gives SystemManual.
        val searchKeywordSourceString = when (sourceTag) {
            "topbar" -> "NotSet"
            "recently" -> "SearchHistory"
            "autoComplete" -> "NotSet"
            "hot" -> "SystemManual"
            "daily" -> "DailyManual"
            else -> "External"
        }

        // 埋點追蹤搜尋開始事件
        SstEventTracker.processEvent(
            "searchStart",
            buildMap<String, Any?> {
                put("searchId", viewModel.sessionId)
                put("requestUrl", viewModel.headerTitle)
                put("totalRows", viewModel.totalCount)
                // Sent as 1 or 0, not as a Boolean.
                put("isMust", if (viewModel.isSubCategory) 1 else 0)
                put("experiment", viewModel.sourceLabel)
                // sourceIndex is a string that is made 1-based here: "0" gives 1, and a
                // non-numeric value gives null.
                put("custom", mapOf(
                    "searchEntryIndex" to viewModel.sourceIndex.toIntOrNull()?.plus(1),
                    "searchEntryPlacement" to searchEntryPlacement.ifEmpty { null },
                    "searchKeywordSource" to searchKeywordSourceString
                ))
            }
        )
        // Facebook 搜尋事件
        FacebookEventLogger.logEvent4("fb_mobile_search", android.os.Bundle().apply {
            // The Facebook event carries only the raw query text.
            putString("fb_search_string", viewModel.queryState.value)
        })

    }
}
