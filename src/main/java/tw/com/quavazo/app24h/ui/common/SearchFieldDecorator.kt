/*
 * Draws the decoration around a text field as one rounded, bordered row. The row holds a weighted,
 * padded box and, when enabled, a trailing icon. The box shows a placeholder over the caller's
 * inner text field. The icon is either an eye toggle that switches the value held in valueState,
 * or a clear button that appears only while the field is focused and the query is non-blank.
 * Layout nodes and groups are emitted by hand through the Composer, so every startReusableNode
 * needs a matching endNode and every startReplaceGroup needs a matching endReplaceGroup on every
 * branch. Breaking that pairing corrupts the slot table on recomposition.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.layout.LayoutWeightElement
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.categories.CategoryNavigator
import tw.com.quavazo.app24h.ui.categories.region.active.ActiveRegionHandler
import tw.com.quavazo.app24h.ui.collection.CollectionAction
import tw.com.quavazo.app24h.util.ComposeUtils
import tw.com.quavazo.app24h.util.scaledDp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.materialize
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable

/**
 * Two strings are read separately. str with collapsed decides the border colour, while query
 * decides whether the placeholder and the clear button show.
 */
class SearchFieldDecorator(
    val enabled: Boolean,
    val scale: Int,
    val str: String,
    val collapsed: Boolean,
    val alignEnd: Boolean,
    val showTrailingIcon: Boolean,
    val passwordVisible: Boolean,
    val query: String,
    val onClear: (String) -> Unit,
    val supportingText: String,
    val placeholder: String,
    val valueState: androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.J_2>,
    val visualTransformation: androidx.compose.ui.text.input.t_2,
    val focused: androidx.compose.runtime.MutableState<Boolean>
) : ((androidx.compose.runtime.Composer, Int) -> Unit, androidx.compose.runtime.Composer, Int) -> Unit {

    /**
     * The caller passes the inner text field as a composable slot; changed carries the caller's
     * change bits for that slot.
     */
    override fun invoke(
        innerTextField: (androidx.compose.runtime.Composer, Int) -> Unit,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        val composerImpl = composer as androidx.compose.runtime.Composer
        // If the caller left bits 6 unset, the slot's state is worked out here: 4 means a
        // different lambda instance, 2 means the same one. For example, changed 0 with an
        // unchanged lambda gives dirty 2.
        val dirty = if ((changed and 6) == 0) {
            changed or (if (composerImpl.changedInstance(innerTextField)) 4 else 2)
        } else changed

        // The body is skippable only when the bits masked by 0x13 equal 18: bit 2 (unchanged) and
        // bit 16 set, bit 1 clear. Even then, the composer decides finally through shouldExecute.
        val shouldExecute = (dirty and 0x13) != 18
        if (composerImpl.shouldExecute(shouldExecute, dirty and 1)) {
            val bgColor = if (this.enabled) {
                androidx.compose.ui.graphics.Color.White
            } else {
                AppColors.fieldBackground
            }
            val clipShape = AppShapes.rounded
            val modifierCompanion = androidx.compose.ui.Modifier
            val containerModifier = modifierCompanion.background(bgColor, clipShape)
            val scale = this.scale
            // A blank str gets the empty border colour only when not collapsed, so a collapsed
            // field always shows the filled border.
            val borderColor = if (this.str.isBlank() && !this.collapsed) AppColors.borderEmpty else AppColors.borderFilled
            val borderedModifier = containerModifier.border(scaledDp(1, scale), borderColor, clipShape)

            // When alignEnd is true, the row's children are centred vertically; otherwise they sit
            // at the top.
            val alignment = if (this.alignEnd) {
                androidx.compose.ui.Alignment.CenterVertically
            } else {
                androidx.compose.ui.Alignment.Top
            }
            // Outer row: text area followed by the optional trailing icon
            val rowLayoutPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, alignment, composerImpl, 0)
            // The key hash is written to the node only when inserting or when it differs from the
            // remembered value. This avoids a write on every recomposition.
            val compoundKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val compositionLocalMap = composerImpl.currentCompositionLocalMap
            val composedModifier = composerImpl.materialize(borderedModifier)
            val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
            // This opens the outer row node, which endNode at the end of the body closes after the
            // trailing icon. The box opened below must close first, or the icon would nest inside
            // it.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rowLayoutPolicy, setMeasurePolicy)
            val setCompositionLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(compositionLocalMap, setCompositionLocalMap)
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                composerImpl.updateRememberedValue(compoundKeyHash); composerImpl.apply(compoundKeyHash, setCompositeKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(composedModifier, setModifier)

            if (!(1.0f > 0.0)) {
                T.a_2.a("invalid weight; must be greater than zero")
            }
            // Weight 1 with fill lets the text area take all row width the trailing icon leaves,
            // and it fills the row height.
            val weightedModifier = LayoutWeightElement(1.0f, true).fillMaxHeight(1.0f)
            val startPadding = scaledDp(12, scale)
            val topPadding = scaledDp(8, scale)
            val bottomPadding = scaledDp(8, scale)
            // Horizontal padding is 12 and vertical padding is 8, both scaled. At scale 1, the
            // text sits 12 from each side and 8 from top and bottom.
            val textFieldContainerModifier = weightedModifier.padding(startPadding, topPadding, scaledDp(12, scale), bottomPadding)

            // Inner box holding the placeholder and the text field itself
            val columnLayoutPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
            val columnKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val columnCompositionLocal = composerImpl.currentCompositionLocalMap
            val columnComposedModifier = composerImpl.materialize(textFieldContainerModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(columnLayoutPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(columnCompositionLocal, setCompositionLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                composerImpl.updateRememberedValue(columnKeyHash); composerImpl.apply(columnKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(columnComposedModifier, setModifier)

            val placeholder = this.placeholder
            val placeholderBlank = placeholder.isBlank()
            val query = this.query
            // The placeholder needs non-blank placeholder text and a query of length zero. A query
            // of only spaces therefore hides the placeholder.
            if (!placeholderBlank && query.length == 0) {
                // Each branch opens its own keyed group and the single endReplaceGroup below
                // closes whichever one opened, so both branches keep the group structure balanced.
                composerImpl.startReplaceGroup(706815114)
                val placeholderStyle = AppTypography.textStyle(AppTypography.small)
                androidx.compose.material.Text(
                    placeholder,
                    null,
                    AppColors.placeholderText,
                    0L,
                    null,
                    androidx.compose.ui.text.font.FontWeight.Normal,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    placeholderStyle,
                    composerImpl,
                    196992,
                    1572864,
                    65498
                )
            } else {
                composerImpl.startReplaceGroup(698052406)
            }
            composerImpl.endReplaceGroup()

            // The slot receives only the 0xe bits of dirty, its own change state. endNode then
            // closes the box, so the icon becomes the box's sibling inside the row.
            innerTextField.invoke(composerImpl, dirty and 0xe); composerImpl.endNode()

            // Group -916376808 opened here is closed by the final endReplaceGroup before the row's
            // endNode, after whichever icon branch runs.
            if (this.showTrailingIcon) {
                composerImpl.startReplaceGroup(-916376808)
                val empty = androidx.compose.runtime.Composer.Empty
                if (this.passwordVisible) {
                    composerImpl.startReplaceGroup(-916365276)
                    val valueState = this.valueState
                    // The eye-open drawable is chosen only when valueState currently equals I_2.a;
                    // any other value shows the closed eye.
                    val eyeIconRes = if (valueState.value == androidx.compose.ui.text.input.I_2.a) {
                        R.drawable.ic_action_eye_open
                    } else {
                        R.drawable.ic_action_eye_close
                    }
                    val iconPainter = S2.d_2.c(eyeIconRes, composerImpl, 0)
                    val baseModifier = modifierCompanion.padding(scaledDp(8, scale))
                    val iconModifier = baseModifier.size(scaledDp(24, scale))

                    // The interaction source is remembered at this slot position, so later
                    // recompositions reuse the same SharedInteractionSource.instance.
                    var interactionSource = composerImpl.rememberedValue()
                    if (interactionSource === empty) {
                        interactionSource = SharedInteractionSource.instance
                        composerImpl.updateRememberedValue(interactionSource)
                    }
                    val newInteractionSource = interactionSource as androidx.compose.foundation.interaction.MutableInteractionSource

                    // No changed() check guards this action, so it is built on first composition
                    // from visualTransformation and valueState and then reused.
                    var toggleAction = composerImpl.rememberedValue()
                    if (toggleAction === empty) {
                        toggleAction = CollectionAction(4, this.visualTransformation, valueState)
                        composerImpl.updateRememberedValue(toggleAction)
                    }
                    // With a null indication, a tap runs the toggle with no visual press feedback.
                    val finalModifier = iconModifier.clickable(interactionSource = newInteractionSource, indication = null, onClick = toggleAction as () -> Unit)

                    androidx.compose.material.Icon(iconPainter, null, finalModifier, AppColors.iconTint, composerImpl, 3120, 0)
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(-915235698)
                    // The clear button appears only while focused is true and the query holds a
                    // non-space character.
                    if ((this.focused.value as Boolean) && !query.isBlank()) {
                        composerImpl.startReplaceGroup(-915145085)
                        val clearPainter = S2.d_2.c(R.drawable.ic_clear_search, composerImpl, 0)
                        val clearBaseModifier = modifierCompanion.padding(scaledDp(8, scale))
                        val clearIconModifier = clearBaseModifier.size(scaledDp(24, scale))

                        var clearInteractionSource = composerImpl.rememberedValue()
                        if (clearInteractionSource === empty) {
                            clearInteractionSource = SharedInteractionSource.instance
                            composerImpl.updateRememberedValue(clearInteractionSource)
                        }
                        val newInteractionSource2 = clearInteractionSource as androidx.compose.foundation.interaction.MutableInteractionSource

                        val onClear = this.onClear
                        // changed(onClear) rebuilds the click action whenever a different callback
                        // instance arrives, so the click never calls an outdated callback.
                        val clearClickable = composerImpl.changed(onClear)
                        var clearAction = composerImpl.rememberedValue()
                        if (clearClickable || clearAction === empty) {
                            clearAction = CategoryNavigator(17, onClear)
                            composerImpl.updateRememberedValue(clearAction)
                        }
                        val finalClearModifier = clearIconModifier.clickable(interactionSource = newInteractionSource2, indication = null, onClick = clearAction as () -> Unit)

                        val supportingText = this.supportingText
                        // The supporting text counts only when non-blank. Its block is rebuilt
                        // whenever the text changes, and the flag and block go to semanticsIf
                        // together.
                        val hasSupportingText = !supportingText.isBlank()
                        val supportingTextChanged = composerImpl.changed(supportingText)
                        var descriptionBlock = composerImpl.rememberedValue()
                        if (supportingTextChanged || descriptionBlock === empty) {
                            descriptionBlock = ActiveRegionHandler(supportingText, 29)
                            composerImpl.updateRememberedValue(descriptionBlock)
                        }
                        val descriptionModifier = ComposeUtils.semanticsIf(
                            finalClearModifier,
                            hasSupportingText,
                            descriptionBlock as Function1<*, *>,
                            null
                        )
                        androidx.compose.material.Icon(clearPainter, null, descriptionModifier, AppColors.iconTint, composerImpl, 3120, 0)
                    } else {
                        // The empty group keeps the group count the same whether or not the clear
                        // button shows.
                        composerImpl.startReplaceGroup(-925630928)
                    }
                    // This closes the clear-button group or the empty one, and the next call
                    // closes group -915235698 opened for the non-password branch.
                    composerImpl.endReplaceGroup()
                    composerImpl.endReplaceGroup()
                }
            } else {
                // With no trailing icon, this empty group stands in for group -916376808, so the
                // shared endReplaceGroup below stays balanced.
                composerImpl.startReplaceGroup(-925630928)
            }

            composerImpl.endReplaceGroup()
            composerImpl.endNode()
        } else {
            // When skipped, the previously emitted row, box and icon stay as they were.
            composerImpl.skipToGroupEnd()
        }
    }
}
