/*
 * Wraps content in a white card with rounded top corners and a height that depends on isExpand.
 * When collapsed, the height is fixed at padding / divider dp. When expanded, the card wraps its
 * content but is capped at padding dp. Taps on the card show no ripple and run a
 * FocusRequestAction built from focusRequester. That action is remembered until focusRequester
 * changes.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.FocusRequestAction
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * 可收合內容的卡片容器，點擊時交由 focusRequester 處理
 * @param divider 收合時高度為 padding / divider
 */
@Composable
fun AnimatedVisibilityScope.AnimatedVisibilityContent(
    isExpand: Boolean,
    padding: Float,
    divider: Int,
    focusRequester: FocusRequester,
    cardId: Int,
    content: @Composable () -> Unit,
) {
    // Only the top two corners are rounded, each by scaleWidthFactor(8, cardId), so the bottom
    // edge stays square.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (isExpand.not()) {
                    // For example, padding 300 and divider 3 give a fixed 100.dp. A divider of 0
                    // makes the Float division yield Infinity.dp.
                    Modifier.height((padding / divider).dp)
                } else {
                    Modifier
                        .wrapContentHeight()
                        .heightIn(max = padding.dp)
                }
            )
            .clickable(
                interactionSource = remember { EmptyInteractionSource },
                indication = null,
                onClick = remember(focusRequester) { FocusRequestAction(focusRequester) }
            ),
        shape = RoundedCornerShape(
            scaleWidthFactor(8, cardId),
            scaleWidthFactor(8, cardId),
            0.dp,
            0.dp
        ),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        content()
    }
}
