/*
 * Builds a single four-argument function object whose behaviour is fixed by whichever of four
 * constructors created it: the constructor sets a branch number and packs six captured values into
 * untyped slots. invoke switches on that branch and casts both the slots and its own arguments
 * back to the types that constructor stored. Branch 0 launches a click effect and navigates. The
 * other branches emit Compose UI directly through the Composer, building layout nodes by hand, so
 * every start call must be paired with its end call in the same nesting order. Callbacks are kept
 * in the composer's remembered slots and rebuilt when page, filter state or filter key change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import android.content.Context

import androidx.compose.foundation.layout.RowScopeInstance

import androidx.compose.ui.unit.sp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.NoOpAction
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.ProductRoute
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketValueSetter
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeClosingStatusEnum
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeItemVo
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeScreenLambda
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeStatusEnum
import tw.com.quavazo.app24h.ui.search.FilterOptionAction
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.PriceFilterChangeHandler
import tw.com.quavazo.app24h.util.ModifierUtils
import tw.com.quavazo.app24h.util.scaledDp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.compose.animation.AnimatedContentScope

/**
 * Four-argument lambda bodies shared by several screens; [branch] selects which body runs:
 * 0 opens a product, 1 renders a subscription list item, 2 renders the price range inputs,
 * 3 renders the stock status options.
 */
class SearchFilterLambda : (Any?, Any?, Any?, Any?) -> Any {
    /**
     * Set once by a constructor and read only in invoke. Any value other than 0, 1 or 2 falls
     * through to the stock status body, which is the path taken by the constructor that stores 3.
     */
    @JvmField val branch: Int
    /**
     * The six slots hold different values in each branch, and each constructor fills them in its
     * own order. For example, the subscription constructor keeps status in fourth and onAction in
     * second. invoke must cast each slot to the type its own constructor stored there, or it
     * throws ClassCastException.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?
    @JvmField val sixth: Any?

    constructor(
        context: Context,
        filterState: State<*>,
        filterKey: String,
        page: FilterPage,
        saleOnlyState: MutableState<Boolean>,
        interactionSource: MutableInteractionSource,
    ) {
        // Stock status body: context, filterState, filterKey, page, saleOnlyState and
        // interactionSource are stored in the first to sixth slots, in parameter order.
        branch = 3
        first = context
        second = filterState
        third = filterKey
        fourth = page
        fifth = saleOnlyState
        sixth = interactionSource
    }

    /**
     * Subscription item body. invoke reads items from first, onAction from second, navigate from
     * third, status from fourth, onRefresh from fifth and onEvent from sixth, which is not the
     * parameter order.
     */
    constructor(
        items: LazyPagingItems<*>,
        status: SubscribeStatusEnum,
        onAction: Function2<*, *, *>,
        navigate: (Any?) -> Any?,
        onRefresh: Function0<*>,
        onEvent: (Any?) -> Any?,
    ) {
        branch = 1
        first = items
        fourth = status
        second = onAction
        third = navigate
        fifth = onRefresh
        sixth = onEvent
    }

    /**
     * Product click body. scope goes in first, selectedState in second, navigate in third,
     * viewModel in fourth, viewedState in fifth and fromSearchState in sixth, so the slot order
     * differs from the parameter order.
     */
    constructor(
        scope: CoroutineScope,
        navigate: (Any?) -> Any?,
        viewModel: PromotionSearchViewModel,
        selectedState: State<*>,
        viewedState: MutableState<*>,
        fromSearchState: MutableState<*>,
    ) {
        branch = 0
        first = scope
        third = navigate
        fourth = viewModel
        second = selectedState
        fifth = viewedState
        sixth = fromSearchState
    }

    /**
     * Price range body. priceRangeState is stored in fourth and minPriceState in fifth, the
     * reverse of their parameter order, so the casts in branch 2 follow the slots rather than this
     * parameter list.
     */
    constructor(
        page: FilterPage,
        filterState: State<*>,
        filterKey: String,
        minPriceState: MutableState<String>,
        priceRangeState: State<*>,
        maxPriceState: MutableState<String>,
    ) {
        branch = 2
        first = page
        second = filterState
        third = filterKey
        fifth = minPriceState
        fourth = priceRangeState
        sixth = maxPriceState
    }

