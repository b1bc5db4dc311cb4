package tw.com.quavazo.app24h.ui.collection

import android.app.Application
import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.search.SearchResultRow
import tw.com.quavazo.app24h.util.scaleWidthFactor
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.api.HomeContentApi

// The collection/salesRanking screen, written from its pieces: the decompiled view model
// (CollectionViewModel.loadData / loadProductDetails, RefreshSalesRankingJob), the page pieces
// (ProductRowContent: one product card per row, rank badges on the first five; the tab and pager
// sync of SyncRankingPagerLambda / SalesRankingTrackLambda; InitRankingTypeEffect's
// defaultSelectedIndex) and the home's sale-rank block, which reads the same best-seller data
// (HomeContentApi.fetchAutoAutoRep, one ranking type per top category, Link.Text1 its code).

/**
 * The ranking types (tabs) and, per type, its products in ranking order. Loading starts true; the
 * screen asks for the first load while it is true, a pull asks for a refresh.
 */
class SalesRankingViewModel(app: Application) : AndroidViewModel(app) {

    private val rankApi = HomeContentApi(HttpClientHandler())

    private val loadingState = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    private val refreshingState = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = refreshingState.asStateFlow()

    private val rankingTypes = MutableStateFlow<List<TabItemVo>>(emptyList())
    val rankingTypesState: StateFlow<List<TabItemVo>> = rankingTypes.asStateFlow()

    /** The selected ranking type's code (keyword in CollectionViewModel). */
    val keyword = MutableStateFlow("")

    private val productList = MutableStateFlow<List<List<ProductSearchVo>>>(emptyList())
    val productListState: StateFlow<List<List<ProductSearchVo>>> = productList.asStateFlow()

    fun load(defaultSelectedIndex: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            loadData()
            rankingTypes.value.getOrNull(defaultSelectedIndex)?.let { keyword.value = it.itemId }
            loadingState.value = false
        }
    }

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            refreshingState.value = true
            loadData()
            refreshingState.value = false
        }
    }

    private suspend fun loadData() {
        val startTime = System.currentTimeMillis()
        try {
            val categoryList = rankApi.fetchAutoAutoRep()?.Nodes ?: return
            // Ranking types without a code, a name or products are left out.
            val types = categoryList.filter {
                !it.link.text1.isNullOrBlank() && !it.link.text.isNullOrBlank() && it.nodes.isNotEmpty()
            }
            val summaries = types.map { category ->
                category.nodes.map { item ->
                    val price = item.extraData.Price
                    ProductSearchVo(
                        id = item.id,
                        prodName = item.link.text.orEmpty(),
                        prodImg = item.img.B?.takeIf { it.isNotBlank() } ?: item.img.S.orEmpty(),
                        salePrice = price?.price?.toString().orEmpty(),
                        originPrice = price?.mid?.toString().orEmpty(),
                    )
                }
            }
            // Product details are looked up by the first 16 characters of the id; a product with
            // no returned match (no name) keeps its summary.
            val details = try {
                CollectionSaver(summaries.flatten().map { ProductSearchVo(id = it.id.take(16)) }.distinctBy { it.id })
                    .invoke().associateBy { it.id }
            } catch (e: Exception) {
                Log.e(SalesRankingViewModel::class.simpleName, e.message, e)
                emptyMap()
            }
            productList.value = summaries.map { products -> products.map { details[it.id.take(16)]?.takeIf { d -> d.prodName.isNotBlank() } ?: it } }
            rankingTypes.value = types.map {
                val code = it.link.text1.orEmpty()
                TabItemVo(
                    itemId = code,
                    itemName = getApplication<Application>().getString(R.string.salesranking_rank_type, it.link.text.orEmpty()),
                    testTagId = code,
                    expandedTestTagId = code,
                )
            }
            if (rankingTypes.value.none { it.itemId == keyword.value }) {
                keyword.value = rankingTypes.value.firstOrNull()?.itemId.orEmpty()
            }
        } catch (e: Exception) {
            Log.e(SalesRankingViewModel::class.simpleName, e.message, e)
        }
        Log.d(SalesRankingViewModel::class.simpleName, "loadData=> ${System.currentTimeMillis() - startTime}")
    }
}

