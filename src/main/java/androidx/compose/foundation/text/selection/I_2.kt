package androidx.compose.foundation.text.selection

import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.material.s2
import androidx.compose.material.u2_2
import androidx.compose.material.v1
import androidx.compose.material3.f3_2
import androidx.compose.material3.n1_2
import androidx.compose.material3.w4_2
import androidx.compose.runtime.k1_2
import androidx.compose.ui.platform.a1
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
 * One Function2 that renders one of several composable bodies, chosen by kind when invoked. The
 * four untyped fields are cast to different types in each branch, so the constructor used must
 * match the kind. A mismatched value fails with ClassCastException only when invoke runs, not when
 * the object is built.
 */
class I_2 : Function2<Any?, Any?, Any?> {
    @JvmField
    val kind: Int
    @JvmField
    val screenWidth: Int
    @JvmField
    val context: Any?
    @JvmField
    val callback: Any?
    @JvmField
    val state: Any?
    @JvmField
    val value: Any?

    constructor(screenWidth: Int, context: Any?, callback: Function1<*, *>?, state: Any?, value: Function<*>?, kind: Int) {
        this.kind = kind
        this.screenWidth = screenWidth
        this.context = context
        this.callback = callback
        this.state = state
        this.value = value
    }

    /**
     * The next constructor has the same parameter types except context. A String context selects
     * that overload, but both store the fields the same way, so only the kind argument changes
     * behaviour.
     */
    constructor(screenWidth: Int, context: Any?, state: Any?, callback: Any?, value: Any?, kind: Int) {
        this.kind = kind
        this.context = context
        this.state = state
        this.callback = callback
        this.value = value
        this.screenWidth = screenWidth
    }

    constructor(screenWidth: Int, context: String?, state: Any?, callback: Any?, value: Any?, kind: Int) {
        this.kind = kind
        this.screenWidth = screenWidth
        this.context = context
        this.state = state
        this.callback = callback
        this.value = value
    }

    /**
     * Fixes kind 12. Here context is the address list, state the selection holder, value the close
     * callback and callback the confirm callback. The argument order differs from the kind 9
     * constructor even though both take a list and an e0_2 holder.
     */
    constructor(screenWidth: Int, context: List<*>?, state: androidx.compose.runtime.e0_2?, value: Function0<*>?, callback: Function1<*, *>?) {
        this.kind = 12
        this.screenWidth = screenWidth
        this.context = context
        this.state = state
        this.value = value
        this.callback = callback
    }

    /**
     * Fixes kind 8. screenWidth goes to V7_2.d as a plain argument, and the flag argument is built
     * from the constant 1.
     */
    constructor(context: androidx.compose.ui.s_2?, state: List<*>?, screenWidth: Int, callback: Function2<*, *, *>?, value: String?, defaults: Int) {
        this.kind = 8
        this.context = context
        this.state = state
        this.screenWidth = screenWidth
        this.callback = callback
        this.value = value
    }

    /**
     * Fixes kind 6. In this kind, context holds the dismiss callback and callback holds the
     * Context, so the field names do not describe their contents.
     */
    constructor(context: Function0<*>?, screenWidth: Int, state: androidx.compose.animation.core.W_2?, callback: Context?, value: ComposableBlock?) {
        this.kind = 6
        this.context = context
        this.screenWidth = screenWidth
        this.state = state
        this.callback = callback
        this.value = value
    }

    /**
     * Fixes kind 4. screenWidth goes to section as a plain argument, and the flag argument is
     * built from a constant. In this kind, screenWidth therefore never reaches the flags.
     */
    constructor(value: Function0<*>?, context: String?, state: String?, callback: Function1<*, *>?, screenWidth: Int, defaults: Int) {
        this.kind = 4
        this.context = context
        this.screenWidth = screenWidth
        this.state = state
        this.value = value
        this.callback = callback
    }

    /**
     * Fixes kind 9. Here context is the item list, state the expanded holder and value the total
     * text for the summary row. screenWidth is used for the arrow icon, not for spacing.
     */
    constructor(context: List<*>?, state: androidx.compose.runtime.e0_2?, screenWidth: Int, callback: Function1<*, *>?, value: String?) {
        this.kind = 9
        this.context = context
        this.state = state
        this.screenWidth = screenWidth
        this.callback = callback
        this.value = value
    }

    /**
     * Fixes kind 3. value must be a non-null ComposableBlock, because kind 3 casts it without a
     * null check. The other three fields are forwarded to it unchanged.
     */
    constructor(value: ComposableBlock?, context: Any?, state: Any?, callback: Any?, screenWidth: Int) {
        this.kind = 3
        this.value = value
        this.context = context
        this.state = state
        this.callback = callback
        this.screenWidth = screenWidth
    }

    /**
     * Fixes kind 14. callback, state and value are forwarded to marketingContent in the same order
     * as these parameters, and screenWidth is passed as the last argument.
     */
    constructor(context: MarketingVo?, callback: Function1<*, *>?, state: Function1<*, *>?, value: Function1<*, *>?, defaults: Int, screenWidth: Int) {
        this.kind = 14
        this.context = context
        this.callback = callback
        this.state = state
        this.value = value
        this.screenWidth = screenWidth
    }

