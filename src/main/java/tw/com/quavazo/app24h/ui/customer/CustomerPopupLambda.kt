/*
 * Renders a developer popup section in one of two modes. Mode 0 gives DevPopup.devPopupSection a
 * composable that wraps a new mode 1 instance of this class, and mode 1 emits the section's
 * content. That content is a full-width, bottom-aligned row with children spaced by scaledDp(8,
 * spacing), holding the CollectionComposableLambda content under a provided value, followed by a
 * GO button. Values kept across recompositions live in composer slots read in call order, so the
 * sequence of rememberedValue calls must stay fixed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.customer

import android.content.Context

import tw.com.quavazo.app24h.ui.collection.CollectionComposableLambda
import tw.com.quavazo.app24h.util.scaledDp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.RowMeasurePolicy

class CustomerPopupLambda(
    @JvmField val spacing: Int,
    @JvmField val mode: Int,
    @JvmField val context: Context,
) : Function3<Any?, Any?, Any?, Any> { override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
if (mode != 0) {
scopeArg as androidx.compose.foundation.layout.ColumnScope
val composer = composerArg as androidx.compose.runtime.Composer
val changed = changedArg as Int
val shouldCompose = (changed and 0x11) != 16
val skipFlag = changed and 1
val composerImpl = composer as androidx.compose.runtime.Composer
        // When shouldExecute declines, skipToGroupEnd keeps the earlier output instead of emitting
        // anything again.
        if (composerImpl.shouldExecute(shouldCompose, skipFlag)) {
            // Created only on first composition and reused afterwards; it pairs transparent with
            // the k8.a_2.j colour at 28% alpha.
            var selectionColors = composerImpl.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (selectionColors === empty) {
                selectionColors = androidx.compose.foundation.text.selection.S0_2(
                    androidx.compose.ui.graphics.Color.Transparent,
                    k8.a_2.j.copy(alpha = 0.28f),
                )
                composerImpl.updateRememberedValue(selectionColors)
            }
            val textSelectionColors = selectionColors as androidx.compose.foundation.text.selection.S0_2
            val rowModifier = androidx.compose.ui.Modifier.fillMaxWidth(1.0f)
            val rowPolicy = RowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(scaledDp(8, spacing)), androidx.compose.ui.Alignment.Bottom)
            val keyHash = composerImpl.compositeKeyHashCode.hashCode()
            val localMap = composerImpl.currentCompositionLocalMap
            val materializedModifier = composerImpl.materialize(rowModifier)
            val nodeFactory = ComposeUiNode.Constructor
            // Everything emitted between startReusableNode and endNode becomes a child of this row
            // node, so the provider and the button must stay between the two calls.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied to the node only when inserting or when it differs from the
            // value stored in the slot, which avoids reapplying it on every recomposition.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(materializedModifier, ComposeUiNode.SetModifier)
            androidx.compose.runtime.CompositionLocalProvider(
                androidx.compose.foundation.text.selection.T0_2.a.a(textSelectionColors),
                androidx.compose.runtime.internal.composableLambda(composerImpl, -1962133924, true, CollectionComposableLambda(spacing, context, 1)),
                composerImpl,
                56,
            )
            val contextChanged = composerImpl.changedInstance(context)
            var goAction = composerImpl.rememberedValue()
            // The GO action is rebuilt when the context instance changes, so the button does not
            // keep an action that holds an old context.
            if (contextChanged || goAction === empty) {
                goAction = coil.decode.C_2(context, 5)
                composerImpl.updateRememberedValue(goAction)
            }
            DevPopup.devPopupButton("GO", goAction as () -> Unit, null, true, composerImpl, 3078, 4)
            composerImpl.endNode()
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
} else {
scopeArg as androidx.compose.animation.AnimatedVisibilityScope
val composer = composerArg as androidx.compose.runtime.Composer
changedArg as Int
DevPopup.devPopupSection(null, androidx.compose.runtime.internal.composableLambda(composer, -747966152, true, CustomerPopupLambda(spacing, 1, context)), composer, 48)
return Unit
} }
    }
