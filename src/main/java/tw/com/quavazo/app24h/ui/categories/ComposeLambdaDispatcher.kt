/*
 * Implements one two-argument function object that stores an integer id and five untyped values.
 * When invoked, it casts those values to the types the id's branch expects and runs that branch.
 * Branches 0, 1, 5, 10, 17, 18 and 19 act as event handlers: their two arguments are data, and
 * they write MutableState, launch coroutines or navigate. Every other branch acts as a composable
 * body: it takes a Composer and a changed mask, then either calls a composable with the stored
 * values or, in branch 4, emits layout nodes directly through the composer internals that the
 * file-level opt-in and suppression make reachable. The constructors differ only in parameter
 * order and types; the ones for ids 1, 4 and 19 fix the id, and the rest take it as an argument.
 * Because the values are held as Any?, a mismatch between values and id surfaces as a
 * ClassCastException at invoke time, not at construction.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.categories

import android.content.Context

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.google.android.gms.internal.mlkit_vision_internal_vkp.I7_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import tw.com.quavazo.app24h.DispatchLambda
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.RegionDestination
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.service.WebBridge
import tw.com.quavazo.app24h.service.rememberDp
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.categories.region.product.ProductListViewModel
import tw.com.quavazo.app24h.ui.categories.region.product.ResetVisibilityOnDismiss
import tw.com.quavazo.app24h.ui.categories.region.product.StateSetterCallback
import tw.com.quavazo.app24h.ui.collection.CollectionViewModel3
import tw.com.quavazo.app24h.ui.collection.SpecialSalePeriodCard
import tw.com.quavazo.app24h.ui.collection.SpecialSaleProductButton
import tw.com.quavazo.app24h.ui.common.ClickDefaults
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.SemanticsBlock
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.common.TimeoutDuration
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.customer.CanvasDrawBlock
import tw.com.quavazo.app24h.ui.customer.CustomerComposableSingletons
import tw.com.quavazo.app24h.ui.customer.coupon.CouponCalendarAction
import tw.com.quavazo.app24h.ui.customer.coupon.CouponCallback
import tw.com.quavazo.app24h.ui.customer.coupon.CouponViewModel
import tw.com.quavazo.app24h.ui.customer.coupon.ResStringVo
import tw.com.quavazo.app24h.ui.customer.cs.ContactUsFormState
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketListSortState
import tw.com.quavazo.app24h.ui.customer.eTicket.SearchBar
import tw.com.quavazo.app24h.ui.customer.order.CallbackAdapter
import tw.com.quavazo.app24h.ui.customer.order.OrderMainVo
import tw.com.quavazo.app24h.ui.customer.order.showOrderListPanel
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReViewViewModel
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewComposables
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewTabStatusEnum
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewVO
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewAction
import tw.com.quavazo.app24h.ui.customer.productreview.RewardInfoVo
import tw.com.quavazo.app24h.ui.home.HomeScreenSection
import tw.com.quavazo.app24h.ui.home.HomeViewModel
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleStatusEnum
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleVo
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignBlocks
import tw.com.quavazo.app24h.ui.notification.NotificationItem
import tw.com.quavazo.app24h.ui.product.LocationVo
import tw.com.quavazo.app24h.ui.product.O2ODataVo
import tw.com.quavazo.app24h.ui.product.PopupEnum
import tw.com.quavazo.app24h.ui.product.ProductComposables
import tw.com.quavazo.app24h.ui.product.commentDetail.SortType
import tw.com.quavazo.app24h.ui.search.SearchHeader
import tw.com.quavazo.app24h.ui.search.SearchKeywordSection
import tw.com.quavazo.app24h.ui.search.SearchViewModel3
import tw.com.quavazo.app24h.ui.webview.WebViewState2
import tw.com.quavazo.app24h.util.scaledDp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.draw.clip
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * Holds the captured values of several composable and callback lambdas and runs the one selected by [id].
 */
