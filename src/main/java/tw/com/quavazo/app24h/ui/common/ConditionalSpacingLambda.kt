/*
 * Returns a Modifier transform that adds a fixed width or height of size dp to the modifier it is
 * given.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width

/**
 * 依條件套用尺寸的 Modifier 轉換
 *
 * Case 0、2 → width
 * Case 1、3 → height
 */
class ConditionalSpacingLambda(
    val caseIndex: Int,
    val size: Float
) : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier {
        // Any caseIndex other than 0, 1 or 2, including negatives, falls through to height.
        return when (caseIndex) {
            0 -> modifier.width(androidx.compose.ui.unit.Dp(size))
            1 -> modifier.height(androidx.compose.ui.unit.Dp(size))
            2 -> modifier.width(androidx.compose.ui.unit.Dp(size))
            else -> modifier.height(androidx.compose.ui.unit.Dp(size))
        }
    }
}
