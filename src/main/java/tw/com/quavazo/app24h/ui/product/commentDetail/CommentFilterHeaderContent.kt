/*
 * Draws one row of the comment filter header in a staggered grid: a radio button beside a label,
 * where kind 0 stands for all comments and any other kind stands for comments with pictures. Both
 * the row click and the radio click write one boolean state, setting it to false for kind 0 and
 * true otherwise. Two rows given the same state therefore behave as a single choice, with exactly
 * one of them shown as selected.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource

/**
 * 評論篩選標籤內容
 * @param kind 標籤類型：0 為全部評論，其他為附圖片評論
 * @param selectedState 是否只看附圖片評論的狀態
 * @param interactionSource RadioButton 使用的交互源（外部傳入共享實例）
 */
@Composable
private fun LazyStaggeredGridItemScope.CommentFilterHeaderContent(
    kind: Int,
    selectedState: MutableState<Boolean>,
    interactionSource: MutableInteractionSource
) {
     // The row's click uses this remembered instance with no indication, while the radio button
     // uses the passed-in interactionSource.
     val sharedInteraction = remember { EmptyInteractionSource.INSTANCE }

    val showAll = kind == 0
    // Clicking sets the state instead of toggling it, so repeated clicks on the same row keep the
    // same choice.
    val onRowClick = remember { { selectedState.value = !showAll } }

    Row(
        modifier = Modifier.clickable(
            interactionSource = sharedInteraction,
            indication = null,
            onClick = onRowClick
        ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 全部評論在未只看圖片時選中，附圖片評論則相反
        val selected = if (showAll) !selectedState.value else selectedState.value
        // Same write as the row click, so tapping the button or the label gives one result.
        val onRadioClick = remember { { selectedState.value = !showAll } }
        RadioButton(
            selected = selected,
            onClick = onRadioClick,
            modifier = Modifier.size(24.dp),
            colors = RadioButtonDefaults.colors(
                selectedColor = AppColors.selected,
                unselectedColor = AppColors.unselected
            ),
            interactionSource = interactionSource
        )
        // Follows the same split as showAll: only kind 0 reads as all comments.
        val displayText = when (kind) {
            0 -> "全部評論"
            else -> "附圖片評論"
        }
        Text(
            text = displayText,
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
            lineHeight = 21.sp,
            style = AppTextStyles.withDefaults(AppTextStyles.body)
        )
    }
}
