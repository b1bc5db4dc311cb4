/*
 * Renders one of six composable contents from a single Function2 object, chosen by the variant
 * code that each constructor fixes. Every constructor packs its arguments into the same shared
 * fields (subject, detail, extra, handler, extraHandler, callback, flag). invoke casts those
 * fields back according to variant, so a field's meaning depends entirely on which constructor
 * ran. Five variants forward to composables in RegionActiveViews, AccountViews, VerifyViews and
 * ProductViews, each with freshly computed changed flags. Variant 3 instead emits the
 * order-information section node by node: a header row with a title and platform tag, a divider, a
 * column of labelled rows with an optional invoice row, and a row of conditional action buttons.
 * Every node it starts is closed with endNode, and every replace group with endReplaceGroup, in
 * nesting order, so any added or removed UI must keep those pairs balanced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import invoice.InvoiceLink
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.AppDisplay
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ComposeHelpers
import tw.com.quavazo.app24h.ui.common.CommonInteraction
import tw.com.quavazo.app24h.ui.common.CommonUi
import tw.com.quavazo.app24h.ui.customer.account.AccountViews
import tw.com.quavazo.app24h.ui.customer.account.basic.AccountBasicLambda
import tw.com.quavazo.app24h.ui.customer.account.basic.VerifySource
import tw.com.quavazo.app24h.ui.customer.account.basic.VerifyViews
import tw.com.quavazo.app24h.ui.customer.order.DeliverType
import tw.com.quavazo.app24h.ui.customer.order.OrderInfo
import tw.com.quavazo.app24h.ui.customer.order.OrderInfoLambda
import tw.com.quavazo.app24h.ui.customer.order.OrderReceiver
import tw.com.quavazo.app24h.ui.customer.order.OrderStatus
import tw.com.quavazo.app24h.ui.customer.order.OrderViews
import tw.com.quavazo.app24h.ui.customer.order.PlatShopType
import tw.com.quavazo.app24h.ui.product.ProductDetail
import tw.com.quavazo.app24h.ui.product.ProductItem
import tw.com.quavazo.app24h.ui.product.ProductViews
import tw.com.quavazo.app24h.util.UiUtils
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.AppScreen
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * Composable content lambda shared by several screens; [variant] selects which content is rendered.
 */
class RegionActiveComposeLambda : Function2<Any?, Any?, Any?> {
    /**
     * Set once per constructor: 0 list, 1 account card, 2 verification content, 3 inline order
     * information, 4 product detail, 5 product item. invoke treats any value other than 0 to 4 as
     * the product-item case, so 5 is reached only through the default branch.
     */
    @JvmField val variant: Int
    /**
     * First slot, whose type depends on variant: item list (0), first text (1), VerifySource (2),
     * OrderInfo (3), ProductDetail (4) or Modifier (5). invoke casts it without checking, so a
     * value of the wrong type for the stored variant fails at the cast.
     */
    @JvmField val subject: Any?
    @JvmField val flag: Boolean
    /**
     * Second slot: LazyListState (0), second text (1), first text (2), OrderReceiver (3), onSelect
     * (4) or ProductItem (5). The same field carries unrelated roles across variants, so renaming
     * or retyping it affects every constructor and every invoke branch.
     */
    @JvmField val detail: Any?
    @JvmField val handler: Any?
    @JvmField val callback: Function1<Any?, Any?>?
    @JvmField val extra: Any?
    @JvmField val extraHandler: Any?

    constructor(
        modifier: Modifier?,
        flag: Boolean,
        item: ProductItem?,
        onItemEvent: Function2<Any?, Any?, Any?>?,
        callback: Function1<Any?, Any?>?,
        onItemChange: Function1<Any?, Any?>?,
        content: Function2<Any?, Any?, Any?>?,
        changed: Int,
    ) {
        // Product-item variant, handled by the default branch of invoke. The changed argument
        // here, as in every constructor that takes one, is not stored; invoke recomputes the flags
        // with updateChangedFlags when it forwards the call.
        variant = 5
        subject = modifier
        this.flag = flag
        detail = item
        handler = onItemEvent
        this.callback = callback
        extra = onItemChange
        extraHandler = content
    }

    /**
     * Account-card variant 1. The four strings go to subject, detail, extra and handler in that
     * order, and invoke reads them back in the same order. Here handler holds a String rather than
     * a function, and onClick sits in extraHandler.
     */
    constructor(
        firstText: String?,
        secondText: String?,
        thirdText: String?,
        fourthText: String?,
        flag: Boolean,
        onClick: Function0<Any?>?,
        callback: Function1<Any?, Any?>?,
        changed: Int,
    ) {
        variant = 1
        subject = firstText
        detail = secondText
        extra = thirdText
        handler = fourthText
        this.flag = flag
        extraHandler = onClick
        this.callback = callback
    }

    /**
     * List variant 0. listState goes to detail, scope to extra, onEvent to handler and onClick to
     * extraHandler. invoke branch 0 casts each field back to exactly these types before calling
     * RegionActiveList.
     */
    constructor(
        items: List<*>?,
        flag: Boolean,
        listState: LazyListState?,
        scope: w8.a_2?,
        onEvent: Function2<Any?, Any?, Any?>?,
        onClick: Function0<Any?>?,
        callback: Function1<Any?, Any?>?,
        changed: Int,
    ) {
        variant = 0
        subject = items
        this.flag = flag
        detail = listState
        extra = scope
        handler = onEvent
        extraHandler = onClick
        this.callback = callback
    }

    /**
     * Verification variant 2. onConfirm is stored in extraHandler and onDismiss in handler, and
     * invoke passes them to VerifyContent in that order (extraHandler, then handler). Exchanging
     * the two assignments here would therefore exchange the two callbacks.
     */
    constructor(
        source: VerifySource?,
        firstText: String?,
        secondText: String?,
        flag: Boolean,
        callback: Function1<Any?, Any?>?,
        onConfirm: Function0<Any?>?,
        onDismiss: Function0<Any?>?,
        changed: Int,
    ) {
        variant = 2
        subject = source
        detail = firstText
        extra = secondText
        this.flag = flag
        this.callback = callback
        extraHandler = onConfirm
        handler = onDismiss
    }

