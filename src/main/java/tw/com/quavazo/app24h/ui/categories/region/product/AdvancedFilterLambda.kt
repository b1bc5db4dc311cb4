/*
 * Implements a four-argument function object with two jobs, chosen by variant. With variant 0 (the
 * FilterPage constructor) it is composable content. When its second argument is true, it emits a
 * column holding a styled description, an exclude row and an include row. Each row pairs a
 * clickable radio option with a clearable text field bound to its own MutableState. With any other
 * variant (the CoroutineScope constructor) it handles a product click: it launches work on the
 * given scope, then builds a product detail route and passes it to the navigate function. The five
 * shared fields hold different objects in each mode, so every branch casts them back.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.material3.Text
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTextStyles as AppTypography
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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.sp
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.testTag
import androidx.compose.material3.RadioButton

/**
 * Variant 0 renders the advanced search options (exclude / include keyword rows);
 * variants 1 and 2 handle a product click by launching tracking work and navigating to the product.
 */
class AdvancedFilterLambda : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. The FilterPage constructor always stores 0. The CoroutineScope
     * constructor stores whatever it is given: 1 picks the ProductSearchViewModel branch, and
     * every other value picks the SearchViewModel branch.
     */
    @JvmField
    val variant: Int

    /**
     * Holds a CoroutineScope in click mode and the FilterPage in rendering mode. Branch 0 keys its
     * remembered click callbacks on this page's ordinal.
     */
    @JvmField
    val scopeOrPage: Any

    /**
     * Holds the navigate function in click mode and the exclude keyword MutableState in rendering
     * mode.
     */
    @JvmField
    val navigatorOrExcludeText: Any

    /**
     * Holds the view model in click mode and the include keyword MutableState in rendering mode.
     * Branch 1 casts it to ProductSearchViewModel, and the other click branch casts it to
     * SearchViewModel.
     */
    @JvmField
    val viewModelOrIncludeText: Any

    /**
     * Holds a State in click mode, passed on to the launched work. In rendering mode it holds the
     * MutableInteractionSource shared by both radio buttons.
     */
    @JvmField
    val stateOrInteractionSource: Any

    /**
     * In click mode, its value is read as a nullable String and sent as the fromSearch route
     * argument. In rendering mode, its value is read as a nullable AdvancedSearchType, and null
     * leaves both options unselected.
     */
    @JvmField
    val typeOrFromSearchState: androidx.compose.runtime.MutableState<Any?>

    /**
     * Click-mode constructor. The caller must pass a variant other than 0, because branch 0 casts
     * these fields to FilterPage, MutableInteractionSource and MutableState, and those casts would
     * fail. Field order differs from parameter order, so match each argument to its field by role.
     */
    constructor(
        scope: CoroutineScope,
        navigate: Function1<String, Unit>,
        viewModel: androidx.lifecycle.ViewModel,
        state: androidx.compose.runtime.State<Any?>,
        fromSearchState: androidx.compose.runtime.MutableState<Any?>,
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
     * Rendering-mode constructor. The searchTypeState goes into the shared state field, while the
     * two keyword states go into the fields that click mode uses for the navigator and view model.
     */
    constructor(
        page: FilterPage,
        searchTypeState: androidx.compose.runtime.MutableState<Any?>,
        interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource,
        excludeText: androidx.compose.runtime.MutableState<Any?>,
        includeText: androidx.compose.runtime.MutableState<Any?>
    ) {
        variant = 0
        scopeOrPage = page
        typeOrFromSearchState = searchTypeState
        stateOrInteractionSource = interactionSource
        navigatorOrExcludeText = excludeText
        viewModelOrIncludeText = includeText
    }

    /**
     * Always returns Unit. Branch 0 reads only p2 (visibility) and p3 (the Composer). The click
     * branches read only p1 (the product) and p2 (an optional adult flag). p4 is never read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (variant) {
            0 -> {
                val page = scopeOrPage as FilterPage
                val interactionSource = stateOrInteractionSource as androidx.compose.foundation.interaction.MutableInteractionSource
                val excludeText = navigatorOrExcludeText as androidx.compose.runtime.MutableState<Any?>
                val includeText = viewModelOrIncludeText as androidx.compose.runtime.MutableState<Any?>
                // A null p2 makes this non-null cast throw, so the caller must always pass a
                // Boolean.
                val visible = p2 as Boolean
                val composer = p3 as androidx.compose.runtime.Composer
                // Both outcomes open and close a replace group with a different key. Switching
                // visibility therefore replaces the whole subtree instead of reconciling the rows
                // against an empty slot.
                if (visible) {
                    composer.startReplaceGroup(-1333559524)
                    val modifier = androidx.compose.ui.Modifier
                    val columnModifier = modifier.fillMaxWidth(1.0f).padding(bottom = 16.dp)
                    val spacing = 12f
                    // Spacing of 12 dp between the description, the exclude row and the include
                    // row.
                    val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(spacing)), androidx.compose.ui.Alignment.Start, composer, 6
                    )
                    // This key, the locals, the measure policy and the materialized modifier are
                    // written to the new node below. Each one is applied only while inserting or
                    // when it differs from the remembered copy, so unchanged values cost no node
                    // update on recomposition.
                    val columnKey = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    val createNode = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Every startReusableNode here must be matched by an endNode in the same
                    // nesting order. The column node opened here is closed by the second endNode
                    // at the end of this branch, after both rows.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    if (composer.inserting || composer.rememberedValue() != columnPolicy) { composer.updateRememberedValue(columnPolicy); composer.apply(columnPolicy, setMeasurePolicy) }
                    val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    if (composer.inserting || composer.rememberedValue() != columnLocals) { composer.updateRememberedValue(columnLocals); composer.apply(columnLocals, setLocals) }
                    val setCompoundKey = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnKey) {
                        composer.updateRememberedValue(columnKey); composer.apply(columnKey, setCompoundKey)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    if (composer.inserting || composer.rememberedValue() != columnMaterialized) { composer.updateRememberedValue(columnMaterialized); composer.apply(columnMaterialized, setModifier) }

                    // Description text with a highlighted gap between prefix and suffix
                    composer.startReplaceGroup(-323453485)
                    // Builds a single annotated string as prefix, two spaces in Medium weight,
                    // then suffix. Both texts come from resources of the current LocalContext.
                    val builder = androidx.compose.ui.text.AnnotatedString.Builder()
                    builder.append(composer.consume(androidx.compose.ui.platform.LocalContext).resources.getString(R.string.filter_advanced_search_desc_prefix))
                    val selectedWeight = androidx.compose.ui.text.font.FontWeight.Medium
                    // pushStyle returns an index, and pop(styleIndex) closes that style and any
                    // pushed after it. The finally block guarantees the style is closed even if
                    // append throws, so the suffix is never left in Medium weight.
                    val styleIndex = builder.pushStyle(
                        androidx.compose.ui.text.SpanStyle(
                            fontWeight = selectedWeight
                        )
                    )
                    try {
                        builder.append("  ")
                    } finally {
                        builder.pop(styleIndex)
                    }
                    builder.append(composer.consume(androidx.compose.ui.platform.LocalContext).resources.getString(R.string.filter_advanced_search_desc_suffix))
                    val description = builder.toAnnotatedString()
                    composer.endReplaceGroup()
                    val descriptionStyle = AppTypography.description(AppTypography.styles)
                    val descriptionSize = 18.sp
                    val defaultWeight = androidx.compose.ui.text.font.FontWeight.Normal
                    // The description uses 18 sp and Normal weight on top of the description text
                    // style, so only the two spaces pushed above render in Medium.
                    Text(
                        description, null, 0L, 0L, null, defaultWeight, null, 0L, null, null, descriptionSize, 0,
                        false, 0, 0, null, null, descriptionStyle, composer, 196608, 12582918, 130014
                    )

                    // Exclude row
                    val horizontalPadding = 4f
                    // Each row is inset 4 dp horizontally. Row children are vertically centered
                    // and spaced 12 dp apart, which places the option group and the text field
                    // side by side.
                    val excludeRowModifier = modifier.padding(horizontal = androidx.compose.ui.unit.Dp(horizontalPadding))
                    val rowArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(spacing))
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    val excludeRowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(
                        rowArrangement, centerVertically, composer, 54
                    )
                    val excludeRowKey = composer.compositeKeyHashCode.hashCode()
                    val excludeRowLocals = composer.currentCompositionLocalMap
                    val excludeRowMaterialized = composer.materialize(excludeRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    if (composer.inserting || composer.rememberedValue() != excludeRowPolicy) { composer.updateRememberedValue(excludeRowPolicy); composer.apply(excludeRowPolicy, setMeasurePolicy) }
                    if (composer.inserting || composer.rememberedValue() != excludeRowLocals) { composer.updateRememberedValue(excludeRowLocals); composer.apply(excludeRowLocals, setLocals) }
                    if (composer.inserting || composer.rememberedValue() != excludeRowKey) {
                        composer.updateRememberedValue(excludeRowKey); composer.apply(excludeRowKey, setCompoundKey)
                    }
                    if (composer.inserting || composer.rememberedValue() != excludeRowMaterialized) { composer.updateRememberedValue(excludeRowMaterialized); composer.apply(excludeRowMaterialized, setModifier) }
                    // Remembered slots are read in a fixed order on every composition. Adding,
                    // removing or reordering a rememberedValue read here shifts every later slot
                    // and mixes up the stored values. This interaction source is created once and
                    // reused for the row's clickable.
                    var excludeSource = composer.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (excludeSource === empty) {
                        excludeSource = EmptyInteractionSource.INSTANCE
                        composer.updateRememberedValue(excludeSource)
                    }
                    val excludeOptionSource = excludeSource as androidx.compose.foundation.interaction.MutableInteractionSource
                    // composer.changed records the ordinal in its own slot, so this call must also
                    // stay in the same position. It is repeated before each of the four callbacks,
                    // and each call consumes its own slot.
                    val excludeRowPageChanged = composer.changed(page.ordinal)
                    var excludeRowClick = composer.rememberedValue()
                    val searchTypeState = typeOrFromSearchState
                    // The callback is rebuilt only on first composition or when the page ordinal
                    // changes. A different searchTypeState passed with the same page keeps the
                    // previously captured one. The last argument, 0 to 3, tells apart the row and
                    // radio callbacks of the exclude and include options.
                    if (excludeRowPageChanged || excludeRowClick === empty) {
                        excludeRowClick = FilterOptionSelector(page, searchTypeState, 0)
                        composer.updateRememberedValue(excludeRowClick)
                    }
                    // Clicking anywhere on the option group runs the same kind of selector as the
                    // radio button, with no ripple because indication is null.
                    val excludeOptionModifier = modifier.clickable(interactionSource = excludeOptionSource, indication = null, onClick = excludeRowClick as Function0<Unit>)
                    val optionSpacing = 8f
                    val excludeOptionPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(optionSpacing)), centerVertically, composer, 54
                    )
                    val excludeOptionKey = composer.compositeKeyHashCode.hashCode()
                    val excludeOptionLocals = composer.currentCompositionLocalMap
                    val excludeOptionMaterialized = composer.materialize(excludeOptionModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    if (composer.inserting || composer.rememberedValue() != excludeOptionPolicy) { composer.updateRememberedValue(excludeOptionPolicy); composer.apply(excludeOptionPolicy, setMeasurePolicy) }
                    if (composer.inserting || composer.rememberedValue() != excludeOptionLocals) { composer.updateRememberedValue(excludeOptionLocals); composer.apply(excludeOptionLocals, setLocals) }
                    if (composer.inserting || composer.rememberedValue() != excludeOptionKey) {
                        composer.updateRememberedValue(excludeOptionKey); composer.apply(excludeOptionKey, setCompoundKey)
                    }
                    if (composer.inserting || composer.rememberedValue() != excludeOptionMaterialized) { composer.updateRememberedValue(excludeOptionMaterialized); composer.apply(excludeOptionMaterialized, setModifier) }
                    val checkboxSize = 24f
                    // The test tag lets UI tests find the exclude radio button, which is 24 dp
                    // square.
                    val excludeCheckModifier = modifier.size(androidx.compose.ui.unit.Dp(checkboxSize)).testTag("popup_advancedfilter_narrowdownsearch_exclude_sel")
                    val excludeType = AdvancedSearchType.Exclude
                    // A null or Include value leaves this false. For example, if searchTypeState
                    // holds Exclude, this radio is checked and the include one below is not.
                    val excludeSelected = (searchTypeState.value as AdvancedSearchType?) == excludeType
                    val checkedColor = AppColors.CHECKED
                    val uncheckedColor = AppColors.UNCHECKED
                    // Both radios use the same checked and unchecked colors from AppColors.
                    val excludeColors = androidx.compose.material3.RadioButtonDefaults.colors(checkedColor, uncheckedColor, composer)
                    val excludeCheckPageChanged = composer.changed(page.ordinal)
                    var excludeCheckClick = composer.rememberedValue()
                    if (excludeCheckPageChanged || excludeCheckClick === empty) {
                        excludeCheckClick = FilterOptionSelector(page, searchTypeState, 1)
                        composer.updateRememberedValue(excludeCheckClick)
                    }
                    // The radio reports its interactions to the constructor's interactionSource,
                    // shared with the include radio, not to the source remembered for the row
                    // click.
                    RadioButton(
                        excludeSelected, excludeCheckClick as Function0<Unit>, excludeCheckModifier, false,
                        excludeColors, interactionSource, composer, 196992, 8
                    )
                    // The label text comes from the option's typeLabel resource id, resolved
                    // through the current context.
                    val excludeLabel = composer.consume(androidx.compose.ui.platform.LocalContext).resources.getString(excludeType.typeLabel)
                    val optionStyle = AppTypography.option
                    val excludeLabelSize = 21.sp
                    // The label is 21 sp and switches to Medium weight while its option is
                    // selected, otherwise Normal.
                    Text(
                        excludeLabel, null, 0L, 0L, null,
                        if ((searchTypeState.value as AdvancedSearchType?) == excludeType) selectedWeight else defaultWeight,
                        null, 0L, null, null, excludeLabelSize, 0, false,
                        0, 0, null, optionStyle, composer, 0, 1572870, 64478
                    )
                    // Closes the exclude option group, so the text field that follows becomes the
                    // row's second child.
                    composer.endNode()
                    // A null state value is passed through to the text field as is.
                    val excludeValue = excludeText.value as String?
                    var excludeChange = composer.rememberedValue()
                    // This change callback has no key, so it is built once with the exclude state
                    // captured and is never rebuilt, even if a different excludeText object is
                    // passed later. Index 0 marks it as the exclude callback, and the include row
                    // uses 1.
                    if (excludeChange === empty) {
                        excludeChange = StateSetterCallback(excludeText, 0)
                        composer.updateRememberedValue(excludeChange)
                    }
                    // Both fields share the same placeholder. They are told apart only by their
                    // input and clear button test tags.
                    CommonComposables.ClearableTextField(
                        excludeValue, excludeChange as Function1<String, Unit>, 0.0f, null,
                        composer.consume(androidx.compose.ui.platform.LocalContext).resources.getString(R.string.filter_advanced_placeholder), false, 0, 0, null, false, false, 0,
                        null, null, false, false, false, null, null,
                        "popup_advancedfilter_narrowdownsearch_exclude_input",
                        "popup_advancedfilter_narrowdownsearch_excludeclear_btn", composer, 48, 805306368, 6, 524268
                    )
                    // Closes the exclude row, which was opened before its option group.
                    composer.endNode()

                    // Include row
                    val includeRowModifier = modifier.padding(horizontal = androidx.compose.ui.unit.Dp(horizontalPadding))
                    // The include row repeats the exclude row's layout: 4 dp horizontal padding,
                    // 12 dp spacing, children centered vertically.
                    val includeRowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(spacing)), centerVertically, composer, 54
                    )
                    val includeRowKey = composer.compositeKeyHashCode.hashCode()
                    val includeRowLocals = composer.currentCompositionLocalMap
                    val includeRowMaterialized = composer.materialize(includeRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    if (composer.inserting || composer.rememberedValue() != includeRowPolicy) { composer.updateRememberedValue(includeRowPolicy); composer.apply(includeRowPolicy, setMeasurePolicy) }
                    if (composer.inserting || composer.rememberedValue() != includeRowLocals) { composer.updateRememberedValue(includeRowLocals); composer.apply(includeRowLocals, setLocals) }
                    if (composer.inserting || composer.rememberedValue() != includeRowKey) {
                        composer.updateRememberedValue(includeRowKey); composer.apply(includeRowKey, setCompoundKey)
                    }
                    if (composer.inserting || composer.rememberedValue() != includeRowMaterialized) { composer.updateRememberedValue(includeRowMaterialized); composer.apply(includeRowMaterialized, setModifier) }
                    // This read takes the slot after the exclude row's slots, so the include row
                    // gets its own interaction source instance even though both hold
                    // EmptyInteractionSource.INSTANCE.
                    var includeSource = composer.rememberedValue()
                    if (includeSource === empty) {
                        includeSource = EmptyInteractionSource.INSTANCE
                        composer.updateRememberedValue(includeSource)
                    }
                    val includeOptionSource = includeSource as androidx.compose.foundation.interaction.MutableInteractionSource
                    // Like the exclude callbacks, this one is rebuilt only when the page ordinal
                    // changes. Indices 2 and 3 are used for the include row and radio callbacks.
                    val includeRowPageChanged = composer.changed(page.ordinal)
                    var includeRowClick = composer.rememberedValue()
                    if (includeRowPageChanged || includeRowClick === empty) {
                        includeRowClick = FilterOptionSelector(page, searchTypeState, 2)
                        composer.updateRememberedValue(includeRowClick)
                    }
                    val includeOptionModifier = modifier.clickable(interactionSource = includeOptionSource, indication = null, onClick = includeRowClick as Function0<Unit>)
                    val includeOptionPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(optionSpacing)), centerVertically, composer, 54
                    )
                    val includeOptionKey = composer.compositeKeyHashCode.hashCode()
                    val includeOptionLocals = composer.currentCompositionLocalMap
                    val includeOptionMaterialized = composer.materialize(includeOptionModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    if (composer.inserting || composer.rememberedValue() != includeOptionPolicy) { composer.updateRememberedValue(includeOptionPolicy); composer.apply(includeOptionPolicy, setMeasurePolicy) }
                    if (composer.inserting || composer.rememberedValue() != includeOptionLocals) { composer.updateRememberedValue(includeOptionLocals); composer.apply(includeOptionLocals, setLocals) }
                    if (composer.inserting || composer.rememberedValue() != includeOptionKey) {
                        composer.updateRememberedValue(includeOptionKey); composer.apply(includeOptionKey, setCompoundKey)
                    }
                    if (composer.inserting || composer.rememberedValue() != includeOptionMaterialized) { composer.updateRememberedValue(includeOptionMaterialized); composer.apply(includeOptionMaterialized, setModifier) }
                    val includeCheckModifier = modifier.size(androidx.compose.ui.unit.Dp(checkboxSize)).testTag("popup_advancedfilter_narrowdownsearch_include_sel")
                    val includeType = AdvancedSearchType.Include
                    // True only when the state holds Include, which makes the two radios mutually
                    // exclusive by construction.
                    val includeSelected = (searchTypeState.value as AdvancedSearchType?) == includeType
                    val includeColors = androidx.compose.material3.RadioButtonDefaults.colors(checkedColor, uncheckedColor, composer)
                    val includeCheckPageChanged = composer.changed(page.ordinal)
                    var includeCheckClick = composer.rememberedValue()
                    if (includeCheckPageChanged || includeCheckClick === empty) {
                        includeCheckClick = FilterOptionSelector(page, searchTypeState, 3)
                        composer.updateRememberedValue(includeCheckClick)
                    }
                    RadioButton(
                        includeSelected, includeCheckClick as Function0<Unit>, includeCheckModifier, false,
                        includeColors, interactionSource, composer, 196992, 8
                    )
                    val includeLabel = composer.consume(androidx.compose.ui.platform.LocalContext).resources.getString(includeType.typeLabel)
                    val includeLabelSize = 21.sp
                    Text(
                        includeLabel, null, 0L, 0L, null,
                        if ((searchTypeState.value as AdvancedSearchType?) == includeType) selectedWeight else defaultWeight,
                        null, 0L, null, null, includeLabelSize, 0,
                        false, 0, 0, null, optionStyle, composer, 0, 1572870, 64478
                    )
                    // Closes the include option group, so the include text field sits beside it in
                    // the include row.
                    composer.endNode()
                    val includeValue = includeText.value as String?
                    var includeChange = composer.rememberedValue()
                    // Built once with includeText and index 1, with no key, so it keeps the first
                    // include state it captured.
                    if (includeChange === empty) {
                        includeChange = StateSetterCallback(includeText, 1)
                        composer.updateRememberedValue(includeChange)
                    }
                    CommonComposables.ClearableTextField(
                        includeValue, includeChange as Function1<String, Unit>, 0.0f, null,
                        composer.consume(androidx.compose.ui.platform.LocalContext).resources.getString(R.string.filter_advanced_placeholder), false, 0, 0, null, false, false, 0,
                        null, null, false, false, false, null, null,
                        "popup_advancedfilter_narrowdownsearch_include_input",
                        "popup_advancedfilter_narrowdownsearch_includeclear_btn", composer, 48, 805306368, 6, 524268
                    )
                    // Closes the include row, then the column opened at the start of this branch,
                    // then the replace group.
                    composer.endNode(); composer.endNode(); composer.endReplaceGroup()
                } else {
                    // The hidden case emits nothing, but it still opens and closes a group so the
                    // slot table keeps a consistent shape.
                    composer.startReplaceGroup(-1398331451)
                    composer.endReplaceGroup()
                }
            }
            // Product click handler used with ProductSearchViewModel.
            1 -> {
                val scope = scopeOrPage as CoroutineScope
                val navigate = navigatorOrExcludeText as Function1<String, Unit>
                val viewModel = viewModelOrIncludeText as ProductSearchViewModel
                val state = stateOrInteractionSource as androidx.compose.runtime.State<Any?>
                val productVo = p1 as ProductSearchVo
                // A null p2 is accepted and means the isAdult argument is left out of the route.
                val isAdult = p2 as Boolean?
                scope.launch(block = ProductDetailLauncher(viewModel, productVo, state, null))
                // The launch above only schedules work, so navigation runs immediately and does
                // not wait for the launched block to finish.
                val productId = productVo.productId
                // Both productId and fromSearch are always put in the map, even when null.
                val fromSearch = typeOrFromSearchState.value as String?
                val args = mutableMapOf(*arrayOf(Pair("productId", productId), Pair("fromSearch", fromSearch)))
                // isAdult is added as the text true or false. For example, a product with id 42, a
                // fromSearch value of null and isAdult false gives the map productId=42,
                // fromSearch=null, isAdult=false. With isAdult null, the map has only the first
                // two entries.
                if (isAdult != null) {
                    args["isAdult"] = isAdult.toString()
                }
                // The route string is built from ProductRoute.DETAIL and the argument map, and
                // then passed to the navigate function stored at construction.
                navigate.invoke(NavRoute.buildRoute(ProductRoute.DETAIL, args, null, null, false, 30))
            }
            else -> {
                // Runs for every variant other than 0 and 1. It matches branch 1, except that it
                // uses SearchViewModel and ProductVoLaunchCoroutine.
                val scope = scopeOrPage as CoroutineScope
                val navigate = navigatorOrExcludeText as Function1<String, Unit>
                // The cast fails if the constructor received a different ViewModel subclass for
                // this variant.
                val viewModel = viewModelOrIncludeText as SearchViewModel
                val state = stateOrInteractionSource as androidx.compose.runtime.State<Any?>
                val productVo = p1 as ProductSearchVo
                val isAdult = p2 as Boolean?
                scope.launch(block = ProductVoLaunchCoroutine(viewModel, productVo, state, null))
                val productId = productVo.productId
                val fromSearch = typeOrFromSearchState.value as String?
                val args = mutableMapOf(*arrayOf(Pair("productId", productId), Pair("fromSearch", fromSearch)))
                if (isAdult != null) {
                    args["isAdult"] = isAdult.toString()
                }
                // Same route construction as branch 1, with isAdult included only when it is
                // non-null.
                navigate.invoke(NavRoute.buildRoute(ProductRoute.DETAIL, args, null, null, false, 30))
            }
        }
        // Every branch ends here, so the caller always receives Unit.
        return Unit
    }
}
