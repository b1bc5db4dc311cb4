package tw.com.quavazo.app24h.ui.customer.order

import actions.ClearTextAction
import androidx.compose.material3.w4_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import icons.IconResolver
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.collection.RankingItemSpacingConstraints
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource

/**
 * This is the same field content as OrderSearchTextFieldContent, but it neither updates a
 * composition source nor registers a constraint-set update at the end.
 */
class OrderSearchTextFieldContentWithHelpers(
    private val contentTracker: MutableState<Any?>,
    private val scope: androidx.constraintlayout.compose.k_2,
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
        // When the low two bits of p2 equal 2 and E() is true, nothing is built and contentTracker
        // stays untouched.
        if ((p2 and 0x3) == 0x2 && (p1 as androidx.compose.runtime.s_2).E()) {
            p1.V()
            return
        }
        // This is written on every pass that gets past the early return.
        contentTracker.value = Unit
        scope.d()
        val composer = p1 as androidx.compose.runtime.s_2
        composer.b0(-354406551)
        val constraintReference3 = scope.c().a
        // constraintReference2 is bound to the text box, while constraintReference goes into its
        // constraint block and onto whichever icon is shown.
        val constraintReference2 = constraintReference3.b()
        val constraintReference = constraintReference3.b()
        // The spacing block is rebuilt only when constraintReference or screenWidth changes
        // between passes.
        val changed = (composer.g(constraintReference)) or (composer.e(screenWidth))
        var rememberedValue = composer.P()
        val empty = androidx.compose.runtime.m_2.a
        if (changed || rememberedValue === empty) {
            val value2 = RankingItemSpacingConstraints(constraintReference, screenWidth, 4)
            composer.m0(value2)
            rememberedValue = value2
        }
        val value3 = rememberedValue as (Any?) -> Unit
        val modifierCompanion = androidx.compose.ui.p_2.a
        val constrainedModifier = androidx.constraintlayout.compose.k_2.a(modifierCompanion, constraintReference2, value3)
        val value4 = androidx.compose.foundation.layout.p_2.d(androidx.compose.ui.c_2.e, false)
        val hash = composer.T.hashCode()
        val currentCompositeKeyHash = composer.m()
        val modifier = androidx.compose.ui.a_2.c(composer, constrainedModifier)
        val constructor = androidx.compose.ui.node.m_2.b
        composer.f0()
        if (composer.S) {
            composer.l(constructor)
        } else {
            composer.p0()
        }
        val block = androidx.compose.ui.node.m_2.f
        androidx.compose.runtime.b_2.v(composer, block, value4)
        val block2 = androidx.compose.ui.node.m_2.e
        androidx.compose.runtime.b_2.v(composer, block2, currentCompositeKeyHash)
        val block3 = androidx.compose.ui.node.m_2.g
        val currentHashCode = hash
        if (composer.S || composer.P() != currentHashCode) {
            androidx.appcompat.widget.A_2.u(currentHashCode, composer, currentHashCode, block3)
        }
        val block4 = androidx.compose.ui.node.m_2.d
        androidx.compose.runtime.b_2.v(composer, block4, modifier)
        // Whitespace-only input counts as blank and still shows the placeholder.
        if (textValue.value.isBlank()) {
            composer.b0(2076769308)
            w4_2.b(
                textPlaceHolder,
                null,
                AppColors.placeholder,
                0L,
                null,
                androidx.compose.ui.text.font.t_2.p,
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
            composer.b0(2061131575)
        }
        composer.q(false)
        innerTextField.invoke(composer, 0)
        composer.q(true)
        // This reads the text parameter rather than textValue, so icon choice and placeholder are
        // decided independently.
        if (!text.isBlank()) {
            composer.b0(-353395518)
            val icon = IconResolver.vectorIcon(R.drawable.ic_clear_search, composer, 6)
            var clearIconConstraints = composer.P()
            // This is a fixed value, so it is stored once and never replaced.
            if (clearIconConstraints === empty) {
                val value6 = ConstraintLambda.clearIcon
                composer.m0(value6)
                clearIconConstraints = value6
            }
            val clearIconModifier = androidx.constraintlayout.compose.k_2.a(
                modifierCompanion, constraintReference, clearIconConstraints as (Any?) -> Unit
            )
            // Scale relative to a 375-wide layout, capped at 1.4
            var scale: Float
            // A width of 412 gives about 1.099, and 600 gives 1.6, which is capped to 1.4. With no
            // lower bound, 320 gives about 0.853. Zero or a negative width gives 1.0.
            if (screenWidth > 0 && screenWidth != 375) {
                scale = screenWidth / 375.0f
                if (scale >= 1.4f) {
                    scale = 1.4f
                }
            } else {
                scale = 1.0f
            }
            val scaledModifier = androidx.compose.ui.draw.g_2.i(clearIconModifier, scale)
            var interactionSource = composer.P()
            // This is stored once without a key and kept across all later passes.
            if (interactionSource === empty) {
                val value7 = EmptyInteractionSource
                composer.m0(value7)
                interactionSource = value7
            }
            val source = interactionSource as androidx.compose.foundation.interaction.j_2
            // Only onClearClicked is checked, so the action keeps the textValue it was first built
            // with while the callback stays the same.
            val onClearChanged = composer.g(onClearClicked)
            var rememberedValue2 = composer.P()
            if (onClearChanged || rememberedValue2 === empty) {
                val value8 = ClearTextAction(5, onClearClicked, textValue)
                composer.m0(value8)
                rememberedValue2 = value8
            }
            val clickableModifier = androidx.compose.foundation.y_2.m(
                scaledModifier, source, null, false,
                null, rememberedValue2 as () -> Unit, 28
            )
            androidx.compose.material3.n1_2.b(
                icon,
                null,
                clickableModifier,
                androidx.compose.ui.graphics.u.c(0.3f, AppColors.clearIconTint),
                composer, 3120, 0
            )
            composer.q(false)
        } else {
            composer.b0(-352413438)
            var actionIconsConstraints = composer.P()
            if (actionIconsConstraints === empty) {
                val value9 = ConstraintLambda.actionIcons
                composer.m0(value9)
                actionIconsConstraints = value9
            }
            val actionIconsModifier = androidx.constraintlayout.compose.k_2.a(
                modifierCompanion, constraintReference, actionIconsConstraints as (Any?) -> Unit
            )
            // A nested box is built like the outer one, with c_2.a in place of c_2.e.
            val value10 = androidx.compose.foundation.layout.p_2.d(androidx.compose.ui.c_2.a, false)
            val hash2 = composer.T.hashCode()
            val currentCompositeKeyHash2 = composer.m()
            val modifier2 = androidx.compose.ui.a_2.c(composer, actionIconsModifier)
            composer.f0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.p0()
            }
            androidx.compose.runtime.b_2.v(composer, block, value10)
            androidx.compose.runtime.b_2.v(composer, block2, currentCompositeKeyHash2)
            val currentHashCode2 = hash2
            if (composer.S || composer.P() != currentHashCode2) {
                androidx.appcompat.widget.A_2.u(currentHashCode2, composer, currentHashCode2, block3)
            }
            androidx.compose.runtime.b_2.v(composer, block4, modifier2)
            actionIcons.invoke(composer, 0)
            composer.q(true)
            composer.q(false)
        }
        composer.q(false)
    }
}
