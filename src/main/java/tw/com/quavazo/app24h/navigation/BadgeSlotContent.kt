package tw.com.quavazo.app24h.navigation

import androidx.compose.material.s2
import androidx.compose.runtime.s_2
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Kind 0 draws the icon for [value], kind 1 the badge slot with a count,
 * any other kind the count text inside that badge.
 */
class BadgeSlotContent(
    val value: Int,
    val density: Int,
    val kind: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, composer: Any?, flags: Any?) {
        val composerImpl = composer as s_2
        // flags must be an Int, or the cast throws.
        val changed = flags as Int
        when (kind) {
            0 -> {
                if (composerImpl.S(changed and 1, (changed and 0x11) != 16)) {
                    // The icon is looked up by value and drawn with a null content description.
                    val icon = X4.b_2.b(value, composerImpl, 6)
                    androidx.compose.material.O0_2.b(
                        icon,
                        null,
                        androidx.compose.foundation.layout.y0_2.n(
                            androidx.compose.ui.p_2.a,
                            scaleWidthFactor(24, density),
                        ),
                        0L,
                        composerImpl,
                        48,
                        8,
                    )
                } else {
                    composerImpl.V()
                }
            }
            1 -> {
                if (composerImpl.S(changed and 1, (changed and 0x11) != 16)) {
                    // A value of zero or below draws no badge.
                    if (value > 0) {
                        // Each branch passes its own key to b0 before the shared q(false) below.
                        composerImpl.b0(-2020150935)
                        val offsetModifier = androidx.compose.foundation.layout.e_2.B(
                            androidx.compose.ui.p_2.a,
                            scaleWidthFactor(-6, density),
                            scaleWidthFactor(8, density),
                        )
                        // The border width is scaled for density, like the -6 and 8 offsets.
                        val borderWidth = scaleWidthFactor(1, density)
                        val color = androidx.compose.ui.graphics.u.d
                        // The content lambda is a kind-2 copy that carries the same value and
                        // density.
                        androidx.compose.material.s_2.a(
                            androidx.compose.foundation.y_2.j(offsetModifier, borderWidth, color, k8.b_2.c),
                            k8.a_2.a,
                            color,
                            k0.b_2.e(1451565832, BadgeSlotContent(value, density, 2), composerImpl),
                            composerImpl,
                            3504,
                        )
                    } else {
                        composerImpl.b0(-2025674174)
                    }
                    composerImpl.q(false)
                } else {
                    composerImpl.V()
                }
            }
            else -> {
                if (composerImpl.S(changed and 1, (changed and 0x11) != 16)) {
                    // The cap is fixed at 99 here, so 150 shows "99+" and 99 shows "99". Kind 1
                    // passes its own value to this kind.
                    val displayText = if (value > 99) "99+" else value.toString()
                    val style = C0.a0.a(
                        k8.e_2.m, androidx.compose.ui.graphics.u.i, 0L, null, null, 0L, 0, 0L, null,
                        null, null, 0, 16777214,
                    )
                    // Only the end side gets padding, one width unit scaled for density.
                    val endPadding = scaleWidthFactor(1, density)
                    s2.b(
                        displayText,
                        androidx.compose.foundation.layout.e_2.I(androidx.compose.ui.p_2.a, 0.0f, 0.0f, endPadding, 0.0f, 11),
                        0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style,
                        composerImpl,
                        0, 0, 65532,
                    )
                } else {
                    composerImpl.V()
                }
            }
        }
    }
}
