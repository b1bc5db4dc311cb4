/*
 * Bundles fifteen bodies behind one Function3: kinds 0 to 13 and a fallback, each built around the
 * same action and chosen by kind when invoked. Most branches read p2 as the composer and p3 as the
 * changed flags. When shouldExecute declines, they skip their body through skipToGroupEnd. The
 * toast branches instead read p1, p2 and p3 as a message, an optional second string and a
 * ToastType. Callbacks that wrap action are cached in the composer's remembered slots and rebuilt
 * when composer.changed(action) reports a new action. Two branches emit a layout node by hand
 * between startReusableNode and endNode, composing its children in between.
 */
package tw.com.quavazo.app24h.ui.categories.region

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.semantics.ClearAndSetSemanticsElement
import callback.RegionLambda
import androidx.compose.foundation.layout.Arrangement
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.categories.region.active.RegionActiveItems
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.PointerGestureHandler
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.customer.account.RepeatInvoker
import tw.com.quavazo.app24h.ui.customer.eTicket.forward.ForwardCallbackAction
import tw.com.quavazo.app24h.ui.customer.order.OrderBlocksKt
import tw.com.quavazo.app24h.ui.customer.order.OrderLambda
import tw.com.quavazo.app24h.ui.product.ProductCallbackRunner
import tw.com.quavazo.app24h.util.NavUtilsKt
import tw.com.quavazo.app24h.util.scaledDp