    /**
     * Order-information variant 3. This is the only constructor without a changed parameter,
     * because its branch of invoke uses the changed value supplied at call time. Both states are
     * stored as MutableState but read back as State: invoke reads only cancelHiddenState.value and
     * passes dialogState into the click-handler builders.
     */
    constructor(
        orderInfo: OrderInfo?,
        receiver: OrderReceiver?,
        dialogState: MutableState<Any?>?,
        callback: Function1<Any?, Any?>?,
        onLinkClick: Function1<Any?, Any?>?,
        flag: Boolean,
        cancelHiddenState: MutableState<Any?>?,
    ) {
        variant = 3
        subject = orderInfo
        detail = receiver
        extra = dialogState
        this.callback = callback
        handler = onLinkClick
        this.flag = flag
        extraHandler = cancelHiddenState
    }

    /**
     * Product-detail variant 4: onSelect goes to detail, onChange to extra, onConfirm to
     * extraHandler and onDismiss to handler. These assignments match the reads in invoke branch 4.
     */
    constructor(
        productDetail: ProductDetail?,
        flag: Boolean,
        callback: Function1<Any?, Any?>?,
        onSelect: Function1<Any?, Any?>?,
        onChange: Function1<Any?, Any?>?,
        onConfirm: Function0<Any?>?,
        onDismiss: Function0<Any?>?,
        changed: Int,
    ) {
        variant = 4
        subject = productDetail
        this.flag = flag
        this.callback = callback
        detail = onSelect
        extra = onChange
        extraHandler = onConfirm
        handler = onDismiss
    }