    /**
     * Every branch returns Unit. Arguments a branch does not use are still cast, so a caller
     * passing the wrong type fails here even for an argument whose value is ignored.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (branch) {
            0 -> {
                val scope = first as CoroutineScope
                val navigate = third as (Any?) -> Any?
                val viewModel = fourth as PromotionSearchViewModel
                val selectedState = second as State<*>
                val viewedState = fifth as MutableState<*>
                val fromSearchState = sixth as MutableState<*>
                // p1 must be a ProductSearchVo. p2 may be null, and a null p2 leaves isAdult out
                // of the route parameters.
                val productVo = p1 as ProductSearchVo
                val isAdult = p2 as Boolean?
                p3 as String
                // p3 and p4 are only type checked; neither the effect nor the route depends on
                // them.
                p4 as Int
                // The effect is launched, not awaited, so the navigation below is issued without
                // waiting for ProductClickEffect to run or finish.
                scope.launch(
                    block = ProductClickEffect(viewModel, productVo, selectedState, viewedState, null)
                        as suspend CoroutineScope.() -> Unit
                )
                val productId = productVo.productId
                // fromSearchState must hold a String at this point. Any other value makes the cast
                // throw before any navigation happens.
                val fromSearch = fromSearchState.value as String
                // The map starts with exactly two keys, productId and fromSearch. For example,
                // isAdult = true adds "isAdult" -> "true", giving three entries, while a null
                // isAdult leaves the map at two.
                val params = mutableMapOf(
                    *arrayOf(Pair("productId", productId), Pair("fromSearch", fromSearch))
                ) as MutableMap<String, String?>
                if (isAdult != null) {
                    params["isAdult"] = isAdult.toString()
                }
                // The route is built from ProductRoute.DETAIL plus the parameter map, and the
                // result is passed straight to the captured navigate callback.
                navigate(NavRoute.build(ProductRoute.DETAIL, params, null, null, false, 30))
                return Unit
            }
            1 -> {
                val items = first as LazyPagingItems<*>
                val status = fourth as SubscribeStatusEnum
                val onAction = second as Function2<*, *, *>
                val navigate = third as (Any?) -> Any?
                val onRefresh = fifth as Function0<*>
                val onEvent = sixth as (Any?) -> Any?
                p1 as LazyGridItemScope
                // p2 is the grid item index and is used both for the change bits and to fetch the
                // item.
                val index = p2 as Int
                val composerArg = p3 as Composer
                var changed = p4 as Int
                // If both bits under 0x30 are clear, they are filled from e(index): 32 when it
                // returns true, otherwise 16. Bits the caller already set are kept.
                if ((changed and 0x30) == 0) {
                    changed = changed or (if ((composerArg as Composer).e(index)) 32 else 16)
                }
                // shouldRun is false only when the bits under 0x91 are exactly 0x90. For example,
                // changed = 16 or 128 = 144 gives false, while changed = 32 gives true. forceFlag
                // carries bit 1 separately into shouldExecute.
                val shouldRun = (changed and 0x91) != 144
                val forceFlag = changed and 1
                val composer = composerArg as Composer
                // When shouldExecute returns false, nothing is emitted and the composer skips to
                // the end of the current group.
                if (composer.shouldExecute(shouldRun, forceFlag)) {
                    // The fetched item may be null. The null and non-null cases open replace
                    // groups with different keys, so the composer never confuses an empty slot
                    // with a card.
                    val item = items.a(index) as SubscribeItemVo?
                    if (item == null) {
                        composer.startReplaceGroup(-1661894984)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1661894983)
                        // Only items still in progress and not being closed can be edited
                        val editable = status == SubscribeStatusEnum.IN_PROGRESS
                                && item.closingStatus == SubscribeClosingStatusEnum.DEFAULT
                        // NoOpAction(3) is created only the first time this slot holds
                        // Composer.Empty and is reused on later passes. Because the clickable
                        // below has enabled = false, the card itself does not react to taps.
                        var remembered = composer.rememberedValue()
                        if (remembered === Composer.Empty) {
                            remembered = NoOpAction(3)
                            composer.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as Function0<*>
                        // The card gets vertical padding of scaledDp(4, AppScreen.designWidth) and
                        // a white container. Its content is a remembered composable lambda
                        // wrapping SubscribeScreenLambda with the item, the editable flag and all
                        // callbacks.
                        Card(
                            ModifierUtils.padding(
                                Modifier.clickable(enabled = false, onClick = onClick),
                                0.0f,
                                scaledDp(4, AppScreen.designWidth),
                                3
                            ),
                            k8.b_2.c,
                            CardDefaults.cardColors(Color.White, composer),
                            null,
                            null,
                            androidx.compose.runtime.internal.rememberComposableLambda(
                                -1970178450, true,
                                SubscribeScreenLambda(item, editable, onAction, status, navigate, onRefresh, onEvent)
                            ),
                            composer,
                            196656,
                            24
                        )
                        // Closes the replace group opened for the non-null item; without it the
                        // group nesting would be unbalanced.
                        composer.endReplaceGroup()
                    }
                } else {
                    // Reached when shouldExecute returned false, so earlier content is kept
                    // without recomposing.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val page = first as FilterPage
                val filterState = second as State<*>
                val filterKey = third as String
                val minPriceState = fifth as MutableState<String>
                val priceRangeState = fourth as State<*>
                val maxPriceState = sixth as MutableState<String>
                // p1 is only type checked. The row is emitted into the current composer regardless
                // of that scope.
                p1 as AnimatedContentScope
                val visible = p2 as Boolean
                val composerArg = p3 as Composer
                p4 as Int
                // Only a true visible flag emits the price row. False records an empty group under
                // a different key, so the two states occupy distinct groups.
                if (visible) {
                    val composer = composerArg as Composer
                    composer.startReplaceGroup(-552747154)
                    // The row spans the full width with 16.dp below it, and its measure policy
                    // spaces children 12.dp apart and centres them vertically.
                    val rowModifier = Modifier.fillMaxWidth(1.0f).padding(bottom = 16.dp)
                    val centerVertically = Alignment.CenterVertically
                    val rowPolicy = rowMeasurePolicy(
                        Arrangement.spacedBy(12.dp), centerVertically, composer, 54
                    )
                    // Row node
                    val rowHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    val constructor = ComposeUiNode.Constructor
                    // On first composition a new node is created, and on later passes the existing
                    // one is reused. The setters that follow must run before the matching endNode.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only when inserting or when it differs
                    // from the value remembered for this node, which avoids redundant updates.
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        composer.updateRememberedValue(rowHash); composer.apply(rowHash, setHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // Both boxes get weight 1 with fill false, so after the minus icon and the
                    // 12.dp gaps the remaining row width is split evenly between the two price
                    // inputs.
                    val minWeight = with(RowScopeInstance) { Modifier.weight(1.0f, false) }
                    val topStart = Alignment.TopStart
                    // Box holding the minimum price input
                    val minBoxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                    val minBoxHash = composer.compositeKeyHashCode.hashCode()
                    val minBoxLocals = composer.currentCompositionLocalMap
                    val minBoxMaterialized = composer.materialize(minWeight)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(minBoxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(minBoxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != minBoxHash) {
                        composer.updateRememberedValue(minBoxHash); composer.apply(minBoxHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(minBoxMaterialized, setModifier)
                    // The input shows whatever string minPriceState currently holds; each change
                    // of that state recomposes this field.
                    val minPrice = minPriceState.value as String
                    var minValueSetter = composer.rememberedValue()
                    val empty = Composer.Empty
                    // The value setter is remembered once and never rebuilt, unlike the handler
                    // below, because it depends only on minPriceState.
                    if (minValueSetter === empty) {
                        minValueSetter = ETicketValueSetter(minPriceState, 21)
                        composer.updateRememberedValue(minValueSetter)
                    }
                    val onMinValueChange = minValueSetter as (Any?) -> Any?
                    val minChanged = composer.changed(page.ordinal) or composer.changed(filterState) or composer.changed(filterKey)
                    // Using or instead of || evaluates every changed call, so each stores its
                    // value on every pass. The handler is rebuilt when page ordinal, filter state
                    // or filter key changed, or on first use. The min and max handlers differ only
                    // in their last argument, 0 or 1.
                    var minHandler = composer.rememberedValue()
                    if (minChanged || minHandler === empty) {
                        minHandler = PriceFilterChangeHandler(page, filterKey, filterState, priceRangeState, minPriceState, maxPriceState, 0)
                        composer.updateRememberedValue(minHandler)
                    }
                    // The field receives the current value, the setter for typing, the remembered
                    // handler and its own input and clear-button test tags. The other arguments
                    // are passed as given.
                    CommonComposables.TextInputField(
                        minPrice, onMinValueChange, 0.0f, null, "\u6700\u4f4e\u50f9", false, 0, 0, null, false, false, 3,
                        minHandler as (Any?) -> Any?, null, false, false, false, null, null,
                        "popup_advancedfilter_price_min_input", "popup_advancedfilter_price_min_clear_btn",
                        composer, 24624, 805306416, 6, 518124
                    )
                    // Closes the min box node opened earlier; the row node stays open for the icon
                    // and the max box.
                    composer.endNode()
                    // A minus icon sits between the two boxes with an empty content description.
                    Icon(androidx.compose.ui.res.painterResource(R.drawable.ic_minus), "", null, k8.a_2.u_2, composer, 3120, 4)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // Same equal weight as the min box so both fields stay the same width.
                    val maxWeight = with(RowScopeInstance) { Modifier.weight(1.0f, false) }
                    // Box holding the maximum price input
                    val maxBoxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                    val maxBoxHash = composer.compositeKeyHashCode.hashCode()
                    val maxBoxLocals = composer.currentCompositionLocalMap
                    val maxBoxMaterialized = composer.materialize(maxWeight)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(maxBoxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(maxBoxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != maxBoxHash) {
                        composer.updateRememberedValue(maxBoxHash); composer.apply(maxBoxHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(maxBoxMaterialized, setModifier)
                    // The max field mirrors the min field but reads and writes maxPriceState.
                    val maxPrice = maxPriceState.value as String
                    var maxValueSetter = composer.rememberedValue()
                    if (maxValueSetter === empty) {
                        // Remembered once for the same reason as the min setter, tied only to
                        // maxPriceState.
                        maxValueSetter = ETicketValueSetter(maxPriceState, 22)
                        composer.updateRememberedValue(maxValueSetter)
                    }
                    val onMaxValueChange = maxValueSetter as (Any?) -> Any?
                    val maxChanged = composer.changed(page.ordinal) or composer.changed(filterState) or composer.changed(filterKey)
                    var maxHandler = composer.rememberedValue()
                    // Rebuilt under the same conditions as the min handler. Last argument 1 marks
                    // the max side, while the other arguments are identical to the min handler.
                    if (maxChanged || maxHandler === empty) {
                        val handler = PriceFilterChangeHandler(page, filterKey, filterState, priceRangeState, minPriceState, maxPriceState, 1)
                        composer.updateRememberedValue(handler)
                        maxHandler = handler
                    }
                    CommonComposables.TextInputField(
                        maxPrice, onMaxValueChange, 0.0f, null, "\u6700\u9ad8\u50f9", false, 0, 0, null, false, false, 3,
                        maxHandler as (Any?) -> Any?, null, false, false, false, null, null,
                        "popup_advancedfilter_price_max_input", "popup_advancedfilter_price_max_clear_btn",
                        composer, 24624, 805306416, 6, 518124
                    )
                    // Closes, in order, the max box node, the row node and the replace group.
                    // Changing this order or count corrupts the composer's node tree.
                    composer.endNode(); composer.endNode(); composer.endReplaceGroup()
                } else {
                    // The empty replace group for a hidden row keeps the slot structure stable
                    // when visible toggles.
                    val composer = composerArg as Composer
                    composer.startReplaceGroup(-636751884)
                    composer.endReplaceGroup()
                }
                return Unit
            }
            else -> {
                // The slots are read in constructor order here: context, filterState, filterKey,
                // page, saleOnlyState and interactionSource.
                val context = first as Context
                val filterState = second as State<*>
                val filterKey = third as String
                val page = fourth as FilterPage
                val saleOnlyState = fifth as MutableState<Boolean>
                val interactionSource = sixth as MutableInteractionSource
                p1 as AnimatedContentScope
                val visible = p2 as Boolean
                val composerArg = p3 as Composer
                p4 as Int
                // As in the price branch, false records only an empty group under its own key.
                if (visible) {
                    val composer = composerArg as Composer
                    composer.startReplaceGroup(705697344)
                    val modifier = Modifier
                    // The column spans the full width with 4.dp at the start and 16.dp below, and
                    // stacks its rows 12.dp apart, aligned to the start edge.
                    val columnModifier = modifier.fillMaxWidth(1.0f).padding(start = 4.dp, bottom = 16.dp)
                    val columnPolicy = columnMeasurePolicy(
                        Arrangement.spacedBy(12.dp), Alignment.Start, composer, 6
                    )
                    // Column node
                    val columnHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash); composer.apply(columnHash, setHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    // Both option rows share this 40.dp height and the 24.dp radio size below.
                    val rowHeight = 40.dp
                    val allRowModifier = modifier.height(rowHeight)
                    // The row action is rebuilt when filter state, filter key or page ordinal
                    // changed, or on first use. All changed calls run every pass because or does
                    // not short-circuit.
                    val allRowKeyChanged = composer.changed(filterState) or composer.changed(filterKey)
                    val allRowChanged = composer.changed(page.ordinal) or allRowKeyChanged
                    var allRowAction = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (allRowChanged || allRowAction === empty) {
                        // Four FilterOptionAction instances are built with the same state, key and
                        // page, differing only in their last argument: 1 and 2 for this row and
                        // radio, 3 and 4 for the in-stock ones.
                        allRowAction = FilterOptionAction(saleOnlyState, filterKey, filterState, page, 1)
                        composer.updateRememberedValue(allRowAction)
                    }
                    // The whole row is clickable through contextClickable with the captured
                    // context, so tapping the label runs the row action.
                    val allRowClickable = ModifierUtils.contextClickable(allRowModifier, context, null, allRowAction as Function0<*>, 2)
                    val itemGap = 8.dp
                    val itemSpacing = Arrangement.spacedBy(itemGap)
                    val centerVertically = Alignment.CenterVertically
                    val allRowPolicy = rowMeasurePolicy(itemSpacing, centerVertically, composer, 54)
                    // Row for the "all" option
                    val allRowHash = composer.compositeKeyHashCode.hashCode()
                    val allRowLocals = composer.currentCompositionLocalMap
                    val allRowMaterialized = composer.materialize(allRowClickable)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(allRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(allRowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != allRowHash) {
                        composer.updateRememberedValue(allRowHash); composer.apply(allRowHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(allRowMaterialized, setModifier)
                    val radioSize = 24.dp
                    val allRadioModifier = modifier.size(radioSize).testTag(
                        "popup_advancedfilter_stockstatus_all_sel"
                    )
                    // Both radios read the same saleOnlyState, so exactly one is selected. For
                    // example, false selects this option and shows its label in Medium, while the
                    // in-stock label stays Normal.
                    val allSelected = !(saleOnlyState.value as Boolean)
                    // Both radio buttons use this same pair of selected and unselected colours.
                    val selectedColor = k8.a_2.i
                    val unselectedColor = k8.a_2.v
                    val allRadioColors = RadioButtonDefaults.colors(selectedColor, unselectedColor, composer)
                    val allRadioKeyChanged = composer.changed(filterState) or composer.changed(filterKey)
                    val allRadioChanged = composer.changed(page.ordinal) or allRadioKeyChanged
                    var allRadioAction = composer.rememberedValue()
                    if (allRadioChanged || allRadioAction === empty) {
                        allRadioAction = FilterOptionAction(saleOnlyState, filterKey, filterState, page, 2)
                        composer.updateRememberedValue(allRadioAction)
                    }
                    // Both radios share the captured interactionSource, so interaction state is
                    // not tracked per button.
                    RadioButton(allSelected, allRadioAction as Function0<*>, allRadioModifier, false, allRadioColors, interactionSource, composer, 196992, 8)
                    val allLabel = androidx.compose.ui.res.stringResource(R.string.filter_sale_only_false_label)
                    val allTextStyle = k8.e_2.f(k8.e_2.n)
                    val allFontSize = 21.sp
                    // The font weight follows the selection, and the explicit 21.sp size is passed
                    // alongside the style.
                    Text(
                        allLabel, null, 0L, 0L, null,
                        if (!(saleOnlyState.value as Boolean)) FontWeight.Medium
                        else FontWeight.Normal,
                        null, 0L, null, null, allFontSize, 0, false, 0, 0, null,
                        allTextStyle, composer, 0, 1572870, 64478
                    )
                    // Closes the all row node before the in-stock row starts, so the two rows
                    // become siblings in the column.
                    composer.endNode()
                    val inStockRowModifier = modifier.height(rowHeight)
                    // Same three change checks as for the all row, in a different order; the
                    // rebuild condition is identical.
                    val inStockRowChanged = composer.changed(filterState) or composer.changed(filterKey) or composer.changed(page.ordinal)
                    var inStockRowAction = composer.rememberedValue()
                    if (inStockRowChanged || inStockRowAction === empty) {
                        val action = FilterOptionAction(saleOnlyState, filterKey, filterState, page, 3)
                        composer.updateRememberedValue(action)
                        inStockRowAction = action
                    }
                    val inStockRowClickable = ModifierUtils.contextClickable(inStockRowModifier, context, null, inStockRowAction as Function0<*>, 2)
                    val inStockRowPolicy = rowMeasurePolicy(
                        Arrangement.spacedBy(itemGap), centerVertically, composer, 54
                    )
                    // Row for the "in stock" option
                    val inStockRowHash = composer.compositeKeyHashCode.hashCode()
                    val inStockRowLocals = composer.currentCompositionLocalMap
                    val inStockRowMaterialized = composer.materialize(inStockRowClickable)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(inStockRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(inStockRowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != inStockRowHash) {
                        composer.updateRememberedValue(inStockRowHash); composer.apply(inStockRowHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(inStockRowMaterialized, setModifier)
                    val inStockRadioModifier = modifier.size(radioSize).testTag(
                        "popup_advancedfilter_stockstatus_instock_sel"
                    )
                    // True exactly when the all option is not selected, mirroring allSelected.
                    val inStockSelected = saleOnlyState.value as Boolean
                    val inStockRadioColors = RadioButtonDefaults.colors(selectedColor, unselectedColor, composer)
                    val inStockRadioChanged = composer.changed(filterState) or composer.changed(filterKey) or composer.changed(page.ordinal)
                    var inStockRadioAction = composer.rememberedValue()
                    if (inStockRadioChanged || inStockRadioAction === empty) {
                        inStockRadioAction = FilterOptionAction(saleOnlyState, filterKey, filterState, page, 4)
                        composer.updateRememberedValue(inStockRadioAction)
                    }
                    // Selecting this radio runs the action built with last argument 4.
                    RadioButton(inStockSelected, inStockRadioAction as Function0<*>, inStockRadioModifier, false, inStockRadioColors, interactionSource, composer, 196992, 8)
                    val inStockLabel = androidx.compose.ui.res.stringResource(R.string.filter_sale_only_true_label)
                    val inStockTextStyle = k8.e_2.f
                    val inStockFontSize = 21.sp
                    // This label switches to Medium exactly when saleOnlyState is true.
                    Text(
                        inStockLabel, null, 0L, 0L, null,
                        if (saleOnlyState.value as Boolean) FontWeight.Medium
                        else FontWeight.Normal,
                        null, 0L, null, null, inStockFontSize, 0, false, 0, 0, null,
                        inStockTextStyle, composer, 0, 1572870, 64478
                    )
                    // Closes the in-stock row node, the column node and the replace group, in that
                    // order.
                    composer.endNode(); composer.endNode(); composer.endReplaceGroup()
                } else {
                    val composer = composerArg as Composer
                    // The empty group under its own key is what a hidden stock status section
                    // leaves behind.
                    composer.startReplaceGroup(635659974)
                    composer.endReplaceGroup()
                }
                return Unit
            }
        }
    }
}
