/*
 * Renders one of three Compose bodies from a single Function4 object, picked by kind: a paged
 * product review row, a paged product card inside a lazy grid, or the expanded advanced search
 * filter panel. All nine slots are typed Any?, and each branch casts them to its own types, so one
 * field can hold a tab status in one branch and a click callback or FilterPage in another.
 * Branches 0 and 1 use the changed bits to skip an item whose inputs are unchanged, while the
 * filter panel reruns its whole body whenever it is called expanded. Every branch keeps its
 * callbacks in remembered slots and rebuilds one only when an input it is keyed on changes. The
 * filter panel builds its layout nodes by hand, in a fixed order: start the node, set measure
 * policy, locals, hash and modifier, emit the children, then end the node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.customer.productreview

import androidx.compose.material3.Text
import androidx.compose.ui.text.SpanStyle
import androidx.compose.foundation.K0_2
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.P0_2
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.foundation.clickable
import androidx.compose.runtime.derivedStateOf
import kotlinx.coroutines.CoroutineScope
import lambdas.CardActionDispatcher
import theme.AppColors
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.event.HistorySource
import tw.com.quavazo.app24h.ui.categories.ComposeLambdaDispatcher
import tw.com.quavazo.app24h.ui.categories.region.active.RegionComposeLambda
import tw.com.quavazo.app24h.ui.categories.region.active.SelectedItemCheck
import tw.com.quavazo.app24h.ui.categories.region.product.FilterOptionSelector
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ProductViewModel
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketValueSetter
import tw.com.quavazo.app24h.ui.customer.order.LambdaDispatcher2
import tw.com.quavazo.app24h.ui.search.AdvancedSearchType
import tw.com.quavazo.app24h.ui.search.FilterOptionAction
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.FilterTrackingLambda
import tw.com.quavazo.app24h.ui.search.SearchScreenKt
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.RowMeasurePolicy

/**
 * Composable bodies shared by the product review list (kind 0), the product card grid (kind 1)
 * and the advanced search filter panel (any other kind).
 */
