/*
 * Draws one of sixteen Compose layouts, plus a fallback, through a single two-argument function
 * object whose integer kind picks the branch in invoke. Each constructor stores an int and four
 * untyped slots, and either takes kind as a parameter or fixes it. invoke then casts those slots
 * to the types that branch needs. The first argument is always the composer and the second, where
 * read, is the changed-flags Int. Several branches build layout nodes by hand: start a reusable
 * node, create or reuse it, set its measure policy, locals, key hash and modifier, emit children,
 * then end the node. These calls, and the rememberedValue reads, must stay in the same order on
 * every recomposition.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.material.Typography
import androidx.compose.material.Shapes
import checks.Preconditions
import coil.compose.AsyncImagePainter
import androidx.compose.ui.unit.sp
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import tw.com.quavazo.app24h.ui.customer.index.ShoppingOverviewBlock
import app.home.campaign.ComposableBlock
import composable.ComposableBlocks
import content.ScaledContent
import dimension.Length
import icons.IconPainter
import images.ImagePainter
import resources.StringResolver
import textalign.AlignValue
import androidx.compose.ui.text.AnnotatedString as RichText
import androidx.compose.ui.text.SpanStyle
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.AppConfig
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ComposeLayouts
import tw.com.quavazo.app24h.ui.categories.region.product.ClickTrackingAction
import tw.com.quavazo.app24h.ui.collection.CollectionActions
import tw.com.quavazo.app24h.ui.collection.CollectionComposables
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.customer.account.AccountActions
import tw.com.quavazo.app24h.ui.customer.account.AccountGridContent
import tw.com.quavazo.app24h.ui.customer.account.basic.BasicActions
import tw.com.quavazo.app24h.ui.customer.coupon.CouponActions
import tw.com.quavazo.app24h.ui.customer.cs.CsContent
import tw.com.quavazo.app24h.ui.customer.eTicket.forward.ForwardActions
import tw.com.quavazo.app24h.ui.customer.eTicket.forward.ForwardResult
import tw.com.quavazo.app24h.ui.customer.eTicket.forward.ForwardStateActions
import tw.com.quavazo.app24h.ui.customer.order.InstallationInfo
import tw.com.quavazo.app24h.ui.customer.order.OrderActions
import tw.com.quavazo.app24h.ui.customer.order.OrderComposables
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundComposables
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundResultEnum
import tw.com.quavazo.app24h.ui.product.MarketingVo
import tw.com.quavazo.app24h.ui.product.ProductComposables
import tw.com.quavazo.app24h.ui.search.SearchComposables
import tw.com.quavazo.app24h.util.ScaleUtil
import unnamed.TextJoin
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.AppScreen

/**
 * invoke reads every field at call time, so the same instance redraws the same content each time
 * it is invoked. Which slot holds which value depends only on kind, and each constructor is built
 * to match one or more branches.
 */
