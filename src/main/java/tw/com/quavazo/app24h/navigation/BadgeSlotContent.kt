/*
 * Renders parts of a navigation item chosen by kind: an icon from a resource id, a white-bordered
 * badge, or the badge's count label. Kind 1 nests kind 2 by passing a new BadgeSlotContent with
 * the same value and density as the badge content. So value is a resource id for kind 0 and a
 * count for kinds 1 and 2. Every branch checks the change flags before drawing, and otherwise
 * skips to its group end.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.navigation

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer as s_2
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
        // The composer must be a Composer and the flags an Int, or these casts throw.
        val changed = flags as Int
        when (kind) {
            0 -> {
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Here value is used as a drawable resource id.
                    val icon = androidx.compose.ui.res.painterResource(value, composerImpl, 6)
                    // The icon is 24 scaled by density and has a null content description.
                    androidx.compose.material.Icon(
                        icon,
                        null,
                        androidx.compose.ui.Modifier.size(
                            scaleWidthFactor(24, density),
                        ),
                        0L,
                        composerImpl,
                        48,
                        8,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            1 -> {
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // A count of zero or below draws no badge but still opens a replace group, so
                    // the endReplaceGroup call below stays balanced.
                    if (value > 0) {
                        composerImpl.startReplaceGroup(-2020150935)
                        val offsetModifier = androidx.compose.ui.Modifier.offset(
                            scaleWidthFactor(-6, density),
                            scaleWidthFactor(8, density),
                        )
                        // Unlike BadgeCountContent, the border width here is also scaled by
                        // density.
                        val borderWidth = scaleWidthFactor(1, density)
                        val color = androidx.compose.ui.graphics.Color.White
                        androidx.compose.material.Badge(
                            offsetModifier.border(borderWidth, color, k8.b_2.c),
                            k8.a_2.a,
                            color,
                            androidx.compose.runtime.internal.rememberComposableLambda(1451565832, true, BadgeSlotContent(value, density, 2), composerImpl, 0),
                            composerImpl,
                            3504,
                        )
                    } else {
                        composerImpl.startReplaceGroup(-2025674174)
                    }
                    composerImpl.endReplaceGroup()
                } else {
                    // When skipping, skipToGroupEnd is still called so the composer's group
                    // position stays in step.
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The cap is fixed at 99 here, so 100 shows "99+" and 99 shows "99".
                    val displayText = if (value > 99) "99+" else value.toString()
                    val style = k8.e_2.m.copy(color = androidx.compose.ui.graphics.Color.Unspecified)
                    val endPadding = scaleWidthFactor(1, density)
                    androidx.compose.material.Text(
                        displayText,
                        androidx.compose.ui.Modifier.padding(end = endPadding),
                        0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style,
                        composerImpl,
                        0, 0, 65532,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