/**
 * The sales ranking: a tab per ranking type over a pager of its products; the tab and the page
 * follow each other. A product opens through [onProductClick] with its id.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SalesRankingPage(
    defaultSelectedIndex: Int,
    onBack: () -> Unit,
    onProductClick: (String) -> Unit,
) {
    val vm: SalesRankingViewModel = viewModel()
    val isLoading by vm.loading.collectAsStateWithLifecycle()
    val isRefreshing by vm.refreshing.collectAsStateWithLifecycle()
    val rankingTypes by vm.rankingTypesState.collectAsStateWithLifecycle()
    val selectedRankingType by vm.keyword.collectAsStateWithLifecycle()
    val products by vm.productListState.collectAsStateWithLifecycle()
    val screenWidth = LocalConfiguration.current.screenWidthDp

    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh = { vm.refresh() })

    Column(modifier = Modifier.fillMaxSize().testTag("sales_rank_page")) {
        CommonComposables.TopBarWithBack(
            title = stringResource(R.string.home_hot_sale),
            onBack = onBack,
            titleTestTag = "app_topbar_title",
            backTestTag = "app_topbar_back_button"
        )

        CommonComposables.ItemSelector(
            tabItems = rankingTypes,
            selectedId = selectedRankingType,
            onSelect = { vm.keyword.value = it },
            itemTestTagFormat = "tab_view_item_%s"
        )

        Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
            if (isLoading) {
                CommonComposables.LoadingWithHeader(12)
            } else {
                val pagerState = rememberPagerState(
                    initialPage = defaultSelectedIndex.coerceIn(0, (products.size - 1).coerceAtLeast(0))
                ) { products.size }

                // The pager follows the selected ranking type; an unknown type gives page 0.
                LaunchedEffect(selectedRankingType) {
                    if (rankingTypes.getOrNull(pagerState.currentPage)?.itemId != selectedRankingType) {
                        val index = rankingTypes.indexOfFirst { it.itemId == selectedRankingType }
                        pagerState.scrollToPage(if (index >= 0) index else 0)
                    }
                }
                // The selected ranking type follows the swiped page.
                LaunchedEffect(pagerState.currentPage) {
                    rankingTypes.getOrNull(pagerState.currentPage)?.itemId?.let {
                        if (it != selectedRankingType) vm.keyword.value = it
                    }
                }

                CommonComposables.CommonPager(
                    size = products.size,
                    modifier = Modifier.fillMaxSize(),
                    showIndicator = false,
                    state = pagerState
                ) { page ->
                    LazyColumn(modifier = Modifier.fillMaxSize().testTag("sales_rank_list_$page")) {
                        itemsIndexed(products[page]) { index, product ->
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // Only the first five products get a rank badge, numbered 1 to 5.
                                Box(modifier = Modifier.width(scaleWidthFactor(34, screenWidth)), contentAlignment = Alignment.Center) {
                                    if (index < 5) {
                                        Text(
                                            text = (index + 1).toString(),
                                            modifier = Modifier.testTag(String.format("sales_rank_rankingtag_%s", index + 1)),
                                            color = AppColors.primary,
                                            fontWeight = FontWeight.Bold,
                                            style = AppTextStyles.body
                                        )
                                    }
                                }
                                SearchResultRow(product, Modifier.testTag("sales_rank_item_$index")) {
                                    onProductClick(product.fullProductId.ifEmpty { product.id })
                                }
                            }
                        }
                    }
                }
            }

            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }

    // The first load runs while loading is true and then selects the default ranking type.
    LaunchedEffect(isLoading) {
        if (isLoading) vm.load(defaultSelectedIndex)
    }
}
