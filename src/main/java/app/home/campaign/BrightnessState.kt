/*
 * Draws one item of a lazy list per call, and the integer `variant` fixed at construction picks
 * one of seven layouts: highlight image, video card, announcement row, address option, author
 * book, marketing table row, or related product. The four constructors store the item list, a
 * scale value and two untyped slots, `extra` and `dependency`, and `invoke` casts those slots back
 * to the types its branch expects. Each branch follows the same steps: it works out dirty bits for
 * the scope and the index, skips when nothing changed, and otherwise reads `items[index]`. It then
 * remembers click lambdas keyed on their inputs and builds layout nodes by hand. Every size and
 * padding passes through `scaledDp`/`scaledDpOf` with `scaleX`.
 */
package app.home.campaign

import actions.CapturedAction
import android.content.Context
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.State as k1_2
import androidx.compose.ui.unit.sp
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.CommonAddressItem
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles as AppTypography
import theme.labelStyle
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ComposeUtilsKt
import tw.com.quavazo.app24h.ui.categories.region.product.ProductLayoutLambda
import tw.com.quavazo.app24h.ui.collection.CollectionScreenContent
import tw.com.quavazo.app24h.ui.collection.VideoPlayStatusEnum
import tw.com.quavazo.app24h.ui.collection.VideoVo
import tw.com.quavazo.app24h.ui.common.ActionLambda
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.customer.CustomerActionHandler
import tw.com.quavazo.app24h.ui.customer.index.AnnouncementVo
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.CommonAddressVo
import tw.com.quavazo.app24h.ui.home.HomeScreenKt
import tw.com.quavazo.app24h.ui.product.IdentityModifier
import tw.com.quavazo.app24h.ui.product.MarketingLinkClick
import tw.com.quavazo.app24h.ui.product.MarketingTableRowItemVo
import tw.com.quavazo.app24h.ui.product.MarketingTableState
import tw.com.quavazo.app24h.ui.product.ProductComposables
import tw.com.quavazo.app24h.ui.product.RecommendItemVo
import tw.com.quavazo.app24h.util.NavUtilsKt
import tw.com.quavazo.app24h.util.VisibleDirection
import tw.com.quavazo.shared24h.client.vo.product.BookProdVo
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.util.scaledDpOf
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode

/**
 * Item content of several lazy lists; [variant] selects which list item is rendered.
 */
