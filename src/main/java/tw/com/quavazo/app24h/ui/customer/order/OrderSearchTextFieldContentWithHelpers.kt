/*
 * Composes a search field inside a ConstraintLayout scope. A CenterStart Box holds a placeholder
 * beneath the inner text field, and the placeholder shows only while textValue is blank. Next to
 * the Box goes a clear icon when text is not blank, or a TopStart Box of action icons otherwise.
 * Groups are opened and closed, and remembered slots read, in one fixed order on every pass. It
 * neither touches a composition source nor schedules a constraint-set update.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.customer.order

import tw.com.quavazo.app24h.ui.categories.region.product.ClearTextAction
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import icons.IconResolver
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.collection.RankingItemSpacingConstraints
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.clickable
import androidx.compose.ui.draw.scale

/**
 * textValue feeds both the placeholder test and the clear action, while text alone selects the
 * icon branch.
 */
class OrderSearchTextFieldContentWithHelpers(
    private val contentTracker: MutableState<Any?>,
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val screenWidth: Int,
    private val text: String,
    private val onClearClicked: () -> Unit,
    private val textPlaceHolder: String,
    private val innerTextField: (Composer, Int) -> Unit,
    private val textValue: MutableState<String>,
    private val actionIcons: (Composer, Int) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Skips the group when the low two bits of p2 are 2 and the composer is skipping, leaving
        // the earlier output in place.
        if ((p2 and 0x3) == 0x2 && (p1 as androidx.compose.runtime.Composer).skipping) {
            p1.skipToGroupEnd()
            return
        }
        // Set on each pass that is not skipped, before the scope is touched.
        contentTracker.value = Unit
        scope.d()
        val composer = p1 as androidx.compose.runtime.Composer
        // Matched by the endReplaceGroup at the end of invoke; any early return between them would
        // leave the group open.
        composer.startReplaceGroup(-354406551)
        val constraintReference3 = scope.c().a
        val constraintReference2 = constraintReference3.b()
        val constraintReference = constraintReference3.b()
        // Rebuilds the spacing block only when constraintReference or screenWidth changes, or when
        // the slot is still Composer.Empty on the first pass.
        val changed = (composer.changed(constraintReference)) or (composer.changed(screenWidth))
        var rememberedValue = composer.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (changed || rememberedValue === empty) {
            val value2 = RankingItemSpacingConstraints(constraintReference, screenWidth, 4)
            composer.updateRememberedValue(value2)
            rememberedValue = value2
        }
        val value3 = rememberedValue as (Any?) -> Unit
        val modifierCompanion = androidx.compose.ui.Modifier
        // The text Box is placed with constraintReference2, while its spacing block was built from
        // constraintReference.
        val constrainedModifier = with(scope) { modifierCompanion.constrainAs(constraintReference2, value3) }
        val value4 = maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.CenterStart, false)
        val hash = composer.compositeKeyHashCode.hashCode()
        val currentCompositeKeyHash = composer.currentCompositionLocalMap
        val modifier = composer.materialize(constrainedModifier)
        val constructor = ComposeUiNode.Constructor
        // Inserting creates a fresh node; later passes reuse the node already at this position
        // before the setters run.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val block = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(value4, block)
        val block2 = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(currentCompositeKeyHash, block2)
        val block3 = ComposeUiNode.SetCompositeKeyHash
        val currentHashCode = hash
        // Pushes the key hash only when inserting or when the remembered hash no longer matches.
        if (composer.inserting || composer.rememberedValue() != currentHashCode) {
            composer.updateRememberedValue(currentHashCode); composer.apply(currentHashCode, block3)
        }
        val block4 = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(modifier, block4)
        // isBlank treats whitespace as empty, so the placeholder stays for input of only spaces;
        // the empty else group keeps both outcomes under distinct keys.
        if (textValue.value.isBlank()) {
            composer.startReplaceGroup(2076769308)
            androidx.compose.material3.Text(
                textPlaceHolder,
                null,
                AppColors.placeholder,
                0L,
                null,
                androidx.compose.ui.text.font.FontWeight.Normal,
                null,
                0L,
                null,
                null,
                0L,
                2,
                false,
                1,
                0,
                null,
                AppTextStyles.input.placeholder,
                composer, 196992, 3120, 55258
            )
        } else {
            composer.startReplaceGroup(2061131575)
        }
        composer.endReplaceGroup()
        // Emitted after the placeholder in the same Box, so the field is drawn over it.
        innerTextField.invoke(composer, 0)
        composer.endNode()
        // Uses text rather than textValue, so if they differ the placeholder and the clear icon
        // may appear together.
        if (!text.isBlank()) {
            composer.startReplaceGroup(-353395518)
            val icon = IconResolver.vectorIcon(R.drawable.ic_clear_search, composer, 6)
            var clearIconConstraints = composer.rememberedValue()
            if (clearIconConstraints === empty) {
                val value6 = ConstraintLambda.clearIcon
                composer.updateRememberedValue(value6)
                clearIconConstraints = value6
            }
            val clearIconModifier = androidx.constraintlayout.compose.k_2.a(
                modifierCompanion, constraintReference, clearIconConstraints as (Any?) -> Unit
            )
            // Scale relative to a 375-wide layout, capped at 1.4
            var scale: Float
            // A 390 width gives 1.04, and 700 gives about 1.87, which is cut to 1.4. 300 gives 0.8
            // and is kept, as only the top is capped.
            if (screenWidth > 0 && screenWidth != 375) {
                scale = screenWidth / 375.0f
                if (scale >= 1.4f) {
                    scale = 1.4f
                }
            } else {
                scale = 1.0f
            }
            val scaledModifier = clearIconModifier.scale(scale)
            var interactionSource = composer.rememberedValue()
            // Remembered once with no keys; with indication null, the click shows no ripple or
            // other indication.
            if (interactionSource === empty) {
                val value7 = EmptyInteractionSource
                composer.updateRememberedValue(value7)
                interactionSource = value7
            }
            val source = interactionSource as androidx.compose.foundation.interaction.MutableInteractionSource
            // Only a new onClearClicked rebuilds the action; textValue stays the instance captured
            // when the action was first created.
            val onClearChanged = composer.changed(onClearClicked)
            var rememberedValue2 = composer.rememberedValue()
            if (onClearChanged || rememberedValue2 === empty) {
                val value8 = ClearTextAction(5, onClearClicked, textValue)
                composer.updateRememberedValue(value8)
                rememberedValue2 = value8
            }
            val clickableModifier = scaledModifier.clickable(interactionSource = source, indication = null, onClick = rememberedValue2 as () -> Unit)
            // Passing null gives the icon no content description.
            androidx.compose.material3.Icon(
                icon,
                null,
                clickableModifier,
                AppColors.clearIconTint.copy(alpha = 0.3f),
                composer, 3120, 0
            )
            composer.endReplaceGroup()
        } else {
            // Blank text puts the action icons in a TopStart Box constrained to the same
            // constraintReference as the clear icon.
            composer.startReplaceGroup(-352413438)
            var actionIconsConstraints = composer.rememberedValue()
            if (actionIconsConstraints === empty) {
                val value9 = ConstraintLambda.actionIcons
                composer.updateRememberedValue(value9)
                actionIconsConstraints = value9
            }
            val actionIconsModifier = androidx.constraintlayout.compose.k_2.a(
                modifierCompanion, constraintReference, actionIconsConstraints as (Any?) -> Unit
            )
            val value10 = maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
            val hash2 = composer.compositeKeyHashCode.hashCode()
            val currentCompositeKeyHash2 = composer.currentCompositionLocalMap
            val modifier2 = composer.materialize(actionIconsModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // Reuses the setter blocks from the first node, so both Boxes are configured alike.
            Updater<ComposeUiNode>(composer).set(value10, block)
            Updater<ComposeUiNode>(composer).set(currentCompositeKeyHash2, block2)
            val currentHashCode2 = hash2
            if (composer.inserting || composer.rememberedValue() != currentHashCode2) {
                composer.updateRememberedValue(currentHashCode2); composer.apply(currentHashCode2, block3)
            }
            Updater<ComposeUiNode>(composer).set(modifier2, block4)
            actionIcons.invoke(composer, 0)
            // Closes the action Box before its group ends, keeping node and group nesting in step.
            composer.endNode()
            composer.endReplaceGroup()
        }
        // Closes the outer group; no SideEffect follows, so nothing here sends constraint sets.
        composer.endReplaceGroup()
    }
}
