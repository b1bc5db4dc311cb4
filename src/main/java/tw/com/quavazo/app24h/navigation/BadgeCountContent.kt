/*
 * Draws a badge for a positive count, offset by the scaled pair (-6, 8) and bordered in white, and
 * draws nothing for a count of zero or below. The composer and change flags come from the caller.
 * The label is built here and handed to TestLogComposables as the badge's remembered content.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.navigation

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.BoxScope as t_2
import androidx.compose.runtime.Composer as n_2
import androidx.compose.runtime.Composer as s_2
import tw.com.quavazo.app24h.TestLogComposables
import tw.com.quavazo.app24h.util.scaleWidthFactor

/** Badge slot of a BadgedBox showing [count], capped at "[maxCount]+". */
class BadgeCountContent(
    val count: Int,
    val maxCount: Int,
    val density: Int,
) : (t_2, n_2, Int) -> Unit {
    override fun invoke(scope: t_2, composer: n_2, flags: Int) {
        val composerImpl = composer as s_2
        // Runs the body unless the composer allows skipping it.
        if (composerImpl.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            if (count > 0) {
                composerImpl.startReplaceGroup(341950284)
                // For example, count 150 with maxCount 99 gives "99+", and count 99 gives "99".
                val text = if (count <= maxCount) count.toString() else "$maxCount+"
                val offsetModifier = androidx.compose.ui.Modifier.offset(
                    scaleWidthFactor(-6, density),
                    scaleWidthFactor(8, density),
                )
                val color = androidx.compose.ui.graphics.Color.White
                // The border width here is the literal 1f, not a scaleWidthFactor result.
                androidx.compose.material.Badge(
                    offsetModifier.border(1f, color, k8.b_2.c),
                    k8.a_2.a,
                    color,
                    androidx.compose.runtime.internal.rememberComposableLambda(1603712892, true, TestLogComposables(text, 2), composerImpl, 0),
                    composerImpl,
                    3504,
                )
            } else {
                // Opening a group on this empty path too keeps the shared endReplaceGroup call
                // below balanced.
                composerImpl.startReplaceGroup(332587230)
            }
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
