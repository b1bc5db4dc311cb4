/*
 * Supplies the per-item composable body for a paged product list, as a Function4 that takes the
 * item scope, the item index, the Composer and the change bitmask, and returns Unit. One class
 * serves two layouts, and the variant field set by each constructor picks between them: variant 0
 * stacks one list card per index, while variant 1 lays out grid cells and can merge indexes 10 and
 * 11 into one row. For each index the code reads the product from pagingItems, then copies a
 * remembered derived selection value into that product's checkedState. At index 10 it can add a
 * sponsored header and a recommended-products block, and it then emits a layout node that holds
 * the card. Every callback handed to the cards is cached in a remembered slot and rebuilt only
 * when one of its inputs reports a change, so the order in which those slots are read must stay
 * the same across recompositions.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.categories.region.product

import java.util.concurrent.ConcurrentHashMap
import tw.com.quavazo.app24h.service.event.ProductEventSource
import tw.com.quavazo.app24h.ui.categories.region.ProductCardClickAdapter
import tw.com.quavazo.app24h.ui.categories.region.active.IndexedProductCallback
import tw.com.quavazo.app24h.ui.categories.region.active.ProductSelectionCalculation
import tw.com.quavazo.app24h.ui.categories.region.category.PageType
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.search.SearchProductCards
import tw.com.quavazo.app24h.util.DimensionUtils
import tw.com.quavazo.app24h.util.scaledDp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

/**
 * Item content for the region product paging lists.
 * Variant 0 renders a row of the list layout, variant 1 a cell of the grid layout.
 */
