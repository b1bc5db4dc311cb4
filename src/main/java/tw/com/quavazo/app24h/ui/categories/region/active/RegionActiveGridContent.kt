/*
 * Builds the items of a lazy grid for a region activity page, always in the same order. First
 * comes one header, then one item per supported block in the activity state's regionData. After
 * that comes a section header when paging has items, then the paged product cells, and finally one
 * trailing loading or footer item. Every item except the product cells spans the full line. Each
 * block's styleId picks which composable draws it, and some styles are left out when their data is
 * too small. The class only passes its constructor values on to the child composables, and it is
 * itself the function that the grid builder invokes.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.event.SstPageContext
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryPanelState
import tw.com.quavazo.app24h.ui.common.ProductViewModel

// Fills the region activity grid: category header, activity blocks, paged products and the footer.
class RegionActiveGridContent(
    val pagingItems: LazyPagingItems<Any>,
    val gridSpan: Int,
    val blocksState: androidx.compose.runtime.MutableState<*>,
    val selectedTab: androidx.compose.runtime.State<*>,
    val onClick: (Any?) -> Unit,
    val tabKeys: kotlin.collections.IndexedValue<*>?,
    val tags: List<*>,
    val gridState: androidx.compose.foundation.lazy.LazyListState,
    val activeTab: androidx.compose.runtime.MutableState<*>,
    val activityViewModel: RegionViewModel,
    val selectedCategory: androidx.compose.runtime.MutableState<*>,
    val scope: CoroutineScope,
    val regionName: String,
    val category: CategoryPanelState,
    val sortOrder: androidx.compose.runtime.State<*>,
    val filterState: androidx.compose.runtime.State<*>,
    val selectedRegion: androidx.compose.runtime.MutableState<*>,
    val context: Context,
    val oneToTwoList: SnapshotStateList<*>,
    val productList: SnapshotStateList<*>,
    val hotSaleList: SnapshotStateList<*>,
    val itemSpacing: Float,
    val expandedState: androidx.compose.runtime.State<*>,
    val headerState: androidx.compose.runtime.MutableState<*>,
    val eventTracker: SstPageContext,
    val onBannerClick: Function5<Any?, Any?, Any?, Any?, Any?, Any?>,
    val onAction: Function0<Any?>,
    val viewScope: CoroutineScope,
    val navigator: ProductViewModel,
    val loadState: androidx.compose.runtime.MutableState<*>,
) : (LazyGridScope) -> Unit {
    /**
     * Items are emitted in the order they should appear. Each key must be unique within the grid,
     * which is why the block keys add the block's regionData index to a style prefix.
     */
    override fun invoke(gridScope: LazyGridScope) {
        // The header is emitted first and unconditionally, even when regionData holds no blocks.
        gridScope.item(
            key = "RegionCategoryView",
            span = { GridItemSpan(maxLineSpan) },
        ) {
            ActivityHeaderView(
                gridSpan,
                blocksState,
                selectedTab,
                onClick,
                tabKeys,
                tags,
                gridState,
                activeTab,
                activityViewModel,
                selectedCategory,
                scope,
                regionName,
                category,
                sortOrder,
                filterState,
                selectedRegion,
            )
        }
        (blocksState.value as ActivityUiState).regionData.forEachIndexed { index, item ->
            val holder = item as BannerHolder
            // The blocks state must hold an ActivityUiState, and every regionData entry must be
            // both a BannerHolder and a RegionVoImpl; otherwise these casts throw
            // ClassCastException and the grid cannot be built.
            val vo = holder as RegionVoImpl
            // block is the style-specific payload. Each branch below casts it to the type its
            // style expects, so block must match styleId.
            val block = vo.block
            // index is the position in regionData, so keys stay distinct even when the same style
            // appears twice, for example OneBanner_1 and OneBanner_4. Blocks that are skipped
            // leave gaps in this numbering.
            when (vo.styleId) {
                ActivityBlockEnum.BRAND_BANNER.value -> {
                    gridScope.item(
                        key = "PersistentBanner_" + index,
                        span = { GridItemSpan(maxLineSpan) },
                    ) {
                        ActivityBannerView(holder, scope, activityViewModel, index, onClick)
                    }
                }

                ActivityBlockEnum.FORE_IMAGE_GRID.value -> {
                    gridScope.item(
                        key = "HotSearchImages_" + index,
                        span = { GridItemSpan(maxLineSpan) },
                    ) {
                        ImageGroupView(holder, scope, activityViewModel, index, context, onClick)
                    }
                }

                ActivityBlockEnum.BIG_IMAGE.value -> {
                    gridScope.item(
                        key = "OneBanner_" + index,
                        span = { GridItemSpan(maxLineSpan) },
                    ) {
                        BigImageView(holder, scope, activityViewModel, index, context, onClick)
                    }
                }

                ActivityBlockEnum.HERO_BANNER.value -> {
                    gridScope.item(
                        key = "HeroBanner_" + index,
                        span = { GridItemSpan(maxLineSpan) },
                    ) {
                        SingleIImageView(holder, scope, activityViewModel, index, context, onClick)
                    }
                }

                ActivityBlockEnum.ONE_B_TWO_P_X_TWO.value -> {
                    // An empty list of groups emits nothing. A non-empty list becomes a single
                    // item that receives both the groups and their flattened products.
                    val list = block as List<OneToTwoVo>

                    // Flatten the items of every group into one list
                    val list2 = ArrayList<Any?>()
                    // For example, groups holding 2 and 3 products give list2 five entries, in
                    // group order. list2 is built even when the list turns out to be empty.
                    for (oneToTwoVo in list) {
                        list2.addAll(oneToTwoVo.products)
                    }

                    if (!list.isEmpty()) {
                        gridScope.item(
                            key = "OneToTwo_" + index,
                            span = { GridItemSpan(maxLineSpan) },
                        ) {
                            ExpandablePanelViewWithTwoProductsInARow(
                                list,
                                scope,
                                activityViewModel,
                                index,
                                list2,
                                context,
                                onClick,
                                oneToTwoList,
                                holder,
                            )
                        }
                    }
                }

                // This style shares the ProductList_ key prefix and the productList state with
                // AUTO_STORE_PRODUCT_LIST. The keys still differ because each block has its own
                // index.
                ActivityBlockEnum.CUSTOM_PRODUCT_LIST.value -> {
                    val productListVo = block as ProductListVo

                    // Lists with fewer than six products are not shown
                    if (productListVo.products.size >= 6) {
                        gridScope.item(
                            key = "ProductList_" + index,
                            span = { GridItemSpan(maxLineSpan) },
                        ) {
                            ProductItemView(
                                holder,
                                productListVo,
                                productList,
                                scope,
                                activityViewModel,
                                index,
                                context,
                                onClick,
                            )
                        }
                    }
                }

                ActivityBlockEnum.HERO_BANNER_PRODUCT.value -> {
                    val hotSaleVo = block as HotSaleVo

                    // Only an empty product list hides this block; a single product is enough to
                    // show it.
                    if (!hotSaleVo.products.isEmpty()) {
                        gridScope.item(
                            key = "HotSale_" + index,
                            span = { GridItemSpan(maxLineSpan) },
                        ) {
                            HotSaleView(
                                holder,
                                hotSaleVo,
                                scope,
                                activityViewModel,
                                index,
                                context,
                                hotSaleList,
                                onClick,
                            )
                        }
                    }
                }

                // Drawn exactly like CUSTOM_PRODUCT_LIST, with the same composable, the same
                // shared list and the same six-product minimum.
                ActivityBlockEnum.AUTO_STORE_PRODUCT_LIST.value -> {
                    val productListVo = block as ProductListVo

                    // Lists with fewer than six products are not shown
                    if (productListVo.products.size >= 6) {
                        gridScope.item(
                            key = "ProductList_" + index,
                            span = { GridItemSpan(maxLineSpan) },
                        ) {
                            ProductItemView(
                                holder,
                                productListVo,
                                productList,
                                scope,
                                activityViewModel,
                                index,
                                context,
                                onClick,
                            )
                        }
                    }
                }

                ActivityBlockEnum.BESTSELLERS.value -> {
                    val blockBestseller = block as List<BestsellerProductVo>

                    // Needs at least five bestseller entries, so a block with four entries adds no
                    // grid item.
                    if (blockBestseller.size >= 5) {
                        gridScope.item(
                            key = "Bestseller_" + index,
                            span = { GridItemSpan(maxLineSpan) },
                        ) {
                            BestsellerCategoryView(
                                holder,
                                blockBestseller,
                                scope,
                                activityViewModel,
                                index,
                                context,
                                onClick,
                                regionName,
                            )
                        }
                    }
                }

                // Coupons are always added without any size check, and, like bestsellers, they
                // also receive regionName.
                ActivityBlockEnum.COUPONS.value -> {
                    gridScope.item(
                        key = "Coupon_" + index,
                        span = { GridItemSpan(maxLineSpan) },
                    ) {
                        CouponView(
                            holder,
                            scope,
                            activityViewModel,
                            index,
                            context,
                            onClick,
                            regionName,
                        )
                    }
                }

                else -> {
                    // Unknown styles are only logged and add no grid item, so the other blocks
                    // still render.
                    tw.com.quavazo.app24h.util.debugLog(
                        "Unhandled ActivityBlockEnum: ",
                        vo.styleId,
                    )
                }
            }
        }
        // The section header is shown only when itemCount is above zero, so it never appears above
        // an empty product area.
        if (pagingItems.itemCount != 0) {
            gridScope.item(
                span = { GridItemSpan(maxLineSpan) },
            ) {
                ProductSectionHeader(gridSpan, blocksState)
            }
        }
        // One cell is created per paging index, with stable keys and content types taken from the
        // paging helpers. Each cell gets pagingItems and its index rather than a resolved item,
        // and has no span lambda, so it uses the default single-cell span instead of a full line.
        gridScope.items(
            count = pagingItems.itemCount,
            key = pagingItems.itemKey(),
            contentType = pagingItems.itemContentType(),
        ) { index ->
            ProductGridItem(
                pagingItems,
                gridSpan,
                itemSpacing,
                scope,
                activityViewModel,
                context,
                expandedState,
                headerState,
                eventTracker,
                onBannerClick,
                regionName,
                onAction,
                viewScope,
                navigator,
                onClick,
                loadState,
                index,
            )
        }
        // The append load state picks the last item. Loading shows LoadingView, while Error and
        // every other state, including NotLoading, show FooterView under the same key. Exactly one
        // trailing item is therefore always emitted.
        when (pagingItems.loadState.append) {
            is androidx.paging.LoadState.Error -> gridScope.item(
                key = "FooterView",
                span = { GridItemSpan(maxLineSpan) },
            ) {
                FooterView()
            }

            is androidx.paging.LoadState.Loading -> gridScope.item(
                key = "LoadingView",
                span = { GridItemSpan(maxLineSpan) },
            ) {
                LoadingView()
            }

            else -> gridScope.item(
                key = "FooterView",
                span = { GridItemSpan(maxLineSpan) },
            ) {
                FooterView()
            }
        }
    }
}
