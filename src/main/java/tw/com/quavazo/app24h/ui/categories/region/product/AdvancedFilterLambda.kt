package tw.com.quavazo.app24h.ui.categories.region.product

import com.google.android.gms.internal.mlkit_vision_barcode.R4_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.ProductRoute
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.customer.coupon.product.ProductDetailLauncher
import tw.com.quavazo.app24h.ui.customer.coupon.product.ProductSearchViewModel
import tw.com.quavazo.app24h.ui.search.AdvancedSearchType
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.registerActivity.ProductVoLaunchCoroutine
import tw.com.quavazo.app24h.ui.search.registerActivity.SearchViewModel

/**
 * Variant 0 renders the advanced search options (exclude / include keyword rows);
 * variants 1 and 2 handle a product click by launching tracking work and navigating to the product.
 */
class AdvancedFilterLambda : h7.r_2<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke. 0 renders the advanced filter options. 1 expects a
     * ProductSearchViewModel. Any other value takes the else branch and expects a SearchViewModel.
     */
    @JvmField
    val variant: Int

    @JvmField
    val scopeOrPage: Any

    @JvmField
    val navigatorOrExcludeText: Any

    @JvmField
    val viewModelOrIncludeText: Any

    @JvmField
    val stateOrInteractionSource: Any

    /**
     * Holds the AdvancedSearchType? selection for variant 0 and the String? fromSearch value for
     * the other variants.
     */
    @JvmField
    val typeOrFromSearchState: androidx.compose.runtime.e0_2

    /**
     * Used for the product-click variants. The caller passes the variant. Passing 0 here fails in
     * invoke, because the variant 0 branch casts scopeOrPage to FilterPage.
     */
    constructor(
        scope: CoroutineScope,
        navigate: h7.l_2<String, U6.u>,
        viewModel: androidx.lifecycle.c0_2,
        state: androidx.compose.runtime.k1_2,
        fromSearchState: androidx.compose.runtime.e0_2,
        variant: Int
    ) {
        this.variant = variant
        scopeOrPage = scope
        navigatorOrExcludeText = navigate
        viewModelOrIncludeText = viewModel
        stateOrInteractionSource = state
        typeOrFromSearchState = fromSearchState
    }

    /**
     * Always builds variant 0. The fields hold filter-page values, so invoke must never take a
     * product-click branch for these objects.
     */
    constructor(
        page: FilterPage,
        searchTypeState: androidx.compose.runtime.e0_2,
        interactionSource: androidx.compose.foundation.interaction.j_2,
        excludeText: androidx.compose.runtime.e0_2,
        includeText: androidx.compose.runtime.e0_2
    ) {
        variant = 0
        scopeOrPage = page
        typeOrFromSearchState = searchTypeState
        stateOrInteractionSource = interactionSource
        navigatorOrExcludeText = excludeText
        viewModelOrIncludeText = includeText
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (variant) {
            0 -> {
                val page = scopeOrPage as FilterPage
                val interactionSource = stateOrInteractionSource as androidx.compose.foundation.interaction.j_2
                val excludeText = navigatorOrExcludeText as androidx.compose.runtime.e0_2
                val includeText = viewModelOrIncludeText as androidx.compose.runtime.e0_2
                // p2 must be a non-null Boolean here. A null or another type makes the cast throw.
                val visible = p2 as Boolean
                val composer = p3 as androidx.compose.runtime.s_2
                // When not visible, only the empty group calls run and no option rows are emitted.
                if (visible) {
                    composer.b0(-1333559524)
                    val modifier = androidx.compose.ui.p_2.a
                    val columnModifier = androidx.compose.foundation.layout.e_2.I(
                        androidx.compose.foundation.layout.y0_2.f(modifier, 1.0f), 0.0f, 0.0f, 0.0f, 16f, 7
                    )
                    val spacing = 12f
                    val columnPolicy = androidx.compose.foundation.layout.x_2.a(
                        androidx.compose.foundation.layout.k_2.h(spacing), androidx.compose.ui.c_2.H, composer, 6
                    )
                    val columnKey = composer.T.hashCode()
                    val columnLocals = composer.m()
                    val columnMaterialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                    val createNode = androidx.compose.ui.node.m_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = androidx.compose.ui.node.m_2.e
                    androidx.compose.runtime.b_2.v(composer, setLocals, columnLocals)
                    val setCompoundKey = androidx.compose.ui.node.m_2.g
                    if (composer.S || composer.P() != columnKey) {
                        androidx.appcompat.widget.A_2.u(columnKey, composer, columnKey, setCompoundKey)
                    }
                    val setModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.b_2.v(composer, setModifier, columnMaterialized)

                    // Description text with a highlighted gap between prefix and suffix
                    composer.b0(-323453485)
                    val builder = C0.f()
                    builder.e(T2.g_2.m(composer, R.string.filter_advanced_search_desc_prefix))
                    val selectedWeight = androidx.compose.ui.text.font.t_2.v
                    val styleIndex = builder.k(
                        C0.Q_2(
                            0L, 0L, selectedWeight, null, null, null,
                            null, 0L, null, null, null, 0L, null, null, 65531
                        )
                    )
                    // The pushed style index is popped in finally, so the suffix never inherits
                    // selectedWeight, even if appending the spacer throws.
                    try {
                        // Only this two-space gap carries selectedWeight. Prefix and suffix use
                        // the plain builder style.
                        builder.e("  ")
                    } finally {
                        builder.g(styleIndex)
                    }
                    builder.e(T2.g_2.m(composer, R.string.filter_advanced_search_desc_suffix))
                    val description = builder.l()
                    composer.q(false)
                    val descriptionStyle = AppTypography.description(AppTypography.styles)
                    val descriptionSize = R4_2.b(18)
                    val defaultWeight = androidx.compose.ui.text.font.t_2.p
                    androidx.compose.material3.w4_2.c(
                        description, null, 0L, 0L, null, defaultWeight, null, 0L, null, null, descriptionSize, 0,
                        false, 0, 0, null, null, descriptionStyle, composer, 196608, 12582918, 130014
                    )

                    // Exclude row
                    val horizontalPadding = 4f
                    val excludeRowModifier = androidx.compose.foundation.layout.e_2.G(modifier, horizontalPadding, 0.0f, 2)
                    val rowArrangement = androidx.compose.foundation.layout.k_2.h(spacing)
                    val centerVertically = androidx.compose.ui.c_2.z
                    val excludeRowPolicy = androidx.compose.foundation.layout.t0_2.a(
                        rowArrangement, centerVertically, composer, 54
                    )
                    val excludeRowKey = composer.T.hashCode()
                    val excludeRowLocals = composer.m()
                    val excludeRowMaterialized = androidx.compose.ui.a_2.c(composer, excludeRowModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, excludeRowPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocals, excludeRowLocals)
                    if (composer.S || composer.P() != excludeRowKey) {
                        androidx.appcompat.widget.A_2.u(excludeRowKey, composer, excludeRowKey, setCompoundKey)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, excludeRowMaterialized)
                    var excludeSource = composer.P()
                    // Stored slots are compared by identity with this marker. A value is created
                    // and stored only on the first pass, then read back on later passes.
                    val empty = androidx.compose.runtime.m_2.a
                    if (excludeSource === empty) {
                        // The row's own click uses EmptyInteractionSource. The checkboxes share
                        // the interactionSource passed to the constructor.
                        excludeSource = EmptyInteractionSource.INSTANCE
                        composer.m0(excludeSource)
                    }
                    val excludeOptionSource = excludeSource as androidx.compose.foundation.interaction.j_2
                    val excludeRowPageChanged = composer.e(page.ordinal)
                    var excludeRowClick = composer.P()
                    val searchTypeState = typeOrFromSearchState
                    // Rebuilt whenever the page ordinal check reports a change, so the handler
                    // always captures the current page. Otherwise the stored instance is reused.
                    if (excludeRowPageChanged || excludeRowClick === empty) {
                        // The four FilterOptionSelector instances differ only in the last
                        // argument. 0 and 1 belong to the exclude row and checkbox, 2 and 3 to the
                        // include row and checkbox. Keep each number paired with its control.
                        excludeRowClick = FilterOptionSelector(page, searchTypeState, 0)
                        composer.m0(excludeRowClick)
                    }
                    val excludeOptionModifier = androidx.compose.foundation.y_2.m(
                        modifier, excludeOptionSource, null, false, null,
                        excludeRowClick as h7.a_2<U6.u>, 28
                    )
                    val optionSpacing = 8f
                    val excludeOptionPolicy = androidx.compose.foundation.layout.t0_2.a(
                        androidx.compose.foundation.layout.k_2.h(optionSpacing), centerVertically, composer, 54
                    )
                    val excludeOptionKey = composer.T.hashCode()
                    val excludeOptionLocals = composer.m()
                    val excludeOptionMaterialized = androidx.compose.ui.a_2.c(composer, excludeOptionModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, excludeOptionPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocals, excludeOptionLocals)
                    if (composer.S || composer.P() != excludeOptionKey) {
                        androidx.appcompat.widget.A_2.u(excludeOptionKey, composer, excludeOptionKey, setCompoundKey)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, excludeOptionMaterialized)
                    val checkboxSize = 24f
                    val excludeCheckModifier = androidx.compose.ui.platform.a1.u(
                        androidx.compose.foundation.layout.y0_2.n(modifier, checkboxSize),
                        "popup_advancedfilter_narrowdownsearch_exclude_sel"
                    )
                    val excludeType = AdvancedSearchType.Exclude
                    // A null selection matches neither option, so both checkboxes show unchecked.
                    val excludeSelected = (searchTypeState.value as AdvancedSearchType?) == excludeType
                    val checkedColor = AppColors.CHECKED
                    val uncheckedColor = AppColors.UNCHECKED
                    val excludeColors = androidx.compose.material3.f3_2.l(checkedColor, uncheckedColor, composer)
                    val excludeCheckPageChanged = composer.e(page.ordinal)
                    var excludeCheckClick = composer.P()
                    if (excludeCheckPageChanged || excludeCheckClick === empty) {
                        excludeCheckClick = FilterOptionSelector(page, searchTypeState, 1)
                        composer.m0(excludeCheckClick)
                    }
                    androidx.compose.material3.d3_2.a(
                        excludeSelected, excludeCheckClick as h7.a_2<U6.u>, excludeCheckModifier, false,
                        excludeColors, interactionSource, composer, 196992, 8
                    )
                    val excludeLabel = T2.g_2.m(composer, excludeType.typeLabel)
                    val optionStyle = AppTypography.option
                    val excludeLabelSize = R4_2.b(21)
                    // The label weight mirrors the checkbox: selectedWeight only while Exclude is
                    // the current selection.
                    androidx.compose.material3.w4_2.b(
                        excludeLabel, null, 0L, 0L, null,
                        if ((searchTypeState.value as AdvancedSearchType?) == excludeType) selectedWeight else defaultWeight,
                        null, 0L, null, null, excludeLabelSize, 0, false,
                        0, 0, null, optionStyle, composer, 0, 1572870, 64478
                    )
                    composer.q(true)
                    val excludeValue = excludeText.value as String?
                    var excludeChange = composer.P()
                    // Unlike the click handlers, this callback is not keyed on the page. It is
                    // stored once and reused because it depends only on excludeText.
                    if (excludeChange === empty) {
                        // Index 0 targets excludeText. The include row uses 1 with includeText.
                        excludeChange = StateSetterCallback(excludeText, 0)
                        composer.m0(excludeChange)
                    }
                    // The text value may be null and is passed through as is. The last two strings
                    // are the only identifiers that tell this field apart from the include field.
                    CommonComposables.ClearableTextField(
                        excludeValue, excludeChange as h7.l_2<String, U6.u>, 0.0f, null,
                        T2.g_2.m(composer, R.string.filter_advanced_placeholder), false, 0, 0, null, false, false, 0,
                        null, null, false, false, false, null, null,
                        "popup_advancedfilter_narrowdownsearch_exclude_input",
                        "popup_advancedfilter_narrowdownsearch_excludeclear_btn", composer, 48, 805306368, 6, 524268
                    )
                    composer.q(true)

                    // Include row
                    val includeRowModifier = androidx.compose.foundation.layout.e_2.G(modifier, horizontalPadding, 0.0f, 2)
                    val includeRowPolicy = androidx.compose.foundation.layout.t0_2.a(
                        androidx.compose.foundation.layout.k_2.h(spacing), centerVertically, composer, 54
                    )
                    val includeRowKey = composer.T.hashCode()
                    val includeRowLocals = composer.m()
                    val includeRowMaterialized = androidx.compose.ui.a_2.c(composer, includeRowModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, includeRowPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocals, includeRowLocals)
                    if (composer.S || composer.P() != includeRowKey) {
                        androidx.appcompat.widget.A_2.u(includeRowKey, composer, includeRowKey, setCompoundKey)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, includeRowMaterialized)
                    var includeSource = composer.P()
                    if (includeSource === empty) {
                        includeSource = EmptyInteractionSource.INSTANCE
                        composer.m0(includeSource)
                    }
                    val includeOptionSource = includeSource as androidx.compose.foundation.interaction.j_2
                    val includeRowPageChanged = composer.e(page.ordinal)
                    var includeRowClick = composer.P()
                    if (includeRowPageChanged || includeRowClick === empty) {
                        includeRowClick = FilterOptionSelector(page, searchTypeState, 2)
                        composer.m0(includeRowClick)
                    }
                    val includeOptionModifier = androidx.compose.foundation.y_2.m(
                        modifier, includeOptionSource, null, false, null,
                        includeRowClick as h7.a_2<U6.u>, 28
                    )
                    val includeOptionPolicy = androidx.compose.foundation.layout.t0_2.a(
                        androidx.compose.foundation.layout.k_2.h(optionSpacing), centerVertically, composer, 54
                    )
                    val includeOptionKey = composer.T.hashCode()
                    val includeOptionLocals = composer.m()
                    val includeOptionMaterialized = androidx.compose.ui.a_2.c(composer, includeOptionModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, includeOptionPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocals, includeOptionLocals)
                    if (composer.S || composer.P() != includeOptionKey) {
                        androidx.appcompat.widget.A_2.u(includeOptionKey, composer, includeOptionKey, setCompoundKey)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, includeOptionMaterialized)
                    val includeCheckModifier = androidx.compose.ui.platform.a1.u(
                        androidx.compose.foundation.layout.y0_2.n(modifier, checkboxSize),
                        "popup_advancedfilter_narrowdownsearch_include_sel"
                    )
                    val includeType = AdvancedSearchType.Include
                    val includeSelected = (searchTypeState.value as AdvancedSearchType?) == includeType
                    val includeColors = androidx.compose.material3.f3_2.l(checkedColor, uncheckedColor, composer)
                    val includeCheckPageChanged = composer.e(page.ordinal)
                    var includeCheckClick = composer.P()
                    if (includeCheckPageChanged || includeCheckClick === empty) {
                        includeCheckClick = FilterOptionSelector(page, searchTypeState, 3)
                        composer.m0(includeCheckClick)
                    }
                    androidx.compose.material3.d3_2.a(
                        includeSelected, includeCheckClick as h7.a_2<U6.u>, includeCheckModifier, false,
                        includeColors, interactionSource, composer, 196992, 8
                    )
                    val includeLabel = T2.g_2.m(composer, includeType.typeLabel)
                    val includeLabelSize = R4_2.b(21)
                    androidx.compose.material3.w4_2.b(
                        includeLabel, null, 0L, 0L, null,
                        if ((searchTypeState.value as AdvancedSearchType?) == includeType) selectedWeight else defaultWeight,
                        null, 0L, null, null, includeLabelSize, 0,
                        false, 0, 0, null, optionStyle, composer, 0, 1572870, 64478
                    )
                    composer.q(true)
                    // May be null, as in the exclude row.
                    val includeValue = includeText.value as String?
                    var includeChange = composer.P()
                    if (includeChange === empty) {
                        includeChange = StateSetterCallback(includeText, 1)
                        composer.m0(includeChange)
                    }
                    CommonComposables.ClearableTextField(
                        includeValue, includeChange as h7.l_2<String, U6.u>, 0.0f, null,
                        T2.g_2.m(composer, R.string.filter_advanced_placeholder), false, 0, 0, null, false, false, 0,
                        null, null, false, false, false, null, null,
                        "popup_advancedfilter_narrowdownsearch_include_input",
                        "popup_advancedfilter_narrowdownsearch_includeclear_btn", composer, 48, 805306368, 6, 524268
                    )
                    androidx.appcompat.widget.A_2.x(composer, true, true, false)
                } else {
                    composer.b0(-1398331451)
                    composer.q(false)
                }
            }
            1 -> {
                val scope = scopeOrPage as CoroutineScope
                val navigate = navigatorOrExcludeText as h7.l_2<String, U6.u>
                val viewModel = viewModelOrIncludeText as ProductSearchViewModel
                val state = stateOrInteractionSource as androidx.compose.runtime.k1_2
                val productVo = p1 as ProductSearchVo
                val isAdult = p2 as Boolean?
                scope.launch(block = ProductDetailLauncher(viewModel, productVo, state, null))
                val productId = productVo.productId
                // May be null and is still placed in the route arguments under "fromSearch".
                val fromSearch = typeOrFromSearchState.value as String?
                val args = kotlin.collections.B_2.i(
                    *arrayOf(Pair("productId", productId), Pair("fromSearch", fromSearch))
                )
                // The key is added only when the flag is known, as the string "true" or "false".
                // With isAdult = false, args holds productId, fromSearch and isAdult = "false".
                // With null, only the first two keys are present.
                if (isAdult != null) {
                    args["isAdult"] = isAdult.toString()
                }
                navigate.invoke(NavRoute.buildRoute(ProductRoute.DETAIL, args, null, null, false, 30))
            }
            else -> {
                val scope = scopeOrPage as CoroutineScope
                val navigate = navigatorOrExcludeText as h7.l_2<String, U6.u>
                val viewModel = viewModelOrIncludeText as SearchViewModel
                val state = stateOrInteractionSource as androidx.compose.runtime.k1_2
                val productVo = p1 as ProductSearchVo
                val isAdult = p2 as Boolean?
                scope.launch(block = ProductVoLaunchCoroutine(viewModel, productVo, state, null))
                val productId = productVo.productId
                val fromSearch = typeOrFromSearchState.value as String?
                val args = kotlin.collections.B_2.i(
                    *arrayOf(Pair("productId", productId), Pair("fromSearch", fromSearch))
                )
                if (isAdult != null) {
                    args["isAdult"] = isAdult.toString()
                }
                navigate.invoke(NavRoute.buildRoute(ProductRoute.DETAIL, args, null, null, false, 30))
            }
        }
        return U6.u.a
    }
}