/** Composable lambda bodies used by the region screens; [kind] selects which one runs. */
class RegionComposables(val kind: Int, val action: () -> Unit) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Every branch returns Unit except kind 13, which returns a Modifier. If an argument has the
     * wrong type for the chosen kind, the cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val baseModifier = Modifier
        // rememberedValue returns this sentinel for a slot that has not been filled yet, and each
        // cache check below compares against it by identity. Slots are read in call order, so
        // adding, removing or reordering rememberedValue calls in a branch shifts which slot each
        // call reads.
        val empty = Composer.Empty
        return when (kind) {
            0 -> {
                // Uses p2 as the composer without checking any changed flags, so this runs on
                // every invocation; p1 and p3 are ignored.
                CommonComposables.ActionButton(0.0f, action, p2 as Composer, 0, 3)
                Unit
            }
            1 -> {
                val changed = p3 as Int
                val composer = p2 as ComposerImpl
                // shouldExecute gets false only when changed masked with 0x11 equals 16. For
                // example, changed = 16 masks to 16, so the body may be skipped, while changed =
                // 17 masks to 17 and changed = 0 masks to 0, and both pass true.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    RegionActiveItems.ActiveSection(action, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                // Kinds 2 to 6 share this shape and differ only in the number handed to
                // RegionLambda. They never touch a composer, so here p2 is a nullable string
                // rather than the composer.
                ToastHelper.showToast(p1 as String, p2 as String?, p3 as ToastType, null, null, RegionLambda(24, action))
                Unit
            }
            3 -> {
                ToastHelper.showToast(p1 as String, p2 as String?, p3 as ToastType, null, null, RegionLambda(23, action))
                Unit
            }
            4 -> {
                ToastHelper.showToast(p1 as String, p2 as String?, p3 as ToastType, null, null, RegionLambda(26, action))
                Unit
            }
            5 -> {
                ToastHelper.showToast(p1 as String, p2 as String?, p3 as ToastType, null, null, RegionLambda(27, action))
                Unit
            }
            6 -> {
                ToastHelper.showToast(p1 as String, p2 as String?, p3 as ToastType, null, null, RegionLambda(25, action))
                Unit
            }
            7 -> {
                val changed = p3 as Int
                val composer = p2 as ComposerImpl
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    CommonComposables.CloseButton(action, 0L, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                val pageTitle = p1 as String
                var changed = p3 as Int
                // When the caller set neither of the bits in 6, the title's state is worked out
                // here: 4 if composer.changed reports a new title, otherwise 2.
                if ((changed and 6) == 0) {
                    changed = changed or if ((p2 as ComposerImpl).changed(pageTitle)) 4 else 2
                }
                val composer = p2 as ComposerImpl
                // With changed = 16 and an unchanged title, changed becomes 18, and 18 masked with
                // 0x13 is 18, so this gives false. A changed title gives 20, which masks to 16, so
                // the bar is drawn.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Shifting changed left by 12 and masking with 0xe000 carries the title's bits
                    // along; for example, changed = 4 becomes 0x4000.
                    CommonComposables.TopBarWithBack(
                        null, 0L, 0L, false, pageTitle, action, null, null, null, null,
                        composer, (changed shl 12) and 0xe000, 975
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val changed = p3 as Int
                val composer = p2 as ComposerImpl
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The row has no horizontal padding and scaledDp(12) of vertical padding. Its
                    // children are spaced scaledDp(4) apart and centered vertically.
                    val rowModifier = baseModifier.padding(0.dp,
                        scaledDp(12, AppScreen.designWidth))
                    val verticalAlignment = Alignment.CenterVertically
                    val measurePolicy = androidx.compose.foundation.layout.RowMeasurePolicy(Arrangement.spacedBy(scaledDp(4, AppScreen.designWidth)), verticalAlignment)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(rowModifier)
                    val constructor = ComposeUiNode.Constructor
                    // Emits the row's layout node inline: create or reuse it, then set its policy, locals and modifier.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written to the node only on insertion or when it differs
                    // from the remembered one. The slot is updated at the same moment, so the next
                    // pass compares against the new value.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The label and the icon are composed before endNode, so they become the row's
                    // children in that order.
                    val label = stringResource(R.string.member_binding_disc_label, composer, 0)
                    val labelStyle = AppTextStyles.styles.label
                    Text(
                        label, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer,
                        196608, 0, 65502
                    )
                    val iconModifier = baseModifier.size(scaledDp(16, AppScreen.designWidth))
                    // The interaction source is cached once and never rebuilt. By contrast, the
                    // click callback below is rebuilt whenever action changes.
                    var interactionSource = composer.rememberedValue()
                    if (interactionSource === empty) {
                        interactionSource = EmptyInteractionSource
                        composer.updateRememberedValue(interactionSource)
                    }
                    val actionChanged = composer.changed(action)
                    var onClick = composer.rememberedValue()
                    // Rebuilding on a changed action means the icon never keeps a callback built
                    // around an older action.
                    if (actionChanged || onClick === empty) {
                        onClick = RepeatInvoker(1, action)
                        composer.updateRememberedValue(onClick)
                    }
                    val clickableModifier = iconModifier.clickable(interactionSource as MutableInteractionSource, null, onClick =
                        onClick as () -> Unit)
                    Icon(painterResource(R.drawable.ic_question_circle, composer, 6), "", clickableModifier, AppColors.hintIconColor, composer, 3120, 0)
                    // Closes the node opened by startReusableNode; each opened node needs this
                    // matching call.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val backgroundColor = AppColors.floatingButtonColor
                val composer = p2 as ComposerImpl
                // Kind 10 runs without any changed-flags check and reads only p2. The click
                // handler is its single cached value, and it is keyed on action.
                val actionChanged = composer.changed(action)
                var onClick = composer.rememberedValue()
                if (actionChanged || onClick === empty) {
                    onClick = ForwardCallbackAction(9, action)
                    composer.updateRememberedValue(onClick)
                }
                OrderBlocksKt.FloatingButton(390, backgroundColor, composer, onClick as () -> Unit)
                Unit
            }
            11 -> {
                val fill = Modifier.fillMaxSize()
                val composer = p2 as ComposerImpl
                val actionChanged = composer.changed(action)
                var gestureHandler = composer.rememberedValue()
                // pointerInput below is keyed on action as well, so a new action restarts pointer
                // handling as well as replacing the cached handler.
                if (actionChanged || gestureHandler === empty) {
                    gestureHandler = PointerGestureHandler(2, action)
                    composer.updateRememberedValue(gestureHandler)
                }
                val pointerModifier = fill.pointerInput(action, gestureHandler as PointerInputEventHandler)
                // The semantics block and the draw block take nothing from action. They are
                // therefore created on the first composition and reused from their slots from then
                // on.
                var semantics = composer.rememberedValue()
                if (semantics === empty) {
                    semantics = OrderLambda(9)
                    composer.updateRememberedValue(semantics)
                }
                val clearedModifier = pointerModifier.c(ClearAndSetSemanticsElement(semantics as (Any?) -> Unit))
                var drawBlock = composer.rememberedValue()
                if (drawBlock === empty) {
                    drawBlock = OrderLambda(10)
                    composer.updateRememberedValue(drawBlock)
                }
                Canvas(clearedModifier, drawBlock as (Any?) -> Unit, composer, 48)
                Unit
            }
            12 -> {
                val changed = p3 as Int
                val composer = p2 as ComposerImpl
                // Same flow as kind 7, except the close button receives a cached
                // ForwardCallbackAction built around action rather than action itself, and the
                // last argument is 6 instead of 2.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val actionChanged = composer.changed(action)
                    var onClick = composer.rememberedValue()
                    if (actionChanged || onClick === empty) {
                        onClick = ForwardCallbackAction(17, action)
                        composer.updateRememberedValue(onClick)
                    }
                    CommonComposables.CloseButton(onClick as () -> Unit, 0L, composer, 0, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                val composer = p2 as ComposerImpl
                // The replace group is the only use of the composer in this branch. The
                // interaction source is passed directly, not remembered, and the branch returns
                // the clickable Modifier itself.
                composer.startReplaceGroup(292318302)
                val clickableModifier = baseModifier.clickable(EmptyInteractionSource, null, onClick = action)
                composer.endReplaceGroup()
                clickableModifier
            }
            else -> {
                // Any kind outside 0 to 13, such as 14 or -1, lands here and draws a close icon
                // inside a clickable box.
                val changed = p3 as Int
                val composer = p2 as ComposerImpl
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The box is scaledDp(40) square with scaledDp(8) of padding inside. It is
                    // tagged app_close_button so tests can find it, and the click modifier is
                    // applied after the tag.
                    val buttonModifier = baseModifier.size(scaledDp(40, AppScreen.designWidth)).padding(
                            scaledDp(8, AppScreen.designWidth)).testTag(
                        "app_close_button"
                    )
                    var interactionSource = composer.rememberedValue()
                    if (interactionSource === empty) {
                        interactionSource = EmptyInteractionSource
                        composer.updateRememberedValue(interactionSource)
                    }
                    val actionChanged = composer.changed(action)
                    var onClick = composer.rememberedValue()
                    if (actionChanged || onClick === empty) {
                        onClick = ProductCallbackRunner(4, action)
                        composer.updateRememberedValue(onClick)
                    }
                    val clickableModifier = buttonModifier.clickable( interactionSource as MutableInteractionSource, null, onClick =
                        onClick as () -> Unit)
                    // The box aligns children to TopStart by default, but the icon sets Center on
                    // itself below, so it sits in the middle.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(clickableModifier)
                    val constructor = ComposeUiNode.Constructor
                    // Emits the box's layout node inline: create or reuse it, then set its policy, locals and modifier.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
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
                    val iconSize = baseModifier.size(scaledDp(20, AppScreen.designWidth))
                    val center = Alignment.Center
                    // align is only available inside a box scope, so BoxScopeInstance supplies
                    // that scope for this hand-built box.
                    val iconModifier = with(BoxScopeInstance) { iconSize.align(center) }
                    // This uses the Material 2 Icon, whereas kind 9 uses the Material 3 one.
                    androidx.compose.material.Icon(painterResource(R.drawable.ic_cancel, composer, 6), null, iconModifier, AppColors.closeIconColor, composer, 3120, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
