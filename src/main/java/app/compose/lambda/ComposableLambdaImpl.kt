/*
 * Implements many Compose lambdas in one Function3 object whose invoke switches on kind, with
 * captured0 and captured1 holding the two values the lambda closes over and p1 to p3 holding the
 * call arguments. Most kinds are composable bodies: they take the Composer as p2 and an Int flag
 * mask as p3, build layout nodes by hand with startReusableNode, createNode or useNode, the
 * ComposeUiNode setters and endNode, and keep callbacks in the slot table through rememberedValue
 * and updateRememberedValue. The other kinds are plain callbacks: applying a resolved typeface
 * span, feeding drag deltas into a channel, picking a pager fling target, forwarding to
 * BufferedChannel.c, and launching claim-code or search coroutines. Node starts and ends and
 * replace groups must stay balanced and come in the same order on every pass, because the composer
 * matches slots by position.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.compose.lambda

import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.AnnotatedString
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.animation.core.TwoArgumentCallbackAdapter
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.b0
import androidx.compose.foundation.gestures.z0_2
import androidx.compose.foundation.interaction.MutableInteractionSource as j_2
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.v_2
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Composer as n_2
import androidx.compose.runtime.Composer as s_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.F_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewModelScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.foundation.gestures.snapping.dragGestureDelta
import androidx.compose.foundation.gestures.snapping.isScrollingForward
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.foundation.layout.Arrangement
import com.google.common.reflect.I_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import tags.KeywordTestTag
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.navigation.NavigationAction
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.TestApiLog
import tw.com.quavazo.app24h.navigation.BasicSettingItem
import tw.com.quavazo.app24h.service.TestTagUtils
import tw.com.quavazo.app24h.ui.collection.CallbackDispatcher
import tw.com.quavazo.app24h.ui.collection.CollectionAction
import tw.com.quavazo.app24h.ui.collection.ScrollStateToTopAction
import tw.com.quavazo.app24h.ui.customer.ScrollToTopAction
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.SearchResultParam
import tw.com.quavazo.app24h.ui.common.StateSetterAction
import tw.com.quavazo.app24h.ui.customer.CustomerComposableSingletons
import tw.com.quavazo.app24h.ui.customer.CustomerContentLambda2
import tw.com.quavazo.app24h.ui.customer.account.CvsAddressVo
import tw.com.quavazo.app24h.ui.customer.account.NormalAddress
import tw.com.quavazo.app24h.ui.customer.account.basic.BasicSettingComposables
import tw.com.quavazo.app24h.ui.customer.account.basic.MemberLoginInfoVo
import tw.com.quavazo.app24h.ui.customer.coupon.CouponNavigationAction2
import tw.com.quavazo.app24h.ui.customer.eTicket.ClaimApiState
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketViewModel
import tw.com.quavazo.app24h.ui.customer.eTicket.VerifyCodeCoroutine
import tw.com.quavazo.app24h.ui.customer.order.OrderBlocks
import tw.com.quavazo.app24h.ui.customer.order.OrderDetailProdO2OChild
import tw.com.quavazo.app24h.ui.customer.setting.MemberAccountType
import tw.com.quavazo.app24h.ui.customer.setting.NotificationVo
import tw.com.quavazo.app24h.ui.notification.NotificationLazyListBuilder
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.ui.search.FilterAttributeBarParams
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.LazyGridScrollToTop
import tw.com.quavazo.app24h.ui.search.LazyListScrollResetCoroutine
import tw.com.quavazo.app24h.ui.search.SearchActionCoroutine2
import tw.com.quavazo.app24h.ui.search.SearchComposables
import tw.com.quavazo.app24h.ui.search.SearchViewModel2
import tw.com.quavazo.app24h.ui.testlog.TestLogComposables
import tw.com.quavazo.app24h.service.ComposeUtils
import tw.com.quavazo.app24h.util.ScaleUtils
import tw.com.quavazo.shared24h.network.api.ApiHelpers
import tw.com.quavazo.app24h.util.scaledDp
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.weight
import androidx.compose.foundation.background
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.clickable

/**
 * Lambdas of several composables and helpers merged into one class, dispatched by [kind].
 */
