/*
 * Reruns attrLoader with isFiltering set to the pull-refresh flag and resets it to false
 * afterwards. A pull refresh calls refreshAttributes first.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

private suspend fun SearchViewModel.refreshSearch(isPullRefresh: Boolean) {
    when (isPullRefresh) {
        true -> {
            refreshAttributes()
            // Here isFiltering is true, so only a pull refresh's run sees the filtering flag set.
            isFiltering = isPullRefresh
            attrLoader.run()
            isFiltering = false
        }
        else -> {
            isFiltering = isPullRefresh
            attrLoader.run()
            isFiltering = false
        }
    }
}
