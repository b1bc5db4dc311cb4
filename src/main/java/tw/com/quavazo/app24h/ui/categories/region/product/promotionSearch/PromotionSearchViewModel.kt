package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import tw.com.quavazo.app24h.ui.categories.region.product.ProductUiState
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.categories.region.product.ProductSortState
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SearchQueryType
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.app24h.ui.search.BreadcrumbsVo
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.SearchFilter
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient
import tw.com.quavazo.shared24h.client.RegionDataLoader
import tw.com.quavazo.shared24h.client.SingleFetcher

/**
 * Search inside one promotion (channelId): keyword, category tree, brand and attribute filters,
 * and the products found. The loaders and actions in this package read and write the flows below.
 */
class PromotionSearchViewModel(
    application: Application,
    val channelId: String,
    categoryType: String,
    keyword: String
) : ViewModel() {

    val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)

    val productSearchClient = ProductSearchServiceClient()
    val regionDataLoader = RegionDataLoader()
    val singleFetcher = SingleFetcher()

    /** The promotion as the product list's state; an unknown type name counts as PROMOTION. */
    val uiState = MutableStateFlow(
        ProductUiState(
            channelId,
            CategoryType.entries.firstOrNull { it.name == categoryType } ?: CategoryType.PROMOTION,
            ProductSortState.RNK
        )
    )
    val productUiState: MutableStateFlow<ProductUiState> get() = uiState
    val productUiStateFlow: MutableStateFlow<ProductUiState> get() = uiState

    /** Whether the promotion belongs to an adult region. */
    val stateFlow = MutableStateFlow(false)

    val isShowingFlow = MutableStateFlow(false)
    val isGuideVisibleFlow = MutableStateFlow(sharedPreferences.getBoolean("isGuideWatched", false))

    val keywordState = MutableStateFlow(keyword)
    val keywordFlow: MutableStateFlow<String> get() = keywordState
    val searchKey: MutableStateFlow<String> get() = keywordState
    val searchKeyState: MutableStateFlow<String> get() = keywordState
    val searchKeyWord: MutableStateFlow<String> get() = keywordState

    /** The keyword typed but not yet searched. */
    var pendingKeyword = ""

    val searchQueryTypeFlow = MutableStateFlow(SearchQueryType.Normal)
    val queryType: MutableStateFlow<SearchQueryType> get() = searchQueryTypeFlow
    val queryTypeState: MutableStateFlow<SearchQueryType> get() = searchQueryTypeFlow

    val searchFilterState = MutableStateFlow(SearchFilter())
    val searchFilterFlow: MutableStateFlow<SearchFilter> get() = searchFilterState
    val searchFilter: MutableStateFlow<SearchFilter> get() = searchFilterState
    val currentFilter: MutableStateFlow<SearchFilter> get() = searchFilterState

    /** The attributes chosen in the filter sheet; changed in place. */
    val attributeFilterFlow = MutableStateFlow<MutableList<AttributeVo>>(ArrayList())

    /** Attributes chosen in the sheet but not applied yet. */
    var pendingFilterList: List<AttributeVo> = ArrayList()

    /** The brand and attribute groups the filter sheet offers, by kind. */
    val attributesState = MutableStateFlow<MutableMap<AttributeKey, List<AttributeVo>>>(mutableMapOf())
    val attributeMapFlow: MutableStateFlow<MutableMap<AttributeKey, List<AttributeVo>>> get() = attributesState

    /** The promotion's category tree and the id of the category chosen in it ("" for all). */
    val categoryAllVoFlow = MutableStateFlow<CategoryAllVo?>(null)
    val queryFlow = MutableStateFlow("")
    val cateId: MutableStateFlow<String> get() = queryFlow

    /** The breadcrumb down to the chosen category. */
    val filterSummaryFlow = MutableStateFlow<List<BreadcrumbsVo>>(emptyList())

    /** The chosen category's node, whose children the sheet lists. */
    val filterCategoryFlow = MutableStateFlow<CategoryAllVo?>(null)

    /** The products found, keyed by list position and product id, in list order. */
    val productsState = MutableStateFlow<Map<Pair<Int, String>, ProductSearchVo>>(emptyMap())
    val productMapFlow: MutableStateFlow<Map<Pair<Int, String>, ProductSearchVo>> get() = productsState

    val loadingState = MutableStateFlow(false)

    /** True while a pull-to-refresh search runs. */
    var isRefreshing = false

    /** Loads the brands and the category tree and attributes of the promotion together. */
    suspend fun loadAttributes() = coroutineScope {
        LoadPromotionSearchLambda(this@PromotionSearchViewModel)(this)
    }

    /** Replaces the chosen attributes in place. */
    fun setActualAttrItems(items: List<AttributeVo>) {
        attributeFilterFlow.value.clear()
        attributeFilterFlow.value.addAll(items)
    }

    /** Rebuilds the breadcrumb and the listed node after the chosen category changed. */
    fun onCateIdChanged() {
        val tree = categoryAllVoFlow.value ?: return
        filterSummaryFlow.value = buildFilteredResults(this, tree, queryFlow.value)
        filterCategoryFlow.value = buildFilterSummary(tree, queryFlow.value)
    }

    /** Drops the chosen attributes, price and keyword filters and the chosen category. */
    fun resetFilters() {
        attributeFilterFlow.value.clear()
        pendingFilterList = ArrayList()
        searchFilterState.value = SearchFilter()
        queryFlow.value = ""
        onCateIdChanged()
    }

    fun clearFilters() = resetFilters()

    companion object {
        /**
         * The breadcrumb from the root of tree down to targetId. An empty target gives the root
         * crumb alone; an id not in the tree gives an empty list.
         */
        fun buildFilteredResults(
            viewModel: PromotionSearchViewModel,
            tree: CategoryAllVo,
            targetId: String
        ): List<BreadcrumbsVo> {
            if (targetId.isEmpty()) {
                return listOf(BreadcrumbsVo(level = tree.level, attrId = tree.categoryId, attrName = "全部分類"))
            }
            val result = ArrayList<BreadcrumbsVo>()
            collectPath(tree, targetId, result, emptyList())
            return result
        }

        private fun collectPath(
            node: CategoryAllVo,
            targetId: String,
            result: ArrayList<BreadcrumbsVo>,
            path: List<BreadcrumbsVo>,
        ) {
            val name = if (node.level == 0) "全部分類" else node.categoryName
            val nodePath = path + BreadcrumbsVo(level = node.level, attrId = node.categoryId, attrName = name)
            if (node.categoryId == targetId) {
                result.addAll(nodePath)
                return
            }
            node.subCategories?.forEach { collectPath(it, targetId, result, nodePath) }
        }

        /**
         * The node of targetId (the root when it is empty). A leaf comes back carrying its
         * parent's children, so the sheet keeps listing its own level.
         */
        fun buildFilterSummary(tree: CategoryAllVo, targetId: String): CategoryAllVo? {
            if (targetId.isEmpty() || tree.categoryId == targetId) return tree
            tree.subCategories?.forEach { child ->
                val found = buildFilterSummary(child, targetId)
                if (found != null) {
                    return if (found.subCategories.isNullOrEmpty()) found.copy(subCategories = tree.subCategories)
                    else found
                }
            }
            return null
        }
    }
}
