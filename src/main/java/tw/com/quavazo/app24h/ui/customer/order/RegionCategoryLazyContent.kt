/*
 * Builds lazy list or lazy grid content as one (Any?) -> Unit function, and the layout depends on
 * which of two constructors made it. Both constructors store their arguments in the same untyped
 * fields and set variant, and invoke casts those fields back to that constructor's types, so what
 * a field holds depends on variant. Variant 0 fills a LazyListScope with a sticky navigation
 * header, an order card and a region composable. Variant 1 fills a LazyGridScope with a full-width
 * category view, one full-width item per supported region block, the paged products and a footer
 * chosen by the append load state.
 */
package tw.com.quavazo.app24h.ui.customer.order

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager as P0_2
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import tw.com.quavazo.app24h.navigation.NavRouteContent
import tw.com.quavazo.app24h.ui.categories.region.active.ActivityBlockEnum
import tw.com.quavazo.app24h.ui.categories.region.active.BestsellerProductVo
import tw.com.quavazo.app24h.ui.categories.region.active.HotSaleVo
import tw.com.quavazo.app24h.ui.categories.region.active.OneToTwoVo
import tw.com.quavazo.app24h.ui.common.ProductCardLambda
import tw.com.quavazo.app24h.ui.categories.region.active.ProductListVo
import tw.com.quavazo.app24h.ui.categories.region.active.RegionComposeLambda
import tw.com.quavazo.app24h.ui.categories.region.active.RegionVo
import tw.com.quavazo.app24h.ui.categories.region.active.RegionVoImpl
import androidx.compose.foundation.text.SwitchedComposeLambda
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryPanelState
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryView
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryVo
import tw.com.quavazo.app24h.ui.customer.scanner.ScannerBannerItemContent
import tw.com.quavazo.app24h.ui.customer.scanner.ScannerComposables
import tw.com.quavazo.app24h.ui.customer.scanner.ScannerGridItemContent
import tw.com.quavazo.app24h.ui.customer.scanner.ScannerListItemContent
import tw.com.quavazo.app24h.ui.customer.scanner.ScannerRegionItemContent

/**
 * The suppression covers casts in invoke back to generic types such as State<List<RegionVo>>. Type
 * erasure leaves these unchecked until an element is actually used.
 */
@Suppress("UNCHECKED_CAST")
class RegionCategoryLazyContent : (Any?) -> Unit {
    // 0: order LazyColumn content, 1: region category LazyVerticalGrid content
    val variant: Int
    /**
     * What each field holds for each variant: source is onBack (0) or pagingItems (1), headerData
     * is headerState or headerBlock, detailData is title or categoryPanelState, auxData is
     * platformService or categories, and tailData is context or blocks.
     */
    val source: Any
    val changed: Int
    val headerData: Any
    val detailData: Any
    val selection: State<*>
    val auxData: Any
    val tailData: Any
    val onAction: Function1<*, *>

    /**
     * Grid variant. Categories and blocks arrive as MutableState, but invoke reads them back only
     * as State, so this class never writes to them.
     */
    constructor(
        pagingItems: LazyPagingItems<*>,
        changed: Int,
        headerBlock: RegionVo,
        categoryPanelState: CategoryPanelState,
        selection: MutableState<*>,
        categories: MutableState<List<RegionCategoryVo>>,
        blocks: MutableState<List<RegionVo>>,
        onItemClick: Function1<*, *>
    ) {
        variant = 1
        source = pagingItems
        this.changed = changed
        headerData = headerBlock
        detailData = categoryPanelState
        this.selection = selection
        auxData = categories
        tailData = blocks
        onAction = onItemClick
    }