class ProductCardContent3 : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Only the constructors set this: the first sets 0 and the second sets 1. invoke takes the
     * list branch for 0 and the grid branch for any other value.
     */
    @JvmField val variant: Int
    /**
     * Every card reads its product from here by index. In the grid, the cached click and favorite
     * callbacks for indexes 10 and 11 capture this object itself, and changedInstance compares it
     * by identity, so a new instance rebuilds those callbacks.
     */
    @JvmField val pagingItems: LazyPagingItems<Any>
    /**
     * Together with showTopBanner and showList, this decides whether index 10 carries extra
     * sections. In the list branch, when it is false, recommendations appear only if showList is
     * set and items is non-empty.
     */
    @JvmField val showBanner: Boolean
    /**
     * In the list branch this flag gates the sponsored header. In the grid branch it instead gates
     * the recommended block, and together with showList it makes index 10 a banner cell.
     */
    @JvmField val showTopBanner: Boolean
    @JvmField val sponsoredRegion: SponsoredRegionVo
    /**
     * These are the items handed to RecommendedProducts. The list branch skips that block when the
     * list is empty, while the grid branch renders it whenever showTopBanner is set, without
     * checking for emptiness.
     */
    @JvmField val items: List<Any?>
    @JvmField val pageType: PageType
    /**
     * This seven-argument callback is never called directly here. It is captured by the header,
     * recommended and card click wrappers, so a change to it rebuilds each of those cached
     * wrappers.
     */
    @JvmField val onSelect: Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>
    @JvmField val headerContent: Function3<Any?, Any?, Any?, Any?>
    @JvmField val footerContent: Function2<Any?, Any?, Any?>
    @JvmField val showList: Boolean
    /**
     * Each product's remembered derived state reads this. Its Boolean result is then written into
     * that product's checkedState on every composition where the item body runs.
     */
    @JvmField val selectionState: State<Any?>
    @JvmField val topContent: Function3<Any?, Any?, Any?, Any?>
    @JvmField val bannerContent: Function3<Any?, Any?, Any?, Any?>
    @JvmField val isSpecial: Boolean
    @JvmField val isSelectable: Boolean
    /**
     * This is one of the inputs to the sponsored impression action, together with visibleKeys and
     * onVisibility. A change to any of the three rebuilds that cached action.
     */
    @JvmField val stateHolder: MutableState<Any?>
    @JvmField val visibleKeys: ConcurrentHashMap.KeySetView<*, *>
    @JvmField val onVisibility: Function1<Any?, Any?>
    /**
     * This feeds the sponsored toggle action, together with selectedKeys and onToggle. Those two
     * key sets are compared by instance rather than by equality.
     */
    @JvmField val selectedState: MutableState<Any?>
    @JvmField val selectedKeys: ConcurrentHashMap.KeySetView<*, *>
    @JvmField val onToggle: Function1<Any?, Any?>
    /**
     * This is passed to scaledDp with 12 for bottom and side paddings. In ordinary grid cells it
     * is also passed to w_2 to build the start and end spacing functions, which are rebuilt only
     * when it changes.
     */
    @JvmField val spacing: Int
    /**
     * Only ProductSortState.TOP produces a rank, which is position plus one: for example, index 0
     * gets rank 1 and index 9 gets rank 10. Any other state passes a null rank.
     */
    @JvmField val sortState: ProductSortState
    /**
     * A new ProductEventSource is built from this string for each card, every time the card body
     * runs.
     */
    @JvmField val eventSource: String
    /**
     * The list card receives this directly. In the grid, the sponsored header never receives it;
     * instead it becomes an input of the impression and toggle actions, taking the place that
     * isSpecial has in the list branch.
     */
    @JvmField val showFlag: Boolean
    /**
     * Every card receives this unchanged, with no caching wrapper, so it needs no change test.
     */
    @JvmField val onProductClick: Function0<Any?>
    @JvmField val onFavorite: Function2<Any?, Any?, Any?>
    @JvmField val onCardAction: Function0<Any?>
    @JvmField val onCartAdd: Function2<Any?, Any?, Any?>
    @JvmField val onShare: Function2<Any?, Any?, Any?>

    /**
     * Builds the list layout. The grid constructor takes the same thirty values in a different
     * order, so arguments must be lined up with the constructor actually being called.
     */
    constructor(
        pagingItems: LazyPagingItems<Any>,
        showBanner: Boolean,
        showTopBanner: Boolean,
        sponsoredRegion: SponsoredRegionVo,
        items: List<Any?>,
        pageType: PageType,
        onSelect: Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
        headerContent: Function3<Any?, Any?, Any?, Any?>,
        footerContent: Function2<Any?, Any?, Any?>,
        showList: Boolean,
        selectionState: State<Any?>,
        topContent: Function3<Any?, Any?, Any?, Any?>,
        bannerContent: Function3<Any?, Any?, Any?, Any?>,
        isSpecial: Boolean,
        isSelectable: Boolean,
        stateHolder: MutableState<Any?>,
        visibleKeys: ConcurrentHashMap.KeySetView<*, *>,
        onVisibility: Function1<Any?, Any?>,
        selectedState: MutableState<Any?>,
        selectedKeys: ConcurrentHashMap.KeySetView<*, *>,
        onToggle: Function1<Any?, Any?>,
        spacing: Int,
        sortState: ProductSortState,
        eventSource: String,
        showFlag: Boolean,
        onProductClick: Function0<Any?>,
        onFavorite: Function2<Any?, Any?, Any?>,
        onCardAction: Function0<Any?>,
        onCartAdd: Function2<Any?, Any?, Any?>,
        onShare: Function2<Any?, Any?, Any?>,
    ) {
        // Setting 0 here is the only thing that sends invoke into the list branch. The remaining
        // assignments just store their parameters.
        variant = 0
        this.pagingItems = pagingItems
        this.showBanner = showBanner
        this.showTopBanner = showTopBanner
        this.sponsoredRegion = sponsoredRegion
        this.items = items
        this.pageType = pageType
        this.onSelect = onSelect
        this.headerContent = headerContent
        this.footerContent = footerContent
        this.showList = showList
        this.selectionState = selectionState
        this.topContent = topContent
        this.bannerContent = bannerContent
        this.isSpecial = isSpecial
        this.isSelectable = isSelectable
        this.stateHolder = stateHolder
        this.visibleKeys = visibleKeys
        this.onVisibility = onVisibility
        this.selectedState = selectedState
        this.selectedKeys = selectedKeys
        this.onToggle = onToggle
        this.spacing = spacing
        this.sortState = sortState
        this.eventSource = eventSource
        this.showFlag = showFlag
        this.onProductClick = onProductClick
        this.onFavorite = onFavorite
        this.onCardAction = onCardAction
        this.onCartAdd = onCartAdd
        this.onShare = onShare
    }

    /**
     * Builds the grid layout. It takes the same values as the list constructor, but starts with
     * the four Boolean flags and ends with sortState.
     */
    constructor(
        showBanner: Boolean,
        showTopBanner: Boolean,
        showList: Boolean,
        isSpecial: Boolean,
        pagingItems: LazyPagingItems<Any>,
        spacing: Int,
        selectionState: State<Any?>,
        sponsoredRegion: SponsoredRegionVo,
        pageType: PageType,
        items: List<Any?>,
        onSelect: Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
        headerContent: Function3<Any?, Any?, Any?, Any?>,
        footerContent: Function2<Any?, Any?, Any?>,
        topContent: Function3<Any?, Any?, Any?, Any?>,
        bannerContent: Function3<Any?, Any?, Any?, Any?>,
        isSelectable: Boolean,
        showFlag: Boolean,
        stateHolder: MutableState<Any?>,
        visibleKeys: ConcurrentHashMap.KeySetView<*, *>,
        onVisibility: Function1<Any?, Any?>,
        selectedState: MutableState<Any?>,
        selectedKeys: ConcurrentHashMap.KeySetView<*, *>,
        onToggle: Function1<Any?, Any?>,
        eventSource: String,
        onProductClick: Function0<Any?>,
        onFavorite: Function2<Any?, Any?, Any?>,
        onCardAction: Function0<Any?>,
        onCartAdd: Function2<Any?, Any?, Any?>,
        onShare: Function2<Any?, Any?, Any?>,
        sortState: ProductSortState,
    ) {
        // Setting 1 here sends invoke into the grid branch.
        variant = 1
        this.showBanner = showBanner
        this.showTopBanner = showTopBanner
        this.showList = showList
        this.isSpecial = isSpecial
        this.pagingItems = pagingItems
        this.spacing = spacing
        this.selectionState = selectionState
        this.sponsoredRegion = sponsoredRegion
        this.pageType = pageType
        this.items = items
        this.onSelect = onSelect
        this.headerContent = headerContent
        this.footerContent = footerContent
        this.topContent = topContent
        this.bannerContent = bannerContent
        this.isSelectable = isSelectable
        this.showFlag = showFlag
        this.stateHolder = stateHolder
        this.visibleKeys = visibleKeys
        this.onVisibility = onVisibility
        this.selectedState = selectedState
        this.selectedKeys = selectedKeys
        this.onToggle = onToggle
        this.eventSource = eventSource
        this.onProductClick = onProductClick
        this.onFavorite = onFavorite
        this.onCardAction = onCardAction
        this.onCartAdd = onCartAdd
        this.onShare = onShare
        this.sortState = sortState
    }

    /**
     * The Compose runtime calls this once per lazy item. Arguments arrive untyped, and the casts
     * below throw ClassCastException if index is not an Int or composerArg is not a Composer. The
     * result is always Unit.
     */
    override fun invoke(scope: Any?, index: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val position = index as Int
                val composer = composerArg as Composer
                var changed = changedArg as Int
                // When the caller left the index bits (mask 0x30) empty, the code fills them in
                // itself: 32 if the composer saw a different position, 16 if not. For example,
                // changed = 0 with an unchanged position becomes 16.
                if ((changed and 0x30) == 0) {
                    changed = changed or if (composer.changed(position)) 32 else 16
                }
                // The body may be skipped only when changed masked with 0x91 equals exactly 144.
                // For example, 0x90 gives 144 and lets shouldExecute skip, 0x91 gives 145, and 16
                // gives 16; both of those run the body.
                val shouldRender = (changed and 0x91) != 144
                // The lowest bit of changed is passed to shouldExecute alongside shouldRender, so
                // when it is set the composer runs the body even if shouldRender is false.
                val forceFlag = changed and 1
                if (composer.shouldExecute(shouldRender, forceFlag)) {
                    // The value that pagingItems.a returns for this position is cast to a nullable
                    // ProductSearchVo. A null leaves out both the selection step and the card
                    // further down.
                    val product = pagingItems.a(position) as ProductSearchVo?
                    val empty = Composer.Empty
                    // Null and non-null products open replace groups with different keys, so the
                    // slot table keeps their contents apart. Every startReplaceGroup below must be
                    // matched by exactly one endReplaceGroup.
                    if (product == null) {
                        composer.startReplaceGroup(25423363)
                    } else {
                        composer.startReplaceGroup(25423364)
                        // This is the item's first remembered slot. The derived state is built
                        // only when the slot is empty, with no input comparison, so later
                        // compositions reuse the one built first.
                        var selection = composer.rememberedValue()
                        if (selection === empty) {
                            selection = derivedStateOf(
                                ProductSelectionCalculation(product, selectionState, 1)
                            )
                            composer.updateRememberedValue(selection)
                        }
                        val selectionValue = selection as State<Any?>
                        // Reading the derived value during composition subscribes this item to its
                        // changes. The value must be a non-null Boolean for the cast to succeed
                        // before it is written into checkedState.
                        product.checkedState.setValue(selectionValue.value as Boolean)
                    }
                    composer.endReplaceGroup()
                    // Only index 10 carries the extra sections. They are composed before that
                    // index's own card, inside the same item.
                    if (position == 10) {
                        composer.startReplaceGroup(25760923)
                        if (showBanner) {
                            composer.startReplaceGroup(25785227)
                            if (showTopBanner) {
                                composer.startReplaceGroup(25814832)
                                // Each callback below is cached behind a change test that covers
                                // every value passed to its constructor. changed compares by
                                // equality, while changedInstance compares pagingItems and
                                // visibleKeys by identity.
                                val headerClickChanged = composer.changed(topContent) or composer.changed(pageType.ordinal) or
                                    composer.changed(sponsoredRegion) or composer.changed(onSelect) or composer.changedInstance(pagingItems)
                                var headerClick = composer.rememberedValue()
                                if (headerClickChanged || headerClick === empty) {
                                    // The trailing argument differs at each call site: it is 0
                                    // here and 3 in the grid branch.
                                    headerClick = SponsoredHeaderClick(
                                        topContent, pageType, sponsoredRegion, onSelect, pagingItems, 0
                                    )
                                    composer.updateRememberedValue(headerClick)
                                }
                                // This tests the inputs of the impression action. Any change here
                                // replaces only that action and leaves the header click and toggle
                                // caches alone.
                                val impressionChanged = composer.changed(isSpecial) or composer.changed(isSelectable) or
                                    composer.changed(sponsoredRegion) or composer.changed(stateHolder) or
                                    composer.changedInstance(visibleKeys) or composer.changed(onVisibility)
                                var impression = composer.rememberedValue()
                                if (impressionChanged || impression === empty) {
                                    // This action is built from the visibility set, the visibility
                                    // callback and stateHolder. The toggle below uses the
                                    // selection set, the toggle callback and selectedState in the
                                    // same argument positions.
                                    impression = SponsoredRegionAction(
                                        isSpecial, isSelectable, sponsoredRegion, visibleKeys, onVisibility, stateHolder, 0
                                    )
                                    composer.updateRememberedValue(impression)
                                }
                                val toggleChanged = composer.changed(isSpecial) or composer.changed(isSelectable) or
                                    composer.changed(sponsoredRegion) or composer.changed(selectedState) or
                                    composer.changedInstance(selectedKeys) or composer.changed(onToggle)
                                var toggle = composer.rememberedValue()
                                if (toggleChanged || toggle === empty) {
                                    toggle = SponsoredRegionAction(
                                        isSpecial, isSelectable, sponsoredRegion, selectedKeys, onToggle, selectedState, 1
                                    )
                                    composer.updateRememberedValue(toggle)
                                }
                                // The header receives the cached click plus both actions as
                                // no-argument functions. Casting them back restores the types that
                                // the remembered slots erased to Any?.
                                RegionProductSections.SponsoredRegionHeader(
                                    pageType, sponsoredRegion, headerClick as Function2<Any?, Any?, Any?>, bannerContent,
                                    impression as Function0<Any?>, toggle as Function0<Any?>, composer, 0
                                )
                            } else {
                                // Every empty branch in this branch opens a group under this same
                                // key, so the slot table still holds a group even when nothing is
                                // drawn.
                                composer.startReplaceGroup(-31344425)
                            }
                            composer.endReplaceGroup()
                            if (!items.isEmpty()) {
                                composer.startReplaceGroup(28208187)
                                // The recommended click depends only on onSelect, so only a change
                                // to onSelect replaces it.
                                val selectChanged = composer.changed(onSelect)
                                var itemClick = composer.rememberedValue()
                                if (selectChanged || itemClick === empty) {
                                    itemClick = RecommendItemClick(onSelect, 0)
                                    composer.updateRememberedValue(itemClick)
                                }
                                RegionProductSections.RecommendedProducts(
                                    pageType, items, itemClick as Function4<Any?, Any?, Any?, Any?, Any?>, headerContent, footerContent, composer, 0
                                )
                            } else {
                                composer.startReplaceGroup(-31344425)
                            }
                            composer.endReplaceGroup()
                            // This closes the showBanner group. The index-10 group opened above is
                            // closed after this if/else, at the same level for both outcomes.
                            composer.endReplaceGroup()
                        } else {
                            // Without the banner, recommendations appear only when showList is set
                            // and items is non-empty. The trailing argument 1 here sets this click
                            // apart from the one built in the banner branch.
                            if (showList && !items.isEmpty()) {
                                composer.startReplaceGroup(28824033)
                                val selectChanged = composer.changed(onSelect)
                                var itemClick = composer.rememberedValue()
                                if (selectChanged || itemClick === empty) {
                                    itemClick = RecommendItemClick(onSelect, 1)
                                    composer.updateRememberedValue(itemClick)
                                }
                                RegionProductSections.RecommendedProducts(
                                    pageType, items, itemClick as Function4<Any?, Any?, Any?, Any?, Any?>, headerContent, footerContent, composer, 0
                                )
                            } else {
                                composer.startReplaceGroup(-31344425)
                            }
                            composer.endReplaceGroup()
                        }
                    } else {
                        composer.startReplaceGroup(-31344425)
                    }
                    // This closes the index-10 group. The card section below then opens its own
                    // group, keyed on whether the product is null.
                    composer.endReplaceGroup()
                    if (product == null) {
                        composer.startReplaceGroup(29395052)
                    } else {
                        composer.startReplaceGroup(29395053)
                        // The bottom gap comes from scaledDp(12, spacing) and is the only modifier
                        // on the box that holds the list card.
                        val bottomPadding = scaledDp(12, spacing)
                        val modifier = Modifier.padding(bottom = bottomPadding)
                        // The card sits in a box measured with top-start alignment. The box
                        // policy, the composition locals and the modifier are each written to the
                        // node through Updater below.
                        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                        // The 64-bit composite key hash is folded to an Int. It is written to the
                        // node only when the node is new or the value differs from the remembered
                        // one.
                        val keyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = composer.materialize(modifier)
                        val nodeConstructor = ComposeUiNode.Constructor
                        // On recomposition the existing layout node is reused, and a new one is
                        // created only while inserting. This call must be matched by the endNode
                        // after the card.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        // Updater.set writes to the node only when it is being inserted or the
                        // value differs from the last one written, so unchanged policies cost no
                        // node update.
                        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                        val rank: Int? = if (sortState == ProductSortState.TOP) position + 1 else null
                        val eventInfo = ProductEventSource(eventSource)
                        // The tag carries the index, so position 7 gives product_card_7.
                        val testTag = String.format("product_card_%s", *arrayOf<Any?>(position))
                        // These are the index's change bits. A value of 32 means the position
                        // differs from the previous composition, which forces every callback that
                        // captures position to be rebuilt.
                        val indexBits = changed and 0x70
                        val cardClickChanged = composer.changed(onSelect) or composer.changed(product) or (indexBits == 32)
                        var cardClick = composer.rememberedValue()
                        if (cardClickChanged || cardClick === empty) {
                            // This click captures both the product and its position, so a new
                            // product, a new onSelect or a moved index replaces it.
                            cardClick = ProductCardClick(onSelect, product, position, 0)
                            composer.updateRememberedValue(cardClick)
                        }
                        val favoriteChanged = composer.changed(onFavorite) or composer.changed(product) or (indexBits == 32)
                        var favorite = composer.rememberedValue()
                        if (favoriteChanged || favorite === empty) {
                            favorite = ProductCardAction(onFavorite, product, position, 0)
                            composer.updateRememberedValue(favorite)
                        }
                        val cardActionChanged = composer.changed(onCardAction)
                        var cardAction = composer.rememberedValue()
                        if (cardActionChanged || cardAction === empty) {
                            // This adapter captures only onCardAction, so neither the product nor
                            // the position is part of its test.
                            cardAction = ProductCardClickAdapter(2, onCardAction)
                            composer.updateRememberedValue(cardAction)
                        }
                        val cartChanged = composer.changed(onCartAdd) or (indexBits == 32)
                        var cartAdd = composer.rememberedValue()
                        if (cartChanged || cartAdd === empty) {
                            // The cart and share callbacks capture the position but not the
                            // product, so their tests check the index bits and their own callback
                            // only.
                            cartAdd = IndexedProductCallback(position, 2, onCartAdd)
                            composer.updateRememberedValue(cartAdd)
                        }
                        val shareChanged = composer.changed(onShare) or (indexBits == 32)
                        var share = composer.rememberedValue()
                        if (shareChanged || share === empty) {
                            share = IndexedProductCallback(position, 1, onShare)
                            composer.updateRememberedValue(share)
                        }
                        // The list card receives the rank, the product, the cached callbacks, the
                        // event source and the test tag. Its trailing integers are passed through
                        // unchanged.
                        SearchProductCards.ListProductCard(
                            rank, product, cardClick as Function3<Any?, Any?, Any?, Any?>, null, showFlag, onProductClick,
                            favorite as Function1<Any?, Any?>, cardAction as Function3<Any?, Any?, Any?, Any?>, eventInfo, false, null,
                            cartAdd as Function1<Any?, Any?>, share as Function1<Any?, Any?>, testTag, composer, 0, 1544
                        )
                        // This closes the box node opened before the card. The endReplaceGroup
                        // that follows closes the product group.
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                } else {
                    // When skipping, the whole item group is kept as it is, so none of the caches
                    // above are read or refreshed.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // This uses the same casting and change-bit handling as the list branch.
                // Everything after the skip check decides which of three cell shapes to emit.
                val position = index as Int
                val composer = composerArg as Composer
                var changed = changedArg as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or if (composer.changed(position)) 32 else 16
                }
                val shouldRender = (changed and 0x91) != 144
                val forceFlag = changed and 1
                if (composer.shouldExecute(shouldRender, forceFlag)) {
                    // Cell 10 hosts the banner section, cell 11 then pairs the two products 10 and 11 in one row.
                    val isBannerCell = position == 10 && showBanner && (showTopBanner || showList)
                    // For example, if isSpecial is false or either paged value is null, index 11
                    // fails this test and is drawn as an ordinary grid cell.
                    val isPairedCell = position == 11 && isSpecial && showBanner && (showTopBanner || showList) &&
                        pagingItems.a(10) != null && pagingItems.a(11) != null
                    val product = pagingItems.a(position) as ProductSearchVo?
                    val empty = Composer.Empty
                    // Unlike the list branch, each side of this check closes its own group. This
                    // keeps the group balanced before the cell shape is chosen.
                    if (product == null) {
                        composer.startReplaceGroup(2099880444)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(2099880445)
                        var selection = composer.rememberedValue()
                        if (selection === empty) {
                            // The trailing argument is 2 here and 1 in the list branch. As there,
                            // the derived state is built only for an empty slot.
                            selection = derivedStateOf(
                                ProductSelectionCalculation(product, selectionState, 2)
                            )
                            composer.updateRememberedValue(selection)
                        }
                        val selectionValue = selection as State<Any?>
                        product.checkedState.setValue(selectionValue.value as Boolean)
                        composer.endReplaceGroup()
                    }
                    val modifierBase = Modifier
                    // The banner cell stacks its sections in a column. That column node stays open
                    // until the endNode near the end of this branch.
                    if (isBannerCell) {
                        composer.startReplaceGroup(2100245625)
                        val columnPolicy = columnMeasurePolicy(
                            Arrangement.Top, Alignment.Start, composer, 0
                        )
                        val keyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = composer.materialize(modifierBase)
                        val nodeConstructor = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        // The setter references are kept in local values so the half-width box
                        // nested below can reuse them.
                        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                        Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                        val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                        Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                        }
                        val setModifier = ComposeUiNode.SetModifier
                        Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                        // Here showList gates the sponsored header. This is the reverse of the
                        // list branch, where showTopBanner gates it.
                        if (showList) {
                            composer.startReplaceGroup(32587877)
                            val headerClickChanged = composer.changed(topContent) or composer.changed(pageType.ordinal) or
                                composer.changed(sponsoredRegion) or composer.changed(onSelect) or composer.changedInstance(pagingItems)
                            var headerClick = composer.rememberedValue()
                            if (headerClickChanged || headerClick === empty) {
                                headerClick = SponsoredHeaderClick(
                                    topContent, pageType, sponsoredRegion, onSelect, pagingItems, 3
                                )
                                composer.updateRememberedValue(headerClick)
                            }
                            // Here the impression and toggle tests compare isSelectable and
                            // showFlag, matching the first two values passed to
                            // SponsoredRegionAction in this branch.
                            val impressionChanged = composer.changed(isSelectable) or composer.changed(showFlag) or
                                composer.changed(sponsoredRegion) or composer.changed(stateHolder) or
                                composer.changedInstance(visibleKeys) or composer.changed(onVisibility)
                            var impression = composer.rememberedValue()
                            if (impressionChanged || impression === empty) {
                                impression = SponsoredRegionAction(
                                    isSelectable, showFlag, sponsoredRegion, visibleKeys, onVisibility, stateHolder, 6
                                )
                                composer.updateRememberedValue(impression)
                            }
                            val toggleChanged = composer.changed(isSelectable) or composer.changed(showFlag) or
                                composer.changed(sponsoredRegion) or composer.changed(selectedState) or
                                composer.changedInstance(selectedKeys) or composer.changed(onToggle)
                            var toggle = composer.rememberedValue()
                            if (toggleChanged || toggle === empty) {
                                toggle = SponsoredRegionAction(
                                    isSelectable, showFlag, sponsoredRegion, selectedKeys, onToggle, selectedState, 7
                                )
                                composer.updateRememberedValue(toggle)
                            }
                            RegionProductSections.SponsoredRegionHeader(
                                pageType, sponsoredRegion, headerClick as Function2<Any?, Any?, Any?>, bannerContent,
                                impression as Function0<Any?>, toggle as Function0<Any?>, composer, 0
                            )
                        } else {
                            composer.startReplaceGroup(-52438303)
                        }
                        composer.endReplaceGroup()
                        // Here showTopBanner gates the recommended block, and items is not checked
                        // for emptiness before it is drawn.
                        if (showTopBanner) {
                            composer.startReplaceGroup(35137441)
                            val selectChanged = composer.changed(onSelect)
                            var itemClick = composer.rememberedValue()
                            if (selectChanged || itemClick === empty) {
                                itemClick = RecommendItemClick(onSelect, 6)
                                composer.updateRememberedValue(itemClick)
                            }
                            RegionProductSections.RecommendedProducts(
                                pageType, items, itemClick as Function4<Any?, Any?, Any?, Any?, Any?>, headerContent, footerContent, composer, 0
                            )
                        } else {
                            composer.startReplaceGroup(-52438303)
                        }
                        composer.endReplaceGroup()
                        // The half-width card for product 10 is added inside the banner cell only
                        // when the paged count is exactly 11, for example after just the first
                        // eleven products.
                        if (pagingItems.itemCount == 11) {
                            composer.startReplaceGroup(-830128191)
                            if (product == null) {
                                composer.startReplaceGroup(35863646)
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(35863647)
                                // The box takes half the width, with start and bottom padding both
                                // from scaledDp(12, spacing).
                                val boxModifier = modifierBase.fillMaxWidth(0.5f).padding(start = scaledDp(12, spacing), bottom = scaledDp(12, spacing))
                                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                                val boxKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                                val boxLocalMap = composer.currentCompositionLocalMap
                                val boxMaterialized = composer.materialize(boxModifier)
                                composer.startReusableNode()
                                if (composer.inserting) {
                                    composer.createNode(nodeConstructor)
                                } else {
                                    composer.useNode()
                                }
                                Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                                Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocalMap)
                                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                                    composer.updateRememberedValue(boxKeyHash); composer.apply(boxKeyHash, setKeyHash)
                                }
                                Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                                // Inside this branch the cell's position is 10 and its product is
                                // non-null, so this second read with !! targets the same index.
                                val bannerProduct = pagingItems.a(10)!! as ProductSearchVo
                                val eventInfo = ProductEventSource(eventSource)
                                val testTag = String.format("product_card_%s", *arrayOf<Any?>(10))
                                // This click captures pagingItems rather than a position, so its
                                // test checks onSelect and the pagingItems instance only.
                                val cardClickChanged = composer.changed(onSelect) or composer.changedInstance(pagingItems)
                                var cardClick = composer.rememberedValue()
                                if (cardClickChanged || cardClick === empty) {
                                    cardClick = PagedProductCardClick(onSelect, pagingItems, 2)
                                    composer.updateRememberedValue(cardClick)
                                }
                                val favoriteChanged = composer.changed(onFavorite) or composer.changedInstance(pagingItems)
                                var favorite = composer.rememberedValue()
                                if (favoriteChanged || favorite === empty) {
                                    favorite = PagedProductCardAction(onFavorite, pagingItems, 2)
                                    composer.updateRememberedValue(favorite)
                                }
                                val cardActionChanged = composer.changed(onCardAction)
                                var cardAction = composer.rememberedValue()
                                if (cardActionChanged || cardAction === empty) {
                                    cardAction = ProductCardClickAdapter(6, onCardAction)
                                    composer.updateRememberedValue(cardAction)
                                }
                                // The cart and share callbacks here are built from the callback
                                // alone, so a change to that callback is the only thing that
                                // rebuilds them.
                                val cartChanged = composer.changed(onCartAdd)
                                var cartAdd = composer.rememberedValue()
                                if (cartChanged || cartAdd === empty) {
                                    cartAdd = androidx.compose.animation.core.TwoArgumentCallbackAdapter(6, onCartAdd)
                                    composer.updateRememberedValue(cartAdd)
                                }
                                val shareChanged = composer.changed(onShare)
                                var share = composer.rememberedValue()
                                if (shareChanged || share === empty) {
                                    share = androidx.compose.animation.core.TwoArgumentCallbackAdapter(7, onShare)
                                    composer.updateRememberedValue(share)
                                }
                                // The grid card receives a null rank, so no rank is shown for
                                // product 10 in this layout.
                                SearchProductCards.GridProductCard(
                                    null, null, bannerProduct, cardClick as Function3<Any?, Any?, Any?, Any?>, null, onProductClick,
                                    favorite as Function1<Any?, Any?>, eventInfo, cardAction as Function3<Any?, Any?, Any?, Any?>, false, null,
                                    cartAdd as Function1<Any?, Any?>, share as Function1<Any?, Any?>, true, false, null, testTag,
                                    composer, 0, 3072, 50707
                                )
                                // The closing calls run in this order: the box node, the product
                                // group, the count group, the column node and then the banner-cell
                                // group. Each call must mirror the start call that opened it.
                                composer.endNode()
                                composer.endReplaceGroup()
                            }
                        } else {
                            composer.startReplaceGroup(-52438303)
                        }
                        composer.endReplaceGroup()
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else if (isPairedCell) {
                        composer.startReplaceGroup(2105297788)
                        // The row has side and bottom padding from scaledDp(12, spacing), and
                        // SpaceBetween pushes the two cards to opposite ends.
                        val rowModifier = modifierBase.padding(horizontal = scaledDp(12, spacing)).padding(bottom = scaledDp(12, spacing))
                        val rowPolicy = rowMeasurePolicy(
                            Arrangement.SpaceBetween, Alignment.Top, composer, 6
                        )
                        val keyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = composer.materialize(rowModifier)
                        val nodeConstructor = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                        // isPairedCell also checks that indexes 10 and 11 both hold products, so
                        // the `!!` reads below find a product at each index. The cell's own
                        // product read earlier is not used for either card.
                        val firstProduct = pagingItems.a(10)!! as ProductSearchVo
                        val firstEventInfo = ProductEventSource(eventSource)
                        val firstTestTag = String.format("product_card_%s", *arrayOf<Any?>(10))
                        // The first card's click and favorite callbacks capture pagingItems, with
                        // the trailing argument 0; the second card uses 1. Both tests compare
                        // pagingItems by identity.
                        val firstClickChanged = composer.changed(onSelect) or composer.changedInstance(pagingItems)
                        var firstClick = composer.rememberedValue()
                        if (firstClickChanged || firstClick === empty) {
                            firstClick = PagedProductCardClick(onSelect, pagingItems, 0)
                            composer.updateRememberedValue(firstClick)
                        }
                        val firstFavoriteChanged = composer.changed(onFavorite) or composer.changedInstance(pagingItems)
                        var firstFavorite = composer.rememberedValue()
                        if (firstFavoriteChanged || firstFavorite === empty) {
                            firstFavorite = PagedProductCardAction(onFavorite, pagingItems, 0)
                            composer.updateRememberedValue(firstFavorite)
                        }
                        // Each adapter in the row gets its own remembered slot. The first card's
                        // slots come before the second card's, and that order must be kept.
                        val firstActionChanged = composer.changed(onCardAction)
                        var firstAction = composer.rememberedValue()
                        if (firstActionChanged || firstAction === empty) {
                            firstAction = ProductCardClickAdapter(3, onCardAction)
                            composer.updateRememberedValue(firstAction)
                        }
                        val firstCartChanged = composer.changed(onCartAdd)
                        var firstCart = composer.rememberedValue()
                        if (firstCartChanged || firstCart === empty) {
                            firstCart = androidx.compose.animation.core.TwoArgumentCallbackAdapter(2, onCartAdd)
                            composer.updateRememberedValue(firstCart)
                        }
                        val firstShareChanged = composer.changed(onShare)
                        var firstShare = composer.rememberedValue()
                        if (firstShareChanged || firstShare === empty) {
                            firstShare = androidx.compose.animation.core.TwoArgumentCallbackAdapter(3, onShare)
                            composer.updateRememberedValue(firstShare)
                        }
                        // The first card shows product 10 and has test tag product_card_10.
                        SearchProductCards.GridProductCard(
                            null, null, firstProduct, firstClick as Function3<Any?, Any?, Any?, Any?>, null, onProductClick,
                            firstFavorite as Function1<Any?, Any?>, firstEventInfo, firstAction as Function3<Any?, Any?, Any?, Any?>, false, null,
                            firstCart as Function1<Any?, Any?>, firstShare as Function1<Any?, Any?>, true, false, null, firstTestTag,
                            composer, 0, 3072, 50707
                        )
                        // The second card shows product 11. Its callbacks mirror the first card's,
                        // with different trailing arguments so the two cards' wrappers stay apart.
                        val secondProduct = pagingItems.a(11)!! as ProductSearchVo
                        val secondEventInfo = ProductEventSource(eventSource)
                        val secondTestTag = String.format("product_card_%s", *arrayOf<Any?>(11))
                        val secondClickChanged = composer.changed(onSelect) or composer.changedInstance(pagingItems)
                        var secondClick = composer.rememberedValue()
                        if (secondClickChanged || secondClick === empty) {
                            secondClick = PagedProductCardClick(onSelect, pagingItems, 1)
                            composer.updateRememberedValue(secondClick)
                        }
                        val secondFavoriteChanged = composer.changed(onFavorite) or composer.changedInstance(pagingItems)
                        var secondFavorite = composer.rememberedValue()
                        if (secondFavoriteChanged || secondFavorite === empty) {
                            secondFavorite = PagedProductCardAction(onFavorite, pagingItems, 1)
                            composer.updateRememberedValue(secondFavorite)
                        }
                        val secondActionChanged = composer.changed(onCardAction)
                        var secondAction = composer.rememberedValue()
                        if (secondActionChanged || secondAction === empty) {
                            secondAction = ProductCardClickAdapter(4, onCardAction)
                            composer.updateRememberedValue(secondAction)
                        }
                        val secondCartChanged = composer.changed(onCartAdd)
                        var secondCart = composer.rememberedValue()
                        if (secondCartChanged || secondCart === empty) {
                            secondCart = androidx.compose.animation.core.TwoArgumentCallbackAdapter(4, onCartAdd)
                            composer.updateRememberedValue(secondCart)
                        }
                        val secondShareChanged = composer.changed(onShare)
                        var secondShare = composer.rememberedValue()
                        if (secondShareChanged || secondShare === empty) {
                            secondShare = androidx.compose.animation.core.TwoArgumentCallbackAdapter(5, onShare)
                            composer.updateRememberedValue(secondShare)
                        }
                        SearchProductCards.GridProductCard(
                            null, null, secondProduct, secondClick as Function3<Any?, Any?, Any?, Any?>, null, onProductClick,
                            secondFavorite as Function1<Any?, Any?>, secondEventInfo, secondAction as Function3<Any?, Any?, Any?, Any?>, false, null,
                            secondCart as Function1<Any?, Any?>, secondShare as Function1<Any?, Any?>, true, false, null, secondTestTag,
                            composer, 0, 3072, 50707
                        )
                        // This closes the row node and then the paired-cell group.
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        // This path serves every index that is neither the banner cell nor the
                        // paired cell.
                        composer.startReplaceGroup(2108100870)
                        if (product == null) {
                            composer.startReplaceGroup(2108100869)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(2108100870)
                            val paddedModifier = modifierBase.padding(bottom = scaledDp(12, spacing))
                            // The parity of the position picks which side of the cell gets
                            // spacing: for example, index 4 is even and index 5 is odd. Both
                            // spacing functions are passed to alternatingPadding together with
                            // this flag.
                            val isEvenColumn = position % 2 == 0
                            val startSpacingChanged = composer.changed(spacing)
                            var startSpacing = composer.rememberedValue()
                            if (startSpacingChanged || startSpacing === empty) {
                                // Both spacing functions depend only on spacing, so each is
                                // rebuilt only when spacing changes. They sit in separate slots,
                                // in a fixed order.
                                startSpacing = androidx.compose.foundation.lazy.w_2(spacing, 18)
                                composer.updateRememberedValue(startSpacing)
                            }
                            val endSpacingChanged = composer.changed(spacing)
                            var endSpacing = composer.rememberedValue()
                            if (endSpacingChanged || endSpacing === empty) {
                                endSpacing = androidx.compose.foundation.lazy.w_2(spacing, 19)
                                composer.updateRememberedValue(endSpacing)
                            }
                            val cellModifier = DimensionUtils.alternatingPadding(
                                paddedModifier, isEvenColumn, startSpacing as Function1<Any?, Any?>, endSpacing as Function1<Any?, Any?>
                            )
                            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                            val keyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                            val localMap = composer.currentCompositionLocalMap
                            val materialized = composer.materialize(cellModifier)
                            val nodeConstructor = ComposeUiNode.Constructor
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeConstructor)
                            } else {
                                composer.useNode()
                            }
                            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                            if (composer.inserting || composer.rememberedValue() != keyHash) {
                                composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                            }
                            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                            // The rank is worked out the same way as in the list branch, so with
                            // TOP sorting index 11 gets rank 12.
                            val rank: Int? = if (sortState == ProductSortState.TOP) position + 1 else null
                            val eventInfo = ProductEventSource(eventSource)
                            val testTag = String.format("product_card_%s", *arrayOf<Any?>(position))
                            // As in the list branch, 32 in these bits rebuilds every callback
                            // below that captures the position.
                            val indexBits = changed and 0x70
                            val cardClickChanged = composer.changed(onSelect) or composer.changed(product) or (indexBits == 32)
                            var cardClick = composer.rememberedValue()
                            if (cardClickChanged || cardClick === empty) {
                                // The trailing argument 1 sets this click apart from the list
                                // branch's ProductCardClick, which uses 0.
                                cardClick = ProductCardClick(onSelect, product, position, 1)
                                composer.updateRememberedValue(cardClick)
                            }
                            val favoriteChanged = composer.changed(onFavorite) or composer.changed(product) or (indexBits == 32)
                            var favorite = composer.rememberedValue()
                            if (favoriteChanged || favorite === empty) {
                                favorite = ProductCardAction(onFavorite, product, position, 1)
                                composer.updateRememberedValue(favorite)
                            }
                            val cardActionChanged = composer.changed(onCardAction)
                            var cardAction = composer.rememberedValue()
                            if (cardActionChanged || cardAction === empty) {
                                cardAction = ProductCardClickAdapter(5, onCardAction)
                                composer.updateRememberedValue(cardAction)
                            }
                            val cartChanged = composer.changed(onCartAdd) or (indexBits == 32)
                            var cartAdd = composer.rememberedValue()
                            if (cartChanged || cartAdd === empty) {
                                cartAdd = IndexedProductCallback(position, 3, onCartAdd)
                                composer.updateRememberedValue(cartAdd)
                            }
                            val shareChanged = composer.changed(onShare) or (indexBits == 32)
                            var share = composer.rememberedValue()
                            if (shareChanged || share === empty) {
                                share = IndexedProductCallback(position, 4, onShare)
                                composer.updateRememberedValue(share)
                            }
                            // Unlike the cards at indexes 10 and 11, this card receives the
                            // computed rank, and its last integer differs from theirs.
                            SearchProductCards.GridProductCard(
                                null, rank, product, cardClick as Function3<Any?, Any?, Any?, Any?>, null, onProductClick,
                                favorite as Function1<Any?, Any?>, eventInfo, cardAction as Function3<Any?, Any?, Any?, Any?>, false, null,
                                cartAdd as Function1<Any?, Any?>, share as Function1<Any?, Any?>, true, false, null, testTag,
                                composer, 0, 3072, 50705
                            )
                            // This closes the box node and then the non-null product group. The
                            // endReplaceGroup after this if/else closes the ordinary-cell group.
                            composer.endNode()
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    }
                } else {
                    // When skipping, the cell's group is kept as it is, and none of the cached
                    // callbacks or derived states are touched.
                    composer.skipToGroupEnd()
                }
                // Both branches return Unit, as the Function4 contract requires.
                return Unit
            }
        }
    }
}