@Suppress("UNCHECKED_CAST")
class ComposableLambdaImpl(
    @JvmField val kind: Int,
    @JvmField val captured0: Any?,
    @JvmField val captured1: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /** Card with the SMS notification switch. */
    private fun smsSettingCard(p1: Any?, p2: Any?, p3: Any?): Any {
        // captured0 must be a MemberLoginInfoVo and captured1 a one-argument callback; any other
        // types make these casts throw ClassCastException as soon as kind 10 is invoked.
        val info = captured0 as MemberLoginInfoVo
        val onCheckedChange = captured1 as (Any?) -> Unit
        // p3 is the Int flag mask from the caller; p1, the layout scope passed to the lambda, is
        // never read in this card.
        val changed = p3 as Int
        // Only bits 0 and 4 are tested: changed = 16 gives 16 and 0x11 = 16, so needsCompose is
        // false and skipping is allowed, while changed = 0 gives 0 and changed = 17 gives 17, both
        // of which force the body to run.
        val needsCompose = (changed and 0x11) != 16
        // Bit 0 of the mask is handed on unchanged as the flags argument of shouldExecute.
        val forceCompose = changed and 1
        val composer = p2 as s_2
        // shouldExecute returns true when parameters changed or the composer cannot skip; if it
        // returns false, skipToGroupEnd in the else branch keeps the previous output, so nothing
        // inside this branch may be a side effect that has to happen on every pass.
        if (composer.shouldExecute(needsCompose, forceCompose)) {
            val modifier = Modifier
            // Padding of 16 horizontal and 12 vertical design units is converted by scaledDp
            // against AppScreen.designWidth, so the header spacing grows with the screen instead
            // of staying at fixed dp.
            val headerModifier = modifier.fillMaxWidth(1.0f).padding(
                horizontal = scaledDp(16, AppScreen.designWidth),
                vertical = scaledDp(12, AppScreen.designWidth),
            )
            val centerVertically = Alignment.CenterVertically
            val start = Arrangement.Start
            // The header row lays out its children from the start edge and centers them
            // vertically.
            val headerPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(start, centerVertically, composer, 48)
            // The composite key hash is read at this position before the node starts; it is folded
            // to an Int with hashCode() and later written to the node only when it differs from
            // the remembered one.
            val headerHash = composer.compositeKeyHashCode.hashCode()
            val headerLocals = composer.currentCompositionLocalMap
            // materialize turns the header modifier into the chain that is stored on the node by
            // the SetModifier step below.
            val headerNodeModifier = composer.materialize(headerModifier)
            val constructor = ComposeUiNode.Constructor
            // Opens the header row node: on first composition inserting is true and a fresh node
            // is built from Constructor, on later passes the existing node is reused; this start
            // is closed by the second endNode below the title.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Updater.set writes the measure policy only when inserting or when it differs from
            // the remembered value, so a reused node is left untouched when nothing changed.
            Updater<ComposeUiNode>(composer).set(headerPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(headerLocals, setLocals)
            val setCompositeHash = ComposeUiNode.SetCompositeKeyHash
            // The composite hash uses the same insert-or-differs test that Updater.set applies,
            // remembering the new hash first and then applying SetCompositeKeyHash to the node.
            if (composer.inserting || composer.rememberedValue() != headerHash) {
                composer.updateRememberedValue(headerHash); composer.apply(headerHash, setCompositeHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            // The modifier is set last, after policy, locals and hash, matching the order used for
            // every node in this class.
            Updater<ComposeUiNode>(composer).set(headerNodeModifier, setModifier)
            val titleSpacing = Arrangement.spacedBy(scaledDp(4, AppScreen.designWidth))
            val startAlignment = Alignment.Start
            // The title column stacks its children 4 scaled units apart and aligns them to the
            // start edge.
            val titlePolicy = androidx.compose.foundation.layout.columnMeasurePolicy(titleSpacing, startAlignment, composer, 0)
            val titleHash = composer.compositeKeyHashCode.hashCode()
            val titleLocals = composer.currentCompositionLocalMap
            // The title column gets the bare Modifier, so it takes only the size of its content.
            val titleNodeModifier = composer.materialize(modifier)
            // Nested node inside the header row; it must end before the header row ends, which is
            // why two endNode calls follow the title text.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(titlePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(titleLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != titleHash) {
                composer.updateRememberedValue(titleHash); composer.apply(titleHash, setCompositeHash)
            }
            Updater<ComposeUiNode>(composer).set(titleNodeModifier, setModifier)
            // stringResource is composable and reads the current configuration, so the title
            // follows a locale change on recomposition.
            val title = androidx.compose.ui.res.stringResource(R.string.setting_sms)
            val titleStyle = AppTypography.typography.body2
            // The title is shown in bold on top of the body2 style from AppTypography.
            androidx.compose.material3.Text(title, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle,
                composer, 196608, 3120, 55262)
            // Closes the title column.
            composer.endNode()
            // Closes the header row; the switch row below is a sibling of it, not a child.
            composer.endNode()
            // The switch row uses the same 16 horizontal units as the header but only 8 vertical,
            // so it sits closer to the header.
            val switchRowModifier = modifier.fillMaxWidth(1.0f).padding(
                horizontal = scaledDp(16, AppScreen.designWidth),
                vertical = scaledDp(8, AppScreen.designWidth),
            )
            // Same start-arranged, vertically centered policy as the header row, created again for
            // this second row.
            val switchRowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(start, centerVertically, composer, 48)
            val switchRowHash = composer.compositeKeyHashCode.hashCode()
            val switchRowLocals = composer.currentCompositionLocalMap
            val switchRowNodeModifier = composer.materialize(switchRowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(switchRowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(switchRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != switchRowHash) {
                composer.updateRememberedValue(switchRowHash); composer.apply(switchRowHash, setCompositeHash)
            }
            Updater<ComposeUiNode>(composer).set(switchRowNodeModifier, setModifier)
            // The weight must be greater than zero; with the literal 1.0f this check passes, and
            // changing the literal to 0 or a negative value makes it throw
            // IllegalArgumentException.
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            // fill = true makes the label column take all width left after the switch, which
            // pushes the switch to the row's end.
            val weight = with(androidx.compose.foundation.layout.RowScopeInstance) { androidx.compose.ui.Modifier.weight(1.0f, true) }
            // The label column stacks label and description from the top with no spacing; the
            // description's own top padding provides the gap.
            val labelPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(Arrangement.Top, startAlignment, composer, 0)
            val labelHash = composer.compositeKeyHashCode.hashCode()
            val labelLocals = composer.currentCompositionLocalMap
            // The weighted modifier goes on the label column node, so the weight is applied
            // relative to the enclosing switch row.
            val labelNodeModifier = composer.materialize(weight)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(labelPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(labelLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != labelHash) {
                composer.updateRememberedValue(labelHash); composer.apply(labelHash, setCompositeHash)
            }
            Updater<ComposeUiNode>(composer).set(labelNodeModifier, setModifier)
            // The main label comes from setting_sms_psn and uses AppTypography.defaultStyle.
            androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(R.string.setting_sms_psn), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2,
                false, 1, 0, null, AppTypography.defaultStyle, composer, 0, 1575984, 55294)
            val description = androidx.compose.ui.res.stringResource(R.string.setting_sms_psn_desc)
            val descriptionStyle = AppTypography.smallStyle
            val descriptionColor = AppColors.secondaryText
            val normalWeight = FontWeight.Normal
            // The description sits 4.dp below the label in secondaryText color with normal weight
            // on smallStyle.
            androidx.compose.material3.Text(description, modifier.padding(top = 4.dp), descriptionColor, 0L, null, normalWeight,
                null, 0L, null, null, 0L, 2, false, 2, 0, null, descriptionStyle, composer, 197040, 1575984, 55256)
            // Closes the label column; the switch that follows becomes the switch row's second
            // child.
            composer.endNode()
            // Scale relative to a 375dp wide screen, capped at 1.4
            val width = AppScreen.designWidth
            var scale: Float
            // Worked values: designWidth 414 gives 414 / 375 = 1.104; designWidth 600 gives 1.6,
            // capped to 1.4; designWidth 0, a negative width or exactly 375 gives 1.0.
            if (width > 0 && width != 375) {
                scale = width / 375.0f
                if (scale >= 1.4f) {
                    scale = 1.4f
                }
            } else {
                scale = 1.0f
            }
            // The switch is drawn at 80 percent of that factor, for example 1.104 × 0.8 ≈ 0.883 on
            // a 414-wide design, 1.12 at the 1.4 cap, and 0.8 at the default 1.0.
            val switchModifier = modifier.scale(scale * 0.8f)
            // The checked state is read from info on every pass and the switch keeps no state of
            // its own, so the switch only moves once the caller supplies an updated
            // MemberLoginInfoVo.
            val checked = info.isSubActivityNew
            val switchTokens = androidx.compose.material3.SwitchDefaults
            val checkedTrack = AppColors.checkedTrack
            val white = androidx.compose.ui.graphics.Color.White
            val border = AppColors.borderGray
            // The switch colors are built from white, checkedTrack and borderGray each time the
            // body runs.
            val switchColors = androidx.compose.material3.SwitchDefaults.colors(white, checkedTrack, 0L, white, border, border, 0L, composer, 65420)
            // The change handler is kept in the slot table and rebuilt only when onCheckedChange
            // changes or when the slot still holds Composer.Empty on first composition, so Switch
            // gets the same handler object between unrelated recompositions.
            val callbackChanged = composer.changed(onCheckedChange)
            var onChange = composer.rememberedValue()
            if (callbackChanged || onChange == androidx.compose.runtime.Composer.Empty) {
                // onCheckedChange is wrapped in a CollectionAction built with 5, and that wrapper
                // is what Switch calls.
                onChange = CollectionAction(5, onCheckedChange)
                composer.updateRememberedValue(onChange)
            }
            // Switch receives the remembered handler, the scaled modifier and
            // CustomerComposableSingletons.smsThumb as its thumb content.
            androidx.compose.material3.Switch(checked, onChange as (Any?) -> Unit, switchModifier, CustomerComposableSingletons.smsThumb, false,
                switchColors, null, composer, 3072, 80)
            // Closes the switch row opened above; every startReusableNode in this card now has its
            // endNode.
            composer.endNode()
        } else {
            // Skip path: the composer jumps past this group and keeps the nodes emitted on the
            // last pass.
            composer.skipToGroupEnd()
        }
        // invoke is typed to return Any?, so the composable kinds return Unit as their value.
        return Unit
    }

    /** Content of a swipeable home-delivery address row. */
    private fun addressSwipeContent(p1: Any?, p2: Any?, p3: Any?): Any {
        // captured0 is the click callback and captured1 the NormalAddress it is called with; kind
        // 12 supplies them.
        val onAddressClick = captured0 as (Any?) -> Unit
        val address = captured1 as NormalAddress
        val changed = p3 as Int
        val needsCompose = (changed and 0x11) != 16
        val forceCompose = changed and 1
        val composer = p2 as s_2
        if (composer.shouldExecute(needsCompose, forceCompose)) {
            val white = androidx.compose.ui.graphics.Color.White
            val rectangle = androidx.compose.ui.graphics.RectangleShape
            val modifier = Modifier
            // The white rectangle background is applied before the padding, so the padding area is
            // also painted white; ComposeUtils.itemModifier wraps the full-width background chain
            // first.
            val rowModifier = ComposeUtils.itemModifier(modifier.background(white, rectangle).fillMaxWidth(1.0f)).padding(
                horizontal = scaledDp(16, AppScreen.designWidth),
                vertical = scaledDp(12, AppScreen.designWidth),
            )
            // The interaction source is remembered without any key, so
            // EmptyInteractionSource.instance is stored once on first composition and reused for
            // the life of this slot.
            var interaction = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (interaction == empty) {
                interaction = EmptyInteractionSource.instance
                composer.updateRememberedValue(interaction)
            }
            val interactionSource = interaction as j_2
            // Non-short-circuit or makes both changed calls run on every pass; each changed call
            // reads and advances one slot, so skipping the second would shift all later slots.
            val callbackChanged = composer.changed(onAddressClick) or composer.changed(address)
            var onClick = composer.rememberedValue()
            if (callbackChanged || onClick == empty) {
                // The click handler is rebuilt whenever either the callback or the address
                // changes, so a click always uses the current address; CallbackDispatcher is built
                // with 11 and both captured values.
                onClick = CallbackDispatcher(11, onAddressClick, address)
                composer.updateRememberedValue(onClick)
            }
            // indication = null makes the click show no visual feedback; the whole padded row is
            // the click target.
            val clickableModifier = rowModifier.clickable(interactionSource = interactionSource, indication = null,
                onClick = onClick as () -> Unit)
            val centerVertically = Alignment.CenterVertically
            // The outer row lays out its children from the start edge and centers them vertically.
            val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
            val rowHash = composer.compositeKeyHashCode.hashCode()
            val rowLocals = composer.currentCompositionLocalMap
            val rowNodeModifier = composer.materialize(clickableModifier)
            val constructor = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
            val setCompositeHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != rowHash) {
                composer.updateRememberedValue(rowHash); composer.apply(rowHash, setCompositeHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(rowNodeModifier, setModifier)
            // Same positive-weight check as in the other rows: it passes for 1.0f and throws
            // IllegalArgumentException only if the literal becomes 0 or less.
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            // The address block takes all width left after the name-and-arrow row, with 8 units
            // kept free at its end.
            val addressModifier = with(androidx.compose.foundation.layout.RowScopeInstance) { androidx.compose.ui.Modifier.weight(1.0f, true) }.padding(
                end = scaledDp(8, AppScreen.designWidth))
            // The address row places its children 10 scaled units apart and centers them
            // vertically.
            val addressPolicy = androidx.compose.foundation.layout.RowMeasurePolicy(Arrangement.spacedBy(scaledDp(10, AppScreen.designWidth)), centerVertically)
            val addressHash = composer.compositeKeyHashCode.hashCode()
            val addressLocals = composer.currentCompositionLocalMap
            val addressNodeModifier = composer.materialize(addressModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(addressPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(addressLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != addressHash) {
                composer.updateRememberedValue(addressHash); composer.apply(addressHash, setCompositeHash)
            }
            Updater<ComposeUiNode>(composer).set(addressNodeModifier, setModifier)
            // The annotated string is built inside its own replace group, and the conditional
            // default label below gets a nested group, so the slot layout stays aligned whichever
            // branch runs.
            composer.startReplaceGroup(548690150)
            val builder = AnnotatedString.Builder()
            composer.startReplaceGroup(548691360)
            // pushStyle returns an index; pop in finally closes exactly that style even if
            // stringResource throws, so text appended later is not left in primaryText.
            val regionStyle = builder.pushStyle(SpanStyle(AppColors.primaryText))
            try {
                // The region is formatted through address_region_label and the street address is
                // appended directly after it with no separator.
                builder.append(androidx.compose.ui.res.stringResource(R.string.address_region_label, address.region) +
                    address.address)
            } finally {
                builder.pop(regionStyle)
            }
            composer.endReplaceGroup()
            // Both branches open a replace group under different keys and share the
            // endReplaceGroup below, so toggling isDefault between passes swaps the group's
            // content instead of misaligning slots.
            if (address.isDefault) {
                composer.startReplaceGroup(-1656012342)
                val defaultStyle = builder.pushStyle(SpanStyle(AppColors.highlightText))
                try {
                    // For a default address, a space and the address_default label are appended in
                    // highlightText after the address.
                    builder.append(" " + androidx.compose.ui.res.stringResource(R.string.address_default))
                } finally {
                    builder.pop(defaultStyle)
                }
            } else {
                composer.startReplaceGroup(-1670853778)
            }
            composer.endReplaceGroup()
            // toAnnotatedString snapshots the builder; it is rebuilt from scratch each time this
            // body runs.
            val addressText = builder.toAnnotatedString()
            composer.endReplaceGroup()
            val addressStyle = AppTypography.typography.body2
            val addressLineHeight = 21.sp
            val normalWeight = FontWeight.Normal
            // The address text uses body2 with a 21.sp line height and normal weight.
            androidx.compose.material3.Text(addressText, null, 0L, 0L, null, normalWeight, null, 0L, null, null, addressLineHeight, 0, false, 0,
                0, null, null, addressStyle, composer, 196608, 6, 130014)
            // Closes the address block; the name row below is the outer row's second child.
            composer.endNode()
            // The name row puts the name and the arrow 8 scaled units apart and only takes the
            // width of its content.
            val namePolicy = androidx.compose.foundation.layout.RowMeasurePolicy(Arrangement.spacedBy(scaledDp(8, AppScreen.designWidth)), centerVertically)
            val nameHash = composer.compositeKeyHashCode.hashCode()
            val nameLocals = composer.currentCompositionLocalMap
            val nameNodeModifier = composer.materialize(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(namePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(nameLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != nameHash) {
                composer.updateRememberedValue(nameHash); composer.apply(nameHash, setCompositeHash)
            }
            Updater<ComposeUiNode>(composer).set(nameNodeModifier, setModifier)
            val name = address.name
            val nameStyle = AppTypography.defaultStyle
            val nameLineHeight = 21.sp
            val nameFontSize = 14.sp
            // The name is drawn in highlightText at 14.sp with a 21.sp line height.
            androidx.compose.material3.Text(name, null, AppColors.highlightText, nameFontSize, null, normalWeight, null, 0L, null, null,
                nameLineHeight, 0, false, 0, 0, null, nameStyle, composer, 200064, 1572870, 64466)
            // The ic_arrow_up drawable is rotated 90 degrees clockwise before scaling.
            val rotated = modifier.rotate(90.0f)
            val width = AppScreen.designWidth
            var scale: Float
            // Same width-based factor as the switch scale in the SMS card, but the arrow uses it
            // directly, without the 0.8 reduction.
            if (width > 0 && width != 375) {
                scale = width / 375.0f
                if (scale >= 1.4f) {
                    scale = 1.4f
                }
            } else {
                scale = 1.0f
            }
            val arrowModifier = rotated.scale(scale)
            androidx.compose.material3.Icon(androidx.compose.ui.res.painterResource(R.drawable.ic_arrow_up, composer, 6), null, arrowModifier, AppColors.arrowTint, composer,
                3120, 0)
            // Closes the name row.
            composer.endNode()
            // Closes the clickable outer row.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /** Card listing the basic personal settings for the member's account type. */
    private fun basicPersonalCard(p1: Any?, p2: Any?, p3: Any?): Any {
        // captured0 is a State; each .value read inside composition subscribes this body, so a new
        // MemberLoginInfoVo recomposes the card.
        val loginInfo = captured0 as State<*>
        val onItemClick = captured1 as (Any?) -> Unit
        val changed = p3 as Int
        val needsCompose = (changed and 0x11) != 16
        val forceCompose = changed and 1
        val composer = p2 as s_2
        if (composer.shouldExecute(needsCompose, forceCompose)) {
            val verticalPadding = scaledDp(16, AppScreen.designWidth)
            // Only vertical padding is applied, so the item rows set their own horizontal spacing.
            val columnModifier = Modifier.padding(vertical = verticalPadding)
            val start = Arrangement.Start
            // The column stacks the setting rows 12 scaled units apart and aligns them to the
            // start edge.
            val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(Arrangement.spacedBy(scaledDp(12, AppScreen.designWidth)), Alignment.Start, composer, 0)
            val columnHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnNodeModifier = composer.materialize(columnModifier)
            val constructor = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                composer.updateRememberedValue(columnHash); composer.apply(columnHash, setCompositeHash)
            }
            Updater<ComposeUiNode>(composer).set(columnNodeModifier, ComposeUiNode.SetModifier)
            // email and accountType are read from the current state value on every pass.
            val email = (loginInfo.value as MemberLoginInfoVo).email
            val accountType = (loginInfo.value as MemberLoginInfoVo).accountType
            // Items hidden depending on whether an e-mail is bound
            val hiddenItems = if (!email.isBlank()) setOf(BasicSettingItem.UUID)
            else setOf(BasicSettingItem.EmailAccount, BasicSettingItem.UUID)
            // Worked cases: non-blank email on a regular account hides UUID; non-blank on a
            // ThirdParty account hides nothing; blank email hides EmailAccount and UUID on a
            // regular account and only EmailAccount on a ThirdParty account.
            val hiddenThirdPartyItems = if (!email.isBlank()) emptySet<BasicSettingItem>()
            else setOf(BasicSettingItem.EmailAccount)
            // values().toList() minus a set keeps the enum's declaration order, so the shown rows
            // always follow that order whatever is removed.
            val items: List<*> = when (accountType) {
                MemberAccountType.ThirdParty -> (
                    BasicSettingItem.values().toList() - hiddenThirdPartyItems)
                else -> BasicSettingItem.values().toList() - hiddenItems
            }
            // The loop sits in one replace group, so a change in the number of visible items
            // replaces the group's content instead of shifting later slots.
            composer.startReplaceGroup(1788494701)
            items.forEachIndexed { index, entry ->
                val item = entry as BasicSettingItem
                // Every row receives the current login info, its item, the shared click callback
                // and a test tag built from the index, for example setting_basic_personal_item_0
                // for the first visible row; the index counts visible rows only, so tags shift
                // when a row is hidden.
                BasicSettingComposables.itemRow(loginInfo.value as MemberLoginInfoVo, item, onItemClick,
                    String.format("setting_basic_personal_item_%s", index), composer, 0)
                // A divider goes between rows but not after the last one; both branches open a
                // group closed by the endReplaceGroup below.
                if (index != items.lastIndex) {
                    composer.startReplaceGroup(1427840138)
                    OrderBlocks.divider(0, 1, 0L, composer)
                } else {
                    composer.startReplaceGroup(1418730478)
                }
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
            // Closes the column node opened at the start of this card.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /** Animated floating banner in a box. */
    private fun floatingBannerContent(p1: Any?, p2: Any?, p3: Any?): Any {
        // captured0 is the dismiss callback and captured1 the click callback; both are handed to
        // the card's content lambda.
        val onDismiss = captured0 as (Any?) -> Unit
        val onClick = captured1 as () -> Unit
        // p3 is never read and there is no skip check, so this box and card are emitted again each
        // time the lambda is invoked.
        val composer = p2 as n_2
        val boxModifier = androidx.compose.ui.Modifier.fillMaxSize().padding(scaledDp(12, AppScreen.designWidth))
        // The box aligns its content to the bottom center without passing min constraints to it,
        // so the card sits at the bottom of the padded full-size area.
        val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(Alignment.BottomCenter, false)
        val composerImpl = composer as s_2
        val boxHash = composerImpl.compositeKeyHashCode.hashCode()
        val boxLocals = composerImpl.currentCompositionLocalMap
        val boxNodeModifier = composer.materialize(boxModifier)
        val constructor = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeHash = ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != boxHash) {
            composerImpl.updateRememberedValue(boxHash); composerImpl.apply(boxHash, setCompositeHash)
        }
        // Same node setup order as elsewhere: measure policy, locals, composite hash, then
        // modifier.
        Updater<ComposeUiNode>(composer).set(boxNodeModifier, ComposeUiNode.SetModifier)
        val shape = AppShapes.popupShape
        androidx.compose.material.Card(
            Modifier.clip(shape).fillMaxWidth(1.0f).heightIn(
                min = scaledDp(62, AppScreen.designWidth)).height(IntrinsicSize.Min),
            null, AppColors.bannerBackground, 0L, null, 0.0f,
            androidx.compose.runtime.internal.rememberComposableLambda(851912697, true, CustomerContentLambda2(onDismiss, onClick)), composer, 1573248, 58)
        // Closes the box; the card is its only child.
        composerImpl.endNode()
        return Unit
    }

    /** Starts verifying an e-ticket claim code. */
    private fun verifyClaimCode(p1: Any?, p2: Any?, p3: Any?): Any {
        // captured0 is the ETicketViewModel whose scope runs the request and captured1 the
        // MutableState the request status is written to.
        val viewModel = captured0 as ETicketViewModel
        val apiState = captured1 as MutableState<Any?>
        // p1 is the claim id, p2 the combined code and p3 the callback that later receives the
        // result; all three are cast straight to their types.
        val claimId = p1 as String
        val combinedCode = p2 as String
        val codeCallback = p3 as (Any?) -> Unit
        // The state is set synchronously before the coroutine starts, so the UI sees
        // ClaimApiState(6, true) before the request begins.
        apiState.value = ClaimApiState(6, true)
        // The result handler wraps the callback and the same state, so the outcome can be reported
        // to both.
        val onResult = androidx.compose.foundation.text.StateUpdatingCallback(codeCallback, apiState, 19)
        // The coroutine runs in viewModelScope, which is cancelled when the view model is cleared;
        // this method returns Unit right after launching, without waiting.
        viewModel.viewModelScope.launch(
            block = VerifyCodeCoroutine(null, onResult, claimId, combinedCode) as suspend CoroutineScope.() -> Unit)
        return Unit
    }

    /** Time and store rows of an O2O order child. */
    private fun o2oChildDetail(p1: Any?, p2: Any?, p3: Any?): Any {
        // captured0 is the test tag prefix and captured1 the O2O child whose date, time and store
        // are shown.
        val testTagPrefix = captured0 as String
        val child = captured1 as OrderDetailProdO2OChild
        // There is no skip check; both rows are emitted again on each invocation.
        val composer = p2 as n_2
        val modifier = Modifier
        // The clip to cardShape comes before the background, so the childBackground rectangle is
        // cut to the card outline; vertical padding of 8 units is inside the colored area.
        val containerModifier = modifier.fillMaxWidth(1.0f).clip(AppShapes.cardShape).background(
                AppColors.childBackground, androidx.compose.ui.graphics.RectangleShape).padding(vertical = scaledDp(8, AppScreen.designWidth))
        val start = Arrangement.Start
        // The column places the time row and the store row 8 scaled units apart.
        val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(Arrangement.spacedBy(scaledDp(8, AppScreen.designWidth)), Alignment.Start, composer, 0)
        val composerImpl = composer as s_2
        val columnHash = composerImpl.compositeKeyHashCode.hashCode()
        val columnLocals = composerImpl.currentCompositionLocalMap
        val columnNodeModifier = composer.materialize(containerModifier)
        val constructor = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
        val setCompositeHash = ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
            composerImpl.updateRememberedValue(columnHash); composerImpl.apply(columnHash, setCompositeHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(columnNodeModifier, setModifier)
        // wrapContentHeight lets the row be as tall as its tallest child, and the fillMaxHeight on
        // both texts then stretches them to that height.
        val timeRowModifier = modifier.fillMaxWidth(1.0f).wrapContentHeight().padding(horizontal = scaledDp(8, AppScreen.designWidth))
        val rowSpacing = Arrangement.spacedBy(scaledDp(4, AppScreen.designWidth))
        val top = Alignment.Top
        // The time row aligns its children to the top and keeps 4 scaled units between label and
        // value.
        val timeRowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(rowSpacing, top, composer, 0)
        val timeRowHash = composerImpl.compositeKeyHashCode.hashCode()
        val timeRowLocals = composerImpl.currentCompositionLocalMap
        val timeRowNodeModifier = composer.materialize(timeRowModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(timeRowPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(timeRowLocals, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != timeRowHash) {
            composerImpl.updateRememberedValue(timeRowHash); composerImpl.apply(timeRowHash, setCompositeHash)
        }
        Updater<ComposeUiNode>(composer).set(timeRowNodeModifier, setModifier)
        val timeLabelModifier = modifier.fillMaxHeight(1.0f)
        val labelStyle = AppTypography.smallStyleOf(AppTypography.typography)
        val timeLabelLineHeight = 18.sp
        val labelColor = AppColors.labelGray
        // The label is a fixed string centered in its box and stretched to the row height, in
        // labelGray on the small style with an 18.sp line height.
        androidx.compose.material3.Text("\u6642\u9593\uff1a", timeLabelModifier, labelColor, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center,
            timeLabelLineHeight, 0, false, 0, 0, null, labelStyle, composer, 438, 1572870, 63992)
        val timeValueBase = modifier.fillMaxHeight(1.0f)
        // Same positive-weight check as the other weighted children; it passes for 1.0f.
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight; must be greater than zero")
        }
        // The weight is chained after fillMaxHeight, so the value fills both the row height and
        // the width left after the label.
        val timeValueWeighted = timeValueBase.then(
            with(androidx.compose.foundation.layout.RowScopeInstance) { androidx.compose.ui.Modifier.weight(1.0f, true) })
        // The tag pattern has two %s slots filled by the two-element array of the prefix and
        // "o2o", followed by the weighted modifier.
        val timeValueModifier = TestTagUtils.formatTag(arrayOf<Any?>(testTagPrefix, "o2o"), 2,
            "%s_%s_childtime_text", timeValueWeighted)
        // Every "-" in child.date becomes "/", and the result is passed to ApiHelpers.concat with
        // a space and child.time.
        val time = ApiHelpers.concat(child.date.replace("-", "/"), " ", child.time)
        val valueStyle = AppTypography.smallStyle
        val timeValueLineHeight = 18.sp
        val valueColor = AppColors.secondaryText
        androidx.compose.material3.Text(time, timeValueModifier, valueColor, 0L, null, null, null, 0L, null, null, timeValueLineHeight, 0,
            false, 0, 0, null, valueStyle, composer, 384, 1572870, 64504)
        // Closes the time row; the store row below is its sibling inside the column.
        composerImpl.endNode()
        val storeRowModifier = modifier.fillMaxWidth(1.0f).wrapContentHeight().padding(horizontal = scaledDp(8, AppScreen.designWidth))
        // The store row uses the same top alignment and 4-unit spacing as the time row.
        val storeRowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(Arrangement.spacedBy(scaledDp(4, AppScreen.designWidth)), top, composer, 0)
        val storeRowHash = composerImpl.compositeKeyHashCode.hashCode()
        val storeRowLocals = composerImpl.currentCompositionLocalMap
        val storeRowNodeModifier = composer.materialize(storeRowModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(storeRowPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(storeRowLocals, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != storeRowHash) {
            composerImpl.updateRememberedValue(storeRowHash); composerImpl.apply(storeRowHash, setCompositeHash)
        }
        Updater<ComposeUiNode>(composer).set(storeRowNodeModifier, setModifier)
        val storeLabelModifier = modifier.fillMaxHeight(1.0f)
        val storeLabelLineHeight = 18.sp
        // The store label is another fixed string drawn the same way as the time label, but with
        // valueStyle as its style.
        androidx.compose.material3.Text("\u9580\u5e02\uff1a", storeLabelModifier, labelColor, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center,
            storeLabelLineHeight, 0, false, 0, 0, null, valueStyle, composer, 438, 1572870, 63992)
        val storeValueBase = modifier.fillMaxHeight(1.0f)
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight; must be greater than zero")
        }
        val storeValueWeighted = storeValueBase.then(
            with(androidx.compose.foundation.layout.RowScopeInstance) { androidx.compose.ui.Modifier.weight(1.0f, true) })
        // The store value tag uses the same two-slot pattern with the childstore suffix.
        val storeValueModifier = TestTagUtils.formatTag(arrayOf<Any?>(testTagPrefix, "o2o"), 2,
            "%s_%s_childstore_text", storeValueWeighted)
        // Store name and store code are passed to ApiHelpers.concat with a space between them, in
        // secondaryText at an 18.sp line height.
        androidx.compose.material3.Text(ApiHelpers.concat(child.storeName, " ", child.storeCode), storeValueModifier, valueColor, 0L, null,
            null, null, 0L, null, null, 18.sp, 0, false, 0, 0, null, valueStyle, composer, 384, 1572870, 64504)
        // Closes the store row.
        composerImpl.endNode()
        // Closes the outer column.
        composerImpl.endNode()
        return Unit
    }

    /** Decoration of the review input: placeholder while empty, then the inner text field. */
    private fun reviewInputDecoration(p1: Any?, p2: Any?, p3: Any?): Any {
        // captured0 is the placeholder style and captured1 the text field state, read only to
        // check for empty text.
        val placeholderStyle = captured0 as TextStyle
        val textState: State<Any?> = captured1 as MutableState<Any?>
        // p1 is the inner text field as a two-argument function taking the composer and a flag
        // mask.
        val innerTextField = p1 as (Any?, Any?) -> Unit
        val changed = p3 as Int
        // When bits 1 and 2 of changed are both 0, the caller gave no answer about p1, so it is
        // checked by identity: 4 is ORed in for a new instance and 2 for the same one; for example
        // changed 16 with the same instance becomes dirty 18.
        val dirty = if ((changed and 6) == 0) changed or (if ((p2 as s_2).changedInstance(innerTextField)) 4 else 2) else changed
        // Mask 0x13 tests bits 0, 1 and 4: dirty 18 gives 18 and skipping is allowed, while dirty
        // 20 (new instance) gives 16 and the body runs.
        val needsCompose = (dirty and 0x13) != 18
        val forceCompose = dirty and 1
        val composer = p2 as s_2
        if (composer.shouldExecute(needsCompose, forceCompose)) {
            // The placeholder is shown only while the annotated text is empty; reading
            // textState.value here makes every edit recompose this decoration.
            if ((textState.value as androidx.compose.ui.text.input.TextFieldValue).annotatedString.text.length == 0) {
                // The empty and non-empty branches open groups with different keys that share the
                // endReplaceGroup below, so showing and hiding the placeholder keeps slots
                // aligned.
                composer.startReplaceGroup(958642095)
                androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(R.string.product_review_detail_form_placeholder), null,
                    AppColors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    placeholderStyle, composer, 384, 1572864, 65530)
            } else {
                composer.startReplaceGroup(951022822)
            }
            composer.endReplaceGroup()
            // The inner field is called after the optional placeholder on every pass, forwarding
            // bits 1 to 3 of dirty as its own mask; leaving this call out would remove the
            // editable field.
            innerTextField.invoke(composer, dirty and 0xe)
        } else {
            // Skip path: the composer keeps both placeholder and field from the previous pass.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /** About section with privacy, terms and rating rows. */
    private fun aboutSectionCard(p1: Any?, p2: Any?, p3: Any?): Any {
        // captured0 is the navigation callback shared by the privacy and service rows; captured1
        // is the Context the rating handler is built from.
        val onNavigate = captured0 as (Any?) -> Unit
        val context = captured1 as Context
        val changed = p3 as Int
        val needsCompose = (changed and 0x11) != 16
        val forceCompose = changed and 1
        val composer = p2 as s_2
        if (composer.shouldExecute(needsCompose, forceCompose)) {
            val modifier = Modifier
            val privacyRowModifier = modifier.fillMaxWidth(1.0f).padding(
                horizontal = scaledDp(16, AppScreen.designWidth),
                vertical = scaledDp(8, AppScreen.designWidth),
            )
            // Each row remembers its own interaction source with no key, so the three sources are
            // stored once on first composition and never rebuilt.
            var privacyInteraction = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (privacyInteraction == empty) {
                privacyInteraction = EmptyInteractionSource.instance
                composer.updateRememberedValue(privacyInteraction)
            }
            val privacyInteractionSource = privacyInteraction as j_2
            // The privacy handler is rebuilt only when onNavigate changes; it is a
            // CouponNavigationAction2 built with 24 and the callback.
            val privacyCallbackChanged = composer.changed(onNavigate)
            var onPrivacyClick = composer.rememberedValue()
            if (privacyCallbackChanged || onPrivacyClick == empty) {
                onPrivacyClick = CouponNavigationAction2(24, onNavigate)
                composer.updateRememberedValue(onPrivacyClick)
            }
            // The whole padded row is clickable with no visual indication.
            val privacyClickable = privacyRowModifier.clickable(interactionSource = privacyInteractionSource, indication = null, onClick = onPrivacyClick as () -> Unit)
            val centerVertically = Alignment.CenterVertically
            val start = Arrangement.Start
            // The privacy row lays out from the start and centers its children vertically.
            val privacyPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(start, centerVertically, composer, 48)
            val privacyHash = composer.compositeKeyHashCode.hashCode()
            val privacyLocals = composer.currentCompositionLocalMap
            val privacyNodeModifier = composer.materialize(privacyClickable)
            val constructor = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(privacyPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(privacyLocals, setLocals)
            val setCompositeHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != privacyHash) {
                composer.updateRememberedValue(privacyHash); composer.apply(privacyHash, setCompositeHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(privacyNodeModifier, setModifier)
            val privacyTitle = androidx.compose.ui.res.stringResource(R.string.setting_about_privacy)
            val rowScope = androidx.compose.foundation.layout.RowScopeInstance
            // The title takes all width left of the arrow through a filling weight and carries the
            // setting_about_item_pp test tag.
            androidx.compose.material3.Text(privacyTitle, with(rowScope) { modifier.weight(1.0f, true) }.testTag("setting_about_item_pp"), 0L, 0L, null, null,
                null, 0L, null, null, 0L, 2, false, 1, 0, null, AppTypography.defaultStyleOf(AppTypography.typography),
                composer, 0, 1575984, 55292)
            // The trailing arrow is 16 scaled units square with 8 units of vertical padding.
            val privacyArrowModifier = modifier.padding(vertical = scaledDp(8, AppScreen.designWidth)).size(
                scaledDp(16, AppScreen.designWidth))
            val arrowRight = androidx.compose.ui.res.painterResource(R.drawable.ic_arrow_right, composer, 6)
            val arrowTint = AppColors.arrowTint
            androidx.compose.material3.Icon(arrowRight, null, privacyArrowModifier, arrowTint, composer, 3120, 0)
            // Closes the privacy row before the divider, so the divider is a sibling of the rows
            // rather than a child.
            composer.endNode()
            val dividerModifier = modifier.fillMaxWidth(1.0f)
            val dividerThickness = scaledDp(1, AppScreen.designWidth)
            val border = AppColors.borderGray
            // The divider is 1 scaled unit thick in borderGray and spans the full width.
            androidx.compose.material3.Divider(dividerModifier, dividerThickness, border, composer, 390, 0)
            val serviceRowModifier = modifier.fillMaxWidth(1.0f).padding(
                horizontal = scaledDp(16, AppScreen.designWidth),
                vertical = scaledDp(8, AppScreen.designWidth),
            )
            var serviceInteraction = composer.rememberedValue()
            if (serviceInteraction == empty) {
                serviceInteraction = EmptyInteractionSource.instance
                composer.updateRememberedValue(serviceInteraction)
            }
            val serviceInteractionSource = serviceInteraction as j_2
            // The service handler depends on onNavigate alone and is built with 25 instead of 24,
            // which keeps it apart from the privacy handler.
            val serviceCallbackChanged = composer.changed(onNavigate)
            var onServiceClick = composer.rememberedValue()
            if (serviceCallbackChanged || onServiceClick == empty) {
                onServiceClick = CouponNavigationAction2(25, onNavigate)
                composer.updateRememberedValue(onServiceClick)
            }
            // The service row is clickable in the same way as the privacy row, with its own
            // remembered source and handler.
            val serviceClickable = serviceRowModifier.clickable(interactionSource = serviceInteractionSource, indication = null, onClick = onServiceClick as () -> Unit)
            val servicePolicy = androidx.compose.foundation.layout.rowMeasurePolicy(start, centerVertically, composer, 48)
            val serviceHash = composer.compositeKeyHashCode.hashCode()
            val serviceLocals = composer.currentCompositionLocalMap
            val serviceNodeModifier = composer.materialize(serviceClickable)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(servicePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(serviceLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != serviceHash) {
                composer.updateRememberedValue(serviceHash); composer.apply(serviceHash, setCompositeHash)
            }
            Updater<ComposeUiNode>(composer).set(serviceNodeModifier, setModifier)
            val serviceTitle = androidx.compose.ui.res.stringResource(R.string.setting_about_service)
            // The service title carries the setting_about_item_tos test tag and the same filling
            // weight.
            val serviceTitleModifier = with(rowScope) { modifier.weight(1.0f, true) }.testTag("setting_about_item_tos")
            val rowStyle = AppTypography.defaultStyle
            androidx.compose.material3.Text(serviceTitle, serviceTitleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                null, rowStyle, composer, 0, 1575984, 55292)
            val serviceArrowModifier = modifier.padding(vertical = scaledDp(8, AppScreen.designWidth)).size(
                scaledDp(16, AppScreen.designWidth))
            androidx.compose.material3.Icon(androidx.compose.ui.res.painterResource(R.drawable.ic_arrow_right, composer, 6), null, serviceArrowModifier, arrowTint, composer,
                3120, 0)
            // Closes the service row.
            composer.endNode()
            androidx.compose.material3.Divider(modifier.fillMaxWidth(1.0f), scaledDp(1, AppScreen.designWidth), border, composer, 390, 0)
            val scoreRowModifier = modifier.fillMaxWidth(1.0f).padding(
                horizontal = scaledDp(16, AppScreen.designWidth),
                vertical = scaledDp(8, AppScreen.designWidth),
            )
            // The score row has no clickable modifier of its own; only the trailing rate text
            // reacts to taps.
            val scorePolicy = androidx.compose.foundation.layout.rowMeasurePolicy(start, centerVertically, composer, 48)
            val scoreHash = composer.compositeKeyHashCode.hashCode()
            val scoreLocals = composer.currentCompositionLocalMap
            val scoreNodeModifier = composer.materialize(scoreRowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(scorePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(scoreLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != scoreHash) {
                composer.updateRememberedValue(scoreHash); composer.apply(scoreHash, setCompositeHash)
            }
            Updater<ComposeUiNode>(composer).set(scoreNodeModifier, setModifier)
            // The score title has the setting_about_item_reviews tag and fills the width left of
            // the rate text.
            androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(R.string.setting_about_score),
                with(rowScope) { modifier.weight(1.0f, true) }.testTag("setting_about_item_reviews"), 0L, 0L, null, null, null, 0L,
                null, null, 0L, 2, false, 1, 0, null, rowStyle, composer, 0, 1575984, 55292)
            // The rate text has 8 scaled units of padding on every side, which enlarges its tap
            // area.
            val rateModifier = modifier.padding(scaledDp(8, AppScreen.designWidth))
            var rateInteraction = composer.rememberedValue()
            if (rateInteraction == empty) {
                rateInteraction = EmptyInteractionSource.instance
                composer.updateRememberedValue(rateInteraction)
            }
            val rateInteractionSource = rateInteraction as j_2
            // changedInstance compares by identity, so a different Context object rebuilds the
            // rate handler even if it is equivalent.
            val contextChanged = composer.changedInstance(context)
            var onRateClick = composer.rememberedValue()
            if (contextChanged || onRateClick == empty) {
                // The rate handler is a coil.decode.C_2 built from the context and 11.
                onRateClick = coil.decode.C_2(context, 11)
                composer.updateRememberedValue(onRateClick)
            }
            // The click is added after the padding, so the padded area responds; the tag
            // setting_about_item_reviews_clickabletext lets tests find this text.
            val rateClickable = rateModifier.clickable(interactionSource = rateInteractionSource, indication = null, onClick = onRateClick as () -> Unit).testTag("setting_about_item_reviews_clickabletext")
            // The rate text is drawn in the checkedTrack color to set it apart from the row title.
            androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(R.string.setting_about_go_score), rateClickable, AppColors.checkedTrack, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, rowStyle, composer, 384, 1572864, 65528)
            // Closes the score row; no divider follows the last row.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /** Span of a grid item; flags the last item as reached. */
    private fun gridItemSpan(p1: Any?, p2: Any?, p3: Any?): Any {
        // captured0 is the product list and captured1 the MutableState written when the last item
        // is laid out.
        val products = captured0 as List<*>
        val reachedEnd = captured1 as MutableState<Any?>
        // p2 is the item index; p1 and p3 are never read.
        val index = p2 as Int
        // Only the last index writes the state; for an empty list lastIndex is -1 and never
        // matches, so the state is left unchanged.
        if (index == products.lastIndex) {
            // The stored value is the Boolean result of comparing v_2.b with 1, written on each
            // call for the last index.
            reachedEnd.value = v_2.b != 1
        }
        // Every item, the last one included, is given a span of 1.
        val span = GridItemSpan(1)
        return GridItemSpan(span)
    }

    /** Header item with the category name of the search result. */
    private fun searchHeaderItem(p1: Any?, p2: Any?, p3: Any?): Any {
        // captured0 is the search keyword and captured1 the attribute list whose first entry
        // supplies the category name.
        val keyword = captured0 as String
        val attributes = captured1 as List<*>
        val changed = p3 as Int
        val needsCompose = (changed and 0x11) != 16
        val forceCompose = changed and 1
        val composer = p2 as s_2
        if (composer.shouldExecute(needsCompose, forceCompose)) {
            val baseModifier = Modifier.padding(bottom = 4.dp)
            // A keyword made only of whitespace counts as absent.
            val hasKeyword = !keyword.isBlank()
            // Non-short-circuit or keeps both changed calls running so the slot positions stay
            // fixed; attributes is compared by identity, keyword by equality.
            val depsChanged = composer.changed(keyword) or composer.changedInstance(attributes)
            var tagBuilder = composer.rememberedValue()
            if (depsChanged || tagBuilder == androidx.compose.runtime.Composer.Empty) {
                // The tag builder is rebuilt when the keyword or the list instance changes; it is
                // built from the keyword, 2 and the attributes.
                tagBuilder = KeywordTestTag(keyword, 2, attributes)
                composer.updateRememberedValue(tagBuilder)
            }
            // The base modifier, the blank check and the builder go to ComposeUtils.thenIf, which
            // receives null as its last argument.
            val headerModifier = ComposeUtils.thenIf(baseModifier, hasKeyword, tagBuilder as (Any?) -> Unit, null)
            // attributes must not be empty: indexing element 0 of an empty list throws
            // IndexOutOfBoundsException during composition.
            val categoryName = (attributes[0] as AttributeVo).cateName
            val style = AppTypography.defaultStyleOf(AppTypography.typography)
            val lineHeight = 21.sp
            // The category name uses medium weight with a 21.sp line height on the default style.
            androidx.compose.material3.Text(categoryName, headerModifier, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, lineHeight, 0, false, 0,
                0, null, style, composer, 196608, 1572870, 64476)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /** Card with the filter bar of the search result. */
    private fun filterBarCard(p1: Any?, p2: Any?, p3: Any?): Any {
        // captured0 bundles every filter bar value and callback; captured1 is the FilterPage
        // passed through unchanged.
        val attr = captured0 as FilterAttributeBarParams
        val page = captured1 as FilterPage
        val changed = p3 as Int
        val needsCompose = (changed and 0x11) != 16
        val forceCompose = changed and 1
        val composer = p2 as s_2
        if (composer.shouldExecute(needsCompose, forceCompose)) {
            // Each property is read from attr on every pass, so a new FilterAttributeBarParams is
            // shown on the next recomposition.
            val currentOrderType = attr.currentOrderType
            val presentType = attr.presentType
            val isFilterActive = attr.isFilterActive
            val resultAttribute = attr.resultAttribute
            val allSelectedAttributeList = attr.allSelectedAttributeList
            val categoryFilterById = attr.categoryFilterById
            // All values and callbacks go to SearchComposables.filterSheet in one call; this card
            // adds no layout of its own.
            SearchComposables.filterSheet(currentOrderType, presentType, isFilterActive, attr.isFilterBarVisible,
                resultAttribute, allSelectedAttributeList, categoryFilterById, attr.changeOrder,
                attr.switchPresentType, attr.openFilterSheet, attr.openAttributeSheet, attr.openCategorySheet,
                attr.currentAttrPosition, attr.testTagScreen, page, composer, 0, 0)
        } else {
            // Skip path: the filter sheet from the previous pass is kept.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /** Card with the recommended products row. */
    private fun recommendProductsCard(p1: Any?, p2: Any?, p3: Any?): Any {
        // captured0 is the product list and captured1 a three-argument click callback passed to
        // each row item.
        val products = captured0 as List<*>
        val onProductClick = captured1 as (Any?, Any?, Any?) -> Unit
        val changed = p3 as Int
        val needsCompose = (changed and 0x11) != 16
        val forceCompose = changed and 1
        val composer = p2 as s_2
        if (composer.shouldExecute(needsCompose, forceCompose)) {
            val modifier = Modifier
            // The title spans the full width with 16 horizontal and 9 vertical scaled units of
            // padding and has a test tag.
            val titleModifier = modifier.fillMaxWidth(1.0f).padding(horizontal = scaledDp(16, AppScreen.designWidth),
                vertical = scaledDp(9, AppScreen.designWidth)).testTag("searchresult_recommendproducts_title")
            val title = androidx.compose.ui.res.stringResource(R.string.search_result_recommend_products)
            val titleStyle = AppTypography.typography.body2
            val titleLineHeight = 24.sp
            // The title is bold on body2 with a 24.sp line height.
            androidx.compose.material3.Text(title, titleModifier, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, titleLineHeight, 0, false, 0, 0,
                null, titleStyle, composer, 196608, 6, 64476)
            // The row spans the full width and carries the searchresult_recommendproducts test
            // tag.
            val rowModifier = modifier.fillMaxWidth(1.0f).testTag("searchresult_recommendproducts")
            val start = Arrangement.Start
            val spacing = Arrangement.spacedBy(scaledDp(16, AppScreen.designWidth))
            val startPadding = scaledDp(16, AppScreen.designWidth)
            val endPadding = scaledDp(16, AppScreen.designWidth)
            val topPadding = scaledDp(8, AppScreen.designWidth)
            val bottomPadding = scaledDp(20, AppScreen.designWidth)
            // Content padding is 16 units at start and end, 8 on top and 20 at the bottom, so the
            // first and last cards are inset while the row can still scroll to the edges.
            val contentPadding = androidx.compose.foundation.layout.PaddingValues(startPadding, topPadding, endPadding,
                bottomPadding)
            // The products list is compared by identity, so a new list object with the same items
            // still rebuilds the row content.
            val depsChanged = composer.changedInstance(products) or composer.changed(onProductClick)
            var rowContent = composer.rememberedValue()
            if (depsChanged || rowContent == androidx.compose.runtime.Composer.Empty) {
                // The row content builder is created from the products, the click callback and 4.
                rowContent = NotificationLazyListBuilder(products, onProductClick, 4)
                composer.updateRememberedValue(rowContent)
            }
            // LazyRow gets the tagged modifier, the content padding, 16-unit spacing between items
            // and the remembered content builder.
            LazyRow(rowModifier, null, contentPadding, false, spacing, null, null, false, null, rowContent as (Any?) -> Unit,
                composer, 6, 490)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /** No-result header in a lazy grid, scrolling the grid back to the top. */
    private fun noResultGridItem(p1: Any?, p2: Any?, p3: Any?): Any {
        // captured0 holds the search keyword and category name; captured1 is the grid state to
        // reset.
        val param = captured0 as SearchResultParam
        val gridState = captured1 as LazyGridState
        val changed = p3 as Int
        val needsCompose = (changed and 0x11) != 16
        val forceCompose = changed and 1
        val composer = p2 as s_2
        // The result of shouldExecute is kept so the composing branch can return early and the
        // skip call below is reached only when composition is not needed.
        val shouldCompose = composer.shouldExecute(needsCompose, forceCompose)
        if (shouldCompose) {
            // The placeholder is shown for the current keyword and category name.
            SearchComposables.addToCartPlaceholder(param.searchKeyWord, param.searchCategoryName, composer, 0)
            val stateChanged = composer.changed(gridState)
            var effect = composer.rememberedValue()
            if (stateChanged || effect == androidx.compose.runtime.Composer.Empty) {
                // The effect lambda is rebuilt whenever gridState changes.
                effect = LazyGridScrollToTop(gridState, null)
                composer.updateRememberedValue(effect)
            }
            // LaunchedEffect keyed on Unit starts once when this item enters composition and is
            // not restarted on later passes, even if a rebuilt effect lambda is stored above.
            LaunchedEffect(Unit, effect as suspend CoroutineScope.() -> Unit)
            return Unit
        }
        // Reached only when shouldExecute returned false.
        composer.skipToGroupEnd()
        return Unit
    }

    /** No-result header in a lazy list, scrolling the list back to the top. */
    private fun noResultListItem(p1: Any?, p2: Any?, p3: Any?): Any {
        // Same structure as the grid version, but captured1 is a LazyListState.
        val param = captured0 as SearchResultParam
        val listState = captured1 as androidx.compose.foundation.lazy.LazyListState
        val changed = p3 as Int
        val needsCompose = (changed and 0x11) != 16
        val forceCompose = changed and 1
        val composer = p2 as s_2
        val shouldCompose = composer.shouldExecute(needsCompose, forceCompose)
        if (shouldCompose) {
            SearchComposables.addToCartPlaceholder(param.searchKeyWord, param.searchCategoryName, composer, 0)
            val stateChanged = composer.changed(listState)
            var effect = composer.rememberedValue()
            if (stateChanged || effect == androidx.compose.runtime.Composer.Empty) {
                // LazyListScrollResetCoroutine takes the place of LazyGridScrollToTop; it is
                // rebuilt when listState changes.
                effect = LazyListScrollResetCoroutine(listState, null)
                composer.updateRememberedValue(effect)
            }
            // Unit is the key here too, so the list reset runs once per entry into composition.
            LaunchedEffect(Unit, effect as suspend CoroutineScope.() -> Unit)
            return Unit
        }
        composer.skipToGroupEnd()
        return Unit
    }

    /** Launches a search action in the given scope. */
    private fun launchSearchAction(p1: Any?, p2: Any?, p3: Any?): Any {
        // captured0 is the scope that runs the search and captured1 the view model the coroutine
        // is built with.
        val scope = captured0 as CoroutineScope
        val viewModel = captured1 as SearchViewModel2
        // All three arguments are cast to String, p2 included, so a caller passing an Int index
        // gets a ClassCastException.
        val actionType = p1 as String
        val rowIndex = p2 as String
        val term = p3 as String
        // launch returns at once; the search runs later in the given scope, and its result is not
        // returned to the caller.
        scope.launch(
            block = SearchActionCoroutine2(viewModel, actionType, rowIndex, term, null)
                as suspend CoroutineScope.() -> Unit)
        return Unit
    }

    /**
     * Dispatches on kind: 0 to 25 are handled explicitly, and any other value, negatives included,
     * opens the dialog of the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val lambdaKind = kind
        val modifier = Modifier
        // Composer.Empty is the marker rememberedValue returns for a slot that has never been
        // written; the branches compare against it to detect first composition.
        val empty = androidx.compose.runtime.Composer.Empty
        // first and second are local copies of the captured fields so each branch casts them once.
        val second = captured1
        val first = captured0
        when (lambdaKind) {
            0 -> {
                // Resolves the typeface of a span style and applies it to the spannable range
                val spannable = first as Spannable
                // The resolver is cast to I0.c_2, and its b member is used below.
                val resolver = second as I0.c_2
                val spanStyle = p1 as SpanStyle
                val start = p2 as Int
                val end = p3 as Int
                val fontFamily = spanStyle.f
                val weight = spanStyle.c
                // A null c falls back to FontWeight.Normal.
                val fontWeight = weight ?: FontWeight.Normal
                val style = spanStyle.d
                // A null d becomes 0.
                val fontStyle = if (style != null) style.a else 0
                val synthesis = spanStyle.e
                // A null e becomes 65535.
                val fontSynthesis = if (synthesis != null) synthesis.a else 65535
                val intrinsics = resolver.b as I0.d_2
                // The four values go to b on the f member of intrinsics, which returns either an
                // F_2 or some other value.
                val resolved = (intrinsics.f as androidx.compose.ui.text.font.j_2).b(fontFamily, fontWeight,
                    fontStyle, fontSynthesis)
                val typeface: Typeface
                // Any non-F_2 result is wrapped in an I_2 together with the previous intrinsics.y,
                // stored back into y, and its e is used as the typeface.
                if (resolved !is F_2) {
                    val previous = intrinsics.y
                    val holder = I_2(resolved, previous)
                    intrinsics.y = holder
                    typeface = holder.e as Typeface
                } else {
                    // An F_2 result supplies its typeface through a directly.
                    typeface = resolved.a as Typeface
                }
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted exactly at start
                // or end is not covered by the span.
                spannable.setSpan(F0.b_2(typeface, 1), start, end, 33)
                return Unit
            }
            1 -> {
                // Feeds drag events into the node's channel, starting its consumer on first use
                val node = first as z0_2
                // The velocity tracker is cast to v0.d_2 and is fed every accepted change.
                val velocityTracker = second as v0.d_2
                val change = p1 as androidx.compose.ui.input.pointer.PointerInputChange
                val previousChange = p2 as androidx.compose.ui.input.pointer.PointerInputChange
                // p3 is cast to o0.a_2; its a member is combined with the previous change below.
                val offset = p3 as o0.a_2
                // q0 is reset to 0L for every event, before the filter check, so it is cleared
                // even when the change is rejected.
                node.q0 = 0L
                // Q acts as a filter: a false result drops the change without tracking or sending
                // it.
                if (node.Q.invoke(change) as Boolean) {
                    // p0 records that the consumer is running; only the first accepted change
                    // creates the channel and launches it.
                    if (!node.p0) {
                        if (node.Z == null) {
                            // Capacity Int.MAX_VALUE equals Channel.UNLIMITED, so trySend never
                            // fails for lack of space while the channel is open.
                            node.Z = Channel(Int.MAX_VALUE)
                        }
                        // p0 is set before launch, so another change arriving during the launch
                        // call does not start a second consumer.
                        node.p0 = true
                        // The consumer coroutine is built from the node and launched in the scope
                        // returned by D0().
                        node.D0().launch(
                            block = androidx.compose.foundation.gestures.y0_2(node, null)
                                as suspend CoroutineScope.() -> Unit)
                    }
                    // The tracker is fed before the delta is sent, so it already contains this
                    // change when the consumer reads the channel.
                    velocityTracker.addPointerInputChange(change)
                    // The delta is computed by o0.a_2.h from previousChange.c and offset.a.
                    val delta = o0.a_2.h(previousChange.c, offset.a)
                    val channel = node.Z
                    if (channel != null) {
                        // A null channel skips the send, and the trySend result is ignored, so a
                        // closed channel drops the delta quietly.
                        channel.trySend(b0(delta))
                    }
                }
                return Unit
            }
            2 -> {
                // Picks the pager's target offset from the fling velocity
                val pagerState = first as androidx.compose.foundation.pager.PagerState
                // The layout direction is needed because forward means something different in
                // right-to-left horizontal layouts.
                val direction = second as LayoutDirection
                // p1 is the fling velocity; p2 and p3 are the two candidate offsets the result is
                // picked from.
                val velocity = p1 as Float
                val lowerBound = p2 as Float
                var upperBound = p3 as Float
                var isForward = pagerState.isScrollingForward(velocity)
                // For a horizontal pager in a non-Ltr direction the forward flag is inverted; a
                // vertical pager or Ltr keeps the result of isScrollingForward.
                if (pagerState.l().e != Orientation.Vertical && direction != LayoutDirection.Ltr) {
                    if (!isForward) {
                        isForward = true
                    } else {
                        isForward = false
                    }
                }
                val pageSize = pagerState.l().b
                val pageOffset: Float
                // A page size of 0 yields offset 0 instead of dividing by zero.
                if (pageSize == 0) {
                    pageOffset = 0.0f
                } else {
                    // Worked example: a drag delta of 150 on a 400-wide page gives 0.375.
                    pageOffset = pagerState.dragGestureDelta() / pageSize
                }
                // toInt truncates toward zero, so 1.375 gives fraction 0.375 and -1.375 gives
                // -0.375; the sign is kept.
                val fraction = pageOffset - pageOffset.toInt()
                val density = pagerState.q
                val flingDirection: Int
                // Speeds below the threshold from density.Z count as no fling (0), a positive
                // velocity is 1 and a negative one is 2.
                if (Math.abs(velocity) < density.Z(androidx.compose.foundation.gestures.snapping.l_2.a)) {
                    flingDirection = 0
                } else if (velocity > 0.0f) {
                    flingDirection = 1
                } else {
                    flingDirection = 2
                }
                if (flingDirection == 0) {
                    // Without a fling: past half a page, !isForward decides; otherwise, once the
                    // offset reaches min(q.Z(J_2.a), n() / 2) / n(), isForward decides; otherwise
                    // the bound nearer to zero wins, so lower -120 and upper 280 returns -120.
                    if (if (Math.abs(fraction) > 0.5f) !isForward
                        else if (Math.abs(pageOffset) >= Math.abs(Math.min(
                                pagerState.q.Z(androidx.compose.foundation.pager.J_2.a),
                                pagerState.n() / 2.0f) / pagerState.n())) isForward
                        else Math.abs(lowerBound) < Math.abs(upperBound)
                    ) {
                        // A true condition selects the lower bound; a false one leaves the upper
                        // bound as the result.
                        upperBound = lowerBound
                    }
                } else if (flingDirection != 1) {
                    // A negative fling (2) selects the lower bound, and a positive fling (1) keeps
                    // the upper bound.
                    if (flingDirection == 2) {
                        upperBound = lowerBound
                    } else {
                        upperBound = 0.0f
                    }
                }
                // Returned as a boxed Float through the Any? return type.
                return upperBound
            }
            // Forwards the captured callback, the captured value and the three arguments to
            // BufferedChannel.c, with p1 cast to Throwable and p3 to CoroutineContext, and returns
            // its result.
            3 -> return BufferedChannel.c(first as (Any?) -> Unit, second, p1 as Throwable, p2, p3 as kotlin.coroutines.CoroutineContext)
            4 -> {
                // captured0 is the navigation controller; captured1 holds the banner message.
                val navController = first as androidx.navigation.NavHostController
                val message: State<Any?> = second as MutableState<Any?>
                val composer = p2 as n_2
                val topCenter = Alignment.TopCenter
                // The banner is aligned to the top center of the enclosing box through
                // BoxScopeInstance.
                val bannerModifier = with(androidx.compose.foundation.layout.BoxScopeInstance) { modifier.align(topCenter) }
                // The message must be a non-null String; a null value makes this cast throw a
                // NullPointerException during composition.
                val text = message.value as String
                val composerImpl = composer as s_2
                // There is no skip check here; only the close handler is cached, rebuilt when the
                // controller instance changes.
                val controllerChanged = composerImpl.changedInstance(navController)
                var onClose = composerImpl.rememberedValue()
                if (controllerChanged || onClose == empty) {
                    onClose = NavigationAction(navController, 0)
                    composerImpl.updateRememberedValue(onClose)
                }
                // The banner receives the aligned modifier, the text and the cached
                // NavigationAction built with 0.
                CommonComposables.messageBanner(bannerModifier, text, onClose as () -> Unit, composerImpl, 0)
                return Unit
            }
            5 -> {
                // captured0 is the log body and captured1 the TestApiLog that supplies title and
                // detail.
                val body = first as String
                val log = second as TestApiLog
                val changed = p3 as Int
                val needsCompose = (changed and 0x11) != 16
                val composer = p2 as s_2
                if (composer.shouldExecute(needsCompose, changed and 1)) {
                    val rowModifier = modifier.fillMaxWidth(1.0f)
                    // SpaceBetween puts the title at the start and the copy button at the end of
                    // the row.
                    val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.CenterVertically, composer, 54)
                    val rowHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowNodeModifier = composer.materialize(rowModifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        composer.updateRememberedValue(rowHash); composer.apply(rowHash, setCompositeHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowNodeModifier, ComposeUiNode.SetModifier)
                    val title = log.title
                    val detail = log.detail
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // fill = false lets the title be narrower than its weighted share, so a short
                    // title leaves the row's spare space to SpaceBetween.
                    val weight = with(androidx.compose.foundation.layout.RowScopeInstance) { androidx.compose.ui.Modifier.weight(1.0f, false) }
                    val titleStyle = AppTypography.smallStyleOf(AppTypography.typography)
                    androidx.compose.material3.Text(title, weight, AppColors.labelGray, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1,
                        0, null, titleStyle, composer, 384, 1575984, 55288)
                    // The copy button is shown only when detail has non-whitespace content; the
                    // two branches open different groups closed by the shared endReplaceGroup.
                    if (!detail.isBlank()) {
                        composer.startReplaceGroup(789202534)
                        TestLogComposables.copyButton(0, 2, composer, detail, false)
                    } else {
                        composer.startReplaceGroup(777109868)
                    }
                    composer.endReplaceGroup()
                    // Closes the title row; the body text below sits under the row, not inside it.
                    composer.endNode()
                    // The body style is copied with medium weight each time the body runs.
                    val bodyStyle = AppTypography.defaultStyle.copy(fontWeight = FontWeight.Medium)
                    // The body is drawn in the logText color under the title row.
                    androidx.compose.material3.Text(body, null, AppColors.logText, 0L, null, null, null, 0L, null, null, 0L, 2, false, 3, 0,
                        null, bodyStyle, composer, 384, 3120, 55290)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                // captured0 is the scope that runs the scroll and captured1 the list state to
                // scroll.
                val scope = first as CoroutineScope
                val listState = second as androidx.compose.foundation.lazy.LazyListState
                val composer = p2 as s_2
                // There is no skip check in this branch; the handler is rebuilt only when the
                // scope instance or listState changes, and both changed calls always run.
                val depsChanged = composer.changedInstance(scope) or composer.changed(listState)
                var onClick = composer.rememberedValue()
                if (depsChanged || onClick == empty) {
                    onClick = ScrollToTopAction(scope, listState, 1)
                    composer.updateRememberedValue(onClick)
                }
                // The button gets the cached ScrollToTopAction built from the scope, the list
                // state and 1.
                CommonComposables.scrollToTopButton(0.0f, onClick as () -> Unit, composer, 0, 3)
                return Unit
            }
            7 -> {
                val scope = first as CoroutineScope
                // Same as kind 6 but for a ScrollState, with ScrollStateToTopAction built with 0.
                val scrollState = second as ScrollState
                val composer = p2 as s_2
                val depsChanged = composer.changedInstance(scope) or composer.changed(scrollState)
                var onClick = composer.rememberedValue()
                if (depsChanged || onClick == empty) {
                    onClick = ScrollStateToTopAction(scope, scrollState, 0)
                    composer.updateRememberedValue(onClick)
                }
                CommonComposables.scrollToTopButton(0.0f, onClick as () -> Unit, composer, 0, 3)
                return Unit
            }
            8 -> {
                // captured0 is the menu content lambda and captured1 the expanded state closed by
                // the dismiss handler.
                val menuContent = first as androidx.compose.runtime.internal.ComposableLambda
                val expanded = second as MutableState<Any?>
                val menuScope = p1
                var changed = p3 as Int
                // When bits 1 and 2 are unset the scope's change is checked by equality: 4 for
                // changed, 2 for unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((p2 as s_2).changed(menuScope)) 4 else 2)
                }
                // Skipping is allowed only when the masked value is 18, that is an unchanged scope
                // with bit 4 set and bit 0 clear.
                val needsCompose = (changed and 0x13) != 18
                val forceCompose = changed and 1
                val composer = p2 as s_2
                if (composer.shouldExecute(needsCompose, forceCompose)) {
                    // The dismiss handler has no key, so it is built once from the first expanded
                    // state and kept for the life of this slot.
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss == empty) {
                        onDismiss = StateSetterAction(expanded, 16)
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The menu content receives the scope, the dismiss handler and a mask made of
                    // bits 1 to 3 of changed with 0x30 ORed in.
                    menuContent.invoke(menuScope, onDismiss as () -> Unit, composer, (changed and 0xe) or 0x30)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                // captured0 holds the four notification flags; captured1 is the toggle callback
                // wrapped for every switch.
                val notification = first as NotificationVo
                val onToggle = second as (Any?, Any?) -> Unit
                val changed = p3 as Int
                val needsCompose = (changed and 0x11) != 16
                val composer = p2 as s_2
                if (composer.shouldExecute(needsCompose, changed and 1)) {
                    val base = Modifier
                    // Padding is given positionally: 16 units horizontal and 12 vertical for the
                    // header.
                    val headerModifier = base.fillMaxWidth(1.0f).padding(scaledDp(16, AppScreen.designWidth),
                        scaledDp(12, AppScreen.designWidth))
                    val centerVertically = Alignment.CenterVertically
                    val start = Arrangement.Start
                    val headerPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(start, centerVertically, composer, 48)
                    val headerHash = composer.compositeKeyHashCode.hashCode()
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerNodeModifier = composer.materialize(headerModifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(headerPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(headerLocals, setLocals)
                    val setCompositeHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != headerHash) {
                        composer.updateRememberedValue(headerHash); composer.apply(headerHash, setCompositeHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(headerNodeModifier, setModifier)
                    val title = androidx.compose.ui.res.stringResource(R.string.setting_pushnotification)
                    val typography = AppTypography.typography
                    val titleStyle = typography.body2
                    // The header title is bold on body2 from the setting_pushnotification string.
                    androidx.compose.material3.Text(title, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        titleStyle, composer, 196608, 3120, 55262)
                    // Closes the header row; the four setting rows follow as siblings.
                    composer.endNode()

                    // Each setting row repeats the same pattern: a weighted label column with
                    // title and description, then a scaled switch.
                    val orderRowModifier = base.fillMaxWidth(1.0f).padding(scaledDp(16, AppScreen.designWidth),
                        scaledDp(8, AppScreen.designWidth))
                    val orderRowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(start, centerVertically, composer, 48)
                    val orderRowHash = composer.compositeKeyHashCode.hashCode()
                    val orderRowLocals = composer.currentCompositionLocalMap
                    val orderRowNodeModifier = composer.materialize(orderRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(orderRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(orderRowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != orderRowHash) {
                        composer.updateRememberedValue(orderRowHash); composer.apply(orderRowHash, setCompositeHash)
                    }
                    Updater<ComposeUiNode>(composer).set(orderRowNodeModifier, setModifier)
                    val rowScope = androidx.compose.foundation.layout.RowScopeInstance
                    // The label column fills the width left after the switch, pushing the switch
                    // to the row's end.
                    val orderLabelModifier = with(rowScope) { base.weight(1.0f, true) }
                    val top = Arrangement.Top
                    val startAlignment = Alignment.Start
                    val orderLabelPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(top, startAlignment, composer, 0)
                    val orderLabelHash = composer.compositeKeyHashCode.hashCode()
                    val orderLabelLocals = composer.currentCompositionLocalMap
                    val orderLabelNodeModifier = composer.materialize(orderLabelModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(orderLabelPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(orderLabelLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != orderLabelHash) {
                        composer.updateRememberedValue(orderLabelHash); composer.apply(orderLabelHash, setCompositeHash)
                    }
                    Updater<ComposeUiNode>(composer).set(orderLabelNodeModifier, setModifier)
                    androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(R.string.setting_notice_order), null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 2, false, 1, 0, null, AppTypography.defaultStyleOf(typography), composer, 0, 1575984,
                        55294)
                    val orderDescription = androidx.compose.ui.res.stringResource(R.string.setting_notice_order_desc)
                    val orderDescriptionStyle = AppTypography.smallStyleOf(typography)
                    val descriptionColor = AppColors.secondaryText
                    val normalWeight = FontWeight.Normal
                    val descriptionTop = 4.dp
                    // The order description sits 4.dp below its title in secondaryText, normal
                    // weight.
                    androidx.compose.material3.Text(orderDescription, base.padding(top = descriptionTop), descriptionColor, 0L,
                        null, normalWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, orderDescriptionStyle,
                        composer, 197040, 1575984, 55256)
                    composer.endNode()
                    // This row scales its switch with ScaleUtils.scaleFactor times 0.8 rather than
                    // computing the factor inline.
                    val orderSwitchModifier = base.scale(
                        ScaleUtils.scaleFactor(AppScreen.designWidth) * 0.8f)
                    // The checked state is read from notification on every pass; the switch only
                    // moves after the caller provides updated flags.
                    val orderChecked = notification.orderNotice
                    val switchTokens = androidx.compose.material3.SwitchDefaults
                    val checkedTrack = AppColors.checkedTrack
                    val white = androidx.compose.ui.graphics.Color.White
                    val border = AppColors.borderGray
                    val orderSwitchColors = androidx.compose.material3.SwitchDefaults.colors(white, checkedTrack, 0L, white, border, border, 0L, composer, 65420)
                    // All four handlers are keyed on onToggle only and differ just in the first
                    // argument to TwoArgumentCallbackAdapter: 8, 9, 10 and 11. The checked values are read from
                    // notification on every pass.
                    val orderCallbackChanged = composer.changed(onToggle)
                    var onOrderChange = composer.rememberedValue()
                    if (orderCallbackChanged || onOrderChange == empty) {
                        onOrderChange = TwoArgumentCallbackAdapter(8, onToggle)
                        composer.updateRememberedValue(onOrderChange)
                    }
                    androidx.compose.material3.Switch(orderChecked, onOrderChange as (Any?) -> Unit, orderSwitchModifier,
                        CustomerComposableSingletons.orderThumb, false, orderSwitchColors, null, composer, 3072, 80)
                    // Closes the order row; a full-width borderGray divider 1 unit thick follows
                    // it.
                    composer.endNode()
                    androidx.compose.material.Divider(base.fillMaxWidth(1.0f), border, scaledDp(1, AppScreen.designWidth),
                        0.0f, composer, 54, 8)

                    // Second setting row, for the active notice flag, built the same way as the
                    // order row.
                    val activeRowModifier = base.fillMaxWidth(1.0f).padding(scaledDp(16, AppScreen.designWidth),
                        scaledDp(8, AppScreen.designWidth))
                    val activeRowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(start, centerVertically, composer, 48)
                    val activeRowHash = composer.compositeKeyHashCode.hashCode()
                    val activeRowLocals = composer.currentCompositionLocalMap
                    val activeRowNodeModifier = composer.materialize(activeRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(activeRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(activeRowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != activeRowHash) {
                        composer.updateRememberedValue(activeRowHash); composer.apply(activeRowHash, setCompositeHash)
                    }
                    Updater<ComposeUiNode>(composer).set(activeRowNodeModifier, setModifier)
                    val activeLabelModifier = with(rowScope) { base.weight(1.0f, true) }
                    val activeLabelPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(top, startAlignment, composer, 0)
                    val activeLabelHash = composer.compositeKeyHashCode.hashCode()
                    val activeLabelLocals = composer.currentCompositionLocalMap
                    val activeLabelNodeModifier = composer.materialize(activeLabelModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(activeLabelPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(activeLabelLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != activeLabelHash) {
                        composer.updateRememberedValue(activeLabelHash); composer.apply(activeLabelHash, setCompositeHash)
                    }
                    Updater<ComposeUiNode>(composer).set(activeLabelNodeModifier, setModifier)
                    androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(R.string.setting_notice_active), null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 2, false, 1, 0, null, AppTypography.defaultStyleOf(typography), composer, 0, 1575984,
                        55294)
                    val activeDescription = androidx.compose.ui.res.stringResource(R.string.setting_notice_active_desc)
                    val activeDescriptionStyle = AppTypography.smallStyleOf(typography)
                    androidx.compose.material3.Text(activeDescription, base.padding(top = descriptionTop), descriptionColor, 0L,
                        null, normalWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, activeDescriptionStyle,
                        composer, 197040, 1575984, 55256)
                    composer.endNode()
                    val activeSwitchModifier = base.scale(
                        ScaleUtils.scaleFactor(AppScreen.designWidth) * 0.8f)
                    // activeNotice decides the second switch's state.
                    val activeChecked = notification.activeNotice
                    val activeSwitchColors = androidx.compose.material3.SwitchDefaults.colors(white, checkedTrack, 0L, white, border, border, 0L, composer, 65420)
                    val activeCallbackChanged = composer.changed(onToggle)
                    var onActiveChange = composer.rememberedValue()
                    if (activeCallbackChanged || onActiveChange == empty) {
                        onActiveChange = TwoArgumentCallbackAdapter(9, onToggle)
                        composer.updateRememberedValue(onActiveChange)
                    }
                    androidx.compose.material3.Switch(activeChecked, onActiveChange as (Any?) -> Unit, activeSwitchModifier,
                        CustomerComposableSingletons.activeThumb, false, activeSwitchColors, null, composer, 3072, 80)
                    // Closes the active row; another divider separates it from the next row.
                    composer.endNode()
                    androidx.compose.material.Divider(base.fillMaxWidth(1.0f), border, scaledDp(1, AppScreen.designWidth),
                        0.0f, composer, 54, 8)

                    // Third setting row, for the QA flag.
                    val qaRowModifier = base.fillMaxWidth(1.0f).padding(scaledDp(16, AppScreen.designWidth),
                        scaledDp(8, AppScreen.designWidth))
                    val qaRowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(start, centerVertically, composer, 48)
                    val qaRowHash = composer.compositeKeyHashCode.hashCode()
                    val qaRowLocals = composer.currentCompositionLocalMap
                    val qaRowNodeModifier = composer.materialize(qaRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(qaRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(qaRowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != qaRowHash) {
                        composer.updateRememberedValue(qaRowHash); composer.apply(qaRowHash, setCompositeHash)
                    }
                    Updater<ComposeUiNode>(composer).set(qaRowNodeModifier, setModifier)
                    val qaLabelModifier = with(rowScope) { base.weight(1.0f, true) }
                    val qaLabelPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(top, startAlignment, composer, 0)
                    val qaLabelHash = composer.compositeKeyHashCode.hashCode()
                    val qaLabelLocals = composer.currentCompositionLocalMap
                    val qaLabelNodeModifier = composer.materialize(qaLabelModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(qaLabelPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(qaLabelLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != qaLabelHash) {
                        composer.updateRememberedValue(qaLabelHash); composer.apply(qaLabelHash, setCompositeHash)
                    }
                    Updater<ComposeUiNode>(composer).set(qaLabelNodeModifier, setModifier)
                    androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(R.string.setting_notice_QA), null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 2, false, 1, 0, null, AppTypography.defaultStyleOf(typography), composer, 0, 1575984,
                        55294)
                    val qaDescription = androidx.compose.ui.res.stringResource(R.string.setting_notice_QA_desc)
                    val qaDescriptionStyle = AppTypography.smallStyleOf(typography)
                    androidx.compose.material3.Text(qaDescription, base.padding(top = descriptionTop), descriptionColor, 0L,
                        null, normalWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, qaDescriptionStyle,
                        composer, 197040, 1575984, 55256)
                    composer.endNode()
                    val qaSwitchModifier = base.scale(
                        ScaleUtils.scaleFactor(AppScreen.designWidth) * 0.8f)
                    // qaNotice decides the third switch's state.
                    val qaChecked = notification.qaNotice
                    val qaSwitchColors = androidx.compose.material3.SwitchDefaults.colors(white, checkedTrack, 0L, white, border, border, 0L, composer, 65420)
                    val qaCallbackChanged = composer.changed(onToggle)
                    var onQaChange = composer.rememberedValue()
                    if (qaCallbackChanged || onQaChange == empty) {
                        onQaChange = TwoArgumentCallbackAdapter(10, onToggle)
                        composer.updateRememberedValue(onQaChange)
                    }
                    androidx.compose.material3.Switch(qaChecked, onQaChange as (Any?) -> Unit, qaSwitchModifier,
                        CustomerComposableSingletons.qaThumb, false, qaSwitchColors, null, composer, 3072, 80)
                    // Closes the QA row; the divider after it is the last one, so the final row
                    // has none below.
                    composer.endNode()
                    androidx.compose.material.Divider(base.fillMaxWidth(1.0f), border, scaledDp(1, AppScreen.designWidth),
                        0.0f, composer, 54, 8)

                    // Fourth setting row, for the psn flag.
                    val psnRowModifier = base.fillMaxWidth(1.0f).padding(scaledDp(16, AppScreen.designWidth),
                        scaledDp(8, AppScreen.designWidth))
                    val psnRowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(start, centerVertically, composer, 48)
                    val psnRowHash = composer.compositeKeyHashCode.hashCode()
                    val psnRowLocals = composer.currentCompositionLocalMap
                    val psnRowNodeModifier = composer.materialize(psnRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(psnRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(psnRowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != psnRowHash) {
                        composer.updateRememberedValue(psnRowHash); composer.apply(psnRowHash, setCompositeHash)
                    }
                    Updater<ComposeUiNode>(composer).set(psnRowNodeModifier, setModifier)
                    val psnLabelModifier = with(rowScope) { base.weight(1.0f, true) }
                    val psnLabelPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(top, startAlignment, composer, 0)
                    val psnLabelHash = composer.compositeKeyHashCode.hashCode()
                    val psnLabelLocals = composer.currentCompositionLocalMap
                    val psnLabelNodeModifier = composer.materialize(psnLabelModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(psnLabelPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(psnLabelLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != psnLabelHash) {
                        composer.updateRememberedValue(psnLabelHash); composer.apply(psnLabelHash, setCompositeHash)
                    }
                    Updater<ComposeUiNode>(composer).set(psnLabelNodeModifier, setModifier)
                    androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(R.string.setting_notice_psn), null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 2, false, 1, 0, null, AppTypography.defaultStyleOf(typography), composer, 0, 1575984,
                        55294)
                    val psnDescription = androidx.compose.ui.res.stringResource(R.string.setting_notice_psn_desc)
                    val psnDescriptionStyle = AppTypography.smallStyleOf(typography)
                    androidx.compose.material3.Text(psnDescription, base.padding(top = descriptionTop), descriptionColor, 0L,
                        null, normalWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, psnDescriptionStyle,
                        composer, 197040, 1575984, 55256)
                    composer.endNode()
                    val psnSwitchModifier = base.scale(
                        ScaleUtils.scaleFactor(AppScreen.designWidth) * 0.8f)
                    // psnNotice decides the last switch's state.
                    val psnChecked = notification.psnNotice
                    val psnSwitchColors = androidx.compose.material3.SwitchDefaults.colors(white, checkedTrack, 0L, white, border, border, 0L, composer, 65420)
                    val psnCallbackChanged = composer.changed(onToggle)
                    var onPsnChange = composer.rememberedValue()
                    if (psnCallbackChanged || onPsnChange == empty) {
                        onPsnChange = TwoArgumentCallbackAdapter(11, onToggle)
                        composer.updateRememberedValue(onPsnChange)
                    }
                    androidx.compose.material3.Switch(psnChecked, onPsnChange as (Any?) -> Unit, psnSwitchModifier,
                        CustomerComposableSingletons.psnThumb, false, psnSwitchColors, null, composer, 3072, 80)
                    // Closes the psn row, the last child emitted by this card.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 10 is the SMS card, handled by its own method with the same arguments.
            10 -> return smsSettingCard(p1, p2, p3)
            11 -> {
                // Content of a swipeable convenience-store address row
                val onStoreClick = first as (Any?) -> Unit
                // captured1 is the store address; captured0 is the callback it is passed to on
                // click.
                val store = second as CvsAddressVo
                val changed = p3 as Int
                val needsCompose = (changed and 0x11) != 16
                val forceCompose = changed and 1
                val composer = p2 as s_2
                if (composer.shouldExecute(needsCompose, forceCompose)) {
                    // The white background comes before the padding, so the padded area is painted
                    // white as well.
                    val rowModifier = ComposeUtils.itemModifier(modifier.background(androidx.compose.ui.graphics.Color.White,
                            androidx.compose.ui.graphics.RectangleShape).fillMaxWidth(1.0f)).padding(
                        horizontal = scaledDp(16, AppScreen.designWidth),
                        vertical = scaledDp(12, AppScreen.designWidth),
                    )
                    var interaction = composer.rememberedValue()
                    if (interaction == empty) {
                        interaction = EmptyInteractionSource.instance
                        composer.updateRememberedValue(interaction)
                    }
                    val interactionSource = interaction as j_2
                    // Both changed calls always run; the handler is rebuilt when the callback or
                    // the store changes, using CallbackDispatcher with 10.
                    val callbackChanged = composer.changed(onStoreClick) or composer.changed(store)
                    var onClick = composer.rememberedValue()
                    if (callbackChanged || onClick == empty) {
                        onClick = CallbackDispatcher(10, onStoreClick, store)
                        composer.updateRememberedValue(onClick)
                    }
                    val clickableModifier = rowModifier.clickable(interactionSource = interactionSource, indication = null, onClick = onClick as () -> Unit)
                    val centerVertically = Alignment.CenterVertically
                    // SpaceBetween puts the store line and the receiver row at the two ends of the
                    // row.
                    val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(Arrangement.SpaceBetween, centerVertically, composer, 54)
                    val rowHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowNodeModifier = composer.materialize(clickableModifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    val setCompositeHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        composer.updateRememberedValue(rowHash); composer.apply(rowHash, setCompositeHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(rowNodeModifier, setModifier)
                    // The store line row keeps 10 scaled units between the store text and the
                    // default label.
                    val storePolicy = androidx.compose.foundation.layout.RowMeasurePolicy(Arrangement.spacedBy(scaledDp(10, AppScreen.designWidth)), centerVertically)
                    val storeHash = composer.compositeKeyHashCode.hashCode()
                    val storeLocals = composer.currentCompositionLocalMap
                    val storeNodeModifier = composer.materialize(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(storePolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(storeLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != storeHash) {
                        composer.updateRememberedValue(storeHash); composer.apply(storeHash, setCompositeHash)
                    }
                    Updater<ComposeUiNode>(composer).set(storeNodeModifier, setModifier)
                    // The store type's typeName is a string resource id, resolved and joined with
                    // a space and the store name.
                    val storeText = ApiHelpers.concat(androidx.compose.ui.res.stringResource(store.storeType.typeName), " ", store.storeName)
                    val storeStyle = AppTypography.defaultStyleOf(AppTypography.typography)
                    val storeLineHeight = 21.sp
                    val normalWeight = FontWeight.Normal
                    androidx.compose.material3.Text(storeText, null, AppColors.primaryText, 0L, null, normalWeight, null, 0L, null, null,
                        storeLineHeight, 0, false, 0, 0, null, storeStyle, composer, 196992, 1572870, 64474)
                    // The default label is a separate Text shown only for the default store; the
                    // two branches open different groups closed by the shared endReplaceGroup.
                    if (store.isDefault) {
                        composer.startReplaceGroup(2021675042)
                        val defaultLabel = androidx.compose.ui.res.stringResource(R.string.address_default)
                        val defaultStyle = AppTypography.defaultStyle
                        val defaultLineHeight = 21.sp
                        androidx.compose.material3.Text(defaultLabel, null, AppColors.highlightText, 0L, null, normalWeight, null, 0L, null,
                            null, defaultLineHeight, 0, false, 0, 0, null, defaultStyle, composer, 196992, 1572870,
                            64474)
                    } else {
                        composer.startReplaceGroup(2001668355)
                    }
                    composer.endReplaceGroup()
                    // Closes the store line row.
                    composer.endNode()
                    // The receiver row keeps 8 scaled units between the receiver text and the
                    // arrow.
                    val receiverPolicy = androidx.compose.foundation.layout.RowMeasurePolicy(Arrangement.spacedBy(scaledDp(8, AppScreen.designWidth)), centerVertically)
                    val receiverHash = composer.compositeKeyHashCode.hashCode()
                    val receiverLocals = composer.currentCompositionLocalMap
                    val receiverNodeModifier = composer.materialize(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(receiverPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(receiverLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != receiverHash) {
                        composer.updateRememberedValue(receiverHash); composer.apply(receiverHash, setCompositeHash)
                    }
                    Updater<ComposeUiNode>(composer).set(receiverNodeModifier, setModifier)
                    // takeLast(3) keeps only the last three characters of the phone, for example
                    // "12345" becomes "345", and returns shorter strings whole.
                    val receiverText = ApiHelpers.concat(store.receiverName, " ",
                        store.receiverPhone.takeLast(3))
                    val receiverStyle = AppTypography.defaultStyle
                    val receiverLineHeight = 21.sp
                    androidx.compose.material3.Text(receiverText, null, AppColors.highlightText, 0L, null, normalWeight, null, 0L, null, null,
                        receiverLineHeight, 0, false, 0, 0, null, receiverStyle, composer, 196992, 1572870, 64474)
                    val rotated = modifier.rotate(90.0f)
                    val width = AppScreen.designWidth
                    var scale: Float
                    // Same width-based scale as the address row arrow: 1.104 at a 414 design
                    // width, capped at 1.4, 1.0 for 0 or 375.
                    if (width > 0 && width != 375) {
                        scale = width / 375.0f
                        if (scale >= 1.4f) {
                            scale = 1.4f
                        }
                    } else {
                        scale = 1.0f
                    }
                    val arrowModifier = rotated.scale(scale)
                    androidx.compose.material3.Icon(androidx.compose.ui.res.painterResource(R.drawable.ic_arrow_up, composer, 6), null, arrowModifier, AppColors.arrowTint,
                        composer, 3120, 0)
                    // Closes the receiver row.
                    composer.endNode()
                    // Closes the clickable outer row.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kinds 12 to 25 each forward all three arguments unchanged to one private method.
            12 -> return addressSwipeContent(p1, p2, p3)
            13 -> return basicPersonalCard(p1, p2, p3)
            14 -> return floatingBannerContent(p1, p2, p3)
            15 -> return verifyClaimCode(p1, p2, p3)
            16 -> return o2oChildDetail(p1, p2, p3)
            17 -> return reviewInputDecoration(p1, p2, p3)
            18 -> return aboutSectionCard(p1, p2, p3)
            19 -> return gridItemSpan(p1, p2, p3)
            20 -> return searchHeaderItem(p1, p2, p3)
            21 -> return filterBarCard(p1, p2, p3)
            22 -> return recommendProductsCard(p1, p2, p3)
            23 -> return noResultGridItem(p1, p2, p3)
            24 -> return noResultListItem(p1, p2, p3)
            25 -> return launchSearchAction(p1, p2, p3)
            else -> {
                // captured0 is the dismiss callback and captured1 the dialog's content lambda.
                val onDismiss = first as () -> Unit
                val content = second as androidx.compose.runtime.internal.ComposableLambda
                val composer = p2 as n_2
                // Back press dismisses the dialog, taps outside do not, and
                // usePlatformDefaultWidth = false lets the content choose its own width.
                Dialog(onDismiss, DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false, usePlatformDefaultWidth = false), content, composer, 48, 0)
                return Unit
            }
        }
    }
}