    /**
     * List variant. Its parameters come in a different order from the grid constructor's, and the
     * two overloads are told apart by their parameter types.
     */
    constructor(
        onBack: () -> Unit,
        onAction: Function1<*, *>,
        selection: MutableState<*>,
        changed: Int,
        title: String,
        headerState: MutableState<*>,
        platformService: P0_2,
        context: Context
    ) {
        variant = 0
        source = onBack
        this.onAction = onAction
        this.selection = selection
        this.changed = changed
        detailData = title
        headerData = headerState
        auxData = platformService
        tailData = context
    }

    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: Any?) {
        when (variant) {
            0 -> {
                val onBack = source as () -> Unit
                val title = detailData as String
                val headerState = headerData as State<*>
                val platformService = auxData as P0_2
                val context = tailData as Context
                val listScope = scope as LazyListScope
                // The sticky header stays pinned at the top while the order card and region items
                // scroll beneath it.
                listScope.stickyHeader { NavRouteContent(onBack, onAction, selection) }
                listScope.item { OrderCardContent(changed, title) }
                listScope.item {
                    RegionComposeLambda(changed, headerState,
                        onAction, platformService, context)
                }
            }
            else -> {
                val paging = source as LazyPagingItems<*>
                val headerBlock = headerData as RegionVo
                val categoryPanelState = detailData as CategoryPanelState
                val categories = auxData as State<List<RegionCategoryVo>>
                val blocks = tailData as State<List<RegionVo>>
                val gridScope = scope as LazyGridScope
                // The constant key keeps the category view's identity stable across
                // recompositions. The maxLineSpan span makes it fill a whole row whatever the
                // column count.
                gridScope.item(key = "RegionCategoryView", span = { GridItemSpan(maxLineSpan) }) {
                    RegionCategoryView(changed, headerBlock, categoryPanelState, selection, categories)
                }

                // Blocks are emitted in list order, and a block whose block value matches none of
                // the branches adds nothing. Each key appends the block's index so keys stay
                // unique; for example, a BIG_IMAGE block at index 3 gets "OneBanner_3". A RegionVo
                // that is not a RegionVoImpl fails the cast.
                blocks.value.forEachIndexed { index, regionVo ->
                    val block = regionVo as RegionVoImpl
                    val data = block.items
                    when (block.block) {
                        ActivityBlockEnum.BRAND_BANNER.value -> {
                            gridScope.item(key = "PersistentBanner_$index", span = { GridItemSpan(maxLineSpan) }) {
                                ScannerBannerItemContent(block)
                            }
                        }
                        ActivityBlockEnum.FORE_IMAGE_GRID.value -> {
                            gridScope.item(key = "HotSearchImages_$index", span = { GridItemSpan(maxLineSpan) }) {
                                ScannerBannerItemContent(block,isHot = true)
                            }
                        }
                        ActivityBlockEnum.BIG_IMAGE.value -> {
                            gridScope.item(key = "OneBanner_$index", span = { GridItemSpan(maxLineSpan) }) {
                                ScannerBannerItemContent(block,isOneBanner = true)
                            }
                        }
                        ActivityBlockEnum.HERO_BANNER.value -> {
                            gridScope.item(key = "HeroBanner_$index", span = { GridItemSpan(maxLineSpan) }) {
                                ScannerBannerItemContent(block, isHeroBanner = true)
                            }
                        }
                        ActivityBlockEnum.ONE_B_TWO_P_X_TWO.value -> {
                            // This cast is unchecked, so a list of some other element type fails
                            // only when an element is read. An empty list adds no item.
                            val items = data as List<OneToTwoVo>
                            if (items.isNotEmpty()) {
                                gridScope.item(key = "OneToTwo_$index", span = { GridItemSpan(maxLineSpan) }) {
                                    ScannerListItemContent(items)
                                }
                            }
                        }
                        ActivityBlockEnum.CUSTOM_PRODUCT_LIST.value -> {
                            val productListVo = data as ProductListVo
                            // Product lists with fewer than six items are dropped: a list of five
                            // adds nothing, and a list of six adds the row.
                            if (productListVo.item.size >= 6) {
                                gridScope.item(key = "ProductList_$index", span = { GridItemSpan(maxLineSpan) }) {
                                    ScannerRegionItemContent(productListVo)
                                }
                            }
                        }
                        ActivityBlockEnum.HERO_BANNER_PRODUCT.value -> {
                            val hotSaleVo = data as HotSaleVo
                            if (hotSaleVo.items.isNotEmpty()) {
                                gridScope.item(key = "HotSale_$index", span = { GridItemSpan(maxLineSpan) }) {
                                    SwitchedComposeLambda(hotSaleVo)
                                }
                            }
                        }
                        ActivityBlockEnum.AUTO_STORE_PRODUCT_LIST.value -> {
                            val productListVo = data as ProductListVo
                            if (productListVo.item.size >= 6) {
                                // This key shares the "ProductList_" prefix with
                                // CUSTOM_PRODUCT_LIST blocks. The appended block index keeps the
                                // two keys distinct when both kinds of block appear.
                                gridScope.item(key = "ProductList_$index", span = { GridItemSpan(maxLineSpan) }) {
                                    ScannerRegionItemContent(productListVo,isAuthorizationBlock = true)
                                }
                            }
                        }
                        ActivityBlockEnum.BESTSELLERS.value -> {
                            val products = data as List<BestsellerProductVo>
                            // Bestsellers need at least five products, one fewer than the
                            // product-list blocks need, so a list of four adds nothing.
                            if (products.size >= 5) {
                                gridScope.item(key = "Bestseller_$index", span = { GridItemSpan(maxLineSpan) }) {
                                    ScannerListItemContent(products,isUnAuthorizationBlock = true)
                                }
                            }
                        }
                        ActivityBlockEnum.COUPONS.value -> {
                            // The coupon block is shown only when some category has type COUPON,
                            // so an empty category list hides it.
                            if (categories.value.any { it.type == CategoryType.COUPON }) {
                                gridScope.item(key = "Coupon_$index", span = { GridItemSpan(maxLineSpan) }) {
                                    ScannerBannerItemContent(block,isCoupons = true)
                                }
                            }
                        }
                    }
                }

                // The header item above the products is added only when paging holds at least one
                // item.
                if (paging.itemCount != 0) {
                    gridScope.item(span = { GridItemSpan(maxLineSpan) }) {
                        ProductCardLambda(changed, selection)
                    }
                }
                // The paging library's itemKey and itemContentType let the grid keep each item's
                // identity and reuse compositions as new pages load.
                gridScope.items(
                    count = paging.itemCount,
                    key = paging.itemKey(),
                    contentType = paging.itemContentType()
                ) { index ->
                    ScannerGridItemContent(paging, index, changed, onAction)
                }
                // Exactly one footer follows the products. NotLoading adds a footer with the
                // grid's default single-cell span, Loading adds a full-width loading item, and any
                // other state adds a full-width footer. The two footer cases share the
                // "FooterView" key without clashing because only one branch runs.
                when (paging.loadState.append) {
                    is LoadState.NotLoading -> {
                        gridScope.item(key = "FooterView", content = ScannerComposables.cameraPreviewLambda)
                    }
                    is LoadState.Loading -> {
                        gridScope.item(
                            key = "LoadingView",
                            span = { GridItemSpan(maxLineSpan) },
                            content = ScannerComposables.scannerScreenLambda
                        )
                    }
                    else -> {
                        gridScope.item(
                            key = "FooterView",
                            span = { GridItemSpan(maxLineSpan) },
                            content = ScannerComposables.unauthorizedScreenLambda
                        )
                    }
                }
            }
        }
    }
}
