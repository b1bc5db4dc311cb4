package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import theme.AppColors

/**
 * Product screen composables and the state setters their callbacks use. Java callers reach the
 * members statically (ProductComposables.X), so each one is @JvmStatic.
 */
object ProductComposables {

    // State setters: a callback writes a delegated state of the composable that created it.

    @JvmStatic
    fun setBooleanState(state: MutableState<in Boolean>, value: Boolean) {
        state.value = value
    }

    @JvmStatic
    fun setDialogVisible(state: MutableState<in Boolean>, visible: Boolean) {
        state.value = visible
    }

    @JvmStatic
    fun setPopupVisible(state: MutableState<in Boolean>, visible: Boolean) {
        state.value = visible
    }

    @JvmStatic
    fun setShowNoLogin(state: MutableState<in Boolean>, show: Boolean) {
        state.value = show
    }

    @JvmStatic
    fun setLoadingState(state: MutableState<in Boolean>, loading: Boolean) {
        state.value = loading
    }

    @JvmStatic
    fun setFlagState(state: MutableState<in Boolean>, value: Boolean) {
        state.value = value
    }

    @JvmStatic
    fun setToggleState(state: MutableState<in Boolean>, value: Boolean) {
        state.value = value
    }

    /** Reads the delegated expanded state. */
    @JvmStatic
    @JvmName("expanded\$delegate")
    fun expanded(state: MutableState<Boolean>): Boolean = state.value

    @JvmStatic
    fun setDragOffset(state: MutableFloatState, offset: Float) {
        state.floatValue = offset
    }

    @JvmStatic
    fun setScrollOffset(state: MutableLongState, offset: Long) {
        state.longValue = offset
    }

    @JvmStatic
    fun setPageState(state: MutableIntState, page: Int) {
        state.intValue = page
    }

    /** A text with a leading check mark; checked rows are drawn in the highlight colour. */
    @JvmStatic
    @Composable
    fun CheckedLabel(checked: Boolean, text: String) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = if (checked) "✓" else "", color = AppColors.highlight)
            Text(text = text, color = if (checked) AppColors.highlight else Color.Unspecified)
        }
    }

    /** The product's average rating and review count; tapping it runs onClick (opens the reviews). */
    @JvmStatic
    @Composable
    fun ProductRatingContent(rating: Double, count: Int, onClick: () -> Unit) {
        Row(
            modifier = Modifier.clickable(onClick = onClick),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "★", color = AppColors.highlight)
            Text(text = String.format("%.1f", rating), color = AppColors.textColor)
            Text(text = "($count)", color = AppColors.gray)
        }
    }

    /**
     * A quantity stepper: label, minus, the quantity, plus. The buttons keep the quantity within
     * minQuantity..maxQuantity and report the new value through onQuantityChange; hint is shown
     * after the stepper (e.g. the stock left).
     */
    @JvmStatic
    @Composable
    fun ProductLabel(
        quantity: Int,
        minQuantity: Int = 1,
        maxQuantity: Int = Int.MAX_VALUE,
        enabled: Boolean = true,
        label: String = "",
        hint: String = "",
        onQuantityChange: (Int) -> Unit
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (label.isNotEmpty()) {
                Text(text = label, color = AppColors.textColor)
            }
            TextButton(
                onClick = { onQuantityChange(quantity - 1) },
                enabled = enabled && quantity > minQuantity
            ) {
                Text(text = "−")
            }
            Text(text = quantity.toString(), color = if (enabled) AppColors.textColor else AppColors.grayDisabled)
            TextButton(
                onClick = { onQuantityChange(quantity + 1) },
                enabled = enabled && quantity < maxQuantity
            ) {
                Text(text = "+")
            }
            if (hint.isNotEmpty()) {
                Text(text = hint, color = AppColors.gray)
            }
        }
    }

    /**
     * The review block of a product: the rating summary (tapping it runs onSelect, e.g. open all
     * reviews) and below it each comment, which reports itself to onClick when tapped.
     */
    @JvmStatic
    @Composable
    fun ProductActionRow(
        modifier: Modifier,
        comment: ProductCommentVo,
        onSelect: () -> Unit,
        onClick: (ProductCommentItemVo) -> Unit
    ) {
        Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ProductRatingContent(comment.totalFraction, comment.totalComment, onSelect)
            comment.comments.forEach { item ->
                Column(modifier = Modifier.clickable { onClick(item) }) {
                    Text(text = item.maskName, color = AppColors.gray)
                    Text(text = item.userComment, color = AppColors.textColor)
                }
            }
        }
    }

    /**
     * One product picture (a page of the product image pager): loads model (the image URL) and
     * marks isLoaded once it is shown. A tap runs onClick while enabled.
     */
    @JvmStatic
    @JvmName("ProductImage")
    @Composable
    fun ProductImage(
        modifier: Modifier,
        model: Any?,
        isLoaded: MutableState<Boolean>,
        minHeight: Dp,
        minWidth: Dp,
        enabled: Boolean,
        onClick: () -> Unit
    ) {
        AsyncImage(
            model = model,
            contentDescription = null,
            modifier = modifier
                .sizeIn(minWidth = minWidth, minHeight = minHeight)
                .clickable(enabled = enabled, onClick = onClick),
            contentScale = ContentScale.Fit,
            onSuccess = { isLoaded.value = true }
        )
    }
}
