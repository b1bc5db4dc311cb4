/*
 * Draws the app toast with Jetpack Compose, as a lambda that takes the composer in its second
 * argument. Variant 0 emits an outer box holding a Card. The Card's content is this same class
 * built as variant 1 with the same scale and toast, so one instance places the card and a second
 * fills it. The card body is a row: an optional icon, a weighted column with title and message,
 * and an optional clickable action label. Each layout node is opened with startReusableNode and
 * closed with endNode in strict nesting. The remembered slots are read in a fixed order, so their
 * sequence must stay stable between compositions.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.unit.sp
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.columnMeasurePolicy
import tw.com.quavazo.app24h.ui.product.ProductActionLambda
import tw.com.quavazo.app24h.util.scaleWidthFactor
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.materialize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.ui.platform.testTag

/**
 * Composable content of the app toast.
 * Variant 0 lays out the animated container holding the card; any other variant lays out the card body
 * (icon, title, message and the optional action label).
 */
class ToastContentLambda(
    val scale: Int,
    val variant: Int,
    val toast: ToastData,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * p1 is never read. p2 must be a Composer, or the cast throws. Only the non-zero variant reads
     * p3, as an Int of change flags. Both branches return Unit, so the Any? result carries no
     * data.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val fillMaxSize = androidx.compose.foundation.layout.y0_2.c
                // The padding is derived from a base of 16 and the instance's scale, so the
                // toast's inset from the edges follows the same scale as the sizes inside the
                // card.
                val modifier = fillMaxSize.padding(scaleWidthFactor(16, scale))
                // BottomCenter places the card at the bottom centre of the padded area. Passing
                // false means the box does not force its minimum constraints onto the card.
                val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.BottomCenter, false)
                val composerImpl = composer as androidx.compose.runtime.Composer
                // The key hash and the local map are read before the node starts, so they describe
                // this call site's position in the composition.
                val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                // The first composition creates a fresh node, because inserting is true. Later
                // passes reuse the node already in the slot table. This call must be balanced by
                // the endNode at the end of the branch.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                // Updater.set writes a value only on insert or when it differs from the stored
                // one, so a recomposition with an equal policy or locals leaves the node
                // untouched.
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                // The hash is reapplied only when the node is new or the remembered hash no longer
                // matches, which avoids rewriting the node on every pass.
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                // The Card is emitted while the box node is open, which makes it the box's only
                // child. Its content lambda is variant 1 of this class, wrapped with a fixed key.
                androidx.compose.material3.Card(
                    androidx.compose.foundation.layout.e_2.u(
                        androidx.compose.ui.Modifier.fillMaxWidth(1.0f).heightIn(min = scaleWidthFactor(60, scale)),
                        IntrinsicSize.Min
                    ),
                    k8.b_2.c,
                    androidx.compose.material3.f3_2.i(k8.a_2.V, composer),
                    null,
                    null,
                    k0.b_2.e(1497614029, ToastContentLambda(scale, 1, toast), composer),
                    composer,
                    196656,
                    24
                )
                // Closes the box opened above. Without it, later siblings would be nested inside
                // the toast.
                composerImpl.endNode()
                return Unit
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                // For example, changed = 16 gives 16 and 17 = 16, so shouldCompose is false and
                // forceFlag is 0, and the composer may skip. changed = 17 gives 17, so composing
                // is requested. changed = 0 gives 0, which also requests composing.
                val shouldCompose = (changed and 0x11) != 16
                val forceFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                // When the composer decides nothing changed, the whole body is skipped and the
                // previous output stays in place.
                if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                    // Row
                    val modifierCompanion = androidx.compose.ui.Modifier
                    val fillWidth = modifierCompanion.fillMaxWidth(1.0f)
                    // The row is at least 60 units tall after scaling. Only a start padding is
                    // applied, which lets the action box on the right reach the card's edge.
                    val rowModifier = fillWidth.heightIn(min = scaleWidthFactor(60, scale)).padding(start = scaleWidthFactor(16, scale))
                    val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                    // Children are packed from the start and centred vertically, so the icon, the
                    // text and the label line up on one axis.
                    val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.Start,
                        verticalAlignment, composerImpl, 48
                    )
                    val rowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val rowLocalMap = composerImpl.currentCompositionLocalMap
                    val rowMaterialized = composerImpl.materialize(rowModifier)
                    val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rowLocalMap, setLocalMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                        composerImpl.updateRememberedValue(rowKeyHash); composerImpl.apply(rowKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rowMaterialized, setModifier)

                    // Icon
                    val iconSrc = toast.type.iconSrc
                    // Each branch opens its own replace group with a distinct key. The composer
                    // can then tell the icon and no-icon shapes apart and discard stale slots when
                    // iconSrc switches between null and set.
                    if (iconSrc == null) {
                        composerImpl.startReplaceGroup(1535248078)
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(1535248079)
                        // iconSrc is converted to an Int before it is handed on. The icon is a
                        // square sized from a base of 32 and has no content description.
                        val iconRes = iconSrc.toInt()
                        val iconModifier = modifierCompanion.size(
                            scaleWidthFactor(32, scale)
                        )
                        // Color.Unspecified as the tint leaves the icon's own colours unchanged.
                        androidx.compose.material.Icon(
                            S2.d_2.c(iconRes, composerImpl, 0), null, iconModifier,
                            androidx.compose.ui.graphics.Color.Unspecified, composerImpl, 3120, 0
                        )
                        composerImpl.endReplaceGroup()
                    }

                    // Column
                    val verticalPadding = scaleWidthFactor(12, scale)
                    val paddedModifier = modifierCompanion.padding(
                        scaleWidthFactor(12, scale), verticalPadding
                    )
                    if (!(1.0f > 0.0)) {
                        T.a_2.a("invalid weight; must be greater than zero")
                    }
                    // A weight of 1 with fill set to true gives the column all the row width left
                    // after the icon and the action box, and forces it to take exactly that width.
                    val columnModifier = paddedModifier.c(LayoutWeightElement(1.0f, true))
                    val columnPolicy = columnMeasurePolicy(4, scale, androidx.compose.ui.Alignment.Start, composerImpl, 48)
                    val columnKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val columnLocalMap = composerImpl.currentCompositionLocalMap
                    val columnMaterialized = composerImpl.materialize(columnModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(columnLocalMap, setLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                        composerImpl.updateRememberedValue(columnKeyHash); composerImpl.apply(columnKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(columnMaterialized, setModifier)
                    // A blank title emits no text. That branch still opens a group with its own
                    // key so that the shared endReplaceGroup below always has a matching start.
                    if (!toast.title.isBlank()) {
                        composerImpl.startReplaceGroup(-794279284)
                        val title = toast.title
                        val titleStyle = k8.e_2.f(k8.e_2.n)
                        val textColor = androidx.compose.ui.graphics.Color.White
                        androidx.compose.material.Text(
                            title, modifierCompanion.testTag("app_toast_title"),
                            textColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                            composerImpl, 432, 1572864, 65528
                        )
                    } else {
                        composerImpl.startReplaceGroup(-798984433)
                    }
                    composerImpl.endReplaceGroup()
                    val message = toast.message
                    // The message is shown only when it is non-null and not blank. It is read
                    // again from toast after the check, and uses a fixed 18 sp line height with
                    // Normal weight.
                    if (message != null && !message.isBlank()) {
                        composerImpl.startReplaceGroup(-793851825)
                        val messageText = toast.message!!
                        val messageStyle = k8.e_2.g(k8.e_2.n)
                        val lineHeight = 18.sp
                        val fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
                        val textColor = androidx.compose.ui.graphics.Color.White
                        androidx.compose.material.Text(
                            messageText,
                            modifierCompanion.testTag("app_toast_message"),
                            textColor, 0L, null, fontWeight, 0L, null, null, lineHeight, 0, false, 0, 0, null,
                            messageStyle, composerImpl, 197040, 1572870, 64472
                        )
                    } else {
                        composerImpl.startReplaceGroup(-798984433)
                    }
                    composerImpl.endReplaceGroup()
                    // Closes the column before the action box starts, so the box becomes a sibling
                    // of the column inside the row and not a child of it.
                    composerImpl.endNode()

                    // Action label
                    val action = toast.onAction
                    // No action means no label and no click target. The empty group keeps the slot
                    // layout consistent with the other branch.
                    if (action == null) {
                        composerImpl.startReplaceGroup(1537089292)
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(1537089293)
                        val title = toast.title
                        val addedErrorTitle = T2.g_2.m(composerImpl, R.string.tracking_list_added_error_title)
                        val addedTitle = T2.g_2.m(composerImpl, R.string.tracking_list_added)
                        val updatedTitle = T2.g_2.m(composerImpl, R.string.update_successful)
                        val actionLabel: String
                        // The first match wins. If the title equals the text of
                        // tracking_list_added_error_title, the label comes from
                        // toast_look_enter_tracking_list. If it equals tracking_list_added, it
                        // comes from toast_look_tracking_list. If it equals update_successful, it
                        // comes from btn_restart. Any other title falls back to toast_look.
                        // Matching compares whole strings, so a title that differs by even one
                        // character gets the fallback.
                        if (title == addedErrorTitle) {
                            composerImpl.startReplaceGroup(-774110730)
                            actionLabel = T2.g_2.m(composerImpl, R.string.toast_look_enter_tracking_list)
                            composerImpl.endReplaceGroup()
                        } else if (title == addedTitle) {
                            composerImpl.startReplaceGroup(-774108080)
                            actionLabel = T2.g_2.m(composerImpl, R.string.toast_look_tracking_list)
                            composerImpl.endReplaceGroup()
                        } else if (title == updatedTitle) {
                            composerImpl.startReplaceGroup(-774105469)
                            actionLabel = T2.g_2.m(composerImpl, R.string.btn_restart)
                            composerImpl.endReplaceGroup()
                        } else {
                            composerImpl.startReplaceGroup(-774103614)
                            actionLabel = T2.g_2.m(composerImpl, R.string.toast_look)
                            composerImpl.endReplaceGroup()
                        }
                        // The action area has a fixed width from a base of 80 and fills the row's
                        // full height, so the click target spans the card vertically.
                        val actionModifier = modifierCompanion.width(scaleWidthFactor(80, scale)).fillMaxHeight(
                            1.0f
                        )
                        // drawBlock is remembered and rebuilt only on the first pass or when scale
                        // changes. Otherwise the stored block is reused.
                        val scaleChanged = composerImpl.changed(scale)
                        var drawBlock = composerImpl.rememberedValue()
                        val empty = androidx.compose.runtime.Composer.Empty
                        if (scaleChanged || drawBlock === empty) {
                            drawBlock = androidx.compose.foundation.lazy.w_2(scale, 22)
                            composerImpl.updateRememberedValue(drawBlock)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val drawnModifier = androidx.compose.ui.draw.g_2.d(
                            actionModifier,
                            drawBlock as Function1<Any?, Unit>
                        )
                        // The interaction source has no key, so it is stored once and reused on
                        // every later composition at this slot.
                        var interactionSource = composerImpl.rememberedValue()
                        if (interactionSource === empty) {
                            interactionSource = ToastInteraction.source
                            composerImpl.updateRememberedValue(interactionSource)
                        }
                        val interaction = interactionSource as androidx.compose.foundation.interaction.MutableInteractionSource
                        // The click handler is rebuilt when the action changes. This stops an old
                        // handler from invoking a replaced action.
                        val actionChanged = composerImpl.changed(action)
                        var onClick = composerImpl.rememberedValue()
                        if (actionChanged || onClick === empty) {
                            onClick = ProductActionLambda(8, action)
                            composerImpl.updateRememberedValue(onClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val clickableModifier = drawnModifier.clickable(interactionSource = interaction, indication = null, onClick = onClick as Function0<Unit>)

                        // Box
                        val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                        val boxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                        val boxLocalMap = composerImpl.currentCompositionLocalMap
                        val boxMaterialized = composerImpl.materialize(clickableModifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor)
                        } else {
                            composerImpl.useNode()
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(boxPolicy, setMeasurePolicy)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(boxLocalMap, setLocalMap)
                        if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                            composerImpl.updateRememberedValue(boxKeyHash); composerImpl.apply(boxKeyHash, setCompositeKeyHash)
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(boxMaterialized, setModifier)
                        val labelModifier = androidx.compose.foundation.layout.u.a.a(
                            modifierCompanion,
                            androidx.compose.ui.Alignment.Center
                        )
                        val labelStyle = k8.e_2.g(k8.e_2.n)
                        val labelWeight = androidx.compose.ui.text.font.FontWeight.Medium
                        val labelSize = 12.sp
                        val labelLineHeight = 18.sp
                        // The label is white, 12 sp with an 18 sp line height, at Medium weight.
                        // It is placed over the centre of the action box.
                        androidx.compose.material.Text(
                            actionLabel, labelModifier, androidx.compose.ui.graphics.Color.White, labelSize, null,
                            labelWeight, 0L, null, null, labelLineHeight, 0, false, 0, 0, null, labelStyle,
                            composerImpl, 200064, 1572870, 64464
                        )
                        // The first call closes the action box. The endReplaceGroup after it
                        // closes the group opened for the non-null action branch.
                        composerImpl.endNode()
                        composerImpl.endReplaceGroup()
                    }
                    // Closes the row opened at the top of this branch. This must come after every
                    // child, including the optional action box.
                    composerImpl.endNode()
                } else {
                    // Used when composing is not required. The composer jumps past this group and
                    // keeps the nodes it already built.
                    composerImpl.skipToGroupEnd()
                }
                // Both the skip path and the full path end here with Unit.
                return Unit
            }
        }
    }
}
