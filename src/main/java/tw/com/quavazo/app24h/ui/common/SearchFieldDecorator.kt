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

/**
 * Decoration lambda for a text field: lays out the inner text field inside a bordered, rounded
 * row, with a placeholder behind it and an optional trailing icon.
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
    val valueState: androidx.compose.runtime.e0_2<androidx.compose.ui.text.input.J_2>,
    val visualTransformation: androidx.compose.ui.text.input.t_2,
    val focused: androidx.compose.runtime.e0_2<Boolean>
) : ((androidx.compose.runtime.n_2, Int) -> Unit, androidx.compose.runtime.n_2, Int) -> Unit {

    override fun invoke(
        innerTextField: (androidx.compose.runtime.n_2, Int) -> Unit,
        composer: androidx.compose.runtime.n_2,
        changed: Int
    ) {
        val composerImpl = composer as androidx.compose.runtime.s_2
        // Bits 1-2 of changed (mask 6) belong to innerTextField; when both are zero, 4 or 2 is
        // or-ed in depending on the check of innerTextField.
        val dirty = if ((changed and 6) == 0) {
            changed or (if (composerImpl.i(innerTextField)) 4 else 2)
        } else changed

        // Work is skipped only when dirty masked with 0x13 (19) equals 18, meaning bits 0x10 and
        // 0x2 are set and bit 0x1 is clear.
        val shouldExecute = (dirty and 0x13) != 18
        if (composerImpl.S(dirty and 1, shouldExecute)) {
            // Enabled fields use the first colour; disabled ones get the field background.
            val bgColor = if (this.enabled) {
                androidx.compose.ui.graphics.u.d
            } else {
                AppColors.fieldBackground
            }
            val clipShape = AppShapes.rounded
            val modifierCompanion = androidx.compose.ui.p_2.a
            val containerModifier = androidx.compose.foundation.y_2.h(modifierCompanion, bgColor, clipShape)
            val scale = this.scale
            // Depends on str, not query. The empty border is used only while str is blank and the
            // field is not collapsed; otherwise the filled border is used.
            val borderColor = if (this.str.isBlank() && !this.collapsed) AppColors.borderEmpty else AppColors.borderFilled
            // Border width is 1 scaled by scale and follows the same rounded shape as the
            // background.
            val borderedModifier = androidx.compose.foundation.y_2.j(containerModifier, scaledDp(1, scale), borderColor, clipShape)

            val alignment = if (this.alignEnd) {
                androidx.compose.ui.c_2.z
            } else {
                androidx.compose.ui.c_2.y
            }
            // Outer row: text area followed by the optional trailing icon
            val rowLayoutPolicy = androidx.compose.foundation.layout.t0_2.a(androidx.compose.foundation.layout.k_2.a, alignment, composerImpl, 0)
            val compoundKeyHash = composerImpl.T.hashCode()
            val compositionLocalMap = composerImpl.m()
            val composedModifier = androidx.compose.ui.a_2.c(composerImpl, borderedModifier)
            val factory = androidx.compose.ui.node.m_2.b
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(factory)
            } else {
                composerImpl.p0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.m_2.f
            androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, rowLayoutPolicy)
            val setCompositionLocalMap = androidx.compose.ui.node.m_2.e
            androidx.compose.runtime.b_2.v(composerImpl, setCompositionLocalMap, compositionLocalMap)
            val setCompositeKeyHash = androidx.compose.ui.node.m_2.g
            if (composerImpl.S || composerImpl.P() != compoundKeyHash) {
                androidx.appcompat.widget.A_2.u(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
            }
            val setModifier = androidx.compose.ui.node.m_2.d
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, composedModifier)

            if (!(1.0f > 0.0)) {
                T.a_2.a("invalid weight; must be greater than zero")
            }
            // Weight 1 with fill set lets the text area take all width the trailing icon leaves.
            val weightedModifier = androidx.compose.foundation.layout.y0_2.c(LayoutWeightElement(1.0f, true), 1.0f)
            val startPadding = scaledDp(12, scale)
            val topPadding = scaledDp(8, scale)
            val bottomPadding = scaledDp(8, scale)
            // Padding is 12 at start and end and 8 at top and bottom, each scaled.
            val textFieldContainerModifier = androidx.compose.foundation.layout.e_2.H(weightedModifier, startPadding, topPadding, scaledDp(12, scale), bottomPadding)

            // Inner box holding the placeholder and the text field itself
            val columnLayoutPolicy = androidx.compose.foundation.layout.p_2.d(androidx.compose.ui.c_2.a, false)
            val columnKeyHash = composerImpl.T.hashCode()
            val columnCompositionLocal = composerImpl.m()
            val columnComposedModifier = androidx.compose.ui.a_2.c(composerImpl, textFieldContainerModifier)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(factory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, columnLayoutPolicy)
            androidx.compose.runtime.b_2.v(composerImpl, setCompositionLocalMap, columnCompositionLocal)
            if (composerImpl.S || composerImpl.P() != columnKeyHash) {
                androidx.appcompat.widget.A_2.u(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.b_2.v(composerImpl, setModifier, columnComposedModifier)

            val placeholder = this.placeholder
            val placeholderBlank = placeholder.isBlank()
            val query = this.query
            // Placeholder needs non-blank text and a query of length 0, so a query of only spaces
            // already hides it.
            if (!placeholderBlank && query.length == 0) {
                composerImpl.b0(706815114)
                val placeholderStyle = AppTypography.textStyle(AppTypography.small)
                androidx.compose.material.s2.b(
                    placeholder,
                    null,
                    AppColors.placeholderText,
                    0L,
                    null,
                    androidx.compose.ui.text.font.t_2.p,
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
                composerImpl.b0(698052406)
            }
            composerImpl.q(false)

            // Only innerTextField's bits (dirty and 0xe) are passed on. Called after the
            // placeholder, so it comes later in the same box.
            androidx.appcompat.widget.A_2.v(dirty and 0xe, innerTextField, composerImpl, true)

            // showTrailingIcon decides whether any icon is shown; passwordVisible picks the eye
            // toggle over the clear icon.
            if (this.showTrailingIcon) {
                composerImpl.b0(-916376808)
                val empty = androidx.compose.runtime.m_2.a
                if (this.passwordVisible) {
                    composerImpl.b0(-916365276)
                    val valueState = this.valueState
                    // Shows the open eye only when the value equals I_2.a, and the closed eye for
                    // any other value.
                    val eyeIconRes = if (valueState.getValue() == androidx.compose.ui.text.input.I_2.a) {
                        R.drawable.ic_action_eye_open
                    } else {
                        R.drawable.ic_action_eye_close
                    }
                    val iconPainter = S2.d_2.c(eyeIconRes, composerImpl, 0)
                    val baseModifier = androidx.compose.foundation.layout.e_2.E(modifierCompanion, scaledDp(8, scale))
                    val iconModifier = androidx.compose.foundation.layout.y0_2.n(baseModifier, scaledDp(24, scale))

                    // Stored on first composition and reused afterwards, so every recomposition
                    // keeps the same interaction source.
                    var interactionSource = composerImpl.P()
                    if (interactionSource === empty) {
                        interactionSource = SharedInteractionSource.instance
                        composerImpl.m0(interactionSource)
                    }
                    val newInteractionSource = interactionSource as androidx.compose.foundation.interaction.j_2

                    // Built only once, so it keeps the visualTransformation and valueState seen on
                    // first composition.
                    var toggleAction = composerImpl.P()
                    if (toggleAction === empty) {
                        toggleAction = CollectionAction(4, this.visualTransformation, valueState)
                        composerImpl.m0(toggleAction)
                    }
                    val finalModifier = androidx.compose.foundation.y_2.m(iconModifier, newInteractionSource, null, false, null, toggleAction as Function0<*>, 28)

                    androidx.compose.material.O0_2.a(iconPainter, null, finalModifier, AppColors.iconTint, composerImpl, 3120, 0)
                    composerImpl.q(false)
                } else {
                    composerImpl.b0(-915235698)
                    // The clear icon needs both focus and a non-blank query.
                    if ((this.focused.getValue() as Boolean) && !query.isBlank()) {
                        composerImpl.b0(-915145085)
                        val clearPainter = S2.d_2.c(R.drawable.ic_clear_search, composerImpl, 0)
                        val clearBaseModifier = androidx.compose.foundation.layout.e_2.E(modifierCompanion, scaledDp(8, scale))
                        val clearIconModifier = androidx.compose.foundation.layout.y0_2.n(clearBaseModifier, scaledDp(24, scale))

                        var clearInteractionSource = composerImpl.P()
                        if (clearInteractionSource === empty) {
                            clearInteractionSource = SharedInteractionSource.instance
                            composerImpl.m0(clearInteractionSource)
                        }
                        val newInteractionSource2 = clearInteractionSource as androidx.compose.foundation.interaction.j_2

                        val onClear = this.onClear
                        val clearClickable = composerImpl.g(onClear)
                        var clearAction = composerImpl.P()
                        // Unlike the eye toggle, this action is rebuilt whenever the check on
                        // onClear is true, so a new onClear is picked up.
                        if (clearClickable || clearAction === empty) {
                            clearAction = CategoryNavigator(17, onClear)
                            composerImpl.m0(clearAction)
                        }
                        val finalClearModifier = androidx.compose.foundation.y_2.m(clearIconModifier, newInteractionSource2, null, false, null, clearAction as Function0<*>, 28)

                        val supportingText = this.supportingText
                        // Semantics are added only for non-blank supportingText.
                        val hasSupportingText = !supportingText.isBlank()
                        val supportingTextChanged = composerImpl.g(supportingText)
                        var descriptionBlock = composerImpl.P()
                        // The block is recreated when supportingText changes, so it always carries
                        // the current text.
                        if (supportingTextChanged || descriptionBlock === empty) {
                            descriptionBlock = ActiveRegionHandler(supportingText, 29)
                            composerImpl.m0(descriptionBlock)
                        }
                        val descriptionModifier = ComposeUtils.semanticsIf(
                            finalClearModifier,
                            hasSupportingText,
                            descriptionBlock as Function1<*, *>,
                            null
                        )
                        androidx.compose.material.O0_2.a(clearPainter, null, descriptionModifier, AppColors.iconTint, composerImpl, 3120, 0)
                    } else {
                        // Uses the same key as the branch with no trailing icon, since neither
                        // emits anything.
                        composerImpl.b0(-925630928)
                    }
                    composerImpl.q(false)
                    composerImpl.q(false)
                }
            } else {
                composerImpl.b0(-925630928)
            }

            composerImpl.q(false)
            composerImpl.q(true)
        } else {
            composerImpl.V()
        }
    }
}
