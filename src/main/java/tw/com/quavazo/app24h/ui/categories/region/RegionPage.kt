package tw.com.quavazo.app24h.ui.categories.region

import android.app.Application
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.compose.collectAsLazyPagingItems
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.categories.region.product.FeeVo
import tw.com.quavazo.app24h.ui.categories.region.product.ProductListViewModel
import tw.com.quavazo.app24h.ui.categories.region.product.ProductSearchRequestFactory
import tw.com.quavazo.app24h.ui.categories.region.product.ProductSortState
import tw.com.quavazo.app24h.ui.categories.region.product.ProductViewModelFactory
import tw.com.quavazo.app24h.ui.categories.region.product.SortStateUpdater
import tw.com.quavazo.app24h.ui.categories.region.product.stringRes
import tw.com.quavazo.app24h.ui.product.ProductLocationVo
import tw.com.quavazo.app24h.ui.search.SearchResultRow

/**
 * The region page (route category/region): a region's, store's or category's products.
 *
 * Written from the pieces that remain, as the release's own top composable (RegionPage with the
 * RegionScreenKt split into active items and the attribute-filtered list) is lost: the list's
 * view model [ProductListViewModel] (made by [ProductViewModelFactory]; its loadRegionInfo gives
 * the title and the side-menu categories), its paging source ProductRepository (made by
 * [ProductSearchRequestFactory] from the view model's state each time the list is invalidated) and
 * the sort of [SortStateUpdater]. [id] is the route's Id (region, store or category id), [type]
 * its CategoryType name ("" for ALL), [region] the region (road sign) the page belongs to, [gclid]
 * the ad click id the route's saved state holds ("gclid"). A product opens through
 * [onProductClick] with its id.
 */
@Composable
fun RegionPage(
    id: String,
    type: String,
    isPick: Boolean,
    region: String,
    gclid: String?,
    onBack: () -> Unit,
    onProductClick: (productId: String) -> Unit,
) {
    val application = LocalContext.current.applicationContext as Application
    // One view model for each of the route's pages: a link opened on top of this page (single top) brings its own.
    val viewModel: ProductListViewModel = viewModel(
        key = "$region/$id/$type/$isPick",
        factory = ProductViewModelFactory(
            region, application, "", id, type.ifBlank { CategoryType.ALL.name }, isPick,
            "", "", "", "", "", "", emptyList(), emptyList(),
        ),
    )
    // The list waits for the page data, which may name the store the page stands for.
    var pageLoaded by remember(viewModel) { mutableStateOf(false) }
    LaunchedEffect(viewModel) {
        try {
            viewModel.loadRegionInfo()
        } finally {
            pageLoaded = true
        }
    }
    val uiState by viewModel.uiState.collectAsState()
    val title by viewModel.searchKeyword.collectAsState()
    val pager = remember(viewModel) {
        viewModel.gclid = gclid
        Pager(PagingConfig(pageSize = 10), pagingSourceFactory = ProductSearchRequestFactory(viewModel, true))
            .flow.cachedIn(viewModel.viewModelScope)
    }
    Column(Modifier.fillMaxSize().background(AppColors.background).testTag("region_page")) {
        Row(Modifier.fillMaxWidth().background(AppColors.white).padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack, modifier = Modifier.testTag("region_back")) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text(
                title.ifBlank { id },
                modifier = Modifier.weight(1f).padding(8.dp).testTag("region_title"),
                style = AppTextStyles.baseHeading,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The side menu's categories: one opens its products in this list.
        if (uiState.regionCategoryData.isNotEmpty()) {
            Row(
                Modifier.fillMaxWidth().background(AppColors.white).horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                uiState.regionCategoryData.forEachIndexed { index, category ->
                    FilterChip(
                        selected = uiState.categoryIndex == index && uiState.storeId == category.id,
                        onClick = {
                            viewModel._uiState.value = viewModel._uiState.value.copy(
                                storeId = category.id,
                                categoryIndex = index,
                                categoryName = category.title,
                                categoryType = category.type,
                            )
                            viewModel.pendingCallback?.invalidate()
                        },
                        label = { Text(category.title) },
                        modifier = Modifier.testTag("region_category_$index"),
                    )
                }
            }
        }
        // The breadcrumb and a pick-up store's fee, ahead of the sorts, as ProductListComposable hands them to the list.
        val location = uiState.productLocation
        if (location != null && (uiState.storeId.length > 4 || uiState.categoryType != CategoryType.ALL || uiState.sortType == ProductSortState.TOP)) {
            StoreBreadcrumb(location)
        }
        if (uiState.feeVo.storeName.isNotBlank()) StorePickFee(uiState.feeVo)
        Row(
            Modifier.fillMaxWidth().background(AppColors.white).horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            listOf(ProductSortState.RNK, ProductSortState.HOT, ProductSortState.PRC_AC, ProductSortState.PRC_DC).forEach { sort ->
                FilterChip(
                    selected = uiState.sortType == sort,
                    onClick = { SortStateUpdater(viewModel, sort) },
                    label = {
                        val arrow = when (sort) {
                            ProductSortState.PRC_AC -> " ↑"
                            ProductSortState.PRC_DC -> " ↓"
                            else -> ""
                        }
                        Text(stringResource(sort.stringRes) + arrow)
                    },
                    modifier = Modifier.testTag("region_sort_${sort.name}"),
                )
            }
        }
        if (!pageLoaded) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            return@Column
        }
        val products = pager.collectAsLazyPagingItems()
        when {
            products.itemCount == 0 && products.loadState.refresh is LoadState.Loading ->
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            products.itemCount == 0 -> Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.TopCenter) {
                Text(stringResource(R.string.report_product_not_found), style = AppTextStyles.body)
            }
            else -> LazyColumn(Modifier.fillMaxSize().testTag("region_product_list")) {
                items(products.itemCount) { index ->
                    val product = products[index] ?: return@items
                    SearchResultRow(product, Modifier.testTag("region_product_$index")) {
                        onProductClick(product.fullProductId.ifEmpty { product.id })
                    }
                    HorizontalDivider(color = AppColors.border)
                }
                if (products.loadState.append is LoadState.Loading) {
                    item { Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() } }
                }
            }
        }
    }
}

/** The page's place: sign, region, category and store, those the location names (BreadcrumbClickAction's four levels). */
@Composable
private fun StoreBreadcrumb(location: ProductLocationVo) {
    Text(
        listOf(location.signName, location.regionName, location.categoryName, location.storeName).filter { it.isNotBlank() }.joinToString(" > "),
        modifier = Modifier.fillMaxWidth().background(AppColors.white).padding(start = 12.dp, end = 12.dp, bottom = 4.dp).testTag("region_breadcrumb"),
        style = AppTextStyles.caption,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/** A pick-up store's free-delivery amount and fee, in the words of its pick-up cart's popup (the fee left out when it is 0). */
@Composable
private fun StorePickFee(fee: FeeVo) {
    Text(
        "${fee.storeName}：滿$${fee.deliverBase}免運" + if (fee.fee != "0") "，運費$${fee.fee}" else "",
        modifier = Modifier.fillMaxWidth().background(AppColors.white).padding(horizontal = 12.dp, vertical = 4.dp).testTag("region_pick_fee"),
        style = AppTextStyles.body,
    )
}