@Suppress("UNCHECKED_CAST")
class BrightnessState : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in `invoke`. The two dedicated constructors fix it to 2 or 3, and the
     * other two take it from the caller. Any value other than 0 to 5 falls through to the
     * related-product branch, so the slot types passed in must match what that branch casts.
     * Otherwise the casts throw ClassCastException during composition.
     */
    @JvmField
    val variant: Int
    /**
     * Indexed by the lazy item index in every branch, so an index beyond its size throws from
     * `get`. Its elements must be the value type the branch casts to. The video branch also casts
     * the list itself to ArrayList.
     */
    @JvmField
    val items: List<*>
    /**
     * Passed to every `scaledDp`/`scaledDpOf` call that sizes the items. In the marketing table
     * branch it is also the remember key for the width lambda, so a new scale rebuilds that
     * lambda.
     */
    @JvmField
    val scaleX: Int
    /**
     * Untyped slot read per variant. It holds a two-argument click callback in 0 and 4, a
     * one-argument callback in 1 and 5, a MutableState handed to the announcement click handler in
     * 2, and the full address list in 3, which is used only for its size. In the fallback branch
     * it holds the visibility callback.
     */
    @JvmField
    val extra: Any?
    @JvmField
    val dependency: Any?

    constructor(items: List<*>, scaleX: Int, callback: Function2<*, *, *>, dependency: Any?, variant: Int) {
        // `dependency` holds a Context in variants 0 and 1, a MutableTransitionState in 2 and the
        // selected-id MutableState in 3. It holds a State whose value is a Boolean label flag in
        // 4, a MutableState of MarketingTableState in 5, and the click callback in the fallback
        // branch.
        this.variant = variant
        this.items = items
        this.scaleX = scaleX
        this.extra = callback
        this.dependency = dependency
    }

    /**
     * Differs from the first constructor only in the order and static type of its two untyped
     * arguments. The callback is typed as any Function, which lets the one-argument callbacks of
     * variants 1 and 5 reach `extra`.
     */
    constructor(items: List<*>, scaleX: Int, dependency: Any?, callback: Function<*>, variant: Int) {
        this.variant = variant
        this.items = items
        this.scaleX = scaleX
        this.dependency = dependency
        this.extra = callback
    }

    /**
     * Always builds the announcement variant. The transition state goes to `dependency` and the
     * click state to `extra`, and both are handed to the row's click handler.
     */
    constructor(
        items: List<*>,
        transitionState: androidx.compose.animation.core.MutableTransitionState<*>,
        scaleX: Int,
        clickState: androidx.compose.runtime.MutableState<*>
    ) {
        variant = 2
        this.items = items
        this.dependency = transitionState
        this.scaleX = scaleX
        this.extra = clickState
    }

    /**
     * Always builds the address variant. `items` is the list indexed per row, while `allItems` is
     * kept only so that its size can decide whether a divider follows the row.
     */
    constructor(
        items: List<*>,
        selectedState: androidx.compose.runtime.MutableState<*>,
        allItems: List<*>,
        scaleX: Int
    ) {
        variant = 3
        this.items = items
        this.dependency = selectedState
        this.extra = allItems
        this.scaleX = scaleX
    }

    /**
     * Matches the shape of a lazy item content lambda: scope, index, composer and change flags.
     * Each branch casts the scope to LazyItemScope and the index and flags to Number, and every
     * branch returns Unit.
     */
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val variant = this.variant
        val baseModifier = androidx.compose.ui.Modifier
        val items = this.items
        val scaleX = this.scaleX
        val extra = this.extra
        val empty = androidx.compose.runtime.Composer.Empty
        val dependency = this.dependency
        when (variant) {
            0 -> {
                // Highlight banner image
                val scope = scopeArg as androidx.compose.foundation.lazy.LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                val onItemClick = extra as Function2<*, *, *>
                var dirty: Int
                // If the caller left the scope bits (mask 6) unset, the composer is asked
                // directly: 4 means the scope changed and 2 means it did not. Caller-supplied bits
                // are trusted as they are.
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as androidx.compose.runtime.Composer).changed(scope)) 4 else 2)
                } else {
                    dirty = changed
                }
                // The same check for the index in bits 0x30: 32 means the index changed and 16
                // means it did not.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as androidx.compose.runtime.Composer).changed(index)) 32 else 16)
                }
                // The masked value equals 146 only when bit 128 is set, the index bits read 16,
                // the scope bits read 2 and bit 1 is clear. For example, changed 128 with the
                // scope and index unchanged gives dirty 128|2|16 = 146, so rendering is not
                // forced. `shouldExecute` then makes the final call from this flag and bit 1.
                val shouldRender = (dirty and 0x93) != 146
                val forceFlag = dirty and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldRender, forceFlag)) {
                    // The element must be a HighLightVo, or the cast throws.
                    val item = items.get(index) as HighLightVo
                    composerImpl.startReplaceGroup(334494789)
                    val imageUrl = item.imageUrl
                    // Fixed 149 by 90 card scaled by `scaleX`. Every highlight item has this size
                    // whatever the image's own ratio is.
                    val sizeModifier = baseModifier.height(scaledDp(90, scaleX)).width(
                        scaledDp(149, scaleX)
                    )
                    val context = dependency as Context
                    val callbackChanged = composerImpl.changed(onItemClick) or composerImpl.changed(item)
                    // The click lambda is rebuilt when the index bits are 32, or when the callback
                    // or item changed. With bits 16 the expression (16 xor 48) is 32, which is not
                    // above 32, so the index is not rechecked and only a new callback or item
                    // rebuilds the lambda.
                    val invalid = ((((dirty and 0x70) xor 0x30) > 32 && composerImpl.changed(index)) ||
                            (dirty and 0x30) == 32) or callbackChanged
                    // Remembered values are read back in slot order within this group. Adding,
                    // removing or reordering a remember in this branch shifts which stored value
                    // each read receives.
                    var clickAction = composerImpl.rememberedValue()
                    if (invalid || clickAction === empty) {
                        clickAction = HighlightItemClick(onItemClick, item, index, 0)
                        composerImpl.updateRememberedValue(clickAction)
                    }
                    // The click handler gets the Context from `dependency`, and the clip to the
                    // card shape follows the clickable in the chain.
                    val clippedModifier = NavUtilsKt.clickableWithEventDefaults(
                            sizeModifier,
                            context, null, clickAction as () -> Unit, 2
                        ).clip(AppShapes.cardShape
                    )
                    // The test tag pattern is filled from the index array, so index 3 pairs the
                    // pattern with 3. FillWidth scales the image to the card width.
                    CommonComposables.NetworkImage(
                        ComposeUtilsKt.formattedTestTag(
                            arrayOf<Any?>(index), 1, "home_highlight_b1_item_%s",
                            clippedModifier
                        ), imageUrl, null, null, null, androidx.compose.ui.layout.ContentScale.FillWidth, null, null, 0L, false,
                        true, composerImpl, 196608, 6, 988
                    )
                    // Closes the group opened before the item was read. The skip path below leaves
                    // the previous output of the group in place.
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // Video list item: thumbnail with play status badge and title
                val scope = scopeArg as androidx.compose.foundation.lazy.LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                val onVideoClick = extra as Function1<*, *>
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as androidx.compose.runtime.Composer).changed(scope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as androidx.compose.runtime.Composer).changed(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldRender, dirty and 1)) {
                    // This branch requires the list to be an ArrayList, not just any List, or the
                    // cast throws.
                    val video = (items as ArrayList<*>).get(index) as VideoVo
                    composerImpl.startReplaceGroup(-1251096952)
                    val spacing = scaledDp(8, scaleX)
                    val modifier = androidx.compose.ui.Modifier
                    // Applies a scaled vertical gap around each card and fills the row width
                    // before clipping and painting the white background.
                    val paddedModifier = NavUtilsKt.paddingScaled(modifier, 0.0f, spacing, 3).fillMaxWidth(1.0f)
                    val cardShape = AppShapes.cardShape
                    val backgroundModifier = paddedModifier.clip(cardShape).background(
                        androidx.compose.ui.graphics.Color.White, androidx.compose.ui.graphics.RectangleShape
                    )
                    // Start, top, end and bottom padding use four separate fractional values, all
                    // scaled by `scaleX`.
                    val paddingStart = scaledDpOf(scaleX, 15.91f)
                    val paddingEnd = scaledDpOf(scaleX, 15.09f)
                    val contentModifier = backgroundModifier.padding(paddingStart,
                        scaledDpOf(scaleX, 17.38f), paddingEnd,
                        scaledDpOf(scaleX, 18.11f)
                    )
                    val context = dependency as Context
                    val callbackChanged = composerImpl.changed(onVideoClick) or composerImpl.changed(video)
                    // The click lambda is rebuilt only when the callback or the video changes. The
                    // index is not part of its key.
                    var clickAction = composerImpl.rememberedValue()
                    if (callbackChanged || clickAction === empty) {
                        clickAction = CapturedAction(1, onVideoClick, video)
                        composerImpl.updateRememberedValue(clickAction)
                    }
                    val clickableModifier = NavUtilsKt.clickableWithEventDefaults(
                        contentModifier, context, null, clickAction as () -> Unit,
                        2
                    )
                    val arrangementTop = androidx.compose.foundation.layout.Arrangement.Start
                    // The column places the thumbnail box and the title with a scaled gap of 8
                    // between them.
                    val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.spacedBy(scaledDp(8, scaleX)),
                        androidx.compose.ui.Alignment.Start, composerImpl, 0
                    )
                    val columnKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val columnLocals = composerImpl.currentCompositionLocalMap
                    val columnModifier = composerImpl.materialize(clickableModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Hand-built node pattern used throughout: open a reusable node, create it
                    // when inserting, otherwise reuse it, then set the measure policy, locals, key
                    // hash and modifier. Each `startReusableNode` must be matched by a later
                    // `endNode` in the same order, or the node tree goes out of step.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composerImpl).set(columnLocals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insert or when it differs from the
                    // remembered copy, so an unchanged node is not updated again.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                        composerImpl.updateRememberedValue(columnKeyHash); composerImpl.apply(columnKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composerImpl).set(columnModifier, setModifier)
                    val topStart = androidx.compose.ui.Alignment.TopStart
                    // The box stacks the status badge over the thumbnail, both aligned top-start.
                    val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
                    val boxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val boxLocals = composerImpl.currentCompositionLocalMap
                    val boxModifier = composerImpl.materialize(modifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(boxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(boxLocals, setLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                        composerImpl.updateRememberedValue(boxKeyHash); composerImpl.apply(boxKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(boxModifier, setModifier)
                    val thumbnailUrl = video.thumbnailUrl
                    val playStatus = video.playStatus
                    // Two test tags come from the index, for example index 2 gives
                    // "video_list_item_2_preview" and "video_list_item_2_preview_btn".
                    CollectionScreenContent.VideoThumbnail(
                        thumbnailUrl, null, cardShape,
                        String.format("video_list_item_%s_preview", index),
                        String.format("video_list_item_%s_preview_btn", index), composerImpl, 384, 2
                    )
                    // A null status draws no badge. It opens an empty group under its own key
                    // instead, so the group structure stays consistent when the status later
                    // becomes non-null.
                    if (playStatus != null) {
                        composerImpl.startReplaceGroup(12765429)
                        val badgeModifier = modifier.padding(start = scaledDpOf(scaleX, 9.38f), top = scaledDpOf(scaleX, 9.37f))
                        val badgePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
                        val badgeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                        val badgeLocals = composerImpl.currentCompositionLocalMap
                        val badgeBoxModifier = composerImpl.materialize(badgeModifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        Updater<ComposeUiNode>(composerImpl).set(badgePolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composerImpl).set(badgeLocals, setLocals)
                        if (composerImpl.inserting || composerImpl.rememberedValue() != badgeKeyHash) {
                            composerImpl.updateRememberedValue(badgeKeyHash); composerImpl.apply(badgeKeyHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composerImpl).set(badgeBoxModifier, setModifier)
                        // COMING_SOON and LIVE_NOW each draw their own badge. Any other status
                        // opens an empty group with a different key, so switching between statuses
                        // replaces the group content instead of reusing the wrong one.
                        if (playStatus == VideoPlayStatusEnum.COMING_SOON) {
                            composerImpl.startReplaceGroup(1101598732)
                            CollectionScreenContent.ComingSoonItem(composerImpl, 0)
                            composerImpl.endReplaceGroup()
                        } else {
                            if (playStatus == VideoPlayStatusEnum.LIVE_NOW) {
                                composerImpl.startReplaceGroup(1101759343)
                                CollectionScreenContent.LiveNowItem(composerImpl, 0)
                            } else {
                                composerImpl.startReplaceGroup(1094301301)
                            }
                            composerImpl.endReplaceGroup()
                        }
                        // Closes the badge box node opened for a non-null status.
                        composerImpl.endNode()
                    } else {
                        composerImpl.startReplaceGroup(5907702)
                    }
                    // Closes whichever badge group was opened, with or without a status.
                    composerImpl.endReplaceGroup()
                    // Closes the thumbnail box node, so the title that follows becomes the
                    // column's second child.
                    composerImpl.endNode()
                    val fillMaxWidth = modifier.fillMaxWidth(1.0f)
                    // The title fills the width and is tagged with the index, for example
                    // "video_list_item_4_title".
                    val titleModifier = ComposeUtilsKt.formattedTestTag(
                        arrayOf<Any?>(index), 1,
                        "video_list_item_%s_title", fillMaxWidth
                    )
                    val title = video.title
                    val titleStyle = AppTypography.typography.labelStyle
                    androidx.compose.material3.Text(
                        title, titleModifier, 0L, 0L, null, androidx.compose.ui.text.font.FontWeight.Normal, null, 0L, null, null,
                        0L, 2, false, 1, 0, null, titleStyle, composerImpl, 196608, 3120, 55260
                    )
                    // Closes the column node opened at the top of this branch.
                    composerImpl.endNode()
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                // Announcement row with arrow and divider
                val scope = scopeArg as androidx.compose.foundation.lazy.LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                val transitionState = dependency as androidx.compose.animation.core.MutableTransitionState<*>
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as androidx.compose.runtime.Composer).changed(scope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as androidx.compose.runtime.Composer).changed(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldRender, dirty and 1)) {
                    // The element must be an AnnouncementVo.
                    val announcement = items.get(index) as AnnouncementVo
                    composerImpl.startReplaceGroup(-526608991)
                    val backgroundModifier = baseModifier.fillMaxWidth(1.0f).background(
                        androidx.compose.ui.graphics.Color.White, androidx.compose.ui.graphics.RectangleShape
                    )
                    // Remembered once with no key, so every later composition reuses the same
                    // interaction source.
                    var rememberedSource = composerImpl.rememberedValue()
                    if (rememberedSource === empty) {
                        rememberedSource = EmptyInteractionSource
                        composerImpl.updateRememberedValue(rememberedSource)
                    }
                    val interactionSource = rememberedSource as androidx.compose.foundation.interaction.MutableInteractionSource
                    // The handler is rebuilt when the announcement changes or the transition state
                    // is a different instance. The click state in `extra` is captured at build
                    // time.
                    val clickChanged = composerImpl.changed(announcement) or composerImpl.changedInstance(transitionState)
                    var clickAction = composerImpl.rememberedValue()
                    if (clickChanged || clickAction === empty) {
                        clickAction = CustomerActionHandler(
                            announcement, transitionState,
                            extra as androidx.compose.runtime.MutableState<*>, 2
                        )
                        composerImpl.updateRememberedValue(clickAction)
                    }
                    // Indication is null, so a press draws no ripple. Because padding comes after
                    // the clickable in the chain, the padded margin is part of the tap area.
                    val rowModifier = backgroundModifier.clickable(interactionSource = interactionSource, indication = null, onClick = clickAction as () -> Unit).padding(scaledDp(16, scaleX)
                    )
                    val arrangementTop = androidx.compose.foundation.layout.Arrangement.Start
                    // The row keeps a scaled 16 gap between its children and centers them
                    // vertically.
                    val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.spacedBy(
                            scaledDp(16, scaleX),
                            androidx.compose.ui.Alignment.Start
                        ), androidx.compose.ui.Alignment.CenterVertically, composerImpl, 48
                    )
                    val rowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val rowLocals = composerImpl.currentCompositionLocalMap
                    val rowNodeModifier = composerImpl.materialize(rowModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(rowLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                        composerImpl.updateRememberedValue(rowKeyHash); composerImpl.apply(rowKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(rowNodeModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    val title = announcement.title
                    if (!(1.0f > 0.0)) {
                        T.a_2.a("invalid weight; must be greater than zero")
                    }
                    // A weight of 1 gives the title all the width left after the arrow icon, which
                    // pushes the icon to the row's end.
                    androidx.compose.material3.Text(
                        title, LayoutWeightElement(1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null,
                        C0.a0.a(
                            AppTypography.bodyStyle(AppTypography.typography), 0L, 0L,
                            androidx.compose.ui.text.font.FontWeight.Medium, null, 0L, 0,
                            21.sp, null, null, null, 0, 16646139
                        ), composerImpl, 0, 0, 65532
                    )
                    androidx.compose.material3.Icon(
                        S2.d_2.c(R.drawable.ic_arrow_right, composerImpl, 0), null, null, AppColors.iconColor,
                        composerImpl, 3120, 4
                    )
                    composerImpl.endNode()
                    // Emitted after the row node is closed, so it sits below the row. It fills the
                    // width, is inset 16 scaled units on each side and is 1 scaled unit thick.
                    androidx.compose.material3.HorizontalDivider(
                        baseModifier.fillMaxWidth(1.0f).padding(horizontal = scaledDp(16, scaleX)), scaledDp(1, scaleX),
                        AppColors.borderColor, composerImpl, 384, 0
                    )
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                // Address option with divider between items
                val scope = scopeArg as androidx.compose.foundation.lazy.LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                // Holds the selected address id. Reading its value during composition makes the
                // row recompose when the selection changes.
                val selectedState: k1_2<*> = dependency as androidx.compose.runtime.MutableState<*>
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as androidx.compose.runtime.Composer).changed(scope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as androidx.compose.runtime.Composer).changed(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldRender, dirty and 1)) {
                    // The element must be a CommonAddressVo.
                    val address = items.get(index) as CommonAddressVo
                    composerImpl.startReplaceGroup(879187097)
                    // Selection is an equality test between the state's String value and the
                    // address id.
                    val isSelected = (selectedState.value as String?) == address.id
                    // The select lambda is rebuilt when the state object or the address changes.
                    val selectChanged = composerImpl.changed(selectedState) or composerImpl.changed(address)
                    var selectAction = composerImpl.rememberedValue()
                    if (selectChanged || selectAction === empty) {
                        selectAction = CapturedAction(6, address, selectedState)
                        composerImpl.updateRememberedValue(selectAction)
                    }
                    CommonAddressItem(address, isSelected, selectAction as () -> Unit, composerImpl, 0)
                    // A divider follows every row except the last of `extra`. With 3 addresses,
                    // indexes 0 and 1 get one and index 2 does not. An empty list gives -1, so no
                    // row gets a divider.
                    if (index < (extra as List<*>).size - 1) {
                        composerImpl.startReplaceGroup(879573418)
                        androidx.compose.material3.HorizontalDivider(
                            baseModifier.fillMaxWidth(1.0f), scaledDp(1, scaleX), AppColors.dividerColor,
                            composerImpl, 390, 0
                        )
                    } else {
                        // Empty group under its own key, so a row that becomes last drops its
                        // divider cleanly.
                        composerImpl.startReplaceGroup(857006038)
                    }
                    composerImpl.endReplaceGroup()
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                // Book by the same author
                val scope = scopeArg as androidx.compose.foundation.lazy.LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                val onItemClick = extra as Function2<*, *, *>
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as androidx.compose.runtime.Composer).changed(scope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as androidx.compose.runtime.Composer).changed(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                val forceFlag = dirty and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldRender, forceFlag)) {
                    // The element must be a BookProdVo.
                    val book = items.get(index) as BookProdVo
                    composerImpl.startReplaceGroup(-706927858)
                    // Fixed 124 by 219 scaled card, with a square image 124 wide.
                    val sizeModifier = baseModifier.size(scaledDp(124, scaleX),
                        scaledDp(219, scaleX)
                    )
                    val displayName = book.displayName
                    // A blank display name, meaning empty or only whitespace, falls back to the
                    // book name.
                    val name = if (displayName.isBlank()) book.name else displayName
                    val imageUrl = book.imageUrl
                    // Passes the raw price and a "$" prefix to the shared formatter.
                    val price = NavUtilsKt.formatWithPrefix(book.price, "\$")
                    val imageSize = scaledDp(124, scaleX)
                    val labelType = book.labelType
                    // The label flag is read from the State during composition, so a change to it
                    // recomposes the visible cards.
                    val showLabel = (dependency as k1_2<*>).value as Boolean
                    val bookChanged = composerImpl.changedInstance(book)
                    // Uses the same index test as the highlight branch. The book is compared by
                    // instance, and the click callback is also part of the key.
                    val invalid = ((((dirty and 0x70) xor 0x30) > 32 && composerImpl.changed(index)) ||
                            (dirty and 0x30) == 32) or bookChanged or composerImpl.changed(onItemClick)
                    var clickAction = composerImpl.rememberedValue()
                    if (invalid || clickAction === empty) {
                        clickAction = ActionLambda(book, index, onItemClick)
                        composerImpl.updateRememberedValue(clickAction)
                    }
                    // The test tag uses the index, for example "product_author_book_item_0".
                    HomeScreenKt.ProductCard(
                        sizeModifier, name, null, imageUrl, price, "", "", imageSize, true, labelType, showLabel,
                        clickAction as (Any?) -> Unit,
                        String.format("product_author_book_item_%d", index), false, null, null, composerImpl,
                        102432768, 0, 57348
                    )
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                // Marketing table row
                val scope = scopeArg as androidx.compose.foundation.lazy.LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                val alignCenterEnd = androidx.compose.ui.Alignment.CenterEnd
                val onLinkClick = extra as Function1<*, *>
                val tableState: k1_2<*> = dependency as androidx.compose.runtime.MutableState<*>
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as androidx.compose.runtime.Composer).changed(scope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as androidx.compose.runtime.Composer).changed(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldRender, dirty and 1)) {
                    // The element must be a MarketingTableRowItemVo.
                    val row = items.get(index) as MarketingTableRowItemVo
                    composerImpl.startReplaceGroup(-1739670194)
                    val borderColor = AppColors.borderColor
                    val borderWidth = scaledDp(1, scaleX)
                    // A row counts as last when its index equals the last index of
                    // `expandedIndex`. With 4 entries that is index 3, which gets a scaled radius
                    // of 8 in both corner arguments. An empty `expandedIndex` has last index -1,
                    // so no row matches.
                    val bottomEndRadius = if (((tableState.value as MarketingTableState).expandedIndex).lastIndex == index)
                        scaledDp(8, scaleX) else 0.0f
                    // The final argument is true for every row except the last one.
                    val borderModifier = NavUtilsKt.borderIf(
                        borderWidth, borderColor,
                        U.e_2.d(
                            0.0f, 0.0f,
                            if (((tableState.value as MarketingTableState).expandedIndex).lastIndex == index)
                                scaledDp(8, scaleX) else 0.0f,
                            bottomEndRadius, 3
                        ),
                        ((tableState.value as MarketingTableState).expandedIndex).lastIndex != index
                    )
                    // The clip uses the same corner values as the border, so the content is cut to
                    // the same outline.
                    val clipBottomEndRadius = if (((tableState.value as MarketingTableState).expandedIndex).lastIndex == index)
                        scaledDp(8, scaleX) else 0.0f
                    val clippedModifier = borderModifier.clip(
                        U.e_2.d(
                            0.0f, 0.0f,
                            if (((tableState.value as MarketingTableState).expandedIndex).lastIndex == index)
                                scaledDp(8, scaleX) else 0.0f,
                            clipBottomEndRadius, 3
                        )
                    )
                    val topStart = androidx.compose.ui.Alignment.TopStart
                    // The outer box holds the row content and the optional divider below it, and
                    // is closed by the last `endNode` of this branch.
                    val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
                    val boxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val boxLocals = composerImpl.currentCompositionLocalMap
                    val boxModifier = composerImpl.materialize(clippedModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composerImpl).set(boxPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composerImpl).set(boxLocals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                        composerImpl.updateRememberedValue(boxKeyHash); composerImpl.apply(boxKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composerImpl).set(boxModifier, setModifier)
                    val labels = row.labels
                    val primaryLink = row.primaryLink
                    val secondaryLink = row.secondaryLink
                    // Exactly one label takes the titled layout with link cells. Zero or several
                    // labels take the table-cell layout below.
                    val size = labels.size
                    var label = ""
                    // The row spreads the title and the link cells apart and centers them
                    // vertically.
                    if (size == 1) {
                        composerImpl.startReplaceGroup(1207870154)
                        val rowModifier = baseModifier.fillMaxWidth(1.0f)
                        val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(
                            androidx.compose.foundation.layout.Arrangement.SpaceBetween, androidx.compose.ui.Alignment.CenterVertically,
                            composerImpl, 54
                        )
                        val rowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                        val rowLocals = composerImpl.currentCompositionLocalMap
                        val rowNodeModifier = composerImpl.materialize(rowModifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composerImpl).set(rowLocals, setLocals)
                        if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                            composerImpl.updateRememberedValue(rowKeyHash); composerImpl.apply(rowKeyHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composerImpl).set(rowNodeModifier, setModifier)
                        val hasSecondary = secondaryLink != null
                        // The width lambda is rebuilt only when `scaleX` changes.
                        val scaleChanged = composerImpl.changed(scaleX)
                        var widthLambda = composerImpl.rememberedValue()
                        if (scaleChanged || widthLambda === empty) {
                            widthLambda = ProductLayoutLambda(scaleX, 7)
                            composerImpl.updateRememberedValue(widthLambda)
                        }
                        val layoutLambda = widthLambda as (androidx.compose.ui.Modifier) -> androidx.compose.ui.Modifier
                        // The identity lambda is remembered once with no key.
                        var identityLambda = composerImpl.rememberedValue()
                        if (identityLambda === empty) {
                            identityLambda = IdentityModifier()
                            composerImpl.updateRememberedValue(identityLambda)
                        }
                        // `hasSecondary` decides which of the two remembered lambdas `modifyIf` is
                        // given to use. A scaled padding of 12 follows either way.
                        val titleModifier = NavUtilsKt.modifyIf(
                                baseModifier,
                                hasSecondary, layoutLambda,
                                identityLambda as (androidx.compose.ui.Modifier) -> androidx.compose.ui.Modifier
                            ).padding(scaledDp(12, scaleX)
                        )
                        // The single label becomes the title, and a null element shows as an empty
                        // string.
                        val firstLabel = labels.firstOrNull() as String?
                        val titleText = firstLabel ?: ""
                        val titleStyle = AppTypography.bodyStyle(AppTypography.typography)
                        val fontWeight = androidx.compose.ui.text.font.FontWeight.Medium
                        val fontSize = 14.sp
                        val lineHeight = 21.sp
                        val textColor = AppColors.textColor
                        androidx.compose.material.Text(
                            titleText, titleModifier, textColor, fontSize, null, fontWeight, 0L, null, null, lineHeight,
                            0, false, 0, 0, null, titleStyle, composerImpl, 200064, 1572870, 64464
                        )
                        val boxScope = androidx.compose.foundation.layout.u.a
                        // The primary link cell is 128 scaled units wide with 12 padding. Its tap
                        // is enabled by the link's own flag.
                        if (primaryLink != null) {
                            composerImpl.startReplaceGroup(1046688405)
                            val linkModifier = baseModifier.width(scaledDp(128, scaleX)).padding(
                                scaledDp(12, scaleX)
                            )
                            val linkEnabled = primaryLink.enabled
                            val linkChanged = composerImpl.changed(onLinkClick) or composerImpl.changed(row)
                            var linkAction = composerImpl.rememberedValue()
                            if (linkChanged || linkAction === empty) {
                                // The third argument is 0 here and 1 for the secondary link, which
                                // lets the shared callback tell the two links apart.
                                linkAction = MarketingLinkClick(onLinkClick, row, 0)
                                composerImpl.updateRememberedValue(linkAction)
                            }
                            val clickModifier = linkModifier.clickable(enabled = linkEnabled, onClick = linkAction as () -> Unit)
                            val linkPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
                            val linkKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                            val linkLocals = composerImpl.currentCompositionLocalMap
                            val linkNodeModifier = composerImpl.materialize(clickModifier)
                            composerImpl.startReusableNode()
                            if (composerImpl.inserting) {
                                composerImpl.createNode(nodeFactory)
                            } else {
                                composerImpl.useNode()
                            }
                            Updater<ComposeUiNode>(composerImpl).set(linkPolicy, setMeasurePolicy)
                            Updater<ComposeUiNode>(composerImpl).set(linkLocals, setLocals)
                            if (composerImpl.inserting || composerImpl.rememberedValue() != linkKeyHash) {
                                composerImpl.updateRememberedValue(linkKeyHash); composerImpl.apply(linkKeyHash, setKeyHash)
                            }
                            Updater<ComposeUiNode>(composerImpl).set(linkNodeModifier, setModifier)
                            val alignedModifier = boxScope.a(
                                baseModifier,
                                if (secondaryLink != null) alignCenterEnd else androidx.compose.ui.Alignment.CenterEnd
                            )
                            val linkText = primaryLink.text
                            val linkStyle = AppTypography.defaultStyle
                            val linkFontSize = 14.sp
                            val linkLineHeight = 21.sp
                            // An enabled link uses the highlight color, and a disabled one uses
                            // the normal text color.
                            androidx.compose.material.Text(
                                linkText, alignedModifier, if (primaryLink.enabled) AppColors.highlightColor else textColor,
                                linkFontSize, null, fontWeight, 0L, null, null, linkLineHeight, 0, false, 0, 0,
                                null, linkStyle, composerImpl, 199680, 1572870, 64464
                            )
                            composerImpl.endNode()
                        } else {
                            // An absent primary link opens an empty group, so the open and close
                            // calls still pair with the `endReplaceGroup` that follows.
                            composerImpl.startReplaceGroup(-1945897589)
                        }
                        composerImpl.endReplaceGroup()
                        // The secondary cell mirrors the primary one, with its own enabled flag
                        // and link index 1.
                        if (secondaryLink != null) {
                            composerImpl.startReplaceGroup(1046752018)
                            val linkModifier = baseModifier.width(scaledDp(128, scaleX)).padding(
                                scaledDp(12, scaleX)
                            )
                            val linkEnabled = secondaryLink.enabled
                            val linkChanged = composerImpl.changed(onLinkClick) or composerImpl.changed(row)
                            var linkAction = composerImpl.rememberedValue()
                            if (linkChanged || linkAction === empty) {
                                linkAction = MarketingLinkClick(onLinkClick, row, 1)
                                composerImpl.updateRememberedValue(linkAction)
                            }
                            val clickModifier = linkModifier.clickable(enabled = linkEnabled, onClick = linkAction as () -> Unit)
                            val linkPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
                            val linkKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                            val linkLocals = composerImpl.currentCompositionLocalMap
                            val linkNodeModifier = composerImpl.materialize(clickModifier)
                            composerImpl.startReusableNode()
                            if (composerImpl.inserting) {
                                composerImpl.createNode(nodeFactory)
                            } else {
                                composerImpl.useNode()
                            }
                            Updater<ComposeUiNode>(composerImpl).set(linkPolicy, setMeasurePolicy)
                            Updater<ComposeUiNode>(composerImpl).set(linkLocals, setLocals)
                            if (composerImpl.inserting || composerImpl.rememberedValue() != linkKeyHash) {
                                composerImpl.updateRememberedValue(linkKeyHash); composerImpl.apply(linkKeyHash, setKeyHash)
                            }
                            Updater<ComposeUiNode>(composerImpl).set(linkNodeModifier, setModifier)
                            val alignedModifier = boxScope.a(baseModifier, alignCenterEnd)
                            val linkText = secondaryLink.text
                            val linkStyle = AppTypography.defaultStyle
                            val linkFontSize = 14.sp
                            val linkLineHeight = 21.sp
                            androidx.compose.material.Text(
                                linkText, alignedModifier,
                                if (secondaryLink.enabled) AppColors.highlightColor else textColor,
                                linkFontSize, null, fontWeight, 0L, null, null, linkLineHeight, 0, false, 0, 0,
                                null, linkStyle, composerImpl, 199680, 1572870, 64464
                            )
                            composerImpl.endNode()
                        } else {
                            composerImpl.startReplaceGroup(-1945897589)
                        }
                        composerImpl.endReplaceGroup()
                        composerImpl.endNode()
                        composerImpl.endReplaceGroup()
                    } else {
                        // This path also handles zero labels, because only a size of exactly 1
                        // takes the titled layout.
                        composerImpl.startReplaceGroup(-1346337016)
                        val rowModifier = androidx.compose.foundation.layout.e_2.u(
                            baseModifier,
                            IntrinsicSize.Max
                        )
                        // The row places the cells start to end, aligned to the top, and its
                        // modifier is built with IntrinsicSize.Max.
                        val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(
                            androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top,
                            composerImpl, 0
                        )
                        val rowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                        val rowLocals = composerImpl.currentCompositionLocalMap
                        val rowNodeModifier = composerImpl.materialize(rowModifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composerImpl).set(rowLocals, setLocals)
                        if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                            composerImpl.updateRememberedValue(rowKeyHash); composerImpl.apply(rowKeyHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composerImpl).set(rowNodeModifier, setModifier)
                        // The first cell gets all labels. It and the primary cell are told whether
                        // a secondary link exists.
                        ProductComposables.TableCell(labels, secondaryLink != null, composerImpl, 0, 0)
                        // The primary cell text stays "" when there is no primary link or its text
                        // is null. For example, labels A and B with primary "Buy" and no secondary
                        // give cells [A, B] and [Buy] and no third cell.
                        if (primaryLink != null) {
                            val primaryText = primaryLink.text
                            if (primaryText != null) {
                                label = primaryText
                            }
                        }
                        ProductComposables.TableCell(listOf(label), secondaryLink != null, composerImpl, 0, 0)
                        if (secondaryLink != null) {
                            composerImpl.startReplaceGroup(749578917)
                            // The secondary text gets a third cell only when that link exists.
                            ProductComposables.TableCell(listOf(secondaryLink.text), false, composerImpl, 0, 2)
                        } else {
                            composerImpl.startReplaceGroup(1724300148)
                        }
                        composerImpl.endReplaceGroup()
                        composerImpl.endNode()
                        composerImpl.endReplaceGroup()
                    }
                    // Draws the divider under every row except the last one, which takes the
                    // rounded corners instead.
                    if (((tableState.value as MarketingTableState).expandedIndex).lastIndex != index) {
                        composerImpl.startReplaceGroup(-1346314588)
                        androidx.compose.material3.HorizontalDivider(null, 0.0f, borderColor, composerImpl, 384, 3)
                    } else {
                        composerImpl.startReplaceGroup(1175891980)
                    }
                    composerImpl.endReplaceGroup()
                    // Closes the outer bordered box node.
                    composerImpl.endNode()
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Related product with visibility tracking
                val scope = scopeArg as androidx.compose.foundation.lazy.LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                // The roles are swapped in this branch compared with the others: `dependency` is
                // the click callback and `extra` is the visibility callback.
                val onItemClick = dependency as Function2<*, *, *>
                val onItemVisible = extra as Function2<*, *, *>
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as androidx.compose.runtime.Composer).changed(scope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as androidx.compose.runtime.Composer).changed(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                val forceFlag = dirty and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldRender, forceFlag)) {
                    // The element must be a RecommendItemVo.
                    val product = items.get(index) as RecommendItemVo
                    composerImpl.startReplaceGroup(942330665)
                    val sizeModifier = baseModifier.size(scaledDp(92, scaleX),
                        scaledDp(167, scaleX)
                    )
                    // The visibility key joins the product id and index, so id 42 at index 3 gives
                    // "prod_related_42_3".
                    val visibleKey = "prod_related_" + product.id + "_" + index
                    val direction = VisibleDirection.HORIZONTAL
                    val visibleChanged = composerImpl.changed(onItemVisible) or composerImpl.changed(product)
                    // Computed once and shared by both remember checks below. Index bits of 16
                    // give 32, which is not above 32, so only bits of 32 force a rebuild through
                    // the index.
                    val indexFlags = (dirty and 0x70) xor 0x30
                    val visibleInvalid = visibleChanged or
                            ((indexFlags > 32 && composerImpl.changed(index)) || (dirty and 0x30) == 32)
                    var visibleAction = composerImpl.rememberedValue()
                    if (visibleInvalid || visibleAction === empty) {
                        // Rebuilt when the visibility callback, the product or the index changes.
                        visibleAction = IndexedClickAction(onItemVisible, product, index, 13)
                        composerImpl.updateRememberedValue(visibleAction)
                    }
                    // Wraps the fixed 92 by 167 scaled size with horizontal visibility tracking
                    // under the key above.
                    val trackedModifier = NavUtilsKt.trackVisibility(
                        sizeModifier, 0.0f, visibleKey, direction,
                        visibleAction as () -> Unit, 15
                    )
                    val name = product.name
                    val imageUrl = product.imageUrl
                    val price = product.price
                    val productLabel = product.label
                    val imageSize = scaledDp(92, scaleX)
                    // The click lambda uses the same index rule as the visibility lambda, keyed on
                    // the click callback and the product.
                    val clickChanged = composerImpl.changed(onItemClick) or composerImpl.changed(product)
                    val clickInvalid = ((indexFlags > 32 && composerImpl.changed(index)) || (dirty and 0x30) == 32) or
                            clickChanged
                    var clickAction = composerImpl.rememberedValue()
                    if (clickInvalid || clickAction === empty) {
                        clickAction = ActionLambda(onItemClick, product, index)
                        composerImpl.updateRememberedValue(clickAction)
                    }
                    // The card shows the price as given, with no prefix formatting, along with the
                    // product label. Its test tag uses the index, for example
                    // "product_related_item_1".
                    HomeScreenKt.ProductCard(
                        trackedModifier, name, null, imageUrl, price, null, productLabel, imageSize, true, 0, false,
                        clickAction as (Any?) -> Unit,
                        String.format("product_related_item_%d", index), false, null, null, composerImpl,
                        100663296, 0, 58916
                    )
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
