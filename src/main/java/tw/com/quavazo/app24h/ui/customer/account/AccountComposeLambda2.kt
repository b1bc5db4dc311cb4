/*
 * Builds one of three composable bodies for the account screen, chosen by switchId: 0 gives a
 * padded, clickable Box with an info icon and an agreement sheet, 1 gives the order items section,
 * and any other value gives the record items section. Each body takes its Composer and changed
 * flags from the second and third arguments. In the info variant, one MutableState<Boolean> links
 * the click handler and the sheet: a click sets it true, and confirm, cancel or dismiss set it
 * false. Confirm and cancel also pass true or false to onAction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import tw.com.quavazo.app24h.AppConfig
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.customer.order.OrderItemsSection
import tw.com.quavazo.app24h.ui.customer.order.OrderUiState
import tw.com.quavazo.app24h.ui.customer.order.RecordItemsSection
import tw.com.quavazo.app24h.util.scaledDp
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Updater
import tw.com.quavazo.app24h.AppScreen

/**
 * state must hold a Boolean when switchId is 0 and an OrderUiState otherwise, because each branch
 * casts it without a check.
 */
class AccountComposeLambda2(
    private val onAction: (Any?) -> Unit,
    private val state: MutableState<*>,
    private val switchId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The two-argument form fixes switchId at 0, so it always builds the info icon and sheet.
     */
    constructor(state: MutableState<*>, onAction: (Any?) -> Unit) : this(onAction, state, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (switchId) {
            0 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                // shouldExecute reads the caller's changed bits to decide whether this body must
                // run; when it returns false, skipToGroupEnd keeps what the last run emitted.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val padding = scaledDp(8, AppScreen.designWidth)
                    val paddingModifier = Modifier.padding(Dp(padding))
                    // Remembered slots are read in call order, so the sequence of rememberedValue
                    // calls must stay fixed; on first composition the slot is Empty and
                    // EmptyInteractionSource is stored for later runs.
                    var interactionSource = composer.rememberedValue()
                    if (interactionSource == Composer.Empty) {
                        interactionSource = EmptyInteractionSource
                        composer.updateRememberedValue(interactionSource)
                    }
                    val showInfo = state as MutableState<Boolean>
                    val infoChanged = composer.changed(showInfo)
                    var onInfoClick = composer.rememberedValue()
                    // The click lambda is rebuilt only when showInfo is a different state object
                    // or the slot is new; otherwise recompositions reuse the same instance.
                    if (infoChanged || onInfoClick == Composer.Empty) {
                        onInfoClick = { showInfo.value = true }
                        composer.updateRememberedValue(onInfoClick)
                    }
                    // Because indication is null, no press feedback is drawn; a tap anywhere
                    // inside the padded box sets showInfo to true.
                    val boxModifier = paddingModifier.clickable(
                        interactionSource = interactionSource as MutableInteractionSource,
                        indication = null,
                        onClick = onInfoClick as () -> Unit,
                    )

                    // Box layout node holding the info icon and the sheet
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = composer.materializeModifier(boxModifier)
                    val factory = ComposeUiNode.Constructor
                    // startReusableNode must stay paired with endNode; on first composition a new
                    // ComposeUiNode is created, and later runs reuse the existing one.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is pushed to the node only when the node is new or the
                    // remembered hash differs, which avoids a node update on each recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)

                    val iconModifier = Modifier.size(Dp(scaledDp(24, AppScreen.designWidth)))
                    androidx.compose.material.Icon(
                        X4.b_2.b(R.drawable.ic_info, composer, 6),
                        null,
                        iconModifier,
                        k8.a_2.y,
                        composer,
                        3120,
                        0,
                    )

                    // Reading showInfo.value here ties this body to the flag, so setting it true
                    // or false recomposes the body and updates the sheet.
                    val isShowing = showInfo.value
                    // Confirm and cancel are keyed on both showInfo and onAction because they call
                    // both, while dismiss only closes the sheet and depends on showInfo alone.
                    val confirmChanged = composer.changed(showInfo) or composer.changed(onAction)
                    var onConfirm = composer.rememberedValue()
                    if (confirmChanged || onConfirm == Composer.Empty) {
                        onConfirm = {
                            showInfo.value = false
                            onAction(true)
                        }
                        composer.updateRememberedValue(onConfirm)
                    }
                    val cancelChanged = composer.changed(showInfo) or composer.changed(onAction)
                    var onCancel = composer.rememberedValue()
                    if (cancelChanged || onCancel == Composer.Empty) {
                        onCancel = {
                            showInfo.value = false
                            onAction(false)
                        }
                        composer.updateRememberedValue(onCancel)
                    }
                    val dismissChanged = composer.changed(showInfo)
                    var onDismiss = composer.rememberedValue()
                    if (dismissChanged || onDismiss == Composer.Empty) {
                        onDismiss = { showInfo.value = false }
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The sheet is emitted inside the box node after the icon, so endNode must
                    // come after this call.
                    ShowAgreementSheet(
                        isShowing,
                        onConfirm as () -> Unit,
                        onCancel as () -> Unit,
                        onDismiss as () -> Unit,
                        composer,
                        0,
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The order branch and the record branch differ only in which list of the
                    // OrderUiState they pass; any switchId other than 0 or 1 selects records.
                    val orderItems = (state.value as OrderUiState).orderItems
                    OrderItemsSection(0, composer, onAction, orderItems)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val recordItems = (state.value as OrderUiState).recordItems
                    RecordItemsSection(0, composer, onAction, recordItems)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
