/*
 * Runs one of three bodies picked by kind, with every captured value stored untyped and cast back
 * inside invoke. Kind 0 emits one bottom navigation item per NavItem inside a RowScope. Kind 1
 * emits the region item grid. Any other kind handles a tapped search result by loading the
 * product, filling analytics data on the view model and showing the detail. For kinds 0 and 1, p2
 * is the Composer and p3 the change flags, and each callback stays in a remembered slot until its
 * inputs change.
 */
package tw.com.quavazo.app24h.navigation

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import androidx.compose.foundation.interaction.collectIsPressedAsState
import content.NavLabelContent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import rendering.NavIconContent
import theme.AppColors
import tw.com.quavazo.app24h.ClickActionLambda
import tw.com.quavazo.app24h.ui.categories.region.active.BannerHolder
import tw.com.quavazo.app24h.ui.categories.region.active.RegionActiveItems
import tw.com.quavazo.app24h.ui.categories.region.active.RegionItemCallback
import tw.com.quavazo.app24h.ui.categories.region.active.RegionItemPairCallback
import tw.com.quavazo.app24h.ui.categories.region.active.RegionScopedCallback
import tw.com.quavazo.app24h.ui.categories.region.active.RegionViewModel
import tw.com.quavazo.app24h.ui.categories.region.active.RegionVoImpl
import tw.com.quavazo.app24h.ui.common.BottomNavTabs
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.search.SearchViewModel
import tw.com.quavazo.app24h.ui.search.UserAction
import tw.com.quavazo.app24h.ui.search.lastUserAction
import tw.com.quavazo.app24h.ui.search.toTrackingSource
import tw.com.quavazo.shared24h.client.vo.product.ProductDetailVo

class NavigationContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * 0 selects the navigation bar body, 1 selects the region grid, and any other value selects
     * the search selection body.
     */
    val kind: Int
    /**
     * Each of these fields means something different per kind; for instance items holds NavItem
     * values for kind 0, region items for kind 1 and the SearchViewModel otherwise.
     */
    val items: Any?
    val callback: Any?
    val controller: Any?
    val scope: Any?
    val context: Any?
    val holder: Any?
    val selectedIndex: Int
    /**
     * Kind 0 reads these as the icon and label states, kind 1 as the grid state list and the
     * region holder, and other kinds as the position state and the detail visibility flag.
     */
    val firstState: Any?
    val secondState: Any?

    constructor(
        items: Any?,
        callback: Any?,
        controller: Any?,
        scope: Any?,
        context: Any?,
        holder: Any?,
        selectedIndex: Int,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        kind: Int,
    ) {
        // Values are stored as given, so the caller must pass objects that match the casts of the
        // chosen kind; a mismatch only shows up as a ClassCastException when invoke runs.
        this.kind = kind
        this.items = items
        this.callback = callback
        this.controller = controller
        this.scope = scope
        this.context = context
        this.holder = holder
        this.selectedIndex = selectedIndex
        this.firstState = firstState
        this.secondState = secondState
    }

    constructor(
        items: List<*>,
        scope: CoroutineScope,
        controller: RegionViewModel,
        selectedIndex: Int,
        holder: ArrayList<*>,
        context: Context,
        callback: Function1<*, *>,
        firstState: SnapshotStateList<*>,
        secondState: BannerHolder,
    ) {
        // This constructor always yields kind 1, and its typed parameters line up with the casts
        // in that body.
        this.kind = 1
        this.items = items
        this.scope = scope
        this.controller = controller
        this.selectedIndex = selectedIndex
        this.holder = holder
        this.context = context
        this.callback = callback
        this.firstState = firstState
        this.secondState = secondState
    }

    // kind selects which of the captured bodies runs
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val navItems = items as List<NavItem>
                val onTabPositioned = callback as Function1<Any?, Any?>
                val navController = controller as NavHostController
                val coroutineScope = scope as CoroutineScope
                val appContext = context as Context
                val routeStack = holder as State<SnapshotStateList<*>>
                val iconState = firstState as State<*>
                val labelState = secondState as State<*>
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // When changed & 6 is 0, the caller has not said whether rowScope changed, so the
                // composer is asked and 4 (changed) or 2 (unchanged) is or-ed in; for example,
                // changed 0 with an unchanged scope gives flags 2.
                val flags = if ((changed and 6) == 0) {
                    changed or (if (composer.changed(rowScope)) 4 else 2)
                } else {
                    changed
                }
                // Skipping is possible only when flags & 0x13 equals 18, meaning bits 16 and 2 are
                // set and bit 1 is clear; flags 2 gives 2, so the body runs, while flags 18 lets
                // the composer skip and keep its earlier output.
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    for (navItem in navItems) {
                        // The first composition finds Composer.Empty and stores
                        // EmptyInteractionSource; later passes read back the stored object from
                        // this item's slot.
                        var rememberedSource = composer.rememberedValue()
                        if (rememberedSource === Composer.Empty) {
                            rememberedSource = EmptyInteractionSource
                            composer.updateRememberedValue(rememberedSource)
                        }
                        val interactionSource = rememberedSource as MutableInteractionSource
                        val pressed = interactionSource.collectIsPressedAsState()
                        var modifier: Modifier = Modifier
                        // Only the tab equal to BottomNavTabs.positionedTab gets a modifier built
                        // from onTabPositioned, rebuilt when that callback changes; each branch
                        // has its own replace group key so their remembered slots stay apart.
                        if (navItem == BottomNavTabs.positionedTab) {
                            composer.startReplaceGroup(-379880949)
                            val callbackChanged = composer.changed(onTabPositioned)
                            var positionCallback = composer.rememberedValue()
                            if (callbackChanged || positionCallback === Composer.Empty) {
                                positionCallback = androidx.compose.animation.core.k0_2(5, onTabPositioned)
                                composer.updateRememberedValue(positionCallback)
                            }
                            modifier = androidx.compose.ui.layout.y_2.n(modifier, positionCallback as Function1<*, *>)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-379566237)
                            composer.endReplaceGroup()
                        }
                        // An item is selected when the top of the route stack equals its route;
                        // last() throws on an empty list, so the stack must hold at least one
                        // route.
                        val selected = routeStack.value.last() == navItem.route
                        // While the item is pressed, both tab colors pass through u.c with 0.3F;
                        // otherwise the plain AppColors values are used.
                        val selectedColor: Long = if (pressed.value as Boolean) {
                            androidx.compose.ui.graphics.u.c(0.3F, AppColors.selectedTabColor)
                        } else {
                            AppColors.selectedTabColor
                        }
                        val unselectedColor: Long = if (pressed.value as Boolean) {
                            androidx.compose.ui.graphics.u.c(0.3F, AppColors.unselectedTabColor)
                        } else {
                            AppColors.unselectedTabColor
                        }
                        // The non-short-circuit or runs every changed check on each pass, which
                        // keeps the composer's slot reads in the same order; any changed key
                        // rebuilds the click action.
                        val clickKeysChanged = composer.changedInstance(navController) or
                            composer.changedInstance(coroutineScope) or
                            composer.changed(navItem) or
                            composer.changedInstance(appContext) or
                            composer.changed(routeStack)
                        var onClick = composer.rememberedValue()
                        if (clickKeysChanged || onClick === Composer.Empty) {
                            // Click handling lives in ClickActionLambda kind 4, which captures the
                            // route stack, controller, scope, item and context.
                            val clickAction = ClickActionLambda(4, routeStack, navController, coroutineScope, navItem, appContext)
                            composer.updateRememberedValue(clickAction)
                            onClick = clickAction
                        }
                        // The item receives the row scope, selection, click action, icon and label
                        // contents, modifier, interaction source and both colors; the final
                        // argument keeps the rowScope bits (0xe) of flags and adds fixed bits.
                        androidx.compose.material.D_2.c(
                            rowScope,
                            selected,
                            onClick as Function0<*>,
                            k0.b_2.e(-2023991336, NavIconContent(navItem, selectedIndex, iconState, labelState, 12), composer),
                            modifier,
                            false,
                            k0.b_2.e(-923925733, NavLabelContent(navItem, 21), composer),
                            false,
                            interactionSource,
                            selectedColor,
                            unselectedColor,
                            composer,
                            (flags and 0xe) or 0x6180c00,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val regionItems = items as List<*>
                val coroutineScope = scope as CoroutineScope
                val viewModel = controller as RegionViewModel
                val products = holder as ArrayList<*>
                val appContext = context as Context
                val onProductSelect = callback as Function1<Any?, Any?>
                val gridState = firstState as SnapshotStateList<*>
                val region = secondState as BannerHolder
                val composer = p2 as Composer
                val changed = p3 as Int
                // This body never reads p1, so it checks only the caller's flags: it may skip when
                // changed & 0x11 equals 16, that is, when bit 16 is set and bit 1 is clear.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // selectedIndex is a key for all five remembered callbacks, so a new index
                    // rebuilds every one of them.
                    val index = selectedIndex
                    val refreshKeysChanged = composer.changedInstance(coroutineScope) or
                        composer.changedInstance(viewModel) or
                        composer.changed(index) or
                        composer.changedInstance(products)
                    var onRefresh = composer.rememberedValue()
                    if (refreshKeysChanged || onRefresh === Composer.Empty) {
                        // The refresh action is built from the scope, view model, index and
                        // product list, and is rebuilt when any of those four changes.
                        val refreshAction = androidx.compose.material.x0_2(coroutineScope, viewModel, index, products, 2)
                        composer.updateRememberedValue(refreshAction)
                        onRefresh = refreshAction
                    }
                    val itemKeysChanged = composer.changedInstance(viewModel) or
                        composer.changedInstance(appContext) or
                        composer.changed(index)
                    var onItemAction = composer.rememberedValue()
                    if (itemKeysChanged || onItemAction === Composer.Empty) {
                        // The two RegionItemCallback instances share the same keys and differ only
                        // by kind 3 and 4; each keeps its own remembered slot.
                        onItemAction = RegionItemCallback(viewModel, appContext, index, 3)
                        composer.updateRememberedValue(onItemAction)
                    }
                    val secondaryKeysChanged = composer.changedInstance(viewModel) or
                        composer.changedInstance(appContext) or
                        composer.changed(index)
                    var onItemSecondaryAction = composer.rememberedValue()
                    if (secondaryKeysChanged || onItemSecondaryAction === Composer.Empty) {
                        onItemSecondaryAction = RegionItemCallback(viewModel, appContext, index, 4)
                        composer.updateRememberedValue(onItemSecondaryAction)
                    }
                    val pairKeysChanged = composer.changedInstance(coroutineScope) or
                        composer.changedInstance(viewModel) or
                        composer.changed(index) or
                        composer.changedInstance(appContext) or
                        composer.changed(onProductSelect)
                    var onItemPairAction = composer.rememberedValue()
                    if (pairKeysChanged || onItemPairAction === Composer.Empty) {
                        // The pair and scoped actions also key on onProductSelect, so a new
                        // selection callback rebuilds both.
                        val pairAction = RegionItemPairCallback(coroutineScope, onProductSelect, viewModel, index, appContext, 0)
                        composer.updateRememberedValue(pairAction)
                        onItemPairAction = pairAction
                    }
                    val scopedKeysChanged = composer.changedInstance(coroutineScope) or
                        composer.changedInstance(viewModel) or
                        composer.changed(index) or
                        composer.changedInstance(appContext) or
                        composer.changed(onProductSelect)
                    var onScopedAction = composer.rememberedValue()
                    if (scopedKeysChanged || onScopedAction === Composer.Empty) {
                        val scopedAction = RegionScopedCallback(coroutineScope, onProductSelect, viewModel, index, appContext, 4)
                        composer.updateRememberedValue(scopedAction)
                        onScopedAction = scopedAction
                    }
                    // The second constructor types secondState as BannerHolder, but here it must
                    // be a RegionVoImpl, or the cast throws.
                    val regionVo = region as RegionVoImpl
                    // The grid key string joins the region and section ids; for example, regionId
                    // 12 and sectionId 3 give region_12_3.
                    RegionActiveItems.RegionItemGrid(
                        regionItems,
                        onRefresh as Function0<*>,
                        onItemAction as Function1<*, *>,
                        onItemSecondaryAction as Function1<*, *>,
                        onItemPairAction as Function2<*, *, *>,
                        onScopedAction as Function1<*, *>,
                        gridState,
                        String.format("region_%s_%s", regionVo.regionId, regionVo.sectionId),
                        composer,
                        1572864,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Here p1 is the tapped product id; p2 and p3 are not read, and no composer is
                // involved.
                val viewModel = items as SearchViewModel
                val trackingSourceRef = callback as Ref.ObjectRef<Any?>
                val pagingItems = controller as LazyPagingItems<*>
                val loadingState = scope as MutableState<Boolean>
                val productState = context as State<*>
                val product = holder as ProductSearchVo
                val positionState = firstState as State<*>
                val detailVisibleState = secondState as MutableState<Boolean>
                val productId = p1 as String
                // The old detail is cleared before the new product load is requested.
                viewModel.productDetail.value = null
                viewModel.loadProduct(productId)
                lastUserAction = UserAction.SELECT_ITEM
                loadingState.value = true
                // The tracking source comes from whatever detail the state holds at this moment; a
                // null detail passes a null trackingName to toTrackingSource.
                val detail = productState.value as ProductDetailVo?
                trackingSourceRef.element = toTrackingSource(detail?.trackingName)
                // One bundle describes the tapped item. For example, categoryId ABCDEF gives
                // item_category ABCD, ids shorter than four characters stay whole, and
                // selectedIndex 0 is logged as index 1.
                val bundle = Bundle()
                val bundles = arrayOf(bundle)
                bundle.putString("item_id", product.id)
                bundle.putString("item_name", product.name)
                bundle.putString("item_category", product.categoryId.take(4))
                bundle.putString("item_category2", product.categoryId)
                bundle.putString("price", product.price)
                bundle.putInt("index", selectedIndex + 1)
                bundle.putInt("quantity", 1)
                // analyticsItems is replaced by a list that holds only this bundle.
                viewModel.analyticsItems = arrayListOf(*bundles)
                // The position state must hold a Number; its Int value becomes the selected
                // position.
                val position = (positionState.value as Number).toInt()
                viewModel.selectedPosition.value = position
                viewModel.pagingItems = pagingItems
                // The detail is shown only after the view model has the product id, analytics
                // items, position and paging items.
                detailVisibleState.value = true
                return Unit
            }
        }
    }
}
