/*
 * Applies a confirmed search filter. It stores the chosen attributes and filter in SearchViewModel
 * and switches the query type to Filter. It then logs an analytics event that describes the
 * selection, resets paging and reloads results.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.common.SearchQueryType
import unnamed.TextUtils2

internal class FilterConfirmLambda(
    private val viewModel: SearchViewModel,
    private val actualAttrItems: List<AttributeVo>,
    private val filterVo: SearchFilter,
    private val userId: String,
    private val categoryLevel: Int,
) {
    suspend operator fun invoke() {
        viewModel.setAttributeItems(actualAttrItems)
        viewModel.filterState.value = filterVo
        viewModel.queryType = SearchQueryType.Filter
        // For example, three selected attributes with categoryLevel 2 give quantity "3" and
        // location_node "level_2", and name joins the items with ", ".
        val bundle = TextUtils2.pairStringBundle(
            "user_id",
            userId,
            "location_page",
            "searchresult_filter"
        ).apply {
            putString("sign", viewModel.currentSign.U("h24/"))
            putString("location_node", "level_$categoryLevel")
            putString(
                "name",
                actualAttrItems.joinToString(
                    ", ",
                    transform = SearchComposeLambda(21)
                )
            )
            putString("quantity", actualAttrItems.size.toString())
            putString("item_name", "app_filter_confirm")
        }
        AnalyticsTracker.logEvent2("click_searchresult_filter", bundle)
        // resetPager and initialize run last, after the filter state above is set, so the reload
        // sees the new filter.
        viewModel.resetPager()
        viewModel.initialize()
    }
}
