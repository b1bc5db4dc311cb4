package tw.com.quavazo.app24h.ui.customer.productreview

import C0.Q_2
import androidx.compose.foundation.K0_2
import androidx.compose.foundation.layout.t0_2
import androidx.compose.foundation.layout.y0_2
import androidx.compose.material.P0_2
import androidx.compose.material3.d3_2
import androidx.compose.material3.f3_2
import androidx.compose.material3.w4_2
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.k1_2
import androidx.compose.ui.platform.a1
import com.google.android.gms.internal.mlkit_vision_barcode.R4_2
import kotlinx.coroutines.CoroutineScope
import lambdas.CardActionDispatcher
import theme.AppColors
import theme.AppTypography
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
) : h7.r_2 {

    /**
     * Creates kind 1. invoke casts each field back to exactly these types, so they must match what
     * this constructor declares. viewModel is the only one read as nullable.
     */
    constructor(
        source: androidx.paging.compose.e_2?,
        status: h7.q_2?,
        state: String?,
        scope: CoroutineScope?,
        typeState: ProductViewModel?,
        excludeInput: h7.q_2?,
        includeInput: h7.p_2?,
        interactions: k1_2?,
    ) : this(1, source, status, state, scope, typeState, excludeInput, includeInput, interactions)

    /**
     * The caller chooses kind. 0 reads status as ProductReviewTabStatusEnum and source as the
     * paged review items. Any value other than 0 or 1 reads source as the keyword String and
     * status as FilterPage.
     */
    constructor(
        source: Any?,
        status: Enum<*>?,
        state: Any?,
        scope: Any?,
        typeState: e0_2?,
        interactions: Any?,
        excludeInput: e0_2?,
        includeInput: e0_2?,
        kind: Int,
    ) : this(kind, source, status, state, scope, typeState, excludeInput, includeInput, interactions)

    /**
     * p0 is the grid item scope, read only by kind 1. p1 is the item index for kinds 0 and 1, and
     * the expanded flag for the filter panel. p2 is the composer. p3 holds the changed bits, which
     * the filter panel ignores. Every path returns U6.u.a.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val items = this.source as androidx.paging.compose.e_2
                val tabStatus = this.status as ProductReviewTabStatusEnum
                val primaryAction = this.state as h7.l_2
                val secondaryAction = this.scope as h7.l_2
                val reviewState = this.typeState as e0_2
                val scopeHolder = this.interactions as c0_2
                val firstDialogState = this.excludeInput as e0_2
                val secondDialogState = this.includeInput as e0_2
                val index = p1 as Int
                val composer = p2 as androidx.compose.runtime.n_2
                var changed = p3 as Int
                // When the caller left the index bits (0x30) empty, they are filled in here: 32 if
                // e(index) is true, 16 if not. Later checks depend on one of these two values
                // being present.
                if ((changed and 0x30) == 0) {
                    changed = changed or (if ((composer as androidx.compose.runtime.s_2).e(index)) 32 else 16)
                }
                // Only 144 (bits 16 and 128 set, bit 1 clear) counts as unchanged here, since 0x91
                // keeps bits 1, 16 and 128. For example, changed 144 makes shouldCompose false and
                // changed 145 makes it true. Bits 2 to 8 are left out because p0 is not read in
                // this kind.
                val shouldCompose = (changed and 0x91) != 144
                val composerImpl = composer as androidx.compose.runtime.s_2
                if (composerImpl.S(changed and 1, shouldCompose)) {
                    // A null review draws nothing. Both branches keep the same b0/q(false) pairing
                    // and differ only in key: 1485267988 for null, 1485267989 for a review.
                    val review = items.a(index) as ProductReviewDataVo?
                    if (review == null) {
                        composerImpl.b0(1485267988)
                        composerImpl.q(false)
                    } else {
                        composerImpl.b0(1485267989)
                        val reviewChanged = composerImpl.g(review)
                        var onReviewAction = composerImpl.P()
                        // The dispatcher is rebuilt only when the review reports a change or
                        // nothing is stored yet. The dialog and review states it captures are not
                        // checked, so a new state object alone does not replace it.
                        if (reviewChanged || onReviewAction == androidx.compose.runtime.m_2.a) {
                            val action = ComposeLambdaDispatcher(
                                review,
                                reviewState,
                                scopeHolder,
                                firstDialogState,
                                secondDialogState,
                                10,
                            )
                            composerImpl.m0(action)
                            onReviewAction = action
                        }
                        ProductReviewComposables.ProductReviewItem(
                            tabStatus,
                            review,
                            primaryAction,
                            secondaryAction,
                            onReviewAction as h7.p_2,
                            composerImpl,
                            0,
                        )
                        composerImpl.q(false)
                    }
                } else {
                    composerImpl.V()
                }
                return U6.u.a
            }

            1 -> {
                val items = this.source as androidx.paging.compose.e_2
                val onProductClick = this.status as h7.q_2
                val pageName = this.state as String
                val coroutineScope = this.scope as CoroutineScope
                val viewModel = this.typeState as ProductViewModel?
                val cardCallback = this.excludeInput as h7.q_2
                val itemCallback = this.includeInput as h7.p_2
                val selectionState = this.interactions as k1_2
                val itemScope = p0 as androidx.compose.foundation.lazy.grid.k_2
                val index = p1 as Int
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = p3 as Int
                // Scope bits (mask 6) are filled the same way when the caller left them zero: 4 if
                // g(itemScope) is true, 2 if not. Bits the caller did supply are kept as given.
                var dirty = if ((changed and 6) == 0) {
                    (if ((composer as androidx.compose.runtime.s_2).g(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as androidx.compose.runtime.s_2).e(index)) 32 else 16)
                }
                // 0x93 keeps bits 1, 2, 16 and 128, so shouldCompose is false only for 146: scope
                // marked 2, index marked 16, bit 128 set and bit 1 clear. A dirty value of 147 or
                // 162 still gives true.
                val shouldCompose = (dirty and 0x93) != 146
                val composerImpl = composer as androidx.compose.runtime.s_2
                if (composerImpl.S(dirty and 1, shouldCompose)) {
                    val product = items.a(index) as ProductSearchVo?
                    val empty = androidx.compose.runtime.m_2.a
                    if (product == null) {
                        composerImpl.b0(-1187289343)
                        composerImpl.q(false)
                    } else {
                        composerImpl.b0(-1187289342)
                        var selected = composerImpl.P()
                        // The selection state is created once for this slot and has no change
                        // check. It keeps the product and selectionState captured on its first
                        // pass, even if a different product later sits at this index.
                        if (selected == empty) {
                            selected = androidx.compose.runtime.b_2.h(SelectedItemCheck(product, selectionState, 3))
                            composerImpl.m0(selected)
                        }
                        val isSelected = selected as k1_2
                        // Mirror the derived selection into the product's own state
                        product.selectedState.value = isSelected.value as Boolean
                        composerImpl.q(false)
                    }
                    val card = product!!
                    // The tag is built from the index, so index 3 gives "product_card_3". Two
                    // cards with the same index in different grids carry the same tag.
                    val tag = String.format("product_card_%s", index)
                    val clickChanged = composerImpl.g(onProductClick)
                    // indexBits is 32 only when the index was marked changed above, and 16 when it
                    // was marked the same. Every callback that captures index checks for 32.
                    val indexBits = dirty and 0x70
                    val clickInputsChanged =
                        (indexBits == 32) or clickChanged or composerImpl.g(pageName) or composerImpl.g(card)
                    // scopeBits equal to 4 means itemScope was marked changed. Callbacks that
                    // capture itemScope are rebuilt on that value.
                    val scopeBits = dirty and 0xe
                    // The click handler captures onProductClick, index, itemScope, pageName and
                    // card. A change to any one of them replaces it.
                    val rebuildClick = clickInputsChanged or (scopeBits == 4)
                    var onClick = composerImpl.P()
                    if (rebuildClick || onClick == empty) {
                        onClick = RegionComposeLambda(onProductClick, index, itemScope, pageName, card, 12)
                        composerImpl.m0(onClick)
                    }
                    val clickHandler = onClick as h7.q_2
                    var noOp = composerImpl.P()
                    // This handler captures nothing from the item, so it is created once and
                    // reused for every later pass.
                    if (noOp == empty) {
                        noOp = P0_2(11)
                        composerImpl.m0(noOp)
                    }
                    val noOpHandler = noOp as h7.a_2
                    // The action dispatcher does not capture itemScope, so scopeBits is not part
                    // of its check. Unlike the other inputs, coroutineScope and viewModel are
                    // compared with i rather than g.
                    val actionInputsChanged = composerImpl.i(coroutineScope) or composerImpl.i(viewModel) or
                        composerImpl.g(card) or (indexBits == 32) or composerImpl.g(pageName) or
                        composerImpl.g(onProductClick)
                    var onAction = composerImpl.P()
                    if (actionInputsChanged || onAction == empty) {
                        onAction = CardActionDispatcher(
                            index,
                            2,
                            onProductClick,
                            coroutineScope,
                            viewModel,
                            card,
                            pageName,
                        )
                        composerImpl.m0(onAction)
                    }
                    val actionHandler = onAction as h7.l_2
                    // The index event handler does not capture card, so a new product at the same
                    // index, page and scope keeps the old handler.
                    val indexInputsChanged = (indexBits == 32) or composerImpl.g(pageName) or (scopeBits == 4)
                    var onIndexEvent = composerImpl.P()
                    if (indexInputsChanged || onIndexEvent == empty) {
                        onIndexEvent = K0_2(itemScope, pageName, index, 6)
                        composerImpl.m0(onIndexEvent)
                    }
                    val indexEventHandler = onIndexEvent as h7.l_2
                    // The item event handler captures no index, so moving the item to another
                    // position does not rebuild it.
                    val itemInputsChanged =
                        composerImpl.g(itemCallback) or composerImpl.g(pageName) or (scopeBits == 4)
                    var onItemEvent = composerImpl.P()
                    if (itemInputsChanged || onItemEvent == empty) {
                        onItemEvent = LambdaDispatcher2(itemCallback, itemScope, pageName, 8)
                        composerImpl.m0(onItemEvent)
                    }
                    val itemEventHandler = onItemEvent as h7.p_2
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
                    composerImpl.V()
                }
                return U6.u.a
            }

            else -> {
                val keyword = this.source as String
                val page = this.status as FilterPage
                val filterState = this.state as k1_2
                val filterKey = this.scope as String
                val searchTypeState = this.typeState as e0_2
                // Both radio buttons share this caller-provided interaction source. The clickable
                // option rows get EmptyInteractionSource instead.
                val radioInteractionSource = this.interactions as androidx.compose.foundation.interaction.j_2
                val excludeTextState = this.excludeInput as e0_2
                val includeTextState = this.includeInput as e0_2
                val expanded = p1 as Boolean
                val composer = p2 as androidx.compose.runtime.n_2
                // This kind does no changed-bits check. While expanded it draws the whole panel on
                // every call, and when collapsed it draws nothing.
                if (expanded) {
                    val composerImpl = composer as androidx.compose.runtime.s_2
                    composerImpl.b0(-1484917386)
                    val modifier = androidx.compose.ui.p_2.a
                    val paddedModifier = androidx.compose.foundation.layout.e_2.I(
                        y0_2.f(modifier, 1.0f),
                        0.0f,
                        0.0f,
                        0.0f,
                        16f,
                        7,
                    )
                    // 12f separates the description from the two rows and spaces each row's parts.
                    // narrowSpacing (8f) is used only between a radio and its label.
                    val wideSpacing = 12f
                    val columnPolicy = androidx.compose.foundation.layout.x_2.a(
                        androidx.compose.foundation.layout.k_2.h(wideSpacing),
                        androidx.compose.ui.c_2.H,
                        composerImpl,
                        6,
                    )
                    val columnHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.m()
                    val columnModifier = androidx.compose.ui.a_2.c(composerImpl, paddedModifier)
                    val createNode = androidx.compose.ui.node.m_2.b
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(createNode)
                    } else {
                        composerImpl.p0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, columnPolicy)
                    val setLocals = androidx.compose.ui.node.m_2.e
                    androidx.compose.runtime.b_2.v(composerImpl, setLocals, columnLocals)
                    val setHash = androidx.compose.ui.node.m_2.g
                    // The hash is written only when S is set or the value read back differs from
                    // columnHash. Every row and option below repeats this same check with its own
                    // hash.
                    if (composerImpl.S || composerImpl.P() != columnHash) {
                        androidx.appcompat.widget.A_2.u(columnHash, composerImpl, columnHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.b_2.v(composerImpl, setModifier, columnModifier)

                    // Description: prefix, bold keyword, suffix
                    composerImpl.b0(1608688665)
                    val builder = C0.f()
                    builder.e(T2.g_2.m(composerImpl, R.string.filter_advanced_search_desc_prefix))
                    val bold = androidx.compose.ui.text.font.t_2.v
                    val styleIndex = builder.k(
                        Q_2(0L, 0L, bold, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531)
                    )
                    // The finally block makes sure styleIndex is passed to g even if appending the
                    // keyword throws, so the suffix never picks up the bold style.
                    try {
                        // The keyword is padded with one space on each side and is the only bold
                        // part. For example, keyword "lamp" becomes " lamp " between the prefix
                        // and suffix strings.
                        builder.e(" $keyword ")
                    } finally {
                        builder.g(styleIndex)
                    }
                    builder.e(T2.g_2.m(composerImpl, R.string.filter_advanced_search_desc_suffix))
                    val description = builder.l()
                    composerImpl.q(false)
                    val descriptionStyle = AppTypography.descriptionStyle(AppTypography.body)
                    val descriptionSize = R4_2.b(18)
                    val normal = androidx.compose.ui.text.font.t_2.p
                    w4_2.c(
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
                    val excludeRowModifier = androidx.compose.foundation.layout.e_2.G(modifier, rowPadding, 0.0f, 2)
                    val rowArrangement = androidx.compose.foundation.layout.k_2.h(wideSpacing)
                    val centerVertically = androidx.compose.ui.c_2.z
                    val excludeRowPolicy = t0_2.a(rowArrangement, centerVertically, composerImpl, 54)
                    val excludeRowHash = composerImpl.T.hashCode()
                    val excludeRowLocals = composerImpl.m()
                    val excludeRowNodeModifier = androidx.compose.ui.a_2.c(composerImpl, excludeRowModifier)
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(createNode)
                    } else {
                        composerImpl.p0()
                    }
                    androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, excludeRowPolicy)
                    androidx.compose.runtime.b_2.v(composerImpl, setLocals, excludeRowLocals)
                    if (composerImpl.S || composerImpl.P() != excludeRowHash) {
                        androidx.appcompat.widget.A_2.u(excludeRowHash, composerImpl, excludeRowHash, setHash)
                    }
                    androidx.compose.runtime.b_2.v(composerImpl, setModifier, excludeRowNodeModifier)
                    var excludeSource = composerImpl.P()
                    val empty = androidx.compose.runtime.m_2.a
                    if (excludeSource == empty) {
                        excludeSource = EmptyInteractionSource.INSTANCE
                        composerImpl.m0(excludeSource)
                    }
                    val excludeClickSource = excludeSource as androidx.compose.foundation.interaction.j_2
                    // Page changes are detected by ordinal, so replacing the page with the same
                    // enum constant does not rebuild the selector.
                    val pageChanged = composerImpl.e(page.ordinal)
                    var selectExclude = composerImpl.P()
                    if (pageChanged || selectExclude == empty) {
                        selectExclude = FilterOptionSelector(page, searchTypeState, 9)
                        composerImpl.m0(selectExclude)
                    }
                    // Tapping the option row runs FilterOptionSelector, which receives only page
                    // and searchTypeState. Tapping the radio itself runs FilterOptionAction, which
                    // also gets filterKey and filterState. The two paths do different work.
                    val excludeClickModifier = androidx.compose.foundation.y_2.m(
                        modifier,
                        excludeClickSource,
                        null,
                        false,
                        null,
                        selectExclude as h7.a_2,
                        28,
                    )
                    val narrowSpacing = 8f
                    val excludeOptionPolicy = t0_2.a(
                        androidx.compose.foundation.layout.k_2.h(narrowSpacing),
                        centerVertically,
                        composerImpl,
                        54,
                    )
                    val excludeOptionHash = composerImpl.T.hashCode()
                    val excludeOptionLocals = composerImpl.m()
                    val excludeOptionModifier = androidx.compose.ui.a_2.c(composerImpl, excludeClickModifier)
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(createNode)
                    } else {
                        composerImpl.p0()
                    }
                    androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, excludeOptionPolicy)
                    androidx.compose.runtime.b_2.v(composerImpl, setLocals, excludeOptionLocals)
                    if (composerImpl.S || composerImpl.P() != excludeOptionHash) {
                        androidx.appcompat.widget.A_2.u(excludeOptionHash, composerImpl, excludeOptionHash, setHash)
                    }
                    androidx.compose.runtime.b_2.v(composerImpl, setModifier, excludeOptionModifier)
                    val radioSize = 24f
                    val excludeRadioModifier = a1.u(
                        y0_2.n(modifier, radioSize),
                        "popup_advancedfilter_narrowdownsearch_exclude_sel",
                    )
                    val currentType = searchTypeState.value as AdvancedSearchType
                    val exclude = AdvancedSearchType.Exclude
                    // Selection is read from searchTypeState while composing. Only the type equal
                    // to AdvancedSearchType.Exclude shows as checked here.
                    val isExclude = currentType == exclude
                    val checkedColor = AppColors.checkedColor
                    val uncheckedColor = AppColors.uncheckedColor
                    val excludeRadioColors = f3_2.l(checkedColor, uncheckedColor, composerImpl)
                    val excludeInputsChanged =
                        composerImpl.e(page.ordinal) or composerImpl.g(filterState) or composerImpl.g(filterKey)
                    var onExcludeSelect = composerImpl.P()
                    if (excludeInputsChanged || onExcludeSelect == empty) {
                        onExcludeSelect = FilterOptionAction(page, searchTypeState, filterKey, filterState, 5)
                        composerImpl.m0(onExcludeSelect)
                    }
                    d3_2.a(
                        isExclude,
                        onExcludeSelect as h7.a_2,
                        excludeRadioModifier,
                        false,
                        excludeRadioColors,
                        radioInteractionSource,
                        composerImpl,
                        196992,
                        8,
                    )
                    val excludeLabel = T2.g_2.m(composerImpl, exclude.typeLabel)
                    val labelStyle = AppTypography.label
                    val excludeLabelSize = R4_2.b(21)
                    // The label's weight follows the same test as the radio: bold when Exclude is
                    // selected, normal otherwise.
                    w4_2.b(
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
                    composerImpl.q(true)
                    val excludeText = excludeTextState.value as String?
                    var onExcludeChange = composerImpl.P()
                    if (onExcludeChange == empty) {
                        // Built once with no change check, so it keeps writing to the first
                        // excludeTextState it captured.
                        onExcludeChange = ETicketValueSetter(excludeTextState, 23)
                        composerImpl.m0(onExcludeChange)
                    }
                    val excludeChangeHandler = onExcludeChange as h7.l_2
                    val excludePlaceholder = T2.g_2.m(composerImpl, R.string.filter_advanced_placeholder)
                    val excludeSubmitChanged = composerImpl.g(filterState) or composerImpl.g(filterKey)
                    var onExcludeSubmit = composerImpl.P()
                    if (excludeSubmitChanged || onExcludeSubmit == empty) {
                        // The trailing 0 and 1 are the only difference between the exclude and
                        // include submit handlers. Both are rebuilt when filterState or filterKey
                        // changes.
                        onExcludeSubmit = FilterTrackingLambda(filterKey, filterState, 0)
                        composerImpl.m0(onExcludeSubmit)
                    }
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
                        onExcludeSubmit as h7.l_2,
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
                    composerImpl.q(true)

                    // Include row
                    val includeRowModifier = androidx.compose.foundation.layout.e_2.G(modifier, rowPadding, 0.0f, 2)
                    val includeRowPolicy = t0_2.a(
                        androidx.compose.foundation.layout.k_2.h(wideSpacing),
                        centerVertically,
                        composerImpl,
                        54,
                    )
                    val includeRowHash = composerImpl.T.hashCode()
                    val includeRowLocals = composerImpl.m()
                    val includeRowNodeModifier = androidx.compose.ui.a_2.c(composerImpl, includeRowModifier)
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(createNode)
                    } else {
                        composerImpl.p0()
                    }
                    androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, includeRowPolicy)
                    androidx.compose.runtime.b_2.v(composerImpl, setLocals, includeRowLocals)
                    if (composerImpl.S || composerImpl.P() != includeRowHash) {
                        androidx.appcompat.widget.A_2.u(includeRowHash, composerImpl, includeRowHash, setHash)
                    }
                    androidx.compose.runtime.b_2.v(composerImpl, setModifier, includeRowNodeModifier)
                    var includeSource = composerImpl.P()
                    if (includeSource == empty) {
                        includeSource = EmptyInteractionSource.INSTANCE
                        composerImpl.m0(includeSource)
                    }
                    val includeClickSource = includeSource as androidx.compose.foundation.interaction.j_2
                    val includePageChanged = composerImpl.e(page.ordinal)
                    var selectInclude = composerImpl.P()
                    if (includePageChanged || selectInclude == empty) {
                        // The include selector differs from the exclude one only by the trailing 8
                        // instead of 9. Both are keyed on page.ordinal.
                        selectInclude = FilterOptionSelector(page, searchTypeState, 8)
                        composerImpl.m0(selectInclude)
                    }
                    val includeClickModifier = androidx.compose.foundation.y_2.m(
                        modifier,
                        includeClickSource,
                        null,
                        false,
                        null,
                        selectInclude as h7.a_2,
                        28,
                    )
                    val includeOptionPolicy = t0_2.a(
                        androidx.compose.foundation.layout.k_2.h(narrowSpacing),
                        centerVertically,
                        composerImpl,
                        54,
                    )
                    val includeOptionHash = composerImpl.T.hashCode()
                    val includeOptionLocals = composerImpl.m()
                    val includeOptionModifier = androidx.compose.ui.a_2.c(composerImpl, includeClickModifier)
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(createNode)
                    } else {
                        composerImpl.p0()
                    }
                    androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, includeOptionPolicy)
                    androidx.compose.runtime.b_2.v(composerImpl, setLocals, includeOptionLocals)
                    if (composerImpl.S || composerImpl.P() != includeOptionHash) {
                        androidx.appcompat.widget.A_2.u(includeOptionHash, composerImpl, includeOptionHash, setHash)
                    }
                    androidx.compose.runtime.b_2.v(composerImpl, setModifier, includeOptionModifier)
                    val includeRadioModifier = a1.u(
                        y0_2.n(modifier, radioSize),
                        "popup_advancedfilter_narrowdownsearch_include_sel",
                    )
                    val selectedType = searchTypeState.value as AdvancedSearchType
                    val include = AdvancedSearchType.Include
                    val isInclude = selectedType == include
                    val includeRadioColors = f3_2.l(checkedColor, uncheckedColor, composerImpl)
                    val includeInputsChanged =
                        composerImpl.e(page.ordinal) or composerImpl.g(filterState) or composerImpl.g(filterKey)
                    var onIncludeSelect = composerImpl.P()
                    if (includeInputsChanged || onIncludeSelect == empty) {
                        // The include action uses the trailing 0, while the exclude action uses 5.
                        // The action is stored before it is assigned to onIncludeSelect, so a
                        // later pass reads the same instance.
                        val action = FilterOptionAction(page, searchTypeState, filterKey, filterState, 0)
                        composerImpl.m0(action)
                        onIncludeSelect = action
                    }
                    d3_2.a(
                        isInclude,
                        onIncludeSelect as h7.a_2,
                        includeRadioModifier,
                        false,
                        includeRadioColors,
                        radioInteractionSource,
                        composerImpl,
                        196992,
                        8,
                    )
                    val includeLabel = T2.g_2.m(composerImpl, include.typeLabel)
                    val includeLabelSize = R4_2.b(21)
                    w4_2.b(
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
                    composerImpl.q(true)
                    val includeText = includeTextState.value as String?
                    var onIncludeChange = composerImpl.P()
                    if (onIncludeChange == empty) {
                        // Like the exclude setter, this one is built once and keeps the
                        // includeTextState it first captured. Its trailing 20 differs from the
                        // exclude setter's 23.
                        onIncludeChange = ETicketValueSetter(includeTextState, 20)
                        composerImpl.m0(onIncludeChange)
                    }
                    val includeChangeHandler = onIncludeChange as h7.l_2
                    val includePlaceholder = T2.g_2.m(composerImpl, R.string.filter_advanced_placeholder)
                    val includeSubmitChanged = composerImpl.g(filterState) or composerImpl.g(filterKey)
                    var onIncludeSubmit = composerImpl.P()
                    if (includeSubmitChanged || onIncludeSubmit == empty) {
                        onIncludeSubmit = FilterTrackingLambda(filterKey, filterState, 1)
                        composerImpl.m0(onIncludeSubmit)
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
                        onIncludeSubmit as h7.l_2,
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
                    androidx.appcompat.widget.A_2.x(composerImpl, true, true, false)
                } else {
                    val composerImpl = composer as androidx.compose.runtime.s_2
                    // A collapsed panel still calls b0 and q(false) so the two branches stay in
                    // matching pairs. Its key -1537463409 is distinct from the expanded key
                    // -1484917386.
                    composerImpl.b0(-1537463409)
                    composerImpl.q(false)
                }
                return U6.u.a
            }
        }
    }
}
