/*
 * Routes many small behaviours through one two-argument function object: the constructor stores a
 * kind code and two captured values, and invoke branches on kind to decide how to read those
 * captures and the two call arguments. Kinds 0 to 18 each have their own branch, and any other
 * kind launches a search action. Most kinds treat the call arguments as a Compose Composer and a
 * changed-flags Int, and either re-run a single composable with the captures or emit a whole
 * layout through low-level node calls. The remaining kinds are event handlers that update state,
 * log analytics or launch coroutines. Every branch returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.customer.coupon

import androidx.compose.ui.zIndex
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.height
import callbacks.CallbackLambda
import androidx.compose.foundation.layout.padding
import com.google.android.gms.internal.mlkit_vision_internal_vkp.K7_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.V7_2
import tw.com.quavazo.app24h.ui.customer.index.PointsSummaryCard
import androidx.compose.foundation.layout.size
import content.ContentBlock
import icons.VectorIcons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import strings.StringLoader
import theme.AppColors
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.AppDimens
import tw.com.quavazo.app24h.AppLambda
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.LinkRouter
import samsungpay.wrapper.ServiceCallback
import tw.com.quavazo.app24h.service.ServiceInfo
import tw.com.quavazo.app24h.service.ServiceLambda
import tw.com.quavazo.app24h.service.UserSession
import tw.com.quavazo.app24h.service.ViewHelper
import tw.com.quavazo.app24h.service.event.EventLogger
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Prod
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.product.ProductVo
import tw.com.quavazo.app24h.ui.common.SalesStatus
import tw.com.quavazo.app24h.ui.customer.cs.CsEntry
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketComponents
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketViewModel
import tw.com.quavazo.app24h.ui.customer.eTicket.PrimaryVoucherBlock
import tw.com.quavazo.app24h.ui.customer.eTicket.SecondaryVoucherBlock
import tw.com.quavazo.app24h.ui.customer.eTicket.forward.ForwardLambda
import tw.com.quavazo.app24h.ui.customer.index.CustomerIndexState
import tw.com.quavazo.app24h.ui.customer.order.OrderComponents
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewComponents
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewState
import tw.com.quavazo.app24h.ui.customer.productreview.RewardIllustration
import tw.com.quavazo.app24h.ui.history.HistoryTrackingBlock
import tw.com.quavazo.app24h.ui.history.HistoryViewModel
import tw.com.quavazo.app24h.ui.history.SimilarProductsLoadBlock
import tw.com.quavazo.app24h.ui.home.HomeComponents
import tw.com.quavazo.app24h.ui.home.HomeLambda
import tw.com.quavazo.app24h.ui.home.auto.SaleRankNodeVo
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignSection
import tw.com.quavazo.app24h.ui.product.ProductAddonState
import tw.com.quavazo.app24h.ui.product.ProductComponents
import tw.com.quavazo.app24h.ui.product.ProductDetailState
import tw.com.quavazo.app24h.ui.product.ProductExtraState
import tw.com.quavazo.app24h.ui.product.ProductNoticeState
import tw.com.quavazo.app24h.ui.product.ProductOptionState
import tw.com.quavazo.app24h.ui.product.ProductPageState
import tw.com.quavazo.app24h.ui.product.ProductSummary
import tw.com.quavazo.app24h.ui.search.CardPage
import tw.com.quavazo.app24h.ui.search.SearchActionBlock
import tw.com.quavazo.app24h.ui.search.SearchComponents
import tw.com.quavazo.app24h.ui.search.SearchViewModel
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.client.CouponClient
import java.util.concurrent.ConcurrentHashMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import tw.com.quavazo.app24h.AppScreen
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy

/**
 * A kind code plus two untyped captures; first and second mean different things per kind, and each
 * branch casts them, so a mismatched pairing only fails with a ClassCastException when invoke
 * runs, not at construction.
 */