    /**
     * Renders kind 10. context is the id included in the test tag, state the holder the close icon
     * acts on, callback the installation info and value the Context used by the phone action. A
     * null info renders empty values instead of failing.
     */
    private fun renderPopupInstallationInfo(p1: Any?, p2: Any?): Any? {
        val installationId = context as String?
        val visibleState = state as androidx.compose.runtime.e0_2?
        val info = callback as InstallationInfo?
        val ctx = value as Context?
        val composer = p1 as androidx.compose.runtime.s_2
        val changed = p2 as Int
        // When the low two bits of changed equal 2, shouldRender is false. The body below runs
        // only when S returns true. Otherwise V() is called in the else branch instead of emitting
        // any nodes, and every branch that checks changed follows this shape.
        val shouldRender = (changed and 3) != 2
        if (composer.S(changed and 1, shouldRender)) {
            val intrinsicMax = IntrinsicSize.Max
            val emptyModifier = androidx.compose.ui.p_2.a
            val widthModifier = androidx.compose.foundation.layout.e_2.M(emptyModifier, intrinsicMax)
            val width = screenWidth
            val sizedModifier = androidx.compose.foundation.layout.e_2.E(androidx.compose.foundation.layout.y0_2.s(widthModifier,
                    scaledDp(200, width), scaledDp(320, width)), scaledDp(8, width))
            val taggedModifier = ComposeLayouts.testTag(arrayOf<Any?>(installationId), 1, "popup_installation_info", sizedModifier)
            val columnSpacing = androidx.compose.foundation.layout.k_2.h(scaledDp(8, width))
            val start = androidx.compose.ui.c_2.H
            val columnPolicy = androidx.compose.foundation.layout.x_2.a(columnSpacing, start, composer, 0)
            val columnHash = composer.T.hashCode()
            val columnLocals = composer.m()
            val columnMaterialized = androidx.compose.ui.a_2.c(composer, taggedModifier)
            val createNode = androidx.compose.ui.node.m_2.b
            // Every node in this file is emitted with the same sequence. First f0 runs. Then
            // l(createNode) runs when S reports insertion, or p0 when an existing node is reused.
            // Then the measure policy, locals, hash and modifier are written. Each node opened
            // this way must be closed by q(true), or by the batch closers A_2.x and e_2.x, in
            // reverse order of opening.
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
            val setHash = androidx.compose.ui.node.m_2.g
            // The hash is written only when the node is being inserted or the stored value differs
            // from the current one. An unchanged node therefore skips this write on recomposition.
            if (composer.S || !(composer.P() == columnHash)) {
                androidx.appcompat.widget.A_2.u(columnHash, composer, columnHash, setHash)
            }
            val setModifier = androidx.compose.ui.node.m_2.d
            androidx.compose.runtime.b_2.v(composer, setModifier, columnMaterialized)
            val headerFill = androidx.compose.foundation.layout.y0_2.f(emptyModifier, 1.0f)
            val headerVertical = scaledDp(4, width)
            val headerModifier = androidx.compose.foundation.layout.e_2.F(headerFill, scaledDp(8, width), headerVertical)
            val spaceBetween = androidx.compose.foundation.layout.k_2.g
            val centerVertically = androidx.compose.ui.c_2.z
            val headerPolicy = androidx.compose.foundation.layout.t0_2.a(spaceBetween, centerVertically, composer, 54)
            val headerHash = composer.T.hashCode()
            val headerLocals = composer.m()
            val headerMaterialized = androidx.compose.ui.a_2.c(composer, headerModifier)
            composer.f0()
            if (composer.S) {
                composer.l(createNode)
            } else {
                composer.p0()
            }
            androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, headerPolicy)
            androidx.compose.runtime.b_2.v(composer, setLocals, headerLocals)
            if (composer.S || !(composer.P() == headerHash)) {
                androidx.appcompat.widget.A_2.u(headerHash, composer, headerHash, setHash)
            }
            androidx.compose.runtime.b_2.v(composer, setModifier, headerMaterialized)
            val title = StringResolver.resolve(composer, R.string.order_track_status_arrival_set)
            val titleStyle = AppTypography.typography.body2
            w4_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 24.sp, 0, false, 0, 0, null, titleStyle, composer, 0, 6,
                    64510)
            val closeModifier = androidx.compose.foundation.layout.y0_2.n(emptyModifier, scaledDp(16, width))
            // Remembered slots are read in call order with P(). A slot that still holds the
            // emptySlot sentinel has never been filled, so the value is created once and stored
            // with m0. Adding, removing or reordering any of these reads shifts which stored value
            // each later read receives.
            var closeSource: Any? = composer.P()
            val emptySlot = androidx.compose.runtime.m_2.a
            if (closeSource === emptySlot) {
                closeSource = EmptyInteractionSource.INSTANCE
                composer.m0(closeSource)
            }
            val closeInteraction = closeSource as androidx.compose.foundation.interaction.j_2?
            var closeAction: Any? = composer.P()
            if (closeAction === emptySlot) {
                closeAction = ForwardStateActions(visibleState, 23)
                composer.m0(closeAction)
            }
            val closeClickable = androidx.compose.foundation.y_2.m(closeModifier, closeInteraction, null, false, null,
                    closeAction as Function0<*>?, 28)
            n1_2.b(IconPainter.load(R.drawable.ic_cancel, composer, 6), null, closeClickable, AppColors.gray, composer, 3120, 0)
            // Closes the header row. The outer column stays open for the divider and the details.
            composer.q(true)
            OrderComposables.divider(0, 1, 0L, composer)
            val detailsModifier = androidx.compose.foundation.layout.e_2.E(emptyModifier, scaledDp(8, width))
            val detailsPolicy = ComposeLayouts.columnPolicy(8, width, start, composer, 0)
            val detailsHash = composer.T.hashCode()
            val detailsLocals = composer.m()
            val detailsMaterialized = androidx.compose.ui.a_2.c(composer, detailsModifier)
            composer.f0()
            if (composer.S) {
                composer.l(createNode)
            } else {
                composer.p0()
            }
            androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, detailsPolicy)
            androidx.compose.runtime.b_2.v(composer, setLocals, detailsLocals)
            if (composer.S || !(composer.P() == detailsHash)) {
                androidx.appcompat.widget.A_2.u(detailsHash, composer, detailsHash, setHash)
            }
            androidx.compose.runtime.b_2.v(composer, setModifier, detailsMaterialized)
            val vendorRowModifier = androidx.compose.foundation.layout.y0_2.f(emptyModifier, 1.0f)
            val vendorRowPolicy = androidx.compose.foundation.layout.t0_2.a(androidx.compose.foundation.layout.k_2.h(scaledDp(8,
                    width)), androidx.compose.ui.c_2.y, composer, 48)
            val vendorRowHash = composer.T.hashCode()
            val vendorRowLocals = composer.m()
            val vendorRowMaterialized = androidx.compose.ui.a_2.c(composer, vendorRowModifier)
            composer.f0()
            if (composer.S) {
                composer.l(createNode)
            } else {
                composer.p0()
            }
            androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, vendorRowPolicy)
            androidx.compose.runtime.b_2.v(composer, setLocals, vendorRowLocals)
            if (composer.S || !(composer.P() == vendorRowHash)) {
                androidx.appcompat.widget.A_2.u(vendorRowHash, composer, vendorRowHash, setHash)
            }
            androidx.compose.runtime.b_2.v(composer, setModifier, vendorRowMaterialized)
            val vendorLabel = StringResolver.resolve(composer, R.string.order_set_pop_up_vendor_name)
            val bodyStyle = AppTypography.body
            val vendorLabelSize = 21.sp
            val normal = androidx.compose.ui.text.font.t_2.p
            w4_2.b(vendorLabel, null, 0L, 0L, null, normal, null, 0L, null, null, vendorLabelSize, 0, false, 0, 0, null, bodyStyle, composer,
                    196608, 1572870, 64478)
            val rowScope = androidx.compose.foundation.layout.x0_2.a
            val vendorValueModifier = rowScope.a(emptyModifier, 1.0f, true)
            // A null info shows empty strings for the vendor name, phone and set time.
            val vendorName = if (info != null) info.vendorName else ""
            val vendorValueSize = 21.sp
            val bold = androidx.compose.ui.text.font.t_2.x
            w4_2.b(vendorName, vendorValueModifier, 0L, 0L, null, bold, null, 0L, null, AlignValue(2), vendorValueSize, 2, false, 1, 0,
                    null, bodyStyle, composer, 196608, 1575990, 53724)
            composer.q(true)
            val phoneRowModifier = androidx.compose.foundation.layout.y0_2.f(emptyModifier, 1.0f)
            val phoneRowPolicy = com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2.e(8, width, centerVertically,
                    composer, 48)
            val phoneRowHash = composer.T.hashCode()
            val phoneRowLocals = composer.m()
            val phoneRowMaterialized = androidx.compose.ui.a_2.c(composer, phoneRowModifier)
            composer.f0()
            if (composer.S) {
                composer.l(createNode)
            } else {
                composer.p0()
            }
            androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, phoneRowPolicy)
            androidx.compose.runtime.b_2.v(composer, setLocals, phoneRowLocals)
            if (composer.S || !(composer.P() == phoneRowHash)) {
                androidx.appcompat.widget.A_2.u(phoneRowHash, composer, phoneRowHash, setHash)
            }
            androidx.compose.runtime.b_2.v(composer, setModifier, phoneRowMaterialized)
            w4_2.b(StringResolver.resolve(composer, R.string.order_set_pop_up_vendor_phone), null, 0L, 0L, null, normal, null, 0L, null,
                    null, 21.sp, 0, false, 0, 0, null, bodyStyle, composer, 196608, 1572870, 64478)
            val phoneValueModifier = rowScope.a(emptyModifier, 1.0f, true)
            var phoneSource: Any? = composer.P()
            if (phoneSource === emptySlot) {
                phoneSource = EmptyInteractionSource.INSTANCE
                composer.m0(phoneSource)
            }
            val phoneInteraction = phoneSource as androidx.compose.foundation.interaction.j_2?
            val phoneChanged = composer.g(info) or composer.i(ctx)
            var phoneAction: Any? = composer.P()
            if (phoneChanged || phoneAction === emptySlot) {
                phoneAction = OrderActions(8, info, ctx)
                composer.m0(phoneAction)
            }
            val phoneClickable = androidx.compose.foundation.y_2.m(phoneValueModifier, phoneInteraction, null, false, null,
                    phoneAction as Function0<*>?, 28)
            val vendorPhone = info?.vendorPhone ?: ""
            val phoneSize = 21.sp
            w4_2.b(vendorPhone, phoneClickable, AppColors.blue, 0L, null, bold, null, 0L, null, AlignValue(2), phoneSize, 0, false, 0, 0,
                    null, bodyStyle, composer, 196992, 1572870, 63960)
            composer.q(true)
            val timeRowModifier = androidx.compose.foundation.layout.y0_2.f(emptyModifier, 1.0f)
            val timeRowPolicy = com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2.e(8, width, centerVertically,
                    composer, 48)
            val timeRowHash = composer.T.hashCode()
            val timeRowLocals = composer.m()
            val timeRowMaterialized = androidx.compose.ui.a_2.c(composer, timeRowModifier)
            composer.f0()
            if (composer.S) {
                composer.l(createNode)
            } else {
                composer.p0()
            }
            androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, timeRowPolicy)
            androidx.compose.runtime.b_2.v(composer, setLocals, timeRowLocals)
            if (composer.S || !(composer.P() == timeRowHash)) {
                androidx.appcompat.widget.A_2.u(timeRowHash, composer, timeRowHash, setHash)
            }
            androidx.compose.runtime.b_2.v(composer, setModifier, timeRowMaterialized)
            val timeLabelModifier = rowScope.a(emptyModifier, 1.0f, true)
            w4_2.b(StringResolver.resolve(composer, R.string.order_set_pop_up_set_time), timeLabelModifier, 0L, 0L, null, normal, null, 0L,
                    null, null, 21.sp, 0, false, 0, 0, null, bodyStyle, composer, 196608, 1572870, 64476)
            val setTime = info?.setTime ?: ""
            val setTimeSize = 21.sp
            w4_2.b(setTime, emptyModifier, 0L, 0L, null, bold, null, 0L, null, AlignValue(2), setTimeSize, 0, false, 0, 0, null, bodyStyle,
                    composer, 196656, 1572870, 63964)
            // Closes the time row, the details column and the outer column in one call. It must
            // stay paired with exactly these three nodes, which are the only ones still open here.
            androidx.appcompat.widget.A_2.x(composer, true, true, true)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Renders kind 13. It shows a title, a three-column grid of items and, past nine items, a
     * button that calls onMore. items must not be null, because the size check uses !!.
     */
    private fun renderRoadSignTitle(p1: Any?, p2: Any?): Any? {
        val categoryName = context as String?
        val items = state as List<*>?
        val onItemClick = callback as Function1<*, *>?
        val onMore = value as Function0<*>?
        val composer = p1 as androidx.compose.runtime.s_2
        val changed = p2 as Int
        val shouldRender = (changed and 3) != 2
        if (composer.S(changed and 1, shouldRender)) {
            val columnPolicy = androidx.compose.foundation.layout.x_2.a(androidx.compose.foundation.layout.k_2.c,
                    androidx.compose.ui.c_2.H, composer, 0)
            val columnHash = composer.T.hashCode()
            val columnLocals = composer.m()
            val emptyModifier = androidx.compose.ui.p_2.a
            val columnMaterialized = androidx.compose.ui.a_2.c(composer, emptyModifier)
            val createNode = androidx.compose.ui.node.m_2.b
            composer.f0()
            if (composer.S) {
                composer.l(createNode)
            } else {
                composer.p0()
            }
            androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.f, columnPolicy)
            androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.e, columnLocals)
            val setHash = androidx.compose.ui.node.m_2.g
            if (composer.S || !(composer.P() == columnHash)) {
                androidx.appcompat.widget.A_2.u(columnHash, composer, columnHash, setHash)
            }
            androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.d, columnMaterialized)
            val width = screenWidth
            val titleVertical = scaledDp(12, width)
            // The tag is built with string concatenation, so a null categoryName yields the tag
            // "roadSignTitle_null" rather than failing.
            val titleModifier = a1.u(androidx.compose.foundation.layout.e_2.F(emptyModifier, scaledDp(16, width), titleVertical),
                    "roadSignTitle_" + categoryName)
            // categoryName is placed between two fixed fragments to form the visible title.
            val title = TextJoin.join("\u63a2\u7d22 ", categoryName, " \u985e\u5225")
            val titleStyle = AppTypography.typography.body2
            val bold = androidx.compose.ui.text.font.t_2.x
            val titleSize = 24.sp
            s2.b(title, titleModifier, 0L, 0L, null, bold, 0L, null, AlignValue(5), titleSize, 0, false, 0, 0, null, titleStyle, composer,
                    196608, 6, 63964)
            val gridModifier = androidx.compose.foundation.layout.y0_2.u(androidx.compose.foundation.layout.e_2.I(emptyModifier, 0.0f,
                    0.0f, 0.0f, 16.0f, 7), 3)
            val columns = androidx.compose.foundation.lazy.grid.a_2(3)
            val smallSpacing = androidx.compose.foundation.layout.k_2.h(scaledDp(8, width))
            val largeSpacing = androidx.compose.foundation.layout.k_2.h(scaledDp(12, width))
            val contentPadding = androidx.compose.foundation.layout.e_2.g(scaledDp(16, width), 0.0f, 2)
            // The grid content captures items and onItemClick and is rebuilt when either changes.
            // Otherwise the stored lambda is reused.
            val gridChanged = composer.i(items) or composer.g(onItemClick)
            var gridContent: Any? = composer.P()
            val emptySlot = androidx.compose.runtime.m_2.a
            if (gridChanged || gridContent === emptySlot) {
                gridContent = AccountGridContent(1, onItemClick, items)
                composer.m0(gridContent)
            }
            LazyVerticalGrid(columns, gridModifier, null, contentPadding, false, largeSpacing, smallSpacing, null, false, null, gridContent as Function1<*, *>?,
                    composer, 100663344, 660)
            // A "more" button only when the list exceeds the three rows of the grid.
            if (items!!.size > 9) {
                // The two branches open groups with different keys. Switching between showing and
                // hiding the button therefore replaces the group instead of matching slots across
                // branches. The q(false) after the if closes whichever group was opened.
                composer.b0(649709371)
                val interactionSource = EmptyInteractionSource.INSTANCE
                androidx.compose.material.f.c(emptyModifier, AppColors.lightGray, 0.0f, 0.0f, composer, 54, 12)
                val moreModifier = androidx.compose.foundation.layout.y0_2.h(androidx.compose.foundation.layout.y0_2.f(emptyModifier,
                        1.0f), scaledDp(48, width))
                val centerHorizontally = androidx.compose.ui.c_2.L
                val alignedModifier = moreModifier.c(HorizontalAlignElement(centerHorizontally))
                val moreChanged = composer.g(onMore)
                var moreAction: Any? = composer.P()
                // Rebuilt only when onMore changes. The interaction source above is a shared
                // instance and is not remembered.
                if (moreChanged || moreAction === emptySlot) {
                    moreAction = ForwardActions(26, onMore)
                    composer.m0(moreAction)
                }
                androidx.compose.material.f.l(moreAction as Function0<*>?, alignedModifier, interactionSource, null,
                        ComposableBlocks.remember(1043420139, ScaledContent(width, 13), composer), composer, 805306368, 500)
            } else {
                composer.b0(645424303)
            }
            // Closes the conditional group, then q(true) closes the column.
            composer.q(false)
            composer.q(true)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Renders kind 15 by forwarding the four fields to suggestions. screenWidth is OR-ed with 1
     * before b_2.y, the same form used by kinds 0, 1, 2 and 11.
     */
    private fun renderSearchSection(p1: Any?, p2: Any?): Any? {
        val firstText = context as String?
        val secondText = state as String?
        val items = callback as List<*>?
        val onClick = value as Function0<*>?
        val composer = p1 as androidx.compose.runtime.n_2?
        SearchComposables.suggestions(firstText, secondText, items, onClick, composer, androidx.compose.runtime.b_2.y(screenWidth or 1))
        return Unit
    }

    /**
     * Dispatches on kind. Kinds 10, 13 and 15 run in separate methods, and every other kind runs
     * inline. Branches that need p2 cast it to Int, so callers must pass an Int there.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val emptyModifier = androidx.compose.ui.p_2.a
        val emptySlot = androidx.compose.runtime.m_2.a
        return when (kind) {
            0 -> {
                val modifier = context as androidx.compose.ui.s_2?
                val selection = state as C_2?
                val onChange = callback as Function1<*, *>?
                val block = value as ComposableBlock?
                val composer = p1 as androidx.compose.runtime.n_2?
                U_2.b(modifier, selection, onChange, block, composer, androidx.compose.runtime.b_2.y(screenWidth or 1))
                Unit
            }
            1 -> {
                val material = context as androidx.compose.material.M_2?
                val typography = state as u2_2?
                val shapes = callback as v1?
                val block = value as ComposableBlock?
                val composer = p1 as androidx.compose.runtime.n_2?
                androidx.compose.material.f.f(material, typography, shapes, block, composer, androidx.compose.runtime.b_2.y(screenWidth or 1))
                Unit
            }
            2 -> {
                val modifier = context as androidx.compose.ui.s_2?
                val painter = state as AsyncImagePainter?
                val alignment = callback as androidx.compose.ui.e_2?
                val contentScale = value as androidx.compose.ui.layout.k_2?
                val composer = p1 as androidx.compose.runtime.n_2?
                coil.compose.h_2.c(modifier, painter, alignment, contentScale, composer, androidx.compose.runtime.b_2.y(screenWidth or 1))
                Unit
            }
            3 -> {
                // A non-null cast, so a null value throws here rather than skipping the call.
                val block = value as ComposableBlock
                val composer = p1 as androidx.compose.runtime.n_2?
                val flags = androidx.compose.runtime.b_2.y(screenWidth) or 1
                block.invoke(context, state, callback, composer, flags)
                Unit
            }
            4 -> {
                val firstText = context as String?
                val secondText = state as String?
                val onClick = value as Function0<*>?
                val onSelect = callback as Function1<*, *>?
                val composer = p1 as androidx.compose.runtime.n_2?
                val flags = androidx.compose.runtime.b_2.y(27649)
                CollectionComposables.section(firstText, screenWidth, secondText, onClick, onSelect, composer, flags)
                Unit
            }
            // Renders kind 5. context is the item list, state the Context, callback the click
            // handler and value the per-item content.
            5 -> {
                val items = context as List<*>?
                val onItemClick = callback as Function1<*, *>?
                val ctx = state as Context?
                val content = value as Function2<*, *, *>?
                val composer = p1 as androidx.compose.runtime.s_2
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                if (composer.S(changed and 1, shouldRender)) {
                    val width = screenWidth
                    val spacing = androidx.compose.foundation.layout.k_2.h(scaledDp(16, width))
                    val centerVertically = androidx.compose.ui.c_2.z
                    val padding = scaledDp(16, width)
                    // The same scaled value is used on all four sides.
                    val contentPadding = androidx.compose.foundation.layout.p0_2(padding, padding, padding, padding)
                    // The item content captures items, width, onItemClick, ctx and content. A
                    // change to any of them rebuilds it, and otherwise the stored lambda is
                    // reused.
                    val contentChanged = composer.i(items) or composer.e(width) or composer.g(onItemClick) or composer.i(ctx) or
                            composer.g(content)
                    var itemContent: Any? = composer.P()
                    if (contentChanged || itemContent === emptySlot) {
                        val created = androidx.compose.foundation.layout.y_2(items, width, onItemClick, ctx, content, 3)
                        composer.m0(created)
                        itemContent = created
                    }
                    LazyRow(null, null, contentPadding, false, spacing, centerVertically, null, false, null, itemContent as Function1<*, *>?, composer,
                            196608, 459)
                } else {
                    composer.V()
                }
                Unit
            }
            // Renders kind 6. The interaction source is created once. The dismiss action is
            // rebuilt only when onDismiss changes, and the remembered content receives ctx,
            // onDismiss and block.
            6 -> {
                val onDismiss = context as Function0<*>?
                val transitionState = state as androidx.compose.animation.core.W_2?
                val ctx = callback as Context?
                val block = value as ComposableBlock?
                val composer = p1 as androidx.compose.runtime.s_2
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                if (composer.S(changed and 1, shouldRender)) {
                    var interactionSlot: Any? = composer.P()
                    if (interactionSlot === emptySlot) {
                        interactionSlot = EmptyInteractionSource.INSTANCE
                        composer.m0(interactionSlot)
                    }
                    val interactionSource = interactionSlot as androidx.compose.foundation.interaction.j_2?
                    val dismissChanged = composer.g(onDismiss)
                    var dismissAction: Any? = composer.P()
                    if (dismissChanged || dismissAction === emptySlot) {
                        dismissAction = ClickTrackingAction(15, onDismiss)
                        composer.m0(dismissAction)
                    }
                    val onClick = dismissAction as Function0<*>?
                    AnimatedVisibility(transitionState,
                            androidx.compose.foundation.layout.e_2.I(androidx.compose.foundation.y_2.m(androidx.compose.ui.p_2.a,
                            interactionSource, null, false, null, onClick, 28), 0.0f, scaledDp(56, screenWidth), 0.0f,
                            0.0f, 13), androidx.compose.animation.C0_2.e(null, 3),
                            androidx.compose.animation.C0_2.f(null, 3), null,
                            ComposableBlocks.remember(-660439978, kotlinx.coroutines.channels.a_2(ctx, onDismiss, block, 6), composer),
                            composer, 200064, 16)
                } else {
                    composer.V()
                }
                Unit
            }
            // Renders kind 7. result supplies the claim code and recipient name. callback, state
            // and value are the copy, record and share handlers.
            7 -> {
                val result = context as ForwardResult?
                val onCopy = callback as Function1<*, *>?
                val onViewRecord = state as Function1<*, *>?
                val onShare = value as Function0<*>?
                val composer = p1 as androidx.compose.runtime.s_2
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                if (composer.S(changed and 1, shouldRender)) {
                    val verticalPadding = scaledDp(20, screenWidth)
                    val modifier = androidx.compose.ui.p_2.a
                    val boxModifier = androidx.compose.foundation.layout.e_2.G(androidx.compose.foundation.layout.e_2.G(modifier,
                            0.0f, verticalPadding, 1), scaledDp(16, screenWidth), 0.0f, 2)
                    val topCenter = androidx.compose.ui.c_2.f
                    val boxPolicy = androidx.compose.foundation.layout.p_2.d(topCenter, false)
                    val boxHash = composer.T.hashCode()
                    val boxLocals = composer.m()
                    val boxMaterialized = androidx.compose.ui.a_2.c(composer, boxModifier)
                    val createNode = androidx.compose.ui.node.m_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, boxPolicy)
                    val setLocals = androidx.compose.ui.node.m_2.e
                    androidx.compose.runtime.b_2.v(composer, setLocals, boxLocals)
                    val setHash = androidx.compose.ui.node.m_2.g
                    if (composer.S || !(composer.P() == boxHash)) {
                        androidx.appcompat.widget.A_2.u(boxHash, composer, boxHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.b_2.v(composer, setModifier, boxMaterialized)
                    val centerHorizontally = androidx.compose.ui.c_2.L
                    val columnPolicy = ComposeLayouts.columnPolicy(4, screenWidth, centerHorizontally, composer, 48)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.m()
                    val columnMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
                    composer.f0()
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, columnPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocals, columnLocals)
                    if (composer.S || !(composer.P() == columnHash)) {
                        androidx.appcompat.widget.A_2.u(columnHash, composer, columnHash, setHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, columnMaterialized)
                    androidx.compose.foundation.y_2.c(ImagePainter.load(R.drawable.boxman_success, composer, 0), null,
                            androidx.compose.foundation.layout.y0_2.n(modifier, scaledDp(92, screenWidth)), null,
                            androidx.compose.ui.layout.j_2.b, 0.0f, composer, 24624, 104)
                    val title = StringResolver.resolve(composer, R.string.e_ticket_transfer_success_title)
                    val typography = AppTypography.typography
                    val titleStyle = typography.body1
                    val titleSize = 18.sp
                    val titleLineHeight = 27.sp
                    val bold = androidx.compose.ui.text.font.t_2.x
                    val textColor = AppColors.textPrimary
                    s2.b(title, null, textColor, titleSize, null, bold, 0L, null, null, titleLineHeight, 0, false, 0, 0, null, titleStyle,
                            composer, 200064, 6, 64466)
                    val message = StringResolver.resolve(composer, R.string.e_ticket_transfer_success_content)
                    val messageStyle = AppTypography.bodyOf(typography)
                    val normal = androidx.compose.ui.text.font.t_2.p
                    s2.b(message, null, textColor, 0L, null, normal, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, composer,
                            196992, 1572864, 65498)
                    val codeCardModifier = androidx.compose.foundation.layout.e_2.E(androidx.compose.foundation.layout.y0_2.f(
                            androidx.compose.foundation.y_2.h(modifier, AppColors.lightGray, AppShapes.rounded), 1.0f),
                            scaledDp(12, screenWidth))
                    val cardPolicy = androidx.compose.foundation.layout.x_2.a(androidx.compose.foundation.layout.k_2.c,
                            centerHorizontally, composer, 48)
                    val cardHash = composer.T.hashCode()
                    val cardLocals = composer.m()
                    val cardMaterialized = androidx.compose.ui.a_2.c(composer, codeCardModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, cardPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocals, cardLocals)
                    if (composer.S || !(composer.P() == cardHash)) {
                        androidx.appcompat.widget.A_2.u(cardHash, composer, cardHash, setHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, cardMaterialized)
                    val labelStyle = AppTypography.captionOf(typography)
                    val labelColor = AppColors.gray
                    s2.b("\u7968\u5238\u9818\u53d6\u78bc", null, labelColor, 0L, null, normal, 0L, null, null, 18.sp,
                            0, false, 0, 0, null, labelStyle, composer, 196998, 1572870, 64474)
                    val codeRowModifier = androidx.compose.foundation.layout.e_2.I(modifier, 0.0f,
                            scaledDp(4, screenWidth), 0.0f, 0.0f, 13)
                    val centerVertically = androidx.compose.ui.c_2.z
                    val codeRowPolicy = com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2.e(4,
                            screenWidth, centerVertically, composer, 48)
                    val codeRowHash = composer.T.hashCode()
                    val codeRowLocals = composer.m()
                    val codeRowMaterialized = androidx.compose.ui.a_2.c(composer, codeRowModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, codeRowPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocals, codeRowLocals)
                    if (composer.S || !(composer.P() == codeRowHash)) {
                        androidx.appcompat.widget.A_2.u(codeRowHash, composer, codeRowHash, setHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, codeRowMaterialized)
                    val claimCode = result?.claimCode
                    // A missing result or claim code shows an empty string.
                    val codeText = claimCode ?: ""
                    val codeStyle = AppTypography.titleOf(typography)
                    s2.b(codeText, null, textColor, 0L, null, bold, 0L, null, null, 21.sp, 0, false, 0, 0, null, codeStyle, composer,
                            196992, 1572870, 64474)
                    val copyBoxModifier = androidx.compose.foundation.layout.y0_2.n(modifier, scaledDp(32, screenWidth))
                    val copyBoxPolicy = androidx.compose.foundation.layout.p_2.d(topCenter, false)
                    val copyBoxHash = composer.T.hashCode()
                    val copyBoxLocals = composer.m()
                    val copyBoxMaterialized = androidx.compose.ui.a_2.c(composer, copyBoxModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, copyBoxPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocals, copyBoxLocals)
                    if (composer.S || !(composer.P() == copyBoxHash)) {
                        androidx.appcompat.widget.A_2.u(copyBoxHash, composer, copyBoxHash, setHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, copyBoxMaterialized)
                    val copyIconModifier = androidx.compose.foundation.layout.y0_2.n(modifier, 16.0f)
                    var copySlot: Any? = composer.P()
                    if (copySlot === emptySlot) {
                        copySlot = EmptyInteractionSource.INSTANCE
                        composer.m0(copySlot)
                    }
                    val copyInteraction = copySlot as androidx.compose.foundation.interaction.j_2?
                    val copyChanged = composer.g(result) or composer.g(onCopy)
                    var copyAction: Any? = composer.P()
                    if (copyChanged || copyAction === emptySlot) {
                        copyAction = CollectionActions(result, onCopy, 27)
                        composer.m0(copyAction)
                    }
                    val copyClickable = androidx.compose.foundation.y_2.m(copyIconModifier, copyInteraction, null, false,
                            null, copyAction as Function0<*>?, 28)
                    n1_2.b(IconPainter.load(R.drawable.ic_copy, composer, 6), null, copyClickable, AppColors.blue, composer, 3120, 0)
                    // Closes the copy box, the code row and the card. The outer box and column
                    // stay open for the notice and the buttons.
                    androidx.appcompat.widget.A_2.x(composer, true, true, true)
                    val noticeBoxModifier = androidx.compose.foundation.y_2.h(androidx.compose.foundation.layout.y0_2.j(
                            androidx.compose.foundation.layout.e_2.I(androidx.compose.foundation.layout.y0_2.f(modifier, 1.0f), 0.0f,
                            scaledDp(4, screenWidth), 0.0f, 0.0f, 13), scaledDp(45, screenWidth), 0.0f, 2),
                            AppColors.noticeBackground, androidx.compose.ui.graphics.z_2.a)
                    val noticeBoxPolicy = androidx.compose.foundation.layout.p_2.d(androidx.compose.ui.c_2.e, false)
                    val noticeBoxHash = composer.T.hashCode()
                    val noticeBoxLocals = composer.m()
                    val noticeBoxMaterialized = androidx.compose.ui.a_2.c(composer, noticeBoxModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, noticeBoxPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocals, noticeBoxLocals)
                    if (composer.S || !(composer.P() == noticeBoxHash)) {
                        androidx.appcompat.widget.A_2.u(noticeBoxHash, composer, noticeBoxHash, setHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, noticeBoxMaterialized)
                    // Stays 1.0 when screenWidth is zero, negative or exactly 375. The positive
                    // check also keeps the division away from zero.
                    var iconScale = 1.0f
                    val noticeRowModifier = androidx.compose.foundation.layout.e_2.F(androidx.compose.foundation.layout.y0_2.f(modifier,
                            1.0f), scaledDp(16, screenWidth), scaledDp(12, screenWidth))
                    val noticeRowPolicy = com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2.e(8,
                            screenWidth, centerVertically, composer, 48)
                    val noticeRowHash = composer.T.hashCode()
                    val noticeRowLocals = composer.m()
                    val noticeRowMaterialized = androidx.compose.ui.a_2.c(composer, noticeRowModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, noticeRowPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocals, noticeRowLocals)
                    if (composer.S || !(composer.P() == noticeRowHash)) {
                        androidx.appcompat.widget.A_2.u(noticeRowHash, composer, noticeRowHash, setHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, noticeRowMaterialized)
                    // Icon scale follows the screen width relative to a 375 baseline, capped at 1.4.
                    if (screenWidth > 0 && screenWidth != 375) {
                        // The ratio is the screen width over 375, with an upper cap only. Width
                        // 300 gives 0.8, 450 gives 1.2, and 600 gives 1.6, which is capped to 1.4.
                        // With no lower bound, narrow screens shrink the icon below its base size.
                        val ratio = screenWidth / 375.0f
                        iconScale = 1.4f
                        if (!(ratio >= 1.4f)) {
                            iconScale = ratio
                        }
                    }
                    val scaledIcon = androidx.compose.ui.draw.g_2.i(modifier, iconScale)
                    val top = androidx.compose.ui.c_2.y
                    val infoIconModifier = androidx.compose.foundation.layout.e_2.I(scaledIcon.c(VerticalAlignElement(top)),
                            0.0f, scaledDp(4, screenWidth), 0.0f, 0.0f, 13)
                    n1_2.b(IconPainter.load(R.drawable.ic_info, composer, 6), null, infoIconModifier, labelColor, composer, 3120, 0)
                    // startRichText opens a group that the q(false) after toRichText closes. All
                    // builder calls between them must stay inside that group.
                    val builder = ComposeLayouts.startRichText(composer, 995212292)
                    builder.append(StringResolver.resolve(composer, R.string.e_ticket_transfer_share_notice_prefix))
                    val styleIndex = builder.pushStyle(SpanStyle(fontWeight = bold))
                    // pop runs in finally so the pushed bold style is removed even if append
                    // throws. This keeps the builder's style stack balanced before the suffix is
                    // appended.
                    try {
                        // A missing result or recipient name shows "--" in bold between the prefix
                        // and the suffix.
                        builder.append(result?.recipientName ?: "--")
                    } finally {
                        builder.pop(styleIndex)
                    }
                    builder.append(StringResolver.resolve(composer, R.string.e_ticket_transfer_share_notice_suffix))
                    val noticeText: RichText = builder.toRichText()
                    // Closes the group opened by startRichText. Moving it above toRichText would
                    // leave the builder calls outside that group.
                    composer.q(false)
                    val noticeStyle = AppTypography.captionOf(typography)
                    s2.c(noticeText, null, AppColors.noticeText, 0L, normal, 0L, 18.sp, 0, false, 0, 0, null, null, noticeStyle, composer,
                            196992, 12582918, 130010)
                    // Closes the notice row and then the notice box, leaving the column and outer
                    // box open.
                    composer.q(true)
                    composer.q(true)
                    val buttonBoxModifier = androidx.compose.foundation.layout.e_2.I(modifier, 0.0f,
                            scaledDp(16, screenWidth), 0.0f, 0.0f, 13)
                    val buttonBoxPolicy = androidx.compose.foundation.layout.p_2.d(topCenter, false)
                    val buttonBoxHash = composer.T.hashCode()
                    val buttonBoxLocals = composer.m()
                    val buttonBoxMaterialized = androidx.compose.ui.a_2.c(composer, buttonBoxModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, buttonBoxPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocals, buttonBoxLocals)
                    if (composer.S || !(composer.P() == buttonBoxHash)) {
                        androidx.appcompat.widget.A_2.u(buttonBoxHash, composer, buttonBoxHash, setHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, buttonBoxMaterialized)
                    val buttonRowPolicy = androidx.compose.foundation.layout.t0_2.a(androidx.compose.foundation.layout.k_2.h(
                            scaledDp(12, screenWidth)), top, composer, 0)
                    val buttonRowHash = composer.T.hashCode()
                    val buttonRowLocals = composer.m()
                    val buttonRowMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
                    composer.f0()
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, buttonRowPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocals, buttonRowLocals)
                    if (composer.S || !(composer.P() == buttonRowHash)) {
                        androidx.appcompat.widget.A_2.u(buttonRowHash, composer, buttonRowHash, setHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, buttonRowMaterialized)
                    val recordStyle = AppTypography.bodyOf(typography)
                    val recordWidthValue = scaledDp(116, screenWidth)
                    val recordWidth = Length(recordWidthValue)
                    val recordHeight = scaledDp(32, screenWidth)
                    // Each button's action is keyed only on the callback it wraps, so it is
                    // rebuilt when that callback changes.
                    val recordChanged = composer.g(onViewRecord)
                    var recordAction: Any? = composer.P()
                    if (recordChanged || recordAction === emptySlot) {
                        recordAction = CouponActions(14, onViewRecord)
                        composer.m0(recordAction)
                    }
                    CommonComposables.outlinedButton(false, "\u67e5\u770b\u8f49\u8d08\u7d00\u9304", recordStyle, null, recordWidth,
                            recordHeight, null, recordAction as Function0<*>?, composer, 432, 73)
                    val shareText = StringResolver.resolve(composer, R.string.e_ticket_transfer_popup_share)
                    val shareStyle = AppTypography.bodyOf(typography)
                    val shareWidthValue = scaledDp(116, screenWidth)
                    val shareWidth = Length(shareWidthValue)
                    val shareHeight = scaledDp(32, screenWidth)
                    val shareChanged = composer.g(onShare)
                    var shareAction: Any? = composer.P()
                    if (shareChanged || shareAction === emptySlot) {
                        shareAction = AccountActions(29, onShare)
                        composer.m0(shareAction)
                    }
                    CommonComposables.filledButton(false, shareText, shareStyle, null, shareWidth, shareHeight, null,
                            shareAction as Function0<*>?, composer, 384, 73)
                    // Closes the button row, the button box, the column and the outer box. These
                    // are the four nodes still open at this point.
                    androidx.datastore.preferences.protobuf.e_2.x(composer, true, true, true, true)
                } else {
                    composer.V()
                }
                Unit
            }
            // screenWidth is passed to V7_2.d as a plain argument, not as part of the flags.
            8 -> {
                val modifier = context as androidx.compose.ui.s_2?
                val items = state as List<*>?
                val content = callback as Function2<*, *, *>?
                val text = value as String?
                val composer = p1 as androidx.compose.runtime.n_2?
                val flags = androidx.compose.runtime.b_2.y(1)
                ShoppingOverviewBlock(modifier, items, screenWidth, content, text, composer, flags)
                Unit
            }
            // Renders kind 9, a payment header that toggles a details block, followed by a total
            // row.
            9 -> {
                val items = context as List<*>?
                val expanded: k1_2? = state as androidx.compose.runtime.e0_2?
                val onItemClick = callback as Function1<*, *>?
                val total = value as String?
                val composer = p1 as androidx.compose.runtime.s_2
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                if (composer.S(changed and 1, shouldRender)) {
                    val columnPolicy = androidx.compose.foundation.layout.x_2.a(androidx.compose.foundation.layout.k_2.c,
                            androidx.compose.ui.c_2.H, composer, 0)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.m()
                    val columnMaterialized = androidx.compose.ui.a_2.c(composer, emptyModifier)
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
                    val setHash = androidx.compose.ui.node.m_2.g
                    if (composer.S || !(composer.P() == columnHash)) {
                        androidx.appcompat.widget.A_2.u(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.b_2.v(composer, setModifier, columnMaterialized)
                    val headerFill = androidx.compose.foundation.layout.y0_2.f(emptyModifier, 1.0f)
                    // Spacing in this kind scales with AppConfig.screenWidth rather than with the
                    // screenWidth field.
                    val headerVertical = scaledDp(12, AppScreen.designWidth)
                    val headerModifier = androidx.compose.foundation.layout.e_2.F(headerFill,
                            scaledDp(16, AppScreen.designWidth), headerVertical)
                    var headerSlot: Any? = composer.P()
                    if (headerSlot === emptySlot) {
                        headerSlot = EmptyInteractionSource.INSTANCE
                        composer.m0(headerSlot)
                    }
                    val headerInteraction = headerSlot as androidx.compose.foundation.interaction.j_2?
                    val listChanged = composer.i(items)
                    var toggleAction: Any? = composer.P()
                    // The header action captures items and expanded but is keyed on items only.
                    // The interaction source is created once.
                    if (listChanged || toggleAction === emptySlot) {
                        toggleAction = OrderActions(0, items, expanded)
                        composer.m0(toggleAction)
                    }
                    val headerClickable = androidx.compose.foundation.y_2.m(headerModifier, headerInteraction, null, false, null,
                            toggleAction as Function0<*>?, 28)
                    val centerVertically = androidx.compose.ui.c_2.z
                    val spaceBetween = androidx.compose.foundation.layout.k_2.g
                    val headerPolicy = androidx.compose.foundation.layout.t0_2.a(spaceBetween, centerVertically, composer, 54)
                    val headerHash = composer.T.hashCode()
                    val headerLocals = composer.m()
                    val headerMaterialized = androidx.compose.ui.a_2.c(composer, headerClickable)
                    composer.f0()
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, headerPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocals, headerLocals)
                    if (composer.S || !(composer.P() == headerHash)) {
                        androidx.appcompat.widget.A_2.u(headerHash, composer, headerHash, setHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, headerMaterialized)
                    val title = StringResolver.resolve(composer, R.string.order_pay_title)
                    val titleStyle = AppTypography.typography.body2
                    val titleSize = 24.sp
                    val bold = androidx.compose.ui.text.font.t_2.x
                    w4_2.b(title, a1.u(emptyModifier, "orderdtl_payment_title"), 0L, 0L, null, bold, null, 0L, null, null, titleSize, 0,
                            false, 0, 0, null, titleStyle, composer, 196656, 6, 64476)
                    // items must not be null here, because the cast to a non-null Collection
                    // throws otherwise. The trailing icon is shown only for a non-empty list. The
                    // two branches use different group keys, so their slots never mix.
                    if (!(items as Collection<*>).isEmpty()) {
                        composer.b0(1951135976)
                        val width = AppConfig.screenWidth
                        var arrowScale: Float
                        // Same scale rule as the notice icon in kind 7, but driven by
                        // AppConfig.screenWidth instead of the field. For example, 300 gives 0.8,
                        // 750 gives 2.0 capped to 1.4, and zero or 375 gives 1.0.
                        if (width > 0 && width != 375) {
                            val ratio = width / 375.0f
                            arrowScale = 1.4f
                            if (!(ratio >= 1.4f)) {
                                arrowScale = ratio
                            }
                        } else {
                            arrowScale = 1.0f
                        }
                        val arrowModifier = androidx.compose.ui.draw.g_2.i(emptyModifier, arrowScale)
                        n1_2.b(IconPainter.load(screenWidth, composer, 6), null, arrowModifier, 0L, composer, 48, 8)
                    } else {
                        composer.b0(1876592694)
                    }
                    // Closes the conditional group around the icon, then q(true) closes the header
                    // row.
                    composer.q(false)
                    composer.q(true)
                    OrderComposables.divider(0, 1, 0L, composer)
                    val detailsModifier = androidx.compose.foundation.layout.e_2.G(emptyModifier,
                            scaledDp(16, AppScreen.designWidth), 0.0f, 2)
                    // expanded must be non-null and hold a Boolean. Its current value decides
                    // whether the details block is shown. The !! and the cast throw if either
                    // condition is not met.
                    val isExpanded = expanded!!.getValue() as Boolean
                    // The details content captures onItemClick and items and is remembered under
                    // its own key.
                    val detailsContent = ComposableBlocks.remember(1425169568, CsContent(2, onItemClick, items), composer)
                    androidx.compose.foundation.layout.B_2.a.AnimatedVisibility(isExpanded, detailsModifier, null, null, null, detailsContent,
                            composer, 1572870, 28)
                    val totalRowModifier = androidx.compose.foundation.layout.e_2.E(androidx.compose.foundation.layout.y0_2.f(emptyModifier,
                            1.0f), scaledDp(16, AppScreen.designWidth))
                    val totalRowPolicy = androidx.compose.foundation.layout.t0_2.a(spaceBetween, centerVertically, composer, 54)
                    val totalRowHash = composer.T.hashCode()
                    val totalRowLocals = composer.m()
                    val totalRowMaterialized = androidx.compose.ui.a_2.c(composer, totalRowModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, totalRowPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocals, totalRowLocals)
                    if (composer.S || !(composer.P() == totalRowHash)) {
                        androidx.appcompat.widget.A_2.u(totalRowHash, composer, totalRowHash, setHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, totalRowMaterialized)
                    val bodyStyle = AppTypography.body
                    val totalLabelSize = 21.sp
                    val medium = androidx.compose.ui.text.font.t_2.v
                    val textColor = AppColors.textPrimary
                    w4_2.b("\u7e3d\u50f9", a1.u(emptyModifier, "orderdtl_payment_total"), textColor, 0L, null, medium, null, 0L, null,
                            null, totalLabelSize, 0, false, 0, 0, null, bodyStyle, composer, 197046, 1572870, 64472)
                    val price = ScaleUtil.formatPrice(total, "$")
                    val priceStyle = AppTypography.price
                    val priceSize = 18.sp
                    val priceColor = AppColors.red
                    w4_2.b(price, a1.u(emptyModifier, "orderdtl_payment_total_text"), priceColor, 0L, null, bold, null, 0L, null, null,
                            priceSize, 0, false, 0, 0, null, priceStyle, composer, 197040, 1572870, 64472)
                    // Closes the total row and then the outer column.
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.V()
                }
                Unit
            }
            10 -> renderPopupInstallationInfo(p1, p2)
            11 -> {
                val result = context as CancelRefundResultEnum?
                val onFirst = state as Function0<*>?
                val onSecond = callback as Function0<*>?
                val onThird = value as Function0<*>?
                val composer = p1 as androidx.compose.runtime.n_2?
                CancelRefundComposables.resultContent(result, onFirst, onSecond, onThird, composer,
                        androidx.compose.runtime.b_2.y(screenWidth or 1))
                Unit
            }
            // Renders kind 12. context is the address list, state the selection holder, value the
            // close callback and callback the confirm callback.
            12 -> {
                val addresses = context as List<*>?
                val selection = state as androidx.compose.runtime.e0_2?
                val onClose = value as Function0<*>?
                val onConfirm = callback as Function1<*, *>?
                val composer = p1 as androidx.compose.runtime.s_2
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                if (composer.S(changed and 1, shouldRender)) {
                    val columnPolicy = androidx.compose.foundation.layout.x_2.a(androidx.compose.foundation.layout.k_2.c,
                            androidx.compose.ui.c_2.H, composer, 0)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.m()
                    val columnMaterialized = androidx.compose.ui.a_2.c(composer, emptyModifier)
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
                    val setHash = androidx.compose.ui.node.m_2.g
                    if (composer.S || !(composer.P() == columnHash)) {
                        androidx.appcompat.widget.A_2.u(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.b_2.v(composer, setModifier, columnMaterialized)
                    val headerModifier = androidx.compose.foundation.layout.e_2.F(androidx.compose.foundation.layout.y0_2.h(
                            androidx.compose.foundation.layout.y0_2.f(emptyModifier, 1.0f), scaledDp(48, screenWidth)),
                            scaledDp(16, screenWidth), scaledDp(8, screenWidth))
                    val headerPolicy = androidx.compose.foundation.layout.t0_2.a(androidx.compose.foundation.layout.k_2.g,
                            androidx.compose.ui.c_2.z, composer, 54)
                    val headerHash = composer.T.hashCode()
                    val headerLocals = composer.m()
                    val headerMaterialized = androidx.compose.ui.a_2.c(composer, headerModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, headerPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocals, headerLocals)
                    if (composer.S || !(composer.P() == headerHash)) {
                        androidx.appcompat.widget.A_2.u(headerHash, composer, headerHash, setHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, headerMaterialized)
                    val title = StringResolver.resolve(composer, R.string.order_modify_shipping_common_address)
                    val typography = AppTypography.typography
                    val titleStyle = typography.body2
                    val titleSize = 24.sp
                    val textColor = AppColors.textPrimary
                    w4_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                            titleStyle.copy(color = textColor, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold, lineHeight = titleSize),
                            composer, 0, 3120, 55294)
                    val closeModifier = androidx.compose.foundation.layout.y0_2.n(emptyModifier, scaledDp(24, screenWidth))
                    val closeChanged = composer.g(onClose)
                    var closeAction: Any? = composer.P()
                    if (closeChanged || closeAction === emptySlot) {
                        closeAction = ForwardActions(12, onClose)
                        composer.m0(closeAction)
                    }
                    val closeClickable = androidx.compose.foundation.y_2.n(closeModifier, false, null, null,
                            closeAction as Function0<*>?, 15)
                    n1_2.b(IconPainter.load(R.drawable.ic_close, composer, 6), null, closeClickable, textColor, composer, 3120, 0)
                    // Closes the header row, so the dividers, list and footer become children of
                    // the outer column.
                    composer.q(true)
                    val dividerModifier = androidx.compose.foundation.layout.y0_2.f(emptyModifier, 1.0f)
                    val dividerThickness = scaledDp(1, screenWidth)
                    val dividerColor = AppColors.divider
                    f3_2.d(dividerModifier, dividerThickness, dividerColor, composer, 390, 0)
                    if (!(1.0f > 0.0)) {
                        Preconditions.illegalArgument("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill true makes the address list take the height left after
                    // the header, dividers and footer are measured.
                    val listModifier = androidx.compose.foundation.layout.e_2.E(LayoutWeightElement(1.0f, true),
                            scaledDp(16, screenWidth))
                    // The list content is rebuilt when addresses, selection or screenWidth change.
                    val listChanged = composer.i(addresses) or composer.g(selection) or composer.e(screenWidth)
                    var listContent: Any? = composer.P()
                    if (listChanged || listContent === emptySlot) {
                        listContent = androidx.compose.foundation.K0_2(addresses, selection, screenWidth, 5)
                        composer.m0(listContent)
                    }
                    LazyColumn(listModifier, null, null, false, null, null, null, false, null, listContent as Function1<*, *>?, composer, 0, 510)
                    f3_2.d(androidx.compose.foundation.layout.y0_2.f(emptyModifier, 1.0f),
                            scaledDp(1, screenWidth), dividerColor, composer, 390, 0)
                    val footerFill = androidx.compose.foundation.layout.y0_2.f(emptyModifier, 1.0f)
                    val footerVertical = scaledDp(6, screenWidth)
                    val footerModifier = androidx.compose.foundation.layout.e_2.F(footerFill,
                            scaledDp(32, screenWidth), footerVertical)
                    val footerPolicy = androidx.compose.foundation.layout.p_2.d(androidx.compose.ui.c_2.a, false)
                    val footerHash = composer.T.hashCode()
                    val footerLocals = composer.m()
                    val footerMaterialized = androidx.compose.ui.a_2.c(composer, footerModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, footerPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocals, footerLocals)
                    if (composer.S || !(composer.P() == footerHash)) {
                        androidx.appcompat.widget.A_2.u(footerHash, composer, footerHash, setHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, footerMaterialized)
                    val confirmText = StringResolver.resolve(composer, R.string.btn_confirm)
                    val confirmStyle = typography.body2
                    val confirmHeight = scaledDp(40, screenWidth)
                    // The confirm action captures addresses, selection and onConfirm and is
                    // rebuilt when any of them changes.
                    val confirmChanged = composer.i(addresses) or composer.g(selection) or composer.g(onConfirm)
                    var confirmAction: Any? = composer.P()
                    if (confirmChanged || confirmAction === emptySlot) {
                        confirmAction = BasicActions(addresses, selection, onConfirm, 21)
                        composer.m0(confirmAction)
                    }
                    CommonComposables.filledButton(false, confirmText, confirmStyle, null, null, confirmHeight, null,
                            confirmAction as Function0<*>?, composer, 0, 89)
                    // Closes the footer box and then the outer column.
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.V()
                }
                Unit
            }
            13 -> renderRoadSignTitle(p1, p2)
            // The flag argument is built from the constant 1, and screenWidth is passed after it
            // as a plain argument.
            14 -> {
                val marketing = context as MarketingVo?
                val onFirst = callback as Function1<*, *>?
                val onSecond = state as Function1<*, *>?
                val onThird = value as Function1<*, *>?
                val composer = p1 as androidx.compose.runtime.n_2?
                ProductComposables.marketingContent(marketing, onFirst, onSecond, onThird, composer,
                        androidx.compose.runtime.b_2.y(1), screenWidth)
                Unit
            }
            15 -> renderSearchSection(p1, p2)
            else -> {
                // Catches every kind outside 0 to 15, including a wrong value given to a
                // constructor that takes kind. This branch casts context, state and callback to
                // String and value to Function0.
                val firstText = context as String?
                val secondText = state as String?
                val thirdText = callback as String?
                val onClick = value as Function0<*>?
                val composer = p1 as androidx.compose.runtime.n_2?
                com.google.android.gms.internal.mlkit_vision_object_detection_bundled.T_2.b(androidx.compose.runtime.b_2.y(screenWidth
                        or 1), composer, onClick, firstText, secondText, thirdText)
                Unit
            }
        }
    }
}
