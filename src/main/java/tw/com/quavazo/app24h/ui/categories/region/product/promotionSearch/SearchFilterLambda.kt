@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import android.content.Context

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material3.d3_2
import androidx.compose.material3.f3_2
import androidx.compose.material3.n1_2
import androidx.compose.material3.w4_2
import androidx.compose.runtime.k1_2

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

/**
 * Four-argument lambda bodies shared by several screens; [branch] selects which body runs:
 * 0 opens a product, 1 renders a subscription list item, 2 renders the price range inputs,
 * 3 renders the stock status options.
 */
class SearchFilterLambda : (Any?, Any?, Any?, Any?) -> Any {
    /**
     * Set once by each constructor and never changed, so an instance always runs the same body.
     * The fourth constructor sets 3, and that value reaches the else branch of invoke.
     */
    @JvmField val branch: Int
    /**
     * The six slots hold different things per branch, and the constructors fill them out of
     * parameter order. Invoke reads each value back from the same slot, so a change to one
     * constructor must be mirrored in its branch.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?
    @JvmField val sixth: Any?

    constructor(
        context: Context,
        filterState: k1_2<*>,
        filterKey: String,
        page: FilterPage,
        saleOnlyState: androidx.compose.runtime.e0_2<Boolean>,
        interactionSource: androidx.compose.foundation.interaction.j_2,
    ) {
        branch = 3
        first = context
        second = filterState
        third = filterKey
        fourth = page
        fifth = saleOnlyState
        sixth = interactionSource
    }

    constructor(
        items: androidx.paging.compose.e_2<*>,
        status: SubscribeStatusEnum,
        onAction: Function2<*, *, *>,
        navigate: (Any?) -> Any?,
        onRefresh: Function0<*>,
        onEvent: (Any?) -> Any?,
    ) {
        branch = 1
        first = items
        // status goes into fourth and onAction into second, not in parameter order. Branch 1 of
        // invoke relies on exactly this mapping.
        fourth = status
        second = onAction
        third = navigate
        fifth = onRefresh
        sixth = onEvent
    }

    constructor(
        scope: CoroutineScope,
        navigate: (Any?) -> Any?,
        viewModel: PromotionSearchViewModel,
        selectedState: k1_2<*>,
        viewedState: androidx.compose.runtime.e0_2<*>,
        fromSearchState: androidx.compose.runtime.e0_2<*>,
    ) {
        branch = 0
        first = scope
        third = navigate
        fourth = viewModel
        // selectedState sits in second and navigate in third, which is where branch 0 reads them.
        second = selectedState
        fifth = viewedState
        sixth = fromSearchState
    }

    constructor(
        page: FilterPage,
        filterState: k1_2<*>,
        filterKey: String,
        minPriceState: androidx.compose.runtime.e0_2<String>,
        priceRangeState: k1_2<*>,
        maxPriceState: androidx.compose.runtime.e0_2<String>,
    ) {
        branch = 2
        first = page
        second = filterState
        third = filterKey
        fifth = minPriceState
        // priceRangeState is stored in fourth and minPriceState in fifth, matching the reads in
        // branch 2.
        fourth = priceRangeState
        sixth = maxPriceState
    }

    /**
     * Every branch returns Unit. Each argument is cast to the type its branch expects, so a caller
     * passing another type gets a ClassCastException before anything is launched or composed.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (branch) {
            0 -> {
                val scope = first as CoroutineScope
                val navigate = third as (Any?) -> Any?
                val viewModel = fourth as PromotionSearchViewModel
                val selectedState = second as k1_2<*>
                val viewedState = fifth as androidx.compose.runtime.e0_2<*>
                val fromSearchState = sixth as androidx.compose.runtime.e0_2<*>
                val productVo = p1 as ProductSearchVo
                // A null isAdult is accepted and only means the isAdult parameter is left out of
                // the route.
                val isAdult = p2 as Boolean?
                p3 as String
                p4 as Int
                // The click effect is launched but not awaited. Navigation below happens right
                // away and does not depend on the effect finishing or succeeding.
                scope.launch(
                    block = ProductClickEffect(viewModel, productVo, selectedState, viewedState, null)
                        as suspend CoroutineScope.() -> Unit
                )
                val productId = productVo.productId
                // Casting to a non-null String means a null value throws here instead of producing
                // a route without fromSearch.
                val fromSearch = fromSearchState.value as String
                // The map is mutable so that isAdult can be added after the two fixed entries.
                val params = mutableMapOf(
                    *arrayOf(Pair("productId", productId), Pair("fromSearch", fromSearch))
                ) as MutableMap<String, String?>
                if (isAdult != null) {
                    // isAdult = false adds "false", so the key is present whenever the flag is
                    // known, not only when it is true.
                    params["isAdult"] = isAdult.toString()
                }
                navigate(NavRoute.build(ProductRoute.DETAIL, params, null, null, false, 30))
                return Unit
            }
            1 -> {
                val items = first as androidx.paging.compose.e_2<*>
                val status = fourth as SubscribeStatusEnum
                val onAction = second as Function2<*, *, *>
                val navigate = third as (Any?) -> Any?
                val onRefresh = fifth as Function0<*>
                val onEvent = sixth as (Any?) -> Any?
                p1 as androidx.compose.foundation.lazy.grid.k_2
                val index = p2 as Int
                val composerArg = p3 as androidx.compose.runtime.n_2
                var changed = p4 as Int
                // When neither 0x10 nor 0x20 is set yet, one of them is filled in from the check
                // on index: 32 if it returns true, 16 otherwise. With changed = 0 and a true
                // result, changed becomes 32.
                if ((changed and 0x30) == 0) {
                    changed = changed or (if ((composerArg as androidx.compose.runtime.s_2).e(index)) 32 else 16)
                }
                // shouldRun is false only when 0x80 and 0x10 are set and 0x01 is clear. For
                // example, 0x90 and 0x91 gives 144 and so false, while 0x91 or 0xA0 gives true.
                val shouldRun = (changed and 0x91) != 144
                val forceFlag = changed and 1
                val composer = composerArg as androidx.compose.runtime.s_2
                if (composer.S(forceFlag, shouldRun)) {
                    // The item at index can be null, so both outcomes below are handled.
                    val item = items.a(index) as SubscribeItemVo?
                    if (item == null) {
                        // The null and non-null paths pass different keys to b0 and each ends with
                        // q(false). Keep the keys distinct and each paired with its closing call.
                        composer.b0(-1661894984)
                        composer.q(false)
                    } else {
                        composer.b0(-1661894983)
                        // Only items still in progress and not being closed can be edited
                        val editable = status == SubscribeStatusEnum.IN_PROGRESS
                                && item.closingStatus == SubscribeClosingStatusEnum.DEFAULT
                        // A NoOpAction is built only when P() returns the m_2.a sentinel, and it
                        // is then stored with m0. In every other case the value from P() is used
                        // as the click handler.
                        var remembered = composer.P()
                        if (remembered === androidx.compose.runtime.m_2.a) {
                            remembered = NoOpAction(3)
                            composer.m0(remembered)
                        }
                        val onClick = remembered as Function0<*>
                        // The item body is delegated to SubscribeScreenLambda, which receives the
                        // editable flag and status as computed above.
                        f3_2.b(
                            ModifierUtils.padding(
                                androidx.compose.foundation.y_2.n(androidx.compose.ui.p_2.a, false, null, null, onClick, 14),
                                0.0f,
                                scaledDp(4, AppScreen.designWidth),
                                3
                            ),
                            k8.b_2.c,
                            f3_2.i(androidx.compose.ui.graphics.u.d, composer),
                            null,
                            null,
                            k0.b_2.e(
                                -1970178450,
                                SubscribeScreenLambda(item, editable, onAction, status, navigate, onRefresh, onEvent),
                                composer
                            ),
                            composer,
                            196656,
                            24
                        )
                        composer.q(false)
                    }
                } else {
                    composer.V()
                }
                return Unit
            }
            2 -> {
                val page = first as FilterPage
                val filterState = second as k1_2<*>
                val filterKey = third as String
                val minPriceState = fifth as androidx.compose.runtime.e0_2<String>
                val priceRangeState = fourth as k1_2<*>
                val maxPriceState = sixth as androidx.compose.runtime.e0_2<String>
                p1 as androidx.compose.animation.u
                val visible = p2 as Boolean
                val composerArg = p3 as androidx.compose.runtime.n_2
                p4 as Int
                // When not visible, only an empty keyed group is emitted and none of the price row
                // is laid out.
                if (visible) {
                    val composer = composerArg as androidx.compose.runtime.s_2
                    composer.b0(-552747154)
                    val rowModifier = androidx.compose.foundation.layout.e_2.I(
                        androidx.compose.foundation.layout.y0_2.f(androidx.compose.ui.p_2.a, 1.0f),
                        0.0f, 0.0f, 0.0f, 16f, 7
                    )
                    val centerVertically = androidx.compose.ui.c_2.z
                    // A spacing of 12 separates the min box, the minus icon and the max box.
                    val rowPolicy = androidx.compose.foundation.layout.t0_2.a(
                        androidx.compose.foundation.layout.k_2.h(12f), centerVertically, composer, 54
                    )
                    // Row node
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.m()
                    val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                    val constructor = androidx.compose.ui.node.m_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = androidx.compose.ui.node.m_2.e
                    androidx.compose.runtime.b_2.v(composer, setLocals, rowLocals)
                    val setHash = androidx.compose.ui.node.m_2.g
                    if (composer.S || composer.P() != rowHash) {
                        androidx.appcompat.widget.A_2.u(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.b_2.v(composer, setModifier, rowMaterialized)
                    if (!(1.0f > 0.0)) {
                        T.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Both boxes get weight 1.0f, so they split equally the width left over after
                    // the icon and the spacing.
                    val minWeight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, false)
                    val topStart = androidx.compose.ui.c_2.a
                    // Box holding the minimum price input
                    val minBoxPolicy = androidx.compose.foundation.layout.p_2.d(topStart, false)
                    val minBoxHash = composer.T.hashCode()
                    val minBoxLocals = composer.m()
                    val minBoxMaterialized = androidx.compose.ui.a_2.c(composer, minWeight)
                    composer.f0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, minBoxPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocals, minBoxLocals)
                    if (composer.S || composer.P() != minBoxHash) {
                        androidx.appcompat.widget.A_2.u(minBoxHash, composer, minBoxHash, setHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, minBoxMaterialized)
                    val minPrice = minPriceState.value as String
                    // The text setter is created only when P() returns the sentinel. Unlike the
                    // handler below, it is not rebuilt when page, filterState or filterKey change.
                    var minValueSetter = composer.P()
                    val empty = androidx.compose.runtime.m_2.a
                    if (minValueSetter === empty) {
                        minValueSetter = ETicketValueSetter(minPriceState, 21)
                        composer.m0(minValueSetter)
                    }
                    val onMinValueChange = minValueSetter as (Any?) -> Any?
                    val minChanged = composer.e(page.ordinal) or composer.g(filterState) or composer.g(filterKey)
                    var minHandler = composer.P()
                    // The handler is rebuilt whenever one of those checks reports true or nothing
                    // is stored yet, so it never keeps an earlier page or key.
                    if (minChanged || minHandler === empty) {
                        // The trailing 0 here and the 1 for the max field are the only difference
                        // between the two handlers. Swapping them would tie each field to the
                        // other's handler.
                        minHandler = PriceFilterChangeHandler(page, filterKey, filterState, priceRangeState, minPriceState, maxPriceState, 0)
                        composer.m0(minHandler)
                    }
                    CommonComposables.TextInputField(
                        minPrice, onMinValueChange, 0.0f, null, "\u6700\u4f4e\u50f9", false, 0, 0, null, false, false, 3,
                        minHandler as (Any?) -> Any?, null, false, false, false, null, null,
                        "popup_advancedfilter_price_min_input", "popup_advancedfilter_price_min_clear_btn",
                        composer, 24624, 805306416, 6, 518124
                    )
                    composer.q(true)
                    // The minus icon has no weight, so it takes only its own width between the two
                    // weighted boxes.
                    n1_2.b(X4.b_2.b(R.drawable.ic_minus, composer, 6), "", null, k8.a_2.u_2, composer, 3120, 4)
                    if (!(1.0f > 0.0)) {
                        T.a_2.a("invalid weight; must be greater than zero")
                    }
                    val maxWeight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, false)
                    // Box holding the maximum price input
                    val maxBoxPolicy = androidx.compose.foundation.layout.p_2.d(topStart, false)
                    val maxBoxHash = composer.T.hashCode()
                    val maxBoxLocals = composer.m()
                    val maxBoxMaterialized = androidx.compose.ui.a_2.c(composer, maxWeight)
                    composer.f0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, maxBoxPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocals, maxBoxLocals)
                    if (composer.S || composer.P() != maxBoxHash) {
                        androidx.appcompat.widget.A_2.u(maxBoxHash, composer, maxBoxHash, setHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, maxBoxMaterialized)
                    val maxPrice = maxPriceState.value as String
                    var maxValueSetter = composer.P()
                    // The same rule as the min field applies: the setter is built only when P()
                    // returns the sentinel, and it wraps maxPriceState.
                    if (maxValueSetter === empty) {
                        maxValueSetter = ETicketValueSetter(maxPriceState, 22)
                        composer.m0(maxValueSetter)
                    }
                    val onMaxValueChange = maxValueSetter as (Any?) -> Any?
                    val maxChanged = composer.e(page.ordinal) or composer.g(filterState) or composer.g(filterKey)
                    var maxHandler = composer.P()
                    // The handler is rebuilt on the same checks as the min handler, so both
                    // handlers always share one page and key.
                    if (maxChanged || maxHandler === empty) {
                        val handler = PriceFilterChangeHandler(page, filterKey, filterState, priceRangeState, minPriceState, maxPriceState, 1)
                        composer.m0(handler)
                        maxHandler = handler
                    }
                    CommonComposables.TextInputField(
                        maxPrice, onMaxValueChange, 0.0f, null, "\u6700\u9ad8\u50f9", false, 0, 0, null, false, false, 3,
                        maxHandler as (Any?) -> Any?, null, false, false, false, null, null,
                        "popup_advancedfilter_price_max_input", "popup_advancedfilter_price_max_clear_btn",
                        composer, 24624, 805306416, 6, 518124
                    )
                    androidx.appcompat.widget.A_2.x(composer, true, true, false)
                } else {
                    val composer = composerArg as androidx.compose.runtime.s_2
                    composer.b0(-636751884)
                    composer.q(false)
                }
                return Unit
            }
            else -> {
                // Any branch value other than 0, 1 and 2 runs this body.
                val context = first as Context
                val filterState = second as k1_2<*>
                val filterKey = third as String
                val page = fourth as FilterPage
                val saleOnlyState = fifth as androidx.compose.runtime.e0_2<Boolean>
                val interactionSource = sixth as androidx.compose.foundation.interaction.j_2
                p1 as androidx.compose.animation.u
                val visible = p2 as Boolean
                val composerArg = p3 as androidx.compose.runtime.n_2
                p4 as Int
                if (visible) {
                    val composer = composerArg as androidx.compose.runtime.s_2
                    composer.b0(705697344)
                    val modifier = androidx.compose.ui.p_2.a
                    val columnModifier = androidx.compose.foundation.layout.e_2.I(
                        androidx.compose.foundation.layout.y0_2.f(modifier, 1.0f),
                        4f, 0.0f, 0.0f, 16f, 6
                    )
                    val columnPolicy = androidx.compose.foundation.layout.x_2.a(
                        androidx.compose.foundation.layout.k_2.h(12f), androidx.compose.ui.c_2.H, composer, 6
                    )
                    // Column node
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.m()
                    val columnMaterialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                    val constructor = androidx.compose.ui.node.m_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = androidx.compose.ui.node.m_2.e
                    androidx.compose.runtime.b_2.v(composer, setLocals, columnLocals)
                    val setHash = androidx.compose.ui.node.m_2.g
                    if (composer.S || composer.P() != columnHash) {
                        androidx.appcompat.widget.A_2.u(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.b_2.v(composer, setModifier, columnMaterialized)
                    // Both option rows are 40 high and each radio is 24, so every row is taller
                    // than its radio.
                    val rowHeight = 40f
                    val allRowModifier = androidx.compose.foundation.layout.y0_2.h(modifier, rowHeight)
                    val allRowKeyChanged = composer.g(filterState) or composer.g(filterKey)
                    val allRowChanged = composer.e(page.ordinal) or allRowKeyChanged
                    var allRowAction = composer.P()
                    val empty = androidx.compose.runtime.m_2.a
                    if (allRowChanged || allRowAction === empty) {
                        // Four separate FilterOptionAction instances use codes 1 to 4. The all row
                        // and its radio use 1 and 2, and the in-stock row and its radio use 3 and
                        // 4. Each one is rebuilt when page, filterState or filterKey reports a
                        // change, or when nothing is stored yet.
                        allRowAction = FilterOptionAction(saleOnlyState, filterKey, filterState, page, 1)
                        composer.m0(allRowAction)
                    }
                    // The click target is the whole 40-high row, including the label, and not only
                    // the radio.
                    val allRowClickable = ModifierUtils.contextClickable(allRowModifier, context, null, allRowAction as Function0<*>, 2)
                    val itemGap = 8f
                    val itemSpacing = androidx.compose.foundation.layout.k_2.h(itemGap)
                    val centerVertically = androidx.compose.ui.c_2.z
                    val allRowPolicy = androidx.compose.foundation.layout.t0_2.a(itemSpacing, centerVertically, composer, 54)
                    // Row for the "all" option
                    val allRowHash = composer.T.hashCode()
                    val allRowLocals = composer.m()
                    val allRowMaterialized = androidx.compose.ui.a_2.c(composer, allRowClickable)
                    composer.f0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, allRowPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocals, allRowLocals)
                    if (composer.S || composer.P() != allRowHash) {
                        androidx.appcompat.widget.A_2.u(allRowHash, composer, allRowHash, setHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, allRowMaterialized)
                    val radioSize = 24f
                    val allRadioModifier = androidx.compose.ui.platform.a1.u(
                        androidx.compose.foundation.layout.y0_2.n(modifier, radioSize),
                        "popup_advancedfilter_stockstatus_all_sel"
                    )
                    // allSelected is the negation of saleOnlyState, and inStockSelected is its
                    // plain value. Exactly one of the two radios is therefore selected at any
                    // time.
                    val allSelected = !(saleOnlyState.value as Boolean)
                    val selectedColor = k8.a_2.i
                    val unselectedColor = k8.a_2.v
                    val allRadioColors = f3_2.l(selectedColor, unselectedColor, composer)
                    val allRadioKeyChanged = composer.g(filterState) or composer.g(filterKey)
                    val allRadioChanged = composer.e(page.ordinal) or allRadioKeyChanged
                    var allRadioAction = composer.P()
                    if (allRadioChanged || allRadioAction === empty) {
                        allRadioAction = FilterOptionAction(saleOnlyState, filterKey, filterState, page, 2)
                        composer.m0(allRadioAction)
                    }
                    // The same interactionSource is passed to both radio buttons.
                    d3_2.a(allSelected, allRadioAction as Function0<*>, allRadioModifier, false, allRadioColors, interactionSource, composer, 196992, 8)
                    val allLabel = T2.g_2.m(composer, R.string.filter_sale_only_false_label)
                    val allTextStyle = k8.e_2.f(k8.e_2.n)
                    val allFontSize = 21.sp
                    // The label's font switches on the same saleOnlyState value as the radio, so
                    // text and selection stay in step.
                    w4_2.b(
                        allLabel, null, 0L, 0L, null,
                        if (!(saleOnlyState.value as Boolean)) androidx.compose.ui.text.font.t_2.v
                        else androidx.compose.ui.text.font.t_2.p,
                        null, 0L, null, null, allFontSize, 0, false, 0, 0, null,
                        allTextStyle, composer, 0, 1572870, 64478
                    )
                    composer.q(true)
                    val inStockRowModifier = androidx.compose.foundation.layout.y0_2.h(modifier, rowHeight)
                    val inStockRowChanged = composer.g(filterState) or composer.g(filterKey) or composer.e(page.ordinal)
                    var inStockRowAction = composer.P()
                    if (inStockRowChanged || inStockRowAction === empty) {
                        val action = FilterOptionAction(saleOnlyState, filterKey, filterState, page, 3)
                        composer.m0(action)
                        inStockRowAction = action
                    }
                    val inStockRowClickable = ModifierUtils.contextClickable(inStockRowModifier, context, null, inStockRowAction as Function0<*>, 2)
                    val inStockRowPolicy = androidx.compose.foundation.layout.t0_2.a(
                        androidx.compose.foundation.layout.k_2.h(itemGap), centerVertically, composer, 54
                    )
                    // Row for the "in stock" option
                    val inStockRowHash = composer.T.hashCode()
                    val inStockRowLocals = composer.m()
                    val inStockRowMaterialized = androidx.compose.ui.a_2.c(composer, inStockRowClickable)
                    composer.f0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, inStockRowPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocals, inStockRowLocals)
                    if (composer.S || composer.P() != inStockRowHash) {
                        androidx.appcompat.widget.A_2.u(inStockRowHash, composer, inStockRowHash, setHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, inStockRowMaterialized)
                    val inStockRadioModifier = androidx.compose.ui.platform.a1.u(
                        androidx.compose.foundation.layout.y0_2.n(modifier, radioSize),
                        "popup_advancedfilter_stockstatus_instock_sel"
                    )
                    // This is the reverse of allSelected and reads the same state, so the two
                    // options cannot disagree.
                    val inStockSelected = saleOnlyState.value as Boolean
                    val inStockRadioColors = f3_2.l(selectedColor, unselectedColor, composer)
                    val inStockRadioChanged = composer.g(filterState) or composer.g(filterKey) or composer.e(page.ordinal)
                    var inStockRadioAction = composer.P()
                    if (inStockRadioChanged || inStockRadioAction === empty) {
                        inStockRadioAction = FilterOptionAction(saleOnlyState, filterKey, filterState, page, 4)
                        composer.m0(inStockRadioAction)
                    }
                    d3_2.a(inStockSelected, inStockRadioAction as Function0<*>, inStockRadioModifier, false, inStockRadioColors, interactionSource, composer, 196992, 8)
                    val inStockLabel = T2.g_2.m(composer, R.string.filter_sale_only_true_label)
                    val inStockTextStyle = k8.e_2.f
                    val inStockFontSize = 21.sp
                    w4_2.b(
                        inStockLabel, null, 0L, 0L, null,
                        if (saleOnlyState.value as Boolean) androidx.compose.ui.text.font.t_2.v
                        else androidx.compose.ui.text.font.t_2.p,
                        null, 0L, null, null, inStockFontSize, 0, false, 0, 0, null,
                        inStockTextStyle, composer, 0, 1572870, 64478
                    )
                    androidx.appcompat.widget.A_2.x(composer, true, true, false)
                } else {
                    val composer = composerArg as androidx.compose.runtime.s_2
                    composer.b0(635659974)
                    composer.q(false)
                }
                return Unit
            }
        }
    }
}