class PagedHistoryItems private constructor(
    val kind: Int,
    val source: Any?,
    val status: Any?,
    val state: Any?,
    val scope: Any?,
    val typeState: Any?,
    val excludeInput: Any?,
    val includeInput: Any?,
    val interactions: Any?,
) : kotlin.jvm.functions.Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Builds the grid item, always with kind 1. Parameter names follow the slots, not their role
     * in that branch. status carries the product click callback, state the page name, scope the
     * coroutine scope and typeState the view model. excludeInput and includeInput carry the card
     * and item callbacks, and interactions the selection state. Branch 1 casts state to String and
     * scope to CoroutineScope, so both must be non-null by the time the item composes, even though
     * they are declared nullable here.
     */
    constructor(
        source: androidx.paging.compose.LazyPagingItems<Any>?,
        status: kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?>?,
        state: String?,
        scope: CoroutineScope?,
        typeState: ProductViewModel?,
        excludeInput: kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?>?,
        includeInput: kotlin.jvm.functions.Function2<Any?, Any?, Any?>?,
        interactions: androidx.compose.runtime.State<Any?>?,
    ) : this(1, source, status, state, scope, typeState, excludeInput, includeInput, interactions)

    /**
     * Takes kind explicitly and reorders its arguments into the primary slot order. Here
     * interactions comes before excludeInput and includeInput, and kind comes last. With kind 0,
     * state and scope must be the two review actions and interactions a MutableIntState. With any
     * other kind, source must be the keyword String, status a FilterPage and interactions a
     * MutableInteractionSource, because the matching branch casts to those types.
     */
    constructor(
        source: Any?,
        status: Enum<*>?,
        state: Any?,
        scope: Any?,
        typeState: androidx.compose.runtime.MutableState<Any?>?,
        interactions: Any?,
        excludeInput: androidx.compose.runtime.MutableState<Any?>?,
        includeInput: androidx.compose.runtime.MutableState<Any?>?,
        kind: Int,
    ) : this(kind, source, status, state, scope, typeState, excludeInput, includeInput, interactions)

    /**
     * p0 is the grid item scope, read only by kind 1. p1 is the item index for kinds 0 and 1, and
     * the expanded flag for the filter panel. p2 is the composer. p3 holds the changed bits, which
     * the filter panel ignores. Every path returns kotlin.Unit.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        // Only 0 and 1 have their own branches. Any other kind falls through to the filter panel,
        // which expects the slots to hold the filter types.
        when (kind) {
            0 -> {
                // These are unchecked casts, so the slots must hold exactly these types when the
                // object was built with kind 0.
                val items = this.source as androidx.paging.compose.LazyPagingItems<Any>
                val tabStatus = this.status as ProductReviewTabStatusEnum
                val primaryAction = this.state as kotlin.jvm.functions.Function1<Any?, Unit>
                val secondaryAction = this.scope as kotlin.jvm.functions.Function1<Any?, Unit>
                val reviewState = this.typeState as androidx.compose.runtime.MutableState<Any?>
                // This int state is only passed on to ComposeLambdaDispatcher. This branch never
                // reads it.
                val scopeHolder = this.interactions as androidx.compose.runtime.MutableIntState
                val firstDialogState = this.excludeInput as androidx.compose.runtime.MutableState<Any?>
                val secondDialogState = this.includeInput as androidx.compose.runtime.MutableState<Any?>
                val index = p1 as Int
                val composer = p2 as androidx.compose.runtime.Composer
                var changed = p3 as Int
                // If the caller has not yet recorded whether the index is stable, the composer is
                // asked. A result of 32 marks a changed index and 16 an unchanged one. For
                // example, p3 = 0 with the same index as the last pass gives changed = 16.
                if ((changed and 0x30) == 0) {
                    changed = changed or (if ((composer as androidx.compose.runtime.Composer).changed(index)) 32 else 16)
                }
                // Skipping is only considered when the masked bits equal 144, that is, 0x80 and
                // 0x10 are set and bit 1 is clear. For example, changed = 16 gives 16 & 0x91 = 16,
                // so the body runs. changed = 144 gives 144, so shouldExecute may skip.
                val shouldCompose = (changed and 0x91) != 144
                val composerImpl = composer as androidx.compose.runtime.Composer
                // When this returns false, skipToGroupEnd leaves the previously emitted row in
                // place. No slot is read in that case.
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    // LazyPagingItems.get also reports the access to Paging, so reading an index
                    // near the loaded edge can start the next page load. A slot that has not
                    // loaded yet yields null.
                    val review = items.get(index) as ProductReviewDataVo?
                    if (review == null) {
                        // A placeholder gets an empty group whose key differs from the loaded one
                        // by one. When the item arrives, the group is replaced instead of its
                        // slots being reused for different content.
                        composerImpl.startReplaceGroup(1485267988)
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(1485267989)
                        // Only the review instance is checked. The review, dialog and int states
                        // captured in the dispatcher stay the ones present when it was first
                        // built.
                        val reviewChanged = composerImpl.changed(review)
                        var onReviewAction = composerImpl.rememberedValue()
                        // Composer.Empty marks a slot that has never been written, so the first
                        // composition of this row always builds the dispatcher.
                        if (reviewChanged || onReviewAction == androidx.compose.runtime.Composer.Empty) {
                            val action = ComposeLambdaDispatcher(
                                review,
                                reviewState,
                                scopeHolder,
                                firstDialogState,
                                secondDialogState,
                                10,
                            )
                            composerImpl.updateRememberedValue(action)
                            onReviewAction = action
                        }
                        // The row receives the tab status, the review, both caller actions and the
                        // remembered dispatcher, which is typed as a two-argument callback.
                        ProductReviewComposables.ProductReviewItem(
                            tabStatus,
                            review,
                            primaryAction,
                            secondaryAction,
                            onReviewAction as kotlin.jvm.functions.Function2<Any?, Any?, Unit>,
                            composerImpl,
                            0,
                        )
                        // Closes the loaded-item group. It must pair with the start call above, or
                        // the slot table would be left unbalanced.
                        composerImpl.endReplaceGroup()
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return kotlin.Unit
            }

            1 -> {
                val items = this.source as androidx.paging.compose.LazyPagingItems<Any>
                val onProductClick = this.status as kotlin.jvm.functions.Function3<Any?, Any?, Any?, Unit>
                val pageName = this.state as String
                val coroutineScope = this.scope as CoroutineScope
                val viewModel = this.typeState as ProductViewModel?
                val cardCallback = this.excludeInput as kotlin.jvm.functions.Function3<Any?, Any?, Any?, Unit>
                val itemCallback = this.includeInput as kotlin.jvm.functions.Function2<Any?, Any?, Unit>
                val selectionState = this.interactions as androidx.compose.runtime.State<Any?>
                // The item scope arrives in p0 for this branch only. It is captured by several of
                // the handlers built below.
                val itemScope = p0 as androidx.compose.foundation.lazy.grid.LazyGridItemScope
                val index = p1 as Int
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                // Bits 0x6 describe the item scope. If the caller left them unset, the composer
                // adds 4 for a changed scope or 2 for an unchanged one; otherwise the caller's
                // bits are kept.
                var dirty = if ((changed and 6) == 0) {
                    (if ((composer as androidx.compose.runtime.Composer).changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                // This test reads the original changed value. That is equivalent to reading dirty
                // here, because the step above only touches bits 0x6, never 0x30.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as androidx.compose.runtime.Composer).changed(index)) 32 else 16)
                }
                // Skipping is only possible when the masked bits equal 146, meaning scope
                // unchanged (2), index unchanged (16) and the 0x80 bit set, with bit 1 clear. For
                // example, dirty = 2 | 16 = 18 gives 18 & 0x93 = 18, so the card composes.
                val shouldCompose = (dirty and 0x93) != 146
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, dirty and 1)) {
                    // Null means this grid cell's page has not loaded yet.
                    val product = items.get(index) as ProductSearchVo?
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (product == null) {
                        // An unloaded cell emits an empty group and returns before the card code.
                        // The cell stays blank until a recomposition reads the loaded item.
                        composerImpl.startReplaceGroup(-1187289343)
                        composerImpl.endReplaceGroup()
                        return kotlin.Unit
                    } else {
                        composerImpl.startReplaceGroup(-1187289342)
                        val productChanged = composerImpl.changed(product)
                        var selected = composerImpl.rememberedValue()
                        // The selection state is rebuilt when a different product sits at this
                        // index. It keeps the selectionState captured when it was built.
                        if (productChanged || selected == empty) {
                            // derivedStateOf only notifies readers when the computed result
                            // changes. Recompositions that leave the selection result the same
                            // therefore do not reach this cell through it.
                            selected = derivedStateOf(SelectedItemCheck(product, selectionState, 3))
                            composerImpl.updateRememberedValue(selected)
                        }
                        // The derived value must be a Boolean, because it is cast to one on the
                        // next line.
                        val isSelected = selected as androidx.compose.runtime.State<Any?>
                        // Mirror the derived selection into the product's own state
                        product.selectedState.value = isSelected.value as Boolean
                        composerImpl.endReplaceGroup()
                    }
                    // The product cannot be null here, since the null case has already returned.
                    // The assertion only narrows the type.
                    val card = product!!
                    // The tag carries the cell index. For example, index 7 gives "product_card_7".
                    val tag = String.format("product_card_%s", index)
                    val clickChanged = composerImpl.changed(onProductClick)
                    // indexBits equal to 32 means the index changed since the last pass. scopeBits
                    // equal to 4 means the item scope changed.
                    val indexBits = dirty and 0x70
                    // Each changed() call also stores its argument in the next slot. These checks
                    // must therefore run in the same order, and the same number of times, on every
                    // pass.
                    val clickInputsChanged =
                        (indexBits == 32) or clickChanged or composerImpl.changed(pageName) or composerImpl.changed(card)
                    val scopeBits = dirty and 0xe
                    // The click handler is rebuilt when the index, click callback, page name, card
                    // or item scope changes. It captures all five.
                    val rebuildClick = clickInputsChanged or (scopeBits == 4)
                    var onClick = composerImpl.rememberedValue()
                    if (rebuildClick || onClick == empty) {
                        onClick = RegionComposeLambda(onProductClick, index, itemScope, pageName, card, 12)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    val clickHandler = onClick as kotlin.jvm.functions.Function3<Any?, Any?, Any?, Unit>
                    // Nothing is checked for this value, so the P0_2 instance is created once and
                    // kept for the life of this group.
                    var noOp = composerImpl.rememberedValue()
                    if (noOp == empty) {
                        noOp = P0_2(11)
                        composerImpl.updateRememberedValue(noOp)
                    }
                    val noOpHandler = noOp as kotlin.jvm.functions.Function0<Unit>
                    // changedInstance compares by identity. A new coroutine scope or view model
                    // object rebuilds the dispatcher even when it equals the previous one.
                    val actionInputsChanged = composerImpl.changedInstance(coroutineScope) or composerImpl.changedInstance(viewModel) or
                        composerImpl.changed(card) or (indexBits == 32) or composerImpl.changed(pageName) or
                        composerImpl.changed(onProductClick)
                    var onAction = composerImpl.rememberedValue()
                    if (actionInputsChanged || onAction == empty) {
                        // The dispatcher captures the index, the product click callback, the
                        // scope, the view model, the card and the page name.
                        onAction = CardActionDispatcher(
                            index,
                            2,
                            onProductClick,
                            coroutineScope,
                            viewModel,
                            card,
                            pageName,
                        )
                        composerImpl.updateRememberedValue(onAction)
                    }
                    val actionHandler = onAction as kotlin.jvm.functions.Function1<Any?, Unit>
                    // This handler is keyed on the index, page name and item scope, the same
                    // values it is given.
                    val indexInputsChanged = (indexBits == 32) or composerImpl.changed(pageName) or (scopeBits == 4)
                    var onIndexEvent = composerImpl.rememberedValue()
                    if (indexInputsChanged || onIndexEvent == empty) {
                        onIndexEvent = K0_2(itemScope, pageName, index, 6)
                        composerImpl.updateRememberedValue(onIndexEvent)
                    }
                    val indexEventHandler = onIndexEvent as kotlin.jvm.functions.Function1<Any?, Unit>
                    // The item handler does not depend on the index. A cell that keeps its scope
                    // and page name reuses it when the index changes.
                    val itemInputsChanged =
                        composerImpl.changed(itemCallback) or composerImpl.changed(pageName) or (scopeBits == 4)
                    var onItemEvent = composerImpl.rememberedValue()
                    if (itemInputsChanged || onItemEvent == empty) {
                        onItemEvent = LambdaDispatcher2(itemCallback, itemScope, pageName, 8)
                        composerImpl.updateRememberedValue(onItemEvent)
                    }
                    val itemEventHandler = onItemEvent as kotlin.jvm.functions.Function2<Any?, Any?, Unit>
                    // onProductClick is not passed directly; it reaches the card only inside
                    // clickHandler and actionHandler. The card gets the product-card history
                    // source, the caller's card callback and the index-based test tag.
                    SearchScreenKt.ProductCard(
                        null,
                        null,
                        card,
                        clickHandler,
                        null,
                        noOpHandler,
                        actionHandler,
                        HistorySource.PRODUCT_CARD,
                        cardCallback,
                        false,
                        null,
                        null,
                        indexEventHandler,
                        false,
                        true,
                        itemEventHandler,
                        tag,
                        composerImpl,
                        12779520,
                        24576,
                        11795,
                    )
                } else {
                    // Keeps the previously composed card when the composer allows skipping.
                    composerImpl.skipToGroupEnd()
                }
                return kotlin.Unit
            }

            else -> {
                // Every filter slot is cast without a check. Building this object with kind 2 or
                // above requires these exact types.
                val keyword = this.source as String
                val page = this.status as FilterPage
                val filterState = this.state as androidx.compose.runtime.State<Any?>
                val filterKey = this.scope as String
                val searchTypeState = this.typeState as androidx.compose.runtime.MutableState<Any?>
                val radioInteractionSource = this.interactions as androidx.compose.foundation.interaction.MutableInteractionSource
                val excludeTextState = this.excludeInput as androidx.compose.runtime.MutableState<Any?>
                val includeTextState = this.includeInput as androidx.compose.runtime.MutableState<Any?>
                // The changed bits are never consulted in this branch. When expanded is true, the
                // whole panel is emitted again on every call.
                val expanded = p1 as Boolean
                val composer = p2 as androidx.compose.runtime.Composer
                // Collapsed and expanded use different group keys. Toggling expanded swaps the
                // group contents instead of reusing one set of slots for the other.
                if (expanded) {
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    composerImpl.startReplaceGroup(-1484917386)
                    val modifier = androidx.compose.ui.Modifier
                    val paddedModifier = modifier.fillMaxWidth(1.0f).padding(bottom = 16f)
                    val wideSpacing = 12f
                    // The outer column stacks the description and both rows with 12 between them,
                    // aligned to the start edge.
                    val columnPolicy = ColumnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(wideSpacing), androidx.compose.ui.Alignment.Start)
                    // The composite key hash is remembered in a slot. On later passes it is
                    // applied to the node only when it differs from the stored value.
                    val columnHash = composerImpl.compositeKeyHashCode.hashCode()
                    val columnLocals = composerImpl.currentCompositionLocalMap
                    // materialize resolves the modifier chain against the current composition. It
                    // must run before the node's modifier is set.
                    val columnModifier = composerImpl.materialize(paddedModifier)
                    val createNode = ComposeUiNode.Constructor
                    // When inserting, a new layout node is created. Otherwise useNode reuses the
                    // node already at this position, so node starts and ends must stay balanced.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(createNode)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // Updater.set writes a value only when inserting or when it differs from the
                    // one stored in its slot. Each set also takes a slot, so the order of measure
                    // policy, locals, hash and modifier must stay fixed.
                    Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composerImpl).set(columnLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
                        composerImpl.updateRememberedValue(columnHash); composerImpl.apply(columnHash, setHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composerImpl).set(columnModifier, setModifier)

                    // Description: prefix, bold keyword, suffix
                    composerImpl.startReplaceGroup(1608688665)
                    val builder = androidx.compose.ui.text.AnnotatedString.Builder()
                    // Reading LocalResources subscribes this composition to that local, so a new
                    // Resources value reruns the panel with freshly loaded strings.
                    builder.append(composerImpl.consume(androidx.compose.ui.platform.LocalResources).getString(R.string.filter_advanced_search_desc_prefix))
                    val bold = androidx.compose.ui.text.font.FontWeight.Medium
                    // pushStyle returns the span index. The finally block pops it even if the
                    // append throws, so the Medium weight covers only the keyword.
                    val styleIndex = builder.pushStyle(
                        SpanStyle(fontWeight = bold)
                    )
                    try {
                        // The keyword is padded with spaces inside the span. For keyword "tea",
                        // the text is the prefix, then " tea " in Medium weight, then the suffix.
                        builder.append(" $keyword ")
                    } finally {
                        builder.pop(styleIndex)
                    }
                    builder.append(composerImpl.consume(androidx.compose.ui.platform.LocalResources).getString(R.string.filter_advanced_search_desc_suffix))
                    val description = builder.toAnnotatedString()
                    composerImpl.endReplaceGroup()
                    val descriptionStyle = AppTypography.descriptionStyle(AppTypography.body)
                    val descriptionSize = 18.sp
                    val normal = androidx.compose.ui.text.font.FontWeight.Normal
                    // The Text call uses Normal weight at 18 sp on top of the description style.
                    // The Medium span inside the annotated string still overrides the weight for
                    // the keyword.
                    Text(
                        description,
                        null,
                        0L,
                        0L,
                        null,
                        normal,
                        null,
                        0L,
                        null,
                        null,
                        descriptionSize,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        descriptionStyle,
                        composerImpl,
                        196608,
                        12582918,
                        130014,
                    )

                    // Exclude row
                    val rowPadding = 4f
                    // The exclude row is inset by 4 on each side, spaces its children by 12 and
                    // centers them vertically.
                    val excludeRowModifier = modifier.padding(horizontal = rowPadding)
                    val rowArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(wideSpacing)
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    val excludeRowPolicy = RowMeasurePolicy(rowArrangement, centerVertically)
                    val excludeRowHash = composerImpl.compositeKeyHashCode.hashCode()
                    val excludeRowLocals = composerImpl.currentCompositionLocalMap
                    val excludeRowNodeModifier = composerImpl.materialize(excludeRowModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(createNode)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(excludeRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(excludeRowLocals, setLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != excludeRowHash) {
                        composerImpl.updateRememberedValue(excludeRowHash); composerImpl.apply(excludeRowHash, setHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(excludeRowNodeModifier, setModifier)
                    // This interaction source is remembered once and used only by the row's
                    // clickable below.
                    var excludeSource = composerImpl.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (excludeSource == empty) {
                        excludeSource = EmptyInteractionSource.INSTANCE
                        composerImpl.updateRememberedValue(excludeSource)
                    }
                    val excludeClickSource = excludeSource as androidx.compose.foundation.interaction.MutableInteractionSource
                    // Keyed on the page's ordinal rather than the page object itself.
                    val pageChanged = composerImpl.changed(page.ordinal)
                    var selectExclude = composerImpl.rememberedValue()
                    if (pageChanged || selectExclude == empty) {
                        // This selector differs from the include row's only in the trailing int it
                        // is built with.
                        selectExclude = FilterOptionSelector(page, searchTypeState, 9)
                        composerImpl.updateRememberedValue(selectExclude)
                    }
                    // Because the clickable wraps the whole option row, tapping either the radio
                    // or its label runs the selector. A null indication means this clickable draws
                    // no press effect.
                    val excludeClickModifier = modifier.clickable(interactionSource = excludeClickSource, indication = null, onClick = selectExclude as kotlin.jvm.functions.Function0<Unit>)
                    val narrowSpacing = 8f
                    // The inner option row keeps the radio and its label 8 apart.
                    val excludeOptionPolicy = RowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(narrowSpacing), centerVertically)
                    val excludeOptionHash = composerImpl.compositeKeyHashCode.hashCode()
                    val excludeOptionLocals = composerImpl.currentCompositionLocalMap
                    val excludeOptionModifier = composerImpl.materialize(excludeClickModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(createNode)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(excludeOptionPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(excludeOptionLocals, setLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != excludeOptionHash) {
                        composerImpl.updateRememberedValue(excludeOptionHash); composerImpl.apply(excludeOptionHash, setHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(excludeOptionModifier, setModifier)
                    val radioSize = 24f
                    val excludeRadioModifier = modifier.size(radioSize).testTag("popup_advancedfilter_narrowdownsearch_exclude_sel")
                    // searchTypeState must hold an AdvancedSearchType. The radio is checked only
                    // when it equals Exclude.
                    val currentType = searchTypeState.value as AdvancedSearchType
                    val exclude = AdvancedSearchType.Exclude
                    val isExclude = currentType == exclude
                    val checkedColor = AppColors.checkedColor
                    val uncheckedColor = AppColors.uncheckedColor
                    val excludeRadioColors = RadioButtonDefaults.colors(checkedColor, uncheckedColor, composerImpl)
                    // The radio's click action is rebuilt when the page ordinal, filter state or
                    // filter key changes. searchTypeState is captured but not checked, so the
                    // first instance is kept.
                    val excludeInputsChanged =
                        composerImpl.changed(page.ordinal) or composerImpl.changed(filterState) or composerImpl.changed(filterKey)
                    var onExcludeSelect = composerImpl.rememberedValue()
                    if (excludeInputsChanged || onExcludeSelect == empty) {
                        // This action is the exclude radio's click handler. It is separate from
                        // the row-level selector above.
                        onExcludeSelect = FilterOptionAction(page, searchTypeState, filterKey, filterState, 5)
                        composerImpl.updateRememberedValue(onExcludeSelect)
                    }
                    // Both radios receive the same radioInteractionSource passed to the
                    // constructor.
                    RadioButton(
                        isExclude,
                        onExcludeSelect as kotlin.jvm.functions.Function0<Unit>,
                        excludeRadioModifier,
                        false,
                        excludeRadioColors,
                        radioInteractionSource,
                        composerImpl,
                        196992,
                        8,
                    )
                    // The label text comes from the string resource id held by Exclude.typeLabel.
                    val excludeLabel = composerImpl.consume(androidx.compose.ui.platform.LocalResources).getString(exclude.typeLabel)
                    val labelStyle = AppTypography.label
                    val excludeLabelSize = 21.sp
                    Text(
                        excludeLabel,
                        null,
                        0L,
                        0L,
                        null,
                        if ((searchTypeState.value as AdvancedSearchType) == exclude) bold else normal,
                        null,
                        0L,
                        null,
                        null,
                        excludeLabelSize,
                        0,
                        false,
                        0,
                        0,
                        null,
                        labelStyle,
                        composerImpl,
                        0,
                        1572870,
                        64478,
                    )
                    // Ends the option row. The text field that follows becomes a sibling inside
                    // the exclude row.
                    composerImpl.endNode()
                    // The text state may hold null, which the field receives as is.
                    val excludeText = excludeTextState.value as String?
                    var onExcludeChange = composerImpl.rememberedValue()
                    // The setter is remembered once with no key. It keeps writing to the
                    // excludeTextState it captured on first build.
                    if (onExcludeChange == empty) {
                        onExcludeChange = ETicketValueSetter(excludeTextState, 23)
                        composerImpl.updateRememberedValue(onExcludeChange)
                    }
                    val excludeChangeHandler = onExcludeChange as kotlin.jvm.functions.Function1<Any?, Unit>
                    val excludePlaceholder = composerImpl.consume(androidx.compose.ui.platform.LocalResources).getString(R.string.filter_advanced_placeholder)
                    // The submit handler is rebuilt only when the filter state or filter key
                    // changes.
                    val excludeSubmitChanged = composerImpl.changed(filterState) or composerImpl.changed(filterKey)
                    var onExcludeSubmit = composerImpl.rememberedValue()
                    if (excludeSubmitChanged || onExcludeSubmit == empty) {
                        onExcludeSubmit = FilterTrackingLambda(filterKey, filterState, 0)
                        composerImpl.updateRememberedValue(onExcludeSubmit)
                    }
                    // The field gets the current text, the setter, the placeholder and the submit
                    // handler. The last two strings are the test tags for the input and its clear
                    // button.
                    CommonComposables.SearchTextField(
                        excludeText,
                        excludeChangeHandler,
                        0.0f,
                        null,
                        excludePlaceholder,
                        false,
                        0,
                        0,
                        null,
                        false,
                        false,
                        0,
                        onExcludeSubmit as kotlin.jvm.functions.Function1<Any?, Unit>,
                        null,
                        false,
                        false,
                        false,
                        null,
                        null,
                        "popup_advancedfilter_narrowdownsearch_exclude_input",
                        "popup_advancedfilter_narrowdownsearch_excludeclear_btn",
                        composerImpl,
                        48,
                        805306368,
                        6,
                        520172,
                    )
                    // Closes the exclude row. It must come before the include row starts, so both
                    // rows remain direct children of the column.
                    composerImpl.endNode()

                    // Include row
                    val includeRowModifier = modifier.padding(horizontal = rowPadding)
                    // The include row repeats the exclude row's layout: 4 inset, 12 spacing,
                    // vertically centered.
                    val includeRowPolicy = RowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(wideSpacing), centerVertically)
                    val includeRowHash = composerImpl.compositeKeyHashCode.hashCode()
                    val includeRowLocals = composerImpl.currentCompositionLocalMap
                    val includeRowNodeModifier = composerImpl.materialize(includeRowModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(createNode)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(includeRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(includeRowLocals, setLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != includeRowHash) {
                        composerImpl.updateRememberedValue(includeRowHash); composerImpl.apply(includeRowHash, setHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(includeRowNodeModifier, setModifier)
                    // This row has its own remembered interaction source. The two rows do not
                    // share a slot.
                    var includeSource = composerImpl.rememberedValue()
                    if (includeSource == empty) {
                        includeSource = EmptyInteractionSource.INSTANCE
                        composerImpl.updateRememberedValue(includeSource)
                    }
                    val includeClickSource = includeSource as androidx.compose.foundation.interaction.MutableInteractionSource
                    val includePageChanged = composerImpl.changed(page.ordinal)
                    var selectInclude = composerImpl.rememberedValue()
                    if (includePageChanged || selectInclude == empty) {
                        // Same page-ordinal key as the exclude selector, built with a different
                        // trailing int.
                        selectInclude = FilterOptionSelector(page, searchTypeState, 8)
                        composerImpl.updateRememberedValue(selectInclude)
                    }
                    val includeClickModifier = modifier.clickable(interactionSource = includeClickSource, indication = null, onClick = selectInclude as kotlin.jvm.functions.Function0<Unit>)
                    val includeOptionPolicy = RowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(narrowSpacing), centerVertically)
                    val includeOptionHash = composerImpl.compositeKeyHashCode.hashCode()
                    val includeOptionLocals = composerImpl.currentCompositionLocalMap
                    val includeOptionModifier = composerImpl.materialize(includeClickModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(createNode)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(includeOptionPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(includeOptionLocals, setLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != includeOptionHash) {
                        composerImpl.updateRememberedValue(includeOptionHash); composerImpl.apply(includeOptionHash, setHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(includeOptionModifier, setModifier)
                    val includeRadioModifier = modifier.size(radioSize).testTag("popup_advancedfilter_narrowdownsearch_include_sel")
                    // Checked only when the stored type equals Include. Exactly one radio shows as
                    // checked when the state holds Exclude or Include.
                    val selectedType = searchTypeState.value as AdvancedSearchType
                    val include = AdvancedSearchType.Include
                    val isInclude = selectedType == include
                    val includeRadioColors = RadioButtonDefaults.colors(checkedColor, uncheckedColor, composerImpl)
                    // Rebuilt on the same three keys as the exclude radio's action.
                    // searchTypeState is again left out.
                    val includeInputsChanged =
                        composerImpl.changed(page.ordinal) or composerImpl.changed(filterState) or composerImpl.changed(filterKey)
                    var onIncludeSelect = composerImpl.rememberedValue()
                    if (includeInputsChanged || onIncludeSelect == empty) {
                        val action = FilterOptionAction(page, searchTypeState, filterKey, filterState, 0)
                        composerImpl.updateRememberedValue(action)
                        onIncludeSelect = action
                    }
                    RadioButton(
                        isInclude,
                        onIncludeSelect as kotlin.jvm.functions.Function0<Unit>,
                        includeRadioModifier,
                        false,
                        includeRadioColors,
                        radioInteractionSource,
                        composerImpl,
                        196992,
                        8,
                    )
                    // The label text comes from Include.typeLabel. It is bold only while Include
                    // is selected.
                    val includeLabel = composerImpl.consume(androidx.compose.ui.platform.LocalResources).getString(include.typeLabel)
                    val includeLabelSize = 21.sp
                    Text(
                        includeLabel,
                        null,
                        0L,
                        0L,
                        null,
                        if ((searchTypeState.value as AdvancedSearchType) == include) bold else normal,
                        null,
                        0L,
                        null,
                        null,
                        includeLabelSize,
                        0,
                        false,
                        0,
                        0,
                        null,
                        labelStyle,
                        composerImpl,
                        0,
                        1572870,
                        64478,
                    )
                    // Ends the include option row, leaving the text field inside the include row.
                    composerImpl.endNode()
                    val includeText = includeTextState.value as String?
                    var onIncludeChange = composerImpl.rememberedValue()
                    if (onIncludeChange == empty) {
                        // Remembered once with no key, bound to includeTextState for the life of
                        // the group.
                        onIncludeChange = ETicketValueSetter(includeTextState, 20)
                        composerImpl.updateRememberedValue(onIncludeChange)
                    }
                    val includeChangeHandler = onIncludeChange as kotlin.jvm.functions.Function1<Any?, Unit>
                    val includePlaceholder = composerImpl.consume(androidx.compose.ui.platform.LocalResources).getString(R.string.filter_advanced_placeholder)
                    // Same keys as the exclude submit handler. The include handler is built with a
                    // different trailing int.
                    val includeSubmitChanged = composerImpl.changed(filterState) or composerImpl.changed(filterKey)
                    var onIncludeSubmit = composerImpl.rememberedValue()
                    if (includeSubmitChanged || onIncludeSubmit == empty) {
                        onIncludeSubmit = FilterTrackingLambda(filterKey, filterState, 1)
                        composerImpl.updateRememberedValue(onIncludeSubmit)
                    }
                    CommonComposables.SearchTextField(
                        includeText,
                        includeChangeHandler,
                        0.0f,
                        null,
                        includePlaceholder,
                        false,
                        0,
                        0,
                        null,
                        false,
                        false,
                        0,
                        onIncludeSubmit as kotlin.jvm.functions.Function1<Any?, Unit>,
                        null,
                        false,
                        false,
                        false,
                        null,
                        null,
                        "popup_advancedfilter_narrowdownsearch_include_input",
                        "popup_advancedfilter_narrowdownsearch_includeclear_btn",
                        composerImpl,
                        48,
                        805306368,
                        6,
                        520172,
                    )
                    // Closes the include row, then the outer column, then the expanded group. The
                    // order must mirror how they were opened, or the node tree and slot table
                    // would be mismatched.
                    composerImpl.endNode(); composerImpl.endNode(); composerImpl.endReplaceGroup()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    // When collapsed, only an empty group is emitted. The panel's slots are
                    // dropped until it is expanded again.
                    composerImpl.startReplaceGroup(-1537463409)
                    composerImpl.endReplaceGroup()
                }
                // Both the expanded and collapsed paths reach this return.
                return kotlin.Unit
            }
        }
    }
}