class ComposeLambdaDispatcher : Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch in invoke: ids 0 to 20 have their own branch, and any other value falls to
     * the keyword-section branch at the end.
     */
    val id: Int
    /**
     * The five value fields have no fixed meaning, because each branch casts subject, callback,
     * secondary, state and extra to its own types. For example, secondary is a CoroutineScope in
     * branch 0 and a String in branch 12.
     */
    val subject: Any?
    val callback: Any?
    val secondary: Any?
    val state: Any?
    val extra: Any?

    constructor(
        flags: Int,
        id: Int,
        state: Function<*>,
        subject: Any?,
        callback: Any?,
        secondary: Any?,
        extra: Any?
    ) {
        // Stores the values as passed and keeps only id and the five values. It fits branches
        // whose state is a callback, such as 3, 6, 7, 8, 11 and 13.
        this.id = id
        this.subject = subject
        this.callback = callback
        this.secondary = secondary
        this.state = state
        this.extra = extra
    }

    /**
     * Overload for branches that read observed Compose State from the state field, such as branch
     * 9, which reads its loading flag from it.
     */
    constructor(id: Int, state: State<*>, subject: Any?, callback: Any?, secondary: Any?, extra: Any?) {
        this.id = id
        this.subject = subject
        this.callback = callback
        this.secondary = secondary
        this.state = state
        this.extra = extra
    }

    /**
     * Builds the branch-4 support popup. It captures the animation scope, the close callback, the
     * web view state, the bridge, and the visibility state that the web page's message callback
     * writes to.
     */
    constructor(
        subject: AnimatedVisibilityScope,
        callback: Function0<*>,
        secondary: WebViewState2,
        extra: WebBridge,
        state: MutableState<*>
    ) {
        // The id is fixed here, so this overload always yields the support-popup branch.
        this.id = 4
        this.subject = subject
        this.callback = callback
        this.secondary = secondary
        this.extra = extra
        this.state = state
    }

    /**
     * Takes the callback first. Parameter order differs from field order, so the argument
     * position, not the name, decides which field a value lands in.
     */
    constructor(
        callback: Function1<*, *>,
        subject: Any?,
        secondary: Any?,
        state: Any?,
        extra: Any?,
        flags: Int,
        id: Int
    ) {
        this.id = id
        this.callback = callback
        this.subject = subject
        this.secondary = secondary
        this.state = state
        this.extra = extra
    }

    /**
     * Overload for branches whose state, callback, secondary and extra are all MutableState. An
     * example is branch 10, where callback is read as MutableIntState for the selected image
     * index.
     */
    constructor(
        subject: Any?,
        state: MutableState<*>,
        callback: MutableState<*>,
        secondary: MutableState<*>,
        extra: MutableState<*>,
        id: Int
    ) {
        this.id = id
        this.subject = subject
        this.state = state
        this.callback = callback
        this.secondary = secondary
        this.extra = extra
    }

    /**
     * Same roles as the previous overload, except callback may be any value, such as the Context
     * read by branch 5 or the group list read by branch 17.
     */
    constructor(
        subject: Any?,
        callback: Any?,
        state: MutableState<*>,
        secondary: MutableState<*>,
        extra: MutableState<*>,
        id: Int
    ) {
        this.id = id
        this.subject = subject
        this.callback = callback
        this.state = state
        this.secondary = secondary
        this.extra = extra
    }

    /**
     * Overload taking a one-argument callback and a function-typed state, which matches branches
     * that forward two callbacks to a composable.
     */
    constructor(
        subject: Any?,
        secondary: Any?,
        callback: Function1<*, *>,
        state: Function<*>,
        extra: Any?,
        flags: Int,
        id: Int
    ) {
        this.id = id
        this.subject = subject
        this.secondary = secondary
        this.callback = callback
        this.state = state
        this.extra = extra
    }

    /**
     * Matches the layout shared by branch 15 and the fallback branch: a String secondary, a List
     * state, a no-argument extra and a one-argument callback.
     */
    constructor(
        subject: Any?,
        secondary: String,
        state: List<*>,
        extra: Function0<*>,
        callback: Function1<*, *>,
        flags: Int,
        id: Int
    ) {
        this.id = id
        this.subject = subject
        this.secondary = secondary
        this.state = state
        this.extra = extra
        this.callback = callback
    }

    /**
     * Fixes id 19, the sort-sheet handler. Here subject holds the two-argument callback that runs
     * after the one-argument callback.
     */
    constructor(
        secondary: CoroutineScope,
        callback: Function1<*, *>,
        subject: Function2<*, *, *>,
        extra: SheetState,
        state: MutableState<*>
    ) {
        this.id = 19
        this.secondary = secondary
        this.callback = callback
        this.subject = subject
        this.extra = extra
        this.state = state
    }

    /**
     * Fixes id 1, the product-list filter sheet handler. The SheetState is kept in callback and
     * the reset state in extra, not in the fields their names suggest.
     */
    constructor(
        secondary: CoroutineScope,
        subject: ProductListViewModel,
        callback: SheetState,
        state: MutableState<*>,
        extra: MutableState<*>
    ) {
        this.id = 1
        this.secondary = secondary
        this.subject = subject
        this.callback = callback
        this.state = state
        this.extra = extra
    }

    /**
     * The meaning of first and second depends on the branch. Event branches receive data such as
     * an index and item, two lists, two strings, or a sort type and flag. Composable branches
     * receive the Composer and its changed mask. The result is Unit except in branch 5.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (id) {
            0 -> {
                // Category tap handler: first is the tapped index and second is the tapped
                // CategoriesVo.
                val viewModel = subject as CategoriesViewModel
                val navigate = callback as (Any?) -> Any?
                val scope = secondary as CoroutineScope
                val uiState = state as MutableState<*>
                val gridState = extra as androidx.compose.foundation.lazy.grid.LazyGridState
                val index = first as Int
                val item = second as CategoriesVo
                // Logs the tap before any navigation. The slot position is 1-based, so index 0 is
                // reported as 1, and the feature value drops a leading "h24/", so "h24/eticket" is
                // logged as "eticket".
                SstEventTracker.enqueueTypedEvent(
                    "cate",
                    "clickButton",
                    EventTracking(
                        placement = Placement("header-app-sidemenu_sign"),
                        feature = Feature(
                            "feature-app-sidemenu-sign",
                            "menu-tab",
                            item.path.removePrefix("h24/")
                        ),
                        slot = listOf(Slot(index + 1, 1, "menu-l1", item.title))
                    )
                )
                // Reads the list from the current UI state rather than from item, so index must be
                // in range for that list or the lookup throws.
                val categories = (uiState.value as CategoriesUiState).categoriesData
                val url = categories[index].url
                // Conditions are checked in order, so a non-blank url wins even for the e-ticket
                // path. The e-ticket case builds its route from the id of the first category item,
                // so that list must not be empty. Any other category selects and scrolls the grid
                // in place.
                when {
                    url != null && !url.isBlank() -> {
                        // The url case navigates through scope.launch, while the e-ticket case
                        // calls navigate directly from this handler.
                        scope.launch {
                            navigate(item)
                        }
                    }
                    categories[index].path == "h24/eticket" -> {
                        navigate(
                            NavRoute.buildRoute(
                                RegionDestination.eTicket,
                                ("Id" to categories[index].categoryItems[0].id),
                                null,
                                null,
                                false,
                                30
                            )
                        )
                    }
                    else -> scope.launch { viewModel.selectCategoryAndScroll(index, gridState) }
                }
            }
            // Filter sheet handler: first is the list of all selected items and second is the list
            // of selected items.
            1 -> {
                val scope = secondary as CoroutineScope
                val viewModel = subject as ProductListViewModel
                val sheet = callback as SheetState
                val visible = state as MutableState<*>
                val reset = extra as MutableState<*>
                val selectedAllItemList = first as List<*>
                val selectedItemList = second as List<*>
                // Applies the selection in a coroutine. invokeOnCompletion runs its handler
                // whether the job completes, fails or is cancelled, so ResetVisibilityOnDismiss
                // always receives the sheet and the reset state.
                scope.launch {
                    viewModel.applySheetSelectionEffect(selectedAllItemList, selectedItemList, sheet, visible)
                }.invokeOnCompletion(ResetVisibilityOnDismiss(sheet, reset, 1))
            }
            2 -> {
                val periods = subject as State<*>
                val viewModel = callback as CollectionViewModel3
                val specialSales = secondary as State<*>
                val selectedValue = state as MutableState<*>
                val user = extra as State<*>
                // Composable body: first is the Composer and second is the changed mask passed by
                // the caller.
                val composer = first as Composer
                val changed = second as Int
                val composerImpl = composer as androidx.compose.runtime.Composer
                // Restart skip check. When the low two bits of changed equal 2 (for example
                // changed = 2), the parameters are reported unchanged, and the composer may skip
                // the whole group via skipToGroupEnd.
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    (periods.value as List<*>).forEachIndexed { index, item ->
                        val tab = item as TabItemVo
                        // Period number is remembered once per item
                        var rememberedNumber = composerImpl.rememberedValue()
                        // Remembered slots are read by position, so the number is stored as index
                        // + 1 on first composition and reused afterwards; the first tab gets 1.
                        if (rememberedNumber === Composer.Empty) {
                            rememberedNumber = index + 1
                            composerImpl.updateRememberedValue(rememberedNumber)
                        }
                        // The period number fills the two format keys below. For example, index 0
                        // gives "special_sale_period_1_time" and "special_sale_period_1_desc".
                        val periodIndex = (rememberedNumber as Number).toInt()
                        // getOrNull tolerates a sale list shorter than the tab list, and a missing
                        // entry is shown with status READY and an empty title.
                        val specialSale =
                            (specialSales.value as List<*>).getOrNull(index) as SpecialSaleVo?
                        val value = selectedValue.value as String
                        val status = specialSale?.status ?: SpecialSaleStatusEnum.READY
                        val title = specialSale?.title ?: ""
                        // The click lambda is rebuilt only when the view model instance or the tab
                        // changes. Otherwise the remembered instance is passed, so
                        // SpecialSalePeriodCard sees a stable callback.
                        val argsChanged = composerImpl.changedInstance(viewModel) or composerImpl.changed(tab)
                        var onClick = composerImpl.rememberedValue()
                        if (argsChanged || onClick === Composer.Empty) {
                            onClick = DispatchLambda(26, viewModel, tab)
                            composerImpl.updateRememberedValue(onClick)
                        }
                        SpecialSalePeriodCard(
                            tab,
                            value,
                            status,
                            title,
                            onClick as () -> Unit,
                            user.value as App24hUser,
                            String.format("special_sale_period_%s_time", periodIndex),
                            String.format("special_sale_period_%s_desc", periodIndex),
                            composerImpl,
                            0
                        )
                    }
                } else {
                    // Skipping leaves the cards emitted by the last execution in place.
                    composerImpl.skipToGroupEnd()
                }
            }
            // Like most composable branches, this re-invokes one composable with the captured
            // values. It takes the Composer from first, ignores second, and passes
            // updateChangedFlags(1) as the changed mask.
            3 -> {
                val product = subject as SpecialSaleProductVo
                val list = secondary as List<*>
                val onClick = callback as (Any?) -> Unit
                val onAction = state as (Any?) -> Unit
                val label = extra as String
                SpecialSaleProductButton(
                    product,
                    list,
                    onClick,
                    onAction,
                    label,
                    first as Composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            4 -> {
                val animScope = subject as AnimatedVisibilityScope
                val onClose = callback as () -> Unit
                val webState = secondary as WebViewState2
                val bridge = extra as WebBridge
                val visible = state as MutableState<*>
                val composer = first as Composer
                val changed = second as Int
                val composerImpl = composer as androidx.compose.runtime.Composer
                // Same restart skip check as branch 2: an unchanged mask lets the composer skip
                // the whole popup group.
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The popup fills its container, sits 16 design-scaled dp from the top, and
                    // fades in and out with the enclosing AnimatedVisibility.
                    val fillMaxSize: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier.fillMaxSize(1f)
                    val popupModifier = with(animScope) {
                        fillMaxSize.padding(
                            0.0f,
                            scaledDp(16, AppScreen.designWidth),
                            0.0f,
                            0.0f
                        ).animateEnterExit(
                        fadeIn(),
                        fadeOut()
                    ) }
                    // The semantics block is remembered once and never rebuilt, since nothing from
                    // this call is passed into it.
                    var semantics = composerImpl.rememberedValue()
                    if (semantics === Composer.Empty) {
                        semantics = SemanticsBlock(9)
                        composerImpl.updateRememberedValue(semantics)
                    }
                    val taggedModifier = popupModifier.semantics(false, semantics as (Any?) -> Unit).testTag(
                        "popup_ai_cs"
                    )

                    // Outer column node
                    val columnPolicy = androidx.compose.foundation.layout.ColumnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.spacedBy(scaledDp(16, AppScreen.designWidth), androidx.compose.ui.Alignment.Bottom),
                        androidx.compose.ui.Alignment.End
                    )
                    // Each layout node here follows the same emission sequence. It reads the key
                    // hash, locals and materialized modifier, starts a reusable node, and creates
                    // the node when inserting or reuses the existing one. It then sets measure
                    // policy, locals, key hash and modifier before emitting children, and closes
                    // with endNode.
                    val columnKey = composerImpl.compositeKeyHashCode.hashCode()
                    val columnLocals = composerImpl.currentCompositionLocalMap
                    val columnModifier = composerImpl.materialize(taggedModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composerImpl).set(columnLocals, setLocals)
                    val setKey = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only when inserting or when it differs
                    // from the remembered value, so an unchanged node is not updated on every
                    // recomposition.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != columnKey) {
                        composerImpl.updateRememberedValue(columnKey); composerImpl.apply(columnKey, setKey)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composerImpl).set(columnModifier, setModifier)

                    // Close button box
                    val closePadding = scaledDp(12, AppScreen.designWidth)
                    val baseModifier = androidx.compose.ui.Modifier
                    // Tapping the close box calls onClose with no visual indication, because
                    // indication is null. The box keeps a 12 design-scaled dp gap on its end side.
                    val closeModifier = baseModifier.padding(0.0f, 0.0f, closePadding, 0.0f).clickable(interactionSource = ClickDefaults.noIndication, indication = null, onClick = onClose).testTag(
                        "popup_aics_close_btn"
                    )
                    val closePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
                    val closeKey = composerImpl.compositeKeyHashCode.hashCode()
                    val closeLocals = composerImpl.currentCompositionLocalMap
                    val closeNodeModifier = composerImpl.materialize(closeModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(closePolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(closeLocals, setLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != closeKey) {
                        composerImpl.updateRememberedValue(closeKey); composerImpl.apply(closeKey, setKey)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(closeNodeModifier, setModifier)
                    // Radius and stroke width are produced as Dp values from design-scaled sizes,
                    // then passed as plain numbers to the draw block.
                    val rememberedRadius = composerImpl.rememberedValue()
                    val radius = ((if (rememberedRadius === Composer.Empty)
                        rememberDp(scaledDp(16, AppScreen.designWidth), composerImpl) else rememberedRadius) as androidx.compose.ui.unit.Dp).a
                    val rememberedStroke = composerImpl.rememberedValue()
                    val strokeWidth = ((if (rememberedStroke === Composer.Empty)
                        rememberDp(scaledDp(1, AppScreen.designWidth), composerImpl) else rememberedStroke) as androidx.compose.ui.unit.Dp).a
                    val canvasModifier = baseModifier.size(scaledDp(32, AppScreen.designWidth))
                    var drawBlock = composerImpl.rememberedValue()
                    // The draw block is created once from the first radius and stroke. Later
                    // recompositions reuse it even if those sizes would compute differently.
                    if (drawBlock === Composer.Empty) {
                        drawBlock = CanvasDrawBlock(radius, strokeWidth)
                        composerImpl.updateRememberedValue(drawBlock)
                    }
                    Canvas(canvasModifier, drawBlock as (Any?) -> Unit, composerImpl, 48)
                    val iconModifier = baseModifier.size(scaledDp(16, AppScreen.designWidth))
                    val closeIcon = androidx.compose.ui.res.painterResource(R.drawable.ic_action_close)
                    val iconColor = Color.White
                    // The 16 dp white icon and the 32 dp canvas are both children of the
                    // center-aligned close box, so they are drawn centered on top of one another.
                    Icon(closeIcon, "", iconModifier, iconColor, composerImpl, 3120, 0)
                    // Closes the close-button box, so the next box becomes its sibling inside the
                    // column.
                    composerImpl.endNode()

                    // Sliding web content box
                    var enterOffset = composerImpl.rememberedValue()
                    // Enter and exit offset functions are remembered on first composition and
                    // reused, so the slide animations receive stable instances.
                    if (enterOffset === Composer.Empty) {
                        enterOffset = androidx.room.w_2(23)
                        composerImpl.updateRememberedValue(enterOffset)
                    }
                    val enter: EnterTransition = slideInVertically(initialOffsetY = enterOffset as (Int) -> Int)
                    var exitOffset = composerImpl.rememberedValue()
                    if (exitOffset === Composer.Empty) {
                        exitOffset = androidx.room.w_2(23)
                        composerImpl.updateRememberedValue(exitOffset)
                    }
                    // The content box slides vertically under the same visibility scope, while the
                    // outer column fades. The web panel therefore slides in as the popup fades.
                    val contentModifier = with(animScope) { fillMaxSize.animateEnterExit(enter, slideOutVertically(targetOffsetY = exitOffset as (Int) -> Int)) }
                    val contentPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.BottomCenter, false)
                    val contentKey = composerImpl.compositeKeyHashCode.hashCode()
                    val contentLocals = composerImpl.currentCompositionLocalMap
                    val contentNodeModifier = composerImpl.materialize(contentModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(contentPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(contentLocals, setLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != contentKey) {
                        composerImpl.updateRememberedValue(contentKey); composerImpl.apply(contentKey, setKey)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(contentNodeModifier, setModifier)

                    // Web view box with rounded top corners
                    val fullWidth = baseModifier.fillMaxWidth(1.0f)
                    // Only the top corners are rounded, at 8 design-scaled dp each; the bottom
                    // corners stay square, and the panel background is white.
                    val topStart = scaledDp(8, AppScreen.designWidth)
                    val topEnd = scaledDp(8, AppScreen.designWidth)
                    val bottomCorner = 0.dp
                    val webModifier = (fullWidth.clip(
                            androidx.compose.foundation.shape.RoundedCornerShape(topStart, topEnd, bottomCorner, bottomCorner)
                        )).background(
                        iconColor,
                        androidx.compose.ui.graphics.RectangleShape
                    )
                    val webPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                    val webKey = composerImpl.compositeKeyHashCode.hashCode()
                    val webLocals = composerImpl.currentCompositionLocalMap
                    val webNodeModifier = composerImpl.materialize(webModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(webPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(webLocals, setLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != webKey) {
                        composerImpl.updateRememberedValue(webKey); composerImpl.apply(webKey, setKey)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(webNodeModifier, setModifier)
                    var onMessage = composerImpl.rememberedValue()
                    // The web page's message callback is remembered once and writes to the
                    // visibility state captured in state.
                    if (onMessage === Composer.Empty) {
                        onMessage = StateSetterCallback(visible, 16)
                        composerImpl.updateRememberedValue(onMessage)
                    }
                    CommonComposables.WebViewPage(
                        "https://support.store.example/Webhook",
                        webState,
                        null,
                        null,
                        false,
                        false,
                        null,
                        bridge,
                        onMessage as (Any?) -> Unit,
                        false,
                        null,
                        CustomerComposableSingletons.defaultOverlay,
                        composerImpl,
                        100663302,
                        48,
                        1660
                    )
                    // These three calls close, in order, the web box, the sliding content box and
                    // the outer column. The count must match the nodes still open at this point.
                    composerImpl.endNode(); composerImpl.endNode(); composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            5 -> {
                val vm = subject as CouponViewModel
                val context = callback as Context
                // Coupon handler: first is the entered code and second is the auth string.
                val loading = state as MutableState<Boolean>
                val calendarMode = secondary as MutableState<*>
                val loadingState = extra as MutableState<*>
                val code = first as String
                val auth = second as String
                // runBlocking waits on the calling thread until verifyCouponCode finishes, so the
                // handler returns only once the result is known.
                val result = runBlocking { vm.verifyCouponCode(code, auth) } as ResStringVo
                // On success, the loading flag is cleared and a 1500 ms success toast is shown,
                // with a CouponCalendarAction built from the context, the view model and the two
                // states. On failure, the loading flag is left unchanged and fetchBooleanData is
                // launched on the view model's ioScope.
                if (result.success) {
                    loading.value = false
                    ToastHelper.showToast(
                        title = context.getString(R.string.coupon_get_success),
                        type = ToastType.Success,
                        duration = TimeoutDuration(1500L),
                        onAction = CouponCalendarAction(context, vm, calendarMode, loadingState)
                    )
                } else {
                    vm.ioScope.launch {
                        vm.fetchBooleanData()
                    }
                }
                // This is the only branch that returns a value, so its caller receives the
                // ResStringVo directly.
                return result
            }
            // Passes the contact form state, the list and three callbacks on together with the
            // Composer taken from first.
            6 -> {
                val formState = subject as ContactUsFormState
                val list = callback as List<*>
                val onQuery = secondary as (Any?, Any?, Any?) -> Unit
                val onSubmit = state as () -> Unit
                val onBack = extra as () -> Unit
                I7_2.a(
                    formState,
                    list,
                    onQuery,
                    onSubmit,
                    onBack,
                    first as Composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            // Forwards the e-ticket search keyword, sort state and callbacks to SearchBar with the
            // Composer from first.
            7 -> {
                val keyword = subject as String
                val onKeywordChange = callback as (Any?) -> Unit
                val sortState = secondary as ETicketListSortState
                val onSortClick = state as () -> Unit
                val onSearch = extra as () -> Unit
                SearchBar(
                    keyword,
                    onKeywordChange,
                    sortState,
                    onSortClick,
                    onSearch,
                    first as Composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            // Forwards one order and its click and content callbacks to showOrderListPanel.
            8 -> {
                val order = subject as OrderMainVo
                val onOrderClick = callback as (Any?) -> Unit
                val onContentAction = secondary as (Any?, Any?) -> Unit
                val onContentClick = state as (Any?) -> Unit
                val label = extra as String
                showOrderListPanel(
                    order,
                    onOrderClick,
                    onContentAction,
                    onContentClick,
                    label,
                    first as Composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            9 -> {
                val reviews = subject as androidx.paging.compose.LazyPagingItems<*>
                val navigate = callback as (Any?) -> Unit
                val viewModel = secondary as ProductReViewViewModel
                val loadingState = state as State<*>
                val rewardState = extra as State<*>
                val composer = first as Composer
                val changed = second as Int
                val composerImpl = composer as androidx.compose.runtime.Composer
                // Same restart skip check as branch 2.
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The tab status is fixed to WAIT_REVIEW here, so this branch renders the
                    // waiting-for-review list only.
                    val tabStatus = ProductReviewTabStatusEnum.WAIT_REVIEW
                    val isLoading = loadingState.value as Boolean
                    val rewardInfo = rewardState.value as RewardInfoVo?
                    val navigateChanged = composerImpl.changed(navigate)
                    // Four callbacks are remembered in consecutive slots. Three are rebuilt only
                    // when navigate changes and one only when the view model instance changes.
                    // Each changed call uses its own slot, so the calls must stay in this order.
                    var onReviewClick = composerImpl.rememberedValue()
                    if (navigateChanged || onReviewClick === Composer.Empty) {
                        onReviewClick = CallbackAdapter(6, navigate)
                        composerImpl.updateRememberedValue(onReviewClick)
                    }
                    val navigateChangedForDetail = composerImpl.changed(navigate)
                    var onDetailClick = composerImpl.rememberedValue()
                    if (navigateChangedForDetail || onDetailClick === Composer.Empty) {
                        onDetailClick = CallbackAdapter(3, navigate)
                        composerImpl.updateRememberedValue(onDetailClick)
                    }
                    val viewModelChanged = composerImpl.changedInstance(viewModel)
                    var onRefresh = composerImpl.rememberedValue()
                    if (viewModelChanged || onRefresh === Composer.Empty) {
                        onRefresh = ReviewAction(viewModel, 0)
                        composerImpl.updateRememberedValue(onRefresh)
                    }
                    val navigateChangedForReward = composerImpl.changed(navigate)
                    var onRewardClick = composerImpl.rememberedValue()
                    if (navigateChangedForReward || onRewardClick === Composer.Empty) {
                        onRewardClick = CouponCallback(18, navigate)
                        composerImpl.updateRememberedValue(onRewardClick)
                    }
                    // The list receives the paging items plus the current loading flag and reward
                    // info read from the two State values during this composition.
                    ProductReviewComposables.ReviewList(
                        tabStatus,
                        reviews,
                        isLoading,
                        rewardInfo,
                        onReviewClick as (Any?) -> Unit,
                        onDetailClick as (Any?) -> Unit,
                        onRefresh as () -> Unit,
                        onRewardClick as () -> Unit,
                        composerImpl,
                        70
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            10 -> {
                val review = subject as ProductReviewVO
                val imagesState = state as MutableState<Any?>
                // Image-preview handler: first is the image list and second is the tapped image
                // index.
                val indexState = callback as MutableIntState
                val reviewIdState = secondary as MutableState<Any?>
                val popupVisible = extra as MutableState<Boolean>
                val imgs = first as List<*>
                val index = second as Int
                // The image list, start index and review id are written before the popup flag
                // turns true, so the popup has a complete selection when it is shown.
                imagesState.value = imgs
                indexState.intValue = index
                reviewIdState.value = review.id
                popupVisible.value = true
            }
            // Forwards a review and its tab status, with the three callbacks, to ReviewItem.
            11 -> {
                val tabStatus = subject as ProductReviewTabStatusEnum
                val review = secondary as ProductReviewVO
                val onStatusClick = callback as (Any?) -> Unit
                val onReviewClick = state as (Any?) -> Unit
                val onAction = extra as (Any?, Any?) -> Unit
                ProductReviewComposables.ReviewItem(
                    tabStatus,
                    review,
                    onStatusClick,
                    onReviewClick,
                    onAction,
                    first as Composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            12 -> {
                val onLoaded = callback as (Any?) -> Unit
                val viewModel = subject as HomeViewModel
                val title = secondary as String
                val subtitle = state as String
                val padding = extra as androidx.compose.ui.unit.IntOffset
                // Forwards the home section's load callback, view model, two strings and offset to
                // HomeScreenSection.
                HomeScreenSection(
                    onLoaded,
                    viewModel,
                    title,
                    subtitle,
                    padding,
                    first as Composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            13 -> {
                val title = subject as String
                val message = callback as String
                val buttonText = secondary as String
                val onClick = state as () -> Unit
                val tag = extra as String
                // Forwards the title, message, button text, click callback and tag to
                // MessageWithButton.
                MessageWithButton(title, message, buttonText, onClick, tag, first as Composer, androidx.compose.runtime.updateChangedFlags(1))
            }
            14 -> {
                val title = subject as String
                val subtitle = callback as String
                val imageUrl = secondary as String
                val onClick = state as () -> Unit
                val content = extra as androidx.compose.runtime.internal.ComposableLambda
                // Forwards a road-sign card's texts, image url, click callback and inner content
                // lambda to RoadSignCard.
                RoadSignBlocks.RoadSignCard(
                    title,
                    subtitle,
                    imageUrl,
                    onClick,
                    content,
                    first as Composer,
                    androidx.compose.runtime.updateChangedFlags(24577)
                )
            }
            15 -> {
                val modifier = subject as androidx.compose.ui.Modifier
                val title = secondary as String
                val tags = state as List<*>
                val onMoreClick = extra as () -> Unit
                val onTagClick = callback as (Any?) -> Unit
                // Forwards the modifier, title, tag list and the two callbacks to RoadSignTags.
                RoadSignBlocks.RoadSignTags(
                    modifier,
                    title,
                    tags,
                    onMoreClick,
                    onTagClick,
                    first as Composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            16 -> {
                val title = subject as String
                val content = secondary as String
                val onLoaded = callback as (Any?) -> Unit
                val onClick = state as () -> Unit
                val onDismiss = extra as () -> Unit
                // Forwards a notification's title, content and three callbacks to
                // NotificationItem.
                NotificationItem(
                    title,
                    content,
                    onLoaded,
                    onClick,
                    onDismiss,
                    first as Composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            17 -> {
                val data = subject as O2ODataVo
                val groups = callback as ArrayList<*>
                val locationsState = state as MutableState<List<LocationVo>>
                val selectedLocation = secondary as MutableState<Any?>
                val selectedGroup = extra as MutableState<Any?>
                // Location picker handler: first is the row index into the current locations and
                // second is the chosen location name.
                val index = first as Int
                val text = second as String
                // Looks up the locations of the tapped row's group. A group missing from
                // locationsByGroup yields an empty list, so the selected position below becomes
                // -1.
                val locations = data.locationsByGroup[locationsState.value[index].groupName] ?: emptyList()
                // The selection is stored as (position, name), where indexOfFirst gives -1 if no
                // location name equals text.
                selectedLocation.value = Pair(locations.indexOfFirst { it.name == text }, text)
                // The group position comes from groups by name, or -1 if absent. It is read before
                // the next line replaces the list that index refers to, so the order of these
                // writes matters.
                selectedGroup.value = Pair(
                    groups.indexOf(locationsState.value[index].groupName),
                    locationsState.value[index].groupName
                )
                locationsState.value = locations
            }
            18 -> {
                val selectedId = subject as String
                val picsState = state as MutableState<Any?>
                val popupState = callback as MutableState<PopupEnum>
                val idState = secondary as MutableState<Any?>
                val visibleState = extra as MutableState<*>
                // Product image handler: first is the picture list and second is the clicked id,
                // which this branch does not read.
                val pics = first as List<*>
                val clickedId = second as String
                picsState.value = pics
                // The popup type is set to IMAGE before setPopupVisible shows it, so the popup
                // opens with image content selected.
                popupState.value = PopupEnum.IMAGE
                idState.value = selectedId
                ProductComposables.setPopupVisible(visibleState, true)
            }
            19 -> {
                val scope = secondary as CoroutineScope
                val onSort = callback as (Any?) -> Unit
                val onSortApplied = subject as (Any?, Any?) -> Unit
                val sheet = extra as SheetState
                val visible = state as MutableState<*>
                // Sort handler: first is the chosen SortType and second is the ascending flag.
                val sort = first as SortType
                val ascending = second as Boolean
                // onSort runs before onSortApplied within one coroutine. The completion handler
                // passes the sheet and visibility state to ResetVisibilityOnDismiss however the
                // coroutine ends.
                scope.launch {
                    onSort(sort)
                    onSortApplied(sort, ascending)
                }.invokeOnCompletion(ResetVisibilityOnDismiss(sheet, visible, 4))
            }
            20 -> {
                val onHistoryChange = callback as (Any?) -> Unit
                val onKeywordsChange = subject as (Any?) -> Unit
                val onBack = secondary as () -> Unit
                val onSearch = state as (Any?, Any?) -> Unit
                val viewModel = extra as SearchViewModel3
                // Forwards the search callbacks and view model to SearchHeader, passing
                // updateChangedFlags(49) as its changed mask.
                SearchHeader(
                    onHistoryChange,
                    onKeywordsChange,
                    onBack,
                    onSearch,
                    viewModel,
                    first as Composer,
                    androidx.compose.runtime.updateChangedFlags(49)
                )
            }
            else -> {
                // Reached for any id outside 0 to 20, including negative values. It renders a
                // keyword section with a title, subtitle, keyword list and two callbacks.
                val title = subject as String
                val subtitle = secondary as String
                val keywords = state as List<*>
                val onClear = extra as () -> Unit
                val onKeywordClick = callback as (Any?) -> Unit
                SearchKeywordSection(
                    title,
                    subtitle,
                    keywords,
                    onClear,
                    onKeywordClick,
                    first as Composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
        }
        // Every branch except 5 ends here, because Function2 must return a value and these
        // branches have no result.
        return Unit
    }
}
