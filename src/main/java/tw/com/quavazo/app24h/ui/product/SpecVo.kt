/*
 * Holds one spec option's id, title, qty and pic, a ButtonVo paired with its Color, and pre-order
 * fields defaulting to empty or false.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.ui.graphics.Color
import kotlin.Pair
import theme.AppColors

data class SpecVo(
    val id: String,
    val title: String,
    val qty: Int,
    val pic: String,
    val buttonType: Pair<ButtonVo, Color> = Pair(ButtonVo(), AppColors.defaultButtonColor),
    val preOrdDate: String = "",
    val isSelect: Boolean = false,
    val isPreOrder24h:Boolean = false
)