class I_2 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke. Values 0 to 15 each have their own branch, and any other value
     * falls through to the else branch. The first three constructors take kind from the caller.
     * Every other constructor fixes it to one value.
     */
    @JvmField
    val kind: Int
    /**
     * Despite its name, this value has different roles by branch. In layout branches it is the
     * width passed to scaledDp. In delegating branches such as 0, 1, 2, 3, 11 and 15 it is the
     * base for updateChangedFlags. Kinds 4, 8 and 14 pass it through as a plain argument, and kind
     * 9 passes it to IconPainter.load.
     */
    @JvmField
    val screenWidth: Int
    /**
     * First untyped slot. Depending on kind it holds a Modifier, a String, a List, a callback, a
     * theme object or a data object, and only the branch for that kind knows which cast is valid.
     */
    @JvmField
    val context: Any?
    @JvmField
    val callback: Any?
    @JvmField
    val state: Any?
    @JvmField
    val value: Any?

    constructor(screenWidth: Int, context: Any?, callback: Function1<*, *>?, state: Any?, value: Function<*>?, kind: Int) {
        // Stores every argument as given, so the caller-supplied kind must match the slot types
        // that invoke will cast for that branch. A wrong pairing only fails at invoke time with a
        // ClassCastException.
        this.kind = kind
        this.screenWidth = screenWidth
        this.context = context
        this.callback = callback
        this.state = state
        this.value = value
    }

    /**
     * Same storage as the first constructor, but state comes before callback in the parameter
     * list. Callers must pass arguments in this order to land them in the slots that the chosen
     * kind expects.
     */
    constructor(screenWidth: Int, context: Any?, state: Any?, callback: Any?, value: Any?, kind: Int) {
        this.kind = kind
        this.context = context
        this.state = state
        this.callback = callback
        this.value = value
        this.screenWidth = screenWidth
    }

    /**
     * Variant whose context is typed String. The slots are otherwise filled exactly as given, and
     * kind is still taken from the caller.
     */
    constructor(screenWidth: Int, context: String?, state: Any?, callback: Any?, value: Any?, kind: Int) {
        this.kind = kind
        this.screenWidth = screenWidth
        this.context = context
        this.state = state
        this.callback = callback
        this.value = value
    }

    constructor(screenWidth: Int, context: List<*>?, state: androidx.compose.runtime.MutableState<Any?>?, value: Function0<*>?, callback: Function1<*, *>?) {
        // Fixes kind 12, the address picker. value receives the close callback and callback
        // receives the confirm callback, which is the reverse of the parameter order. Branch 12
        // reads them back in that arrangement.
        this.kind = 12
        this.screenWidth = screenWidth
        this.context = context
        this.state = state
        this.value = value
        this.callback = callback
    }

    constructor(context: Modifier?, state: List<*>?, screenWidth: Int, callback: Function2<*, *, *>?, value: String?, defaults: Int) {
        // Fixes kind 8. The defaults parameter is accepted but not stored, so only the modifier,
        // the item list, the width, the content function and the text reach ShoppingOverviewBlock.
        this.kind = 8
        this.context = context
        this.state = state
        this.screenWidth = screenWidth
        this.callback = callback
        this.value = value
    }

    constructor(context: Function0<*>?, screenWidth: Int, state: androidx.compose.animation.core.MutableTransitionState<Boolean>?, callback: Context?, value: ComposableBlock?) {
        // Fixes kind 6. Branch 6 uses context as the dismiss callback, state as the transition
        // state driving visibility, callback as the Android Context and value as the content
        // block.
        this.kind = 6
        this.context = context
        this.screenWidth = screenWidth
        this.state = state
        this.callback = callback
        this.value = value
    }

    constructor(value: Function0<*>?, context: String?, state: String?, callback: Function1<*, *>?, screenWidth: Int, defaults: Int) {
        // Fixes kind 4. The click callback is the first parameter but is stored in value, the two
        // strings go to context and state, and the selection callback goes to callback. defaults
        // is not stored.
        this.kind = 4
        this.context = context
        this.screenWidth = screenWidth
        this.state = state
        this.value = value
        this.callback = callback
    }

    constructor(context: List<*>?, state: androidx.compose.runtime.MutableState<Any?>?, screenWidth: Int, callback: Function1<*, *>?, value: String?) {
        // Fixes kind 9, the payment section. state must be the expansion MutableState that both
        // the header click and the animated details read, and value is the raw total handed to the
        // price formatter.
        this.kind = 9
        this.context = context
        this.state = state
        this.screenWidth = screenWidth
        this.callback = callback
        this.value = value
    }

    constructor(value: ComposableBlock?, context: Any?, state: Any?, callback: Any?, screenWidth: Int) {
        // Fixes kind 3, which only invokes the stored ComposableBlock with context, state and
        // callback as its first three arguments. value must not be null here, because branch 3
        // casts it without a null check.
        this.kind = 3
        this.value = value
        this.context = context
        this.state = state
        this.callback = callback
        this.screenWidth = screenWidth
    }

    constructor(context: MarketingVo?, callback: Function1<*, *>?, state: Function1<*, *>?, value: Function1<*, *>?, defaults: Int, screenWidth: Int) {
        // Fixes kind 14. The three Function1 slots are stored as callback, state and value in
        // parameter order. Branch 14 reads them back as its first, second and third callbacks in
        // that same order.
        this.kind = 14
        this.context = context
        this.callback = callback
        this.state = state
        this.value = value
        this.screenWidth = screenWidth
    }

    /**
     * Builds the installation-info popup for kind 10. The layout is an outer column holding a
     * header row (title and close icon), a divider, then a details column with vendor name, vendor
     * phone and set-time rows. The close icon runs an action built around the visibility state.
     * Tapping the phone runs an action built from the installation info and the Android Context.
     */
    private fun renderPopupInstallationInfo(p1: Any?, p2: Any?): Any? {
        // Slot casts for kind 10: context is an id used in the test tag, state is the visibility
        // state, callback is the InstallationInfo and value is the Android Context. Any of them
        // may be null.
        val installationId = context as String?
        val visibleState = state as androidx.compose.runtime.MutableState<Any?>?
        val info = callback as InstallationInfo?
        val ctx = value as Context?
        val composer = p1 as ComposerImpl
        // In the changed flags, bits 0 and 1 decide skipping. For example, changed = 2 gives (2
        // and 3) == 2, so shouldRender is false and shouldExecute can skip. changed = 0 or 1 gives
        // true, so the content is always emitted.
        val changed = p2 as Int
        val shouldRender = (changed and 3) != 2
        // When shouldExecute returns false, the else branch calls skipToGroupEnd so the previous
        // output is kept without re-running any of this.
        if (composer.shouldExecute(shouldRender, changed and 1)) {
            val intrinsicMax = IntrinsicSize.Max
            val emptyModifier = Modifier
            val widthModifier = emptyModifier.width(intrinsicMax)
            val width = screenWidth
            // Width is at least IntrinsicSize.Max of the content and is clamped between
            // scaledDp(200) and scaledDp(320) for the current width. An 8-unit scaled padding is
            // then applied inside that clamp.
            val sizedModifier = widthModifier.widthIn(
                    scaledDp(200, width), scaledDp(320, width)).padding(scaledDp(8, width))
            // The installation id goes into the array passed to ComposeLayouts.testTag together
            // with the popup tag string, so the tag can differ per id.
            val taggedModifier = ComposeLayouts.testTag(arrayOf<Any?>(installationId), 1, "popup_installation_info", sizedModifier)
            val columnSpacing = Arrangement.spacedBy(scaledDp(8, width))
            val start = Alignment.Start
            // The column spaces its children 8 scaled units apart and aligns them to the start
            // edge.
            val columnPolicy = columnMeasurePolicy(columnSpacing, start, composer, 0)
            // The key hash, composition locals and materialized modifier are read before
            // startReusableNode. They describe the node about to be opened, not a child of it.
            val columnHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(taggedModifier)
            val createNode = ComposeUiNode.Constructor
            // First composition (inserting) creates a new node with ComposeUiNode.Constructor.
            // Later recompositions reuse the existing node in the same position, which only works
            // if every node is emitted in the same order each time.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // The measure policy and locals are written through Updater, which only pushes a
            // change to the node when the value differs from the last one set.
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is kept in a slot. It is re-applied only on insert or when the stored
            // hash differs, which saves a node update on every unchanged recomposition.
            if (composer.inserting || !(composer.rememberedValue() == columnHash)) {
                composer.updateRememberedValue(columnHash); composer.apply(columnHash, setHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
            val headerFill = emptyModifier.fillMaxWidth(1.0f)
            val headerVertical = scaledDp(4, width)
            // Header row: full width, 8 scaled horizontal and 4 scaled vertical padding.
            val headerModifier = headerFill.padding(scaledDp(8, width), headerVertical)
            val spaceBetween = Arrangement.SpaceBetween
            val centerVertically = Alignment.CenterVertically
            // SpaceBetween pushes the title to the start and the close icon to the end, and both
            // are vertically centered.
            val headerPolicy = rowMeasurePolicy(spaceBetween, centerVertically, composer, 54)
            val headerHash = composer.compositeKeyHashCode.hashCode()
            val headerLocals = composer.currentCompositionLocalMap
            val headerMaterialized = composer.materialize(headerModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(headerPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(headerLocals, setLocals)
            if (composer.inserting || !(composer.rememberedValue() == headerHash)) {
                composer.updateRememberedValue(headerHash); composer.apply(headerHash, setHash)
            }
            Updater<ComposeUiNode>(composer).set(headerMaterialized, setModifier)
            val title = StringResolver.resolve(composer, R.string.order_track_status_arrival_set)
            val titleStyle = AppTypography.typography.body2
            Text(title, null, 0L, 0L, null, null, null, 0L, null, null, 24.sp, 0, false, 0, 0, null, titleStyle, composer, 0, 6,
                    64510)
            val closeModifier = emptyModifier.size(scaledDp(16, width))
            // The interaction source is remembered once. Composer.Empty marks an unused slot, so
            // the check only succeeds on first composition.
            var closeSource: Any? = composer.rememberedValue()
            val emptySlot = Composer.Empty
            if (closeSource === emptySlot) {
                closeSource = EmptyInteractionSource.INSTANCE
                composer.updateRememberedValue(closeSource)
            }
            val closeInteraction = closeSource as MutableInteractionSource?
            var closeAction: Any? = composer.rememberedValue()
            if (closeAction === emptySlot) {
                closeAction = ForwardStateActions(visibleState, 23)
                composer.updateRememberedValue(closeAction)
            }
            // Clicking the 16-unit close icon runs the remembered action, with no indication
            // passed in.
            val closeClickable = closeModifier.clickable( closeInteraction, null, onClick =
                    closeAction as Function0<*>?)
            Icon(IconPainter.load(R.drawable.ic_cancel, composer, 6), null, closeClickable, AppColors.gray, composer, 3120, 0)
            // Closes the header row. The next nodes become siblings of it inside the outer column.
            composer.endNode()
            // Divider between the header row and the details.
            OrderComposables.divider(0, 1, 0L, composer)
            val detailsModifier = emptyModifier.padding(scaledDp(8, width))
            // The details column gets 8 scaled padding and a column policy from
            // ComposeLayouts.columnPolicy, built from 8, the width and start alignment.
            val detailsPolicy = ComposeLayouts.columnPolicy(8, width, start, composer, 0)
            val detailsHash = composer.compositeKeyHashCode.hashCode()
            val detailsLocals = composer.currentCompositionLocalMap
            val detailsMaterialized = composer.materialize(detailsModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(detailsPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(detailsLocals, setLocals)
            if (composer.inserting || !(composer.rememberedValue() == detailsHash)) {
                composer.updateRememberedValue(detailsHash); composer.apply(detailsHash, setHash)
            }
            Updater<ComposeUiNode>(composer).set(detailsMaterialized, setModifier)
            val vendorRowModifier = emptyModifier.fillMaxWidth(1.0f)
            // The vendor row spaces its label and value 8 scaled units apart and aligns them to
            // the top, so a wrapped vendor name does not re-center the label.
            val vendorRowPolicy = rowMeasurePolicy(Arrangement.spacedBy(scaledDp(8,
                    width)), Alignment.Top, composer, 48)
            val vendorRowHash = composer.compositeKeyHashCode.hashCode()
            val vendorRowLocals = composer.currentCompositionLocalMap
            val vendorRowMaterialized = composer.materialize(vendorRowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(vendorRowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(vendorRowLocals, setLocals)
            if (composer.inserting || !(composer.rememberedValue() == vendorRowHash)) {
                composer.updateRememberedValue(vendorRowHash); composer.apply(vendorRowHash, setHash)
            }
            Updater<ComposeUiNode>(composer).set(vendorRowMaterialized, setModifier)
            val vendorLabel = StringResolver.resolve(composer, R.string.order_set_pop_up_vendor_name)
            val bodyStyle = AppTypography.body
            val vendorLabelSize = 21.sp
            val normal = FontWeight.Normal
            Text(vendorLabel, null, 0L, 0L, null, normal, null, 0L, null, null, vendorLabelSize, 0, false, 0, 0, null, bodyStyle, composer,
                    196608, 1572870, 64478)
            val rowScope = androidx.compose.foundation.layout.RowScopeInstance
            // Weight 1 with fill lets the vendor value take all width the label leaves, so long
            // names wrap inside the row instead of pushing it wider.
            val vendorValueModifier = with(rowScope) { emptyModifier.weight(1.0f, true) }
            // A null info shows an empty vendor name rather than failing.
            val vendorName = if (info != null) info.vendorName else ""
            val vendorValueSize = 21.sp
            val bold = FontWeight.Bold
            Text(vendorName, vendorValueModifier, 0L, 0L, null, bold, null, 0L, null, AlignValue(2), vendorValueSize, 2, false, 1, 0,
                    null, bodyStyle, composer, 196608, 1575990, 53724)
            // Closes the vendor row. The phone row that follows is its sibling inside the details
            // column.
            composer.endNode()
            val phoneRowModifier = emptyModifier.fillMaxWidth(1.0f)
            // The policy returned by n0_2.e, given 8, the width and vertical centering, is
            // installed as this row's measure policy, and the set-time row below uses the same
            // call.
            val phoneRowPolicy = com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2.e(8, width, centerVertically,
                    composer, 48)
            val phoneRowHash = composer.compositeKeyHashCode.hashCode()
            val phoneRowLocals = composer.currentCompositionLocalMap
            val phoneRowMaterialized = composer.materialize(phoneRowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(phoneRowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(phoneRowLocals, setLocals)
            if (composer.inserting || !(composer.rememberedValue() == phoneRowHash)) {
                composer.updateRememberedValue(phoneRowHash); composer.apply(phoneRowHash, setHash)
            }
            Updater<ComposeUiNode>(composer).set(phoneRowMaterialized, setModifier)
            Text(StringResolver.resolve(composer, R.string.order_set_pop_up_vendor_phone), null, 0L, 0L, null, normal, null, 0L, null,
                    null, 21.sp, 0, false, 0, 0, null, bodyStyle, composer, 196608, 1572870, 64478)
            val phoneValueModifier = with(rowScope) { emptyModifier.weight(1.0f, true) }
            var phoneSource: Any? = composer.rememberedValue()
            if (phoneSource === emptySlot) {
                phoneSource = EmptyInteractionSource.INSTANCE
                composer.updateRememberedValue(phoneSource)
            }
            val phoneInteraction = phoneSource as MutableInteractionSource?
            val phoneChanged = composer.changed(info) or composer.changedInstance(ctx)
            var phoneAction: Any? = composer.rememberedValue()
            if (phoneChanged || phoneAction === emptySlot) {
                // The phone action is built from the current info and Context and is remembered
                // until either of them changes.
                phoneAction = OrderActions(8, info, ctx)
                composer.updateRememberedValue(phoneAction)
            }
            val phoneClickable = phoneValueModifier.clickable( phoneInteraction, null, onClick =
                    phoneAction as Function0<*>?)
            // A null info or null phone shows an empty string, and the text stays clickable.
            val vendorPhone = info?.vendorPhone ?: ""
            val phoneSize = 21.sp
            // Blue bold text with the click action marks the phone number as the tappable value.
            Text(vendorPhone, phoneClickable, AppColors.blue, 0L, null, bold, null, 0L, null, AlignValue(2), phoneSize, 0, false, 0, 0,
                    null, bodyStyle, composer, 196992, 1572870, 63960)
            // Closes the phone row.
            composer.endNode()
            val timeRowModifier = emptyModifier.fillMaxWidth(1.0f)
            val timeRowPolicy = com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2.e(8, width, centerVertically,
                    composer, 48)
            val timeRowHash = composer.compositeKeyHashCode.hashCode()
            val timeRowLocals = composer.currentCompositionLocalMap
            val timeRowMaterialized = composer.materialize(timeRowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(timeRowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(timeRowLocals, setLocals)
            if (composer.inserting || !(composer.rememberedValue() == timeRowHash)) {
                composer.updateRememberedValue(timeRowHash); composer.apply(timeRowHash, setHash)
            }
            Updater<ComposeUiNode>(composer).set(timeRowMaterialized, setModifier)
            // Here the weight sits on the label rather than the value, so the set time keeps its
            // natural width and is pushed to the end of the row.
            val timeLabelModifier = with(rowScope) { emptyModifier.weight(1.0f, true) }
            Text(StringResolver.resolve(composer, R.string.order_set_pop_up_set_time), timeLabelModifier, 0L, 0L, null, normal, null, 0L,
                    null, null, 21.sp, 0, false, 0, 0, null, bodyStyle, composer, 196608, 1572870, 64476)
            // A null info or null set time falls back to an empty string.
            val setTime = info?.setTime ?: ""
            val setTimeSize = 21.sp
            Text(setTime, emptyModifier, 0L, 0L, null, bold, null, 0L, null, AlignValue(2), setTimeSize, 0, false, 0, 0, null, bodyStyle,
                    composer, 196656, 1572870, 63964)
            // Three endNode calls close, in order, the set-time row, the details column and the
            // outer column. This matches the three nodes still open at this point.
            composer.endNode(); composer.endNode(); composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        // Branches return Unit because invoke is declared as Function2 returning Any?.
        return Unit
    }

    /**
     * Builds the category section for kind 13: a bold title, then a three-column grid of items,
     * and a divider plus a "more" button only when there are more than nine items. Everything sits
     * in one column node.
     */
    private fun renderRoadSignTitle(p1: Any?, p2: Any?): Any? {
        // Slot casts for kind 13: context is the category name, state the item list, callback the
        // item click handler and value the "more" handler.
        val categoryName = context as String?
        val items = state as List<*>?
        val onItemClick = callback as Function1<*, *>?
        val onMore = value as Function0<*>?
        val composer = p1 as ComposerImpl
        val changed = p2 as Int
        // Same skip test as the other layout branches, based on the low two bits of the changed
        // flags.
        val shouldRender = (changed and 3) != 2
        if (composer.shouldExecute(shouldRender, changed and 1)) {
            val columnPolicy = columnMeasurePolicy(Arrangement.Top,
                    Alignment.Start, composer, 0)
            val columnHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val emptyModifier = Modifier
            // The outer column has no modifier of its own. It stacks the title, grid and optional
            // button at the top and start.
            val columnMaterialized = composer.materialize(emptyModifier)
            val createNode = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(createNode)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || !(composer.rememberedValue() == columnHash)) {
                composer.updateRememberedValue(columnHash); composer.apply(columnHash, setHash)
            }
            Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)
            val width = screenWidth
            val titleVertical = scaledDp(12, width)
            // The test tag is "roadSignTitle_" followed by the category name. A null name becomes
            // the text "null" through Kotlin string concatenation.
            val titleModifier = emptyModifier.padding(scaledDp(16, width), titleVertical).testTag(
                    "roadSignTitle_" + categoryName)
            // The title is the category name joined between two fixed strings by TextJoin.join.
            val title = TextJoin.join("\u63a2\u7d22 ", categoryName, " \u985e\u5225")
            val titleStyle = AppTypography.typography.body2
            val bold = FontWeight.Bold
            val titleSize = 24.sp
            Text(title, titleModifier, 0L, 0L, null, bold, 0L, null, AlignValue(5), titleSize, 0, false, 0, 0, null, titleStyle, composer,
                    196608, 6, 63964)
            val gridModifier = emptyModifier.padding(0.dp,
                    0.dp, 0.dp, 16.dp).wrapContentHeight()
            // Fixed(3) always lays out three columns whatever the width, so nine items fill
            // exactly three rows.
            val columns = androidx.compose.foundation.lazy.grid.GridCells.Fixed(3)
            val smallSpacing = Arrangement.spacedBy(scaledDp(8, width))
            val largeSpacing = Arrangement.spacedBy(scaledDp(12, width))
            // Horizontal content padding of 16 scaled units, with none at the top or bottom.
            val contentPadding = androidx.compose.foundation.layout.PaddingValues(scaledDp(16, width), 0.dp)
            // The grid content is rebuilt when the list instance or the click handler changes.
            // Otherwise the remembered builder from the earlier composition is reused.
            val gridChanged = composer.changedInstance(items) or composer.changed(onItemClick)
            var gridContent: Any? = composer.rememberedValue()
            val emptySlot = Composer.Empty
            if (gridChanged || gridContent === emptySlot) {
                gridContent = AccountGridContent(1, onItemClick, items)
                composer.updateRememberedValue(gridContent)
            }
            // Positionally, largeSpacing (12 scaled) is the vertical arrangement and smallSpacing
            // (8 scaled) the horizontal one, so rows sit farther apart than columns.
            LazyVerticalGrid(columns, gridModifier, null, contentPadding, false, largeSpacing, smallSpacing, null, false, null, gridContent as Function1<*, *>?,
                    composer, 100663344, 660)
            // A "more" button only when the list exceeds the three rows of the grid.
            if (items!!.size > 9) {
                // With more than nine items, a replace group with this key wraps the divider and
                // button. For example, ten items open this group and nine or fewer open the other.
                composer.startReplaceGroup(649709371)
                val interactionSource = EmptyInteractionSource.INSTANCE
                // Light-gray divider separating the grid from the "more" button.
                Divider(emptyModifier, AppColors.lightGray, 0.0f, 0.0f, composer, 54, 12)
                val moreModifier = emptyModifier.fillMaxWidth(
                        1.0f).height(scaledDp(48, width))
                val centerHorizontally = Alignment.CenterHorizontally
                // The button row is full width, 48 scaled units high and centered horizontally
                // through HorizontalAlignElement.
                val alignedModifier = moreModifier.c(HorizontalAlignElement(centerHorizontally))
                // The "more" action is rebuilt only when onMore changes, and it wraps onMore with
                // ForwardActions.
                val moreChanged = composer.changed(onMore)
                var moreAction: Any? = composer.rememberedValue()
                if (moreChanged || moreAction === emptySlot) {
                    moreAction = ForwardActions(26, onMore)
                    composer.updateRememberedValue(moreAction)
                }
                // f.l receives the remembered action, the aligned modifier, the shared interaction
                // source and a content block remembered under a fixed key from ScaledContent built
                // with the width.
                androidx.compose.material.f.l(moreAction as Function0<*>?, alignedModifier, interactionSource, null,
                        ComposableBlocks.remember(1043420139, ScaledContent(width, 13), composer), composer, 805306368, 500)
            } else {
                // An empty group under a different key keeps the slot structure distinct between
                // the two cases, so switching between them replaces content instead of mismatching
                // slots.
                composer.startReplaceGroup(645424303)
            }
            // Closes whichever replace group was opened above, so both branches stay balanced.
            composer.endReplaceGroup()
            // Closes the outer column opened at the top of this method.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Kind 15 passes its two strings, the item list and the click callback to
     * SearchComposables.suggestions. The changed flags come from screenWidth with bit 0 forced on,
     * and p2 is not read.
     */
    private fun renderSearchSection(p1: Any?, p2: Any?): Any? {
        val firstText = context as String?
        val secondText = state as String?
        val items = callback as List<*>?
        val onClick = value as Function0<*>?
        val composer = p1 as Composer?
        SearchComposables.suggestions(firstText, secondText, items, onClick, composer, updateChangedFlags(screenWidth or 1))
        return Unit
    }

    /**
     * p1 must be the composer. Layout branches cast it to ComposerImpl and read p2 as the Int
     * changed flags. Delegating branches cast p1 to Composer and build their own flags, ignoring
     * p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val emptyModifier = Modifier
        val emptySlot = Composer.Empty
        // Each branch casts the four slots for its kind. Passing a slot of another type fails at
        // the cast, not earlier.
        return when (kind) {
            // Kind 0 forwards the modifier, selection value, change callback and content block to
            // U_2.b.
            0 -> {
                val modifier = context as Modifier?
                val selection = state as C_2?
                val onChange = callback as Function1<*, *>?
                val block = value as ComposableBlock?
                val composer = p1 as Composer?
                U_2.b(modifier, selection, onChange, block, composer, updateChangedFlags(screenWidth or 1))
                Unit
            }
            // Kind 1 wraps the stored block in MaterialTheme with the stored colors, typography
            // and shapes. Its flags are derived from screenWidth the same way as in kind 0.
            1 -> {
                val material = context as androidx.compose.material.Colors?
                val typography = state as Typography?
                val shapes = callback as Shapes?
                val block = value as ComposableBlock?
                val composer = p1 as Composer?
                androidx.compose.material.MaterialTheme(material, typography, shapes, block, composer, updateChangedFlags(screenWidth or 1))
                Unit
            }
            // Kind 2 forwards the modifier, the Coil AsyncImagePainter, the alignment and the
            // content scale to h_2.c.
            2 -> {
                val modifier = context as Modifier?
                val painter = state as AsyncImagePainter?
                val alignment = callback as Alignment?
                val contentScale = value as androidx.compose.ui.layout.ContentScale?
                val composer = p1 as Composer?
                coil.compose.h_2.c(modifier, painter, alignment, contentScale, composer, updateChangedFlags(screenWidth or 1))
                Unit
            }
            // Kind 3 calls the stored block directly with context, state and callback as its first
            // three arguments.
            3 -> {
                val block = value as ComposableBlock
                val composer = p1 as Composer?
                val flags = updateChangedFlags(screenWidth) or 1
                block.invoke(context, state, callback, composer, flags)
                Unit
            }
            // Kind 4 calls CollectionComposables.section with screenWidth as a plain argument
            // between the two strings. Its flags use a fixed constant rather than screenWidth.
            4 -> {
                val firstText = context as String?
                val secondText = state as String?
                val onClick = value as Function0<*>?
                val onSelect = callback as Function1<*, *>?
                val composer = p1 as Composer?
                val flags = updateChangedFlags(27649)
                CollectionComposables.section(firstText, screenWidth, secondText, onClick, onSelect, composer, flags)
                Unit
            }
            // Kind 5 draws a horizontal lazy row. Items are spaced 16 scaled units apart and
            // vertically centered, with 16 scaled padding on all four sides.
            5 -> {
                val items = context as List<*>?
                val onItemClick = callback as Function1<*, *>?
                val ctx = state as Context?
                val content = value as Function2<*, *, *>?
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                if (composer.shouldExecute(shouldRender, changed and 1)) {
                    val width = screenWidth
                    val spacing = Arrangement.spacedBy(scaledDp(16, width))
                    val centerVertically = Alignment.CenterVertically
                    val padding = scaledDp(16, width)
                    val contentPadding = androidx.compose.foundation.layout.PaddingValues(padding, padding, padding, padding)
                    // The item builder depends on five inputs, so a change in any one of them,
                    // whether list identity, width, click handler, Context or content function,
                    // rebuilds it.
                    val contentChanged = composer.changedInstance(items) or composer.changed(width) or composer.changed(onItemClick) or composer.changedInstance(ctx) or
                            composer.changed(content)
                    var itemContent: Any? = composer.rememberedValue()
                    if (contentChanged || itemContent === emptySlot) {
                        // y_2 receives the items, width, click handler, Context, content and 3.
                        // Its result is remembered as the row's item content.
                        val created = androidx.compose.foundation.layout.y_2(items, width, onItemClick, ctx, content, 3)
                        composer.updateRememberedValue(created)
                        itemContent = created
                    }
                    // LazyRow gets no modifier or state, only the padding, spacing, alignment and
                    // the remembered item content.
                    LazyRow(null, null, contentPadding, false, spacing, centerVertically, null, false, null, itemContent as Function1<*, *>?, composer,
                            196608, 459)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Kind 6 shows a block inside AnimatedVisibility driven by the MutableTransitionState,
            // with fade in and fade out. The whole area is clickable to dismiss.
            6 -> {
                val onDismiss = context as Function0<*>?
                val transitionState = state as androidx.compose.animation.core.MutableTransitionState<Boolean>?
                val ctx = callback as Context?
                val block = value as ComposableBlock?
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                if (composer.shouldExecute(shouldRender, changed and 1)) {
                    // Remembered once, like the other interaction sources, because the slot holds
                    // Composer.Empty only on first composition.
                    var interactionSlot: Any? = composer.rememberedValue()
                    if (interactionSlot === emptySlot) {
                        interactionSlot = EmptyInteractionSource.INSTANCE
                        composer.updateRememberedValue(interactionSlot)
                    }
                    val interactionSource = interactionSlot as MutableInteractionSource?
                    val dismissChanged = composer.changed(onDismiss)
                    var dismissAction: Any? = composer.rememberedValue()
                    // The dismiss action is rebuilt when onDismiss changes, so a click always
                    // calls the current callback.
                    if (dismissChanged || dismissAction === emptySlot) {
                        dismissAction = ClickTrackingAction(15, onDismiss)
                        composer.updateRememberedValue(dismissAction)
                    }
                    // The clickable modifier sits before the top padding of 56 scaled units, so
                    // the click area includes that padding. The inner block is remembered under a
                    // fixed key and built by a_2 from the Context, dismiss callback and block.
                    val onClick = dismissAction as Function0<*>?
                    AnimatedVisibility(transitionState,
                            Modifier.clickable(
                            interactionSource, null, onClick = onClick).padding(0.dp, scaledDp(56, screenWidth), 0.dp,
                            0.dp), androidx.compose.animation.fadeIn(),
                            androidx.compose.animation.fadeOut(), null,
                            ComposableBlocks.remember(-660439978, kotlinx.coroutines.channels.a_2(ctx, onDismiss, block, 6), composer),
                            composer, 200064, 16)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Kind 7 is the transfer-success card. It shows an image, title, message, a claim-code
            // card with a copy icon, a notice with the recipient name in bold, and two buttons.
            // Nodes nest four deep, and every endNode below must match this nesting.
            7 -> {
                // onCopy comes from callback and onViewRecord from state, so callers must fill
                // these slots in that arrangement.
                val result = context as ForwardResult?
                val onCopy = callback as Function1<*, *>?
                val onViewRecord = state as Function1<*, *>?
                val onShare = value as Function0<*>?
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                if (composer.shouldExecute(shouldRender, changed and 1)) {
                    val verticalPadding = scaledDp(20, screenWidth)
                    val modifier = Modifier
                    // Outer box padding: 20 scaled units vertically, then 16 scaled horizontally
                    // inside that.
                    val boxModifier = modifier.padding(
                            0.dp, verticalPadding).padding(scaledDp(16, screenWidth), 0.dp)
                    // Center alignment, reused for the outer box, the copy-icon box and the button
                    // box.
                    val topCenter = Alignment.Center
                    val boxPolicy = maybeCachedBoxMeasurePolicy(topCenter, false)
                    val boxHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(boxModifier)
                    val createNode = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || !(composer.rememberedValue() == boxHash)) {
                        composer.updateRememberedValue(boxHash); composer.apply(boxHash, setHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                    val centerHorizontally = Alignment.CenterHorizontally
                    // The content column spaces children by 4 and centers them horizontally, using
                    // a policy from ComposeLayouts.columnPolicy.
                    val columnPolicy = ComposeLayouts.columnPolicy(4, screenWidth, centerHorizontally, composer, 48)
                    val columnHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    if (composer.inserting || !(composer.rememberedValue() == columnHash)) {
                        composer.updateRememberedValue(columnHash); composer.apply(columnHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    // Success image, 92 scaled units square, drawn with ContentScale.Fit so it is
                    // not cropped.
                    androidx.compose.foundation.Image(ImagePainter.load(R.drawable.boxman_success, composer, 0), null,
                            modifier.size(scaledDp(92, screenWidth)), null,
                            androidx.compose.ui.layout.ContentScale.Fit, 0.0f, composer, 24624, 104)
                    val title = StringResolver.resolve(composer, R.string.e_ticket_transfer_success_title)
                    val typography = AppTypography.typography
                    val titleStyle = typography.body1
                    val titleSize = 18.sp
                    val titleLineHeight = 27.sp
                    val bold = FontWeight.Bold
                    val textColor = AppColors.textPrimary
                    // Bold 18 sp title with a 27 sp line height in the primary text color.
                    Text(title, null, textColor, titleSize, null, bold, 0L, null, null, titleLineHeight, 0, false, 0, 0, null, titleStyle,
                            composer, 200064, 6, 64466)
                    val message = StringResolver.resolve(composer, R.string.e_ticket_transfer_success_content)
                    val messageStyle = AppTypography.bodyOf(typography)
                    val normal = FontWeight.Normal
                    Text(message, null, textColor, 0L, null, normal, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, composer,
                            196992, 1572864, 65498)
                    // The code card has a light-gray rounded background, full width and 12 scaled
                    // padding, with its children centered.
                    val codeCardModifier = modifier.background( AppColors.lightGray, AppShapes.rounded).fillMaxWidth(1.0f).padding(
                            scaledDp(12, screenWidth))
                    val cardPolicy = columnMeasurePolicy(Arrangement.Top,
                            centerHorizontally, composer, 48)
                    val cardHash = composer.compositeKeyHashCode.hashCode()
                    val cardLocals = composer.currentCompositionLocalMap
                    val cardMaterialized = composer.materialize(codeCardModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(cardPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(cardLocals, setLocals)
                    if (composer.inserting || !(composer.rememberedValue() == cardHash)) {
                        composer.updateRememberedValue(cardHash); composer.apply(cardHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(cardMaterialized, setModifier)
                    val labelStyle = AppTypography.captionOf(typography)
                    val labelColor = AppColors.gray
                    // Fixed-text label above the claim code, in gray caption style.
                    Text("\u7968\u5238\u9818\u53d6\u78bc", null, labelColor, 0L, null, normal, 0L, null, null, 18.sp,
                            0, false, 0, 0, null, labelStyle, composer, 196998, 1572870, 64474)
                    // The code row sits 4 scaled units below the label. Its policy comes from
                    // n0_2.e with 4, the width and vertical centering.
                    val codeRowModifier = modifier.padding(0.dp,
                            scaledDp(4, screenWidth), 0.dp, 0.dp)
                    val centerVertically = Alignment.CenterVertically
                    val codeRowPolicy = com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2.e(4,
                            screenWidth, centerVertically, composer, 48)
                    val codeRowHash = composer.compositeKeyHashCode.hashCode()
                    val codeRowLocals = composer.currentCompositionLocalMap
                    val codeRowMaterialized = composer.materialize(codeRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(codeRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(codeRowLocals, setLocals)
                    if (composer.inserting || !(composer.rememberedValue() == codeRowHash)) {
                        composer.updateRememberedValue(codeRowHash); composer.apply(codeRowHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(codeRowMaterialized, setModifier)
                    val claimCode = result?.claimCode
                    // A null result or null claim code shows an empty string.
                    val codeText = claimCode ?: ""
                    val codeStyle = AppTypography.titleOf(typography)
                    Text(codeText, null, textColor, 0L, null, bold, 0L, null, null, 21.sp, 0, false, 0, 0, null, codeStyle, composer,
                            196992, 1572870, 64474)
                    // A 32 scaled box centers the 16-unit copy icon, which gives a larger fixed
                    // area around a small icon.
                    val copyBoxModifier = modifier.size(scaledDp(32, screenWidth))
                    val copyBoxPolicy = maybeCachedBoxMeasurePolicy(topCenter, false)
                    val copyBoxHash = composer.compositeKeyHashCode.hashCode()
                    val copyBoxLocals = composer.currentCompositionLocalMap
                    val copyBoxMaterialized = composer.materialize(copyBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(copyBoxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(copyBoxLocals, setLocals)
                    if (composer.inserting || !(composer.rememberedValue() == copyBoxHash)) {
                        composer.updateRememberedValue(copyBoxHash); composer.apply(copyBoxHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(copyBoxMaterialized, setModifier)
                    val copyIconModifier = modifier.size(16.0f)
                    var copySlot: Any? = composer.rememberedValue()
                    if (copySlot === emptySlot) {
                        copySlot = EmptyInteractionSource.INSTANCE
                        composer.updateRememberedValue(copySlot)
                    }
                    val copyInteraction = copySlot as MutableInteractionSource?
                    val copyChanged = composer.changed(result) or composer.changed(onCopy)
                    var copyAction: Any? = composer.rememberedValue()
                    if (copyChanged || copyAction === emptySlot) {
                        copyAction = CollectionActions(result, onCopy, 27)
                        composer.updateRememberedValue(copyAction)
                    }
                    val copyClickable = copyIconModifier.clickable( copyInteraction, null, onClick = copyAction as Function0<*>?)
                    Icon(IconPainter.load(R.drawable.ic_copy, composer, 6), null, copyClickable, AppColors.blue, composer, 3120, 0)
                    // Closes the copy box, the code row and the code card. The content column and
                    // the outer box stay open.
                    composer.endNode(); composer.endNode(); composer.endNode()
                    // The notice box is full width, sits 4 scaled units below, is at least 45
                    // scaled units tall and has a rectangular notice background.
                    val noticeBoxModifier = (
                            modifier.fillMaxWidth(1.0f).padding(0.dp,
                            scaledDp(4, screenWidth), 0.dp, 0.dp)).heightIn(min = scaledDp(45, screenWidth)).background(
                            AppColors.noticeBackground, androidx.compose.ui.graphics.RectangleShape)
                    val noticeBoxPolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterStart, false)
                    val noticeBoxHash = composer.compositeKeyHashCode.hashCode()
                    val noticeBoxLocals = composer.currentCompositionLocalMap
                    val noticeBoxMaterialized = composer.materialize(noticeBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(noticeBoxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(noticeBoxLocals, setLocals)
                    if (composer.inserting || !(composer.rememberedValue() == noticeBoxHash)) {
                        composer.updateRememberedValue(noticeBoxHash); composer.apply(noticeBoxHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(noticeBoxMaterialized, setModifier)
                    // Default scale, kept for width 375, zero or negative widths.
                    var iconScale = 1.0f
                    val noticeRowModifier = modifier.fillMaxWidth(
                            1.0f).padding(scaledDp(16, screenWidth), scaledDp(12, screenWidth))
                    val noticeRowPolicy = com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2.e(8,
                            screenWidth, centerVertically, composer, 48)
                    val noticeRowHash = composer.compositeKeyHashCode.hashCode()
                    val noticeRowLocals = composer.currentCompositionLocalMap
                    val noticeRowMaterialized = composer.materialize(noticeRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(noticeRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(noticeRowLocals, setLocals)
                    if (composer.inserting || !(composer.rememberedValue() == noticeRowHash)) {
                        composer.updateRememberedValue(noticeRowHash); composer.apply(noticeRowHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(noticeRowMaterialized, setModifier)
                    // Icon scale follows the screen width relative to a 375 baseline, capped at 1.4.
                    if (screenWidth > 0 && screenWidth != 375) {
                        // Worked examples: width 414 gives about 1.104, which is used. Width 600
                        // gives 1.6, so the cap of 1.4 is used.
                        val ratio = screenWidth / 375.0f
                        iconScale = 1.4f
                        if (!(ratio >= 1.4f)) {
                            iconScale = ratio
                        }
                    }
                    val scaledIcon = modifier.scale( iconScale)
                    val top = Alignment.Top
                    // The info icon aligns to the top of the row with 4 scaled units of top
                    // padding, so it lines up with the first line of a wrapped notice.
                    val infoIconModifier = scaledIcon.c(VerticalAlignElement(top)).padding(
                            0.dp, scaledDp(4, screenWidth), 0.dp, 0.dp)
                    Icon(IconPainter.load(R.drawable.ic_info, composer, 6), null, infoIconModifier, labelColor, composer, 3120, 0)
                    // The notice text is built from a prefix string, the recipient name and a
                    // suffix string.
                    val builder = ComposeLayouts.startRichText(composer, 995212292)
                    builder.append(StringResolver.resolve(composer, R.string.e_ticket_transfer_share_notice_prefix))
                    // pushStyle returns an index that pop uses to close the bold span. Popping in
                    // finally keeps the builder's style stack balanced even if the append throws.
                    val styleIndex = builder.pushStyle(SpanStyle(fontWeight = bold))
                    try {
                        // A null result or null recipient name shows "--" in bold.
                        builder.append(result?.recipientName ?: "--")
                    } finally {
                        builder.pop(styleIndex)
                    }
                    builder.append(StringResolver.resolve(composer, R.string.e_ticket_transfer_share_notice_suffix))
                    val noticeText: RichText = builder.toRichText()
                    composer.endReplaceGroup()
                    val noticeStyle = AppTypography.captionOf(typography)
                    // The notice uses caption style in the notice text color with an 18 sp line
                    // height.
                    Text(noticeText, null, AppColors.noticeText, 0L, normal, 0L, 18.sp, 0, false, 0, 0, null, null, noticeStyle, composer,
                            196992, 12582918, 130010)
                    // Closes the notice row, then the notice box.
                    composer.endNode()
                    composer.endNode()
                    // Button box with 16 scaled units of top padding, centering the row of two
                    // buttons.
                    val buttonBoxModifier = modifier.padding(0.dp,
                            scaledDp(16, screenWidth), 0.dp, 0.dp)
                    val buttonBoxPolicy = maybeCachedBoxMeasurePolicy(topCenter, false)
                    val buttonBoxHash = composer.compositeKeyHashCode.hashCode()
                    val buttonBoxLocals = composer.currentCompositionLocalMap
                    val buttonBoxMaterialized = composer.materialize(buttonBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(buttonBoxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(buttonBoxLocals, setLocals)
                    if (composer.inserting || !(composer.rememberedValue() == buttonBoxHash)) {
                        composer.updateRememberedValue(buttonBoxHash); composer.apply(buttonBoxHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(buttonBoxMaterialized, setModifier)
                    // The two buttons sit side by side, 12 scaled units apart and top-aligned.
                    val buttonRowPolicy = rowMeasurePolicy(Arrangement.spacedBy(
                            scaledDp(12, screenWidth)), top, composer, 0)
                    val buttonRowHash = composer.compositeKeyHashCode.hashCode()
                    val buttonRowLocals = composer.currentCompositionLocalMap
                    val buttonRowMaterialized = composer.materialize(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(buttonRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(buttonRowLocals, setLocals)
                    if (composer.inserting || !(composer.rememberedValue() == buttonRowHash)) {
                        composer.updateRememberedValue(buttonRowHash); composer.apply(buttonRowHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(buttonRowMaterialized, setModifier)
                    val recordStyle = AppTypography.bodyOf(typography)
                    // Button width is wrapped in Length while height is passed as the scaled value
                    // directly.
                    val recordWidthValue = scaledDp(116, screenWidth)
                    val recordWidth = Length(recordWidthValue)
                    val recordHeight = scaledDp(32, screenWidth)
                    // The view-record action wraps onViewRecord and is rebuilt only when it
                    // changes.
                    val recordChanged = composer.changed(onViewRecord)
                    var recordAction: Any? = composer.rememberedValue()
                    if (recordChanged || recordAction === emptySlot) {
                        recordAction = CouponActions(14, onViewRecord)
                        composer.updateRememberedValue(recordAction)
                    }
                    // Outlined button with a fixed label that runs the view-record action.
                    CommonComposables.outlinedButton(false, "\u67e5\u770b\u8f49\u8d08\u7d00\u9304", recordStyle, null, recordWidth,
                            recordHeight, null, recordAction as Function0<*>?, composer, 432, 73)
                    val shareText = StringResolver.resolve(composer, R.string.e_ticket_transfer_popup_share)
                    val shareStyle = AppTypography.bodyOf(typography)
                    val shareWidthValue = scaledDp(116, screenWidth)
                    val shareWidth = Length(shareWidthValue)
                    val shareHeight = scaledDp(32, screenWidth)
                    val shareChanged = composer.changed(onShare)
                    var shareAction: Any? = composer.rememberedValue()
                    // The share action wraps onShare and is rebuilt only when it changes.
                    if (shareChanged || shareAction === emptySlot) {
                        shareAction = AccountActions(29, onShare)
                        composer.updateRememberedValue(shareAction)
                    }
                    // Filled button with the same 116 by 32 scaled size as the outlined one, so
                    // the pair lines up.
                    CommonComposables.filledButton(false, shareText, shareStyle, null, shareWidth, shareHeight, null,
                            shareAction as Function0<*>?, composer, 384, 73)
                    // Closes the button row, the button box, the content column and the outer box,
                    // which leaves no node open from this branch.
                    composer.endNode(); composer.endNode(); composer.endNode(); composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Kind 8 forwards everything to ShoppingOverviewBlock with fixed flags from
            // updateChangedFlags(1). screenWidth is a plain argument here.
            8 -> {
                val modifier = context as Modifier?
                val items = state as List<*>?
                val content = callback as Function2<*, *, *>?
                val text = value as String?
                val composer = p1 as Composer?
                val flags = updateChangedFlags(1)
                ShoppingOverviewBlock(modifier, items, screenWidth, content, text, composer, flags)
                Unit
            }
            // Kind 9 is the payment section. A clickable header toggles expansion, the item
            // details animate in and out, and a total row shows the formatted price.
            9 -> {
                val items = context as List<*>?
                val expanded: androidx.compose.runtime.State<Any?>? = state as androidx.compose.runtime.MutableState<Any?>?
                val onItemClick = callback as Function1<*, *>?
                val total = value as String?
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                if (composer.shouldExecute(shouldRender, changed and 1)) {
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top,
                            Alignment.Start, composer, 0)
                    val columnHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(emptyModifier)
                    val createNode = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || !(composer.rememberedValue() == columnHash)) {
                        composer.updateRememberedValue(columnHash); composer.apply(columnHash, setHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    val headerFill = emptyModifier.fillMaxWidth(1.0f)
                    // Header padding is scaled against AppScreen.designWidth rather than the
                    // stored screenWidth.
                    val headerVertical = scaledDp(12, AppScreen.designWidth)
                    val headerModifier = headerFill.padding(
                            scaledDp(16, AppScreen.designWidth), headerVertical)
                    var headerSlot: Any? = composer.rememberedValue()
                    if (headerSlot === emptySlot) {
                        headerSlot = EmptyInteractionSource.INSTANCE
                        composer.updateRememberedValue(headerSlot)
                    }
                    val headerInteraction = headerSlot as MutableInteractionSource?
                    val listChanged = composer.changedInstance(items)
                    var toggleAction: Any? = composer.rememberedValue()
                    if (listChanged || toggleAction === emptySlot) {
                        toggleAction = OrderActions(0, items, expanded)
                        composer.updateRememberedValue(toggleAction)
                    }
                    // The whole padded header row is clickable, so taps on either the title or the
                    // arrow toggle the details.
                    val headerClickable = headerModifier.clickable( headerInteraction, null, onClick =
                            toggleAction as Function0<*>?)
                    val centerVertically = Alignment.CenterVertically
                    val spaceBetween = Arrangement.SpaceBetween
                    // SpaceBetween places the title at the start and the arrow at the end.
                    val headerPolicy = rowMeasurePolicy(spaceBetween, centerVertically, composer, 54)
                    val headerHash = composer.compositeKeyHashCode.hashCode()
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerMaterialized = composer.materialize(headerClickable)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(headerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(headerLocals, setLocals)
                    if (composer.inserting || !(composer.rememberedValue() == headerHash)) {
                        composer.updateRememberedValue(headerHash); composer.apply(headerHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(headerMaterialized, setModifier)
                    val title = StringResolver.resolve(composer, R.string.order_pay_title)
                    val titleStyle = AppTypography.typography.body2
                    val titleSize = 24.sp
                    val bold = FontWeight.Bold
                    Text(title, emptyModifier.testTag( "orderdtl_payment_title"), 0L, 0L, null, bold, null, 0L, null, null, titleSize, 0,
                            false, 0, 0, null, titleStyle, composer, 196656, 6, 64476)
                    // items must not be null here, because the cast to Collection has no null
                    // check. An empty list hides the arrow and still opens a replace group under a
                    // different key.
                    if (!(items as Collection<*>).isEmpty()) {
                        composer.startReplaceGroup(1951135976)
                        // The arrow scale uses AppConfig.screenWidth, a separate source from the
                        // stored screenWidth field.
                        val width = AppConfig.screenWidth
                        var arrowScale: Float
                        // Same rule as the notice icon in kind 7: width/375 capped at 1.4. For
                        // example, 300 gives 0.8, so on narrow screens the arrow shrinks.
                        if (width > 0 && width != 375) {
                            val ratio = width / 375.0f
                            arrowScale = 1.4f
                            if (!(ratio >= 1.4f)) {
                                arrowScale = ratio
                            }
                        } else {
                            arrowScale = 1.0f
                        }
                        val arrowModifier = emptyModifier.scale( arrowScale)
                        // The stored screenWidth is the first argument to IconPainter.load, and
                        // the arrow is drawn with the computed scale.
                        Icon(IconPainter.load(screenWidth, composer, 6), null, arrowModifier, 0L, composer, 48, 8)
                    } else {
                        composer.startReplaceGroup(1876592694)
                    }
                    // Closes the arrow group or the empty group, whichever opened.
                    composer.endReplaceGroup()
                    composer.endNode()
                    // Divider between the header and the details.
                    OrderComposables.divider(0, 1, 0L, composer)
                    val detailsModifier = emptyModifier.padding(
                            scaledDp(16, AppScreen.designWidth), 0.dp)
                    // expanded must be non-null and hold a Boolean. Reading it during composition
                    // makes this content recompose when the state changes.
                    val isExpanded = expanded!!.getValue() as Boolean
                    // The details content is remembered under a fixed key and built by CsContent
                    // from onItemClick and items.
                    val detailsContent = ComposableBlocks.remember(1425169568, CsContent(2, onItemClick, items), composer)
                    // When isExpanded flips, the details animate in or out between the divider and
                    // the total row.
                    androidx.compose.foundation.layout.ColumnScopeInstance.AnimatedVisibility(isExpanded, detailsModifier, null, null, null, detailsContent,
                            composer, 1572870, 28)
                    val totalRowModifier = emptyModifier.fillMaxWidth(
                            1.0f).padding(scaledDp(16, AppScreen.designWidth))
                    // Total row: label at the start and price at the end, vertically centered.
                    val totalRowPolicy = rowMeasurePolicy(spaceBetween, centerVertically, composer, 54)
                    val totalRowHash = composer.compositeKeyHashCode.hashCode()
                    val totalRowLocals = composer.currentCompositionLocalMap
                    val totalRowMaterialized = composer.materialize(totalRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(totalRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(totalRowLocals, setLocals)
                    if (composer.inserting || !(composer.rememberedValue() == totalRowHash)) {
                        composer.updateRememberedValue(totalRowHash); composer.apply(totalRowHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(totalRowMaterialized, setModifier)
                    val bodyStyle = AppTypography.body
                    val totalLabelSize = 21.sp
                    val medium = FontWeight.Medium
                    val textColor = AppColors.textPrimary
                    Text("\u7e3d\u50f9", emptyModifier.testTag( "orderdtl_payment_total"), textColor, 0L, null, medium, null, 0L, null,
                            null, totalLabelSize, 0, false, 0, 0, null, bodyStyle, composer, 197046, 1572870, 64472)
                    // The raw total string is formatted by ScaleUtil.formatPrice with "$" before
                    // being shown in red bold.
                    val price = ScaleUtil.formatPrice(total, "$")
                    val priceStyle = AppTypography.price
                    val priceSize = 18.sp
                    val priceColor = AppColors.red
                    Text(price, emptyModifier.testTag( "orderdtl_payment_total_text"), priceColor, 0L, null, bold, null, 0L, null, null,
                            priceSize, 0, false, 0, 0, null, priceStyle, composer, 197040, 1572870, 64472)
                    // Closes the total row, then the outer column.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Kind 10 is handled by the popup method above.
            10 -> renderPopupInstallationInfo(p1, p2)
            // Kind 11 forwards the result value and three callbacks to
            // CancelRefundComposables.resultContent, with flags from screenWidth and bit 0 forced
            // on.
            11 -> {
                val result = context as CancelRefundResultEnum?
                val onFirst = state as Function0<*>?
                val onSecond = callback as Function0<*>?
                val onThird = value as Function0<*>?
                val composer = p1 as Composer?
                CancelRefundComposables.resultContent(result, onFirst, onSecond, onThird, composer,
                        updateChangedFlags(screenWidth or 1))
                Unit
            }
            // Kind 12 is the address picker. It has a header with title and close icon, a weighted
            // scrolling list of addresses, and a footer with a confirm button. The list and the
            // confirm action share the same selection state.
            12 -> {
                val addresses = context as List<*>?
                val selection = state as androidx.compose.runtime.MutableState<Any?>?
                val onClose = value as Function0<*>?
                val onConfirm = callback as Function1<*, *>?
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                if (composer.shouldExecute(shouldRender, changed and 1)) {
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top,
                            Alignment.Start, composer, 0)
                    val columnHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(emptyModifier)
                    val createNode = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || !(composer.rememberedValue() == columnHash)) {
                        composer.updateRememberedValue(columnHash); composer.apply(columnHash, setHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    // The header is full width and 48 scaled units high, with 16 horizontal and 8
                    // vertical scaled padding inside that height.
                    val headerModifier = emptyModifier.fillMaxWidth(1.0f).height(scaledDp(48, screenWidth)).padding(
                            scaledDp(16, screenWidth), scaledDp(8, screenWidth))
                    val headerPolicy = rowMeasurePolicy(Arrangement.SpaceBetween,
                            Alignment.CenterVertically, composer, 54)
                    val headerHash = composer.compositeKeyHashCode.hashCode()
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerMaterialized = composer.materialize(headerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(headerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(headerLocals, setLocals)
                    if (composer.inserting || !(composer.rememberedValue() == headerHash)) {
                        composer.updateRememberedValue(headerHash); composer.apply(headerHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(headerMaterialized, setModifier)
                    val title = StringResolver.resolve(composer, R.string.order_modify_shipping_common_address)
                    val typography = AppTypography.typography
                    val titleStyle = typography.body2
                    val titleSize = 24.sp
                    val textColor = AppColors.textPrimary
                    // The color, bold weight and line height are set by copying the title style
                    // rather than through separate Text arguments.
                    Text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                            titleStyle.copy(color = textColor, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold, lineHeight = titleSize),
                            composer, 0, 3120, 55294)
                    val closeModifier = emptyModifier.size(scaledDp(24, screenWidth))
                    // The close action wraps onClose and is rebuilt when it changes.
                    val closeChanged = composer.changed(onClose)
                    var closeAction: Any? = composer.rememberedValue()
                    if (closeChanged || closeAction === emptySlot) {
                        closeAction = ForwardActions(12, onClose)
                        composer.updateRememberedValue(closeAction)
                    }
                    // Unlike other clickables here, no interaction source or indication is passed,
                    // so clickable uses its own defaults.
                    val closeClickable = closeModifier.clickable(onClick =
                            closeAction as Function0<Unit>)
                    Icon(IconPainter.load(R.drawable.ic_close, composer, 6), null, closeClickable, textColor, composer, 3120, 0)
                    composer.endNode()
                    val dividerModifier = emptyModifier.fillMaxWidth(1.0f)
                    val dividerThickness = scaledDp(1, screenWidth)
                    val dividerColor = AppColors.divider
                    // Divider between the header and the list, one scaled unit thick.
                    HorizontalDivider(dividerModifier, dividerThickness, dividerColor, composer, 390, 0)
                    if (!(1.0f > 0.0)) {
                        Preconditions.illegalArgument("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill makes the list take all height left between the header,
                    // the dividers and the footer, so a long list scrolls instead of pushing the
                    // footer out.
                    val listModifier = LayoutWeightElement(1.0f, true).padding(
                            scaledDp(16, screenWidth))
                    // The list content is rebuilt when the address list instance, the selection
                    // state or the width changes.
                    val listChanged = composer.changedInstance(addresses) or composer.changed(selection) or composer.changed(screenWidth)
                    var listContent: Any? = composer.rememberedValue()
                    if (listChanged || listContent === emptySlot) {
                        // K0_2 receives the addresses, the selection state, the width and 5. Its
                        // result is remembered as the list content.
                        listContent = androidx.compose.foundation.K0_2(addresses, selection, screenWidth, 5)
                        composer.updateRememberedValue(listContent)
                    }
                    LazyColumn(listModifier, null, null, false, null, null, null, false, null, listContent as Function1<*, *>?, composer, 0, 510)
                    // Second divider separating the list from the footer.
                    HorizontalDivider(emptyModifier.fillMaxWidth(1.0f),
                            scaledDp(1, screenWidth), dividerColor, composer, 390, 0)
                    val footerFill = emptyModifier.fillMaxWidth(1.0f)
                    val footerVertical = scaledDp(6, screenWidth)
                    // Footer box with 32 scaled horizontal and 6 scaled vertical padding around
                    // the confirm button.
                    val footerModifier = footerFill.padding(
                            scaledDp(32, screenWidth), footerVertical)
                    val footerPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val footerHash = composer.compositeKeyHashCode.hashCode()
                    val footerLocals = composer.currentCompositionLocalMap
                    val footerMaterialized = composer.materialize(footerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(footerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(footerLocals, setLocals)
                    if (composer.inserting || !(composer.rememberedValue() == footerHash)) {
                        composer.updateRememberedValue(footerHash); composer.apply(footerHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(footerMaterialized, setModifier)
                    val confirmText = StringResolver.resolve(composer, R.string.btn_confirm)
                    val confirmStyle = typography.body2
                    val confirmHeight = scaledDp(40, screenWidth)
                    // The confirm action captures the addresses, selection and onConfirm, so it is
                    // rebuilt when any of the three changes.
                    val confirmChanged = composer.changedInstance(addresses) or composer.changed(selection) or composer.changed(onConfirm)
                    var confirmAction: Any? = composer.rememberedValue()
                    if (confirmChanged || confirmAction === emptySlot) {
                        confirmAction = BasicActions(addresses, selection, onConfirm, 21)
                        composer.updateRememberedValue(confirmAction)
                    }
                    // Filled confirm button 40 scaled units high, with no fixed width passed.
                    CommonComposables.filledButton(false, confirmText, confirmStyle, null, null, confirmHeight, null,
                            confirmAction as Function0<*>?, composer, 0, 89)
                    // Closes the footer box, then the outer column.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Kind 13 is handled by the category section method above.
            13 -> renderRoadSignTitle(p1, p2)
            // Kind 14 forwards the marketing data and three callbacks to
            // ProductComposables.marketingContent. Note that onFirst comes from callback and
            // onSecond from state.
            14 -> {
                val marketing = context as MarketingVo?
                val onFirst = callback as Function1<*, *>?
                val onSecond = state as Function1<*, *>?
                val onThird = value as Function1<*, *>?
                val composer = p1 as Composer?
                ProductComposables.marketingContent(marketing, onFirst, onSecond, onThird, composer,
                        updateChangedFlags(1), screenWidth)
                Unit
            }
            // Kind 15 is handled by the search method above.
            15 -> renderSearchSection(p1, p2)
            else -> {
                // Reached only for a kind outside 0 to 15, which can only come from the three
                // constructors that take kind as a parameter. The three slots are read as strings
                // and value as the click callback.
                val firstText = context as String?
                val secondText = state as String?
                val thirdText = callback as String?
                val onClick = value as Function0<*>?
                val composer = p1 as Composer?
                com.google.android.gms.internal.mlkit_vision_object_detection_bundled.T_2.b(updateChangedFlags(screenWidth
                        or 1), composer, onClick, firstText, secondText, thirdText)
                Unit
            }
        }
    }
}