    /**
     * Called with a Composer and changed flags typed as Any?; dispatches on variant and always
     * returns Unit. Only branch 3 reads the changed argument; every other branch replaces it with
     * a constant passed through updateChangedFlags.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val unit = Unit
        when (variant) {
            0 -> {
                // These casts are nullable, so null fields pass through to RegionActiveList
                // unchanged; only a non-null value of another type fails here.
                val items = subject as List<*>?
                val listState = detail as LazyListState?
                val scope = extra as w8.a_2?
                val onEvent = handler as Function2<Any?, Any?, Any?>?
                val onClick = extraHandler as Function0<Any?>?
                val changedFlags = updateChangedFlags(385)
                // The stored callback is passed straight from the field, after onClick, without a
                // cast.
                RegionActiveViews.RegionActiveList(
                    items, flag, listState, scope, onEvent, onClick, callback,
                    composer as Composer?, changedFlags
                )
            }

            1 -> {
                // Strings come back from subject, detail, extra and handler in constructor order;
                // a null String is forwarded as null.
                val firstText = subject as String?
                val secondText = detail as String?
                val thirdText = extra as String?
                val fourthText = handler as String?
                val onClick = extraHandler as Function0<Any?>?
                val changedFlags = updateChangedFlags(196609)
                AccountViews.AccountInfoCard(
                    firstText, secondText, thirdText, fourthText, flag, onClick, callback,
                    composer as Composer?, changedFlags
                )
            }

            2 -> {
                // Same nullable casting as the other delegating branches. onConfirm and onDismiss
                // are read from extraHandler and handler respectively, matching the constructor.
                val source = subject as VerifySource?
                val firstText = detail as String?
                val secondText = extra as String?
                val onConfirm = extraHandler as Function0<Any?>?
                val onDismiss = handler as Function0<Any?>?
                val changedFlags = updateChangedFlags(7)
                VerifyViews.VerifyContent(
                    source, firstText, secondText, flag, callback, onConfirm, onDismiss,
                    composer as Composer?, changedFlags
                )
            }

            3 -> {
                // Unlike the other branches, these casts are non-null. A null orderInfo, receiver
                // or cancelHiddenState fails at the cast, while dialogState and onLinkClick may be
                // null.
                val orderInfo = subject as OrderInfo
                val receiver = detail as OrderReceiver
                val dialogState = extra as State<Any?>?
                val onLinkClick = handler as Function1<Any?, Any?>?
                val cancelHiddenState = extraHandler as State<Any?>
                // composer must be a non-null Composer and changed must be a boxed Int; any other
                // value fails the cast before anything is emitted.
                val composerImpl = composer as Composer
                val changedValue = changed as Int
                // This vertical centring is reused by the header row, the invoice link row and the
                // buttons row.
                val headerAlignment = Alignment.CenterVertically
                // The low two bits of changed decide skipping. For changed = 6, 6 and 3 is 2, so
                // shouldCompose is false and the composer may skip. For changed = 0 or 1,
                // shouldCompose is true. forceFlag is the lowest bit, passed alongside.
                val shouldCompose = (changedValue and 3) != 2
                val forceFlag = changedValue and 1
                // When shouldExecute returns false, the else branch calls skipToGroupEnd;
                // otherwise the whole section below is emitted.
                if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                    val columnArrangement = Arrangement.Top
                    val startAlignment = Alignment.Start
                    // The measure policy, the composition locals and the key hash are read before
                    // the node starts and applied right after it.
                    val columnPolicy = columnMeasurePolicy(columnArrangement, startAlignment, composerImpl, 0)
                    val columnHash = composerImpl.compositeKeyHashCode.hashCode()
                    val columnLocals = composerImpl.currentCompositionLocalMap
                    // The bare Modifier companion is the starting point for every modifier chain
                    // in this branch, so each element builds its own chain from empty.
                    val modifier = Modifier
                    // materialize resolves the modifier against the composer before it is stored
                    // on the node with SetModifier.
                    val columnModifier = composerImpl.materialize(modifier)
                    val nodeConstructor = ComposeUiNode.Constructor
                    // Opens the outer column node, which stays open until the final endNode of
                    // this branch, after the buttons row.
                    composerImpl.startReusableNode()
                    // On first composition a new ComposeUiNode is created; on recomposition the
                    // existing node in this slot is reused instead.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // Each node gets its measure policy, then its composition locals, then its
                    // composite key hash, then its modifier; every node below repeats this order.
                    Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composerImpl).set(columnLocals, setLocals)
                    val setCompositeHash = ComposeUiNode.SetCompositeKeyHash
                    // The hash is written only when inserting or when the remembered value
                    // differs, so an unchanged recomposition skips the write.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
                        composerImpl.updateRememberedValue(columnHash); composerImpl.apply(columnHash, setCompositeHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composerImpl).set(columnModifier, setModifier)
                    val fullWidth = modifier.fillMaxWidth(1.0f)
                    val headerVerticalPadding = scaledDp(12, AppScreen.designWidth)
                    // The header row fills the width, with 16 scaled horizontal and 12 scaled
                    // vertical padding, both scaled against AppScreen.designWidth.
                    val headerModifier = fullWidth.padding(
                        scaledDp(16, AppScreen.designWidth), headerVerticalPadding
                    )
                    // SpaceBetween pushes the title to the start and the platform tag, if any, to
                    // the end of the row.
                    val headerPolicy = rowMeasurePolicy(
                        Arrangement.SpaceBetween,
                        headerAlignment, composerImpl, 54
                    )
                    val headerHash = composerImpl.compositeKeyHashCode.hashCode()
                    val headerLocals = composerImpl.currentCompositionLocalMap
                    val headerNodeModifier = composerImpl.materialize(headerModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(headerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(headerLocals, setLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != headerHash) {
                        composerImpl.updateRememberedValue(headerHash); composerImpl.apply(headerHash, setCompositeHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(headerNodeModifier, setModifier)
                    val title = androidx.compose.ui.res.stringResource(R.string.order_detail_info_title)
                    val typography = AppTypography.typography
                    val titleStyle = typography.body2
                    val titleLineHeight = 24.sp
                    val titleWeight = FontWeight.Bold
                    val titleColor = AppColors.titleColor
                    // The title is bold with a 24.sp line height over typography.body2, and
                    // carries the test tag orderdtl_info_title.
                    Text(
                        title, modifier.testTag("orderdtl_info_title"), titleColor, 0L, null, titleWeight, null,
                        0L, null, null, titleLineHeight, 0, false, 0, 0, null, titleStyle, composerImpl, 197040, 6, 64472
                    )
                    val platShopType = orderInfo.platShopType
                    val rectangleShape = RectangleShape
                    // Only ShopBack, Hami and Line get a tag. Every other platform type gets an
                    // empty replace group, leaving the header with the title alone.
                    when (platShopType) {
                        PlatShopType.ShopBack, PlatShopType.Hami -> {
                            composerImpl.startReplaceGroup(-1256238676)
                            val screenWidth = AppDisplay.screenWidthDp
                            // Scale with the screen width against a 375dp baseline, capped at 1.4x
                            var scale: Float
                            // Worked numbers: a width of 412 gives 412 / 375 ≈ 1.099, and 600
                            // gives 1.6, which is clamped to 1.4. A width of 375, zero or a
                            // negative value leaves the scale at 1.0.
                            if (screenWidth > 0 && screenWidth != 375) {
                                scale = screenWidth / 375.0f
                                if (scale >= 1.4f) {
                                    scale = 1.4f
                                }
                            } else {
                                scale = 1.0f
                            }
                            // Order matters here: scale, then clip to AppShapes.tagShape, then the
                            // background, then padding. This way the background fills the clipped
                            // shape, including the padding around the text.
                            val tagBackground = modifier.scale(scale).clip(AppShapes.tagShape
                                ).background(
                                UiUtils.parseColor("#00C43E"), rectangleShape
                            )
                            // ShopBack and Hami tags use 8 scaled horizontal and 4 scaled vertical
                            // padding; the Line tag below uses 6 vertically.
                            val tagVerticalPadding = scaledDp(4, AppScreen.designWidth)
                            val tagPadded = tagBackground.padding(
                                scaledDp(8, AppScreen.designWidth), tagVerticalPadding
                            )
                            // The test tag is built by ComposeHelpers.formattedTestTag from the
                            // pattern orderdtl_info_%s_tag and the platform type's typeName,
                            // wrapping the padded modifier.
                            val tagModifier = ComposeHelpers.formattedTestTag(
                                arrayOf<Any?>(orderInfo.platShopType.typeName),
                                1, "orderdtl_info_%s_tag", tagPadded
                            )
                            // ShopBack and Hami each map to their own label string, shown as white
                            // text in AppTypography.tagStyle.
                            val tagTextRes = when (orderInfo.platShopType) {
                                PlatShopType.ShopBack -> R.string.order_detail_info_shopback
                                PlatShopType.Hami -> R.string.order_detail_info_hami
                                else -> R.string.err_msg_empty
                            }
                            val tagText = androidx.compose.ui.res.stringResource(tagTextRes)
                            val tagStyle = AppTypography.tagStyle(typography)
                            Text(
                                tagText, tagModifier, Color.White, 0L, null, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, tagStyle, composerImpl, 384, 1572864, 65528
                            )
                            composerImpl.endReplaceGroup()
                        }

                        // The Line tag repeats the scale computation and the background, but shows
                        // the ic_line drawable instead of text and uses 6 scaled vertical padding.
                        PlatShopType.Line -> {
                            composerImpl.startReplaceGroup(-1257168366)
                            val screenWidth = AppDisplay.screenWidthDp
                            var scale: Float
                            if (screenWidth > 0 && screenWidth != 375) {
                                scale = screenWidth / 375.0f
                                if (scale >= 1.4f) {
                                    scale = 1.4f
                                }
                            } else {
                                scale = 1.0f
                            }
                            val tagPadded = modifier.scale(scale).clip(AppShapes.tagShape
                                    ).background(
                                    UiUtils.parseColor("#00C43E"), rectangleShape
                                ).padding(
                                scaledDp(8, AppScreen.designWidth),
                                scaledDp(6, AppScreen.designWidth)
                            )
                            // Its test tag uses PlatShopType.Line.typeName directly rather than
                            // reading it from orderInfo.
                            val tagModifier = ComposeHelpers.formattedTestTag(
                                arrayOf<Any?>(PlatShopType.Line.typeName),
                                1, "orderdtl_info_%s_tag", tagPadded
                            )
                            // The image has no content description. Its modifier carries the test
                            // tag, scale, clip, background and padding built above.
                            Image(
                                S2.d_2.c(R.drawable.ic_line, composerImpl, 0), null, tagModifier,
                                null, null, 0.0f, composerImpl, 48, 120
                            )
                            composerImpl.endReplaceGroup()
                        }

                        else -> {
                            // Other platform types still open and close a replace group with their
                            // own key, so the slot layout stays consistent when the platform
                            // changes between compositions.
                            composerImpl.startReplaceGroup(-1254978774)
                            composerImpl.endReplaceGroup()
                        }
                    }
                    // Closes the header row.
                    composerImpl.endNode()
                    // Divider separating the header from the information column.
                    OrderViews.OrderDivider(0, 1, 0L, composerImpl)
                    // The information column fills the width, with 16 scaled padding on every
                    // side.
                    val infoModifier = modifier.fillMaxWidth(1.0f).padding(
                        scaledDp(16, AppScreen.designWidth)
                    )
                    // Its measure policy comes from ComposeHelpers.columnMeasurePolicy, given 16,
                    // the current screen width and start alignment, rather than from the plain
                    // columnMeasurePolicy used for the outer column.
                    val infoPolicy = ComposeHelpers.columnMeasurePolicy(16, AppDisplay.screenWidthDp, startAlignment, composerImpl, 0)
                    val infoHash = composerImpl.compositeKeyHashCode.hashCode()
                    val infoLocals = composerImpl.currentCompositionLocalMap
                    val infoNodeModifier = composerImpl.materialize(infoModifier)
                    val infoConstructor = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(infoConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    // ComposeHelpers.applyColumnPolicy returns the setter used just below to store
                    // the composite key hash; the rows further down use applyRowPolicy the same
                    // way.
                    val infoSetHash = ComposeHelpers.applyColumnPolicy(composerImpl, infoPolicy, composerImpl, infoLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != infoHash) {
                        composerImpl.updateRememberedValue(infoHash); composerImpl.apply(infoHash, infoSetHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(infoNodeModifier, ComposeUiNode.SetModifier)

                    // Order number row
                    val orderNoRowModifier = modifier.fillMaxWidth()
                    // Each label/value row uses SpaceBetween with top alignment, placing the label
                    // at the start and the value at the end.
                    val spaceBetween = Arrangement.SpaceBetween
                    val rowAlignment = Alignment.Top
                    // The date, status and receiver rows below get the same arrangement and
                    // alignment; only the delivery row differs.
                    val orderNoPolicy = rowMeasurePolicy(spaceBetween, rowAlignment, composerImpl, 6)
                    val orderNoHash = composerImpl.compositeKeyHashCode.hashCode()
                    val orderNoLocals = composerImpl.currentCompositionLocalMap
                    val orderNoNodeModifier = composerImpl.materialize(orderNoRowModifier)
                    val orderNoConstructor = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(orderNoConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val orderNoSetHash = ComposeHelpers.applyRowPolicy(composerImpl, orderNoPolicy, composerImpl, orderNoLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != orderNoHash) {
                        composerImpl.updateRememberedValue(orderNoHash); composerImpl.apply(orderNoHash, orderNoSetHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(orderNoNodeModifier, ComposeUiNode.SetModifier)
                    // Every row label uses the body style with Medium weight, a 21.sp line height
                    // and the text colour. Values use Normal weight with the same style and
                    // height, except where their colour is chosen separately.
                    val orderNoLabel = androidx.compose.ui.res.stringResource(R.string.order_detail_info_order_no)
                    val orderNoLabelStyle = AppTypography.bodyStyle(AppTypography.currentTypography())
                    val orderNoLabelHeight = 21.sp
                    val orderNoLabelColor = AppColors.textColor()
                    val orderNoLabelWeight = FontWeight.Medium
                    Text(
                        orderNoLabel, modifier.testTag("orderdtl_info_orderid"), orderNoLabelColor, 0L, null, orderNoLabelWeight,
                        null, 0L, null, null, orderNoLabelHeight, 0, false, 0, 0, null, orderNoLabelStyle, composerImpl, 197040, 1572870, 64472
                    )
                    // The order number is shown exactly as stored in orderInfo.
                    val orderNo = orderInfo.orderNo
                    val orderNoStyle = AppTypography.bodyStyle(AppTypography.currentTypography())
                    val orderNoHeight = 21.sp
                    val orderNoColor = AppColors.textColor()
                    val orderNoWeight = FontWeight.Normal
                    Text(
                        orderNo, modifier.testTag("orderdtl_info_orderid_text"), orderNoColor, 0L, null,
                        orderNoWeight, null, 0L, null, null, orderNoHeight, 0, false, 0, 0, null, orderNoStyle, composerImpl, 197040, 1572870, 64472
                    )
                    // Closes the order-number row.
                    composerImpl.endNode()

                    // Order date row
                    val orderDateRowModifier = modifier.fillMaxWidth()
                    // Order-date row, laid out like the order-number row, showing
                    // orderInfo.orderDate next to its label.
                    val orderDatePolicy = rowMeasurePolicy(
                        Arrangement.SpaceBetween,
                        rowAlignment, composerImpl, 6
                    )
                    val orderDateHash = composerImpl.compositeKeyHashCode.hashCode()
                    val orderDateLocals = composerImpl.currentCompositionLocalMap
                    val orderDateNodeModifier = composerImpl.materialize(orderDateRowModifier)
                    val orderDateConstructor = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(orderDateConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val orderDateSetHash = ComposeHelpers.applyRowPolicy(composerImpl, orderDatePolicy, composerImpl, orderDateLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != orderDateHash) {
                        composerImpl.updateRememberedValue(orderDateHash); composerImpl.apply(orderDateHash, orderDateSetHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(orderDateNodeModifier, ComposeUiNode.SetModifier)
                    val orderDateLabel = androidx.compose.ui.res.stringResource(R.string.order_detail_info_order_date)
                    val orderDateLabelStyle = AppTypography.bodyStyle(AppTypography.currentTypography())
                    val orderDateLabelHeight = 21.sp
                    val orderDateLabelColor = AppColors.textColor()
                    val orderDateLabelWeight = FontWeight.Medium
                    Text(
                        orderDateLabel, modifier.testTag("orderdtl_info_orderdate"), orderDateLabelColor, 0L, null, orderDateLabelWeight,
                        null, 0L, null, null, orderDateLabelHeight, 0, false, 0, 0, null, orderDateLabelStyle, composerImpl, 197040, 1572870, 64472
                    )
                    val orderDate = orderInfo.orderDate
                    val orderDateStyle = AppTypography.bodyStyle(AppTypography.currentTypography())
                    val orderDateHeight = 21.sp
                    val orderDateColor = AppColors.textColor()
                    val orderDateWeight = FontWeight.Normal
                    Text(
                        orderDate, modifier.testTag("orderdtl_info_orderdate_text"), orderDateColor, 0L, null,
                        orderDateWeight, null, 0L, null, null, orderDateHeight, 0, false, 0, 0, null, orderDateStyle, composerImpl, 197040, 1572870, 64472
                    )
                    // Closes the order-date row.
                    composerImpl.endNode()

                    // Order status row
                    val statusRowModifier = modifier.fillMaxWidth()
                    // Order-status row, with the same layout; its value is looked up as a string
                    // resource.
                    val statusPolicy = rowMeasurePolicy(
                        Arrangement.SpaceBetween,
                        rowAlignment, composerImpl, 6
                    )
                    val statusHash = composerImpl.compositeKeyHashCode.hashCode()
                    val statusLocals = composerImpl.currentCompositionLocalMap
                    val statusNodeModifier = composerImpl.materialize(statusRowModifier)
                    val statusConstructor = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(statusConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val statusSetHash = ComposeHelpers.applyRowPolicy(composerImpl, statusPolicy, composerImpl, statusLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != statusHash) {
                        composerImpl.updateRememberedValue(statusHash); composerImpl.apply(statusHash, statusSetHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(statusNodeModifier, ComposeUiNode.SetModifier)
                    val statusLabel = androidx.compose.ui.res.stringResource(R.string.order_detail_info_order_status)
                    val statusLabelStyle = AppTypography.bodyStyle(AppTypography.currentTypography())
                    val statusLabelHeight = 21.sp
                    val statusLabelColor = AppColors.textColor()
                    val statusLabelWeight = FontWeight.Medium
                    Text(
                        statusLabel, modifier.testTag("orderdtl_info_orderstatus"), statusLabelColor, 0L, null,
                        statusLabelWeight, null, 0L, null, null, statusLabelHeight, 0, false, 0, 0, null, statusLabelStyle, composerImpl, 197040, 1572870, 64472
                    )
                    // orderStatus.typeName is used as a string resource id, so each status must
                    // carry a valid resource.
                    val statusText = androidx.compose.ui.res.stringResource(orderInfo.orderStatus.typeName)
                    val statusStyle = AppTypography.bodyStyle(AppTypography.currentTypography())
                    val statusHeight = 21.sp
                    // RefundOrReturn and SubRefund show in AppColors.warningColor(); every other
                    // status uses the normal text colour.
                    val statusColor = if (listOf(*arrayOf(OrderStatus.RefundOrReturn, OrderStatus.SubRefund))
                            .contains(orderInfo.orderStatus)
                    ) AppColors.warningColor() else AppColors.textColor()
                    val statusWeight = FontWeight.Normal
                    Text(
                        statusText, modifier.testTag("orderdtl_info_orderstatus_text"), statusColor, 0L,
                        null, statusWeight, null, 0L, null, null, statusHeight, 0, false, 0, 0, null, statusStyle, composerImpl, 196656, 1572870,
                        64472
                    )
                    // Closes the order-status row.
                    composerImpl.endNode()

                    // Receiver row
                    val receiverRowModifier = modifier.fillMaxWidth()
                    // Receiver row, with the same layout as the rows above.
                    val receiverPolicy = rowMeasurePolicy(
                        Arrangement.SpaceBetween,
                        rowAlignment, composerImpl, 6
                    )
                    val receiverHash = composerImpl.compositeKeyHashCode.hashCode()
                    val receiverLocals = composerImpl.currentCompositionLocalMap
                    val receiverNodeModifier = composerImpl.materialize(receiverRowModifier)
                    val receiverConstructor = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(receiverConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val receiverSetHash = ComposeHelpers.applyRowPolicy(composerImpl, receiverPolicy, composerImpl, receiverLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != receiverHash) {
                        composerImpl.updateRememberedValue(receiverHash); composerImpl.apply(receiverHash, receiverSetHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(receiverNodeModifier, ComposeUiNode.SetModifier)
                    val receiverLabel = androidx.compose.ui.res.stringResource(R.string.order_detail_info_receiver)
                    val receiverLabelStyle = AppTypography.bodyStyle(AppTypography.currentTypography())
                    val receiverLabelHeight = 21.sp
                    val receiverLabelColor = AppColors.textColor()
                    val receiverLabelWeight = FontWeight.Medium
                    Text(
                        receiverLabel, modifier.testTag("orderdtl_info_recipient"), receiverLabelColor, 0L, null, receiverLabelWeight,
                        null, 0L, null, null, receiverLabelHeight, 0, false, 0, 0, null, receiverLabelStyle, composerImpl, 197040, 1572870, 64472
                    )
                    // When mobile is blank (empty or whitespace), the text is the name, a space,
                    // then phone; otherwise it is the name, a space, then mobile.
                    // receiver.deliverType is kept for the delivery row below.
                    val receiverName = receiver.name
                    val receiverDeliverType = receiver.deliverType
                    val receiverMobile = receiver.mobile
                    val receiverText = receiverName + " " + (if (receiverMobile.isBlank()) receiver.phone else receiverMobile)
                    val receiverStyle = AppTypography.bodyStyle(AppTypography.currentTypography())
                    val receiverHeight = 21.sp
                    val receiverColor = AppColors.textColor()
                    val receiverWeight = FontWeight.Normal
                    Text(
                        receiverText, modifier.testTag("orderdtl_info_recipient_text"), receiverColor, 0L, null,
                        receiverWeight, null, 0L, null, null, receiverHeight, 0, false, 0, 0, null, receiverStyle, composerImpl, 197040, 1572870, 64472
                    )
                    // Closes the receiver row.
                    composerImpl.endNode()

                    // Delivery row
                    val deliveryRowModifier = modifier.fillMaxWidth()
                    // The delivery row puts a fixed 32 scaled gap between label and value instead
                    // of SpaceBetween, and the value takes the remaining width through weight.
                    val deliveryPolicy = rowMeasurePolicy(
                        Arrangement.spacedBy(
                            scaledDp(32, AppScreen.designWidth)
                        ),
                        rowAlignment, composerImpl, 0
                    )
                    val deliveryHash = composerImpl.compositeKeyHashCode.hashCode()
                    val deliveryLocals = composerImpl.currentCompositionLocalMap
                    val deliveryNodeModifier = composerImpl.materialize(deliveryRowModifier)
                    val deliveryConstructor = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(deliveryConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val deliverySetHash = ComposeHelpers.applyRowPolicy(composerImpl, deliveryPolicy, composerImpl, deliveryLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != deliveryHash) {
                        composerImpl.updateRememberedValue(deliveryHash); composerImpl.apply(deliveryHash, deliverySetHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(deliveryNodeModifier, ComposeUiNode.SetModifier)
                    val deliveryLabel = androidx.compose.ui.res.stringResource(R.string.order_detail_info_deliver_type)
                    val deliveryLabelStyle = AppTypography.bodyStyle(AppTypography.currentTypography())
                    val deliveryLabelHeight = 21.sp
                    val deliveryLabelColor = AppColors.textColor()
                    val deliveryLabelWeight = FontWeight.Medium
                    Text(
                        deliveryLabel, modifier.testTag("orderdtl_info_delivery"), deliveryLabelColor, 0L, null, deliveryLabelWeight,
                        null, 0L, null, null, deliveryLabelHeight, 0, false, 0, 0, null, deliveryLabelStyle, composerImpl, 197040, 1572870, 64472
                    )
                    // canChangeAddress is passed into the click-handler builder and keys its
                    // rebuild. The same blankness check also decides whether the change-address
                    // link text is appended.
                    val changeAddressBlank = orderInfo.changeAddressUrl.isBlank()
                    val canChangeAddress = !changeAddressBlank
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // weight(1f, fill = true) comes from RowScopeInstance and lets the delivery
                    // text fill the width left after the label and the gap.
                    val element = with(RowScopeInstance) { Modifier.weight(1.0f, true) }
                    // The interaction source is remembered. On first composition the slot holds
                    // Composer.Empty, so CommonUi.prepareInteractionSource runs and
                    // CommonInteraction.source is stored; later compositions reuse the stored
                    // object.
                    var interactionSource = composerImpl.rememberedValue()
                    val emptyValue = Composer.Empty
                    if (interactionSource == emptyValue) {
                        CommonUi.prepareInteractionSource()
                        interactionSource = CommonInteraction.source
                        composerImpl.updateRememberedValue(interactionSource)
                    }
                    val source = interactionSource as MutableInteractionSource
                    // The click handler is rebuilt when canChangeAddress, dialogState or the
                    // callback changes, or when orderInfo is a different instance. changedInstance
                    // compares by identity, so a new but equal OrderInfo also triggers a rebuild.
                    val stateChanged = composerImpl.changed(canChangeAddress) or composerImpl.changed(dialogState)
                    val ownCallback = this.callback
                    val deliveryChanged = stateChanged or composerImpl.changed(ownCallback) or composerImpl.changedInstance(orderInfo)
                    var onDeliveryClick = composerImpl.rememberedValue()
                    if (deliveryChanged || onDeliveryClick == emptyValue) {
                        // The rebuilt handler is stored back in the same slot, so the next
                        // composition compares against it.
                        onDeliveryClick = androidx.compose.material.pullrefresh.j_2(canChangeAddress, ownCallback, orderInfo, dialogState, 3)
                        composerImpl.updateRememberedValue(onDeliveryClick)
                    }
                    // The click shows no visual indication, and the text carries the test tag
                    // orderdtl_info_delivery_text.
                    val deliveryModifier = element.clickable(interactionSource = source, indication = null, onClick = onDeliveryClick as Function0<Any?>).testTag("orderdtl_info_delivery_text"
                    )
                    // The annotated string builder comes from ComposeHelpers.startAnnotatedString,
                    // which also takes a group key; the extra endReplaceGroup after
                    // toAnnotatedString pairs with it.
                    val builder = ComposeHelpers.startAnnotatedString(composerImpl, 1119961542)
                    // With a delivery type set, the text starts with the type's name, then
                    // deliverInfo, then " / "; with DeliverType.Empty nothing is added. This
                    // prefix uses orderInfo.deliverType, while the store part below uses the
                    // receiver's type.
                    if (orderInfo.deliverType != DeliverType.Empty) {
                        composerImpl.startReplaceGroup(-1189585736)
                        builder.append(androidx.compose.ui.res.stringResource(orderInfo.deliverType.typeName))
                        builder.append(orderInfo.deliverInfo)
                        builder.append(" / ")
                    } else {
                        composerImpl.startReplaceGroup(-1205961920)
                    }
                    composerImpl.endReplaceGroup()
                    val cvs = DeliverType.CVS
                    // CVS, CVS_EXPRESS and IBOX receivers get the store name next. CVS and
                    // CVS_EXPRESS also get the order_receiver_store string, and all three end this
                    // part with a space. For IBOX the result is storeName, a space, then the
                    // address.
                    if (receiverDeliverType != cvs && receiverDeliverType != DeliverType.CVS_EXPRESS && receiverDeliverType != DeliverType.IBOX) {
                        composerImpl.startReplaceGroup(-1205961920)
                    } else {
                        composerImpl.startReplaceGroup(-1189065401)
                        builder.append(receiver.storeName)
                        if (receiverDeliverType != cvs && receiverDeliverType != DeliverType.CVS_EXPRESS) {
                            composerImpl.startReplaceGroup(-1205961920)
                        } else {
                            composerImpl.startReplaceGroup(-1188839938)
                            builder.append(androidx.compose.ui.res.stringResource(R.string.order_receiver_store))
                        }
                        composerImpl.endReplaceGroup()
                        builder.append(" ")
                    }
                    composerImpl.endReplaceGroup()
                    // The address always ends the base text, whatever the delivery type.
                    builder.append(receiver.address)
                    // When changeAddressUrl is non-blank, a space and the change-address text are
                    // appended in linkColor at Medium weight.
                    if (!changeAddressBlank) {
                        composerImpl.startReplaceGroup(-1188516825)
                        val styleIndex = builder.pushStyle(
                            androidx.compose.ui.text.SpanStyle(
                                color = AppColors.linkColor, fontWeight = FontWeight.Medium
                            )
                        )
                        // The finally block pops the style even if a step in between throws,
                        // keeping the builder's style stack balanced.
                        try {
                            builder.append(" ")
                            builder.append(androidx.compose.ui.res.stringResource(R.string.order_detail_change_address))
                        } finally {
                            builder.pop(styleIndex)
                        }
                    } else {
                        composerImpl.startReplaceGroup(-1205961920)
                    }
                    composerImpl.endReplaceGroup()
                    val deliveryText = builder.toAnnotatedString()
                    composerImpl.endReplaceGroup()
                    val deliveryStyle = AppTypography.bodyStyle(AppTypography.currentTypography())
                    val deliveryLineHeight = 21.sp
                    // The style is the body style copied with the text colour, Normal weight,
                    // right alignment and a 21.sp line height. Span styles inside the annotated
                    // string override colour and weight for the link part.
                    Text(
                        deliveryText, deliveryModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 0, 0, null, null,
                        deliveryStyle.copy(color = AppColors.textColor(), fontWeight = FontWeight.Normal, textAlign = androidx.compose.ui.text.style.TextAlign.Right, lineHeight = deliveryLineHeight),
                        composerImpl, 0, 48, 129020
                    )
                    // Closes the delivery row.
                    composerImpl.endNode()

                    // Invoice row
                    if (!orderInfo.invoices.isEmpty()) {
                        // The invoice row is emitted only when orderInfo.invoices is non-empty;
                        // otherwise an empty group with its own key takes its place.
                        composerImpl.startReplaceGroup(-490136074)
                        val invoiceRowModifier = modifier.fillMaxWidth()
                        val invoiceRowPolicy = rowMeasurePolicy(
                            Arrangement.SpaceBetween,
                            rowAlignment, composerImpl, 6
                        )
                        val invoiceRowHash = composerImpl.compositeKeyHashCode.hashCode()
                        val invoiceRowLocals = composerImpl.currentCompositionLocalMap
                        val invoiceRowNodeModifier = composerImpl.materialize(invoiceRowModifier)
                        val invoiceRowConstructor = ComposeUiNode.Constructor
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(invoiceRowConstructor)
                        } else {
                            composerImpl.useNode()
                        }
                        val invoiceRowSetHash = ComposeHelpers.applyRowPolicy(composerImpl, invoiceRowPolicy, composerImpl, invoiceRowLocals)
                        if (composerImpl.inserting || composerImpl.rememberedValue() != invoiceRowHash) {
                            composerImpl.updateRememberedValue(invoiceRowHash); composerImpl.apply(invoiceRowHash, invoiceRowSetHash)
                        }
                        Updater<ComposeUiNode>(composerImpl).set(invoiceRowNodeModifier, ComposeUiNode.SetModifier)
                        val invoiceLabel = androidx.compose.ui.res.stringResource(R.string.order_detail_info_invoice)
                        val invoiceLabelStyle = AppTypography.bodyStyle(AppTypography.currentTypography())
                        val invoiceLabelHeight = 21.sp
                        val invoiceLabelColor = AppColors.textColor()
                        val invoiceLabelWeight = FontWeight.Medium
                        Text(
                            invoiceLabel, modifier.testTag("orderdtl_info_invoice"), invoiceLabelColor, 0L, null,
                            invoiceLabelWeight, null, 0L, null, null, invoiceLabelHeight, 0, false, 0, 0, null, invoiceLabelStyle, composerImpl, 197040, 1572870,
                            64472
                        )
                        // Inner row holding the invoice links, spaced 8 scaled apart and centred
                        // both horizontally and vertically.
                        val invoiceListPolicy = rowMeasurePolicy(
                            Arrangement.spacedBy(
                                scaledDp(8, AppScreen.designWidth), Alignment.CenterHorizontally
                            ), headerAlignment, composerImpl, 48
                        )
                        val invoiceListHash = composerImpl.compositeKeyHashCode.hashCode()
                        val invoiceListLocals = composerImpl.currentCompositionLocalMap
                        // The inner row uses the bare Modifier, so it gets no fill, padding or
                        // size of its own.
                        val invoiceListNodeModifier = composerImpl.materialize(modifier)
                        val invoiceListConstructor = ComposeUiNode.Constructor
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(invoiceListConstructor)
                        } else {
                            composerImpl.useNode()
                        }
                        val invoiceListSetHash = ComposeHelpers.applyRowPolicy(composerImpl, invoiceListPolicy, composerImpl, invoiceListLocals)
                        if (composerImpl.inserting || composerImpl.rememberedValue() != invoiceListHash) {
                            composerImpl.updateRememberedValue(invoiceListHash); composerImpl.apply(invoiceListHash, invoiceListSetHash)
                        }
                        Updater<ComposeUiNode>(composerImpl).set(invoiceListNodeModifier, ComposeUiNode.SetModifier)
                        composerImpl.startReplaceGroup(1851406263)
                        // Each entry is cast to InvoiceLink; an entry of any other type fails the
                        // cast.
                        orderInfo.invoices.forEachIndexed { index, item ->
                            val invoice = item as InvoiceLink
                            // An invoice with a non-blank url is shown in linkColor and counts as
                            // clickable; a blank url keeps the text colour.
                            val urlBlank = invoice.url.isBlank()
                            val clickable = !urlBlank
                            val invoiceText = androidx.compose.ui.text.AnnotatedString(invoice.text)
                            val invoiceBaseStyle = AppTypography.bodyStyle(AppTypography.currentTypography())
                            val invoiceColor = if (!urlBlank) AppColors.linkColor else AppColors.textColor()
                            val invoiceLineHeight = 21.sp
                            val normalWeight = FontWeight.Normal
                            val invoiceStyle = invoiceBaseStyle.copy(
                                color = invoiceColor, fontWeight = FontWeight.Normal, lineHeight = invoiceLineHeight
                            )
                            val invoiceModifier = modifier.testTag(
                                "orderdtl_info_invoice_clickabletext"
                            )
                            // Each invoice has its own remembered handler, rebuilt when clickable,
                            // onLinkClick or the invoice instance changes.
                            val invoiceChanged = composerImpl.changed(clickable) or composerImpl.changed(onLinkClick) or composerImpl.changedInstance(invoice)
                            var onInvoiceClick = composerImpl.rememberedValue()
                            if (invoiceChanged || onInvoiceClick == emptyValue) {
                                onInvoiceClick = androidx.compose.foundation.pager.n_2(3, onLinkClick, invoice, clickable)
                                composerImpl.updateRememberedValue(onInvoiceClick)
                            }
                            // All invoice texts share the test tag
                            // orderdtl_info_invoice_clickabletext.
                            ClickableText(
                                invoiceText, invoiceModifier, invoiceStyle, false, 0, 0, null, onInvoiceClick as Function1<Any?, Any?>,
                                composerImpl, 48, 120
                            )
                            // Dividers go only between entries. With three invoices, a divider
                            // follows indices 0 and 1 but not index 2. Each divider is 16 scaled
                            // tall and 1 scaled wide, in AppColors.dividerColor().
                            if (index != orderInfo.invoices.lastIndex) {
                                composerImpl.startReplaceGroup(379841109)
                                Divider(
                                    modifier.height(
                                            scaledDp(16, AppScreen.designWidth)
                                        ).width(
                                        scaledDp(1, AppScreen.designWidth)
                                    ), 0.0f,
                                    AppColors.dividerColor(), composerImpl, 384, 2
                                )
                            } else {
                                composerImpl.startReplaceGroup(359268548)
                            }
                            composerImpl.endReplaceGroup()
                        }
                        composerImpl.endReplaceGroup()
                        // The two endNode calls close the inner link row and then the invoice row.
                        composerImpl.endNode()
                        composerImpl.endNode()
                    } else {
                        composerImpl.startReplaceGroup(-508661798)
                    }
                    composerImpl.endReplaceGroup()
                    // Closes the information column opened after the divider.
                    composerImpl.endNode()

                    // Action buttons row
                    val buttonsModifier = modifier.fillMaxWidth().height(
                                scaledDp(52, AppScreen.designWidth)
                            ).background(
                            UiUtils.parseColor("#F8F8F8")
                        ).padding(horizontal = scaledDp(12, AppScreen.designWidth))
                    val startArrangement = Arrangement.Start
                    // Buttons row: full width, 52 scaled tall, filled with the colour parsed from
                    // "#F8F8F8", with 12 scaled horizontal padding. Buttons sit at the end, 12
                    // scaled apart, centred vertically.
                    val buttonsPolicy = rowMeasurePolicy(
                        Arrangement.spacedBy(
                            scaledDp(12, AppScreen.designWidth), Alignment.End
                        ), headerAlignment, composerImpl, 48
                    )
                    val buttonsHash = composerImpl.compositeKeyHashCode.hashCode()
                    val buttonsLocals = composerImpl.currentCompositionLocalMap
                    val buttonsNodeModifier = composerImpl.materialize(buttonsModifier)
                    // This node is started through ComposeHelpers.startNode, which also supplies
                    // the constructor used when inserting.
                    val buttonsConstructor = ComposeHelpers.startNode(ComposeUiNode.Companion, composerImpl)
                    if (composerImpl.inserting) {
                        composerImpl.createNode(buttonsConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val buttonsSetHash = ComposeHelpers.applyRowPolicy(composerImpl, buttonsPolicy, composerImpl, buttonsLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != buttonsHash) {
                        composerImpl.updateRememberedValue(buttonsHash); composerImpl.apply(buttonsHash, buttonsSetHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(buttonsNodeModifier, ComposeUiNode.SetModifier)
                    // The cancel/refund button appears only when cancelRefundUrl is non-blank and
                    // cancelHiddenState.value is false. That value is cast to Boolean, so any
                    // other type fails.
                    if (!orderInfo.cancelRefundUrl.isBlank() && !(cancelHiddenState.value as Boolean)) {
                        composerImpl.startReplaceGroup(-777807789)
                        val cancelText = androidx.compose.ui.res.stringResource(R.string.order_detail_info_button_cancel_refund)
                        val cancelChanged = composerImpl.changed(dialogState) or composerImpl.changed(onLinkClick) or composerImpl.changedInstance(orderInfo)
                        var onCancelRefund = composerImpl.rememberedValue()
                        if (cancelChanged || onCancelRefund == emptyValue) {
                            // This handler is rebuilt when dialogState, onLinkClick or the
                            // orderInfo instance changes.
                            onCancelRefund = AccountBasicLambda(onLinkClick, orderInfo, dialogState, 12)
                            composerImpl.updateRememberedValue(onCancelRefund)
                        }
                        OrderViews.OrderInfoButton(
                            cancelText, onCancelRefund as Function0<Any?>,
                            "orderdtl_info_cancelrefund_btn", composerImpl, 384
                        )
                    } else {
                        composerImpl.startReplaceGroup(-799549515)
                    }
                    composerImpl.endReplaceGroup()
                    // The refund button appears when refundUrl is non-blank. flag picks the label:
                    // true gives order_detail_info_button_refund_sub.
                    if (!orderInfo.refundUrl.isBlank()) {
                        composerImpl.startReplaceGroup(-776723533)
                        val refundText = androidx.compose.ui.res.stringResource(
                            if (this.flag) R.string.order_detail_info_button_refund_sub
                            else R.string.order_detail_info_button_refund
                        )
                        val refundChanged = composerImpl.changed(onLinkClick) or composerImpl.changedInstance(orderInfo)
                        var onRefund = composerImpl.rememberedValue()
                        if (refundChanged || onRefund == emptyValue) {
                            // The refund and QA handlers are both OrderInfoLambda built over
                            // onLinkClick and orderInfo, differing only in the trailing 0 or 1.
                            onRefund = OrderInfoLambda(onLinkClick, orderInfo, 0)
                            composerImpl.updateRememberedValue(onRefund)
                        }
                        OrderViews.OrderInfoButton(
                            refundText, onRefund as Function0<Any?>, "orderdtl_info_refund_btn",
                            composerImpl, 384
                        )
                    } else {
                        composerImpl.startReplaceGroup(-799549515)
                    }
                    composerImpl.endReplaceGroup()
                    // The QA-record button appears when qaRecordUrl is non-blank. If cancel/refund
                    // is hidden and all of these URLs are blank, the row is emitted with no
                    // buttons.
                    if (!orderInfo.qaRecordUrl.isBlank()) {
                        composerImpl.startReplaceGroup(-776058087)
                        val qaText = androidx.compose.ui.res.stringResource(R.string.order_detail_info_button_qa_record)
                        val qaChanged = composerImpl.changed(onLinkClick) or composerImpl.changedInstance(orderInfo)
                        var onQaRecord = composerImpl.rememberedValue()
                        if (qaChanged || onQaRecord == emptyValue) {
                            onQaRecord = OrderInfoLambda(onLinkClick, orderInfo, 1)
                            composerImpl.updateRememberedValue(onQaRecord)
                        }
                        OrderViews.OrderInfoButton(
                            qaText, onQaRecord as Function0<Any?>, "orderdtl_info_inquiry_btn",
                            composerImpl, 384
                        )
                    } else {
                        composerImpl.startReplaceGroup(-799549515)
                    }
                    composerImpl.endReplaceGroup()
                    // The first endNode closes the buttons row; the second closes the outer column
                    // opened at the top of this branch.
                    composerImpl.endNode()
                    composerImpl.endNode()
                } else {
                    // Skipping leaves the previously emitted content in place.
                    composerImpl.skipToGroupEnd()
                }
            }

            4 -> {
                // Product-detail branch; reads the fields in the layout set by the variant 4
                // constructor.
                val productDetail = subject as ProductDetail?
                val onSelect = detail as Function1<Any?, Any?>?
                val onChange = extra as Function1<Any?, Any?>?
                val onConfirm = extraHandler as Function0<Any?>?
                val onDismiss = handler as Function0<Any?>?
                val changedFlags = updateChangedFlags(49)
                ProductViews.ProductDetailContent(
                    productDetail, flag, callback, onSelect, onChange, onConfirm, onDismiss,
                    composer as Composer?, changedFlags
                )
            }

            else -> {
                // Default branch, reached for variant 5 and any other value. modifier, item,
                // onItemEvent, onItemChange and content come back from subject, detail, handler,
                // extra and extraHandler.
                val modifier = subject as Modifier?
                val item = detail as ProductItem?
                val onItemEvent = handler as Function2<Any?, Any?, Any?>?
                val onItemChange = extra as Function1<Any?, Any?>?
                val content = extraHandler as Function2<Any?, Any?, Any?>?
                val changedFlags = updateChangedFlags(1)
                ProductViews.ProductItemContent(
                    modifier, flag, item, onItemEvent, callback, onItemChange, content,
                    composer as Composer?, changedFlags
                )
            }
        }
        // Every branch returns Unit; all content is produced through the composer.
        return unit
    }
}
