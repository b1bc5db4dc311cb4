/*
 * Renders a developer section with three editable text fields, ecapi, ecvip and ecssl, above a row
 * holding RESET and GO buttons. Mode 0 gives DevPopup.devPopupSection a composable that wraps a
 * new mode 1 instance with the same fields, and mode 1 emits the content. Each field edits a
 * remembered MutableState seeded from the matching source State. A LaunchedEffect keyed by the
 * three source strings runs SyncDomainTagsLambda with each source and its copy, and both buttons
 * run ClickActionLambda instances that capture the context and all three copies. Remembered values
 * sit in composer slots read in call order, so the sequence of rememberedValue calls must not
 * change between compositions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.customer

import android.content.Context

import androidx.compose.foundation.layout.LayoutWeightElement

import tw.com.quavazo.app24h.ui.categories.region.product.StateSetterCallback
import tw.com.quavazo.app24h.util.scaledDp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.RowMeasurePolicy

class DevPanelLambda(
    @JvmField val ecapiState: androidx.compose.runtime.State<Any?>,
    @JvmField val ecvipState: androidx.compose.runtime.State<Any?>,
    @JvmField val ecsslState: androidx.compose.runtime.State<Any?>,
    @JvmField val spacing: Int,
    @JvmField val context: Context,
    @JvmField val mode: Int,
) : Function3<Any?, Any?, Any?, Any> { override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
if (mode != 0) {
scopeArg as androidx.compose.foundation.layout.ColumnScope
val composer = composerArg as androidx.compose.runtime.Composer
val changed = changedArg as Int
        val shouldCompose = (changed and 0x11) != 16
        val skipFlag = changed and 1
        val composerImpl = composer as androidx.compose.runtime.Composer
        if (composerImpl.shouldExecute(shouldCompose, skipFlag)) {
            // Editable copies of the three domain values
            var ecapiRemembered = composerImpl.rememberedValue()
            val ecapiState = this.ecapiState
            val empty = androidx.compose.runtime.Composer.Empty
            if (ecapiRemembered === empty) {
                // Seeded only on first composition, so later changes to ecapiState do not reach
                // this copy through remember, only through the effect below. The cast throws if
                // the value is not a non-null String, and the same holds for the other two fields.
                ecapiRemembered = mutableStateOf(ecapiState.value as String)
                composerImpl.updateRememberedValue(ecapiRemembered)
            }
            val ecapiInput = ecapiRemembered as androidx.compose.runtime.MutableState<Any?>
            var ecvipRemembered = composerImpl.rememberedValue()
            val ecvipState = this.ecvipState
            if (ecvipRemembered === empty) {
                ecvipRemembered = mutableStateOf(ecvipState.value as String)
                composerImpl.updateRememberedValue(ecvipRemembered)
            }
            val ecvipInput = ecvipRemembered as androidx.compose.runtime.MutableState<Any?>
            var ecsslRemembered = composerImpl.rememberedValue()
            val ecsslState = this.ecsslState
            if (ecsslRemembered === empty) {
                ecsslRemembered = mutableStateOf(ecsslState.value as String)
                composerImpl.updateRememberedValue(ecsslRemembered)
            }
            val ecsslInput = ecsslRemembered as androidx.compose.runtime.MutableState<Any?>
            // These current strings are the effect keys: when any of them changes, LaunchedEffect
            // cancels the running coroutine and starts syncEffect again.
            val ecapiValue = ecapiState.value as String
            val ecvipValue = ecvipState.value as String
            val ecsslValue = ecsslState.value as String
            val statesChanged = composerImpl.changed(ecapiState) or composerImpl.changed(ecvipState) or composerImpl.changed(ecsslState)
            var syncEffect = composerImpl.rememberedValue()
            // The effect body is rebuilt when any of the three State instances changes, since it
            // captures them directly alongside the copies.
            if (statesChanged || syncEffect === empty) {
                syncEffect = SyncDomainTagsLambda(ecapiState, ecapiInput, ecvipState, ecvipInput, ecsslState, ecsslInput, null)
                composerImpl.updateRememberedValue(syncEffect)
            }
            androidx.compose.runtime.LaunchedEffect(
                ecapiValue,
                ecvipValue,
                ecsslValue,
                syncEffect as Function2<Any?, Any?, Any?>,
                composerImpl,
            )
            val ecapiText = ecapiInput.value as String
            var ecapiSetter = composerImpl.rememberedValue()
            if (ecapiSetter === empty) {
                // The setter only needs the MutableState, which stays the same remembered
                // instance, so it is created once and not rebuilt.
                ecapiSetter = StateSetterCallback(ecapiInput, 24)
                composerImpl.updateRememberedValue(ecapiSetter)
            }
            // The field shows the copy's value rather than reading the source State directly.
            DevPopup.devPopupTextField("ecapi", ecapiText, ecapiSetter as (String) -> Unit, null, false, composerImpl, 390, 24)
            val ecvipText = ecvipInput.value as String
            var ecvipSetter = composerImpl.rememberedValue()
            if (ecvipSetter === empty) {
                ecvipSetter = StateSetterCallback(ecvipInput, 25)
                composerImpl.updateRememberedValue(ecvipSetter)
            }
            DevPopup.devPopupTextField("ecvip", ecvipText, ecvipSetter as (String) -> Unit, null, false, composerImpl, 390, 24)
            val ecsslText = ecsslInput.value as String
            var ecsslSetter = composerImpl.rememberedValue()
            if (ecsslSetter === empty) {
                ecsslSetter = StateSetterCallback(ecsslInput, 26)
                composerImpl.updateRememberedValue(ecsslSetter)
            }
            DevPopup.devPopupTextField("ecssl", ecsslText, ecsslSetter as (String) -> Unit, null, false, composerImpl, 390, 24)
            val rowModifier = androidx.compose.ui.Modifier.fillMaxWidth(1.0f)
            // The buttons sit in a full-width row, centred vertically, with a gap of scaledDp(8,
            // spacing) between them.
            val rowPolicy = RowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(scaledDp(8, spacing)), androidx.compose.ui.Alignment.CenterVertically)
            val keyHash = composerImpl.compositeKeyHashCode.hashCode()
            val localMap = composerImpl.currentCompositionLocalMap
            val materializedModifier = composerImpl.materialize(rowModifier)
            val nodeFactory = ComposeUiNode.Constructor
            // The row's children are emitted between startReusableNode and endNode; on insert a
            // new node is created, and otherwise the existing one is reused.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) composerImpl.createNode(nodeFactory) else composerImpl.useNode()
            Updater<ComposeUiNode>(composerImpl).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is applied only on insert or when it differs from the value
            // stored in the slot.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(materializedModifier, ComposeUiNode.SetModifier)
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            // A weight of 1 with fill true on both buttons splits the row's remaining width
            // evenly; for example, a 300px row with a 16px gap gives each button 142px.
            val resetWeight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
            val context = this.context
            val contextChanged = composerImpl.changedInstance(context)
            var resetAction = composerImpl.rememberedValue()
            if (contextChanged || resetAction === empty) {
                // Both actions are rebuilt when the context instance changes, so they do not keep
                // an old context; this one is built with 1 and the GO action with 2.
                resetAction = ClickActionLambda(context, ecapiInput, ecvipInput, ecsslInput, 1)
                composerImpl.updateRememberedValue(resetAction)
            }
            DevPopup.devPopupButton("RESET", resetAction as () -> Unit, resetWeight, false, composerImpl, 6, 8)
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            val goWeight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
            val contextChangedAgain = composerImpl.changedInstance(context)
            var goAction = composerImpl.rememberedValue()
            if (contextChangedAgain || goAction === empty) {
                goAction = ClickActionLambda(context, ecapiInput, ecvipInput, ecsslInput, 2)
                composerImpl.updateRememberedValue(goAction)
            }
            DevPopup.devPopupButton("GO", goAction as () -> Unit, goWeight, true, composerImpl, 3078, 0)
            composerImpl.endNode()
            // Returning here skips the skipToGroupEnd below, which runs only when shouldExecute
            // declines.
            return Unit
        }
        composerImpl.skipToGroupEnd()
        return Unit
} else {
scopeArg as androidx.compose.animation.AnimatedVisibilityScope
val composer = composerArg as androidx.compose.runtime.Composer
changedArg as Int
DevPopup.devPopupSection(
    null,
    androidx.compose.runtime.internal.composableLambda(composer, -614379241, true, DevPanelLambda(ecapiState, ecvipState, ecsslState, spacing, context, 1)),
    composer,
    48,
)
return Unit
} }
    }