class LambdaDispatcher(val kind: Int, val first: Any?, val second: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * Builds a kind 13 instance, storing the session as first and the callback as second, which is
     * the order the kind 13 branch casts them in.
     */
    constructor(onSelect: Function1<Any?, Unit>, user: UserSession?) : this(13, user, onSelect)

    /**
     * Reorders its arguments into the primary constructor and drops unusedFlag, so two instances
     * that differ only in that flag behave the same.
     */
    constructor(first: Any?, second: Any?, unusedFlag: Int, kind: Int) : this(kind, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Composer.Empty marks a remember slot that has not been written yet; every remember step
        // below compares against it by identity to decide whether to build and store a new value.
        val empty: Any = androidx.compose.runtime.Composer.Empty
        when (this.kind) {
            // Kinds 0, 1, 2, 4 to 9, 14 and 16 all have the same shape: cast the captures, cast p1
            // to the Composer, and call one composable with the captures again.
            0 -> {
                val group = first as CouponClient.CouponActGroup
                val onClick = second as Function1<Any?, Unit>
                val composer = p1 as androidx.compose.runtime.Composer
                // The cast only checks that a mask was passed; its value is not used, because the
                // call below gets updateChangedFlags(1) instead, setting the force bit so the
                // callee recomposes rather than skips.
                p2 as Int
                CouponComponents.couponActGroup(group, onClick, composer, updateChangedFlags(1))
                return Unit
            }
            1 -> {
                val entry = first as CsEntry
                val onClick = second as Function0<Unit>
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                K7_2.a(entry, onClick, composer, updateChangedFlags(1))
                return Unit
            }
            2 -> {
                val product = first as ProductVo
                val onClick = second as Function1<Any?, Unit>
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                ETicketComponents.productCard(product, onClick, composer, updateChangedFlags(1))
                return Unit
            }
            // Voucher handler: p1 picks the mode and p2 is the voucher number, and the captured
            // ViewModel's scope runs the matching block.
            3 -> {
                val viewModel = first as ETicketViewModel
                val state = second as androidx.compose.runtime.MutableState<Any?>
                val mode = p1 as Int
                val voucherNo = p2 as String
                // The state is written before the mode is checked, so a mode other than 1 or 2
                // still records the voucher number but launches nothing.
                state.value = voucherNo
                when (mode) {
                    1 -> {
                        viewModel.viewModelScope.launch(
                            block = PrimaryVoucherBlock(voucherNo, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                    2 -> {
                        viewModel.viewModelScope.launch(
                            block = SecondaryVoucherBlock(voucherNo, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
                return Unit
            }
            4 -> {
                val list = first as List<Any?>
                val content = second as ContentBlock
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                // Passes 49 rather than 1: 49 is 1 + 16 + 32, so the force bit is set together
                // with bits 4 and 5 of the mask. Kind 5 below uses the same value.
                V7_2.a(list, content, composer, updateChangedFlags(49))
                return Unit
            }
            5 -> {
                val info = first as ServiceInfo
                val onClick = second as Function1<Any?, Unit>
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                V7_2.e(info, onClick, composer, updateChangedFlags(49))
                return Unit
            }
            6 -> {
                val indexState = first as CustomerIndexState
                val onClick = second as Function1<Any?, Unit>
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                PointsSummaryCard(indexState, onClick, composer, updateChangedFlags(1))
                return Unit
            }
            7 -> {
                val list = first as List<Any?>
                val text = second as String
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                OrderComponents.orderItemList(list, text, composer, updateChangedFlags(1))
                return Unit
            }
            8 -> {
                val reviewState = first as ProductReviewState
                val onClick = second as Function1<Any?, Unit>
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                ProductReviewComponents.reviewContent(reviewState, onClick, composer, updateChangedFlags(1))
                return Unit
            }
            9 -> {
                val modifier = first as androidx.compose.ui.Modifier
                val text = second as String
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                ProductReviewComponents.reviewText(modifier, text, composer, updateChangedFlags(1))
                return Unit
            }
            // Reward-explanation screen: a full-size column holding a title bar, a divider and a
            // scrolling padded column with the reward title, a notice row, and an optional
            // numbered list of activity infos. Each node opened here with startReusableNode must
            // be closed by a matching endNode in the same order.
            10 -> {
                val isWriteReviewLoading = first as Function0<Unit>
                val reviewData = second as RewardIllustration
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                val centerVertically = androidx.compose.ui.Alignment.Top
                // The low two bits of the mask equal 2 only when the caller reports the parameters
                // unchanged; any other value means the body must run.
                val shouldCompose = (changed and 3) != 2
                val impl = composer as androidx.compose.runtime.Composer
                // shouldExecute combines that result with bit 0, the force bit; when it returns
                // false, skipToGroupEnd in the else branch keeps the output from the last
                // composition.
                if (impl.shouldExecute(shouldCompose, changed and 1)) {
                    // A fraction of 1.0 fills the whole width and height the parent allows.
                    val fillMaxSize: FillElement = FillElement.size(1.0f)
                    val top = androidx.compose.foundation.layout.Arrangement.Top
                    val start = androidx.compose.ui.Alignment.Start
                    val rootPolicy = ColumnMeasurePolicy(top, start)
                    // The composite key hash identifies this node's position in the tree; it is
                    // pushed to the node only when it changes (see the check below).
                    val rootHash = impl.compositeKeyHashCode.hashCode()
                    val rootLocals = impl.currentCompositionLocalMap
                    val rootModifier = impl.materialize(fillMaxSize)
                    val constructor = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    // On first composition at this position a new layout node is created; on later
                    // passes the existing node is reused, and the Updater calls below only push
                    // values that differ from those last stored.
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(impl).set(rootPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(impl).set(rootLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // Writing the hash only when inserting or when the remembered hash differs
                    // avoids a node update on every recomposition. The same pattern repeats for
                    // each node below.
                    if (impl.inserting || impl.rememberedValue() != rootHash) {
                        impl.updateRememberedValue(rootHash); impl.apply(rootHash, setHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(impl).set(rootModifier, setModifier)
                    val title = StringLoader.get(impl, R.string.product_review_detail_reward_illustrate)
                    // The back handler is cached in a remember slot and rebuilt only when the
                    // first capture changes or the slot is still empty, so titleBar gets the same
                    // instance across recompositions while the capture is unchanged.
                    val backChanged = impl.changed(isWriteReviewLoading)
                    var onBack = impl.rememberedValue()
                    if (backChanged || onBack === empty) {
                        onBack = ForwardLambda(14, isWriteReviewLoading)
                        impl.updateRememberedValue(onBack)
                    }
                    ProductComponents.titleBar(title, null, onBack as Function0<Unit>, impl, 0, 2)
                    ProductReviewComponents.reviewDivider(impl, 0)
                    // rememberScrollState keeps the scroll offset across recompositions; the same
                    // state drives verticalScroll on the content column.
                    val scrollState: androidx.compose.foundation.ScrollState = androidx.compose.foundation.rememberScrollState()
                    val modifierRoot = androidx.compose.ui.Modifier
                    // The content column scrolls vertically and is padded on every side by 16
                    // scaled through scaledDp against AppScreen.designWidth.
                    val contentModifier = modifierRoot.verticalScroll(scrollState).padding(scaledDp(16, AppScreen.designWidth))
                    val contentPolicy = ColumnMeasurePolicy(top, start)
                    val contentHash = impl.compositeKeyHashCode.hashCode()
                    val contentLocals = impl.currentCompositionLocalMap
                    val composedContentModifier = impl.materialize(contentModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(impl).set(contentPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(contentLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != contentHash) {
                        impl.updateRememberedValue(contentHash); impl.apply(contentHash, setHash)
                    }
                    Updater<ComposeUiNode>(impl).set(composedContentModifier, setModifier)
                    val rewardTitle = reviewData.title
                    val activityInfos = reviewData.activityInfos
                    val typography = AppTypography.typography
                    val titleBase = typography.body1
                    val titleSize = 16.sp
                    val titleLineHeight = 24.sp
                    val bold = androidx.compose.ui.text.font.FontWeight.Bold
                    val titleStyle = titleBase.copy(
                        fontSize = titleSize, fontWeight = bold, letterSpacing = 0.sp, lineHeight = titleLineHeight
                    )
                    val textColor = AppColors.textPrimary
                    // The reward title is drawn at 16 sp on a 24 sp line height, bold, in the
                    // primary text colour.
                    androidx.compose.material3.Text(
                        rewardTitle, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, impl, 384, 0, 65530
                    )
                    // A vertical gap of 4, scaled by AppDimens.scale, separates the title from the
                    // notice row.
                    ViewHelper.verticalSpace(4, AppDimens.scale, modifierRoot, impl)
                    // The row policy gets spacing 4, the scale and the alignment held in
                    // centerVertically, which holds Alignment.Top, so the icon and the notice text
                    // line up at their top edges.
                    val noticePolicy: androidx.compose.foundation.layout.RowMeasurePolicy =
                        com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2.e(
                            4, AppDimens.scale, centerVertically, impl, 0
                        )
                    val noticeHash = impl.compositeKeyHashCode.hashCode()
                    val noticeLocals = impl.currentCompositionLocalMap
                    val noticeModifier = impl.materialize(modifierRoot)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(impl).set(noticePolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(noticeLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != noticeHash) {
                        impl.updateRememberedValue(noticeHash); impl.apply(noticeHash, setHash)
                    }
                    Updater<ComposeUiNode>(impl).set(noticeModifier, setModifier)
                    val iconHeight = scaledDp(24, AppScreen.designWidth)
                    // The attention icon is 16 wide and 24 tall after scaling, matching the 24 sp
                    // height it sits next to rather than a square box.
                    val iconModifier = modifierRoot.size(scaledDp(16, AppScreen.designWidth), iconHeight)
                    val icon = VectorIcons.load(R.drawable.ic_action_attention_network, impl, 6)
                    val attentionColor = AppColors.attention
                    androidx.compose.material3.Icon(icon, null, iconModifier, attentionColor, impl, 3120, 0)
                    val notice = reviewData.notice
                    val bodyStyle = AppTypography.bodyStyle
                    val noticeSize = 14.sp
                    val noticeLineHeight = 21.sp
                    // The notice text uses the same attention colour as the icon, at 14 sp on 21
                    // sp, medium weight.
                    androidx.compose.material3.Text(
                        notice, null, attentionColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        bodyStyle.copy(
                            fontSize = noticeSize, fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                            letterSpacing = 0.sp, lineHeight = noticeLineHeight
                        ), impl, 384, 0, 65530
                    )
                    // Closes the notice row opened above; what follows is again a child of the
                    // scrolling content column.
                    impl.endNode()
                    ViewHelper.verticalSpace(12, AppDimens.scale, modifierRoot, impl)
                    // The activity-info block appears only when there is at least one entry; with
                    // an empty list only the 12 gap above follows the notice.
                    if (!activityInfos.isEmpty()) {
                        // Each branch of the if opens a replace group with its own key, so the
                        // Composer can tell the two layouts apart and swap them cleanly when the
                        // list goes from empty to non-empty or back.
                        impl.startReplaceGroup(-902212514)
                        val infoModifier = modifierRoot.padding(vertical = scaledDp(12, AppScreen.designWidth))
                        val infoPolicy = ColumnMeasurePolicy(top, start)
                        val infoHash = impl.compositeKeyHashCode.hashCode()
                        val infoLocals = impl.currentCompositionLocalMap
                        val composedInfoModifier = impl.materialize(infoModifier)
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(constructor)
                        } else {
                            impl.useNode()
                        }
                        Updater<ComposeUiNode>(impl).set(infoPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(impl).set(infoLocals, setLocals)
                        if (impl.inserting || impl.rememberedValue() != infoHash) {
                            impl.updateRememberedValue(infoHash); impl.apply(infoHash, setHash)
                        }
                        Updater<ComposeUiNode>(impl).set(composedInfoModifier, setModifier)
                        // The activity-info heading uses typography.body2, while the reward title
                        // above uses typography.body1. Both are set to 16 on 24, bold.
                        val infoTitle = StringLoader.get(impl, R.string.product_review_detail_reward_illustrate_activity_info)
                        val infoBase = typography.body2
                        val infoSize = 16.sp
                        val infoLineHeight = 24.sp
                        androidx.compose.material3.Text(
                            infoTitle, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            infoBase.copy(
                                fontSize = infoSize, fontWeight = bold,
                                letterSpacing = 0.sp, lineHeight = infoLineHeight
                            ), impl, 384, 0, 65530
                        )
                        androidx.compose.foundation.layout.Spacer(
                            modifierRoot.height(scaledDp(8, AppScreen.designWidth)),
                            impl, 0
                        )
                        impl.startReplaceGroup(1760883229)
                        // Each entry becomes one row of two texts: a number prefix and the entry
                        // itself. The prefix is the zero-based position plus one, so the third
                        // entry (position 2) shows "3. ".
                        activityInfos.forEachIndexed { position, info ->
                            val number = position + 1
                            // Each row uses start arrangement and the same top alignment as the
                            // notice row, so a wrapping entry stays aligned with its number at the
                            // top.
                            val rowPolicy = RowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, centerVertically)
                            val rowHash = impl.compositeKeyHashCode.hashCode()
                            val rowLocals = impl.currentCompositionLocalMap
                            val rowModifier = impl.materialize(modifierRoot)
                            val rowConstructor = ComposeUiNode.Constructor
                            impl.startReusableNode()
                            if (impl.inserting) {
                                impl.createNode(rowConstructor)
                            } else {
                                impl.useNode()
                            }
                            Updater<ComposeUiNode>(impl).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                            Updater<ComposeUiNode>(impl).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                            val rowSetHash = ComposeUiNode.SetCompositeKeyHash
                            if (impl.inserting || impl.rememberedValue() != rowHash) {
                                impl.updateRememberedValue(rowHash); impl.apply(rowHash, rowSetHash)
                            }
                            Updater<ComposeUiNode>(impl).set(rowModifier, ComposeUiNode.SetModifier)
                            val prefix = "$number. "
                            // The prefix style comes from bodyStyleOf on the typography, while the
                            // entry text uses bodyStyle; both are then set to 14 sp on 21 sp at
                            // normal weight.
                            val numberBase = AppTypography.bodyStyleOf(AppTypography.typography)
                            val numberSize = 14.sp
                            val numberLineHeight = 21.sp
                            val normal = androidx.compose.ui.text.font.FontWeight.Normal
                            val numberStyle = numberBase.copy(
                                fontSize = numberSize, fontWeight = normal,
                                letterSpacing = 0.sp, lineHeight = numberLineHeight
                            )
                            val itemColor = AppColors.textPrimary
                            androidx.compose.material3.Text(
                                prefix, null, itemColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                numberStyle, impl, 384, 0, 65530
                            )
                            val itemBase = AppTypography.bodyStyle
                            val itemSize = 14.sp
                            val itemLineHeight = 21.sp
                            androidx.compose.material3.Text(
                                info, null, itemColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                itemBase.copy(
                                    fontSize = itemSize, fontWeight = normal,
                                    letterSpacing = 0.sp, lineHeight = itemLineHeight
                                ), impl, 384, 0, 65530
                            )
                            // Closes the row node for this entry, so every pass through the loop
                            // opens and closes exactly one node.
                            impl.endNode()
                        }
                        // Closing order matters: first the loop's replace group, then the info
                        // column node, then the branch's replace group, which is the reverse of
                        // the order they were opened.
                        impl.endReplaceGroup(); impl.endNode(); impl.endReplaceGroup()
                    } else {
                        // The empty branch still opens and closes a group so both branches leave
                        // the group structure balanced.
                        impl.startReplaceGroup(2050169127)
                        impl.endReplaceGroup()
                    }
                    // The first endNode closes the scrolling content column and the second closes
                    // the full-size root column.
                    impl.endNode()
                    impl.endNode()
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Similar-products trigger: p1 is an id and p2 is a category id. The flag is set to
            // true before either coroutine starts.
            11 -> {
                val viewModel = first as HistoryViewModel
                val state = second as androidx.compose.runtime.MutableState<Any?>
                val id = p1 as String
                val sapCateId = p2 as String
                state.value = true
                // The load runs on the ViewModel's workScope with both ids, while the tracking
                // block runs separately on viewModelScope with the fixed label "similar_products",
                // so neither waits for the other.
                viewModel.workScope.launch(
                    block = SimilarProductsLoadBlock(viewModel, id, sapCateId, null) as suspend CoroutineScope.() -> Unit
                )
                viewModel.viewModelScope.launch(
                    block = HistoryTrackingBlock("similar_products", null) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            // Road-sign list content: renders the section's items with fixed padding and a wrapped
            // click callback, or skips when the mask says nothing changed.
            12 -> {
                val saleRankList = first as RoadSignSection
                val onClickRoadSign = second as Function2<Any?, Any?, Unit>
                val composer = p1 as androidx.compose.runtime.Composer
                val changed2 = p2 as Int
                val shouldCompose = (changed2 and 3) != 2
                val s3 = composer as androidx.compose.runtime.Composer
                if (s3.shouldExecute(shouldCompose, changed2 and 1)) {
                    val items = saleRankList.items
                    val horizontal = 16f
                    // The padding values are start 16, top 12, end 16 and bottom 16, so only the
                    // top is smaller.
                    val padding = androidx.compose.foundation.layout.PaddingValues(horizontal, 12f, horizontal, horizontal)
                    val callbackChanged = s3.changed(onClickRoadSign)
                    var callback = s3.rememberedValue()
                    // The wrapper around the road-sign click callback is rebuilt only when that
                    // callback changes or the slot is empty, keeping roadSignList's input stable
                    // otherwise.
                    if (callbackChanged || callback === empty) {
                        callback = CallbackLambda(4, onClickRoadSign)
                        s3.updateRememberedValue(callback)
                    }
                    HomeComponents.roadSignList(items, 0.0f, padding, false, callback as Function2<Any?, Any?, Unit>, s3, 3072)
                } else {
                    s3.skipToGroupEnd()
                }
                return Unit
            }
            // Road-sign product click: logs a select_item event describing the tapped ranked
            // product, then routes its link and hands the result to the callback. p2 is the
            // zero-based position in the list.
            13 -> {
                val it = second as Function1<Any?, Unit>
                val user = first as UserSession?
                val saleRankNode = p1 as SaleRankNodeVo
                val index = p2 as Int
                val bundle = Bundle().apply { putString("item_id", saleRankNode.id) }
                val signId = saleRankNode.signId
                val groupId = saleRankNode.groupId
                val nodeId = saleRankNode.nodeId
                // The category joins the three ids with underscores; with signId "A", groupId "B"
                // and nodeId "C" it becomes "A_B_C", the list id and list name become
                // "sign_A_B_C_product_list", and the location id becomes
                // "sign_A_bestseller_productlist".
                bundle.putString("item_category", signId + "_" + groupId + "_" + nodeId)
                bundle.putString("price", saleRankNode.price)
                bundle.putString("currency", "TWD")
                bundle.putString("item_brand", "")
                bundle.putString("item_list_id", "sign_" + signId + "_" + groupId + "_" + nodeId + "_product_list")
                bundle.putString("item_list_name", "sign_" + signId + "_" + groupId + "_" + nodeId + "_product_list")
                bundle.putString("location_id", "sign_" + signId + "_bestseller_productlist")
                // The logged index is one-based: the first card, at p2 = 0, is logged as 1.
                bundle.putInt("index", index + 1)
                // The single item bundle goes in an ArrayList because putParcelableArrayList below
                // only accepts that type.
                val bundleList = arrayListOf(*arrayOf(bundle))
                val locationInfo = Bundle().apply {
                    // With no session the user_id entry is still put, with a null value.
                    putString("user_id", if (user != null) user.userId else null)
                    putString("location_page", "sign")
                    putParcelableArrayList("items", bundleList)
                }
                EventLogger.logEvent("select_item", locationInfo)
                val client: ApiClient = LinkRouter.client
                // The event is logged before the link is routed, so the log entry is written
                // whether or not the callback then navigates.
                it.invoke(LinkRouter.route(saleRankNode.link, null, 6))
                return Unit
            }
            14 -> {
                val value = first as ProductSummary
                val text = second as String
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                ProductComponents.productSection(value, text, composer, updateChangedFlags(1))
                return Unit
            }
            // Product page body: a full-size column with a background, a search top bar, a
            // weighted body column of product detail and actions, and a bottom bar. The title
            // comes from the captured state's current value.
            15 -> {
                val sourcePage = first as String
                // Although declared as androidx.compose.runtime.State, this value is cast from e0_2, and only its value
                // property is read.
                val selectedSpecState: androidx.compose.runtime.State<Any?> = second as androidx.compose.runtime.MutableState<Any?>
                val composer = p1 as androidx.compose.runtime.Composer
                val changed3 = p2 as Int
                val shouldCompose = (changed3 and 3) != 2
                val skipMask = changed3 and 1
                val impl = composer as androidx.compose.runtime.Composer
                if (impl.shouldExecute(shouldCompose, skipMask)) {
                    // fillMaxSize and a rectangular background make the root cover the whole area
                    // in AppColors.background.
                    val rootModifier = androidx.compose.ui.Modifier.fillMaxSize().background(AppColors.background, androidx.compose.ui.graphics.RectangleShape)
                    val top = androidx.compose.foundation.layout.Arrangement.Top
                    val start = androidx.compose.ui.Alignment.Start
                    val rootPolicy = ColumnMeasurePolicy(top, start)
                    val rootHash = impl.compositeKeyHashCode.hashCode()
                    val rootLocals = impl.currentCompositionLocalMap
                    val composedRootModifier = impl.materialize(rootModifier)
                    val constructor = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(impl).set(rootPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(impl).set(rootLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != rootHash) {
                        impl.updateRememberedValue(rootHash); impl.apply(rootHash, setHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(impl).set(composedRootModifier, setModifier)
                    val modifierRoot = androidx.compose.ui.Modifier
                    // zIndex 1 draws the header above its sibling body column wherever they
                    // overlap.
                    val headerModifier = modifierRoot.zIndex(1.0f)
                    // The state's value must be a ProductPageState; any other value throws here,
                    // and again where the title is read for the top bar's seventh argument.
                    val headerTitle = (selectedSpecState.value as ProductPageState).product.title
                    // These remember slots have no key: each lambda is built once, the first time
                    // the slot is empty, and reused unchanged on later recompositions.
                    var searchClick = impl.rememberedValue()
                    if (searchClick === empty) {
                        searchClick = AppLambda(3)
                        impl.updateRememberedValue(searchClick)
                    }
                    val onSearchClick = searchClick as Function0<Unit>
                    var keywordChange = impl.rememberedValue()
                    if (keywordChange === empty) {
                        keywordChange = HomeLambda(24)
                        impl.updateRememberedValue(keywordChange)
                    }
                    ProductComponents.searchTopBar(
                        headerModifier, headerTitle, onSearchClick, keywordChange as Function1<Any?, Unit>, null, false,
                        (selectedSpecState.value as ProductPageState).product.title, sourcePage, null, null, impl,
                        12782982, 784
                    )
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill true makes the body take all the height left after the
                    // top bar and the bottom bar are measured.
                    val element = LayoutWeightElement(1.0f, true)
                    val bodyPolicy = ColumnMeasurePolicy(top, start)
                    val bodyHash = impl.compositeKeyHashCode.hashCode()
                    val bodyLocals = impl.currentCompositionLocalMap
                    val bodyModifier = impl.materialize(element)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(impl).set(bodyPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(bodyLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != bodyHash) {
                        impl.updateRememberedValue(bodyHash); impl.apply(bodyHash, setHash)
                    }
                    Updater<ComposeUiNode>(impl).set(bodyModifier, setModifier)
                    // These five states are built with default arguments on each pass through this
                    // branch rather than being remembered.
                    val detailState = ProductDetailState()
                    val extraState = ProductExtraState()
                    val optionState = ProductOptionState("", false)
                    val noticeState = ProductNoticeState()
                    val addonState = ProductAddonState()
                    // Remember slots are read in call order, so the sequence of rememberedValue
                    // calls in this branch must stay the same between compositions, or each read
                    // would pick up another callback's stored value.
                    var remembered1 = impl.rememberedValue()
                    if (remembered1 === empty) {
                        remembered1 = HomeLambda(25)
                        impl.updateRememberedValue(remembered1)
                    }
                    val callback1 = remembered1 as Function1<Any?, Unit>
                    var remembered2 = impl.rememberedValue()
                    if (remembered2 === empty) {
                        remembered2 = ServiceLambda(8)
                        impl.updateRememberedValue(remembered2)
                    }
                    val callback2 = remembered2 as Function4<Any?, Any?, Any?, Any?, Unit>
                    var remembered3 = impl.rememberedValue()
                    if (remembered3 === empty) {
                        remembered3 = ServiceCallback(8)
                        impl.updateRememberedValue(remembered3)
                    }
                    val callback3 = remembered3 as Function1<Any?, Unit>
                    var remembered4 = impl.rememberedValue()
                    if (remembered4 === empty) {
                        remembered4 = HomeLambda(26)
                        impl.updateRememberedValue(remembered4)
                    }
                    val callback4 = remembered4 as Function1<Any?, Unit>
                    var remembered5 = impl.rememberedValue()
                    if (remembered5 === empty) {
                        remembered5 = AppLambda(3)
                        impl.updateRememberedValue(remembered5)
                    }
                    val callback5 = remembered5 as Function0<Unit>
                    var remembered6 = impl.rememberedValue()
                    if (remembered6 === empty) {
                        remembered6 = AppLambda(3)
                        impl.updateRememberedValue(remembered6)
                    }
                    val callback6 = remembered6 as Function0<Unit>
                    var remembered7 = impl.rememberedValue()
                    if (remembered7 === empty) {
                        remembered7 = HomeLambda(27)
                        impl.updateRememberedValue(remembered7)
                    }
                    // productDetail gets the root Modifier, the fresh default states, zero values
                    // and the seven remembered callbacks, in the order built above.
                    ProductComponents.productDetail(
                        modifierRoot, true, detailState, extraState, optionState, noticeState, addonState, 0.0, 0,
                        callback1, callback2, callback3, callback4, callback5, callback6,
                        remembered7 as Function1<Any?, Unit>, impl, 918552630, 224694
                    )
                    // The same empty list is passed as both list arguments of productActions.
                    val list = emptyList<Any?>()
                    var action1 = impl.rememberedValue()
                    if (action1 === empty) {
                        action1 = AppLambda(3)
                        impl.updateRememberedValue(action1)
                    }
                    val onAction1 = action1 as Function0<Unit>
                    var action2 = impl.rememberedValue()
                    if (action2 === empty) {
                        action2 = AppLambda(3)
                        impl.updateRememberedValue(action2)
                    }
                    val onAction2 = action2 as Function0<Unit>
                    var action3 = impl.rememberedValue()
                    if (action3 === empty) {
                        action3 = AppLambda(3)
                        impl.updateRememberedValue(action3)
                    }
                    val onAction3 = action3 as Function0<Unit>
                    var action4 = impl.rememberedValue()
                    if (action4 === empty) {
                        action4 = AppLambda(3)
                        impl.updateRememberedValue(action4)
                    }
                    val onAction4 = action4 as Function0<Unit>
                    var action5 = impl.rememberedValue()
                    if (action5 === empty) {
                        action5 = AppLambda(3)
                        impl.updateRememberedValue(action5)
                    }
                    val onAction5 = action5 as Function0<Unit>
                    var action6 = impl.rememberedValue()
                    if (action6 === empty) {
                        action6 = AppLambda(3)
                        impl.updateRememberedValue(action6)
                    }
                    val onAction6 = action6 as Function0<Unit>
                    var action7 = impl.rememberedValue()
                    if (action7 === empty) {
                        action7 = HomeLambda(23)
                        impl.updateRememberedValue(action7)
                    }
                    // Six of the seven action callbacks are AppLambda(3) instances, each cached in
                    // its own slot; the last is HomeLambda(23).
                    ProductComponents.productActions(
                        true, false, false, list, list, onAction1, onAction2, onAction3, onAction4, onAction5,
                        onAction6, null, action7 as Function1<Any?, Unit>, impl, 920349702, 390, 2054
                    )
                    ProductComponents.sectionSpacer(impl, 0)
                    ProductComponents.sectionSpacer(impl, 0)
                    // Closes the weighted body column, so bottomBar is added as the root column's
                    // last child, below the body.
                    impl.endNode()
                    ProductComponents.bottomBar(
                        null, false, false, false, 0, null, 0L, null, null, null, null, null, impl, 0, 4095
                    )
                    // Closes the root column opened at the top of this branch.
                    impl.endNode()
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val list = first as List<Any?>
                val onClick = second as Function3<Any?, Any?, Any?, Unit>
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                SearchComponents.keywordList(list, onClick, composer, updateChangedFlags(1))
                return Unit
            }
            // Product-card impression: p1 is the card's zero-based index and p2 the product. Each
            // product id is tracked at most once per captured key set.
            17 -> {
                val savedViewedProducts = first as ConcurrentHashMap.KeySetView<String, Boolean>
                val products = second as CardPage
                val index = p1 as Int
                val mode2 = p2 as ProductVo
                // A product already in the set returns without building or sending anything.
                if (!savedViewedProducts.contains(mode2.id)) {
                    // The page kind picks the placement label; STORE and NEW share one label, as
                    // do COUPON and COUPON_SEARCH_RESULT.
                    val placement = when (products) {
                        CardPage.STORE, CardPage.NEW -> "store-app-product-list"
                        CardPage.CATEGORY -> "category-app-product-list"
                        CardPage.BESTSELLER -> "top30-app-product-list"
                        CardPage.PICK -> "store-pick-app-product-list"
                        CardPage.COUPON, CardPage.COUPON_SEARCH_RESULT -> "coupon-product-list-app-product-list"
                        CardPage.LIST -> "store-list-app-product-list"
                        CardPage.SEARCH_RESULT -> "search-app-product-list"
                        CardPage.REGISTER_ACTIVITY -> "order-event-app-product-list"
                        CardPage.PROMOTION -> "discount-app-product-list"
                    }
                    val productId = mode2.id
                    val target = Target(type = "prod", id = productId)
                    val placementInfo = Placement(placement)
                    val feature = Feature("feature-app-product-list", "product-card")
                    // The position passed is one-based: a card at index 2 is reported as position
                    // 3, together with 5 and "product".
                    val items = ViewHelper.positionsOf(index + 1, 5, "product", null)
                    val id = mode2.id
                    val name = mode2.name
                    // A price that does not parse as an Int is sent as 0, so "120" gives 120 while
                    // "12.5" or an empty price gives 0.
                    val price = mode2.price.toIntOrNull() ?: 0
                    // The fourth Prod argument is a sales-status label; a null status and
                    // NOT_AVAILABLE both map to "NotAvailable".
                    val discountPrice = when (mode2.salesStatus) {
                        null -> "NotAvailable"
                        SalesStatus.FOR_SALE -> "ForSale"
                        SalesStatus.SOLD_OUT -> "SoldOut"
                        SalesStatus.ORDER_REFILL -> "OrderRefill"
                        SalesStatus.NOT_READY -> "NotReady"
                        SalesStatus.NOT_AVAILABLE -> "NotAvailable"
                    }
                    val prods = listOf(Prod(price, id, name, discountPrice))
                    val tracking = EventTracking(
                        prods = prods,
                        placement = placementInfo,
                        target = target,
                        positions = items,
                        feature = feature
                    )
                    // The id is added to the set before the event is sent, and the event is sent
                    // under "viewItem" for the current page kind.
                    savedViewedProducts.add(mode2.id)
                    SearchComponents.sendTracking(products, "viewItem", tracking)
                }
                return Unit
            }
            // Road-sign selection: forwards the id and name to the captured action, then asks the
            // captured FocusRequester for focus, in that order.
            18 -> {
                val action = first as Function2<Any?, Any?, Unit>
                val onClickRoadSign = second as androidx.compose.ui.focus.FocusRequester
                val roadSignId = p1 as String
                val roadSignName = p2 as String
                action.invoke(roadSignId, roadSignName)
                onClickRoadSign.requestFocus()
                return Unit
            }
            else -> {
                // Any kind not handled above lands here: the first capture must be a
                // CoroutineScope, and it launches the search action with the action name and
                // element id passed in.
                val viewModel = first as CoroutineScope
                val searchViewModel = second as SearchViewModel
                val actionName = p1 as String
                val elementId = p2 as String
                viewModel.launch(
                    block = SearchActionBlock(searchViewModel, actionName, elementId, null) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
        }
    }
}
