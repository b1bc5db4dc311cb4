package tw.com.quavazo.app24h.ui.customer

import android.content.res.Configuration
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material.s2
import androidx.compose.material3.J3_2
import androidx.compose.material3.M3_2
import androidx.compose.material3.w4_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.google.android.gms.internal.mlkit_vision_barcode.R4_2
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ComposeUtilsKt
import tw.com.quavazo.app24h.util.NavUtilsKt

/**
 * Slot content picked by caseIndex. 0 draws the security toggle row, using showContent and the
 * (Boolean) -> Unit in capturedValue. Any other value draws the not-found box for the String in
 * capturedValue. A capturedValue of the wrong type makes the cast throw ClassCastException.
 */
class ComposableSlotLambda(
    val showContent: Boolean,
    val caseIndex: Int,
    val capturedValue: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * scope, composerBase and changed are cast without checks, so a wrong type throws. The result
     * is always Unit.
     */
    override fun invoke(scope: Any?, composerBase: Any?, changed: Any?): Any {
        val modifier = androidx.compose.ui.p_2.a
        when (caseIndex) {
            0 -> {
                val onCheckedChange = capturedValue as (Boolean) -> Unit
                val columnScope = scope as androidx.compose.foundation.layout.A_2
                val composerCast = composerBase as androidx.compose.runtime.s_2
                val intValue = changed as Int
                // shouldSkip is false only when bits 0x11 of changed are exactly 16. So changed 16
                // gives false, while 0 or 17 give true.
                val shouldSkip = (intValue and 0x11) != 16
                val groupKey = intValue and 1
                val composer = composerCast
                // If this check fails, the branch only calls V() and nothing below runs.
                if (composer.S(groupKey, shouldSkip)) {
                    // Row: title/description column followed by the switch
                    val sizedModifier = androidx.compose.foundation.layout.e_2.F(
                        androidx.compose.foundation.layout.y0_2.f(
                            modifier,
                            1.0f
                        ),
                        NavUtilsKt.scaleWidthFactor(16, AppScreen.designWidth),
                        NavUtilsKt.scaleWidthFactor(
                            12,
                            AppScreen.designWidth
                        )
                    )

                    val verticalAlignment = androidx.compose.ui.c_2.z
                    val columnPolicy = androidx.compose.foundation.layout.t0_2.a(
                        androidx.compose.foundation.layout.k_2.g,
                        verticalAlignment,
                        composer,
                        54
                    )
                    // Long.hashCode XORs the high and low 32 bits of composer.T. The setter below
                    // runs only when composer.S holds or P() differs from this value.
                    val compositionId = java.lang.Long.hashCode(composer.T)
                    val compositionLocals = composer.m()
                    val contentModifier = androidx.compose.ui.a_2.c(composer, sizedModifier)
                    val constructor = androidx.compose.ui.node.m_2.b
                    // Keep this order: f0, then l(constructor) or p0(), then the policy, locals,
                    // id and modifier setters. Each node opened this way is matched by a q(true)
                    // after its children.
                    composer.f0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.b_2.v(
                        composer,
                        setMeasurePolicy,
                        columnPolicy
                    )
                    val setLocalMap = androidx.compose.ui.node.m_2.e
                    androidx.compose.runtime.b_2.v(
                        composer,
                        setLocalMap,
                        compositionLocals
                    )
                    val setCompositionId = androidx.compose.ui.node.m_2.g
                    if (composer.S || composer.P() != compositionId) {
                        androidx.appcompat.widget.A_2.u(
                            compositionId,
                            composer,
                            compositionId,
                            setCompositionId
                        )
                    }
                    val setModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.b_2.v(
                        composer,
                        setModifier,
                        contentModifier
                    )

                    // LayoutWeightElement below takes the same 1.0f. Change both together so this
                    // guard checks the weight actually used.
                    if (!(1.0f > 0.0)) {
                        T.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill true gives the text column whatever width the switch
                    // leaves.
                    val modifier1 = LayoutWeightElement(1.0f, true)
                    val length = androidx.compose.foundation.layout.k_2.h(4)
                    val horizontalAlignment = androidx.compose.ui.c_2.H
                    val rowPolicy = androidx.compose.foundation.layout.x_2.a(length, horizontalAlignment, composer, 6)
                    val compositionId1 = java.lang.Long.hashCode(composer.T)
                    val compositionLocals1 = composer.m()
                    val rowModifier = androidx.compose.ui.a_2.c(composer, modifier1)
                    composer.f0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(
                        composer,
                        setMeasurePolicy,
                        rowPolicy
                    )
                    androidx.compose.runtime.b_2.v(
                        composer,
                        setLocalMap,
                        compositionLocals1
                    )
                    if (composer.S || composer.P() != compositionId1) {
                        androidx.appcompat.widget.A_2.u(
                            compositionId1,
                            composer,
                            compositionId1,
                            setCompositionId
                        )
                    }
                    androidx.compose.runtime.b_2.v(
                        composer,
                        setModifier,
                        rowModifier
                    )
                    // This call differs from the description call in the color, the style and the
                    // value after false (1 here, 2 there). The trailing ints also change (0/384,
                    // 55294/55290), so edit them with those arguments.
                    w4_2.b(
                        T2.g_2.m(composer, R.string.setting_security_toggle_title),
                        null,
                        0L,
                        0L,
                        null,
                        null,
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
                        AppTextStyles.baseStyle(AppTextStyles.typography),
                        composer,
                        0,
                        1575984,
                        55294
                    )
                    w4_2.b(
                        T2.g_2.m(composer, R.string.setting_security_toggle_desc),
                        null,
                        AppColors.descriptionText,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        2,
                        0,
                        null,
                        AppTextStyles.captionStyle,
                        composer,
                        384,
                        1575984,
                        55290
                    )
                    // Closes the text column. The next q(true) closes the outer row.
                    composer.q(true)
                    // The checked value comes from showContent, and changes only reach
                    // onCheckedChange. Nothing here stores the new value, so the caller must
                    // update showContent.
                    M3_2.a(
                        showContent,
                        onCheckedChange,
                        null,
                        null,
                        false,
                        J3_2.a(
                            androidx.compose.ui.graphics.u.d,
                            AppColors.switchCheckedColor,
                            0L,
                            androidx.compose.ui.graphics.u.d,
                            AppColors.switchUncheckedColor,
                            AppColors.switchUncheckedColor,
                            0L,
                            composer,
                            65420
                        ),
                        null,
                        composer,
                        0,
                        92
                    )
                    composer.q(true)
                } else {
                    composer.V()
                }
            }

            else -> {
                // Every caseIndex other than 0 lands here, so capturedValue must be a String.
                val text = capturedValue as String
                val gridScope = scope as androidx.compose.foundation.lazy.grid.k_2
                val composerCast = composerBase as androidx.compose.runtime.s_2
                val intValue = changed as Int
                val shouldSkip = (intValue and 0x11) != 16
                val groupKey = intValue and 1
                val composer = composerCast
                if (composer.S(groupKey, shouldSkip)) {

                    val configuration = composer.k(AndroidCompositionLocals_androidKt.a) as Configuration
                    val screenWidthDp: Int = configuration.screenWidthDp

                    // Width is screenWidthDp minus 224, scaled against screenWidthDp. For example,
                    // 360 passes 136. A screen of 224 dp or less passes zero or a negative amount.
                    val width = NavUtilsKt.scaleWidthFactor(screenWidthDp - 224, screenWidthDp)

                    // Of the four values, only the second is non-zero: 36 scaled to the screen
                    // width.
                    val sizedModifier = androidx.compose.foundation.layout.e_2.I(
                        androidx.compose.foundation.layout.y0_2.h(
                            androidx.compose.foundation.layout.y0_2.f(
                                modifier,
                                1.0f
                            ), width
                        ),
                        0.0f,
                        NavUtilsKt.scaleWidthFactor(36, screenWidthDp),
                        0.0f,
                        0.0f,
                        13
                    )

                    val boxPolicy = androidx.compose.foundation.layout.p_2.d(androidx.compose.ui.c_2.b, false)
                    val compositionId = java.lang.Long.hashCode(composer.T)
                    val compositionLocals = composer.m()
                    val contentModifier = androidx.compose.ui.a_2.c(composer, sizedModifier)
                    val constructor = androidx.compose.ui.node.m_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.b_2.v(
                        composer,
                        setMeasurePolicy,
                        boxPolicy
                    )
                    val setLocalMap = androidx.compose.ui.node.m_2.e
                    androidx.compose.runtime.b_2.v(
                        composer,
                        setLocalMap,
                        compositionLocals
                    )
                    val setCompositionId = androidx.compose.ui.node.m_2.g
                    if (composer.S || composer.P() != compositionId) {
                        androidx.appcompat.widget.A_2.u(
                            compositionId,
                            composer,
                            compositionId,
                            setCompositionId
                        )
                    }
                    val setModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.b_2.v(
                        composer,
                        setModifier,
                        contentModifier
                    )
                    // Each branch calls b0 with its own constant and ends with q(false). Keep
                    // these paired so the two layouts never share a start and end.
                    if (showContent) {
                        // Not-found message with the highlighted search text, plus a retry hint
                        composer.b0(248179240)

                        val fillModifier = androidx.compose.foundation.layout.y0_2.f(
                            modifier,
                            1.0f
                        )
                        val alignment = androidx.compose.ui.c_2.L
                        val length = androidx.compose.foundation.layout.k_2.a
                        // Spacing is 8, passed with screenWidthDp so it is computed against the
                        // current screen width.
                        val columnPolicy = ComposeUtilsKt.spacedColumnMeasurePolicy(
                            8,
                            screenWidthDp,
                            alignment,
                            composer,
                            48
                        )
                        val compositionId1 = java.lang.Long.hashCode(composer.T)
                        val compositionLocals1 = composer.m()
                        val rowModifier = androidx.compose.ui.a_2.c(composer, fillModifier)
                        composer.f0()
                        if (composer.S) {
                            composer.l(constructor)
                        } else {
                            composer.p0()
                        }
                        androidx.compose.runtime.b_2.v(
                            composer,
                            setMeasurePolicy,
                            columnPolicy
                        )
                        androidx.compose.runtime.b_2.v(
                            composer,
                            setLocalMap,
                            compositionLocals1
                        )
                        if (composer.S || composer.P() != compositionId1) {
                            androidx.appcompat.widget.A_2.u(
                                compositionId1,
                                composer,
                                compositionId1,
                                setCompositionId
                            )
                        }
                        androidx.compose.runtime.b_2.v(
                            composer,
                            setModifier,
                            rowModifier
                        )
                        // Paired with the q(false) right after builder.l(). The builder calls
                        // between them must not be moved out.
                        composer.b0(-1950812810)
                        val builder = C0.f()
                        builder.e(T2.g_2.m(composer, R.string.history_data_not_found_prev))
                        val hintColor = AppColors.highlightText
                        // The search text gets one space on each side so it stays apart from the
                        // surrounding strings. For example, text abc yields prev + " abc " + post.
                        builder.c(
                            C0.j_2.a(
                                " $text ", C0.Q_2(
                                    hintColor,
                                    R4_2.b(14),
                                    androidx.compose.ui.text.font.t_2.x,
                                    null,
                                    null,
                                    AppTextStyles.fontFamily,
                                    null,
                                    R4_2.a(0.5),
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    65368
                                )
                            )
                        )
                        builder.e(T2.g_2.m(composer, R.string.history_data_not_found_post))
                        val annotated = builder.l()
                        composer.q(false)
                        val fontWeight = androidx.compose.ui.text.font.t_2.p
                        // Both branches pass the same "history_notfound_text" string, so a lookup
                        // by it finds whichever text is shown.
                        s2.c(
                            annotated,
                            androidx.compose.ui.platform.a1.u(modifier, "history_notfound_text"),
                            hintColor,
                            0L,
                            fontWeight,
                            0L,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            AppTextStyles.baseStyle(AppTextStyles.typography),
                            composer,
                            197040,
                            12582912,
                            131032
                        )
                        s2.b(
                            T2.g_2.m(composer, R.string.history_data_not_found_retry),
                            androidx.compose.ui.platform.a1.u(modifier, "history_notfound_retry_text"),
                            hintColor,
                            0L,
                            null,
                            fontWeight,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            AppTextStyles.typography.j,
                            composer,
                            197040,
                            0,
                            65496
                        )
                        // q(true) closes the column opened above, then q(false) closes
                        // b0(248179240).
                        composer.q(true)
                        composer.q(false)
                    } else {
                        composer.b0(250061715)
                        val hintColor = AppColors.highlightText
                        val fontWeight = androidx.compose.ui.text.font.t_2.p
                        // Without showContent, only the raw text is shown, with no surrounding
                        // strings or retry line.
                        s2.b(
                            text,
                            androidx.compose.ui.platform.a1.u(modifier, "history_notfound_text"),
                            hintColor,
                            0L,
                            null,
                            fontWeight,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            AppTextStyles.baseStyle(AppTextStyles.typography),
                            composer,
                            197040,
                            1572864,
                            65496
                        )
                        composer.q(false)
                    }
                    // Closes the outer box. It must come after either branch's q(false).
                    composer.q(true)
                } else {
                    composer.V()
                }
            }
        }
        return Unit
    }
}
